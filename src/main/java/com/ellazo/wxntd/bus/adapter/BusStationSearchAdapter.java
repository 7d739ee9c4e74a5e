/*
 * Adapts a list of BusStationModel search results into three-line rows: the station name, its road
 * and direction, and its area. It follows the same recycling scheme as the other bus adapters,
 * inflating a row once and caching its text views in a holder set as the row's tag. All three
 * texts are rebound on every call, so recycled rows show only the current station.
 */
package com.ellazo.wxntd.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.model.BusStationModel;

import java.util.ArrayList;

public class BusStationSearchAdapter extends BaseAdapter {
	private ArrayList<BusStationModel> busStationList;
	private LayoutInflater inflater;
	
	public BusStationSearchAdapter(ArrayList<BusStationModel> busStationList, Context context) {
		this.busStationList = busStationList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return busStationList.size();
	}

	@Override
	public Object getItem(int position) {
		return busStationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusStationSearchViewHolder viewHolder;
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.bus_search_station_result, null);
            viewHolder = new BusStationSearchViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.bus_search_station_result_list_title);
            viewHolder.postionText = (TextView) convertView.findViewById(R.id.bus_search_station_result_list_posotion_text);
            viewHolder.busText = (TextView) convertView.findViewById(R.id.bus_search_station_result_list_bus_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BusStationSearchViewHolder)convertView.getTag();
        }
		
		BusStationModel busStationModel = (BusStationModel) getItem(position);
		viewHolder.title.setText(busStationModel.getStation());
		// Road and direction are joined with no separator after "位于", so road R and direction D
		// show as "位于RD".
		viewHolder.postionText.setText("位于" + busStationModel.getRoad() + busStationModel.getStationDirection());
		// The area is wrapped in parentheses, so area X shows as "(X)".
		viewHolder.busText.setText("(" + busStationModel.getArea() + ")");
		
		return convertView;
	}
	
	/**
	 * Caches the three text views of a row; the instance lives in the row's tag.
	 */
	class BusStationSearchViewHolder {
        private TextView title;
        private TextView postionText;
        private TextView busText;
    }
}
