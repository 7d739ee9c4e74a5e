/*
 * Feeds the skin picker with rows that show only a preview image. Each row's image comes from the
 * "URL" entry of its map and is loaded through the shared on-disk ImageThreadLoader.
 */
package com.ellazo.wxntd.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 皮肤列表适配器：每项显示皮肤的预览图（键 "PID"、"Name"、"URL"）
 */
public class ChangeItemAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ImageThreadLoader imageLoader;
	private List<Map<String, String>> items = new ArrayList<Map<String, String>>();

	public ChangeItemAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.imageLoader = ImageThreadLoader.getOnDiskInstance(context);
	}

	/**
	 * The caller's list replaces the current one by reference rather than being copied, and the
	 * view is told to redraw at once.
	 */
	public void setItems(List<Map<String, String>> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ui_change_item_layout, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.change_item_image);
		// The drawable is cleared before display because a recycled row may still show the
		// previous skin until the new image loads, or indefinitely if its URL is empty.
		image.setImageDrawable(null);
		imageLoader.display(items.get(position).get("URL"), image);
		return convertView;
	}
}
