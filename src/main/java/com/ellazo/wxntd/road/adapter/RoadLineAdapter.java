/*
 * Shows followed lines from a list that the caller owns and this adapter holds by reference. Each
 * row shows a title, a point count, a show checkbox and a delete button. Toggling the checkbox
 * writes is_show through RoadFollowTable.setShow and then copies the value into the model.
 * Confirming a delete removes the database row first, then removes the model from the shared list,
 * so the owner of the list sees the removal as well.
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
import com.ellazo.wxntd.road.model.RoadLineModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 线路列表adapter：标题、点数，显示/隐藏开关（写 ROAD_LINE.is_show，0 为显示）和删除
 */
public class RoadLineAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<RoadLineModel> roadLineModelList;

	public RoadLineAdapter(Context context, ArrayList<RoadLineModel> roadLineModelList) {
		this.context = context;
		this.roadLineModelList = roadLineModelList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return roadLineModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return roadLineModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not used, so each row's
		// listeners capture only the model for that position.
		View v = inflater.inflate(R.layout.road_line_list_item, null);
		TextView titleTextView = (TextView) v.findViewById(R.id.road_line_list_item_title);
		TextView pointsTextView = (TextView) v.findViewById(R.id.road_line_list_item_points);
		CheckBox showCheckBox = (CheckBox) v.findViewById(R.id.road_line_list_item_show);
		Button deleteButton = (Button) v.findViewById(R.id.road_line_list_item_delete);

		final RoadLineModel roadLineModel = roadLineModelList.get(position);
		titleTextView.setText(roadLineModel.getTitleString());
		int points = 0;
		try {
			// The point count is the length of the top-level JSON array in lineString. For
			// example, "[{…},{…},{…}]" shows "3个点". Text that does not parse leaves the count at 0
			// after printing the stack trace.
			points = new JSONArray(roadLineModel.getLineString()).length();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		pointsTextView.setText(points + "个点");
		showCheckBox.setChecked(roadLineModel.getShowStatus() == 0);
		showCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Checked maps to 0 and unchecked to 1, the reverse of a boolean, which matches
				// the is_show rule that 0 means shown.
				int isShow = ((CheckBox) view).isChecked() ? 0 : 1;
				RoadFollowTable.setShow(context, "ROAD_LINE", roadLineModel.getId(), isShow);
				roadLineModel.setShowStatus(isShow);
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new AlertDialog.Builder(context).setTitle("提示").setMessage("确定要删除该线路吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								RoadFollowTable.delete(context, "ROAD_LINE", roadLineModel.getId());
								// The model is removed by object rather than by position, so the
								// right entry goes even if earlier rows were deleted after this
								// view was built.
								roadLineModelList.remove(roadLineModel);
								notifyDataSetChanged();
							}
						}).setNegativeButton("取消", null).show();
			}
		});
		return v;
	}
}
