/*
 * Turns a list of TipModel objects into rows of two kinds, chosen by each model's type. Type 0
 * builds a full row with title, summary, date and a thumbnail fetched through a shared
 * ImageLoader, and hides the play button when there is no video URL. Type 1 builds a short row
 * that shows only the summary. Every call inflates a fresh row for the model at that position.
 */
package com.ellazo.wxntd.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.ImageLoader;
import com.ellazo.wxntd.weather.model.TipModel;

import java.util.ArrayList;

/**
 * 指数列表adapter
 * 
 */
public class TipListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<TipModel> tipModelList;
	private ImageLoader mImageLoader;

	/**
	 * Same values as TipModel's constants, kept as constant fields so they can serve as switch
	 * labels.
	 */
	private final int TIP_TYPE_TIP = 0;
	private final int TIP_TYPE_MORE = 1;

	public TipListAdapter(Context context, ArrayList<TipModel> tipModelList) {
		this.tipModelList = tipModelList;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One loader is created per adapter and shared by all rows.
		mImageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return this.tipModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.tipModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// If the type is neither 0 nor 1, no case matches and convertView is returned as given.
		View v = convertView;
		TipModel tipModel = tipModelList.get(position);

		switch (tipModel.getType()) {
		case TIP_TYPE_TIP:
			v = inflater.inflate(R.layout.weather_tip_list_item, null);
			// 指数标题
			TextView titleTextView = (TextView) v
					.findViewById(R.id.weather_tip_item_title);
			// 指数内容
			TextView summaryTextView = (TextView) v
					.findViewById(R.id.weather_tip_item_content);
			// 指数时间
			TextView timeTextView = (TextView) v
					.findViewById(R.id.weather_tip_item_time);
			// 指数缩略图
			ImageView tipImgImageView = (ImageView) v
					.findViewById(R.id.weather_tip_item_img);
			// 播放按钮
			ImageView tipImgPlayImageView = (ImageView) v
					.findViewById(R.id.weather_tip_item_image_play);
			// 设置数据
			titleTextView.setText(tipModel.getTitleString());
			summaryTextView.setText(tipModel.getSummaryString());
			timeTextView.setText(tipModel.getDateString());
			// 如果没有视频播放地址，隐藏播放按钮
			if (tipModel.getAndroidVideoURLString().equals("")) {
				tipImgPlayImageView.setVisibility(View.GONE);
			}
			// 显示指数图片
			String imgSrcUrl = tipModel.getImgSrcString();
			// An empty URL skips loading and leaves the thumbnail as the layout defines it. A null
			// URL would throw here.
			if (!imgSrcUrl.equals("")) {
				// 设置tag防止混乱
				tipImgImageView.setTag(imgSrcUrl);
				// 设置显示图片资源
				mImageLoader.displayImage(imgSrcUrl, tipImgImageView);
			}
			break;
		case TIP_TYPE_MORE:
			v = inflater.inflate(R.layout.weather_tip_list_item_more, null);
			// 指数内容
			TextView moreTextView = (TextView) v
					.findViewById(R.id.weather_tip_item_more_text);
			// 设置数据
			moreTextView.setText(tipModel.getSummaryString());
			break;
		}

		return v;
	}

}
