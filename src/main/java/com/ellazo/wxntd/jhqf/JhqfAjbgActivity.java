/*
 * Shows a pull-to-refresh list titled 案件曝光 whose rows are fetched page by page for channelId 3 and
 * mixed with ad rows. onCreate starts the first load through loadData, pulling down calls
 * refreshList, and tapping the trailing more row loads the next page. Each of these runs a
 * GetNewsListTask, which downloads the page for mPageNum in the background. Back on the UI thread,
 * the task hands the result to parseNewsData, which rebuilds or extends mNewsModelArrayList and
 * advances mPageNum; the task then shows a status toast and refreshes the adapter. The task and
 * the click and refresh handlers all read and change the shared list, page counter, mErrorCode and
 * dialog flag.
 */
package com.ellazo.wxntd.jhqf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshBaseView.OnRefreshListener;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案件曝光
 * 
 * 
 */
public class JhqfAjbgActivity extends BaseActivity {
	private PullToRefreshListView mNewsPullToRefreshListView;
	private ListView mListView;
	private NewsAdapter mNewsAdapter;

	/**
	 * True until the first dialog-backed load completes. While it is true, each new
	 * GetNewsListTask shows a progress dialog, and loadData and refreshList do not cancel a
	 * running task.
	 */
	private boolean mNeedDialog = true;
	/**
	 * Next page to request, counting from 1. doInBackground sends it as requiredPage, and
	 * parseNewsData increments it only after a page with errorCode 0 and at least one news row.
	 */
	private int mPageNum = 1;

	/**
	 * News rows in display order, with ad rows inserted among them and a more row at the end when
	 * another page may exist. Item clicks index into it by position.
	 */
	private ArrayList<NewsModel> mNewsModelArrayList; // 当前新闻列表
	/**
	 * The errorCode from the last response, or -1 when the JSON could not be parsed. onPostExecute
	 * reads it right after parseNewsData.
	 */
	private int mErrorCode;

	/**
	 * A new task replaces this one only when AsyncTaskUtil.isAsyncTaskFinished accepts the current
	 * one.
	 */
	private GetNewsListTask mGetNewsListTask;

	/** 每一页新闻数量 */
	private final int mNumPerPage = 20;

	/** 读取新闻列表URL字符串 */
	private final String mGetNewsListUrlString = new StringBuilder(
			Constant.URL).append("?method=GetNewsListByChannelId")
			.append("&appVersion=").append(Constant.appVersion)
			.append("&numPerPage=").append(mNumPerPage).append("&adNum=")
			.append("&channelId=3").toString();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.jhxfpeopleline);
		setTitle("案件曝光");
		mNewsPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jhxflist);

		mListView = mNewsPullToRefreshListView.getRefreshableView();
		mNewsModelArrayList = new ArrayList<NewsModel>();

		mNewsAdapter = new NewsAdapter(this, mNewsModelArrayList);
		mListView.setAdapter(mNewsAdapter);

		// loadData runs last because it calls notifyDataSetChanged on mNewsAdapter and uses the
		// pull-to-refresh view, both set up above.
		initView();
		// 数据加载
		loadData("");
	}

	private void initView() {
		// 行监听
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NewsModel newsModel = mNewsModelArrayList.get(position);
				switch (newsModel.getType()) {
				case NewsModel.TYPE_NEWS: // 显示新闻
					// Only TYPE_NEWS rows are collected, so ad rows and the more row are left out
					// of the list passed to the detail screen as NewsModelArrayList.
					ArrayList<NewsModel> newsModelArrayList = new ArrayList<NewsModel>();
					for (NewsModel model : mNewsModelArrayList) {
						if (model.getType() == NewsModel.TYPE_NEWS) {
							newsModelArrayList.add(model);
						}
					}
					/**
					 * 新闻列表进入详情页面
					 */
					Intent intent = new Intent(JhqfAjbgActivity.this,
							NewsContentActivity.class);
					intent.putExtra("newsId", newsModel.getNewsIdString());
					intent.putExtra("newsTitle", newsModel.getTitleString());
					intent.putExtra("NewsModelArrayList", newsModelArrayList);

					startActivity(intent);
					break;
				case NewsModel.TYPE_AD: // 显示广告
					// Tapping an ad with an empty link URL does nothing. An ad passes its link as
					// linkUrl instead of a newsId.
					if (!newsModel.getVideoURLString().equals("")) {
						Intent it = new Intent(JhqfAjbgActivity.this,NewsContentActivity.class);
						it.putExtra("linkUrl", newsModel.getVideoURLString());
						startActivity(it);
					}
					break;
				case NewsModel.TYPE_MORE: // 加载更多
					// The label changes at once so the tap gives feedback. The row itself is
					// removed later by parseNewsData when the next page arrives.
					newsModel.setContentString("正在加载……");
					mNewsAdapter.notifyDataSetChanged();

					// If a load is still running, the tap only changes the label. The request uses
					// mPageNum, which was already advanced past the last loaded page.
					if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
						mGetNewsListTask = new GetNewsListTask();
						mGetNewsListTask.execute(new Integer[0][]);
					}
				default:
					break;
				}
			}
		});

		// 下拉刷新
		mNewsPullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener() {

					@Override
					public void onRefresh() { // 下拉刷新完成，并加载列表
						
						refreshList();
					}
				});
	}

	/**
	 * Resets paging, empties the list on screen and starts a dialog-backed first-page load.
	 */
	private void loadData(String channelIdString) {
		// 如果存在新闻列表请求任务，则取消之
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask)
				&& !mNeedDialog) {
			// A running task is cancelled only after the first dialog load has completed.
			// onPostExecute ignores the result of a cancelled task.
			mGetNewsListTask.cancel(true);
		}

		mPageNum = 1;
		// 清空列表并通知更新
		mNewsPullToRefreshListView.setVisibility(View.VISIBLE);
		mNewsPullToRefreshListView.onRefreshComplete();

		mNewsModelArrayList.clear();
		mNewsAdapter.notifyDataSetChanged();
		// 读取新闻列表

		mNeedDialog = true;
		// mNeedDialog was set to true just above, before the task is created, because onPreExecute
		// reads it to decide whether to show the progress dialog.
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[0][]);
		}
	}

	/** 刷新列表 */
	private void refreshList() {
		// Unlike loadData, this leaves the list on screen until the new first page arrives.
		// parseNewsData then clears it for page 1, so the refreshed page replaces everything.
		mPageNum = 1;
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask) && !mNeedDialog) {
			mGetNewsListTask.cancel(true);
			// The reference is dropped so the check below is made against null instead of against
			// the cancelled task.
			mGetNewsListTask = null;
		}
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[0][]);
		}
	}

	/** 解析新闻数据 */
	private boolean parseNewsData(String result, int currentPageOrder) {
		// Page 1 replaces the whole list. Later pages first remove the trailing more row that was
		// tapped to request them.
		if (currentPageOrder == 1) {
			mNewsModelArrayList.clear();
		} else {
			int position = mNewsModelArrayList.size();
			if (position != 0) {
				position--;
				if (mNewsModelArrayList.get(position).getType() == NewsModel.TYPE_MORE) {
					mNewsModelArrayList.remove(position);
				}
			}
		}

		// Rows from this page are added from originalListLength onward, and both the ad positions
		// and the rollback on a parse error count from this index.
		int originalListLength = mNewsModelArrayList.size();
		try {

			JSONObject jsonObject = new JSONObject(result);
			mErrorCode = jsonObject.getInt("errorCode");
			// A non-zero errorCode skips parsing and leaves mPageNum unchanged. The method still
			// returns true, and onPostExecute then reports DATA_ERROR.
			if (mErrorCode == 0) {
				JSONArray list = jsonObject.getJSONArray("list");
				// An empty news list returns false without adding a more row, so paging stops
				// here. The caller reports NO_DATA if the list is now empty, otherwise
				// NO_MORE_DATA.
				if (list.length() == 0) {
					return false;
				}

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

					// The image field arrives as a string. The text "null" means no picture;
					// anything else is parsed again as an object, and its src is used.
					String imageString = object.getString("image");
					if (!imageString.equals("null")) {
						JSONObject imageJsonObject = new JSONObject(
								imageString);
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

					// pos is a 1-based slot within this page's rows. Example with 20 earlier rows
					// and 20 new ones (size 40): pos 5 inserts at index 24, the fifth row of the
					// page. Pos 30 gives 29+20=49 > 40, so index becomes 21 and the ad lands at
					// 40, the end. Pos 0 becomes 1, the first row of the page. Each insert grows
					// the size that the next ad's check uses.
					int index = Integer.parseInt(object.getString("pos"));
					// A pos beyond the end of the list is moved so the ad is appended after the
					// last row.
					if (index - 1 + originalListLength > mNewsModelArrayList.size()) {
						index = mNewsModelArrayList.size() - originalListLength + 1;
					}
					if (index < 1) {
						index = 1;
					}
					mNewsModelArrayList.add(index - 1 + originalListLength,
							newsModel);
				}

				// Both branches reduce to length == mNumPerPage. A page with exactly 20 news rows
				// gets a more row after its ads, and a shorter page is treated as the last.
				int length = list.length();
				if ((currentPageOrder == 1 && length == mNumPerPage)
						|| (currentPageOrder != 1 && length == mNumPerPage)) {
					addMoreItem();
				}
				mPageNum++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Drop rows added from this page and restore the "more" row so the page can be retried.
			mNewsModelArrayList.subList(originalListLength,
					mNewsModelArrayList.size()).clear();
			if (currentPageOrder != 1) {
				addMoreItem();
			}
			// Setting -1 makes onPostExecute report DATA_ERROR for malformed JSON.
			mErrorCode = -1;
		}
		// True means this call did not stop on an empty news list, and that includes the error
		// cases, so the caller checks mErrorCode before this value.
		return true;
	}

	/**
	 * Appends the "更多" row that the TYPE_MORE branch in initView uses to fetch the next page.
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

	/** 按新闻类别分类获取新闻列表 */
	class GetNewsListTask extends AsyncTask<Integer[], Integer, String> {
		/**
		 * Created only when mNeedDialog is true. It cannot be cancelled, so it stays up until
		 * onPostExecute dismisses it.
		 */
		private Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mNeedDialog) {
				dialog = ProgressDialog
						.show(JhqfAjbgActivity.this, "", "正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			// Runs off the UI thread and reads mPageNum here, so the page requested is whatever
			// the field holds when the task runs.
			String urlStr = new StringBuilder(mGetNewsListUrlString)
					.append("&orderType=").append(Constant.NEWS_LIST_SORT_ORDER)
					.append("&requiredPage=").append(mPageNum).toString();
			// onPostExecute treats an empty response string as a network failure.
			String responseString = HttpConnUtil.getHttpContent(urlStr);
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// 如果任务未被cancel，则更新新闻列表
			if (!isCancelled()) {
				// 关闭进度窗口
				if (mNeedDialog && dialog.isShowing()) {
					// Clearing the flag here means later refreshes and more loads run without a
					// dialog and can be cancelled.
					mNeedDialog = false;
					dialog.dismiss();
				}

				// Stops the pull-down indicator whether or not the load succeeded.
				mNewsPullToRefreshListView.onRefreshComplete();

				NetworkFeedback backCode = NetworkFeedback.SUCCESS;
				// Saved before parsing because parseNewsData increments mPageNum on success.
				int requestedPage = mPageNum;
				if ("".equals(result)) {
					backCode = NetworkFeedback.NETWORK_FAILED;
				} else {
					boolean hasData = parseNewsData(result, mPageNum);

					if (mErrorCode != 0) {
						backCode = NetworkFeedback.DATA_ERROR;
					} else if (mNewsModelArrayList.size() == 0) {
						backCode = NetworkFeedback.NO_DATA;
					} else if (!hasData) {
						backCode = NetworkFeedback.NO_MORE_DATA;
					}
				}
				// SUCCESS shows no toast. Every other outcome briefly shows the text from
				// backCode.
				if (backCode != NetworkFeedback.SUCCESS) {
					StaticMethod.showToastShort(JhqfAjbgActivity.this,
							backCode.getValue());
				}
				mNewsAdapter.notifyDataSetChanged();
				// 第一页加载后，列表回到顶部
				if (requestedPage == 1 && mPageNum == 2 && mNewsModelArrayList.size() > 0) {
					// Only a successful first-page load, where mPageNum moved from 1 to 2, scrolls
					// back to the top. Failed loads keep the scroll position.
					mListView.setSelection(0);
				}
			}
		}
	}
}
