/*
 * List adapter that draws rows as rounded groups with a header text above each group. Subclasses
 * report how many groups there are and how many rows each holds. From that, setItemState gives
 * every row position one of four cap states: top, bottom, middle, or a single closed row. getView
 * turns each state into a background drawable and header visibility. The states are computed in
 * the constructor and again on each notifyDataSetChanged, so they follow the current data and
 * group sizes.
 */
package com.ellazo.wxntd.zxing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellazo.wxntd.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class QcRoundListViewAdapter extends BaseAdapter {

	/**
	 * Map keys read from every data element. The value under text1 fills textValue and the value
	 * under text2 fills the title view.
	 */
	public static final String ROUND_TEXT_1 = "text1";
	public static final String ROUND_TEXT2 = "text2";

	List<Map<String, Object>> mData;
	Context mContext;
	/**
	 * Cap codes stored in itemState. getView switches on their literal values 1 to 4.
	 */
	final Integer TOP_CAP = 1;
	final Integer BOTTOM_CAP = 2;
	final Integer NO_CAP = 3;
	final Integer TOP_AND_BOTTOM = 4;
	/**
	 * Maps a row position to its cap code. getView unboxes it, so every position below getCount
	 * needs an entry.
	 */
	Map<Integer, Integer> itemState;
	/**
	 * Header strings indexed by group number. May be null, and then every header is blank.
	 */
	List<String> itemHeader;

	/**
	 * 
	 * @param data
	 *            数据源，数据元素须有且仅有text1和text2两个字段
	 * @param context
	 *            上下文
	 */
	public QcRoundListViewAdapter(List<Map<String, Object>> data,
			Context context, List<String> itemHeader) {
		mData = data;
		mContext = context;
		itemState = new HashMap<Integer, Integer>();
		this.itemHeader = itemHeader;
		setItemState();
	}

	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	static class ViewHoder {
		TextView textView;
		TextView titleView;
		TextView textHeader;
		RelativeLayout rel;
	}

	/**
	 * Binds text from the row's data map, then picks the background and header from the
	 * precomputed state.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ui_qc_result_item, null);
			hoder.textView = (TextView) convertView
					.findViewById(R.id.textValue);
			hoder.titleView = (TextView) convertView
					.findViewById(R.id.qc_relsult_title);
			hoder.textHeader = (TextView) convertView
					.findViewById(R.id.sectionHeader);
			hoder.rel = (RelativeLayout) convertView
					.findViewById(R.id.buttom_rel);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		int state = itemState.get(position);
		Map<String, Object> map = mData.get(position);
		hoder.textView.setText(String.valueOf(map.get(ROUND_TEXT_1)));
		hoder.titleView.setText(String.valueOf(map.get(ROUND_TEXT2)));
		switch (state) {
		case 1:
			hoder.rel.setBackgroundResource(R.drawable.top_round);
			hoder.textHeader.setVisibility(View.VISIBLE);
			break;

		case 2:
			hoder.rel.setBackgroundResource(R.drawable.bottom_round);
			hoder.textHeader.setVisibility(View.GONE);
			break;

		case 3:
			hoder.rel.setBackgroundResource(R.drawable.no_round);
			hoder.textHeader.setVisibility(View.GONE);
			break;
		case 4:
			hoder.rel.setBackgroundResource(R.drawable.bottom_and_top_round);
			hoder.textHeader.setVisibility(View.VISIBLE);
			break;
		}
		// Only rows that open a group (state 1 or 4) get header text. Reused rows that don't are
		// blanked so they cannot keep an old header.
		if (itemHeader != null && (state == 1 || state == 4)) {
			String strHead = itemHeader.get(getHeaderIndexForPosition(position));
			hoder.textHeader.setText(strHead);
		} else {
			hoder.textHeader.setText("");
		}
		return convertView;
	}

	/**
	 * Walks the groups in order and numbers rows with a running count. A one-row group gets 4, a
	 * group's first row 1, its last row 2, and rows between them 3. The walk stops once count
	 * reaches the data size. For group sizes [3,1] and 6 data rows, rows 0 to 3 get 1, 3, 2, 4,
	 * and rows 4 and 5 are left for the tail pass below.
	 */
	public void setItemState() {
		int dataSum = numberOfRowsInSection();
		// Nothing to lay out when there are no groups and no data.
		if (dataSum == 0 && getCount() == 0) {
			return;
		}
		int count = 0;
		for (int i = 0; i < dataSum; i++) {

			int num = numberOfSectionsInRow(i);
			for (int j = 0; j < num; j++) {

				if (count == mData.size())
					break;
				if (j == 0 && num == 1) {
					itemState.put(count++, TOP_AND_BOTTOM);
					continue;
				} else if (j == 0) {

					itemState.put(count++, TOP_CAP);
				} else if (j == num - 1) {

					itemState.put(count++, BOTTOM_CAP);

				} else
					itemState.put(count++, NO_CAP);

				System.out.println(count + "_这周");
			}

		}

		// If the walk was cut short by the data size, the last row is still open. A 1 becomes 4
		// and a 3 becomes 2, which closes the group. With group size [3] and 2 data rows, row 1
		// turns from 3 into 2.
		int lastState = count > 0 ? itemState.get(count - 1) : TOP_AND_BOTTOM;
		boolean isColsure = false;
		// TOP_CAP要变为TOP_AND_BOTTOM，NO_CAP要变为BOTTOM_CAP
		if (lastState == TOP_CAP) {
			itemState.put(count - 1, TOP_AND_BOTTOM);
		} else if (lastState == NO_CAP) {
			itemState.put(count - 1, BOTTOM_CAP);
		} else {
			isColsure = true;
		}
		// Data rows beyond all groups form one more group. A single leftover row gets 4; otherwise
		// the first gets 1, the last 2 and the rest 3. With [3,1] and 6 rows, rows 4 and 5 become
		// 1 and 2.
		int nextNum = mData.size() - count;
		if (count >= mData.size()) {
			return;
		}
		for (int k = 0; k < nextNum; k++) {// 到这里count是剩余数据的第一个下标
			if (nextNum == 1) {// 只剩一个数据，单独闭合
				itemState.put(count++, TOP_AND_BOTTOM);
				return;
			}

			if (k == 0 && isColsure)// 只有当后行与前行闭合，依次分组
				itemState.put(count++, TOP_CAP);
			else if (k == nextNum - 1) {// 剩余数据中的最后一个
				itemState.put(count++, BOTTOM_CAP);
			} else {// 剩余数据中间的行
				itemState.put(count++, NO_CAP);
			}
			System.out.println(count + "_这周");
		}

	}

	/**
	 * Adds up group sizes until the sum passes the position and returns that group's index.
	 * Positions past every group return the group count. With sizes [3,1], position 3 gives 1 and
	 * position 4 gives 2, so itemHeader then needs an entry at index 2 for the leftover group.
	 */
	private int getHeaderIndexForPosition(int position) {
		int dataSum = numberOfRowsInSection();

		int count = 0;
		int index = dataSum;
		for (int i = 0; i < dataSum; i++) {

			int num = numberOfSectionsInRow(i);
			count += num;
			if (count > position) {
				index = i;
				break;
			}
		}
		return index;
	}

	public abstract int numberOfSectionsInRow(int sectionNum);

	public abstract int numberOfRowsInSection();

	/**
	 * States are rebuilt before the base class tells the list to redraw, so getView never sees
	 * stale codes. Entries are overwritten by position.
	 */
	@Override
	public void notifyDataSetChanged() {
		setItemState();
		super.notifyDataSetChanged();
	}
}
