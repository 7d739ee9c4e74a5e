/*
 * Turns a list of WeatherModel objects into city list rows, one per model in list order. getView
 * builds each row from scratch and fills in the city, temperature, weather and wind. It picks an
 * icon by comparing the model's date with the current date from WeatherActivity, and shows or
 * hides the delete button by the flag set through setEditable. The list is kept by reference, so
 * the caller's later changes to it appear on the next redraw.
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
import com.ellazo.wxntd.util.TimeUtil;
import com.ellazo.wxntd.weather.WeatherActivity;
import com.ellazo.wxntd.weather.model.WeatherModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 地区更多列表adapter
 * 
 */
public class MoreListAdapter extends BaseAdapter {

	/**
	 * Used only in getView to look up drawable ids by name.
	 */
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<WeatherModel> weatherModelList;
	/**
	 * Starts false, so delete buttons stay hidden until setEditable(true) is called.
	 */
	private boolean isEditable;

	public MoreListAdapter(Context context,
			ArrayList<WeatherModel> weatherModelList) {
		this.context = context;
		this.weatherModelList = weatherModelList;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Only stores the flag; rows already drawn keep their button state until getView runs again,
	 * for example after notifyDataSetChanged.
	 */
	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	@Override
	public int getCount() {
		return this.weatherModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.weatherModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever items are added, removed or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored, so every call inflates a new row instead of reusing one that has
		// scrolled off.
		View v = inflater.inflate(R.layout.weather_more_list_item, null);
		// 城市名称
		TextView cityNameTextView = (TextView) v
				.findViewById(R.id.weather_more_list_item_city_name);
		//天气现象
		TextView weatherTextView = (TextView) v
				.findViewById(R.id.weather_more_list_item_weather_name);
		// 温度
		TextView tempTextView = (TextView) v
				.findViewById(R.id.weather_more_list_item_temperature);
		// 天气现象ImageView
		ImageView imageView = (ImageView) v
				.findViewById(R.id.weather_more_list_item_weather_img);
		// 风力
		TextView windTextView = (TextView) v
				.findViewById(R.id.weather_more_list_item_wind);
		
		// 删除按钮
		ImageView deleteImageView = (ImageView) v
				.findViewById(R.id.weather_more_list_item_delete);

		// 设置数据
		cityNameTextView.setText(weatherModelList.get(position).getCityString());
		tempTextView.setText(weatherModelList.get(position).getTempString1());
		weatherTextView.setText(weatherModelList.get(position).getWeatherString1());
		windTextView.setText(weatherModelList.get(position).getWindString1());
		
		// 判断显示天气图标
		// 实例化时间格式化类，这里注意一点，如果传进来的时间格式是“记入2008-1-2,正好是星期日”，还要加个EEEE
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// 创建两个日历类对象
		Calendar today = java.util.Calendar.getInstance();
		// Both calendars start at the current time and keep it if a parse fails. Because feedDate
		// is created after today, the comparison is then never negative, so the today icon is shown.
		Calendar feedDate = java.util.Calendar.getInstance();
		// 转换两个时间字符串
		try {
			// Both strings go through TimeUtil.getDateTime and are parsed with yyyy-MM-dd, which
			// sets each calendar to midnight of its day so only the dates are compared. If the
			// first parse throws, the second is not attempted.
			today.setTime(df.parse(TimeUtil.getDateTime(WeatherActivity
					.StringDate())));
			feedDate.setTime(df.parse(TimeUtil.getDateTime(weatherModelList.get(position)
					.getDateString0())));

		} catch (ParseException e) {
		}
		// 利用日历类来比较两个日期是否相等
		int result = feedDate.compareTo(today);
		// 大于为正，等于为0，比当前日期小，为-1，所以相反使用
		if (result < 0) {
			// For such an older forecast the icon code comes from imgString3 instead of
			// imgString1. The drawable name is "b" followed by the code, and getIdentifier returns
			// 0 when no drawable has that name. This branch sets the background, while the other
			// branch sets the image.
			imageView.setBackgroundResource(context.getResources()
					.getIdentifier(
							"b" + weatherModelList.get(position).getImgString3(),
							"drawable", "com.ellazo.wxntd"));
		} else {
			imageView.setImageResource(context
					.getResources()
					.getIdentifier(
							"b" + weatherModelList.get(position).getImgString1(),
							"drawable", "com.ellazo.wxntd"));
		}
		
		// 是否可以编辑
		if (isEditable) {
			deleteImageView.setVisibility(View.VISIBLE);
		} else {
			deleteImageView.setVisibility(View.GONE);
		}
		
		return v;
	}
}
