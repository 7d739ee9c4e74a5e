/*
 * Adapts a list of SubjectModel rows for a list view, choosing the row layout from each item's
 * type. Subject rows show a title and an image loaded through ImageLoader by URL, and "more" rows
 * show only their title text. Count, item and id come straight from the backing list, and the id
 * is just the position.
 */
package com.ellazo.wxntd.news.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.model.SubjectModel;
import com.ellazo.wxntd.util.ImageLoader;

import java.util.ArrayList;

/**
 * The backing list is held by reference, so changes made to it elsewhere appear the next time the
 * view asks for rows.
 */
public class SubjectAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<SubjectModel> subjectModellArrayList;
	private ImageLoader mImageLoader;
	
	public SubjectAdapter(Context context, ArrayList<SubjectModel> subjectModellArrayList) {
		inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.subjectModellArrayList = subjectModellArrayList;
		mImageLoader = new ImageLoader(context);
	}
	
	@Override
	public int getCount() {
		return subjectModellArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return subjectModellArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new view for known types instead of reusing convertView; for any
		// other type value the incoming convertView is returned unchanged.
		SubjectModel subjectModel = subjectModellArrayList.get(position);
		switch (subjectModel.getType()) {
		case SubjectModel.TYPE_SUBJECT:
			convertView = inflater.inflate(R.layout.news_subject_list_item, null);
			TextView titleTextView = (TextView) convertView.findViewById(R.id.news_subject_list_item_title);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.news_subject_list_item_image);
			String urlString = subjectModel.getImgSrcString();
			// The URL is stored on the view as its tag before loading is requested, so the view
			// carries the address it was asked to show.
			imageView.setTag(urlString);
			mImageLoader.displayImage(urlString, imageView);
			titleTextView.setText(subjectModel.getTitleString());
			break;
		case SubjectModel.TYPE_MORE:
			convertView = inflater.inflate(R.layout.news_news_list_item_more, null);
			TextView textView = (TextView) convertView.findViewById(R.id.news_news_list_item_more);
			textView.setText(subjectModel.getTitleString());
			break;
		default:
			break;
		}
		return convertView;
	}

}
