/*
 * Adapts a list of BusLineModel search results into rows showing the line with a "路" suffix and
 * its station text. Like the other bus adapters, it holds the caller's list by reference and uses
 * positions as ids. Each row's text views are cached in a holder kept in the row's tag, so
 * recycled rows skip the view lookups.
 */
package com.ellazo.wxntd.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.model.BusLineModel;

import java.util.ArrayList;

public class BusLineSearchAdapter extends BaseAdapter {
	private ArrayList<BusLineModel> busLineList;
	private LayoutInflater inflater;
	
	public BusLineSearchAdapter(ArrayList<BusLineModel> busLineList, Context context) {
		this.busLineList = busLineList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return busLineList.size();
	}

	@Override
	public Object getItem(int position) {
		return busLineList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusLineSearchViewHolder viewHolder;
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.bus_search_line_result, null);
            viewHolder = new BusLineSearchViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.bus_search_line_result_list_title);
            viewHolder.busText = (TextView) convertView.findViewById(R.id.bus_search_line_result_list_posotion_text);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set in the first branch.
            viewHolder = (BusLineSearchViewHolder)convertView.getTag();
        }
		
		BusLineModel busLineModel = (BusLineModel) getItem(position);
		viewHolder.title.setText(new StringBuilder(String.valueOf(busLineModel.getLine())).append("路").toString());
		// Both texts are rewritten on every call, so a recycled row shows only the current line.
		viewHolder.busText.setText(busLineModel.getStation());
		return convertView;
	}
	class BusLineSearchViewHolder {
        private TextView title;
        private TextView busText;
    }
}
