/*
 * Opens the share panel of one shared Umeng social service for a text, a link and an optional
 * thumbnail. getInstance builds the single instance, and its constructor trims and orders the
 * platform list once. Each share call then sets up the Sina, WeChat and QQ handlers for the given
 * link, sets the content and image, and opens the panel. The Context passed in must be an
 * Activity, because it is cast for the handlers and for the panel.
 */
package com.ellazo.wxntd.util.share.um;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;

public class UMShareUtil {

	/**
	 * Created lazily by getInstance, so the constructor's platform setup runs only once per
	 * process.
	 */
	private static UMShareUtil mInstance = null;

	/**
	 * Every share call writes its content, image and handlers onto this one service, so each call
	 * overwrites what the previous call set.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService(
			"com.umeng.share", RequestType.SOCIAL);

	private UMShareUtil() {
		// Tencent and Douban are removed first, so the panel lists only the platforms left, in the
		// order set below.
		mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT, SHARE_MEDIA.DOUBAN);
		mController
				.getConfig()
				.setPlatformOrder(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.RENREN,SHARE_MEDIA.EMAIL,SHARE_MEDIA.SMS);
	}

	public static UMShareUtil getInstance() {
		if (mInstance == null) {
			mInstance = new UMShareUtil();
		}
		return mInstance;
	}

	public void share(String title, Context mContext, String url, String context) {
		// An empty picUrl makes the full overload fall back to the app icon as the share image.
		share(title, mContext, url, context, "");
	}

	public void share(String title, Context mContext, String url, String context, String picUrl) {
		// The handlers are set up before the content, so the WeChat titles and link match this
		// share.
		initSocialService(mContext, title, url, context);
		mController.setShareContent(context);
		UMImage imImage;
		ImageThreadLoader iamgeLoader = ImageThreadLoader.getOnDiskInstance(mContext);
		if (!TextUtils.isEmpty(picUrl)) { //需要分享图片
			// The listener does nothing, so only a drawable that loadImage returns straight away
			// is used; a null result takes the icon branch below.
			Drawable cachedImage = iamgeLoader.loadImage(picUrl, new ImageLoadStartListener());
			BitmapDrawable bd = (BitmapDrawable)cachedImage;
			if (bd != null) {
				Bitmap bm = bd.getBitmap();
				if (bm != null) { //获取存储在本地SD卡中的缩略图
					imImage = new UMImage(mContext, bm);		
				} else { //获取R目录下的默认图片，一般不会出现
					imImage = new UMImage(mContext, R.drawable.icon);
				}
				
			} else { //获取R目录下的默认图片，一般不会出现
				imImage = new UMImage(mContext, R.drawable.icon);

			}

		} else { //无缩略图
			imImage = new UMImage(mContext, R.drawable.icon);		
		}
		mController.setShareImage(imImage);
		// Throws ClassCastException if mContext is not an Activity.
		mController.openShare((Activity) mContext, false);

	}

	// config SSO
	private void initSocialService(Context context, String title, String url, String content) {
		String appID = "YOUR_WEIXIN_APP_ID";
		// An empty url is swapped for a fixed address, so the WeChat and QQ handlers always get a
		// link.
		if (TextUtils.isEmpty(url)){
			url = "portal.example";
		}

		mController.getConfig().setSsoHandler(new SinaSsoHandler());

		// config WeiXin circle
		UMWXHandler circleHandler = mController.getConfig().supportWXCirclePlatform((Activity) context,
				appID, url);
		if(content.contains("http")) {
			if (TextUtils.isEmpty(title)) {
				circleHandler.setCircleTitle(content);
			} else {
				circleHandler.setCircleTitle(title);
			}
		}else{
			circleHandler.setCircleTitle(content);
		}

		// config WeiXin
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform((Activity) context,
				appID, url);

		// A WeChat friend share falls back to the fixed app name when no title is given.
		if (TextUtils.isEmpty(title)){
			wxHandler.setWXTitle("无线南通");
		} else {
			wxHandler.setWXTitle(title);
		}

		// config QQ
		mController.getConfig().setSsoHandler(new QZoneSsoHandler((Activity) context));

		mController.getConfig().supportQQPlatform((Activity) context, url);		

		// config Sina
		mController.getConfig().openSinaSso(); 

		// config Qzone
		mController.getConfig().setQZoneAddSharePermission(true);

	}

	public UMSocialService getSocialService() {
		return mController;
	}
	
	/**
	 * A no-op callback: images that finish loading later are not used for a share already opened.
	 */
	private static class ImageLoadStartListener implements ImageThreadLoader.ImageLoadedListener {

		@Override
		public void imageLoaded(Drawable imageBitmap) {
		}
		
	}

}
