/*
 * Adapts a list of BusStationDetailModel entries into rows for a station's detail list, binding
 * each entry's line name. Rows are inflated once and then recycled, with a holder in the row's tag
 * caching the four text views found on inflation. The caller's list is kept by reference, so
 * changes to it appear once the list view queries the adapter again.
 */
package com.ellazo.wxntd.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.model.BusStationDetailModel;

import java.util.ArrayList;

public class BusStationDetailAdapter extends BaseAdapter {
	private ArrayList<BusStationDetailModel> busStationDetailList;
	private LayoutInflater inflater;
	private final int NO_BUS = -1;
	private final int COMING_IN = 1;
	
	public BusStationDetailAdapter(ArrayList<BusStationDetailModel> busStationDetailList, Context context) {
		this.busStationDetailList = busStationDetailList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return busStationDetailList.size();
	}

	@Override
	public Object getItem(int position) {
		return busStationDetailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, not values taken from the entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusStationDetailViewHolder viewHolder;
        // Only a fresh row needs inflating and view lookups; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.bus_station_detail, null);
        	viewHolder = new BusStationDetailViewHolder();
        	viewHolder.lineName = (TextView) convertView.findViewById(R.id.bus_station_detail_content_line_name);
        	viewHolder.stationDetailText1 = (TextView) convertView.findViewById(R.id.bus_station_detail_content_text1);
        	viewHolder.stationCount = (TextView) convertView.findViewById(R.id.bus_station_detail_content_text_station_count);
        	viewHolder.stationDetailText2 = (TextView) convertView.findViewById(R.id.bus_station_detail_content_text2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BusStationDetailViewHolder)convertView.getTag();
        }
        
        // getItem returns Object, so the entry is cast back to the list's element type before
        // binding.
        BusStationDetailModel busStationDetailModel = (BusStationDetailModel) getItem(position);
        viewHolder.lineName.setText(busStationDetailModel.getLine());
		return convertView;
	}
		
	/**
	 * Caches the row's four text views so recycled rows avoid repeated findViewById calls.
	 */
	class BusStationDetailViewHolder {
		private TextView lineName;
		private TextView stationDetailText1;
		private TextView stationCount;
		private TextView stationDetailText2;
	}
}
