/*
 * Adapts a list of saved BusStoreModel entries into single-line rows whose text depends on each
 * entry's category. Station entries show just their title, while every other category is shown as
 * a bus line with its start and end stations. Rows are recycled through a holder kept in the row's
 * tag, and the title text is rewritten on every call.
 */
package com.ellazo.wxntd.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.model.BusStoreModel;

import java.util.ArrayList;

public class BusStoreAdapter extends BaseAdapter {
	private ArrayList<BusStoreModel> busStoreList;
	private LayoutInflater inflater;
	/**
	 * Category value that marks a saved station; any other value is formatted as a line.
	 */
	private final int CATEGORY_STATION = 1;
	
	public BusStoreAdapter(ArrayList<BusStoreModel> busStoreList, Context context) {
		this.busStoreList = busStoreList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return busStoreList.size();
	}

	@Override
	public Object getItem(int position) {
		return busStoreList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the saved list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusStoreViewHolder viewHolder;
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.bus_store_list, null);
            viewHolder = new BusStoreViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.bus_store_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BusStoreViewHolder)convertView.getTag();
        }
		
		BusStoreModel busStoreModel = (BusStoreModel) getItem(position);
		// Only category 1 takes the plain-title branch.
		if(busStoreModel.getCategoty() == CATEGORY_STATION) {
			viewHolder.title.setText(busStoreModel.getTitle());
		} else {
			// For a line titled 5, the text reads "5路", then a tab, then the start-end station
			// text.
			viewHolder.title.setText(new StringBuilder(String.valueOf(busStoreModel.getTitle())).append("路\t").append(busStoreModel.getStartEndStation()).toString());
		}
		return convertView;
	}
	
	class BusStoreViewHolder {
        private TextView title;
    }
}
