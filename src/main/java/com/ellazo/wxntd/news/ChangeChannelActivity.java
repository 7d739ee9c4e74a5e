/*
 * Lets the user reorder news channels by dragging and saves the new order on leaving. Channels are
 * read from ChannelCache; the first one is fixed and shown as the title, and only the titles of
 * the rest go into the draggable adapter. A drop moves one title within the adapter. Leaving by
 * the back button or the back key rebuilds the channel list in adapter order, rewrites the cache,
 * closes the news list screens and starts NewsTabActivity again.
 */
package com.ellazo.wxntd.news;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.draglistwidget.DragSortListView;
import com.ellazo.wxntd.news.draglistwidget.DragSortListView.DropListener;
import com.ellazo.wxntd.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class ChangeChannelActivity extends ListActivity {
	private List<ChannelImpl> list = new ArrayList<ChannelImpl>(); // 数据源
	private ArrayAdapter<String> mAdapter;
	private ArrayList<String> arrayList = null;
	private TextView titleText = null;
	private ChannelCache cache = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_change_channel_layout);

		cache = new ChannelCache(this);
		titleText = (TextView) findViewById(R.id.titleText);
		list = cache.queryAll();
		// The cache must hold at least one channel; an empty result makes get(0) throw.
		titleText.setText(list.get(0).getTitle());
		Button backBtn = (Button) findViewById(R.id.news_list_top_mainpage);
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finishActivity();
			}
		});
		arrayList = new ArrayList<String>();
		if (list.size() > 1) {
			for (int i = 1; i < list.size(); i++) {
				arrayList.add(list.get(i).getTitle());
			}
		}

		mAdapter = new ArrayAdapter<String>(this, R.layout.news_draglist_item,
				R.id.text,arrayList);
		setListAdapter(mAdapter);

		DragSortListView lv = getListView();
		lv.setDropListener(onDrop);
	}

	private DropListener onDrop = new DropListener() {
		@Override
		public void drop(int from, int to) {
			// Dropping an item on its own position changes nothing, so the adapter is left alone.
			if (from != to) {
				DragSortListView list = getListView();
				String item = mAdapter.getItem(from);
				mAdapter.remove(item);
				mAdapter.insert(item, to);
				// Keeps any check state attached to the moved row rather than to its old index.
				list.moveCheckState(from, to);
			}
		}
	};

	@Override
	public DragSortListView getListView() {
		return (DragSortListView) super.getListView();
	}

	private void finishActivity() {

		List<ChannelImpl> list01 = new ArrayList<ChannelImpl>();
		if (list01.size() > 0) {
			list01.clear();
		}
		list01.add(0, list.get(0));
		// Titles are matched back to channels, so with duplicate titles every copy resolves to the
		// first matching channel, e.g. two "Sports" rows both map to the earlier one.
		for (int i = 0; i < arrayList.size(); i++) {

			for (int j = 1; j < list.size(); j++) {
				if (list.get(j).getTitle().equals(arrayList.get(i))) {
					list01.add(list.get(j));
					break;
				}
			}
		}

		if (list01.size() > 0) {
			// Rows tagged '1' are deleted before the new order is inserted, since each insert adds
			// rows instead of replacing them.
			cache.delContonData();
			cache.insterSkin(list01);
			Constant.finishNewsListActivities();
			Intent intent = new Intent();
			intent.setClass(ChangeChannelActivity.this, NewsTabActivity.class);
			startActivity(intent);
		}

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean reVal = true;
		// The back key is consumed and routed through finishActivity so the new order is saved,
		// just like the on-screen back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
		} else {
			reVal = super.onKeyDown(keyCode, event);
		}
		return reVal;
	}
}
