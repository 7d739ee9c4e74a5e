/*
 * Flattens grouped games into one list that sits behind a fixed header view at position 0. A
 * parallel list holds group titles, and only the first game of each group carries one. Rows are
 * built by the static getGameView, which the no-pager adapter also uses. Its download button calls
 * downLoadGame, which queues the file through DownloadManager02 and writes three cache tables:
 * download id, URL and file name, and initial status.
 */
package com.dorledex.gamecenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorledex.gamecenter.cache.Game_Center_DownStus_CACHE;
import com.dorledex.gamecenter.cache.Game_Center_Downs_Cache;
import com.dorledex.gamecenter.cache.Game_Center_Save_DownID_Cache;
import com.dorledex.gamecenter.downLoad.DownloadManager02;
import com.dorledex.gamecenter.entity.GameCenterHomeTopGamesEntity;
import com.dorledex.gamecenter.entity.GameCenterHomeTopListEntity;
import com.dorledex.gamecenter.entity.GameCenterSaveDownIdEntity;
import com.dorledex.gamecenter.utils.AppUtils;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表：第一行是推荐图，然后按组列出游戏（每组第一行显示组名）
 */
public class GameCenter_home_lsitView_adapter extends BaseAdapter {

	private final Context context;
	private final View header;
	/**
	 * games and groupTitles are parallel: index i in both describes the row at adapter position
	 * i+1.
	 */
	private final List<GameCenterHomeTopListEntity> games = new ArrayList<GameCenterHomeTopListEntity>();
	private final List<String> groupTitles = new ArrayList<String>();

	public GameCenter_home_lsitView_adapter(Context context, View header,
			List<GameCenterHomeTopGamesEntity> groups) {
		this.context = context;
		this.header = header;
		for (GameCenterHomeTopGamesEntity group : groups) {
			// A group with a null list is skipped, so its title never appears; an empty list adds
			// nothing either.
			if (group.getList() == null) {
				continue;
			}
			for (int i = 0; i < group.getList().size(); i++) {
				games.add(group.getList().get(i));
				// Example: group A with 2 games and group B with 1 give titles [A, null, B], so
				// positions 1 and 3 show headings.
				groupTitles.add(i == 0 ? group.getTitle() : null);
			}
		}
	}

	@Override
	public int getCount() {
		// The extra 1 is the header row at position 0.
		return games.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The header position yields null, so callers must not assume they get a game entity.
		return position == 0 ? null : games.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Separate types keep the header from being handed back as convertView for a game row.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The header instance is returned as is and convertView is ignored.
			return header;
		}
		return getGameView(context, convertView, games.get(position - 1), groupTitles.get(position - 1));
	}

	/**
	 * 一个游戏的行：图标、名称、大小和版本、简介、下载按钮；groupTitle 不为空时显示组名
	 */
	static View getGameView(final Context context, View convertView,
			final GameCenterHomeTopListEntity game, String groupTitle) {
		// Inflates only when there is no recycled view; every field below is then reset because a
		// recycled row may hold another game.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.game_center_home_listview_item_layout, null);
		}
		TextView groupText = (TextView) convertView.findViewById(R.id.game_center_home_item_group);
		ImageView icon = (ImageView) convertView.findViewById(R.id.game_center_home_item_icon);
		TextView name = (TextView) convertView.findViewById(R.id.game_center_home_item_name);
		TextView info = (TextView) convertView.findViewById(R.id.game_center_home_item_info);
		TextView intro = (TextView) convertView.findViewById(R.id.game_center_home_item_intro);
		Button down = (Button) convertView.findViewById(R.id.game_center_home_item_down);

		// Hidden when null, so only the first row of a group shows its heading.
		groupText.setVisibility(groupTitle == null ? View.GONE : View.VISIBLE);
		groupText.setText(groupTitle);
		name.setText(game.getName());
		info.setText(game.getSize() + "  版本 " + game.getVersion());
		intro.setText(game.getIntro());
		icon.setImageResource(R.drawable.game_center_no_data);
		ImageThreadLoader.getOnDiskInstance(context).display(game.getIcon(), icon);
		// Reads the download-id table, so a game counts as downloaded once it is queued, not only
		// after the file completes.
		down.setText(new Game_Center_Save_DownID_Cache(context).isCache(game.getId()) == 1 ? "已下载" : "下载");
		down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label changes only when the game was newly queued; a repeat click shows a
				// toast and leaves it as it was.
				if (downLoadGame(context, game)) {
					((Button) v).setText("已下载");
				}
			}
		});
		return convertView;
	}

	/**
	 * 把游戏加入下载管理（DownloadManager02），并记下游戏与下载 id、文件名、状态的对应
	 */
	static boolean downLoadGame(Context context, GameCenterHomeTopListEntity game) {
		Game_Center_Save_DownID_Cache saveCache = new Game_Center_Save_DownID_Cache(context);
		// Checking the download-id table first keeps the same game id from being queued twice.
		if (saveCache.isCache(game.getId()) == 1) {
			AppUtils.showShortToast(context, game.getName() + " 已在下载管理中");
			return false;
		}
		// The URL's last path segment is stored below as the file name, e.g. ".../files/game.apk"
		// gives "game.apk".
		Uri uri = Uri.parse(game.getDown_url());
		// A new manager on each call; the inserted row is tagged with this package, which the
		// manager's default query filter matches.
		DownloadManager02 manager = new DownloadManager02(context.getContentResolver(),
				context.getPackageName());
		GameCenterSaveDownIdEntity data = new GameCenterSaveDownIdEntity();
		data.setGameId(game.getId());
		data.setGameName(game.getName());
		data.setImageUrl(game.getIcon());
		data.setPackName(game.getPack_name());
		// enqueue inserts a pending row, which makes the provider start DownloadService02; the
		// returned id links this cache record to that row.
		data.setDownId(manager.enqueue(new DownloadManager02.Request(uri)
				.setTitle(game.getName()).setDescription(game.getIntro())
				.setVisibleInDownloadsUi(true)));
		// Each cache's insterData deletes earlier rows for this game id first, so adding a game
		// again replaces its rows instead of duplicating them.
		saveCache.insterData(data);
		new Game_Center_Downs_Cache(context).insterData(game.getId(), game.getDown_url(),
				uri.getLastPathSegment());
		new Game_Center_DownStus_CACHE(context).insterData(game.getId(), "等待下载");
		AppUtils.showShortToast(context, "已加入下载：" + game.getName());
		return true;
	}
}
