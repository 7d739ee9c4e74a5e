/*
 * Shows a swipeable pager of news articles, starting at the article whose id arrives in the
 * launching Intent along with a title, channel name and the full article list. Each page shown is
 * recorded with the current day in the IS_READED_NEWS table. A shared font size level in Constant
 * drives the page style through JavaScript and is saved to preferences, while the right title
 * button toggles a toolbar for font size and sharing. Download results from the adapter come back
 * to the user through the handler.
 */
package com.ellazo.wxntd.bianmin;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;
import com.ellazo.wxntd.news.adpater.NewsContentAdapter;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.share.um.UMShareUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 新闻详细内容
 */
public class BmContentActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Not read within this class.
	 */
	public final String GET_NEWS_CONTENT_URL = Constant.BIANMING_NEWS_URL + "news/Clientview/";
	
	private String mChannelName;
	private int mId;  //当前新闻在列表中的位置
	private String mNewsId;  //新闻id
	private String mNewsTitleString; //新闻标题
	private DatabaseHelper mDatabaseHelper;
	private SQLiteDatabase mSql;
	
	private ArrayList<NewsModel> mNewsModelArrayList;
	private NewsContentAdapter mNewsContentAdapter;
	private ViewPager mViewPager;
	//contentLayout and its components
	private LinearLayout mToolLayout;  //滑动工具条
	private ImageView mFontSmallImageView, mFontBigImageView, mShareImageView;  //分享,文字放大缩小按钮
	
	//handler to feedback download results to user
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 2:
					StaticMethod.showToast(BmContentActivity.this, "下载成功");
					break;
				case 3:
					StaticMethod.showToast(BmContentActivity.this, "下载失败");
					break;
				case 4:
					StaticMethod.showToast(BmContentActivity.this, "文件已存在");
					break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before findView looks up its views.
		setInitLayout(R.layout.water_news_content);
		setRightBtnBacground(getResources().getDrawable(R.drawable.news_fontsizesetting_menu));
		findView();
		initView();
		// Runs after initView, so the id stored is the one resolved from the list rather than the
		// raw Intent extra.
		insertReadedNews();  //先存一下以新闻Id和日期存
	}

	private void findView() {
		mViewPager = (ViewPager) findViewById(R.id.water_news_content_viewpager);
		mToolLayout = (LinearLayout) findViewById(R.id.water_news_content_tools);
		mFontSmallImageView = (ImageView) findViewById(R.id.content_zoom_small);
		mFontBigImageView = (ImageView) findViewById(R.id.content_zoom_big);
		mShareImageView = (ImageView) findViewById(R.id.content_share);
		// Created here so insertReadedNews can open the database for each page shown.
		mDatabaseHelper = new DatabaseHelper(this);
		getRightBtn().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			if (mToolLayout.isShown()) {
					mToolLayout.setVisibility(View.GONE);
				} else {
					mToolLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	private void initView() {
		//get info from Intent and set the first view
		Intent intent = getIntent();
		mNewsId = intent.getStringExtra("newsId");
		mNewsTitleString = intent.getStringExtra("newsTitle");
		mChannelName = intent.getStringExtra("channelName");
		mNewsModelArrayList = (ArrayList<NewsModel>) intent.getSerializableExtra("NewsModelArrayList");
		setTitle(mChannelName);
		
		// set onclicklistener oneach button
		mFontSmallImageView.setOnClickListener(this);
		mFontBigImageView.setOnClickListener(this);
		mShareImageView.setOnClickListener(this);
		
		// get the current position
		mId = this.getPosition(mNewsId, mNewsModelArrayList);
		
		// set adapter and listener for viewPager
		mViewPager.setVisibility(View.VISIBLE);
		mNewsContentAdapter = new NewsContentAdapter(this, mNewsModelArrayList, mHandler);
		mViewPager.setAdapter(mNewsContentAdapter);
		mViewPager.setCurrentItem(mId);
		// The page's web view may not exist yet, so the style script is skipped, but the button
		// state and saved preference are still applied.
		setFontSize();
		// Reads the id back from the list because getPosition falls back to the last index when
		// the Intent id is absent, so mNewsId always matches the page on screen.
		mNewsId = mNewsModelArrayList.get(mId).getNewsIdString();
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// mId must follow the page so setFontSize, the edge toasts and buttonBackEvent act
				// on the visible article.
				mId = position;
				mNewsId = mNewsModelArrayList.get(position).getNewsIdString();
				mNewsTitleString = mNewsModelArrayList.get(position).getTitleString();
				setFontSize(); 
				insertReadedNews();
			}

			@Override		
			public void onPageScrolled(int position, float positionOffset, final int positionOffsetPixels) {
				//Nothing to do here
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// With a single article both toasts show, since index 0 is also the last.
				if(mId == 0 && state == ViewPager.SCROLL_STATE_IDLE) {
					Toast notLatestToast = Toast.makeText(BmContentActivity.this, "这是第一篇", Toast.LENGTH_SHORT);
					notLatestToast.setGravity(Gravity.CENTER, 0, 0);
					notLatestToast.show();
				}
				if(mId == mNewsModelArrayList.size() - 1 && state == ViewPager.SCROLL_STATE_IDLE) {
					Toast notOldestToast = Toast.makeText(BmContentActivity.this, "这是最后一篇", Toast.LENGTH_SHORT);
					notOldestToast.setGravity(Gravity.CENTER, 0, 0);
					notOldestToast.show();
				}
			}
		});
	}

	/** return newsId's position in newsModelArrayList, or the last position if it is not found
	 */
	private int getPosition(String newsId, ArrayList<NewsModel> newsModelArrayList) {
		int result = 0;
		// Every pass overwrites result, so a missed id leaves the final index; an empty list
		// leaves 0.
		for(int i = 0; i < newsModelArrayList.size(); i++){
			result = i;
			if(newsId.equals(newsModelArrayList.get(i).getNewsIdString())){
				break;
			}
		}
		return result;
	}
	
	/**
	 * set font size of news in webview
	 */
	private void setFontSize() {
		if(mNewsContentAdapter.getWebView(mId) != null){
			// Swaps the class on the element with id contid to one named from FONT_SIZE at the
			// current level, so the page restyles without reloading.
			mNewsContentAdapter.getWebView(mId).loadUrl("javascript:document.getElementById('contid').className='news" + Constant.FONT_SIZE[Constant.NEWS_CONTENT_FONT_SIZE] + "'");
		}
		// Listeners are detached at levels 0 and 4 to keep the level within 0 to 4. For example,
		// from level 1 a small click gives 0, shows the minimum toast and detaches the small
		// button; a big click then gives 1 and reattaches it. Level 3 likewise reattaches the big
		// button when stepping down from 4.
		switch(Constant.NEWS_CONTENT_FONT_SIZE){
		case 0:
			StaticMethod.showToast(BmContentActivity.this, "字体已经最小");
			mFontSmallImageView.setOnClickListener(null);
			break;
		case 1:
			mFontSmallImageView.setOnClickListener(this);
			break;
		case 3:
			mFontBigImageView.setOnClickListener(this);
			break;
		case 4:
			StaticMethod.showToast(BmContentActivity.this, "字体已经最大");
			mFontBigImageView.setOnClickListener(null);
		default:break;
		}
		// The level is persisted under newsContentFontSize on every change.
		SharedPreferences sharedPreferences = StaticMethod.getSharedPreferences(BmContentActivity.this);
		Editor editor = sharedPreferences.edit();
		editor.putInt("newsContentFontSize", Constant.NEWS_CONTENT_FONT_SIZE);
		editor.commit();
	}

	// prepare the articleId and the date to store.
	private void insertReadedNews() {
		mSql = mDatabaseHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		// String.valueOf turns a null id into the text null rather than failing.
		values.put("newsID", new StringBuilder(String.valueOf(mNewsId)).toString());
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();
		// The day is formatted as eight digits, year then month then day, and stored as a number,
		// so later days compare greater.
		values.put("date", Integer.parseInt(format.format(calendar.getTime())));
		// A row is added on each call, so the same article viewed again adds another row.
		mSql.insert("IS_READED_NEWS", null, values);
		if(mSql.isOpen()) mSql.close();
	}
	
	/** step back in the current page's web history, or clear its cache and finish
	 */
	private void buttonBackEvent() {
		// Acts only when the network check returns false; otherwise nothing happens.
		if(!HttpConnUtil.checkNetworkConnectionState(BmContentActivity.this)){
			if(mNewsContentAdapter.getWebView(mId).canGoBack()){
				mNewsContentAdapter.getWebView(mId).goBack();
			}else{
				// Clears the cache before finishing when there is no history left to go back
				// through.
				mNewsContentAdapter.getWebView(mId).clearCache(true);
				finish();
			}
		}
	}

	public void onClick(View view) {
		int id = view.getId();
		// Any toolbar click hides the toolbar first.
		mToolLayout.setVisibility(View.GONE);
		switch(id) {
			case R.id.content_zoom_small:
				// The level changes before setFontSize, which reads it from Constant to restyle,
				// update the buttons and save.
				Constant.NEWS_CONTENT_FONT_SIZE--;
				setFontSize();
				break;
			case R.id.content_zoom_big:
				Constant.NEWS_CONTENT_FONT_SIZE++;
				setFontSize();
				break;
			case R.id.content_share: // 分享按钮
				// The article link is built from Constant.IP plus share/news/show/id/, the id and
				// .html, and also sits in the share text after the title in angle quotes.
				UMShareUtil.getInstance().share("《" + mNewsTitleString + "》 ", BmContentActivity.this, Constant.IP + "share/news/show/id/"
						+ mNewsId + ".html", "《" + mNewsTitleString + "》 " + Constant.IP
						+ "share/news/show/id/" + mNewsId + ".html" + "来自示例传媒掌上客户端（免费下载）" + "http://news.example/");
				break;
			default:break;
		}
	}
}
