/*
 * Binds road condition items to list rows and reuses inflated rows through a ViewHolder kept in
 * the row tag. The type number picks both the icon from TYPE_ICONS and the label from the
 * road_status_arr string array. The image and video markers show when the item has an image or
 * video source.
 */
package com.ellazo.wxntd.road.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.road.model.RoadModel;

import java.util.List;

/**
 * 路况列表adapter：类型图标、时间、内容、地点，有图片或视频时显示标记
 */
public class RoadAdapter extends BaseAdapter {

	/** 列表用的类型图标，下标为路况类型 */
	private final int[] TYPE_ICONS = { R.drawable.road_type_icon0, R.drawable.road_type_icon1,
			R.drawable.road_type_icon2, R.drawable.road_type_icon3, R.drawable.road_type_icon4,
			R.drawable.road_type_icon5, R.drawable.road_type_icon6, R.drawable.road_type_icon7 };

	private LayoutInflater inflater;
	private List<RoadModel> roadModelList;
	private String[] typeArray;

	public RoadAdapter(Context context, List<RoadModel> roadModelList) {
		this.roadModelList = roadModelList;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Labels are loaded once here and indexed by the same type number as TYPE_ICONS.
		this.typeArray = context.getResources().getStringArray(R.array.road_status_arr);
	}

	@Override
	public int getCount() {
		return roadModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return roadModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row looks up its child views once and stores them in its tag; recycled rows get
		// them back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.road_list_item, null);
			holder = new ViewHolder();
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.road_list_item_type_icon);
			holder.type = (TextView) convertView.findViewById(R.id.road_list_item_type);
			holder.time = (TextView) convertView.findViewById(R.id.road_list_item_time);
			holder.content = (TextView) convertView.findViewById(R.id.road_list_item_content);
			holder.location = (TextView) convertView.findViewById(R.id.road_list_item_location);
			holder.image = (ImageView) convertView.findViewById(R.id.road_list_item_image);
			holder.video = (ImageView) convertView.findViewById(R.id.road_list_item_video);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RoadModel roadModel = roadModelList.get(position);
		int type = roadModel.getType();
		// Types 0 to 7 map to an icon and a label; for example, type 3 shows road_type_icon3 and
		// typeArray[3]. Any other value clears both, so a recycled row keeps no stale type.
		if (type >= 0 && type < TYPE_ICONS.length) {
			holder.typeIcon.setImageResource(TYPE_ICONS[type]);
			holder.type.setText(typeArray[type]);
		} else {
			holder.typeIcon.setImageDrawable(null);
			holder.type.setText("");
		}
		holder.time.setText(roadModel.getHappenTime());
		holder.content.setText(roadModel.getContent());
		holder.location.setText(roadModel.getLocation());
		// Visibility is set both ways on every bind because rows are recycled; only null hides a
		// marker, so an empty string still shows it.
		holder.image.setVisibility(roadModel.getRoadstatusImage() != null ? View.VISIBLE : View.GONE);
		holder.video.setVisibility(roadModel.getVideoIphoneSrc() != null ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * Caches the row's child views so that binding skips findViewById.
	 */
	private static class ViewHolder {
		ImageView typeIcon, image, video;
		TextView type, time, content, location;
	}
}
