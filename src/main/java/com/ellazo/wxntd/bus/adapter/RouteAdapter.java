/*
 * Backs a list of bus transfer plans. setRouteList copies the given plans into the adapter's own
 * list, and getView fills each row from that list by position. Neither clear nor setRouteList
 * calls notifyDataSetChanged, so the caller must do that after changing the data.
 */
package com.ellazo.wxntd.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.model.BusRouteDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists transfer plans in the order given, one row per plan: its number and lines, then its
 * description.
 */
public class RouteAdapter extends BaseAdapter {
	/**
	 * This list belongs to the adapter. setRouteList replaces its contents but keeps the same
	 * list, so later changes to the caller's list do not show here.
	 */
	private List<BusRouteDetailModel> routeList = new ArrayList<BusRouteDetailModel>();
	private LayoutInflater inflater;

	public RouteAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void clear() {
		routeList.clear();
	}

	public void setRouteList(List<BusRouteDetailModel> list) {
		routeList.clear();
		routeList.addAll(list);
	}

	@Override
	public int getCount() {
		return routeList.size();
	}

	@Override
	public Object getItem(int position) {
		return routeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteViewHolder viewHolder;
		// A recycled row already carries its holder in its tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_route, null);
			viewHolder = new RouteViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.route_title);
			viewHolder.detail = (TextView) convertView.findViewById(R.id.route_detail);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RouteViewHolder) convertView.getTag();
		}
		BusRouteDetailModel model = routeList.get(position);
		// The number is position + 1, so the row at position 0 is shown as plan 1.
		viewHolder.title.setText("方案" + (position + 1) + "：" + model.getTitle());
		viewHolder.detail.setText(model.getDetail());
		return convertView;
	}

	class RouteViewHolder {
		private TextView title;
		private TextView detail;
	}
}
