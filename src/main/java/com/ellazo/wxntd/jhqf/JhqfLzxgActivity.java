/*
 * Shows a paged, pull-to-refresh list of news from one channel's list endpoint, with ad entries
 * spliced in and a trailing "more" entry that loads the next page. onCreate binds an adapter to
 * the shared mNewsModelArrayList and calls loadData, which starts a GetNewsListTask. That task
 * fetches page mPageNum in the background, then on the UI thread parseNewsData rewrites the shared
 * list and advances mPageNum. Pull-to-refresh and tapping "more" start the same task, each only
 * when AsyncTaskUtil reports the previous task finished.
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
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshBaseView;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JhqfLzxgActivity extends BaseActivity {

	private PullToRefreshListView mNewsPullToRefreshListView;
	private ListView mListView;
	private NewsAdapter mNewsAdapter;
	private ArrayList<NewsModel> mNewsModelArrayList;

	private GetNewsListTask mGetNewsListTask;
	/**
	 * Stays true until a shown dialog is dismissed after the first result, so later refreshes and
	 * page loads run without a blocking dialog; loadData sets it back to true.
	 */
	private boolean mNeedDialog = true;
	/**
	 * Read by doInBackground to build the URL and incremented by parseNewsData only after a page
	 * with errorCode 0 and a non-empty list, so a failed or empty load asks for the same page next
	 * time.
	 */
	private int mPageNum = 1; // 要加载的页号
	private final int mNumPerPage = 20; // 每页的记录个数

	/**
	 * Fixed query part; doInBackground appends the sort order and the page number on each request.
	 */
	private final String mGetNewsListUrlString = Constant.URL
			+ "?method=GetNewsListByChannelId&appVersion=" + Constant.appVersion
			+ "&numPerPage=" + mNumPerPage + "&adNum=" + "&channelId=4";

	/**
	 * Set by parseNewsData from the response's errorCode, or to -1 on a JSON error; onPostExecute
	 * reads it right after parsing to choose the feedback message.
	 */
	private int mErrorCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.jhxfpeopleline);
		setTitle("廉政新规");

		mNewsPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jhxflist);
		mListView = mNewsPullToRefreshListView.getRefreshableView();
		mNewsModelArrayList = new ArrayList<>();
		// The adapter holds this same list instance, so the code mutates it in place and calls
		// notifyDataSetChanged rather than replacing it.
		mNewsAdapter = new NewsAdapter(this, mNewsModelArrayList);
		mListView.setAdapter(mNewsAdapter);
		initView();
		loadData("");
	}

	// 初始化界面控件
	private void initView() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NewsModel newsModel = mNewsModelArrayList.get(position);
				switch (newsModel.getType()) {
				case NewsModel.TYPE_NEWS: {
					Intent intent = null;
					// Only news entries are passed on, so the detail screen receives the list
					// without ads or the "more" entry.
					ArrayList<NewsModel> newsModelArrayList = new ArrayList<NewsModel>();
					for (NewsModel model : mNewsModelArrayList) {
						if (model.getType() == NewsModel.TYPE_NEWS) {
							newsModelArrayList.add(model);
						}
					}
					intent = new Intent(JhqfLzxgActivity.this,
							NewsContentActivity.class);
					intent.putExtra("newsId", newsModel.getNewsIdString());
					intent.putExtra("newsTitle", newsModel.getTitleString());
					intent.putExtra("NewsModelArrayList", newsModelArrayList);
					JhqfLzxgActivity.this.startActivity(intent);
					break;
				}
				case NewsModel.TYPE_AD: {
					// Ads open only when they carry a link, which is sent as "linkUrl" instead of
					// a news id.
					if (!newsModel.getVideoURLString().equals("")) {
						Intent it = new Intent(JhqfLzxgActivity.this,
								NewsContentActivity.class);
						it.putExtra("linkUrl", newsModel.getVideoURLString());
						JhqfLzxgActivity.this.startActivity(it);
					}

					break;
				}
				case NewsModel.TYPE_MORE: {
					// The label changes at once even if a task is still running and no new fetch
					// starts; parseNewsData removes this entry when the next page parses.
					newsModel.setContentString("正在加载……");
					mNewsAdapter.notifyDataSetChanged();
					if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
						mGetNewsListTask = new GetNewsListTask();
						mGetNewsListTask.execute(new Integer[][] {});
					}
				}
				}
			}
		});

		mNewsPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						refreshList();
					}
				});
	}

	private void loadData(String channelIdString) {
		// A running task is cancelled only after the first load has finished; the page, list and
		// dialog flag are then reset so the next task starts from page 1 with a dialog.
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask)
				&& !mNeedDialog) {
			mGetNewsListTask.cancel(true);
		}
		mPageNum = 1;
		mNewsPullToRefreshListView.setVisibility(View.VISIBLE);
		mNewsPullToRefreshListView.onRefreshComplete();
		mNewsModelArrayList.clear();
		mNewsAdapter.notifyDataSetChanged();
		mNeedDialog = true;
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[][] {});
		}
	}

	// 刷新列表
	private void refreshList() {
		// Unlike loadData, the old entries stay visible; parseNewsData clears them only when the
		// page-1 response arrives.
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
			mPageNum = 1;
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[][] {});
		}
	}

	/**
	 * 解析新闻列表数据
	 * 
	 * @param response
	 *            要解析的JSON
	 * @param pageNum
	 *            要加载第几页
	 * @return 新闻列表为空时返回false
	 */
	private boolean parseNewsData(String response, int pageNum) {
		JSONArray list;
		// Page 1 replaces the whole list; later pages first drop the trailing "more" entry so new
		// items follow the last real item.
		if (pageNum == 1) {
			mNewsModelArrayList.clear();
		} else {
			int position = mNewsModelArrayList.size();
			if (position != 0 && mNewsModelArrayList.get(position - 1).getType() == NewsModel.TYPE_MORE) {
				mNewsModelArrayList.remove(position - 1);
			}
		}
		// Marks where this page's entries start; ad positions and the error rollback both count
		// from here.
		int originalListLength = mNewsModelArrayList.size();
		try {
			JSONObject jsonObject = new JSONObject(response);
			mErrorCode = jsonObject.getInt("errorCode");
			if (mErrorCode == 0) {
				list = jsonObject.getJSONArray("list");
				if (list.length() == 0) {
					// Returns before mPageNum advances; on later pages the removed "more" entry is
					// not restored, so the list ends here.
					return false;
				}
				// 填充新闻列表
				for (int i = 0; i < list.length(); i++) {
					JSONObject object = (JSONObject) list.opt(i);
					NewsModel newsModel = new NewsModel();
					String newsIdString = object.getString("newsId");
					String newsTitleString = object.getString("title");
					newsModel.setNewsIdString(newsIdString);
					newsModel.setSnIdString("");
					newsModel.setTitleString(newsTitleString);
					newsModel.setContentString(object.getString("content"));
					newsModel.setTimeString(object.getString("date"));
					newsModel.setVideoURLString(object
							.getString("videoAndriodURL"));
					String imageString = object.getString("image");
					// The image field arrives as a string holding a JSON object, or as the text
					// "null" when absent.
					if (!imageString.equals("null")) {
						JSONObject imageJsonObject = new JSONObject(imageString);
						newsModel.setImgSrcString(imageJsonObject
								.getString("src"));
					} else {
						newsModel.setImgSrcString("");
					}
					newsModel.setType(NewsModel.TYPE_NEWS);
					mNewsModelArrayList.add(newsModel);
				}

				JSONArray list2 = jsonObject.getJSONArray("list2");
				for (int i = 0; i < list2.length(); i++) {
					JSONObject object = (JSONObject) list2.opt(i);
					NewsModel newsModel = new NewsModel();
					newsModel.setNewsIdString(object.getString("adId"));
					newsModel.setTitleString("");
					newsModel.setContentString("");
					newsModel.setTimeString("");
					newsModel.setVideoURLString(object.getString("linkUrl"));
					newsModel.setImgSrcString(object.getString("src"));
					newsModel.setReaded(false);
					newsModel.setType(NewsModel.TYPE_AD);
					// The 1-based pos is clamped to between 1 and the page's added count plus one;
					// with originalListLength 0 and 20 news, pos 25 becomes 21 (index 20, after
					// the last news) and pos 0 becomes 1 (index 0). Each ad inserted grows the
					// count for the next clamp.
					int pos = Integer.parseInt(object.getString("pos"));
					if (pos > mNewsModelArrayList.size() - originalListLength) {
						pos = mNewsModelArrayList.size() - originalListLength + 1;
					}
					if (pos < 1) {
						pos = 1;
					}
					mNewsModelArrayList.add(pos - 1 + originalListLength,
							newsModel);
				}

				// Only a full page of 20 news entries, not counting ads, gets a "more" entry; a
				// shorter page ends the list.
				int length = list.length();
				if ((pageNum == 1 && length == mNumPerPage)
						|| (pageNum != 1 && length == mNumPerPage)) {
					this.addMoreItem();
				}
				mPageNum++;
			}
		} catch (JSONException e) {
			// On page 2 or later, entries added before the error are removed and "more" is
			// restored so the user can retry; on page 1 the partial list stays. The method still
			// returns true, and mErrorCode -1 makes onPostExecute report DATA_ERROR.
			e.printStackTrace();
			mErrorCode = -1;
			if (pageNum != 1) {
				while (mNewsModelArrayList.size() > originalListLength) {
					mNewsModelArrayList.remove(mNewsModelArrayList.size() - 1);
				}
				this.addMoreItem();
			}
		}
		return true;
	}

	/**
	 * Appends the TYPE_MORE placeholder whose tap triggers the next page.
	 */
	private void addMoreItem() {
		NewsModel newsModel = new NewsModel();
		newsModel.setNewsIdString("");
		newsModel.setTitleString("");
		newsModel.setContentString("更多");
		newsModel.setTimeString("");
		newsModel.setVideoURLString("");
		newsModel.setImgSrcString("");
		newsModel.setReaded(false);
		newsModel.setType(NewsModel.TYPE_MORE);
		mNewsModelArrayList.add(newsModel);
	}

	// 获取新闻列表的异步任务
	class GetNewsListTask extends AsyncTask<Integer[], Integer, String> {

		/**
		 * Created only when mNeedDialog was true in onPreExecute; onPostExecute checks the same
		 * flag before touching it.
		 */
		private Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mNeedDialog) {
				dialog = ProgressDialog.show(JhqfLzxgActivity.this, "",
						"正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			String urlStr;
			urlStr = mGetNewsListUrlString + "&orderType="
					+ Constant.NEWS_LIST_SORT_ORDER + "&requiredPage="
					+ mPageNum;
			// An empty string is treated in onPostExecute as a network failure.
			String responseString = HttpConnUtil.getHttpContent(urlStr);
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A cancelled task leaves the dialog, list and page number untouched.
			if (!isCancelled()) {
				if (mNeedDialog && dialog.isShowing()) {
					mNeedDialog = false;
					dialog.dismiss();
				}
				mNewsPullToRefreshListView.onRefreshComplete();
				Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;
				// Captured before parsing, since parseNewsData increments mPageNum.
				int requestedPage = mPageNum;
				if ("".equals(result)) {
					backCode = Constant.NetworkFeedback.NETWORK_FAILED;
				} else {
					boolean hasData = parseNewsData(result, mPageNum);
					// Checked in order: error first, then an empty list overall (NO_DATA), then an
					// empty page on a non-empty list (NO_MORE_DATA), e.g. page 3 returning no
					// items while 40 entries remain shown.
					if (mErrorCode != 0) {
						backCode = Constant.NetworkFeedback.DATA_ERROR;
					} else if (mNewsModelArrayList.size() == 0) {
						backCode = Constant.NetworkFeedback.NO_DATA;
					} else if (!hasData) {
						backCode = Constant.NetworkFeedback.NO_MORE_DATA;
					}
				}
				if (backCode != Constant.NetworkFeedback.SUCCESS) {
					// Any outcome other than SUCCESS is shown as a short toast with the feedback's
					// text.
					StaticMethod.showToastShort(JhqfLzxgActivity.this, backCode.getValue());
				}
				mNewsAdapter.notifyDataSetChanged();
				// Only a page-1 request that parsed (first load or refresh) jumps back to the top.
				if (requestedPage == 1 && mPageNum == 2 && mNewsModelArrayList.size() > 0) {
					mListView.setSelection(0);
				}
			}
		}
	}
}
