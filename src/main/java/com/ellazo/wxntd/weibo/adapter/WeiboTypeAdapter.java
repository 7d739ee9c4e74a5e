/*
 * Adapter that shows a list of WeiboType entries as single text rows inflated from
 * listview_weibo_type. The list can be swapped at any time through setTypeList.
 */
package com.ellazo.wxntd.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.weibo.model.WeiboType;

import java.util.ArrayList;

public class WeiboTypeAdapter extends BaseAdapter {
	private ArrayList<WeiboType> weiboTypeList = new ArrayList<WeiboType>();
	private LayoutInflater layoutInflater;
	private Context context;
	
	public WeiboTypeAdapter(Context context){
		super();
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Replaces the list reference rather than copying entries. The caller must still call
	 * notifyDataSetChanged for the view to redraw.
	 */
	public void setTypeList(ArrayList<WeiboType> TypeList){
		weiboTypeList = TypeList;
	}
	
	@Override
	public int getCount() {
		return weiboTypeList.size();
	}

	@Override
	public Object getItem(int position) {
		return weiboTypeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so inflation happens only when the list has no spare row
		// to hand back.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.listview_weibo_type, null);
		}
		
		WeiboType weiboType = (WeiboType) getItem(position);
		
		TextView txtWeiboType = (TextView) convertView.findViewById(R.id.txt_weibo_type);
		// An entry whose id is 0 shows a fixed label in place of its title.
		if(weiboType.getId() == 0){
			txtWeiboType.setText("全部");
		}else{
			txtWeiboType.setText(weiboType.getTitle());
		}
		
		return convertView;
	}

}
