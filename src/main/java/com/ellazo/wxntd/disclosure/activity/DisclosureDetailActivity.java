/*
 * Shows one disclosure passed in through the intent and lets the user reply to it or share it. The
 * disclosure appears as a list header with title, images, text, author, time and reply count. The
 * flag field is shared by the title-bar back button and the hardware back key. While the comment
 * input is open, either one only collapses it; it finishes the screen only when the input is
 * already closed. Replies are sent through submitTask, whose success runnable updates the locally
 * held reply count. Images come from ImageThreadLoader, either at once or later through
 * ImageLoadStartListener.
 */
package com.ellazo.wxntd.disclosure.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cyberplayer.sdk.BCyberPlayerFactory;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;
import com.ellazo.wxntd.disclosure.activity.adapter.DisclosureDetailAdapter;
import com.ellazo.wxntd.disclosure.http.BaseTask;
import com.ellazo.wxntd.disclosure.http.RestService;
import com.ellazo.wxntd.disclosure.model.DisclosureComment;
import com.ellazo.wxntd.disclosure.model.DisclosureModel;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DensityUtil;
import com.ellazo.wxntd.util.DialogHelper;
import com.ellazo.wxntd.util.share.um.UMShareUtil;
import com.umeng.socialize.controller.UMSsoHandler;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Detail screen for one disclosure: header with title, images and text, a comment list, and a
 * bottom bar that switches between a collapsed bar (mCollapsedBar) and a comment input
 * (mCommentInput). flag is 1 while the input is shown and 0 otherwise.
 */
public class DisclosureDetailActivity extends BaseActivity {
    /**
     * Intent extra key that carries the DisclosureModel into this screen. The model is forwarded
     * under the same key to DisclosureCommentActivity.
     */
    public static final String BUNDLE_DISCLOSURE_MODEL = "DisclosureDetailActivity.BUNDLE_DISCLOSURE_MODEL";
    private ListView mListView;
    private ArrayList<DisclosureComment.Comment> mLists;
    private EditText mComment;
    private ImageView mSubmit;
    private DisclosureDetailAdapter mAdapter;
    
    private DisclosureModel mModel;
    /**
     * Reply count parsed from the model's comment number and raised by one after each successful
     * submit. The submit button also uses it to decide what an empty comment does.
     */
    private int mRepayNum;
    private TextView mReplayNumber;
    private TextView mPlNum;
    
    private ImageView mComment0;
    
    private LinearLayout mCollapsedBar;
    private RelativeLayout mCommentInput;
    private int flag = 0;
    private LinearLayout mImageLayout;
    private Context mContext;
    private InputMethodManager imm;
    private ImageView mShareBtn;
    private ImageView mPlPage;
    @Override
    public void onCreate(Bundle savedInstanceState) {   	
        super.onCreate(savedInstanceState);
        mContext = this; 
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The extra must hold a DisclosureModel. It is read before initConponent because the
        // header, reply count and share text all read mModel without null checks.
        mModel = (DisclosureModel) this.getIntent().getSerializableExtra(BUNDLE_DISCLOSURE_MODEL);
        BCyberPlayerFactory.init(this);
        initConponent();
        // mPlNum is assigned only inside initBody, so this call must come after initConponent.
        mPlNum.setText(mModel.getCommentnum());
        setTitle("爆料详情");
        
    }

    private void initConponent() {
        initTitleBar();
        initBody();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the back animation replaces the default exit transition; both
        // back paths end here.
        overridePendingTransition(R.anim.back_in, R.anim.back_left_out);
    }

    private void initTitleBar() {
        getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the input open, back only restores the collapsed bar and stays on the
                // screen.
                if (flag == 1) {
                    mCollapsedBar.setVisibility(View.VISIBLE);
                    mCommentInput.setVisibility(View.GONE);
                    flag = 0;
                }else {
                    finish();
                }
            }
        });
    }

    private void initBody() {
        setInitLayout(R.layout.disclosure_list_detail);
        mSubmit = (ImageView) findViewById(R.id.disclosure_comment_submit1);
        mSubmit.setBackgroundResource(R.drawable.news_content_buttom_submit_layout_submit_press);
        mComment = (EditText) findViewById(R.id.disclosure_comment_edit1);
        mListView = (ListView) findViewById(R.id.disclosure_detail_list1);
        mShareBtn = (ImageView) findViewById(R.id.disclosure_share1);
        mCollapsedBar =(LinearLayout) findViewById(R.id.disclosure_comment_rl1); 
        mCommentInput =(RelativeLayout) findViewById(R.id.disclosure_comment_rl2);
        mComment0 = (ImageView) findViewById(R.id.disclosure_comment_edit0);
        mPlNum = (TextView) findViewById(R.id.news_content_pinglun_num);
        mPlPage = (ImageView) findViewById(R.id.disclosure_comment_pic);
       
        // Opens the full comment list for the same model.
        mPlPage.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {     
                Intent intent = new Intent(mContext, DisclosureCommentActivity.class);
                intent.putExtra(BUNDLE_DISCLOSURE_MODEL, mModel);
                mContext.startActivity(intent);
                overridePendingTransition(R.anim.enter_left_in, R.anim.enter_out); 
            }
        });
        mComment0.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mCollapsedBar.setVisibility(View.GONE);
                mCommentInput.setVisibility(View.VISIBLE);
                mComment.requestFocus();
                // toggleSoftInput shows the keyboard for the field focused just above.
                InputMethodManager imm = (InputMethodManager) mComment.getContext() .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Records that the next back press should collapse the input rather than finish.
                flag = 1;
            }
        });
        
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                 String content = "【"+mModel.getTitle() + "】" +mModel.getContent();
                 // The budget is 140 minus the length of the fixed suffix appended below. Longer
                 // content is cut to budget - 3 characters and "..." is added. For example, with a
                 // budget of 100, a 150-character body becomes 97 characters plus "...".
                 int leng = 140-" 来自掌上大庆 http://www.daily-news.example/app/".length();
                 if(content.length() > leng) {
                     content = content.substring(0, leng-3)+"...";
                 }
                 // Integer.parseInt throws NumberFormatException if the image count text is not a
                 // number.
                 int imgnum = Integer.parseInt(mModel.getImgnum());
                 // When there is at least one image, the first image URL is passed as the share
                 // picture; otherwise none is passed.
                 if(imgnum >0 ) {
                     UMShareUtil.getInstance().share(mModel.getTitle(), mContext,mModel.getImg1(), content+" 来自掌上大庆 http://www.daily-news.example/app/", mModel.getImg1());
                 }else {
                     UMShareUtil.getInstance().share(mModel.getTitle(),mContext,null,content+" 来自掌上大庆 http://www.daily-news.example/app/");
                 }                                            
            }
        });
        mListView.setDivider(null);
    	mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					String comment = mComment.getText().toString().trim();
					// An empty trimmed input is a shortcut. If replies already exist (mRepayNum >
					// 0) it opens the comment list; otherwise it shows a toast.
					if (TextUtils.isEmpty(comment)) {
						if (mRepayNum>0) {
							Intent intent = new Intent(mContext, DisclosureCommentActivity.class);
							intent.putExtra(BUNDLE_DISCLOSURE_MODEL, mModel);
							mContext.startActivity(intent);
							overridePendingTransition(R.anim.enter_left_in, R.anim.enter_out);
						}else {							
							DialogHelper.showToast(mContext, "评论不能为空");
						}
					} else {
						// The length check uses the trimmed text: 135 characters are submitted,
						// and 136 produce the toast instead.
						if (comment.length() > 135) {
							DialogHelper.showToast(mContext, "评论不能超过140个字符");
						} else {
							submitTask(comment);
						}
					}
				}
			}
		});


        // The header is added before setAdapter at the end of this method. On older Android
        // releases, calling addHeaderView after setAdapter throws.
        LinearLayout headView=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.disclosure_list_detail_header, null);
        mListView.addHeaderView(headView);
        TextView title = (TextView) headView.findViewById(R.id.disclosure_list_detail_title);
        title.setText(mModel.getTitle());
        mImageLayout = (LinearLayout) headView.findViewById(R.id.disclosure_list_detail_iamgelayout);
        buildImageLayout();
        TextView content = (TextView) headView.findViewById(R.id.disclosure_list_detail_content);
        content.setText(mModel.getContent());
        mReplayNumber = (TextView) headView.findViewById(R.id.comment_size);
        // Parsed from the same comment number as mPlNum. A non-numeric value throws here.
        mRepayNum = Integer.parseInt(mModel.getCommentnum());
        mReplayNumber.setText("回复（" + mRepayNum + "）");
        TextView uname = (TextView) headView.findViewById(R.id.publish_name);
        uname.setText(mModel.getUname());
        TextView createtime = (TextView) headView.findViewById(R.id.publish_time);
        createtime.setText(mModel.getCreate_time());
        // The adapter starts with an empty list, and this class never adds entries to mLists.
        mLists = new ArrayList<DisclosureComment.Comment>();
        mAdapter = new DisclosureDetailAdapter(this, mLists);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Posts one reply for the current disclosure through a BaseTask that shows a progress message
     * while running.
     */
    private void submitTask(final String comment) {
    	BaseTask task = new BaseTask("数据提交中，请稍后...", mContext) {
			@Override
			public void onStateError(String resString) {
				DialogHelper.showToast(mContext, resString);
			}
			@Override
			public String getData() throws Exception {
 				// The sender comes from the user id and name in Constant. The target is the
 				// disclosure's owner id, owner name and title.
 				String uid = Constant.userId+"";				
				String touid = mModel.getUid();
				String disclose_id = mModel.getDisclose_id();
				String uname = Constant.username;
				String message = comment;
				String touname = mModel.getUname();
				String tomessage = mModel.getTitle();
				String resString = RestService.addComment(uid, touid,disclose_id, uname, message, touname, tomessage);

				// The response must be JSON with an integer errorCode. A value of 0 maps to an
				// empty string, and any other value to the errorMsg text. A missing key throws
				// JSONException out of getData.
				JSONObject json = new JSONObject(resString);
				int status = json.getInt("errorCode");
 				return (status == 0) ? "" : json.getString("errorMsg");
			}
		};
		// The first runnable hides the keyboard, clears the input and bumps the count by one
		// without reloading the list. It also switches the header label to the total-count
		// wording. The second runnable does nothing.
		task.execute(new Runnable() {
			public void run() {
				
				DialogHelper.showToast(mContext, "回复成功");
				imm.hideSoftInputFromWindow(mComment.getWindowToken(), 0);
				mRepayNum++;
				mComment.setText("");
				mReplayNumber.setText("共"+mRepayNum+"条评论");
			}
		}, new Runnable() {
			public void run() {}
		});
    }
    
	private void buildImageLayout() {
        // Each image is 3/5 of screenwidth wide and 150 dp high; for example, a screenwidth of
        // 1080 gives 648 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenwidth*3/5, DensityUtil.dip2px(mContext, 150));
        layoutParams.setMargins(0, 4, 0, 4);
        final ImageThreadLoader iamgeLoader = ImageThreadLoader.getOnDiskInstance(mContext);
        ImageView perViewImg = new ImageView(mContext);
        final ArrayList<String> urls = new ArrayList<String>();
        int imgnum = Integer.parseInt(mModel.getImgnum());
        // Only four image slots exist. For i of 4 or more, no case matches and an empty string is
        // added, so urls always has imgnum entries.
        for(int i = 0;i < imgnum; i++) {
        	String temp ="";
        	switch (i) {
			case 0:
				temp = mModel.getImg1();
				break;
			case 1:
				temp = mModel.getImg2();
				break;
			case 2:
				temp = mModel.getImg3();
				break;
			case 3:
				temp = mModel.getImg4();
				break;
			}
            urls.add(temp);
        }
        for(int i = 0;i < imgnum; i++) {
        	ImageView imageView = new ImageView(this);
        	// The tag stores the index so the click handler can tell the photo screen which image
        	// was tapped.
        	imageView.setTag(i);
        	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A drawable returned by loadImage is shown at once. Otherwise a placeholder
            // background stays until the listener receives the image.
            Drawable cachedImage = iamgeLoader.loadImage(urls.get(i), new ImageLoadStartListener(imageView));
            if (cachedImage != null) {
            	imageView.setImageDrawable(cachedImage);
            } else {
            	imageView.setBackgroundResource(R.drawable.news_subject_default);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DisclosurePhotoActivity.class);
                    // The photo screen gets the whole URL list plus the tapped index, so it can
                    // page through all images.
                    intent.putExtra("DisclosurePhotoActivity.bundle_picture_key", urls);
                    intent.putExtra("DisclosurePhotoActivity.bundle_index_key", (Integer) v.getTag());
                    mContext.startActivity(intent);
                }
            });
            mImageLayout.addView(imageView, layoutParams);
        }
    }
	
	/**
	 * Binds one loaded drawable to the ImageView it was created for.
	 */
	private class ImageLoadStartListener implements ImageThreadLoader.ImageLoadedListener {
		private ImageView imageView;
		
		ImageLoadStartListener(ImageView imageView) {
			this.imageView = imageView;
		}
		@Override
		public void imageLoaded(Drawable imageBitmap) {
			imageView.setImageDrawable(imageBitmap);
			// Clears the placeholder background so it no longer shows behind the loaded image.
			imageView.setBackgroundResource(R.color.transparent);
		}		
	}

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this); 
        super.onResume();
    }
    
    @Override
    protected void onPause() {
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard when the screen loses focus, including when it opens the comment or
		// photo screen.
		imm.hideSoftInputFromWindow(mCommentInput.getWindowToken(), 0);		
        MobclickAgent.onPause(this); 
        super.onPause();
    }
    
	/**
	 * 将授权结果交给分享服务的SSO处理器
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Looks up the share SSO handler by request code. When none matches, only the superclass
		// handling runs.
		UMSsoHandler ssoHandler = UMShareUtil.getInstance().getSocialService().getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same collapse-or-finish rule as the title-bar back button. Returning true
                // consumes the key so the default back handling does not also run; other keys go
                // to super.
                if(flag==1){
                    mCollapsedBar.setVisibility(View.VISIBLE);
                    mCommentInput.setVisibility(View.GONE);
                    flag = 0;
                }else {
                	this.finish();
                }
                
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
		 

}
