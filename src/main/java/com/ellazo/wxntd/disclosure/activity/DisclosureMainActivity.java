/*
 * Shows the list of disclosures. loadList fetches one page at a time into mList, which the inner
 * adapter reads, and a footer row asks for the next page. Tapping a disclosure opens
 * DisclosureDetailActivity with that model as a serializable extra. mPage, mResult and mTask are
 * shared between each request and its success runnable. A new load starts only once AsyncTaskUtil
 * reports that the previous task has finished.
 */
package com.ellazo.wxntd.disclosure.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;
import com.ellazo.wxntd.disclosure.http.BaseTask;
import com.ellazo.wxntd.disclosure.http.RestService;
import com.ellazo.wxntd.disclosure.model.DisclosureModel;
import com.ellazo.wxntd.disclosure.model.DisclosureModels;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DialogHelper;

import java.util.ArrayList;

/**
 * 爆料社区：爆料列表，分页加载，点击进入爆料详情
 */
public class DisclosureMainActivity extends BaseActivity {
	private Context mContext;
	private ListView mListView;
	private TextView mMoreView;
	private ArrayList<DisclosureModel> mList = new ArrayList<DisclosureModel>();
	private DisclosureListAdapter mAdapter;
	private DisclosureModels mResult;
	private BaseTask mTask;
	/**
	 * Next page to fetch; it goes up only after a page that returned at least one item.
	 */
	private int mPage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setInitLayout(R.layout.disclosure_main);
		setTitle("爆料社区");
		mListView = (ListView) findViewById(R.id.disclosure_main_list);
		mMoreView = (TextView) LayoutInflater.from(this).inflate(R.layout.disclosure_main_more, null);
		// The footer is added before setAdapter and stays hidden until a full page suggests more
		// may follow.
		mListView.addFooterView(mMoreView);
		mAdapter = new DisclosureListAdapter();
		mListView.setAdapter(mAdapter);
		mMoreView.setVisibility(View.GONE);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer sits after all the items, so checking the view first catches it
				// before position is used as an index into mList.
				if (view == mMoreView) {
					mMoreView.setText("正在加载……");
					loadList();
					return;
				}
				Intent intent = new Intent(mContext, DisclosureDetailActivity.class);
				// With no header view, the list position equals the index in mList.
				intent.putExtra(DisclosureDetailActivity.BUNDLE_DISCLOSURE_MODEL, mList.get(position));
				startActivity(intent);
			}
		});
		loadList();
	}

	private void loadList() {
		if (!AsyncTaskUtil.isAsyncTaskFinished(mTask)) {
			return;
		}
		// Only the first page passes a progress message; later pages pass an empty one.
		mTask = new BaseTask(mPage == 1 ? "正在加载，请稍候..." : "", mContext) {
			@Override
			public void onStateError(String resString) {
				mMoreView.setText("更多");
				DialogHelper.showToast(mContext, resString);
			}

			@Override
			public String getData() throws Exception {
				// The response is stored in mResult for the success runnable. A null response
				// becomes the network-failure message, and a non-zero errorCode becomes the
				// server's message.
				mResult = RestService.getMainDislosureList(mPage);
				if (mResult == null) {
					return Constant.NetworkFeedback.NETWORK_FAILED.getValue();
				}
				return mResult.getErrorCode() == 0 ? "" : mResult.getErrorMsg();
			}
		};
		mTask.execute(new Runnable[] { new Runnable() {
			public void run() {
				ArrayList<DisclosureModel> page = mResult.getData().getList();
				// Pages are only ever appended; nothing in this class clears mList, so this screen
				// has no reload.
				mList.addAll(page);
				mAdapter.notifyDataSetChanged();
				// The no-data toast shows whenever the list is still empty after a page arrives.
				if (mList.size() == 0) {
					DialogHelper.showToast(mContext, Constant.NetworkFeedback.NO_DATA.getValue());
				}
				// 满一页时才有下一页
				mMoreView.setText("更多");
				// Example: if RestService.PAGESIZE were 10, a page of 10 would show More and a
				// page of 7 would hide it. When the total is an exact multiple of the page size,
				// the last More tap returns an empty page.
				mMoreView.setVisibility(page.size() == RestService.PAGESIZE ? View.VISIBLE : View.GONE);
				// An empty page leaves mPage unchanged, so the same page is requested again next
				// time.
				if (page.size() > 0) {
					mPage++;
				}
			}
		} });
	}

	/**
	 * Reads mList from the activity. Rows are reused, but every text view is looked up and set
	 * again for each position.
	 */
	private class DisclosureListAdapter extends BaseAdapter {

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
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.disclosure_mainlist_item, null);
			}
			DisclosureModel model = mList.get(position);
			((TextView) convertView.findViewById(R.id.disclosure_mainlist_item_title)).setText(model.getTitle());
			((TextView) convertView.findViewById(R.id.disclosure_mainlist_item_content)).setText(model.getContent());
			((TextView) convertView.findViewById(R.id.disclosure_mainlist_item_info)).setText(model.getUname() + "  " + model.getCreate_time());
			((TextView) convertView.findViewById(R.id.disclosure_mainlist_item_comment)).setText("回复（" + model.getCommentnum() + "）");
			return convertView;
		}
	}
}
