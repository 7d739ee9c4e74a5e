/*
 * Shows followed anchor points from a caller-owned list held by reference. Each row shows a
 * description, a range text, a show checkbox and a delete button. The checkbox writes is_show in
 * ROAD_POINT and copies it into the model. A confirmed delete removes the database row and then
 * the model from the shared list before refreshing.
 */
package com.ellazo.wxntd.road.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.road.model.RoadPointModel;

import java.util.ArrayList;

/**
 * 锚点列表adapter：名称、范围，显示/隐藏开关（写 ROAD_POINT.is_show，0 为显示）和删除
 */
public class RoadPointAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<RoadPointModel> roadPointModelList;

	public RoadPointAdapter(Context context, ArrayList<RoadPointModel> roadPointModelList) {
		this.context = context;
		this.roadPointModelList = roadPointModelList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return roadPointModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return roadPointModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, so listeners bound below belong to this position's
		// model alone.
		View v = inflater.inflate(R.layout.road_point_list_item, null);
		TextView titleTextView = (TextView) v.findViewById(R.id.road_point_list_item_title);
		TextView rangeTextView = (TextView) v.findViewById(R.id.road_point_list_item_range);
		CheckBox showCheckBox = (CheckBox) v.findViewById(R.id.road_point_list_item_show);
		Button deleteButton = (Button) v.findViewById(R.id.road_point_list_item_delete);

		final RoadPointModel roadPointModel = roadPointModelList.get(position);
		titleTextView.setText(roadPointModel.getDescribeString());
		// Ranges of 1000 or more use integer division by 1000, so 2500 shows "范围：2公里" and 800
		// shows "范围：800米".
		rangeTextView.setText("范围：" + (roadPointModel.getRange() >= 1000
				? roadPointModel.getRange() / 1000 + "公里" : roadPointModel.getRange() + "米"));
		showCheckBox.setChecked(roadPointModel.getShowStatus() == 0);
		showCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Checked becomes 0 (shown) and unchecked becomes 1 (hidden), as is_show expects.
				int isShow = ((CheckBox) view).isChecked() ? 0 : 1;
				RoadFollowTable.setShow(context, "ROAD_POINT", roadPointModel.getId(), isShow);
				roadPointModel.setShowStatus(isShow);
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new AlertDialog.Builder(context).setTitle("提示").setMessage("确定要删除该锚点吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								RoadFollowTable.delete(context, "ROAD_POINT", roadPointModel.getId());
								// Removal by object keeps the right entry even if the list has
								// shifted since this row was drawn.
								roadPointModelList.remove(roadPointModel);
								notifyDataSetChanged();
							}
						}).setNegativeButton("取消", null).show();
			}
		});
		return v;
	}
}
