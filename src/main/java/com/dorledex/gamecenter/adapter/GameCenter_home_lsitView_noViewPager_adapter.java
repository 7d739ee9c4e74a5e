/*
 * Lists one flat list of games with no header or group headings. Each row goes to
 * GameCenter_home_lsitView_adapter.getGameView with a null title, so rows look and download the
 * same way as on the main home list.
 */
package com.dorledex.gamecenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorledex.gamecenter.entity.GameCenterHomeTopListEntity;

import java.util.List;

/**
 * 没有推荐图时的首页列表：一组游戏
 */
public class GameCenter_home_lsitView_noViewPager_adapter extends BaseAdapter {

	private final Context context;
	private final List<GameCenterHomeTopListEntity> list;

	public GameCenter_home_lsitView_noViewPager_adapter(Context context,
			List<GameCenterHomeTopListEntity> list) {
		this.context = context;
		// The list is stored, not copied, so later changes to it appear after
		// notifyDataSetChanged.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null group title hides the heading on every row.
		return GameCenter_home_lsitView_adapter.getGameView(context, convertView, list.get(position), null);
	}
}
