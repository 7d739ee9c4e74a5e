/*
 * Shows a tabbed list of convenience news: channel tabs are first built from the list cached in
 * shared preferences, then rebuilt from the server, and choosing a tab loads that channel's news
 * page by page into one shared list. Control runs from onCreate through findView and initView to
 * GetChannelListTask, which selects the first tab; the tab listener and the "more" row then start
 * GetNewsListTask, whose result goes through parseNewsData into mNewsModelArrayList. Ads from the
 * same response are spliced between the news rows, and a "more" row is appended when a page is
 * full. mPageNum, mNeedDialog and mChannelIdString are shared by the listener and both tasks, and
 * all of them run on the UI thread except doInBackground.
 */
package com.ellazo.wxntd.bianmin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;
import com.ellazo.wxntd.news.SyncHorizontalScrollView;
import com.ellazo.wxntd.news.model.ChannelModel;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BmListActivity extends BaseActivity {
	private final String TAG = "NewsListActivity";

	private SharedPreferences mUserInfo;// 取用户信息

	private LayoutInflater mInflater;
	private ListView mListView;
	private BmNewsAdapter mNewsAdapter;


	/**
	 * When true, the next task shows a non-cancelable progress dialog; it is cleared when such a
	 * dialog is dismissed, so "more" paging runs without one. The tab listener only cancels a
	 * running news task while this is false.
	 */
	private boolean mNeedDialog = true;

	/**
	 * Next page to request, starting at 1; parseNewsData raises it after each page that parses
	 * without error, so a value of 2 means exactly the first page has loaded.
	 */
	private int mPageNum = 1;

	private String mChannelListString;// 服务器返回的栏目列表string

	private ArrayList<ChannelModel> mChannelModelList;// 基础栏目列表arraylist

	private String mChannelIdString;// 当前栏目ID

	private String mChannelNameString;// 当前栏目名称

	// 每页获取的新闻数量
	private final int mNumPerPage = 20;
	// 每次获取的广告数量
	private final int mAdNum = 50;
	// 查看更多条目类型
	private final int MORE = 3;

	// 设置错误码
	private int mErrorCode;

	// 获取基础栏目新闻列表接口
	private final String mGetNewsListUrlString = Constant.BIANMING_NEWS_URL
			+ "?method=GetNewsListByChannelId&appVersion=" + Constant.appVersion
			+ "&numPerPage=" + mNumPerPage + "&adNum=" + mAdNum
			+ "&channelId=";

	// 新闻列表
	private ArrayList<NewsModel> mNewsModelArrayList; 

	/**
	 * A new task object is made for every request because an AsyncTask can only be executed once.
	 */
	private GetNewsListTask mGetNewsListTask;

	// 跳转新闻内容页码标识
	private final int START_NEWSCONTENT = 0;

	// 导航动画
	private SyncHorizontalScrollView mhsv;
	private RelativeLayout rl_scroll;
	private RadioGroup tab_content;
	private ImageView main_iv_left;
	private ImageView main_iv_right;
	/**
	 * Sized in findView to one tab width and slid under the checked tab by the tab listener.
	 */
	private ImageView cursorImage;
	// 滚动条宽度
	private int cursorWidth;
	// 当前滚动条位置
	private int mCurrentCheckedRadioLeft;

	/**
	 * findView must run before initView, because initView builds tab buttons with mInflater and
	 * cursorWidth, which findView sets.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		findView();
		initView();
	}



	private void findView() {

		setInitLayout(R.layout.water_news_list_activity);
		setTitle("便民信息");

		mhsv = (SyncHorizontalScrollView) findViewById(R.id.water_horiz_scroll);// 横向滚动条
		rl_scroll = (RelativeLayout) findViewById(R.id.water_scroll);// 滚动条
		main_iv_left = (ImageView) findViewById(R.id.water_left);// 左方向键
		main_iv_right = (ImageView) findViewById(R.id.water_right);// 右方向键

		tab_content = (RadioGroup) findViewById(R.id.water_tab_content);// 导航条内容
		cursorImage = (ImageView) findViewById(R.id.cursor);
		mListView = (ListView) findViewById(R.id.water_news_list_news_list);// 新闻列表框
		mListView.setDivider(getResources().getDrawable(R.drawable.line)); // 设置下划线颜色
		mInflater = LayoutInflater.from(this); // 导航条初始化

		// 初始化动画
		DisplayMetrics dm = new DisplayMetrics();// 获取分辨率
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Every tab button gets this same width in parseChannelList, so the cursor covers exactly
		// one tab; e.g. a 1080-pixel screen gives 270-pixel tabs, four per screen width.
		cursorWidth = dm.widthPixels/4;
		ViewGroup.LayoutParams cursor_Params = cursorImage.getLayoutParams();// 获取下标头的布局参数
		cursor_Params.width = cursorWidth;// 初始下标头宽度
		cursorImage.setLayoutParams(cursor_Params);// 设置下标头的布局参数

		mhsv.setSomeParam(rl_scroll, main_iv_left, main_iv_right, this);// 设置导航动画

		mUserInfo = StaticMethod.getSharedPreferences(this);

		mChannelModelList = new ArrayList<ChannelModel>();// 基础栏目列表arraylist
        // 设置新闻列表自定义的adapter
		mNewsModelArrayList = new ArrayList<NewsModel>();
		// The adapter is given this same list instance, and later code mutates it and calls
		// notifyDataSetChanged, so the field must never be reassigned.
		mNewsAdapter = new BmNewsAdapter(BmListActivity.this,
				mNewsModelArrayList);
		mListView.setAdapter(mNewsAdapter);
	}

	private void initView() {

		// 新闻列表点击事件监听器
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// position indexes mNewsModelArrayList directly; ad rows fall to the default case and
			// do nothing here.
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				NewsModel newsModel = mNewsModelArrayList.get(position);
				switch (newsModel.getType()) {
				case NewsModel.TYPE_NEWS:
					// Only TYPE_NEWS rows are passed on, so ads and the "more" row never reach the
					// content screen.
					ArrayList<NewsModel> newsModelArrayList = new ArrayList<NewsModel>();
					for (NewsModel item : mNewsModelArrayList) {
						if (item.getType() == NewsModel.TYPE_NEWS) {
							newsModelArrayList.add(item);
						}
					}
					Intent intent = new Intent(BmListActivity.this,
							BmContentActivity.class);
					intent.putExtra("newsId", newsModel.getNewsIdString());
					intent.putExtra("newsTitle", newsModel.getTitleString());
					intent.putExtra("channelName", mChannelNameString);
					intent.putExtra("NewsModelArrayList", newsModelArrayList);

					// Returning from the content screen lands in onActivityResult, which re-reads
					// the read flags.
					startActivityForResult(intent, START_NEWSCONTENT);
					break;
				// The row's text becomes a loading label, and the task fetches page mPageNum;
				// parseNewsData removes this row before appending the new page.
				case MORE:
					newsModel.setContentString("正在加载……");

					mNewsAdapter.notifyDataSetChanged();

					if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
						mGetNewsListTask = new GetNewsListTask();
						mGetNewsListTask.execute(new Integer[][] {});
					}

					break;
				default:

					break;
				}
			}
		});
		// 获取栏目列表
		mChannelListString = mUserInfo.getString("water_channel_list", "");
		// The cached list lets tabs appear before the network answers; on a first run the empty
		// default makes the JSONObject constructor throw, which parseChannelList catches, leaving
		// no tabs.
		parseChannelList(mChannelListString);
		tab_content.setOnCheckedChangeListener(tab_onCheckedChangeListener);
		// Fetches the current channel list, which replaces the cached tabs on success.
		new GetChannelListTask().execute(new Integer[][] {});

	}

	// 切换导航条时重新获取新闻列表
	private RadioGroup.OnCheckedChangeListener tab_onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			try {

				// 滚动动画
				if (tab_content != null && tab_content.getChildCount() > 0
						&& tab_content.getChildAt(checkedId) != null) {

					// Slides from the stored left edge to the new tab's; e.g. going from tab 0 to
					// tab 2 with 270-pixel tabs moves from 0 to 540, and fillAfter keeps the
					// cursor there.
					TranslateAnimation animation = new TranslateAnimation(
							mCurrentCheckedRadioLeft, tab_content
									.getChildAt(checkedId).getLeft(), 0f, 0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(100);
					animation.setFillAfter(true);
					cursorImage.startAnimation(animation);

					// 保存当前位置
					mCurrentCheckedRadioLeft = tab_content.getChildAt(checkedId)
							.getLeft();
				}

				// 刷新新闻列表
				if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask)
						&& !mNeedDialog) {
					// A cancelled task skips its onPostExecute because of its isCancelled check,
					// so its rows never reach the list.
					mGetNewsListTask.cancel(true);
				}
				if (mChannelModelList != null && mChannelModelList.size() > 0) {
					mChannelIdString = mChannelModelList.get(checkedId)
							.getChannelIdString();
				}
				Log.e("mChannelIdString===", "mChannelIdString==="
						+ mChannelIdString);
				mChannelNameString = mChannelModelList.get(checkedId).getTitleString();
				// Paging restarts and old rows are cleared, so the new channel starts from an
				// empty list.
				mPageNum = 1;
				mNewsModelArrayList.clear();
				mNewsAdapter.notifyDataSetChanged();

				mNeedDialog = true;

				if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
					getNewsList();
				}
			} catch (Exception e) {
				// Any exception in this handler, including a lookup with an id outside
				// mChannelModelList, is only printed.
				e.printStackTrace();
			}
		}
	};

	// 解析基本栏目列表
	private void parseChannelList(String channelListString) {

		Log.e(TAG, channelListString);

		// Both the models and the buttons are cleared first, so the second call (cache, then
		// server) replaces the tabs instead of adding to them. Buttons are only added after the
		// whole array parses, so a JSON error leaves no buttons.
		mChannelModelList.clear();
		tab_content.removeAllViews();
		JSONObject objecList;
		try {
			objecList = (JSONObject) new JSONObject(channelListString);
			JSONArray arraylist = (JSONArray) objecList.get("list");
			for (int i = 0; i < arraylist.length(); i++) {
				JSONObject mJsonObject = arraylist.getJSONObject(i);
				ChannelModel channelModel = new ChannelModel();
				channelModel.setChannelIdString(mJsonObject
						.getString("channelId"));
				channelModel.setTitleString(mJsonObject.getString("title"));

				mChannelModelList.add(channelModel);
			}
			if (mChannelModelList.size() != 0) {
				for (int i = 0; i < mChannelModelList.size(); i++) { // 设置显示所有栏目列表
					RadioButton temp = (RadioButton) mInflater.inflate(
							R.layout.homepage_tabgroup_item, null);
					temp.setId(i);
					temp.setText(mChannelModelList.get(i).getTitleString());
					temp.setLayoutParams(new ViewGroup.LayoutParams(cursorWidth,
							ViewGroup.LayoutParams.MATCH_PARENT));
					tab_content.addView(temp);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


	/**
	 * Raises the dialog flag and starts a fresh news task only when AsyncTaskUtil reports the
	 * previous one finished.
	 */
	private void getNewsList() {
		mNeedDialog = true;

		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[][] {});
		}
	}



	/**
	 * Fetches the channel list, validates and caches it, rebuilds the tabs and then loads the
	 * first channel's news.
	 */
	class GetChannelListTask extends AsyncTask<Integer[], Integer, String> {

		private Dialog dialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			if (mNeedDialog) {
				dialog = ProgressDialog.show(BmListActivity.this, "",
						"正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			String urlStr = Constant.BIANMING_NEWS_URL
					+ "?method=GetBianMinChannelList";
			String responseString = HttpConnUtil.getHttpContent(urlStr);
			Log.e(TAG, urlStr);
			Log.e(TAG, responseString);
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The dialog is only dismissed, and the flag cleared, while it is still showing.
			if (!isCancelled()) {
				if (mNeedDialog) {
					if (dialog.isShowing()) {
						mNeedDialog = false;
						dialog.dismiss();
					}
				}

				Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;

				// An empty result string is reported as a network failure, leaving the cached tabs
				// in place.
				if ("".equals(result)) {
					backCode = Constant.NetworkFeedback.NETWORK_FAILED;
				} else {
					try {
						// Every entry is checked for channelId and title before anything changes,
						// so a malformed response raises DATA_ERROR without rebuilding tabs or
						// overwriting the cache.
						JSONArray list = new JSONObject(result).getJSONArray("list");
						for (int i = 0; i < list.length(); i++) {
							list.getJSONObject(i).getString("channelId");
							list.getJSONObject(i).getString("title");
						}
						parseChannelList(result);
						mUserInfo.edit().putString("water_channel_list", result).commit();
					} catch (JSONException e) {
						e.printStackTrace();
						backCode = Constant.NetworkFeedback.DATA_ERROR;
					}
				}

				switch (backCode) {
				case SUCCESS:

					if (mChannelModelList != null
							&& mChannelModelList.size() > 0) {
						mChannelIdString = mChannelModelList.get(0)
								.getChannelIdString();
					}
					// Selecting the first tab can fire the tab listener; getNewsList is then also
					// called directly, and its finished check keeps a second task from starting
					// while the first one runs.
					tab_content.check(0);
					getNewsList();

					break;
				default:
					StaticMethod.showToastShort(BmListActivity.this,
							backCode.getValue());
					break;
				}

				if (mPageNum == 2 && mNewsModelArrayList.size() > 0) {
					mListView.setSelection(0);
				}
			}

		}

	}

	/**
	 * Loads one page of the current channel and hands it to parseNewsData, then reports the
	 * outcome by toast.
	 */
	class GetNewsListTask extends AsyncTask<Integer[], Integer, String> {

		private Dialog dialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			if (mNeedDialog) {
				dialog = ProgressDialog.show(BmListActivity.this, "",
						"正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {

			// Built when the task runs, from the current mChannelIdString and mPageNum, so the
			// page number read here is the one the response is parsed as.
			String urlStr = mGetNewsListUrlString + mChannelIdString
					+ "&orderType=" + Constant.NEWS_LIST_SORT_ORDER
					+ "&requiredPage=" + mPageNum;
			String responseString = HttpConnUtil.getHttpContent(urlStr);
			Log.e(TAG, urlStr);
			Log.e(TAG, responseString);

			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (!isCancelled()) {
				if (mNeedDialog) {
					if (dialog.isShowing()) {
						mNeedDialog = false;
						dialog.dismiss();
					}
				}

				Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;
				// Saved before parseNewsData raises mPageNum, so the code below can tell whether
				// this was a page-1 request.
				int requestedPage = mPageNum;

				if ("".equals(result)) {
					backCode = Constant.NetworkFeedback.NETWORK_FAILED;
				} else {
					// Error code outranks empty list, which outranks no more data. E.g. page 3
					// returning an empty list gives hasData false with earlier rows kept, so
					// NO_MORE_DATA; a JSON error gives mErrorCode -1, so DATA_ERROR.
					boolean hasData = parseNewsData(result, mPageNum);

					if (mErrorCode != 0) {
						backCode = Constant.NetworkFeedback.DATA_ERROR;
					} else if (mNewsModelArrayList.size() == 0) {
						backCode = Constant.NetworkFeedback.NO_DATA;
					} else if (!hasData) {
						backCode = Constant.NetworkFeedback.NO_MORE_DATA;
					}
				}

				switch (backCode) {
				case SUCCESS:
					break;
				default:
					StaticMethod.showToastShort(BmListActivity.this,
							backCode.getValue());
					break;
				}

				mNewsAdapter.notifyDataSetChanged();
				// Only a page-1 request that parsed is shown from its top.
				if (requestedPage == 1 && mPageNum == 2 && mNewsModelArrayList.size() > 0) {
					mListView.setSelection(0);
				}
			}

		}

	}
	/**
	 * Appends one page of news and ads to mNewsModelArrayList, or replaces it on page 1. Returns
	 * false only when the server sends an empty news list without error.
	 */
	private boolean parseNewsData(String response, int pageNum) {

		JSONArray jsonArray = null;
		JSONObject jsonObject1 = null;

		// 如果是第一页，清除原来的新闻，加入广告和新闻
		if (pageNum == 1) {
			mNewsModelArrayList.clear();
		} else {
			int position = mNewsModelArrayList.size();
			if (position != 0) {
				// The trailing "more" row is dropped so the new page follows the previous rows
				// directly.
				if (mNewsModelArrayList.get(position - 1).getType() == MORE) {// 如果是more，去掉more
					mNewsModelArrayList.remove(position - 1);
				}
			}
		}

		// Marks where this page's rows begin; both the ad positions and the rollback after a JSON
		// error are measured from it.
		int originalListLength = mNewsModelArrayList.size();
		try {

			JSONObject jsonObject = new JSONObject(response);

			mErrorCode = jsonObject.getInt("errorCode");
			if (mErrorCode == 0) {

				jsonArray = jsonObject.getJSONArray("list");
				// An empty page returns before mPageNum is raised and before any ads are read.
				if (jsonArray.length() == 0) {
					// 如果数据为空
					return false;
				}

				// 获取新闻列表
				Object item = null;
				for (int i = 0; i < jsonArray.length(); i++) {
					item = jsonArray.opt(i);
					jsonObject1 = (JSONObject) item;

					NewsModel newsModel = new NewsModel();
					String newsIdString = jsonObject1.getString("newsId");
					String newsTitleString = jsonObject1.getString("title");
					newsModel.setNewsIdString(newsIdString);
					newsModel.setSnIdString("");
					newsModel.setTitleString(newsTitleString);
					newsModel.setContentString(jsonObject1.getString("content"));
					newsModel.setTimeString(jsonObject1.getString("date"));
					newsModel.setVideoURLString(jsonObject1
							.getString("videoAndriodURL"));
					
					String imageString = jsonObject1.getString("image");
					// The image field arrives as a JSON string, with the text "null" meaning no
					// image.
					if (!imageString.equals("null")) {
						JSONObject imageJsonObject = new JSONObject(
								imageString);
						newsModel.setImgSrcString(imageJsonObject
								.getString("src"));
					} else {
						newsModel.setImgSrcString("");
					}

					// Opens the database once per row to look up the read flag.
					newsModel.setReaded(isReaded(newsIdString,
							BmListActivity.this));
					newsModel.setType(NewsModel.TYPE_NEWS);
					mNewsModelArrayList.add(newsModel);
				}

				// 获取广告
				jsonArray = jsonObject.getJSONArray("list2");
				for (int i = 0; i < jsonArray.length(); i++) {
					item = jsonArray.opt(i);
					jsonObject1 = (JSONObject) item;
					NewsModel newsModel = new NewsModel();

					newsModel.setNewsIdString(jsonObject1.getString("adId"));
					newsModel.setTitleString("");
					newsModel.setContentString("");
					newsModel.setTimeString("");
					newsModel.setVideoURLString(jsonObject1.getString("linkUrl"));
					newsModel.setImgSrcString(jsonObject1.getString("src"));

					newsModel.setReaded(false);
					newsModel.setType(NewsModel.TYPE_AD);

					// pos is a 1-based position among this page's rows, limited to 1 through count
					// plus 1. E.g. with 20 earlier rows and 20 new ones, pos 25 becomes 21 and the
					// ad goes at index 40, the end; pos 0 becomes 1, index 20. Each insert
					// lengthens the list, so later ads get a higher limit.
					int index = Integer.parseInt(jsonObject1.getString("pos"));
					if (index > mNewsModelArrayList.size() - originalListLength) {// 如果插入的位置大于列表位置，就置于list最后处
						index = mNewsModelArrayList.size() - originalListLength + 1;
					}
					if (index < 1) {
						index = 1;
					}

					mNewsModelArrayList.add(index - 1 + originalListLength,
							newsModel);
				}

				// 新闻条数满一页时添加“更多”条目
				int length = jsonObject.getJSONArray("list").length();
				// Both branches reduce to a full page of news (ads not counted), which is taken to
				// mean more may follow.
				if ((pageNum == 1 && length == mNumPerPage)
						|| (pageNum != 1 && length == mNumPerPage)) {
					addMoreItem();
				}

				// Only a page that parsed without error moves paging forward.
				mPageNum++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Rows added from this page are removed; later pages get their "more" row back so the
			// user can retry, while page 1 is left with no rows.
			mErrorCode = -1;
			mNewsModelArrayList.subList(originalListLength,
					mNewsModelArrayList.size()).clear();
			if (pageNum != 1) {
				addMoreItem();
			}
		}

		// A JSONException also reaches here and reports true, after the rows added from this page
		// were dropped and mErrorCode was set to -1.
		return true;

	}

	/**
	 * 插入新闻列表 函数名称：insertNewsList<br>
	 * 函数功能简述：插入新闻列表<br>
	 * 
	 * @return void
	 */
	public static void insertNewsList(String responseString,
			String channelIdString, Context context) {

		// Stores the raw response string against the channel id, opening a writable database for
		// this one statement and closing it afterwards.
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sql = databaseHelper.getWritableDatabase();
		String sqlString = "INSERT INTO WATER_NEWS_LIST(channelId,newsList)"
				+ " VALUES(?,?)";
		sql.execSQL(sqlString, new Object[] { channelIdString, responseString });

		if (sql.isOpen()) {
			sql.close();
		}
	}

	/**
	 * 删除新闻列表 函数名称：deleteNewsTitle<br>
	 * 
	 * @return void
	 */
	public static void deleteNewsTitle(String channelIdString, Context context) {
		// Removes every WATER_NEWS_LIST row with this channel id.
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sql = databaseHelper.getWritableDatabase();
		sql.execSQL("DELETE FROM WATER_NEWS_LIST WHERE channelId=?",
				new Object[] { channelIdString });
		if (sql.isOpen()) {
			sql.close();
		}
	}

	/**
	 * 添加查看更多条目 函数名称：addMoreItem<br>
	 * 
	 * @return void
	 */
	private void addMoreItem() {
		// The placeholder carries no id, so the click handler tells it apart only by type MORE;
		// its content text is what the row shows.
		NewsModel newsModel = new NewsModel();

		newsModel.setNewsIdString("");
		newsModel.setTitleString("");
		newsModel.setContentString("更多");
		newsModel.setTimeString("");
		newsModel.setVideoURLString("");
		newsModel.setImgSrcString("");

		newsModel.setType(MORE);
		mNewsModelArrayList.add(newsModel);
	}

	/**
	 * 查看新闻是否被读 函数名称：isReaded<br>
	 * 
	 * @return boolean
	 */
	public static boolean isReaded(String newsIdString, Context context) {
		// True when IS_READED_NEWS holds any row with this id; the database is opened and closed
		// on each call.
		boolean isReaded = false;
		Cursor cur = null;
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sql = databaseHelper.getReadableDatabase();
		String sqlString = "SELECT * FROM IS_READED_NEWS" + " WHERE newsID = ?";

		cur = sql.rawQuery(sqlString, new String[] { String.valueOf(newsIdString) });
		if (cur.getCount() > 0) {
			isReaded = true;
		}

		if (!cur.isClosed()) {
			cur.close();
		}
		if (sql.isOpen()) {
			sql.close();
		}
		return isReaded;
	}

	/**
	 * 刷新新闻 函数名称：refreshList<br>
	 * 
	 * @return void
	 */
	private void refreshList() {
		// Requests page 1 again without clearing the list or raising the dialog flag;
		// parseNewsData clears the list when page 1 arrives.
		mPageNum = 1;

		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[][] {});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Read flags of every news row are refreshed whatever the request or result code, so rows
		// opened on the content screen show as read.
		for (int i = 0; i < mNewsModelArrayList.size(); i++) {
			NewsModel newsModel = mNewsModelArrayList.get(i);
			if (newsModel.getType() == NewsModel.TYPE_NEWS) {
				mNewsModelArrayList.get(i).setReaded(
						isReaded(newsModel.getNewsIdString(),
								BmListActivity.this));
			}
		}

		mNewsAdapter.notifyDataSetChanged();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen; repeated key events go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
