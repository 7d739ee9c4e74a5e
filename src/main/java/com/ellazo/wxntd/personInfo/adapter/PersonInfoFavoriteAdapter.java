/*
 * Lists saved text news by title. The adapter reads the caller's ArrayList directly, so changes to
 * that list appear after notifyDataSetChanged.
 */
package com.ellazo.wxntd.personInfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.model.NewsModel;

import java.util.ArrayList;

/**
 * 我的收藏：文字新闻列表适配器（标题 + 箭头）
 */
public class PersonInfoFavoriteAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<NewsModel> mNewsModelList;

	public PersonInfoFavoriteAdapter(Context context, ArrayList<NewsModel> newsModelList) {
		this.mInflater = LayoutInflater.from(context);
		this.mNewsModelList = newsModelList;
	}

	@Override
	public int getCount() {
		return mNewsModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mNewsModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then reused; only the title text is reset on each bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.person_info_favourite_adapter, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.person_info_adapter_title);
		title.setText(mNewsModelList.get(position).getTitleString());
		return convertView;
	}
}
