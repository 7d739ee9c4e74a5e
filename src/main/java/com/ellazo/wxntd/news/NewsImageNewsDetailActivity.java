/*
 * Shows one image-news story as a swipeable gallery. The intent supplies a list-item model, whose
 * id is checked against the local NEWS_STORE table to set the favourite icon, and an AsyncTask
 * then fetches the story's images over HTTP into mImageNewsDetailModelList, the same list the
 * gallery adapter holds. Gallery selection drives the counter title and caption, and taps toggle
 * the top and bottom bars. One Handler runs the timed slideshow and shows download results sent
 * from a worker thread; any touch stops the slideshow.
 */
package com.ellazo.wxntd.news;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.adpater.ImageNewsDetailAdapter;
import com.ellazo.wxntd.news.model.ImageNewsDetailModel;
import com.ellazo.wxntd.news.model.ImageNewsListItemModel;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.FileUtil;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.share.um.UMShareUtil;
import com.ellazo.wxntd.util.widget.MatrixGallery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsImageNewsDetailActivity extends Activity implements
		View.OnClickListener {
	private final String TAG = "NewsImageNewsDetailActivity";
	private RelativeLayout mTopRelativeLayout, mButtomRelativeLayout,
			mButtomButtonRelativeLayout, mButtomIntroduceRelativeLayout;

	private Button mBackButton, mAllImageButton;
	private TextView mTitleTextView, mIntroduceTitleTextView,
			mIntroduceContentTextView;
	private ImageView mCommentImageView, mFavouriteImageView,
			mDownLoadImageView, mShareImageView, mFilmstripImageView,
			mIntroduceSwitchImageView;
	private MatrixGallery mMatrixGallery;
	private List<ImageNewsDetailModel> mImageNewsDetailModelList;
	private ImageNewsDetailAdapter mImageNewsDetailAdapter;
	private ImageNewsListItemModel mImageNewsListItemModel;

	private String mImageNewsIdString, mImageNewsTitleString;

	private TranslateAnimation mTranslateAnimation;

	/**
	 * isStored mirrors whether a TYPE 0 row for this story exists in NEWS_STORE; IsImageNewsStored
	 * sets it and the favourite button flips it. mIsShowingFilmstrip is true while slideshow posts
	 * may be pending.
	 */
	private boolean isStored, mIsShowingFilmstrip = false,
			mIsFullScreen = false, mShowIntroduceContent = false;
	private DatabaseHelper databaseHelper;

	/**
	 * Written by parseImageNewsData and read by onPostExecute. If the response is not valid JSON,
	 * getInt never runs and the field keeps 0, so an empty list is then reported as NO_DATA rather
	 * than DATA_ERROR.
	 */
	private int errorCode;
	/**
	 * Ends with "newsId=" so doInBackground only has to append the story id.
	 */
	private String URLString = Constant.URL + "?method=GetImageNewsById"
			+ "&appVersion=" + Constant.appVersion + "&newsId=";

	/**
	 * DOWNLOAD_IMAGE is the Message.what for download results, mFilmstripsTime is the slideshow
	 * step delay in milliseconds, and START_ALL_IMAGE is the request code for the all-images
	 * screen.
	 */
	private final int DOWNLOAD_IMAGE = 1, mFilmstripsTime = 2000,
			START_ALL_IMAGE = 0;
	/**
	 * A single Runnable instance, so removeCallbacks can cancel every pending slideshow post by
	 * identity.
	 */
	private ShowFilmstrip mShowFilmstrip = new ShowFilmstrip();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_image_news_detail_activity);

		// Order matters: findView creates the views and databaseHelper, and initView reads the
		// story id that IsImageNewsStored queries with.
		findView();
		initView();
		IsImageNewsStored();

		// Started last, because onPostExecute fills the list and views created above.
		new getImageNewsDetailTask().execute();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Bottom buttons are hidden in landscape; notifying the adapter makes the gallery rebuild
		// its items for the new screen shape.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mButtomButtonRelativeLayout.setVisibility(View.GONE);
		} else {
			mButtomButtonRelativeLayout.setVisibility(View.VISIBLE);
		}
		mImageNewsDetailAdapter.notifyDataSetChanged();
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Drops pending slideshow steps so ShowFilmstrip cannot touch the gallery after the
		// activity is destroyed.
		mHandler.removeCallbacks(mShowFilmstrip);
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs before the gallery sees the touch, so a tap that stops the slideshow reaches
		// onItemClick with the flag already false and toggles the bars back from full screen.
		if (mIsShowingFilmstrip) {
			mHandler.removeCallbacks(mShowFilmstrip);// 用户可以自行选择
			mIsShowingFilmstrip = false;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void findView() {
		mTopRelativeLayout = (RelativeLayout) findViewById(R.id.news_image_news_detail_top_layout);
		mBackButton = (Button) findViewById(R.id.news_image_news_detail_top_back);
		mTitleTextView = (TextView) findViewById(R.id.news_image_news_detail_top_title);
		mAllImageButton = (Button) findViewById(R.id.news_image_news_detail_top_all_image);

		mMatrixGallery = (MatrixGallery) findViewById(R.id.news_image_news_detail_image_gallery);

		mButtomRelativeLayout = (RelativeLayout) findViewById(R.id.news_image_news_detail_buttom_layout);
		mButtomIntroduceRelativeLayout = (RelativeLayout) findViewById(R.id.news_image_news_detail_buttom_introduce_layout);
		mIntroduceTitleTextView = (TextView) findViewById(R.id.news_image_news_detail_introduce_title_text);
		mIntroduceSwitchImageView = (ImageView) findViewById(R.id.news_image_news_detail_introduce_title_switch);
		mIntroduceContentTextView = (TextView) findViewById(R.id.news_image_news_detail_introduce_content);
		mButtomButtonRelativeLayout = (RelativeLayout) findViewById(R.id.news_image_news_detail_buttom_button_layout);
		mCommentImageView = (ImageView) findViewById(R.id.news_image_news_detail_buttom_comment);
		mFavouriteImageView = (ImageView) findViewById(R.id.news_image_news_detail_buttom_favourite);
		mDownLoadImageView = (ImageView) findViewById(R.id.news_image_news_detail_buttom_download);
		mShareImageView = (ImageView) findViewById(R.id.news_image_news_detail_buttom_share);
		mFilmstripImageView = (ImageView) findViewById(R.id.news_image_news_detail_buttom_filmstrip);

		// This one list object is shared with the adapter; parseImageNewsData appends to it and
		// notifyDataSetChanged publishes the change, so the field must not be reassigned.
		mImageNewsDetailModelList = new ArrayList<ImageNewsDetailModel>();

		databaseHelper = new DatabaseHelper(this);

		mImageNewsDetailAdapter = new ImageNewsDetailAdapter(this,
				mImageNewsDetailModelList);
		mMatrixGallery.setAdapter(mImageNewsDetailAdapter);

	}

	private void initView() {
		// The intent must carry a Serializable ImageNewsListItemModel under this key; the id and
		// title are copied out of it.
		mImageNewsListItemModel = (ImageNewsListItemModel) getIntent()
				.getSerializableExtra("ImageNewsListItemModel");
		mImageNewsIdString = mImageNewsListItemModel.getNewsIdString();
		mImageNewsTitleString = mImageNewsListItemModel.getNewsTitleString();

		mBackButton.setOnClickListener(this);
		mAllImageButton.setOnClickListener(this);

		mMatrixGallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Keeps the counter and caption in step with whichever image the gallery
						// selects.
						initImageNewsText(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		mMatrixGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Outside slideshow mode a tap toggles full screen by hiding or showing both bar
				// layouts together.
				if (!mIsShowingFilmstrip) {
					if (mIsFullScreen) {
						mIsFullScreen = false;
						mTopRelativeLayout.setVisibility(View.VISIBLE);
						mButtomRelativeLayout.setVisibility(View.VISIBLE);
					} else {
						mIsFullScreen = true;
						mTopRelativeLayout.setVisibility(View.GONE);
						mButtomRelativeLayout.setVisibility(View.GONE);
					}
				}
			}
		});

		mButtomIntroduceRelativeLayout.setOnClickListener(this);

		// onConfigurationChanged only reports later changes, so the starting orientation is
		// checked here.
		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mButtomButtonRelativeLayout.setVisibility(View.GONE);
		}
		mCommentImageView.setOnClickListener(this);
		mFavouriteImageView.setOnClickListener(this);
		mDownLoadImageView.setOnClickListener(this);
		mShareImageView.setOnClickListener(this);
		mFilmstripImageView.setOnClickListener(this);

		// Slides the gallery in from one own-width to the right back to its place over 500 ms;
		// each slideshow step replays it.
		mTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		mTranslateAnimation.setDuration(500);
	}

	private void parseImageNewsData(String responseString) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(responseString);
			errorCode = jsonObject.getInt("errorCode");

			if (errorCode == 0) {
				// When the list item arrived without an image source, it is filled from
				// "list.image", which holds a JSON string unless it is the literal "null"; the
				// model is later saved whole by StoreImageNews.
				if (mImageNewsListItemModel.getImageSrcString().equals("")) {
					String imgString = ((JSONObject) jsonObject.get("list"))
							.getString("image");
					if (!imgString.equals("null")) {
						JSONObject imgObject = new JSONObject(imgString);
						mImageNewsListItemModel.setImageSrcString(imgObject
								.getString("src"));
					}
				}

				// Each "list2" entry becomes one model appended to the shared list; the list is
				// not cleared first.
				JSONArray listArray = (JSONArray) jsonObject.get("list2");
				for (int i = 0; i < listArray.length(); i++) {
					JSONObject object = listArray.getJSONObject(i);
					ImageNewsDetailModel imageNewsDetailModel = new ImageNewsDetailModel();
					imageNewsDetailModel.setImageNewsListId(object
							.getString("imagenewsListId"));
					imageNewsDetailModel.setDescriptionString(object
							.getString("description"));
					imageNewsDetailModel.setSrcString(object.getString("src"));
					imageNewsDetailModel.setSmallSrcString(object
							.getString("smallsrc"));
					mImageNewsDetailModelList.add(imageNewsDetailModel);
				}
			}
		} catch (JSONException e) {
			// A parse failure is only logged; models added before the failing entry stay in the
			// list.
			e.printStackTrace();
		}
	}

	private void initImageNewsDetail() {
		mIntroduceTitleTextView.setText(mImageNewsTitleString);
		// Safe only with a non-empty list, which onPostExecute checks before calling.
		initImageNewsText(0);
		mImageNewsDetailAdapter.notifyDataSetChanged();
	}

	private void initImageNewsText(int position) {
		// Position is zero-based, so the third of five images gives a counter of 3 over 5.
		String titleString = "图片" + (position + 1) + "／"
				+ mImageNewsDetailModelList.size();
		mTitleTextView.setText(titleString);
		mIntroduceContentTextView
				.setText(mImageNewsDetailModelList.get(position)
						.getDescriptionString());
	}

	private void IsImageNewsStored() {
		// A non-zero row count for this id with TYPE 0 means the story is already a favourite; the
		// cursor and database are closed before returning.
		SQLiteDatabase sql = databaseHelper.getReadableDatabase();
		Cursor cursor = sql.rawQuery(
				"SELECT NEWS_ID FROM NEWS_STORE WHERE TYPE=0 AND NEWS_ID=?",
				new String[] { String.valueOf(mImageNewsIdString) });
		Log.i(TAG,
				(new StringBuilder(String.valueOf(cursor.getCount()))
						.toString()));
		if (cursor.getCount() != 0) {
			mFavouriteImageView
					.setImageResource(R.drawable.image_news_detail_foot_favourite_fullon);
			isStored = true;
		} else {
			mFavouriteImageView
					.setImageResource(R.drawable.image_news_detail_foot_favourite);
			isStored = false;
		}

		if (!cursor.isClosed()) {
			cursor.close();
		}

		if (sql.isOpen()) {
			sql.close();
		}
	}

	/**
	 * Saves the whole list-item model as Gson JSON in NEWS_DATA, with TYPE 0, the same value the
	 * lookup and delete queries filter on.
	 */
	private void StoreImageNews() {
		isStored = true;

		Gson gson = new Gson();
		String jsonString = gson.toJson(mImageNewsListItemModel);

		SQLiteDatabase sql = databaseHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("NEWS_ID", mImageNewsIdString);
		values.put("NEWS_DATA", jsonString);
		values.put("TYPE", 0);
		sql.insert("NEWS_STORE", null, values);
		if (sql.isOpen()) {
			sql.close();
		}
		mFavouriteImageView
				.setImageResource(R.drawable.image_news_detail_foot_favourite_fullon);

		StaticMethod.showToastShort(this, "收藏成功");
	}

	private void DeleteStoredImageNews() {
		isStored = false;
		SQLiteDatabase sql = databaseHelper.getWritableDatabase();
		// Removes every TYPE 0 row with this id, so duplicate rows are cleared too.
		sql.execSQL("DELETE FROM NEWS_STORE WHERE TYPE=0 AND NEWS_ID=?",
				new Object[] { String.valueOf(mImageNewsIdString) });
		if (sql.isOpen()) {
			sql.close();
		}
		mFavouriteImageView
				.setImageResource(R.drawable.image_news_detail_foot_favourite);

		StaticMethod.showToastShort(this, "已取消收藏");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_image_news_detail_top_back:
			finish();
			break;
		case R.id.news_image_news_detail_top_all_image:
			Intent allImageIntent = new Intent(this,
					NewsImageNewsDetailAllImageActivity.class);
			// Opens only after images have loaded; the chosen index comes back through
			// onActivityResult.
			if (mImageNewsDetailModelList.size() != 0) {
				allImageIntent.putExtra("ImageNewsDetailModelList",
						(Serializable) mImageNewsDetailModelList);
				allImageIntent.putExtra("NewsTitle", mImageNewsTitleString);
				startActivityForResult(allImageIntent, START_ALL_IMAGE);
			}
			break;
		case R.id.news_image_news_detail_buttom_comment:
			Intent commentIntent = new Intent(this, NewsCommentActivity.class);
			commentIntent.putExtra("newsId", mImageNewsIdString);
			commentIntent.putExtra("title", mImageNewsTitleString);
			commentIntent.putExtra("newsType", 5);
			startActivity(commentIntent);
			break;
		case R.id.news_image_news_detail_buttom_favourite:
			// The caller receives RESULT_OK after an un-favourite and RESULT_CANCELED after a
			// favourite; each later toggle overwrites the result.
			if (isStored) {
				setResult(RESULT_OK);
				DeleteStoredImageNews();
			} else {
				setResult(RESULT_CANCELED);
				StoreImageNews();
			}

			break;
		case R.id.news_image_news_detail_buttom_share:
			// Shares the story page built from Constant.IP and the id, both as the link and as the
			// text with a trailing promotion.
			UMShareUtil.getInstance().share(
					mImageNewsTitleString,
					this,
					Constant.IP + "share/imgnews/show/id/"
							+ mImageNewsIdString + ".html",
					Constant.IP + "share/imgnews/show/id/"
							+ mImageNewsIdString + ".html"
							+ " 来自示例应用（免费下载）http://app.example/");
			break;
		case R.id.news_image_news_detail_buttom_download:
			if (mImageNewsDetailModelList.size() != 0) {
				StaticMethod.showToast(this, "正在下载……");
				// The file name is the hash code of the selected image's src plus ".png"; copyFile
				// runs off the UI thread and its int result travels in arg1 to mHandler, which
				// shows the toast on the main thread.
				new Thread() {
					public void run() {
						Message msg = new Message();
						msg.what = DOWNLOAD_IMAGE;
						msg.arg1 = FileUtil
								.copyFile(mImageNewsDetailModelList.get(
										mMatrixGallery
												.getSelectedItemPosition())
										.getSrcString().hashCode()
										+ ".png");
						mHandler.sendMessage(msg);
					};
				}.start();
			}
			break;
		case R.id.news_image_news_detail_buttom_filmstrip:
			// Enters full screen and schedules the first advance after mFilmstripsTime;
			// ShowFilmstrip then reposts itself.
			mIsShowingFilmstrip = true;
			mIsFullScreen = true;
			mTopRelativeLayout.setVisibility(View.GONE);
			mButtomRelativeLayout.setVisibility(View.GONE);
			mHandler.postDelayed(mShowFilmstrip, mFilmstripsTime);
			break;
		case R.id.news_image_news_detail_buttom_introduce_layout:
			// Toggles caption visibility and swaps the switch icon to match.
			if (mShowIntroduceContent) {
				mShowIntroduceContent = false;
				mIntroduceContentTextView.setVisibility(View.GONE);
				mIntroduceSwitchImageView
						.setBackgroundResource(R.drawable.news_image_news_detail_intro_on);
			} else {
				mShowIntroduceContent = true;
				mIntroduceContentTextView.setVisibility(View.VISIBLE);
				mIntroduceSwitchImageView
						.setBackgroundResource(R.drawable.news_image_news_detail_intro_off);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage and the posted ShowFilmstrip
	 * both run there and may touch views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_IMAGE:
				// arg1 holds the result code returned by FileUtil.copyFile
				switch (msg.arg1) {
				case 0:
					StaticMethod.showToast(NewsImageNewsDetailActivity.this,
							"下载失败");
					break;
				case 1:
					StaticMethod.showToast(NewsImageNewsDetailActivity.this,
							"下载成功");
					break;
				case 2:
					StaticMethod.showToast(NewsImageNewsDetailActivity.this,
							"文件已存在");
					break;
				case 3:
					StaticMethod.showToast(NewsImageNewsDetailActivity.this,
							"请插入SD卡");
					break;
				// Result codes other than 0 to 3 show nothing.
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, not requestCode; on RESULT_OK the "Index" extra, default 0,
		// becomes the gallery selection.
		switch (resultCode) {
		case RESULT_OK:
			int position = data.getIntExtra("Index", 0);
			Log.i(TAG, "RESULT_OK_" + position);
			mMatrixGallery.setSelection(position);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows a non-cancelable progress dialog, fetches the story on a worker thread, and parses and
	 * displays it back on the UI thread.
	 */
	class getImageNewsDetailTask extends AsyncTask<Integer[], Integer, String> {
		Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(NewsImageNewsDetailActivity.this, "",
					"正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			String urlStr = URLString + mImageNewsIdString;

			String responseString = HttpConnUtil.getHttpContent(urlStr);
			Log.i(TAG, urlStr);
			Log.i(TAG, responseString);
			return responseString;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;

			// An empty response counts as network failure; otherwise a non-zero errorCode is
			// DATA_ERROR, an empty list is NO_DATA, and only a filled list reaches SUCCESS.
			if ("".equals(result)) {
				backCode = Constant.NetworkFeedback.NETWORK_FAILED;
			} else {
				parseImageNewsData(result);

				if (errorCode != 0) {
					backCode = Constant.NetworkFeedback.DATA_ERROR;
				} else if (mImageNewsDetailModelList.size() == 0) {
					backCode = Constant.NetworkFeedback.NO_DATA;
				}
			}

			switch (backCode) {
			case SUCCESS:
				initImageNewsDetail();
				break;

			// On any failure the feedback text is shown and the gallery hidden, so no empty
			// gallery is left on screen.
			default:
				StaticMethod.showToastShort(NewsImageNewsDetailActivity.this,
						backCode.getValue());
				mMatrixGallery.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * 自动查看下一条图片
	 */
	class ShowFilmstrip implements Runnable {
		/**
		 * Advances one image and wraps from the last to the first: with 4 images, position 3 goes
		 * to 0. It always reposts itself, so only removeCallbacks from a touch or onDestroy ends
		 * the loop.
		 */
		@Override
		public void run() {
			int position = mMatrixGallery.getSelectedItemPosition();
			if (position != mImageNewsDetailModelList.size() - 1) {
				mMatrixGallery.setSelection(position + 1);
				mMatrixGallery.startAnimation(mTranslateAnimation);
				mHandler.postDelayed(mShowFilmstrip, mFilmstripsTime);
			} else {
				mMatrixGallery.setSelection(0);
				mMatrixGallery.startAnimation(mTranslateAnimation);
				mHandler.postDelayed(mShowFilmstrip, mFilmstripsTime);
			}
		}
	}

}
