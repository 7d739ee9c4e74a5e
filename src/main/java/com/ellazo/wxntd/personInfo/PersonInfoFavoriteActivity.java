/*
 * Shows the user's favorites in three tabs (plain articles, picture sets and videos), each with
 * its own list, adapter and view, all filled from the local SQLite database. onCreate binds the
 * views, wires the listeners, then loads each list: plain items come from news_context_sztv rows
 * with favorite=1, and picture and video items come from JSON stored in NEWS_STORE under TYPE 0 or
 * 1. The tab buttons set currentTab and call showTab to swap which view is visible. Tapping an
 * item opens its detail screen for a result, and a RESULT_OK reply reloads only that tab's list.
 * Long-pressing a plain item deletes its favorite row after a confirmation dialog.
 */
package com.ellazo.wxntd.personInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.NewsContentActivity;
import com.ellazo.wxntd.news.NewsImageNewsDetailActivity;
import com.ellazo.wxntd.news.adpater.ImageNewsAdapter;
import com.ellazo.wxntd.news.model.ImageNewsListItemModel;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.news.viedo.VideoNewsAdapter;
import com.ellazo.wxntd.news.viedo.VideoNewsDetailsActivity;
import com.ellazo.wxntd.news.viedo.VideoNewsModel;
import com.ellazo.wxntd.personInfo.adapter.PersonInfoFavoriteAdapter;
import com.ellazo.wxntd.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoFavoriteActivity extends Activity implements
		OnClickListener, OnItemClickListener {

	/**
	 * 日志标签
	 */
	private final String TAG = PersonInfoFavoriteActivity.class
			.getSimpleName();

	/**
	 * 数据源列表
	 */
	private ArrayList<NewsModel> mNewsModelList;
	/**
	 * The list and adapter pairs share one list instance each, so refilling the list and calling
	 * notifyDataSetChanged is enough to redraw the view.
	 */
	private PersonInfoFavoriteAdapter mNormalNewsAdapter;
	private List<ImageNewsListItemModel> mImageNewsListItemModelList;
	private ImageNewsAdapter mImageNewsAdapter;
	private ArrayList<VideoNewsModel> mVideoNewsModelList;
	private VideoNewsAdapter mVideoNewsAdapter;

	/**
	 * 控件定义
	 */
	private ListView mNormalNewsListView;
	/**
	 * Picture favorites use a grid; the other two tabs use lists.
	 */
	private GridView mPicNewsGridView;
	private ListView mVideoNewsListView;

	private Button mNormalNewsButton;
	private Button mPicNewsButton;
	private Button mVideoNewsButton;

	/**
	 * Underline markers under the three tab buttons; showTab keeps exactly one of them visible.
	 */
	private View viewLineOne = null;
	private View viewLineTwo = null;
	private View viewLineThree = null;

	/**
	 * 字体相关定义
	 */
	private int BUTTON_ON;
	private int BUTTON_OFF;

	/**
	 * 分类常量定义
	 */
	private final int CURRENT_TAB_NORMAL = 0;
	/**
	 * Values held in currentTab and matched by showTab; no other values are assigned in this
	 * class.
	 */
	private final int CURRENT_TAB_PIC = 1;
	private final int CURRENT_TAB_VIDEO = 2;

	/**
	 * 当前显示的频道tab
	 */
	private int currentTab = CURRENT_TAB_NORMAL;

	/**
	 * 返回结果请求标识
	 */
	private final int START_NORMAL_NEWS = 0;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to decide
	 * which list to reload.
	 */
	private final int START_PIC_NEWS = 1;
	private final int START_VIDEO_NEWS = 2;

	/**
	 * 数据库操作定义
	 */
	private DatabaseHelper databaseHelper;
	/**
	 * Reassigned by each list loader, which closes it before returning, so it is not held open
	 * between loads.
	 */
	private SQLiteDatabase sql;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.person_info_favourite);

		// Order matters: initView uses the buttons and lists found by findView, and creates the
		// lists and adapters that the three loaders then fill. showTab is not called here, so the
		// first look of the tabs comes from the layout until a tab button is pressed.
		findView();
		initView();
		initNormalNewsList();
		initPicNewsList();
		initVideoNewsList();

	}

	@Override
	public void onResume() {
		// Reports the resume to MobclickAgent; it is paired with the onPause call below.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 
	 * @功能描述：控件定义
	 * 
	 */
	private void findView() {
		Button mBackButton;

		// The back button is kept local because it only needs a click listener, handled in
		// onClick.
		mBackButton = (Button) findViewById(R.id.person_info_favourite_top_back);

		mNormalNewsListView = (ListView) findViewById(R.id.person_info_favourite_normal_list);
		mPicNewsGridView = (GridView) findViewById(R.id.person_info_favourite_pic_grid_view);
		mVideoNewsListView = (ListView) findViewById(R.id.person_info_favourite_video_list);

		viewLineOne = findViewById(R.id.person_info_favourite_tab_line_one);
		viewLineTwo = findViewById(R.id.person_info_favourite_tab_line_two);
		viewLineThree = findViewById(R.id.person_info_favourite_tab_line_three);

		mBackButton.setOnClickListener(this);

		mNormalNewsButton = (Button) findViewById(R.id.person_info_favourite_tab_normal);
		mPicNewsButton = (Button) findViewById(R.id.person_info_favourite_tab_pic);
		mVideoNewsButton = (Button) findViewById(R.id.person_info_favourite_tab_video);

		// 获取字体颜色
		BUTTON_ON = getResources().getColor(R.color.cursor);
		BUTTON_OFF = getResources().getColor(R.color.live_bottom_gray);
	}

	/**
	 * 
	 * @功能描述：页面其他设置
	 * 
	 */
	private void initView() {
		mNormalNewsButton.setOnClickListener(this);
		mPicNewsButton.setOnClickListener(this);
		mVideoNewsButton.setOnClickListener(this);

		mNormalNewsListView.setOnItemClickListener(this);
		// Only the plain list supports long-press delete; the picture and video tabs have no
		// delete path here.
		mNormalNewsListView.setOnItemLongClickListener(new OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int index, long arg3) {
				 AlertDialog.Builder alert = new AlertDialog.Builder(PersonInfoFavoriteActivity.this);  
			        alert.setTitle("提示");  
			        alert.setMessage("确定要删除此条收藏吗?");  
			        alert.setPositiveButton("确定",  
			                new DialogInterface.OnClickListener() {  
			                    public void onClick(DialogInterface dialog,  
			                            int whichButton) {  
			                    	System.out.println(index);
			                    	// Opens its own database handle, separate from the sql field,
			                    	// and closes it after the delete.
			                    	DatabaseHelper databaseHelper = new DatabaseHelper(PersonInfoFavoriteActivity.this);
			              		    SQLiteDatabase sql = databaseHelper.getReadableDatabase();
			              		  // Deletes only the favorite row whose news_id matches the
			              		  // pressed item; for example, id "42" builds "DELETE FROM
			              		  // news_context_sztv WHERE news_id=42 AND favorite=1".
			              		  String insertSqlString = "DELETE FROM news_context_sztv WHERE news_id="+mNewsModelList.get(index).getNewsIdString()+" AND favorite=1";
				              		    
				              		    sql.execSQL(insertSqlString);
				              		    if(sql.isOpen()){
				            				sql.close();
				            			}
				              		    // Removes the same position from the in-memory list, so
				              		    // the view matches the table without a re-query; index is
				              		    // the position captured when the long press happened.
				              		    mNewsModelList.remove(index);
				              		 mNormalNewsAdapter.notifyDataSetChanged();
			                    }  
			                });  
			  
			        alert.setNegativeButton("取消",  
			                new DialogInterface.OnClickListener() {  
			                    public void onClick(DialogInterface dialog,  
			                            int whichButton) {  
			                        dialog.dismiss();  
			                    }  
			                });  
			        alert.show();  
				// Returning true marks the long press as handled, so a plain click is not also
				// delivered for it.
				return true;
			}});
		// This activity handles item clicks for all three views and tells them apart by parent id
		// in onItemClick.
		mPicNewsGridView.setOnItemClickListener(this);
		mVideoNewsListView.setOnItemClickListener(this);

		// Each list is created once here; the loaders clear and refill it rather than replacing
		// it, which keeps the adapters attached.
		mNewsModelList = new ArrayList<NewsModel>();
		mNormalNewsAdapter = new PersonInfoFavoriteAdapter(this, mNewsModelList);
		mNormalNewsListView.setAdapter(mNormalNewsAdapter);

		mImageNewsListItemModelList = new ArrayList<ImageNewsListItemModel>();
		mImageNewsAdapter = new ImageNewsAdapter(this,
				mImageNewsListItemModelList);
		mPicNewsGridView.setAdapter(mImageNewsAdapter);
		
		mVideoNewsModelList = new ArrayList<VideoNewsModel>();
		mVideoNewsAdapter = new VideoNewsAdapter(this, mVideoNewsModelList);
		mVideoNewsListView.setAdapter(mVideoNewsAdapter);
		
	}

	/**
	 * 
	 * @功能描述：初始化普通新闻列表
	 * 
	 */
	private void initNormalNewsList() {
		String sqlString;

		// Cleared first so a reload after returning from a detail screen does not add duplicate
		// rows.
		mNewsModelList.clear();
		databaseHelper = new DatabaseHelper(PersonInfoFavoriteActivity.this);
		sql = databaseHelper.getReadableDatabase();

		// Newest favorites first, by descending _id.
		sqlString = "SELECT news_id, news_title FROM news_context_sztv WHERE favorite=1 order by _id DESC";
		Cursor cursor = sql.rawQuery(sqlString, null);
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				NewsModel newsModel = new NewsModel();
				// news_id is read as an int and turned into text, so 42 becomes "42"; the sn id is
				// left empty for every favorite.
				newsModel.setNewsIdString(cursor.getInt(0) + "");
				newsModel.setTitleString(cursor.getString(1));
				newsModel.setSnIdString("");

				mNewsModelList.add(newsModel);
			}
		}
		// The cursor is closed before the database it came from.
		if (!cursor.isClosed()) {
			cursor.close();
		}

		if (sql.isOpen()) {
			sql.close();
		}

		mNormalNewsAdapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * @功能描述：初始化组图列表
	 * 
	 */
	private void initPicNewsList() {
		String sqlString;

		// Same clear, query, close and notify pattern as the plain list, but each row is a JSON
		// record.
		mImageNewsListItemModelList.clear();
		databaseHelper = new DatabaseHelper(PersonInfoFavoriteActivity.this);
		sql = databaseHelper.getReadableDatabase();

		// TYPE=0 selects picture-set records; the video loader uses TYPE=1 on the same table.
		sqlString = "SELECT NEWS_DATA FROM NEWS_STORE WHERE TYPE=0 order by _id DESC";
		Cursor cursor = sql.rawQuery(sqlString, null);
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				Gson gson = new Gson();
				// Each NEWS_DATA column holds one JSON object that Gson maps onto the model's
				// fields.
				ImageNewsListItemModel imageNewsListItemModel = gson.fromJson(
						cursor.getString(0), ImageNewsListItemModel.class);
				mImageNewsListItemModelList.add(imageNewsListItemModel);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}

		if (sql.isOpen()) {
			sql.close();
		}

		mImageNewsAdapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * @功能描述：初始化视频新闻列表
	 * 
	 */
	private void initVideoNewsList() {
		String sqlString;

		mVideoNewsModelList.clear();
		databaseHelper = new DatabaseHelper(PersonInfoFavoriteActivity.this);
		sql = databaseHelper.getReadableDatabase();

		// TYPE=1 rows hold video records in the same JSON column.
		sqlString = "SELECT NEWS_DATA FROM NEWS_STORE WHERE TYPE=1 order by _id DESC";
		Cursor cursor = sql.rawQuery(sqlString, null);
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				Gson gson = new Gson();
				// The parsed model is later passed whole to the video detail screen.
				VideoNewsModel videoNewsModel = gson.fromJson(cursor.getString(0), VideoNewsModel.class);
				mVideoNewsModelList.add(videoNewsModel);
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}

		if (sql.isOpen()) {
			sql.close();
		}
		mVideoNewsAdapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * @功能描述：tab状态处理
	 * 
	 */
	private void showTab() {
		// Each case sets all three buttons, views and underline markers, so switching from any tab
		// leaves exactly one of each marked active.
		switch (currentTab) {
		case CURRENT_TAB_NORMAL:
			mNormalNewsButton.setTextColor(BUTTON_ON);
			mNormalNewsListView.setVisibility(View.VISIBLE);
			mPicNewsButton.setTextColor(BUTTON_OFF);
			mVideoNewsButton.setTextColor(BUTTON_OFF);

			mNormalNewsListView.setVisibility(View.VISIBLE);
			mPicNewsGridView.setVisibility(View.INVISIBLE);
			mVideoNewsListView.setVisibility(View.INVISIBLE);
			viewLineOne.setVisibility(View.VISIBLE);
			viewLineTwo.setVisibility(View.INVISIBLE);
			viewLineThree.setVisibility(View.INVISIBLE);

			break;
		case CURRENT_TAB_PIC:
			mNormalNewsButton.setTextColor(BUTTON_OFF);
			mNormalNewsListView.setVisibility(View.INVISIBLE);
			mPicNewsButton.setTextColor(BUTTON_ON);
			mVideoNewsButton.setTextColor(BUTTON_OFF);

			mNormalNewsListView.setVisibility(View.INVISIBLE);
			mPicNewsGridView.setVisibility(View.VISIBLE);
			mVideoNewsListView.setVisibility(View.INVISIBLE);
			viewLineTwo.setVisibility(View.VISIBLE);
			viewLineOne.setVisibility(View.INVISIBLE);
			viewLineThree.setVisibility(View.INVISIBLE);

			break;
		case CURRENT_TAB_VIDEO:
			mNormalNewsButton.setTextColor(BUTTON_OFF);
			mNormalNewsListView.setVisibility(View.INVISIBLE);
			mPicNewsButton.setTextColor(BUTTON_OFF);
			mVideoNewsButton.setTextColor(BUTTON_ON);

			mNormalNewsListView.setVisibility(View.INVISIBLE);
			mPicNewsGridView.setVisibility(View.INVISIBLE);
			mVideoNewsListView.setVisibility(View.VISIBLE);
			viewLineOne.setVisibility(View.INVISIBLE);
			viewLineTwo.setVisibility(View.INVISIBLE);
			viewLineThree.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; back closes the screen, and each tab button sets
		// currentTab before redrawing.
		switch (v.getId()) {
		case R.id.person_info_favourite_top_back:
			finish();
			break;

		case R.id.person_info_favourite_tab_normal:
			currentTab = CURRENT_TAB_NORMAL;
			showTab();
			break;

		case R.id.person_info_favourite_tab_pic:
			currentTab = CURRENT_TAB_PIC;
			showTab();
			break;

		case R.id.person_info_favourite_tab_video:
			currentTab = CURRENT_TAB_VIDEO;
			showTab();
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 跳转
		Intent intent = new Intent();
		// position indexes the list behind whichever view was tapped, so each case reads from its
		// own list.
		switch (parent.getId()) {
		case R.id.person_info_favourite_normal_list:
			NewsModel newsModel = mNewsModelList.get(position);

			intent.setClass(this, NewsContentActivity.class);

			intent.putExtra("newsId", newsModel.getNewsIdString());
			intent.putExtra("newsTitle", newsModel.getTitleString());
			intent.putExtra("channelName", "我的收藏");
			// Passes the whole favorites list along with the tapped item's id and title;
			// channelName labels the source as the favorites screen.
			intent.putExtra("NewsModelArrayList", mNewsModelList);

			startActivityForResult(intent, START_NORMAL_NEWS);
			break;

		case R.id.person_info_favourite_pic_grid_view:
			intent.setClass(this, NewsImageNewsDetailActivity.class);
			// The picture detail screen receives the complete parsed model instead of an id.
			intent.putExtra("ImageNewsListItemModel",
					mImageNewsListItemModelList.get(position));
			startActivityForResult(intent, START_PIC_NEWS);
			break;

		case R.id.person_info_favourite_video_list:
			intent.setClass(this, VideoNewsDetailsActivity.class);
			intent.putExtra("model", mVideoNewsModelList.get(position));
			// The video detail screen gets both the model and its id as separate extras.
			intent.putExtra("newsId", mVideoNewsModelList.get(position).getId());
			startActivityForResult(intent, START_VIDEO_NEWS);
			
			break;

		default:
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, requestCode + "");
		Log.i(TAG, resultCode + "");

		// Only a RESULT_OK reply triggers a reload; any other result leaves the lists as they
		// were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			// Re-queries the plain favorites table, so the list reflects whatever the detail
			// screen changed.
			case START_NORMAL_NEWS:
				// 刷新列表中的阅读状态
				initNormalNewsList();

				break;

			case START_PIC_NEWS:
				// Picture and video replies re-read their JSON records from NEWS_STORE the same
				// way.
				initPicNewsList();
				break;

			case START_VIDEO_NEWS:
				initVideoNewsList();
				break;

			default:
				break;

			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
