/*
 * Shows a news screen with one swipeable page per channel, a scrolling row of channel tabs, and a
 * pull-to-refresh list for the selected channel. Choosing a tab or swiping a page records
 * showPosition and posts LOAD_PROGRESS. The handler then rebinds the list widgets to that page and
 * calls loadData, which fills the list from cached responses in news_title_sztv or starts
 * GetNewsListTask to fetch a page from the server. All pages share the one mNewsModelArrayList,
 * which is cleared on each channel switch. Paging depends on mPageNum, which parseNewsData
 * advances after each page it parses successfully.
 */
package com.ellazo.wxntd.news;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.adpater.NewsAdapter;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.LogUtill;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshBaseView;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页资讯模块
 */
public class NewNewsListAcitvity extends Activity
{
	
	/**
	 * Message code that tells the handler to load the channel at showPosition.
	 */
	public static final int LOAD_PROGRESS = 0;
	
	/**
	 * 新闻列表
	 */
	private PullToRefreshListView mNewsPullToRefreshListView;
	
	/**
	 * 顶部主页按钮
	 */
	private Button mMainPageButton;
	
	/**
	 * APP服务器返回的错误码
	 */
	private int mErrorCode;
	
	/**
	 * 新闻列表Adapter
	 */
	private NewsAdapter mNewsAdapter;
	
	/**
	 * 新闻列表ListView控件
	 */
	private ListView mListView;
	
	/**
	 * 新闻列表ArrayList
	 */
	private ArrayList<NewsModel> mNewsModelArrayList;
	
	/**
	 * 数据库访问工具类
	 */
	private DatabaseHelper mDatabaseHelper;
	
	/**
	 * 频道Id
	 */
	private String mChannelIdString;
	
	/**
	 * 当前页码
	 */
	private int mPageNum = 1;
	
	/**
	 * 每页新闻数
	 */
	private final int mNumPerPage = 20;
	
	/**
	 * 广告数
	 */
	private final int mAdNum = 50;
	
	/**
	 * 新闻列表内容服务器接口
	 */
	private final String mGetNewsListUrlString = Constant.URL + "?method=GetNewsListByChannelId&appVersion=" + Constant.appVersion + "&numPerPage=" + mNumPerPage + "&adNum=" + mAdNum + "&channelId=";
	
	/**
	 * 异步加载任务
	 */
	private GetNewsListTask mGetNewsListTask;
	
	/**
	 * 第一次或刷新的时候显示对话框，但不每页都显示 
	 */
	private boolean mNeedDialog = true;
	
	/**
	 * LayoutInflater
	 */
	private LayoutInflater mInflater;
	
	/**
	 * 滚动的ViewPaper
	 */
	private ViewPager vPager;
	
	/**
	 * 可以滚动的RadioGroup标题栏
	 */
	private RadioGroup tab_content;
	
	/**
	 * Horizontal scroller that holds the tab row; the tab listener scrolls it so the chosen tab
	 * stays in view.
	 */
	private SyncHorizontalScrollView mhsv;
	
	/**
	 * 游标
	 */
	private ImageView cursorImage;
	
	/**
	 * RadioGroup滚动的父layout
	 */
	private RelativeLayout rl_scroll;
	
	/**
	 * 游标的宽度
	 */
	private int cursorWidth;
	
	/**
	 * Left x of the tab the cursor image last moved to; the next cursor animation starts from
	 * here.
	 */
	private int mCurrentCheckedRadioLeft;
	/**
	 * One radio button per channel; the list index, the view id and the channel position are the
	 * same number.
	 */
	private List<RadioButton> rb_pages = new ArrayList<RadioButton>();
	/**
	 * One inflated page per channel, in channel order, supplied to the ViewPager through
	 * MainAdapter.
	 */
	private List<View> listViews = new ArrayList<View>();
	/** 滚动标题列表*/
	private List<ChannelImpl> chanleList = new ArrayList<ChannelImpl>();
	/**
	 * ViewPager adapter over listViews.
	 */
	private MainAdapter mainAdapter;
	/**
	 * 左右切换的标题导航图片
	 */
	private ImageView main_iv_left, main_iv_right;
	
	/**
	 * 进入NewsContentActivity页面的请求码
	 */
	private final int START_NEWSCONTENT = 0;
	
	/**
	 * 当前显示的频道位置
	 */
	private int showPosition = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_list_news_layout);
		Constant.newsListActivities.add(this);
		// Channels must be read before init, because init inflates one page and one tab for each
		// of them.
		chanleList = getChannelList();
		LogUtill.e("chanleList" + chanleList);
		init();
		// The tab listener is attached only after init, so rb_pages.get(0).performClick() inside
		// init does not post LOAD_PROGRESS; init loads channel 0 directly instead.
		setListener();
	}
	
	/**
	 * 界面初始化，设置监听器
	 */
	private void initView()
	{
		// Positions are used directly as indexes into mNewsModelArrayList, which holds news items,
		// ads and the trailing "more" row.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id)
			{
				NewsModel newsModel = mNewsModelArrayList.get(position);
				
				switch (newsModel.getType())
				{
					case NewsModel.TYPE_NEWS:
						// Only news items are passed on, so the content screen gets a list without
						// ads or the "more" row.
						ArrayList<NewsModel> newsModelArrayList = new ArrayList<NewsModel>();
						
						for (NewsModel model : mNewsModelArrayList)
						{
							if (model.getType() == NewsModel.TYPE_NEWS)
							{
								newsModelArrayList.add(model);
							}
						}
						
						Intent intent = new Intent(NewNewsListAcitvity.this, NewsContentActivity.class);
						intent.putExtra("newsId", newsModel.getNewsIdString());
						intent.putExtra("newsTitle", newsModel.getTitleString());
						intent.putExtra("NewsModelArrayList", newsModelArrayList);
						// Started for a result so that onActivityResult can re-read the read flags
						// after returning.
						startActivityForResult(intent, START_NEWSCONTENT);
						break;
					case NewsModel.TYPE_AD:
						// Ads with an empty link are not clickable.
						if (!newsModel.getVideoURLString().equals(""))
						{
							Intent it = new Intent(NewNewsListAcitvity.this, NewsContentActivity.class);
							it.putExtra("linkUrl", newsModel.getVideoURLString());
							startActivity(it);
						}
						break;
					case NewsModel.TYPE_MORE:
						// The label change shows at once, and the next page is fetched using the
						// current mPageNum. A new task starts only if the previous one has
						// finished.
						newsModel.setContentString("正在加载……");
						mNewsAdapter.notifyDataSetChanged();
						
						if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask))
						{
							mGetNewsListTask = new GetNewsListTask();
							mGetNewsListTask.execute(new Integer[][]
							{});
						}
						break;
					default:
						break;
				}
			}
		});
		
		// The refresh listener is attached only when a connection exists at the moment this runs.
		if (HttpConnUtil.checkNetworkConnectionState(this))
		{
			mNewsPullToRefreshListView.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener()
			{
				public void onRefresh()
				{
					refreshList();
				}
			});
		}
	}
	
	/**
	 * 刷新
	 */
	private void refreshList()
	{
		// Deleting this channel's cached pages and resetting to page 1 means the response becomes
		// the first cached page again and replaces the list.
		deleteNewsTitle(mChannelIdString, this);
		mPageNum = 1;
		
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask))
		{
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[][]
			{});
		}
	}
	
	/**
	 * 删除符合条件的新闻标题
	 * 
	 * @param channelIdString 频道Id
	 * @param context Context对象
	 */
	public static void deleteNewsTitle(String channelIdString, Context context)
	{
		// Opens its own helper so it can be called statically; the database is closed once the
		// delete has run.
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sql = databaseHelper.getWritableDatabase();
		sql.execSQL("DELETE FROM news_title_sztv WHERE channel_id=?", new Object[]
		{ channelIdString });
		
		if (sql.isOpen())
		{
			sql.close();
		}
	}
	
	/**
	 * 获取新闻列表
	 */
	private void getNewsList()
	{
		// Online, cached pages (offline=0) are replayed if any exist, otherwise the server is
		// asked. Offline, only rows marked offline=1 are read.
		SQLiteDatabase sql = mDatabaseHelper.getReadableDatabase();
		Cursor cursor;
		
		if (HttpConnUtil.checkNetworkConnectionState(this))
		{
			cursor = sql.rawQuery("SELECT news_title FROM news_title_sztv WHERE channel_id=? AND sort=" + Constant.NEWS_LIST_SORT_ORDER + " AND special=0 AND offline=0", new String[]
			{ mChannelIdString });
			
			if (cursor.getCount() != 0)
			{
				mNeedDialog = false;
				
				while (cursor.moveToNext())
				{
					// Each row holds one raw page response. parseNewsData increments mPageNum
					// after each successful page, so the rows are applied as pages 1, 2, 3 in
					// query order. Example: three cached rows leave mPageNum at 4, so "more" asks
					// the server for page 4.
					parseNewsData(cursor.getString(0), mPageNum);
				}
				
				mNewsAdapter.notifyDataSetChanged();
			}
			else
			{
				// An empty cache means the first server load shows the progress dialog.
				mNeedDialog = true;
				
				if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask))
				{
					mGetNewsListTask = new GetNewsListTask();
					mGetNewsListTask.execute(new Integer[][]
					{});
				}
			}
		}
		else
		{
			// The list is emptied before the offline rows are parsed.
			mNewsModelArrayList.clear();
			mNewsAdapter.notifyDataSetChanged();
			cursor = sql.rawQuery("SELECT news_title FROM news_title_sztv WHERE channel_id=? AND sort=" + Constant.NEWS_LIST_SORT_ORDER + " AND special=0 AND offline=1", new String[]
			{ mChannelIdString });
			
			if (cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					parseNewsData(cursor.getString(0), mPageNum);
					mNewsAdapter.notifyDataSetChanged();
				}
			}
		}
		
		if (!cursor.isClosed())
		{
			cursor.close();
		}
		
		if (sql.isOpen())
		{
			sql.close();
		}
	}
	
	/**
	 * 解析新闻列表
	 * 
	 * @param response 服务器返回的消息
	 * @param pageNum 当前页码
	 * @return 返回的新闻列表为空时为false
	 */
	private boolean parseNewsData(String response, int pageNum)
	{
		// Page 1 replaces the whole list. Later pages first drop the trailing "more" row so that
		// new items follow the last real item.
		if (pageNum == 1)
		{
			mNewsModelArrayList.clear();
		}
		else
		{
			int position = mNewsModelArrayList.size();
			
			if (position != 0)
			{
				if (mNewsModelArrayList.get(position - 1).getType() == NewsModel.TYPE_MORE)
				{
					mNewsModelArrayList.remove(position - 1);
				}
			}
		}
		
		try
		{
			// Items already in the list before this page; ad positions are counted from here.
			int originalListLength = mNewsModelArrayList.size();
			JSONObject jsonObject = new JSONObject(response);
			mErrorCode = jsonObject.getInt("errorCode");
			
			if (mErrorCode == 0)
			{
				JSONArray list = jsonObject.getJSONArray("list");
				
				// An empty page returns false without advancing mPageNum or adding a "more" row,
				// so the caller reports no more data.
				if (list.length() == 0)
				{
					return false;
				}
				
				for (int i = 0; i < list.length(); i++)
				{
					JSONObject object = (JSONObject)list.opt(i);
					NewsModel newsModel = new NewsModel();
					String newsIdString = object.getString("newsId");
					String newsTitleString = object.getString("title");
					newsModel.setNewsIdString(newsIdString);
					newsModel.setSnIdString("");
					newsModel.setTitleString(newsTitleString);
					newsModel.setContentString(object.getString("content"));
					newsModel.setTimeString(object.getString("date"));
					newsModel.setVideoURLString(object.getString("videoAndriodURL"));
					
					String imageString = object.getString("image");
					
					// The image field is a JSON object in string form, or the literal text "null"
					// when there is no image.
					if (!imageString.equals("null"))
					{
						JSONObject imageJsonObject = new JSONObject(imageString);
						newsModel.setImgSrcString(imageJsonObject.getString("src"));
					}
					else
					{
						newsModel.setImgSrcString("");
					}
					
					// Opens the database once per item to look up the read flag.
					newsModel.setReaded(isReaded(newsIdString, this));
					newsModel.setType(NewsModel.TYPE_NEWS);
					mNewsModelArrayList.add(newsModel);
				}
				
				JSONArray list2 = jsonObject.getJSONArray("list2");
				
				for (int i = 0; i < list2.length(); i++)
				{
					JSONObject object = (JSONObject)list2.opt(i);
					NewsModel newsModel = new NewsModel();
					newsModel.setNewsIdString(object.getString("adId"));
					newsModel.setTitleString("");
					newsModel.setContentString("");
					newsModel.setTimeString("");
					newsModel.setVideoURLString(object.getString("linkUrl"));
					newsModel.setImgSrcString(object.getString("src"));
					newsModel.setReaded(false);
					newsModel.setType(NewsModel.TYPE_AD);
					// pos is a 1-based position within this page. Example: with 20 items already
					// in the list and 20 news added, pos 5 is inserted at index 24, the fifth item
					// of this page.
					int index = Integer.parseInt(object.getString("pos"));
					
					// 广告位置超出本页范围时放到列表末尾
					if (index > mNewsModelArrayList.size() - originalListLength)
					{
						// A position beyond this page's items is clamped to one past them.
						// Example: with 20 earlier items and 20 news items on this page, pos 50
						// becomes 21, giving index 40, the end of the list.
						index = mNewsModelArrayList.size() - originalListLength + 1;
					}
					
					// Converts the 1-based page position to an absolute list index.
					mNewsModelArrayList.add(index - 1 + originalListLength, newsModel);
				}
				
				int length = list.length();
				
				// Both halves reduce to one rule: a full page of mNumPerPage (20) news items
				// implies there may be more, so a "more" row is appended.
				if (pageNum == 1 && length == mNumPerPage || pageNum != 1 && length == mNumPerPage)
				{
					addMoreItem();
				}
				
				// Advanced only when errorCode is 0 and the page had items, so mPageNum is always
				// the next page to request.
				mPageNum++;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			mErrorCode = -1;
		}
		
		// Also returns true after a JSON error, so callers must check mErrorCode (-1 then) before
		// trusting the result.
		return true;
	}
	
	/**
	 * 将新闻插入到数据库中
	 * 
	 * @param responseString 新闻内容
	 * @param channelIdString 频道Id
	 * @param sortNum 排序方式
	 * @param context Context对象
	 */
	public static void insertNewsTitle(String responseString, String channelIdString, int sortNum, Context context)
	{
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sql = databaseHelper.getWritableDatabase();
		// Each successful response is stored as one row with offline=0; this is the cache that
		// getNewsList replays.
		sql.execSQL("INSERT INTO news_title_sztv(channel_id,news_title,sort,special,offline) VALUES(?,?,?,0,0)", new Object[]
		{ channelIdString, responseString, sortNum });
		
		if (sql.isOpen())
		{
			sql.close();
		}
	}
	
	/**
	 * 添加 加载更多 的标题栏
	 */
	private void addMoreItem()
	{
		NewsModel newsModel = new NewsModel();
		newsModel.setNewsIdString("");
		newsModel.setTitleString("");
		newsModel.setContentString("更多");
		newsModel.setTimeString("");
		newsModel.setVideoURLString("");
		newsModel.setImgSrcString("");
		newsModel.setReaded(false);
		newsModel.setType(NewsModel.TYPE_MORE);
		mNewsModelArrayList.add(newsModel);
	}
	
	/**
	 * 判断该新闻是否被阅读过
	 * 
	 * @param newsIdString 新闻Id
	 * @param context Context对象
	 * @return 该新闻是否被阅读过
	 */
	public static boolean isReaded(String newsIdString, Context context)
	{
		boolean isReaded = false;
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sql = databaseHelper.getReadableDatabase();
		Cursor cursor = sql.rawQuery("SELECT * FROM IS_READED_NEWS WHERE newsID = ?", new String[]
		{ newsIdString });
		
		// A news item counts as read when any row in IS_READED_NEWS has its id.
		if (cursor.getCount() > 0)
		{
			isReaded = true;
		}
		
		if (!cursor.isClosed())
		{
			cursor.close();
		}
		
		if (sql.isOpen())
		{
			sql.close();
		}
		
		return isReaded;
	}
	
	/**
	 * 加载新闻列表异步处理
	 */
	class GetNewsListTask extends AsyncTask<Integer[], Integer, String>
	{
		/**
		 * Created only when mNeedDialog is true in onPreExecute.
		 */
		private Dialog dialog;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			if (mNeedDialog)
			{
				dialog = ProgressDialog.show(NewNewsListAcitvity.this, "", "正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}
		
		@Override
		protected String doInBackground(Integer[]... params)
		{
			// Reads the channel id and mPageNum when the task runs, so the request targets
			// whatever page is current at that moment.
			String urlStr = mGetNewsListUrlString + mChannelIdString + "&orderType=" + Constant.NEWS_LIST_SORT_ORDER + "&requiredPage=" + mPageNum;
			String responseString = HttpConnUtil.getHttpContent(urlStr);
			return responseString;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			
			// A task cancelled by loadData leaves the list alone, so an old channel's response
			// cannot mix into the new one.
			if (!this.isCancelled())
			{
				if (mNeedDialog && dialog.isShowing())
				{
					mNeedDialog = false;
					dialog.dismiss();
				}
				
				mNewsPullToRefreshListView.onRefreshComplete();
				Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;
				// Saved before parsing, because parseNewsData increments mPageNum on success.
				int requestedPage = mPageNum;
				
				// HttpConnUtil.getHttpContent yields an empty string when the request fails.
				if ("".equals(result))
				{
					backCode = Constant.NetworkFeedback.NETWORK_FAILED;
				}
				else
				{
					// The checks run in order: a server or parse error first, then an empty list,
					// then an empty page after earlier pages.
					boolean hasData = parseNewsData(result, mPageNum);
					
					if (mErrorCode != 0)
					{
						backCode = Constant.NetworkFeedback.DATA_ERROR;
					}
					else if (mNewsModelArrayList.size() == 0)
					{
						backCode = Constant.NetworkFeedback.NO_DATA;
					}
					else if (!hasData)
					{
						backCode = Constant.NetworkFeedback.NO_MORE_DATA;
					}
				}
				
				switch (backCode)
				{
					case SUCCESS:
						// Only fully successful responses are cached, which keeps the cached rows
						// in page order for replay.
						insertNewsTitle(result, mChannelIdString, Constant.NEWS_LIST_SORT_ORDER, NewNewsListAcitvity.this);
						break;
					default:
						StaticMethod.showToastShort(NewNewsListAcitvity.this, backCode.getValue());
						break;
				}
				
				mNewsAdapter.notifyDataSetChanged();
				
				// Only a request for page 1 that loaded successfully, moving mPageNum to 2, scrolls
				// back to the top.
				if (requestedPage == 1 && mPageNum == 2 && mNewsModelArrayList.size() > 0)
				{
					mListView.setSelection(0);
				}
			}
		}
	}
	
	private void loadData(String channelIdString)
	{
		// Only a task with no progress dialog is cancelled; a task whose dialog is still showing
		// is left to finish.
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask) && !mNeedDialog)
		{
			mGetNewsListTask.cancel(true);
		}
		
		HttpConnUtil.checkNetworkConnectionState(this);
		mChannelIdString = channelIdString;
		mPageNum = 1;
		mNewsPullToRefreshListView.setVisibility(View.VISIBLE);
		mNewsPullToRefreshListView.onRefreshComplete();
		// Clearing the shared list drops the previous channel's items from every page's adapter.
		mNewsModelArrayList.clear();
		mNewsAdapter.notifyDataSetChanged();
		// Can start GetNewsListTask, which fills the list asynchronously.
		getNewsList();
		
	}
	
	Handler handler = new Handler()
	{
		
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case LOAD_PROGRESS:
					// Rebinds the shared fields to the page at showPosition; later refreshes and
					// clicks act on that page only.
					mNewsPullToRefreshListView = (PullToRefreshListView)listViews.get(showPosition).findViewById(R.id.news_list_news_list);
					mListView = mNewsPullToRefreshListView.getRefreshableView();
					
					// A new adapter over the same shared list, set on the selected page's
					// ListView.
					mNewsAdapter = new NewsAdapter(NewNewsListAcitvity.this, mNewsModelArrayList);
					mListView.setAdapter(mNewsAdapter);
					// Requires showPosition to be a valid channel index; the tab listener sets it
					// before posting this message.
					loadData(chanleList.get(showPosition).getChannelId());
					initView();
					break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	/**
	 * 初始化主体布局
	 */
	private void init()
	{
		// The list must exist before any adapter or loadData uses it.
		mNewsModelArrayList = new ArrayList<NewsModel>();
		mDatabaseHelper = new DatabaseHelper(this);
		mNewsAdapter = new NewsAdapter(this, mNewsModelArrayList);
		mDatabaseHelper = new DatabaseHelper(this);
		mMainPageButton = (Button)findViewById(R.id.news_list_top_mainpage);
		
		mMainPageButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		mInflater = LayoutInflater.from(this);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Tab width is a fifth of the screen, so five tabs fit across. Example: 1080 px wide gives
		// 216 px tabs and a 216 px cursor.
		cursorWidth = dm.widthPixels / 5;
		
		mhsv = (SyncHorizontalScrollView)findViewById(R.id.mhsv);
		rl_scroll = (RelativeLayout)findViewById(R.id.rl_scroll);
		tab_content = (RadioGroup)findViewById(R.id.tab_content);
		cursorImage = (ImageView)findViewById(R.id.cursor);
		main_iv_left = (ImageView)findViewById(R.id.main_iv_left);
		main_iv_right = (ImageView)findViewById(R.id.main_iv_right);
		vPager = (ViewPager)findViewById(R.id.vPager);
		
		ViewGroup.LayoutParams cursor_Params = cursorImage.getLayoutParams();
		cursor_Params.width = cursorWidth;
		cursorImage.setLayoutParams(cursor_Params);
		mhsv.setSomeParam(rl_scroll, main_iv_left, main_iv_right, this);
		
		// Needs at least one channel, since the first page is read unconditionally below.
		for (int i = 0; i < chanleList.size(); i++)
		{
			View view = mInflater.inflate(R.layout.rl_scroll, null);
			listViews.add(view);
		}
		
		mainAdapter = new MainAdapter(listViews);
		vPager.setAdapter(mainAdapter);
		vPager.setCurrentItem(0);
		
		//加载第一个页面
		mNewsPullToRefreshListView = (PullToRefreshListView)listViews.get(0).findViewById(R.id.news_list_news_list);
		mListView = mNewsPullToRefreshListView.getRefreshableView();
		mNewsAdapter = new NewsAdapter(this, mNewsModelArrayList);
		
		mListView.setAdapter(mNewsAdapter);
		
		// Loads channel 0 directly; showPosition stays -1 until a tab is checked through the
		// listener.
		loadData(chanleList.get(0).getChannelId());
		initView();
		
		initTabContent();
		initTabValue();
		// Checks the first tab without loading, since the tab listener is not attached yet.
		rb_pages.get(0).performClick();
		ImageView dingyuIV = (ImageView)findViewById(R.id.main_paixun_iv);
		dingyuIV.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(NewNewsListAcitvity.this, ChangeChannelActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 设置监听器
	 */
	private void setListener()
	{
		// Tab checks drive the pager, and page swipes click the matching tab, so the two stay in
		// step.
		tab_content.setOnCheckedChangeListener(tab_onCheckedChangeListener);
		vPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	private RadioGroup.OnCheckedChangeListener tab_onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
	{
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			try
			{
				// checkedId doubles as the child index because initTabContent set each button's id
				// to its position.
				if ((tab_content != null) && (tab_content.getChildCount() > 0) && (tab_content.getChildAt(checkedId) != null))
				{
					/** 游标移动 */
					TranslateAnimation tAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, ((RadioButton)tab_content.getChildAt(checkedId)).getLeft(), 0, 0);
					tAnimation.setInterpolator(new LinearInterpolator());
					tAnimation.setDuration(100);
					tAnimation.setFillAfter(true);
					cursorImage.startAnimation(tAnimation);
					vPager.setCurrentItem(checkedId);
					mCurrentCheckedRadioLeft = ((RadioButton)tab_content.getChildAt(checkedId)).getLeft();
					// From the third tab on, the row scrolls so that the chosen tab sits where tab
					// 2 sits unscrolled. Example: with 216 px tabs, tab 4 (left 864) scrolls the
					// row to 864 - 432 = 432.
					mhsv.smoothScrollTo(checkedId > 1 ? ((RadioButton)tab_content.getChildAt(checkedId)).getLeft() - ((RadioButton)tab_content.getChildAt(2)).getLeft() : 0, 0);
					// Posted rather than called directly, so the page change finishes before the
					// list is rebound.
					showPosition = checkedId;
					
					Message msg = new Message();
					msg.what = LOAD_PROGRESS;
					handler.sendMessage(msg);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * 初始化标题栏
	 */
	private void initTabContent()
	{
		for (int i = 0; i < chanleList.size(); i++)
		{
			RadioButton radioButton = (RadioButton)mInflater.inflate(R.layout.homepage_tabgroup_item, null);
			// The id equals the channel position, which the tab listener and onResume both rely
			// on.
			radioButton.setId(i);
			radioButton.setText(chanleList.get(i).getTitle());
			radioButton.setLayoutParams(new ViewGroup.LayoutParams(cursorWidth, ViewGroup.LayoutParams.FILL_PARENT));
			rb_pages.add(radioButton);
		}
	}
	
	/**
	 * 根据标题列表刷新标题栏
	 */
	private void initTabValue()
	{
		tab_content.removeAllViews();
		
		// Loops over listViews, which has one entry per channel, matching rb_pages.
		for (int i = 0; i < listViews.size(); i++)
		{
			rb_pages.get(i).setText(chanleList.get(i).getTitle());
			tab_content.addView(rb_pages.get(i));
		}
		
	}
	
	/**
	 * 获取新闻资讯频道列表
	 * 
	 * @return 新闻资讯频道列表
	 */
	private List<ChannelImpl> getChannelList()
	{
		ChannelCache cache = new ChannelCache(this);
		List<ChannelImpl> list = new ArrayList<ChannelImpl>();
		
		// Returns an empty list unless the cache flag equals 1.
		if (cache.isCache() == 1)
		{
			list = cache.queryAll();
		}
		
		return list;
	}
	
	/**
	 * 当前滚动标题项改变时
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int position)
		{
			
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
			
		}
		
		@Override
		public void onPageSelected(final int position)
		{
			// Clicking the tab routes a swipe through the same tab listener, which loads the
			// page's channel.
			if ((rb_pages != null) && (rb_pages.size() > position))
			{
				rb_pages.get(position).performClick();
			}
		}
		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		MobclickAgent.onResume(this);
		super.onResume();
		
		int checkId = tab_content.getCheckedRadioButtonId();
		// Removes and re-adds the last tab, then re-checks the button with the saved id; as above,
		// the id is used as a child index.
		tab_content.removeView(rb_pages.get(chanleList.size() - 1));
		tab_content.addView(rb_pages.get(chanleList.size() - 1));
		
		if ((tab_content != null) && (tab_content.getChildAt(checkId) != null))
		{
			((RadioButton)tab_content.getChildAt(checkId)).setChecked(true);
		}
	}
	
	/**
	 * 回退至本页面时
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only news items carry read flags; ads and the "more" row are skipped.
		for (int i = 0; i < mNewsModelArrayList.size(); i++)
		{
			NewsModel newsModel = mNewsModelArrayList.get(i);
			
			if (newsModel.getType() == NewsModel.TYPE_NEWS)
			{
				mNewsModelArrayList.get(i).setReaded(isReaded(newsModel.getNewsIdString(), this));
			}
		}
		
		mNewsAdapter.notifyDataSetChanged();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
