/*
 * Shows the game management screen with an update tab and a downloaded tab, and polls download
 * progress every 500 ms to rebuild cached download records and reload the download list. onCreate
 * creates the DownloadManager02, registers a receiver, opens a cursor sorted by total size, then
 * calls findViewById and initView in that order. initView creates the caches and adapter, attaches
 * an observer to the cursor and starts the polling runnable, which onDestroy removes. Each poll
 * runs getDownDatas and then the adapter's reQuery. The TAG field, set by onClick, decides whether
 * a poll may hide the empty-state view.
 */
package com.dorledex.gamecenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ellazo.wxntd.R;
import com.dorledex.gamecenter.adapter.GameCenter_down_listView_adapter01;
import com.dorledex.gamecenter.cache.GameCenterDownIfoCache;
import com.dorledex.gamecenter.cache.Game_Center_DownStus_CACHE;
import com.dorledex.gamecenter.cache.Game_Center_Downs_Cache;
import com.dorledex.gamecenter.cache.Game_Center_Downs_stus;
import com.dorledex.gamecenter.cache.Game_Center_Save_DownID_Cache;
import com.dorledex.gamecenter.downLoad.DownloadManager02;
import com.dorledex.gamecenter.entity.DownStusCacheEntity;
import com.dorledex.gamecenter.entity.GameCenterDownInfoEntity;
import com.dorledex.gamecenter.entity.GameCenterSaveDownIdEntity;
import com.dorledex.gamecenter.utils.AbstractActivity;
import com.dorledex.gamecenter.utils.LogUtill;

import java.util.List;

/**
 * 我的游戏页面
 */
public class GameCenter_game_Activity extends AbstractActivity implements
		View.OnClickListener {

	private LinearLayout updateChickRl = null; // 点击更新
	private LinearLayout updateRl = null;
	private LinearLayout downInstalRl = null;
	private LinearLayout downInstalChickRl = null;

	private ListView upListView = null; // 更新列表视图
	private ListView downListView = null;// 已下载列表视图

	private Game_Center_Downs_Cache downs_Cache = null;
	private Game_Center_Downs_stus stus_down_cache = null;
	private Game_Center_DownStus_CACHE downStus_CACHE = null;
	private Game_Center_Save_DownID_Cache downID_Cache = null;// 保存下载id的缓存
	private GameCenterDownIfoCache downInfoCache = null;

	private Context context = null;
	Cursor cursor = null;

	private GameCenter_down_listView_adapter01 dowAdapter = null;

	private LinearLayout no_update_ll = null;

	/**
	 * Selected tab: -1 before any click, 1 for the update tab, 2 for the downloaded tab;
	 * getDownDatas hides no_update_ll only when it is 2.
	 */
	private int TAG = -1;

	private BroadcastReceiver mReceiver;

	DownloadManager02 mDownloadManager;

	/**
	 * Registered on the managed cursor in initView, but its onChange is empty, so the list is
	 * refreshed only by the polling runnable.
	 */
	DowntObserver downObserver = new DowntObserver();

	/**
	 * 下载内容变化的监听
	 */
	private class DowntObserver extends ContentObserver {

		public DowntObserver() {
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
		}

	}

	private Handler handler = new Handler();
	/**
	 * Reposts itself after each run, giving a 500 ms loop that lasts until onDestroy removes it;
	 * the handler is created with the activity, so bindDate runs on the main thread.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			bindDate();
			handler.postDelayed(this, 500); // 每隔0.5s执行
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_center_game_layout);

		// The same manager serves the initial cursor, the per-id lookups in queryDownloadStatus
		// and the list adapter.
		mDownloadManager = new DownloadManager02(getContentResolver(),
				getPackageName());

		setTitleAndRightBtn("游戏管理", R.drawable.game_center_home_left_btn, 0);

		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};

		context = GameCenter_game_Activity.this;

		// Paired with unregisterReceiver in onDestroy; the receiver's onReceive is empty.
		registerReceiver(mReceiver, new IntentFilter(
				"android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED"));

		mDownloadManager.setAccessAllDownloads(true);

		DownloadManager02.Query baseQuery = new DownloadManager02.Query()
				.setOnlyIncludeVisibleInDownloadsUi(true);

		// 按文件总大小降序排列
		cursor = mDownloadManager.query(baseQuery.orderBy(DownloadManager02.COLUMN_TOTAL_SIZE_BYTES, DownloadManager02.Query.ORDER_DESCENDING));

		// Only a non-null cursor is handed to the activity to manage, and initView applies the
		// same check before attaching the observer.
		if (cursor != null) {
			startManagingCursor(cursor);
		}

		// Must precede initView, which sets the adapter on downListView, a view looked up here.
		findViewById();
		initView();
	}

	@Override
	protected void onDestroy() {
		LogUtill.e("GameCenter_game_Activity--->销毁");

		if (runnable != null) {
			handler.removeCallbacks(runnable); // 停止
		}

		unregisterReceiver(mReceiver);
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		LogUtill.e("GameCenter_game_Activity--->恢复");
		super.onResume();
	}

	@Override
	protected void onStop() {
		LogUtill.e("GameCenter_game_Activity--->停止");
		super.onStop();
	}

	@Override
	protected void onPause() {
		LogUtill.e("GameCenter_game_Activity--->暂停");
		super.onPause();
	}

	@Override
	protected void findViewById() {
		updateChickRl = (LinearLayout) findViewById(R.id.game_center_update_chickll);
		updateRl = (LinearLayout) findViewById(R.id.game_center_update_cll);
		updateRl.setOnClickListener(this);
		downInstalRl = (LinearLayout) findViewById(R.id.game_center_download_ll);
		downInstalRl.setOnClickListener(this);
		downInstalChickRl = (LinearLayout) findViewById(R.id.game_center_download_chick_ll);

		upListView = (ListView) findViewById(R.id.game_center_up_listview);
		downListView = (ListView) findViewById(R.id.game_center_download_listview);
		// The downloaded list starts hidden; clicking the downloaded tab shows it.
		downListView.setVisibility(View.GONE);

		no_update_ll = (LinearLayout) findViewById(R.id.game_center_no_update_ll);

	}

	@Override
	protected void initView() {
		downs_Cache = new Game_Center_Downs_Cache(context);
		stus_down_cache = new Game_Center_Downs_stus(context);
		downStus_CACHE = new Game_Center_DownStus_CACHE(context);
		downID_Cache = new Game_Center_Save_DownID_Cache(context);
		downInfoCache = new GameCenterDownIfoCache(context);

		// Created with no cursor; its rows come from reQuery, which each poll calls.
		dowAdapter = new GameCenter_down_listView_adapter01(context, null,
				mDownloadManager);

		downListView.setAdapter(dowAdapter);

		/**
		 * 加入监听
		 */
		if (cursor != null) {
			cursor.registerContentObserver(downObserver);
		}
		// Removing any pending post first means a repeated initView call leaves only one loop
		// running.
		if (runnable != null) {
			handler.removeCallbacks(runnable); // 停止刷新
			handler.postDelayed(runnable, 500); // 每隔0.5s执行
		}
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void rightBtnAction() {

	}

	private void bindDate() {

		getDownDatas();

		dowAdapter.reQuery(); // 刷新列表
	}

	/**
	 * Works only when downID_Cache.isAllCache returns 1. For each saved download id whose game
	 * name is in stus_down_cache, it combines the id record, the cached byte counts, the cached
	 * file name if present, and the cached status text into one entity.
	 */
	private void getDownDatas() {

		if (downID_Cache.isAllCache() == 1) {

			List<GameCenterSaveDownIdEntity> list = downID_Cache.queryDatas();

			for (int i = 0; i < list.size(); i++) {

				GameCenterDownInfoEntity downInfoData = new GameCenterDownInfoEntity(); // 最终列表数据

				if (stus_down_cache.isCache(list.get(i).getGameName()) == 1) {
					DownStusCacheEntity stusData = stus_down_cache.queryByName(list
							.get(i).getGameName()); // 根据游戏名字查询下载信息

					// 判断游戏链接是否缓存
					if (downs_Cache.isCache(list.get(i).getGameId()) == 1) {
						String fileName = downs_Cache.getFileNameByGameId(list
								.get(i).getGameId());
						
						downInfoData.setFileName(fileName);
					}

					long mTotalCurrent = stusData.getmTotalCurrent();
					long mTotalTotal = stusData.getmTotalTotal();

					String stus = downStus_CACHE.querrStusById(list.get(i)
							.getGameId());

					downInfoData.setDownId(list.get(i).getDownId());
					downInfoData.setGameID(list.get(i).getGameId());
					downInfoData.setGameName(list.get(i).getGameName());

					downInfoData.setmTotalCurrent(mTotalCurrent);
					downInfoData.setmTotalTotal(mTotalTotal);

					downInfoData.setImageUrl(list.get(i).getImageUrl());

					downInfoData.setPackName(list.get(i).getPackName());

					downInfoData.setStaus(stus);

					// Only entries with a total above 1 byte are processed, so a total of 0 never
					// reaches the divisions below.
					if (mTotalTotal > 1) {

						// Integer division gives 1 only when current is at least the total and
						// below twice the total. For example, 300/1000 = 0, so the entry is
						// treated as in progress, gets its live status from the download manager
						// and is stored. 1000/1000 = 1 skips this step.
						if (mTotalCurrent / mTotalTotal != 1) {

							downInfoData.setStaus(queryDownloadStatus(list
									.get(i).getDownId()));

							/**
							 * 在这里存储数据
							 */
							downInfoCache.insterDownInfoData(downInfoData);
						}

						// Each check queries the download manager again. The empty-state view is
						// hidden only on the downloaded tab while this entry is pending, running
						// or paused. Because this runs for every processed entry, the last one
						// decides the visibility.
						if ("正在下载".equals(queryDownloadStatus(list.get(i).getDownId()))
								&& TAG == 2) {
							no_update_ll.setVisibility(View.GONE);
						} else if ("下载暂停".equals(queryDownloadStatus(list.get(i).getDownId()))
								&& TAG == 2) {
							no_update_ll.setVisibility(View.GONE);
						} else {
							no_update_ll.setVisibility(View.VISIBLE);
						}

						// Entries whose ratio reaches 1, or whose cached status text marks them as
						// completed or failed, have their records removed from downInfoCache by
						// game id.
						if (mTotalCurrent / mTotalTotal == 1
								|| stus.equals("下载完成")
								|| stus.equals("下载失败")) {
							/**
							 * 已结束的下载移除掉数据
							 */
							downInfoCache.delAllDatas(list.get(i).getGameId());
						}
					}
				}
			}
		}

	}

	/**
	 * 根据下载id查询下载状态的描述文字，查不到时返回null
	 */
	private String queryDownloadStatus(long id) {
		// Stays null when no row matches the id, or when the status is none of the five handled
		// codes.
		String step = null;
		// 查询条件(根据下载id)
		DownloadManager02.Query query = new DownloadManager02.Query()
				.setFilterById(id);

		// Only the first row is read, and the cursor is closed before returning on both paths.
		Cursor c = mDownloadManager.query(query);

		if (c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager02.COLUMN_STATUS));

			// Pending and running both show as downloading; any other code leaves the result null.
			switch (status) {
			case DownloadManager02.STATUS_PAUSED:
				step = "下载暂停";
				break;

			case DownloadManager02.STATUS_PENDING:
				step = "正在下载";
				break;

			case DownloadManager02.STATUS_RUNNING:
				step = "正在下载";
				break;

			case DownloadManager02.STATUS_SUCCESSFUL:
				step = "下载成功";
				break;

			case DownloadManager02.STATUS_FAILED:
				step = "下载失败";
				break;
			}
		}
		c.close();
		return step;
	}

	@Override
	public void onClick(View v) {
		// Each tab swaps which header variant and which list is visible, sets TAG and changes the
		// empty-state image. Only the update tab forces the empty-state view visible; on the
		// downloaded tab the next poll decides.
		switch (v.getId()) {
		case R.id.game_center_update_cll: // 更新列表

			TAG = 1;
			no_update_ll.setVisibility(View.VISIBLE);

			updateRl.setVisibility(View.GONE);
			updateChickRl.setVisibility(View.VISIBLE);
			downInstalRl.setVisibility(View.VISIBLE);
			downInstalChickRl.setVisibility(View.GONE);
			downListView.setVisibility(View.GONE);
			upListView.setVisibility(View.VISIBLE);

			no_update_ll.setBackgroundResource(R.drawable.game_center_no_update_image);

			break;

		case R.id.game_center_download_ll: // 已下载

			TAG = 2;
			downListView.setVisibility(View.VISIBLE);
			upListView.setVisibility(View.GONE);
			updateRl.setVisibility(View.VISIBLE);
			updateChickRl.setVisibility(View.GONE);
			downInstalRl.setVisibility(View.GONE);
			downInstalChickRl.setVisibility(View.VISIBLE);

			no_update_ll.setBackgroundResource(R.drawable.game_center_no_down_image);

			break;

		default:
			break;

		}

	}
}
