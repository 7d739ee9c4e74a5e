/*
 * Shows the steps of one transfer plan, one text row per string, reading straight from the list
 * passed to the constructor. The list is held by reference, so changes the caller makes to it
 * appear once notifyDataSetChanged is called.
 */
package com.ellazo.wxntd.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;

import java.util.List;

/**
 * Lists the steps of one transfer plan, one text row per step, with the list held by reference.
 */
public class RouteStepAdapter extends BaseAdapter {
	private List<String> stepList;
	private LayoutInflater inflater;

	public RouteStepAdapter(Context context, List<String> stepList) {
		this.stepList = stepList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return stepList.size();
	}

	@Override
	public Object getItem(int position) {
		return stepList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only its text is reset for the new position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_route_step, null);
		}
		((TextView) convertView.findViewById(R.id.route_step_text)).setText(stepList.get(position));
		return convertView;
	}
}
