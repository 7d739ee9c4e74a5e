/*
 * Supplies a list of city models to a list view, one row per city showing its name. The list is
 * kept by reference, so changes to it appear once the adapter is notified.
 */
package com.ellazo.wxntd.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.weather.model.CityModel;

import java.util.ArrayList;

/**
 * 城市搜索结果列表adapter
 * 
 */
public class CityListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<CityModel> cityModelList;

	public CityListAdapter(ArrayList<CityModel> cityModelList, Context context) {
		this.cityModelList = cityModelList;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.cityModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cityModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			// A reused row keeps its inflated layout, and only the name text is set for the new
			// position.
			v = inflater.inflate(R.layout.weather_city_list_item, null);
		}
		// 城市名称
		TextView cityNameTextView = (TextView) v
				.findViewById(R.id.weather_city_list_city_name);
		cityNameTextView.setText(cityModelList.get(position).getCityNameString());
		return v;
	}
}
