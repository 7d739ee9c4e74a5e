/*
 * Shows a paged, pull-to-refresh list of news items and ads for channel 5, fetched from the server
 * and parsed from JSON into one shared list that backs the adapter. The first load in onCreate, a
 * pull to refresh and a tap on the trailing More item each start a GetNewsListTask. The task
 * downloads the page held in mPageNum off the main thread, then hands the response to
 * parseNewsData, which rewrites the shared list and advances mPageNum on success. A new task
 * starts only once AsyncTaskUtil reports the previous one finished, and mNeedDialog decides
 * whether a blocking progress dialog covers the load. Tapping a news item opens
 * NewsContentActivity with all news items; tapping an ad opens its link.
 */
package com.ellazo.wxntd.jhqf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;
import com.ellazo.wxntd.news.NewsContentActivity;
import com.ellazo.wxntd.news.adpater.NewsAdapter;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.Constant.NetworkFeedback;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshBaseView;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻列表Activity
 *
 */
public class JhqfLzwpActivity extends BaseActivity {

	// 内容列表
	private PullToRefreshListView mNewsPullToRefreshListView;
	private ListView mListView;
	private NewsAdapter mNewsAdapter;
	/**
	 * Holds news items, ads placed among them and at most one trailing More item; every change
	 * must be followed by notifyDataSetChanged on the main thread.
	 */
	private ArrayList<NewsModel> mNewsModelArrayList;

	/** 是否需要弹出dialog，为true表示需要，当GetNewsListTask结束后，该值变为false */
	private boolean mNeedDialog = true;
	/** 当前频道页面 */
	private int mPageNum = 1;
	/** 每页新闻数量 */
	private final int mNumPerPage = 20;
	/** 用于返回是否读取数据成功的标记 */
	private int mErrorCode;
	/** 获取新闻列表的接口地址 */
	private final String mGetNewsListUrlString = Constant.URL
			+ "?method=GetNewsListByChannelId&appVersion="
			+ Constant.appVersion
			+ "&numPerPage="
			+ mNumPerPage
			+ "&adNum="
			+ "&channelId=5";
	/** 获取新闻列表的AsyncTask对象 */
	private GetNewsListTask mGetNewsListTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.jhxfpeopleline);
		this.setTitle("廉政微频");

		mNewsPullToRefreshListView = (PullToRefreshListView) this
				.findViewById(R.id.jhxflist);
		mListView = mNewsPullToRefreshListView.getRefreshableView();

		// After being handed to the adapter this list is only cleared and refilled in place, never
		// reassigned.
		mNewsModelArrayList = new ArrayList<NewsModel>();
		mNewsAdapter = new NewsAdapter(this, mNewsModelArrayList);
		mListView.setAdapter(mNewsAdapter);

		initView();

		// mNeedDialog starts true, so this first load shows the progress dialog.
		loadData("");
	}

	/**
	 * 初始化页面内容，包括ListView的监听器等
	 */
	private void initView() {

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NewsModel newsModel = mNewsModelArrayList.get(position);

				Intent it;
				switch (newsModel.getType()) {
				case NewsModel.TYPE_NEWS: // 跳转至新闻内容页面

					// 将所有类型为1的新闻项存入ArrayList中
					ArrayList<NewsModel> newsModelArrayList = new ArrayList<NewsModel>();
					// Only news items are passed on, so the content screen gets no ads or More
					// item.
					for (NewsModel model : mNewsModelArrayList) {
						if (model.getType() == NewsModel.TYPE_NEWS) {
							newsModelArrayList.add(model);
						}
					}
					it = new Intent(JhqfLzwpActivity.this,
							NewsContentActivity.class);
					it.putExtra("newsId", newsModel.getNewsIdString());
					it.putExtra("newsTitle", newsModel.getTitleString());
					it.putExtra("NewsModelArrayList", newsModelArrayList);
					startActivity(it);

					break;

				case NewsModel.TYPE_AD:

					// Ads with an empty link do nothing when tapped.
					if (!newsModel.getVideoURLString().equals("")) {
						it = new Intent(JhqfLzwpActivity.this,
								NewsContentActivity.class);
						it.putExtra("linkUrl", newsModel.getVideoURLString());
						startActivity(it);
					}

					break;

				case NewsModel.TYPE_MORE: // 更新数据

					// The placeholder text stays until a task's parse removes this row; if a task
					// is already running, the tap starts nothing new.
					newsModel.setContentString("正在加载……");
					mNewsAdapter.notifyDataSetChanged();

					if (AsyncTaskUtil
							.isAsyncTaskFinished(mGetNewsListTask)) {
						mGetNewsListTask = new GetNewsListTask();
						mGetNewsListTask.execute();
					}

					break;
				}
			}
		});

		// The pull-to-refresh listener is attached when the view is set up.
		// 下拉刷新监听器
		mNewsPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						refreshList();
					}
				});
	}

	/**
	 * 载入新闻列表的数据
	 * 
	 * @param channelIdString
	 *            频道ID
	 */
	private void loadData(String channelIdString) {
		// A running task is cancelled only after the first load has dismissed its dialog; while
		// the dialog is up it is left alone, and the check below then starts no second task.
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask)
				&& !mNeedDialog) {
			mGetNewsListTask.cancel(true);
		}

		mPageNum = 1;
		mNewsPullToRefreshListView.setVisibility(View.VISIBLE);
		// Closes the refresh header so it does not stay open under the dialog.
		mNewsPullToRefreshListView.onRefreshComplete();
		mNewsModelArrayList.clear();
		mNewsAdapter.notifyDataSetChanged();

		// onPostExecute clears this again when it dismisses the dialog.
		mNeedDialog = true;

		if (AsyncTaskUtil
				.isAsyncTaskFinished(mGetNewsListTask)) {
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute();
		}
	}

	/**
	 * 刷新列表信息
	 */
	private void refreshList() {
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask)
				&& !mNeedDialog) {
			// A cancelled task skips its onPostExecute work, so it cannot overwrite the newer
			// result.
			mGetNewsListTask.cancel(true);
			mGetNewsListTask = null;
		}

		// Unlike loadData, the old list stays on screen; parseNewsData clears it when the page 1
		// response arrives.
		mPageNum = 1;

		if (AsyncTaskUtil
				.isAsyncTaskFinished(mGetNewsListTask)) {
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute();
		}
	}

	// ============================================================================================================================
	// AsyncTask

	class GetNewsListTask extends AsyncTask<Integer[], Integer, String> {

		/**
		 * Created only when mNeedDialog was true in onPreExecute; otherwise it stays null.
		 */
		private Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mNeedDialog) {
				dialog = ProgressDialog.show(JhqfLzwpActivity.this, "",
						"正在加载，请稍候...");
				// Not cancelable, so the user must wait for the load to finish.
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			// mPageNum is read when the task runs, e.g. 1 after loadData or refreshList, 2 after a
			// full first page.
			String urlStr = mGetNewsListUrlString + "&orderType="
					+ Constant.NEWS_LIST_SORT_ORDER + "&requiredPage="
					+ mPageNum;

			// An empty string here is reported in onPostExecute as a network failure.
			String responseString = HttpConnUtil.getHttpContent(urlStr);

			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (!isCancelled()) {
				// Only the task that showed the dialog clears mNeedDialog, so later loads run
				// without it and can be cancelled.
				if (mNeedDialog && dialog.isShowing()) {
					mNeedDialog = false;
					dialog.dismiss();
				}

				mNewsPullToRefreshListView.onRefreshComplete();

				NetworkFeedback backCode = NetworkFeedback.SUCCESS;
				// Captured before parsing, because a successful parse increments mPageNum.
				int requestedPage = mPageNum;
				// Checks run in order: empty body, server or JSON error, empty list, then an empty
				// page; e.g. page 3 returning no items with 40 rows already shown gives
				// NO_MORE_DATA.
				if ("".equals(result)) {
					backCode = NetworkFeedback.NETWORK_FAILED;
				} else {
					boolean hasData = parseNewsData(result, mPageNum);
					if (0 != mErrorCode) {
						backCode = NetworkFeedback.DATA_ERROR;
					} else if (mNewsModelArrayList.size() == 0) {
						backCode = NetworkFeedback.NO_DATA;
					} else if (!hasData) {
						backCode = NetworkFeedback.NO_MORE_DATA;
					}
				}

				if (backCode != NetworkFeedback.SUCCESS) {
					StaticMethod
							.showToastShort(JhqfLzwpActivity.this,
									backCode.getValue());
				}

				mNewsAdapter.notifyDataSetChanged();

				// 选择新闻列表的第一项
				if (requestedPage == 1 && mPageNum == 2 && mNewsModelArrayList.size() > 0) {
					// requestedPage 1 with mPageNum now 2 means a non-empty first page was parsed,
					// so the view scrolls back to the top.
					mListView.setSelection(0);
				}
			}
		}
	}

	/**
	 * 解析新闻列表返回数据，顺便删除“更多”标签
	 * 
	 * @param responseString
	 *            网络返回数据
	 * @param pageNum
	 *            当前显示第几页
	 * @return false表示所有的数据读取完毕，否则为true
	 */
	private boolean parseNewsData(String responseString, int pageNum) {

		// 若是加载第一页数据，则将数组全部清空；若是加载下一页，如果最后一个是“更多”新闻，则删除之
		if (pageNum == 1) {
			// A first page replaces everything, including any More item.
			mNewsModelArrayList.clear();
		} else {
			// For later pages the trailing More item is dropped so new items follow the old ones;
			// a new one is appended if this page is full.
			int position = mNewsModelArrayList.size();
			if (position != 0) {
				position--;
				NewsModel newsModel = mNewsModelArrayList
						.get(position);
				if (newsModel.getType() == NewsModel.TYPE_MORE) {
					mNewsModelArrayList.remove(position);
				}
			}
		}

		// Marks where this page starts: ad positions count from here, and a JSON failure rolls the
		// list back to it.
		int originalListLength = mNewsModelArrayList.size();
		try {
			JSONObject jsonObject = new JSONObject(responseString);
			// A nonzero code adds nothing, leaves the list as trimmed above, and still returns
			// true.
			mErrorCode = jsonObject.getInt("errorCode");

			if (0 == mErrorCode) {

				// 取出list的JSON数据
				JSONArray list = jsonObject.getJSONArray("list");

				// 如果返回结果的新闻部分的长度为0，说明新闻已经接收完了，返回false
				if (list.length() == 0) {
					// Returns without advancing mPageNum or adding a More item.
					return false;
				}

				// 存入newsModelArrayList
				for (int i = 0; i < list.length(); i++) {
					JSONObject data = (JSONObject) list.opt(i);

					NewsModel newsModel = new NewsModel();
					String newsIdString = data.getString("newsId");
					String newsTitleString = data.getString("title");

					newsModel.setNewsIdString(newsIdString);
					newsModel.setSnIdString("");
					newsModel.setTitleString(newsTitleString);
					newsModel.setContentString(data.getString("content"));
					newsModel.setTimeString(data.getString("date"));
					newsModel.setVideoURLString(data
							.getString("videoAndriodURL"));
					String imageString = data.getString("image");
					// The text "null" means no image; otherwise the string is parsed as a nested
					// JSON object holding src.
					if (!imageString.equals("null")) {
						JSONObject jsonObject2 = new JSONObject(imageString);
						newsModel.setImgSrcString(jsonObject2.getString("src"));
					} else {
						newsModel.setImgSrcString("");
					}
					newsModel.setType(NewsModel.TYPE_NEWS);

					mNewsModelArrayList.add(newsModel);
				}

				// 处理广告
				JSONArray list2 = jsonObject.getJSONArray("list2");
				for (int i = 0; i < list2.length(); i++) {
					JSONObject data = (JSONObject) list2.opt(i);

					NewsModel newsModel = new NewsModel();
					newsModel.setNewsIdString(data.getString("adId"));
					newsModel.setTitleString("");
					newsModel.setContentString("");
					newsModel.setTimeString("");
					newsModel.setVideoURLString(data.getString("linkUrl"));
					newsModel.setImgSrcString(data.getString("src"));
					newsModel.setReaded(false);
					newsModel.setType(NewsModel.TYPE_AD);

					// pos is a 1-based slot within this page, clamped to the current end: with
					// originalListLength 20 and 20 new items, pos 5 inserts at index 24, pos 30
					// becomes 21 and inserts at index 40, pos 0 becomes 1 and inserts at index 20.
					int index = Integer.parseInt(data.getString("pos"));
					if (index - 1 + originalListLength > mNewsModelArrayList.size()) {
						index = mNewsModelArrayList.size() - originalListLength + 1;
					}
					if (index < 1) {
						index = 1;
					}
					mNewsModelArrayList.add(index - 1 + originalListLength,
							newsModel);
				}

				int length = list.length();
				// Both branches test the same thing: exactly mNumPerPage (20) news items, ads not
				// counted, earns a More item; a shorter page ends the list.
				if ((pageNum == 1 && length == mNumPerPage)
						|| (pageNum != 1 && length == mNumPerPage)) {

					// 设置“更多”
					addMoreItem();
				}

				// Advanced only after a fully parsed, non-empty page.
				mPageNum++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mErrorCode = -1;
			// Removes all this page added, so a half-parsed page never shows; later pages get the
			// More item back so the user can retry.
			mNewsModelArrayList.subList(originalListLength,
					mNewsModelArrayList.size()).clear();
			if (pageNum != 1) {
				addMoreItem();
			}
		}

		// Errors also return true; the caller tells them apart through mErrorCode.
		return true;
	}

	/**
	 * 为listView上添加“更多”项
	 */
	private void addMoreItem() {

		// The click handler recognizes this row by TYPE_MORE and fetches the next page.
		NewsModel newsModel = new NewsModel();
		newsModel.setNewsIdString("");
		newsModel.setTitleString("");
		newsModel.setContentString("更多");
		newsModel.setTimeString("");
		newsModel.setVideoURLString("");
		newsModel.setImgSrcString("");
		newsModel.setReaded(false);
		newsModel.setType(NewsModel.TYPE_MORE);

		// Appended last, where parseNewsData looks for it before adding the next page.
		mNewsModelArrayList.add(newsModel);
	}
}
