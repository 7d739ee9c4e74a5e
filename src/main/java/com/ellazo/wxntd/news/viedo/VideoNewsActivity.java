/*
 * Shows video news as a row of channel tabs over a pull-to-refresh list, with a recommendation
 * gallery as the list header and a "更多" footer for paging. The channel list JSON comes from
 * SharedPreferences or, if none is stored, from a background thread that hands it to the
 * main-thread Handler. Adding the first tab starts the first load, done by GetVideoNewsListTask,
 * whose onPostExecute hands the response to parseVideoNewsData. Tab clicks, the footer,
 * pull-to-refresh and that task share mChannelId, mPageNum, mIsSwitchChannel and mIsLoadingMore to
 * decide which page is requested and how the result is shown.
 */
package com.ellazo.wxntd.news.viedo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.HttpRequest;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.GroupLocation;
import com.ellazo.wxntd.util.widget.SlowGallery;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshBaseView;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频新闻
 * 
 */
public class VideoNewsActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshBaseView.OnRefreshListener {

	/**
	 * Passed to TextView.setTextSize(float), so the value is in scaled pixels.
	 */
	public static final float CHANNEL_TEXT_SIZE = 16.0f;
	/** 缓存频道列表的keyword **/
	public static final String VIDEO_NEWS_CHANNEL_LIST = "video_channel_list";
	/**
	 * Message codes sent from the channel-list thread to handler; the message obj carries the raw
	 * JSON on success.
	 */
	private static final int MSG_GET_CHANNEL_LIST_SUCC = 1;
	private static final int MSG_GET_CHANNEL_LIST_FAILED = 2;
	private static final String TAG = "VideoNewsActivity";

	/** 视频新闻channel列表 */
	private final ArrayList<RelativeLayout> mChannelList = new ArrayList<RelativeLayout>();
	/** 视频新闻列表ListView */
	private ListView mListView;
	/** 视频新闻列表 */
	private PullToRefreshListView mVideoNewsList;
	/** 视频新闻列表Adapter */
	private VideoNewsAdapter mVideoNewsListAdapter;
	/** 视频新闻列表数据源 */
	private ArrayList<VideoNewsModel> mVideoNewsModelArrayList;
	/** 视频新闻推荐 */
	private SlowGallery mRecGroup;
	/** 视频新闻推荐location */
	private GroupLocation mRecLocation;
	/** 视频新闻推荐title */
	private TextView mRecTitle;
	/** 视频新闻推荐layout */
	private RelativeLayout mRecLayout;
	/** 数据缓存 */
	private SharedPreferences mShare;
	/** 显示频道channelId */
	private int mChannelId = 1;
	/** 显示页数page */
	private int mPageNum = 1;
	/** 屏幕宽度 */
	private int screenwidth;
	/** 返回错误信息 */
	private String mErrorMessage = "";
	/** listview下方显示更多的按钮 */
	private TextView mFooter;
	/** 进度条 */
	private ProgressDialog mDialog;
	/** 切换频道flag */
	private boolean mIsSwitchChannel = true;
	/** 是否加载更多数据 */
	private boolean mIsLoadingMore = false;
	/** 获取新闻列表 */
	private GetVideoNewsListTask mGetVideoNewsListTask;

	/**
	 * Sent as recNum, numPerPage and isRetrunTotalCount; RECORDS_PER_PAGE also decides footer
	 * visibility, since a page shorter than 20 items is taken as the last.
	 */
	private static final int RECOMMEND_NUM = 5;
	private static final int RECORDS_PER_PAGE = 20;
	private static final int RETURN_TOTAL_COUNT = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_news_activity);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Stored before init() because every channel tab is made a third of this width, e.g. 1080
		// px gives 360 px tabs.
		screenwidth = metric.widthPixels;

		init();
	}

	/**
	 * Analytics calls are paired with the activity's resume and pause.
	 */
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Order matters: the list, header and footer must exist before initChannelList, because adding
	 * the first tab calls getVideoNewsList, and parsing uses the adapter, footer and gallery.
	 */
	private void init() {
		mShare = StaticMethod.getSharedPreferences(this);
		findViews();
		initTopbar();
		initVideoNewsList();
		initChannelList();
	}

	private void findViews() {
		mVideoNewsList = (PullToRefreshListView) findViewById(R.id.video_news_list_pull_to_refresh);
		// Header, footer and adapter are attached to this inner ListView, not to the
		// pull-to-refresh wrapper.
		mListView = mVideoNewsList.getRefreshableView();
	}

	private void initTopbar() {
		Button back = (Button) findViewById(R.id.video_news_top_bt_left);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button search = (Button) findViewById(R.id.video_news_top_bt_right);
		// The search button goes through this activity's onClick, which opens the search screen.
		search.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.video_news_top_title);
		title.setText("视频新闻");
	}

	/**
	 * Once a channel list is stored under VIDEO_NEWS_CHANNEL_LIST, this class parses it without
	 * contacting the server.
	 */
	private void initChannelList() {
		String channelList = mShare.getString(VIDEO_NEWS_CHANNEL_LIST, "");
		if (channelList.equals("")) {
			getChannelList();
		} else {
			parseChannelList(channelList);
		}
	}

	/**
	 * Returns null in every case; the result reaches handler instead. When offline, nothing is
	 * requested and no message is shown.
	 */
	private String getChannelList() {
		if (HttpConnUtil.checkNetworkConnectionState(this)) {
			new Thread() {
				@Override
				public void run() {
					String backChannelList = HttpRequest.getInstance()
							.GetVideoNewsChannelList();
					// An empty string from the request is treated as failure.
					if (!backChannelList.equals("")) {
						Message message = new Message();
						message.what = MSG_GET_CHANNEL_LIST_SUCC;
						message.obj = backChannelList;
						handler.sendMessage(message);
					} else {
						handler.sendEmptyMessage(MSG_GET_CHANNEL_LIST_FAILED);
					}
				}
			}.start();
		}
		return null;
	}

	/**
	 * Built during field initialisation on the main thread, so handleMessage runs there and can
	 * build the tab views.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GET_CHANNEL_LIST_SUCC:
				String backChannelList = (String) msg.obj;
				try {
					JSONObject root = new JSONObject(backChannelList);
					String errorCode = root.getString("errorCode");
					// Only a response with errorCode "0" is cached, but any parsable response is
					// still handed to parseChannelList.
					if (errorCode.equals("0")) {
						SharedPreferences.Editor editor = mShare.edit();
						editor.putString(VIDEO_NEWS_CHANNEL_LIST,
								backChannelList);
						editor.commit();
					}
					parseChannelList(backChannelList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case MSG_GET_CHANNEL_LIST_FAILED:
				StaticMethod.showToast(VideoNewsActivity.this, "获取视频新闻频道列表失败");
				break;
			}
		}
	};

	/**
	 * Each element of "list" needs channelId and title; a JSONException stops the loop, keeping
	 * the tabs already added. Index 0 becomes the focused tab, and adding it starts the first news
	 * load.
	 */
	private void parseChannelList(String channelList) {
		try {
			JSONObject root = new JSONObject(channelList);
			JSONArray listArray = (JSONArray) root.get("list");
			int len = listArray.length();
			for (int i = 0; i < len; i++) {
				int channelId;
				String title;
				JSONObject channelObj = listArray.getJSONObject(i);
				channelId = channelObj.getInt("channelId");
				title = channelObj.getString("title");
				boolean isFocused;
				if (i == 0) {
					isFocused = true;
				} else {
					isFocused = false;
				}
				addChannelButton(channelId, title, isFocused);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void addChannelButton(final int channelId, String title,
			boolean isFocused) {
		LinearLayout channelLayout = (LinearLayout) findViewById(R.id.video_news_channel_list);
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.top_cursor_item, null);
		final int textColor = getResources().getColor(R.color.cursor);
		// Passed to addView below, so each tab gets a width of a third of the screen.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenwidth / 3,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		final TextView textView = (TextView) layout
				.findViewById(R.id.top_cursor_item_title);
		final ImageView iamgeView = (ImageView) layout
				.findViewById(R.id.top_cursor_item_cursor);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setGravity(Gravity.CENTER);
		if (isFocused) {
			iamgeView.setVisibility(View.VISIBLE);
			textView.setTextColor(textColor);
			// The focused tab sets the channel and the switch flag before loading, so the first
			// load shows the progress dialog and scrolls to the top.
			mChannelId = channelId;
			mIsSwitchChannel = true;
			getVideoNewsList();
		} else {
			iamgeView.setVisibility(View.INVISIBLE);
			textView.setTextColor(getResources().getColor(R.color.live_bottom_gray));
		}
		textView.setText(title);
		textView.setTextSize(CHANNEL_TEXT_SIZE);
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking a tab greys out every tab's cursor and title, then highlights only this
				// one.
				mChannelId = channelId;
				int len = mChannelList.size();
				for (int i = 0; i < len; i++) {
					mChannelList
							.get(i)
							.findViewById(R.id.top_cursor_item_cursor)
							.setVisibility(View.INVISIBLE);
					((TextView) mChannelList.get(i).findViewById(
							R.id.top_cursor_item_title))
							.setTextColor(getResources().getColor(R.color.live_bottom_gray));
				}
				iamgeView.setVisibility(View.VISIBLE);
				textView.setTextColor(textColor);
				// Resets the gallery indicator and hides the header, footer and old items so no
				// data from the previous channel stays on screen while page 1 of the new channel
				// loads.
				mRecLocation.showIndex(0);
				mRecLayout.setVisibility(View.INVISIBLE);
				mFooter.setVisibility(View.GONE);
				mVideoNewsModelArrayList.clear();
				mVideoNewsListAdapter.notifyDataSetChanged();
				mPageNum = 1;
				mIsSwitchChannel = true;
				getVideoNewsList();
			}
		});
		channelLayout.addView(layout, params);
		mChannelList.add(layout);
	}

	/**
	 * Builds one gallery cell; the image is set as a background stretched to fill the cell.
	 */
	private ImageView addImageView(Drawable drawable) {
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setBackgroundDrawable(drawable);
		return imageView;
	}

	/** Downloads a recommendation image off the main thread and shows it once it is in. */
	private void loadRecImage(final String url, final String path, final ImageView imageView) {
		new Thread() {
			@Override
			public void run() {
				HttpConnUtil.saveFileFromWeb(url, path);
				// The view may only be changed on the UI thread, so the downloaded file is read
				// back from path there.
				runOnUiThread(new Runnable() {
					public void run() {
						imageView.setBackgroundDrawable(HttpConnUtil.readSD(path));
					}
				});
			}
		}.start();
	}

	private void initVideoNewsList() {
		mVideoNewsModelArrayList = new ArrayList<VideoNewsModel>();
		mVideoNewsListAdapter = new VideoNewsAdapter(this,
				mVideoNewsModelArrayList);
		// Header and footer are added before setAdapter, which older Android versions require. The
		// adapter shares mVideoNewsModelArrayList, so changes to that list show after
		// notifyDataSetChanged.
		addHeader();
		addFooter();
		mListView.setAdapter(mVideoNewsListAdapter);
		mListView.setOnItemClickListener(this);
		mVideoNewsList.setOnRefreshListener(this);
	}

	private void getVideoNewsList() {
		if (HttpConnUtil.checkNetworkConnectionState(this)) {
			// Only one list request is active at a time: a running or pending task is cancelled
			// and a new one reads the current channel and page. Clearing mIsLoadingMore keeps a
			// load-more state from leaking into the new request.
			if (AsyncTaskUtil.isAsyncTaskRunning(mGetVideoNewsListTask)
					|| AsyncTaskUtil.isAsyncTaskPending(mGetVideoNewsListTask)) {
				mGetVideoNewsListTask.cancel(true);
				mIsLoadingMore = false;
			}
			mGetVideoNewsListTask = new GetVideoNewsListTask();
			mGetVideoNewsListTask.execute();
		} else {
			StaticMethod.showToast(this, "数据异常，请保持网络通畅");
		}
	}

	/**
	 * Takes no execute() parameters; the request is built from the activity's fields.
	 */
	class GetVideoNewsListTask extends AsyncTask<Context, Integer, String> {

		private String response;

		@Override
		protected void onPreExecute() {
			// Only channel switches, including the first load, show the non-cancelable dialog;
			// refresh and load-more don't.
			if (mIsSwitchChannel) {
				super.onPreExecute();
				mDialog = new ProgressDialog(VideoNewsActivity.this);
				mDialog.setMessage("正在加载，请稍候...");
				mDialog.setCancelable(false);
				mDialog.show();
			}
		}

		@Override
		protected String doInBackground(Context... params) {
			// Fields are read when the background work starts, e.g. channel 1 page 2 gives
			// "...channelId=1&requiredPage=2&numPerPage=20&recNum=5&isRetrunTotalCount=0&appVersion=...".
			String url = Constant.URL
					+ "?method=GetVideoNewsListByChannelId&channelId="
					+ mChannelId + "&requiredPage=" + mPageNum
					+ "&numPerPage=" + RECORDS_PER_PAGE + "&recNum="
					+ RECOMMEND_NUM + "&isRetrunTotalCount=" + RETURN_TOTAL_COUNT
					+ "&appVersion=" + Constant.appVersion;
			Log.i(TAG, "URL: " + url);
			this.response = HttpConnUtil.getHttpContent(url);
			Log.i(TAG, "Response: " + this.response);
			return this.response;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (null != mDialog && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			// Ends the pull-to-refresh indicator after every finished request, whatever started
			// it.
			mVideoNewsList.onRefreshComplete();
			Constant.NetworkFeedback flag = Constant.NetworkFeedback.SUCCESS;
			flag = parseVideoNewsData(response, mPageNum);
			switch (flag) {
			case NETWORK_FAILED:
			case NO_DATA:
			case NO_MORE_DATA:
				StaticMethod.showToastShort(VideoNewsActivity.this,
						flag.getValue());
				break;
			case DATA_ERROR:
				// For DATA_ERROR, the toast shows mErrorMessage, which parsing filled with the
				// server text or with "数据异常".
				StaticMethod.showToastShort(VideoNewsActivity.this,
						mErrorMessage);
				break;
			default:
				break;
			}
			// A load-more that added no data gives its page back and restores the footer text.
			if (mIsLoadingMore) {
				mIsLoadingMore = false;
				mPageNum--;
				mFooter.setText("更多");
			}
			// Called after parsing so the list shows items just added or cleared.
			mVideoNewsListAdapter.notifyDataSetChanged();
			// 切换频道以后使listview的第一行显示
			if (mIsSwitchChannel) {
				mListView.setSelection(0);
				// The switch flag is cleared here, so later refreshes and load-mores show no
				// dialog and keep the scroll position.
				mIsSwitchChannel = false;
			}
		}
	}

	private Constant.NetworkFeedback parseVideoNewsData(String response, int pageNum) {
		Constant.NetworkFeedback result = Constant.NetworkFeedback.SUCCESS;
		// Page 1 replaces the list, while later pages append to it. Refresh and channel switch
		// both reset to page 1.
		// An empty response from the HTTP helper is the only sign of a network failure.
		if (response.equals("")) {
			result = Constant.NetworkFeedback.NETWORK_FAILED;// 返回结果为空，网络异常
		} else {
			try {
				JSONObject json = new JSONObject(response);
				// errorCode, errorMessage, list and list2 must all be present; a missing key lands
				// in the catch below as DATA_ERROR. errorMessage is read before errorCode is
				// checked, so a server error message is kept for the toast.
				int errorCode = json.getInt("errorCode");
				mErrorMessage = json.getString("errorMessage");
				JSONArray listRec = json.getJSONArray("list");// 推荐
				JSONArray listVideoNews = json.getJSONArray("list2");// 视频新闻
				if (errorCode != 0) {
					// 返回结果不正确
					result = Constant.NetworkFeedback.DATA_ERROR;
					Log.w(TAG, mErrorMessage);
				} else {
					// Page 1 clears old items even when the response turns out to be empty.
					if (pageNum == 1) {
						mVideoNewsModelArrayList.clear();
					}
					if (listRec.length() != 0 || listVideoNews.length() != 0) {
						// 有数据
						if (mPageNum == 1) {
							JSONObject object;
							int recLen = listRec.length();
							if (recLen > 0) {
								final ArrayList<String> recTitleList = new ArrayList<String>();
								final ArrayList<ImageView> imgs = new ArrayList<ImageView>();
								for (int i = 0; i < recLen; i++) {
									object = (JSONObject) listRec.opt(i);
									recTitleList.add(object.getString("title"));
									Drawable recPic;
									String recImage = object
											.getString("ImageRecIphone");
									// Set when the image is still to be fetched.
									String recPath = null;
									// The literal text "null" counts as no image, like an empty
									// string, and a bundled placeholder is used.
									if (!recImage.equals("")
											&& !recImage.equals("null")) {
										// The substring keeps its leading slash, so ".../a/b.jpg"
										// gives "/b.jpg". An image is downloaded, off the main
										// thread, only if no file of that name is cached yet.
										String fileName = Constant.IMAGE_CACHE_DIR
												+ "/"
												+ recImage.substring(recImage
														.lastIndexOf("/"));
										File file = new File(fileName);
										if (!file.exists()) {
											recPath = file.getAbsolutePath();
										}
										recPic = HttpConnUtil.readSD(file
												.getAbsolutePath());
									} else {
										recPic = getResources()
												.getDrawable(
														R.drawable.video_news_rec_img_bg);
									}
									ImageView imageView = addImageView(recPic);
									if (recPath != null) {
										loadRecImage(recImage, recPath, imageView);
									}
									// Each recommendation's model is kept as the view's tag, so a
									// gallery click can open the details screen from the position
									// alone.
									VideoNewsModel videoNewsModel = new VideoNewsModel();
									videoNewsModel.setId(object
											.getString("newsId"));
									videoNewsModel.setTitle(object
											.getString("title"));
									videoNewsModel.setContent(object
											.getString("summary"));// 视频摘要
									videoNewsModel.setLength(object
											.getInt("vedioTimeSP"));
									videoNewsModel
											.setTime(object.getString("date"));
									videoNewsModel
											.setImgSrc(object
													.getString("imageIphoneHorizontal"));
									imageView.setTag(videoNewsModel);
									imgs.add(imageView);
								}
								mRecGroup.setImages(imgs);
								mRecGroup.setTitleList(recTitleList);
								// The indicator gets one marker per recommendation, e.g. 5 items
								// give 5 markers.
								mRecLocation.init(recLen, R.drawable.location_on,
										R.drawable.location_off);
								mRecGroup
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> arg0, View arg1,
													int arg2, long arg3) {
												// The gallery position indexes imgs directly, since
												// the gallery shows exactly those views.
												Intent intent = new Intent(
														VideoNewsActivity.this,
														VideoNewsDetailsActivity.class);
												intent.putExtra(
														"model",
														(VideoNewsModel) imgs
																.get(arg2)
																.getTag());
												startActivity(intent);
											}
										});
								mRecLayout.setVisibility(View.VISIBLE);
							} else {
								mRecLayout.setVisibility(View.GONE);
							}
						}
						// Clearing the flag here tells onPostExecute that data arrived, so the
						// incremented page is kept.
						if (mIsLoadingMore) {
							mIsLoadingMore = false;
							mFooter.setText("更多");
						}
						int len = listVideoNews.length();
						for (int i = 0; i < len; i++) {
							// 由listVideoNews填充
							JSONObject object = (JSONObject) listVideoNews
									.opt(i);
							VideoNewsModel videoNewsModel = new VideoNewsModel();
							videoNewsModel.setId(object.getString("newsId"));
							videoNewsModel.setTitle(object.getString("title"));
							videoNewsModel.setContent(object
									.getString("summary"));
							videoNewsModel.setLength(object
									.getInt("vedioTimeSP"));
							videoNewsModel.setTime(object.getString("date"));
							String image = object
									.getString("imageIphoneHorizontal");
							videoNewsModel.setImgSrc(image);
							mVideoNewsModelArrayList.add(videoNewsModel);
						}// ended for
						// NO_DATA is reported only when the whole list is empty, which includes
						// page 1 with recommendations but no list2 items. A full page of 20 shows
						// the footer; a shorter page, e.g. 7 items, hides it as the last page.
						if (mVideoNewsModelArrayList.size() == 0) {
							result = Constant.NetworkFeedback.NO_DATA;
						} else if (len < RECORDS_PER_PAGE) {
							mFooter.setVisibility(View.GONE);
						} else {
							mFooter.setVisibility(View.VISIBLE);
						}
					} else {
						// list和list2长度都为0，没有数据
						if (pageNum == 1) {
							result = Constant.NetworkFeedback.NO_DATA;
						} else {
							// 最后一页
							result = Constant.NetworkFeedback.NO_MORE_DATA;
						}
					}// ended if
				}// ended if
			} catch (JSONException e) {
				Log.w(TAG, "parsing reponse to JSONObject error");
				e.printStackTrace();
				// Any parse failure replaces the server message with a generic one.
				result = Constant.NetworkFeedback.DATA_ERROR;
				mErrorMessage = "数据异常";
			}
		}
		return result;
	}

	private void addFooter() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = layoutInflater.inflate(
				R.layout.video_news_list_item_more, null);
		mFooter = (TextView) convertView
				.findViewById(R.id.video_news_list_item_more);
		// The footer starts hidden and appears only after a page arrives with at least
		// RECORDS_PER_PAGE items.
		mFooter.setText("更多");
		mFooter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A load-more still running is left to finish, so no page is skipped.
				if (mIsLoadingMore) {
					return;
				}
				if (!HttpConnUtil.checkNetworkConnectionState(VideoNewsActivity.this)) {
					StaticMethod.showToast(VideoNewsActivity.this, "数据异常，请保持网络通畅");
					return;
				}
				mFooter.setText("正在加载...");
				// The page is raised before the request so doInBackground asks for the next page;
				// onPostExecute lowers it again if nothing was added.
				mPageNum++;
				getVideoNewsList();
				// Set after the call, which clears the flag when it cancels an earlier request.
				mIsLoadingMore = true;
			}
		});
		mFooter.setVisibility(View.GONE);
		mListView.addFooterView(convertView);
	}

	/**
	 * The recommendation header stays hidden until a page 1 response contains recommendations. The
	 * gallery is handed the indicator and title view it works with.
	 */
	private void addHeader() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View recView = layoutInflater.inflate(
				R.layout.video_news_list_item_rec, null);
		mRecLayout = (RelativeLayout) recView
				.findViewById(R.id.video_news_recommend);
		mRecGroup = (SlowGallery) recView
				.findViewById(R.id.video_news_recommend_group);
		mRecLocation = (GroupLocation) recView
				.findViewById(R.id.video_news_recommend_location);
		mRecTitle = (TextView) recView
				.findViewById(R.id.video_news_recommend_title);
		mRecGroup.setLocation(mRecLocation);
		mRecGroup.setTitleView(mRecTitle);
		mRecLayout.setVisibility(View.GONE);
		mListView.addHeaderView(recView);
		mListView.setHeaderDividersEnabled(false);
	}

	/**
	 * Only the search button uses this listener; the back button has its own.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();// 按钮响应
		switch (viewId) {
		case R.id.video_news_top_bt_right:
			Intent intent = new Intent(this, VideoNewsSearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// List positions count the recommendation header added in addHeader, so position 1 maps to
		// the first model.
		VideoNewsModel model = mVideoNewsModelArrayList.get(arg2 - 1);
		Intent intent = new Intent(this, VideoNewsDetailsActivity.class);
		intent.putExtra("model", model);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		if (HttpConnUtil.checkNetworkConnectionState(this)) {
			// A refresh reloads page 1 without the switch flag, so no dialog is shown and the
			// scroll position is kept. When offline, the indicator is ended at once because no
			// task will end it.
			mPageNum = 1;
			getVideoNewsList();
		} else {
			mVideoNewsList.onRefreshComplete();
		}
	}
}
