/*
 * List adapter that shows the title of each ChannelImpl in a reused row view. The list is kept by
 * reference, so moveItem reorders the caller's list too; it does not notify the view, so the
 * caller must refresh it.
 */
package com.ellazo.wxntd.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;

import java.util.List;

public class ChangeChannleAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context = null;
	private List<ChannelImpl> list;

	public ChangeChannleAdapter(Context context, List<ChannelImpl> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	public void moveItem(int from, int to) {
		// The target index applies after removal, e.g. moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
		ChannelImpl temp = list.remove(from);
		list.add(to, temp);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Hodler holder = null;
		// Rows are inflated once and their TextView is kept in the tag, so recycled rows skip the
		// lookup.
		if (convertView == null) {
			holder = new Hodler();
			convertView = inflater.inflate(R.layout.edit_track_list_item, null);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.line1);
			convertView.setTag(holder);
		} else {
			holder = (Hodler) convertView.getTag();
		}
		holder.nameTextView.setText(list.get(position).getTitle());
		return convertView;
	}

	class Hodler {
		TextView nameTextView;
	}
}
