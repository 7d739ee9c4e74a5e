/*
 * Loads the game center home page. onCreate starts DownloadService02 and posts a request for page
 * 1, and the response is parsed into a GameCenterHomeDataEntity and bound into the pull-to-refresh
 * list. When the top picture list has entries, a header with a paging image carousel, dot
 * indicators and a title is built and passed to the list adapter. When that list is empty, the
 * first game group's list goes to a different adapter. isCancle is shared by the request callbacks
 * and a receiver for the "CANCLECONN" broadcast, which is registered in onResume and unregistered
 * in onPause.
 */
package com.dorledex.gamecenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellazo.wxntd.R;
import com.dorledex.gamecenter.adapter.GameCenter_home_lsitView_adapter;
import com.dorledex.gamecenter.adapter.GameCenter_home_lsitView_noViewPager_adapter;
import com.dorledex.gamecenter.adapter.GameCenter_home_lsitView_top_adapter;
import com.dorledex.gamecenter.downLoad.DownloadService02;
import com.dorledex.gamecenter.entity.GameCenterHomeDataEntity;
import com.dorledex.gamecenter.entity.GameCenterHomeTopGamesEntity;
import com.dorledex.gamecenter.entity.GameCenterHomeTopListEntity;
import com.dorledex.gamecenter.entity.GameCenterHomeTopPicEntity;
import com.dorledex.gamecenter.netUtils.AsyncHttpClient;
import com.dorledex.gamecenter.netUtils.LoadCacheResponseLoginouthandler;
import com.dorledex.gamecenter.netUtils.LoadDatahandler;
import com.dorledex.gamecenter.utils.AbstractActivity;
import com.dorledex.gamecenter.utils.AppUtils;
import com.dorledex.gamecenter.utils.GameCenterViewPager;
import com.dorledex.gamecenter.utils.JSONUtils;
import com.dorledex.gamecenter.widgets.GameCenterLoadingDialog;
import com.dorledex.gamecenter.widgets.GameCenter_self_listView;
import com.dorledex.gamecenter.widgets.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏中心首页
 * 
 */
public class GameCenter_home_Activity extends AbstractActivity {

	private GameCenterHomeDataEntity gamHomeDataEntity = null;
	private List<GameCenterHomeTopPicEntity> topPicList = null;

	private ImageView[] mImageViews;
	private GameCenterViewPager mViewPager = null;
	private LinearLayout mIndicator = null;
	private ImageView[] mIndicators;

	private AsyncHttpClient client = null;

	/**
	 * Set true by onStart and by the cancel broadcast, and false by success and failure. onFinish
	 * binds data only while it is false, and cancleNet passes it to cancelRequests.
	 */
	boolean isCancle = false;
	private GameCenter_self_listView mListView;
	private PullToRefreshListView pullToRefreshListView;
	private DataReceiver dataReceiver = null;
	private GameCenterLoadingDialog loadingDialog = null;

	private TextView topTextView = null;

	private View topView = null;
	private int page = 1; // 默认的加载首页
	private static final int page_size = 10;
	/**
	 * Set to page * page_size in onFinish, so 10 for the first page.
	 */
	private int ALL_COUNT = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_center_home_layout);
		setTitleAndRightBtn("游戏中心", R.drawable.game_center_home_left_btn, 0);
		loadingDialog = new GameCenterLoadingDialog(
				GameCenter_home_Activity.this, "正在加载数据");
		findViewById();
		// The service is started before the first request is posted.
		startDownloadService(); // 启动服务
		initDatas();
	}

	/**
	 * 启动下载管理服务
	 */
	private void startDownloadService() {
		Intent intent = new Intent();
		intent.setClass(GameCenter_home_Activity.this,
				DownloadService02.class);
		startService(intent);
	}

	@Override
	protected void initDatas() {
		// A new client is created per call; cancleNet cancels requests through whichever instance
		// this field holds.
		client = new AsyncHttpClient(10000, 10000);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("plat",0);
		params.put("cid", 4);
		params.put("page", page);
		params.put("page_size", 10);
		params.put("device_token", AppUtils.getOnlyTag(this));

		client.post(GameCenter_home_Activity.this, "http://gamecenter.example/home/list",
				null, params, "html/text",
				new LoadCacheResponseLoginouthandler(GameCenter_home_Activity.this,
						new LoadDatahandler() {

							@Override
							public void onStart() {
								super.onStart();

								// Marks the request as in flight and shows the loading dialog
								// until onFailure or onFinish dismisses it.
								isCancle = true;
								loadingDialog.show();

							}

							@Override
							public void onSuccess(String data) {
								super.onSuccess(data);

								// A parse failure leaves the entity null, so onFinish binds
								// nothing and only the toast is shown.
								try {
									gamHomeDataEntity = JSONUtils
											.fromJson(
													data,
													new TypeToken<GameCenterHomeDataEntity>() {
													});

								} catch (Exception e) {
									e.printStackTrace();
									gamHomeDataEntity = null;
									AppUtils.showShortToast(
											GameCenter_home_Activity.this,
											"数据解析失败");
								}

								// Clearing the flag here lets onFinish bind the parsed data.
								isCancle = false;
							}

							@Override
							public void onFailure(String error, String message) {
								super.onFailure(error, message);
								isCancle = false;
								loadingDialog.dismiss();
								AppUtils.showShortToast(
										GameCenter_home_Activity.this, message);
							}

							@Override
							public void onFinish() {
								super.onFinish();
								loadingDialog.dismiss();

								// Binding is skipped while isCancle is true. It also needs a
								// non-null entity with status 1 and non-null data. Otherwise a
								// toast shows either the no-more-data text or the server message.
								if (!isCancle) {
									ALL_COUNT = page * page_size;
									if (gamHomeDataEntity != null) {
										if (gamHomeDataEntity.getStatus() == 1) {
											if (gamHomeDataEntity.getData() != null)
											{
												bindDatas(gamHomeDataEntity);
											} else {
												AppUtils.showShortToast(
														GameCenter_home_Activity.this,
														"没有更多的数据 ...");
											}
										} else {
											AppUtils.showShortToast(
													GameCenter_home_Activity.this,
													""
															+ gamHomeDataEntity
																	.getMsg());
										}
									}
								}

								// Reset so that the next request starts without the cancel mark.
								isCancle = false;
							}
						}));

	}

	/**
	 * Chooses the adapter. If the picture list is non-empty and the games are non-null, the header
	 * adapter is used. If the picture list is empty, the first game group's non-empty list is
	 * used. If the picture list is null, no adapter is set.
	 */
	private void bindDatas(GameCenterHomeDataEntity DataEntity) {

		topPicList = DataEntity.getData().getPic();// 顶部图片

		List<GameCenterHomeTopGamesEntity> games = gamHomeDataEntity.getData()
				.getGames(); // 主列表数据

		if (topPicList != null) {
			if (topPicList.size() > 0) { // 顶部图片

				if (games != null) {
					GameCenter_home_lsitView_adapter adapter = new GameCenter_home_lsitView_adapter(
							GameCenter_home_Activity.this, addHeader(), games);

					mListView.setAdapter(adapter);
				}
			} else {
				if (games != null && games.size() > 0) {
					List<GameCenterHomeTopListEntity> list = games.get(0)
							.getList();
					if (list != null && list.size() > 0) {
						GameCenter_home_lsitView_noViewPager_adapter adapter = new GameCenter_home_lsitView_noViewPager_adapter(
								GameCenter_home_Activity.this, list);

						mListView.setAdapter(adapter);
					}

				}
			}
		} else {
			if (games != null) {
				games.size();
			}

		}

	}

	/***
	 * 取消网络请求
	 * 
	 */
	private void cancleNet() {
		client.cancelRequests(GameCenter_home_Activity.this, isCancle);

	}

	@Override
	protected void findViewById() {

		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.game_center_home_list_view);
		mListView = pullToRefreshListView.getRefreshableView();
	}

	@Override
	protected void initView() {

	}

	/**
	 * Builds one dot and one ImageView per picture; for example, three pictures give three dots
	 * with the first highlighted. It reads element 0 of topPicList, so it needs a non-empty list,
	 * which is the only case in which bindDatas calls it.
	 */
	private View addHeader() {
		LayoutInflater lf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		topView = lf.inflate(R.layout.game_center_home_list_head_layout, null);
		mViewPager = (GameCenterViewPager) topView
				.findViewById(R.id.game_center_home_index_product_images_container);
		mIndicator = (LinearLayout) topView
				.findViewById(R.id.game_center_home_index_product_images_indicator);
		topTextView = (TextView) topView
				.findViewById(R.id.game_center_home_top_recommend_title);
		mIndicators = new ImageView[topPicList.size()];

		// A single picture needs no page indicator.
		if (topPicList.size() <= 1) {
			mIndicator.setVisibility(View.GONE); // 如果只有一页则不显示
		}

		for (int i = 0; i < mIndicators.length; i++) {
			ImageView mImageView = new ImageView(this);

			// Width 0 with weight 1 makes the dots share the indicator row equally, and every dot
			// after the first gets a left margin of 5.
			LinearLayout.LayoutParams mImageParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

			if (i != 0) {
				mImageParams.leftMargin = 5;
			}
			mImageView.setLayoutParams(mImageParams);
			mIndicators[i] = mImageView;

			if (i == 0) {
				mIndicators[i]
						.setBackgroundResource(R.drawable.game_center_activities_cur);
			} else {
				mIndicators[i]
						.setBackgroundResource(R.drawable.game_center_activities_bg);
			}
			mIndicator.addView(mImageView);
		}

		mImageViews = new ImageView[topPicList.size()];
		for (int i = 0; i < mImageViews.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageViews[i] = imageView;
		}

		mViewPager.setTransitionEffect(GameCenterViewPager.TransitionEffect.CubeOut);
		mViewPager.setCurrentItem(0);

		topTextView.setText(topPicList.get(0).getTitle());

		GameCenter_home_lsitView_top_adapter topAdapter = new GameCenter_home_lsitView_top_adapter(
				GameCenter_home_Activity.this, topPicList, mViewPager,
				mImageViews);

		mViewPager.setAdapter(topAdapter);
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());

		// Returning true consumes touches when there are 0 or 1 pictures, so the carousel cannot
		// be swiped. Otherwise the pager handles them.
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (topPicList.size() == 0 || topPicList.size() == 1) {
					return true;
				} else {
					return false;
				}
			}
		});

		return topView;
	}

	/**
	 * 设置滚动小点 @param selectItemsIndex
	 * 
	 */
	private void setImageBackground(int selectItemsIndex) {
		// Highlights only the dot at the selected index and resets all the others.
		for (int i = 0; i < mIndicators.length; i++) {
			if (i == selectItemsIndex) {
				mIndicators[i]
						.setBackgroundResource(R.drawable.game_center_activities_cur);
			} else {
				mIndicators[i]
						.setBackgroundResource(R.drawable.game_center_activities_bg);
			}
		}
	}

	/**
	 * 设置对应的文本显示
	 * 
	 * @param selectItemsIndex
	 */
	private void setTextViewText(int selectItemsIndex) {
		// Shows the title of the picture at the selected page index.
		topTextView.setText(topPicList.get(selectItemsIndex).getTitle());
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the dots and the title in step with the page the user lands on.
			setImageBackground(position);
			setTextViewText(position);

		}

	}

	@Override
	protected void onResume() {

		// A new receiver is created on each resume, matching the unregister in onPause.
		dataReceiver = new DataReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("CANCLECONN");
		registerReceiver(dataReceiver, intentFilter);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		unregisterReceiver(dataReceiver);
	}

	private class DataReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("CANCLECONN")) {
				// Cancels only when the "CLICK" extra equals the cancel text. isCancle is set
				// first, so cancelRequests receives true and onFinish skips binding.
				if (intent.getStringExtra("CLICK").equals("取消")) {

					isCancle = true;
					cancleNet();
				}
			}
		}

	}

	/**
	 * For example, 4 gives true and 7 gives false.
	 */
	private boolean isJO(int num) { // 判断是否为偶数
		return num % 2 == 0 ? true : false;
	}

	/**
	 * For n items in the first game group: with tag 1, an even n gives n + 1 and an odd n gives n
	 * / 2 + 2; for any other tag, an even n gives n and an odd n gives n / 2 + 1. The division is
	 * integer division before Math.round, so n = 7 gives 5 for tag 1 and 4 otherwise.
	 */
	private int count(int tag, List<GameCenterHomeTopGamesEntity> games) {
		return tag == 1 ? (isJO(games.get(0).getList().size()) ? games.get(0)
				.getList().size() + 1
				: Math.round(games.get(0).getList().size() / 2) + 2)
				: (isJO(games.get(0).getList().size()) ? games.get(0).getList()
						.size() : Math.round(games.get(0).getList().size() / 2) + 1);
	}

	@Override
	protected void rightBtnAction() {

	}

}
