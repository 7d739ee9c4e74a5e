/*
 * Shows one road-condition report passed in by Intent: its type icon, a coloured type label with
 * time, the content, the location, an optional photo and video, and a map centred on the report's
 * position. onCreate sets the layout and binds the map manager, then findView looks up the widgets
 * and initView fills them, so initView relies on fields set in findView. initView also fixes
 * mGeoPoint and the user's latitude and longitude before adding the overlay, which draws the
 * report icon and the user's marker on each map redraw. Taps go through onClick to close, share,
 * show or hide the photo, or play the video.
 */
package com.ellazo.wxntd.road;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.cyberplayer.sdk.BCyberPlayerFactory;
import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.road.model.RoadModel;
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.BaiduVideoUtil;
import com.ellazo.wxntd.util.ImageLoader;
import com.ellazo.wxntd.util.share.um.UMShareUtil;
import com.ellazo.wxntd.util.widget.MyApplication;

public class RoadDetailActivity extends MapActivity implements View.OnClickListener {

	private Button mBackButton;// 返回
	private Button mShareButton;// 分享按钮

	private RoadModel mRoadModel;// 数据源
	private Button mShowImageButton;// 查看全图
	private Button mShowVideoButton;// 查看视频

	private double mLongitude;// 经度
	private double mLatitude;// 纬度

	private ImageView mRoadFullImage;// 全图
	private ImageView mTypeImageView;// 大图标
	private TextView mTypeTextView;// 类型描述
	private TextView mContentTextView;// 详细内容
	private TextView mLocationTextView;// 路况地点

	private MyApplication app;

	private int type;
	private String[] mTypeArray;// 中文描述
	/**
	 * Text colours indexed by report type, parallel to mTypeArray; type must be a valid index into
	 * both arrays.
	 */
	private int[] mTypeColorArray = { -3513088, -24320, -16744739,
			-2076161, -3407859, -2001663, -10762553, -16672225 };

	private com.baidu.mapapi.MapView mRoadMap;
	private MapController mapController;
	private MyLocationOverlay mLocationOverlay = null;
	private GeoPoint mGeoPoint; // 当前要显示的点 类型图标
	private Bitmap mTypeIcon;// 类型图标
	private Bitmap mMyPoint;// 自己位置

	/**
	 * Runs on each map redraw: both points are converted to screen pixels with the current
	 * projection, and each bitmap is shifted by half its width and height so its centre sits on
	 * the point. The user's point is built from the Intent coordinates in microdegrees, without
	 * the coordinate conversion that mGeoPoint gets.
	 */
	private Overlay myOverlay = new Overlay() {
		@Override
		public void draw(Canvas canvas, com.baidu.mapapi.MapView mapView,
				boolean shadow) {
			Projection projection = mapView.getProjection();
			Point intPoint = projection.toPixels(mGeoPoint, null);
			canvas.drawBitmap(mTypeIcon, intPoint.x - mTypeIcon.getWidth() / 2,
					intPoint.y - mTypeIcon.getHeight() / 2, null);
			GeoPoint geoPoint = new GeoPoint((int) (mLatitude * 1e6),
					(int) (mLongitude * 1e6));
			intPoint = projection.toPixels(geoPoint, null);
			canvas.drawBitmap(mMyPoint, intPoint.x - mMyPoint.getWidth() / 2,
					intPoint.y - mMyPoint.getHeight() / 2, null);
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BCyberPlayerFactory.init(this);
		setContentView(R.layout.road_detail_activity);
		app = (MyApplication) this.getApplication();
		// Comes after setContentView and before findView, which reads the MapView from this
		// layout.
		super.initMapActivity(BaiduMapUtil.getManager());
		findView();
		initView();
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		// The map engine runs only while the screen is in the foreground: it is started here and
		// stopped in onPause.
		BaiduMapUtil.start();
		super.onResume();
	}

	@Override
	public void onPause() {
		BaiduMapUtil.stop();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 获取控件对象
	 */
	private void findView() {
		mBackButton = (Button) findViewById(R.id.road_detail_top_back);
		mShareButton = (Button) findViewById(R.id.road_detail_top_share);
		mTypeImageView = (ImageView) findViewById(R.id.road_detail_type_icon);
		mTypeTextView = (TextView) findViewById(R.id.road_detail_type_description);
		mShowImageButton = (Button) findViewById(R.id.road_detail_get_image);
		mShowVideoButton = (Button) findViewById(R.id.road_detail_get_video);
		mLocationTextView = (TextView) findViewById(R.id.road_detail_location);
		mContentTextView = (TextView) findViewById(R.id.road_detail_content);

		mRoadFullImage = (ImageView) findViewById(R.id.road_detail_full_image);

		mRoadMap = (com.baidu.mapapi.MapView) findViewById(R.id.road_detail_map);
		mLocationOverlay = new MyLocationOverlay(this, mRoadMap);
		mapController = mRoadMap.getController();

		mTypeArray = getResources().getStringArray(R.array.road_status_arr);
	}

	/**
	 * 初始化界面内容
	 */
	private void initView() {
		Intent intent = getIntent();
		mRoadModel = (RoadModel) intent.getSerializableExtra("roadModel");
		// Missing coordinate extras default to 0.
		mLongitude = intent.getDoubleExtra("longitude", 0);
		mLatitude = intent.getDoubleExtra("latitude", 0);

		// type indexes mTypeArray and mTypeColorArray and also names the drawable, e.g. type 3
		// selects road_type_ico3.
		type = mRoadModel.getType();

		mBackButton.setOnClickListener(this);
		mShareButton.setOnClickListener(this);
		mShowImageButton.setOnClickListener(this);
		mRoadFullImage.setOnClickListener(this);
		mShowVideoButton.setOnClickListener(this);

		// Looks up the drawable by name in this package; the same id feeds both the map bitmap and
		// the header icon.
		int id = getResources().getIdentifier("road_type_ico" + type,
				"drawable", "com.ellazo.wxntd");
		mTypeIcon = BitmapFactory.decodeResource(this.getResources(), id);
		mTypeImageView.setImageResource(id);
		mMyPoint = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.img_my_point);

		// Takes characters 11 to 16 of the happen time, so that string must be at least 17
		// characters long, then appends the type's text.
		mTypeTextView
				.setText(mRoadModel.getHappenTime().substring(11, 17) + mTypeArray[type]);

		mTypeTextView.setTextColor(mTypeColorArray[type]);

		mContentTextView.setText("路况详情：" + mRoadModel.getContent());
		mLocationTextView.setText("路况地点：" + mRoadModel.getLocation());

		// The photo is loaded at once into the full image view; the button only reveals that view.
		if (mRoadModel.getRoadstatusImage() != null) {
			String imagePath = mRoadModel.getRoadstatusImage();
			mShowImageButton.setVisibility(View.VISIBLE);
			ImageLoader mImageLoader = new ImageLoader(this);
			mRoadFullImage.setTag(imagePath);
			mImageLoader.displayImage(imagePath, mRoadFullImage);
		}
		if (mRoadModel.getVideoIphoneSrc() != null) {
			mShowVideoButton.setVisibility(View.VISIBLE);
		}

		// pos holds longitude then latitude, split at the first comma; e.g. "120.3,31.5" gives lon
		// 120.3 and lat 31.5, and a GeoPoint of (31500000, 120300000) in microdegrees before
		// conversion.
		String pos = mRoadModel.getPos();
		double lon = Double.parseDouble(pos.substring(0, pos.indexOf(",")));
		double lat = Double.parseDouble(pos.substring(pos.indexOf(",") + 1));
		mGeoPoint = new GeoPoint((int) (lat * 1e6), (int) (lon * 1e6));
		// Converts the GCJ coordinate to the map's own system; both the map centre and the overlay
		// use the converted point.
		mGeoPoint = CoordinateConvert.bundleDecode(CoordinateConvert
				.fromGcjToBaidu(mGeoPoint));
		mapController.setCenter(mGeoPoint);
		mapController.setZoom(19);
		// Added last, so the overlay never draws before mGeoPoint and both bitmaps are set.
		mRoadMap.getOverlays().add(myOverlay);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.road_detail_top_back:
			finish();
			break;
		case R.id.road_detail_top_share:
			String share = mRoadModel.getContent() + " "
					+ mRoadModel.getHappenTime();
			String ending = " 来自示例新闻客户端（免费下载）http://news.example/";
			// Keeps the whole post within 140 characters. With an ending of E characters the body
			// is cut to 137 - E characters and three dots are added; e.g. E = 30 cuts the body to
			// 107, giving 107 + 3 + 30 = 140, since the text appended below equals ending.
			if (share.length() > 140 - ending.length() - 3) {
				share = share.substring(0, 140 - ending.length() - 3) + "...";
			}
			UMShareUtil.getInstance().share(
					"路况信息",
					this,
					"",
					share
							+ " 来自示例新闻客户端（免费下载）http://news.example/");
			break;
		case R.id.road_detail_get_image:
			// The photo stays shown until the full image itself is tapped.
			mRoadFullImage.setVisibility(View.VISIBLE);
			break;
		case R.id.road_detail_get_video:
			// Passes the video source, a title, and the same content-plus-time text that sharing
			// uses.
			BaiduVideoUtil.getInstance(this).playViedo(
					mRoadModel.getVideoIphoneSrc(),
					"路况",
					mRoadModel.getContent()
							+ " "
							+ mRoadModel.getHappenTime()
							+ " 来自示例新闻客户端（免费下载）http://news.example/", "");
			break;
		case R.id.road_detail_full_image:
			mRoadFullImage.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
