/*
 * A dialog that lists the places found for a keyword and passes the one the user taps to a
 * listener. The constructor keeps the list by reference. onCreate builds the list view over the
 * inner PoiAdapter. onItemClick closes the dialog and then calls the listener with the dialog and
 * the tapped item. If no listener is set, a tap only closes the dialog.
 */
package com.ellazo.wxntd.bus.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.model.BusRouteStationModel;

import java.util.List;

/**
 * 换乘起点、终点的选择对话框：列出按关键词查到的地点，点中一项后回调并关闭
 */
public class RouteSearchPoiDialog extends Dialog implements AdapterView.OnItemClickListener {

	public interface OnListItemClick {
		void onListItemClick(RouteSearchPoiDialog dialog, BusRouteStationModel item);
	}

	private List<BusRouteStationModel> poiList;
	private OnListItemClick onListItemClick;

	/**
	 * poiList must not be null, because PoiAdapter calls size on it as soon as the list view asks
	 * for rows.
	 */
	public RouteSearchPoiDialog(Context context, List<BusRouteStationModel> poiList) {
		super(context);
		this.poiList = poiList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_poi_search);
		setCanceledOnTouchOutside(true);
		ListView listView = (ListView) findViewById(R.id.poi_listview);
		listView.setAdapter(new PoiAdapter());
		listView.setOnItemClickListener(this);
	}

	public void setOnListClickListener(OnListItemClick onListItemClick) {
		this.onListItemClick = onListItemClick;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog is dismissed before the callback runs, so a listener that opens another
		// dialog does so after this one has closed.
		dismiss();
		if (onListItemClick != null) {
			onListItemClick.onListItemClick(this, poiList.get(position));
		}
	}

	/**
	 * Reads poiList from the enclosing dialog and shows only each place's name. Recycled rows get
	 * only their text reset.
	 */
	private class PoiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return poiList.size();
		}

		@Override
		public Object getItem(int position) {
			return poiList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.listview_poi_result, null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.poi_name);
			name.setText(poiList.get(position).getName());
			return convertView;
		}
	}
}
