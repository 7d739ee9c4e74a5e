/*
 * Adapts a list of BusLineDetailModel stations into list rows, each showing the station name
 * beside a fixed bus point icon. The adapter keeps the caller's list by reference, so the count
 * and items follow whatever that list holds when the list view asks. getView reuses recycled rows
 * through a view holder stored in the row's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.ellazo.wxntd.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.model.BusLineDetailModel;

import java.util.ArrayList;

public class BusLineDetailAdapter extends BaseAdapter {
	private ArrayList<BusLineDetailModel> busLineDetailList;
	private LayoutInflater inflater;

	public BusLineDetailAdapter(ArrayList<BusLineDetailModel> busLineDetailList, Context context) {
		this.busLineDetailList = busLineDetailList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return busLineDetailList.size();
	}

	@Override
	public Object getItem(int position) {
		return busLineDetailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusLineDetailViewHolder viewHolder;
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.bus_line_detail, null);
        	viewHolder = new BusLineDetailViewHolder();
        	viewHolder.busPoint = (ImageView) convertView.findViewById(R.id.bus_line_detail_content_img);
        	viewHolder.stationName = (TextView) convertView.findViewById(R.id.bus_line_detail_content_station_name);
        	viewHolder.inTime = (TextView) convertView.findViewById(R.id.bus_line_detail_content_intime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BusLineDetailViewHolder)convertView.getTag();
        }
        
        BusLineDetailModel busLineDetailModel = (BusLineDetailModel) getItem(position);
        viewHolder.stationName.setText(busLineDetailModel.getStation());
        // Every row gets the same bus point drawable, whatever station it shows.
        viewHolder.busPoint.setBackgroundResource(R.drawable.bus_ico_buspoint);
        // The arrival time text is always set to empty, so a recycled row never shows text from an
        // earlier binding.
        viewHolder.inTime.setText("");
		return convertView;
	}
	/**
	 * Holds the row's child views after the first lookup. It is stored in the row's tag and read
	 * back when the row is recycled.
	 */
	class BusLineDetailViewHolder {
		private ImageView busPoint;
		private TextView stationName;
		private TextView inTime;
	}
}
