/*
 * Binds a list of string maps, one per station, to rows showing address, distance and total bike
 * count. The caller hands the list in with setItems and then calls notifyDataSetChanged, and
 * getView reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.ellazo.wxntd.bicycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShowNewBikeListAdapter extends BaseAdapter {
	List<Map<String,String>> listitem = new ArrayList<Map<String,String>>();
	Context context;
	private LayoutInflater inflater;

	public void setItems(List<Map<String,String>> list) {
		// Keeps the caller's list object itself, so changes made to it show after the next
		// notifyDataSetChanged.
		listitem = list;
	}
	
	public ShowNewBikeListAdapter(Context context){

		super();
		this.context=context;
		inflater = LayoutInflater.from(context);
	}
	public int getCount() {
		return this.listitem.size();
	}

	public Object getItem(int position) {
		return listitem.get(position);
	}

	public long getItemId(int position) {
		// The position serves as the id, so ids follow row order.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        // A recycled row already carries its ViewHolder, which saves repeating the findViewById
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_show_bike_list_item, null);
            holder = new ViewHolder();
            holder.adressTextView = (TextView)convertView.findViewById(R.id.ui_bicycle_list_adress);
            holder.distanceTextView = (TextView)convertView.findViewById(R.id.ui_bicycle_list_distance);
            holder.stateTextView = (TextView)convertView.findViewById(R.id.ui_bicycle_list_lose_bike);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Each map must hold "Adress", "Distance" and "Total"; a missing key makes toString throw
        // a NullPointerException.
        holder.adressTextView.setText(listitem.get(position).get("Adress").toString());
        holder.distanceTextView.setText(listitem.get(position).get("Distance").toString());
        holder.stateTextView.setText("总车辆数:"+listitem.get(position).get("Total").toString());
       
		return convertView;
	}
	
	class ViewHolder {
		TextView adressTextView; // 站点名称
		TextView distanceTextView; // 距离
		TextView stateTextView; // 站点车辆总数
	}
	
}
