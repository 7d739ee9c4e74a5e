/*
 * Adapter over a comment list that it keeps by reference. The owning screen adds to or clears that
 * same list and then calls notifyDataSetChanged. Each row shows the author, time and text, plus a
 * quote line for replies. A ViewHolder stored in the row's tag avoids repeated view lookups.
 */
package com.ellazo.wxntd.disclosure.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.disclosure.model.DisclosureComment;

import java.util.ArrayList;

/**
 * 爆料评论列表适配器：评论人、时间、内容；回复别人的评论时另显示“回复 某某：原评论”
 */
public class DisclosureDetailAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<DisclosureComment.Comment> mList;

	public DisclosureDetailAdapter(Context context, ArrayList<DisclosureComment.Comment> list) {
		mInflater = LayoutInflater.from(context);
		// The list is not copied, so this adapter always shows the caller's current list.
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and given a holder only when there is no recycled view; otherwise
		// the holder comes back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.disclosure_list_detail_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.disclosure_comment_item_name);
			holder.time = (TextView) convertView.findViewById(R.id.disclosure_comment_item_time);
			holder.message = (TextView) convertView.findViewById(R.id.disclosure_comment_item_message);
			holder.quote = (TextView) convertView.findViewById(R.id.disclosure_comment_item_quote);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DisclosureComment.Comment comment = mList.get(position);
		holder.name.setText(comment.getUname());
		holder.time.setText(comment.getCreate_time());
		holder.message.setText(comment.getMessage());
		// fid 为 "0" 是对爆料本身的评论，否则是回复某条评论
		if (comment.getFid() != null && !"0".equals(comment.getFid())) {
			// A null fid is treated the same as "0". Both branches set the visibility on every
			// bind, so a recycled row never keeps the quote from an earlier reply.
			holder.quote.setVisibility(View.VISIBLE);
			holder.quote.setText("回复 " + comment.getTouname() + "：" + comment.getTomessage());
		} else {
			holder.quote.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView name;
		TextView time;
		TextView message;
		TextView quote;
	}
}
