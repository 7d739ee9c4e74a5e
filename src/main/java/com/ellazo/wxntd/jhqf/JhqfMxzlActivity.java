/*
 * Shows a paged list of news items fetched over HTTP, with ads mixed in and a trailing "more" row.
 * onCreate binds the shared mNewsModelArrayList to an adapter and calls loadData, which starts a
 * GetNewsListTask for page 1. The task fetches the page named by mPageNum, and onPostExecute hands
 * the JSON to parseNewsData, which edits the shared list and advances mPageNum on success. Tapping
 * the "more" row fetches the next page, and pull-to-refresh restarts from page 1. At most one task
 * runs at a time, because new tasks start only once AsyncTaskUtil reports the previous one
 * finished.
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

public class JhqfMxzlActivity extends BaseActivity {

	/**
	 * The single in-flight fetch; every start site checks isAsyncTaskFinished first, so requests
	 * never overlap.
	 */
	private GetNewsListTask mGetNewsListTask;
	/**
	 * While true, the task shows a blocking progress dialog. It is cleared once the first task
	 * completes with its dialog showing, so later refreshes and "more" loads run without a dialog.
	 */
	private boolean mNeedDialog = true;
	/**
	 * Next page to request, starting at 1; loadData and refreshList reset it, and only a
	 * successful non-empty parse increments it.
	 */
	private int mPageNum = 1;
	/**
	 * Used both in the request URL and to decide whether a page was full enough to warrant a
	 * "more" row.
	 */
	private final int mNumPerPage = 20;
	private final String mGetNewsListUrlString;
	/**
	 * errorCode from the last parsed response, or -1 when the JSON could not be read;
	 * onPostExecute checks it right after parsing.
	 */
	private int mErrorCode;
	private PullToRefreshListView mNewsPullToRefreshListView;
	private ListView mListView;
	private ArrayList<com.ellazo.wxntd.news.model.NewsModel> mNewsModelArrayList;
	private NewsAdapter mNewsAdapter;

	/**
	 * Field initializers run before this body, so mNumPerPage is already 20 here; orderType and
	 * requiredPage are appended per request in doInBackground.
	 */
	public JhqfMxzlActivity() {
		mGetNewsListUrlString = Constant.URL
				+ "?method=GetNewsListByChannelId&appVersion="
				+ Constant.appVersion + "&numPerPage=" + mNumPerPage
				+ "&adNum=" + "&channelId=2";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.jhxfpeopleline);
		setTitle("民心专列");
		mNewsPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jhxflist);
		mListView = mNewsPullToRefreshListView.getRefreshableView();
		// The adapter is given this list, and all later loads mutate it in place and then call
		// notifyDataSetChanged rather than building a new list.
		mNewsModelArrayList = new ArrayList<com.ellazo.wxntd.news.model.NewsModel>();
		mNewsAdapter = new NewsAdapter(this, mNewsModelArrayList);
		mListView.setAdapter(mNewsAdapter);
		initView();
		loadData("");
	}

	private void initView() {
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						com.ellazo.wxntd.news.model.NewsModel newsModel = mNewsModelArrayList
								.get(position);
						// Each row's type decides the tap action: open the article, follow an ad
						// link, or load the next page.
						switch (newsModel.getType()) {
						case NewsModel.TYPE_NEWS:
							// Only news entries are passed on, so the content screen receives the
							// page's articles without the ad and "more" rows.
							ArrayList<com.ellazo.wxntd.news.model.NewsModel> newsModelArrayList = new ArrayList<com.ellazo.wxntd.news.model.NewsModel>();
							for (com.ellazo.wxntd.news.model.NewsModel model : mNewsModelArrayList) {
								if (model.getType() == NewsModel.TYPE_NEWS) {
									newsModelArrayList.add(model);
								}
							}
							Intent intent = new Intent(JhqfMxzlActivity.this,
									NewsContentActivity.class);
							intent.putExtra("newsId",
									newsModel.getNewsIdString());
							intent.putExtra("newsTitle",
									newsModel.getTitleString());
							intent.putExtra("NewsModelArrayList",
									newsModelArrayList);
							startActivity(intent);
							break;
						case NewsModel.TYPE_AD:
							// Ads whose link is empty do nothing when tapped.
							if (!newsModel.getVideoURLString().equals("")) {
								Intent it = new Intent(JhqfMxzlActivity.this,
										NewsContentActivity.class);
								it.putExtra("linkUrl",
										newsModel.getVideoURLString());
								startActivity(it);
							}
							break;
						case NewsModel.TYPE_MORE:
							// The label changes immediately, but a new fetch starts only if no
							// task is running; the row itself is removed when the next page is
							// parsed.
							newsModel.setContentString("正在加载……");
							mNewsAdapter.notifyDataSetChanged();
							if (AsyncTaskUtil
									.isAsyncTaskFinished(mGetNewsListTask)) {
								mGetNewsListTask = new GetNewsListTask();
								mGetNewsListTask.execute();
							}
							break;
						default:
							break;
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

	/**
	 * Resets to an empty list and page 1, then fetches with the dialog. A running task is
	 * cancelled only when no dialog is pending; if one is still running with the dialog, it is
	 * left alone and no second task starts.
	 */
	private void loadData(String channelIdString) {
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask)
				&& (!mNeedDialog)) {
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
			mGetNewsListTask.execute();
		}
	}

	/**
	 * Unlike loadData, the list is left on screen until the page-1 response arrives, because
	 * parseNewsData clears it only then. A pull while a task runs is ignored, and that task's
	 * onPostExecute ends the refresh animation.
	 */
	private void refreshList() {
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
			mPageNum = 1;
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute();
		}
	}

	/**
	 * The Integer[] parameters are not used; the page comes from mPageNum, read when
	 * doInBackground runs.
	 */
	class GetNewsListTask extends AsyncTask<Integer[], Integer, String> {
		private Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mNeedDialog) {
				dialog = ProgressDialog.show(JhqfMxzlActivity.this, "",
						"正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			// For example, the third page appends "&requiredPage=3" after the sort order.
			String urlStr = mGetNewsListUrlString + "&orderType="
					+ Constant.NEWS_LIST_SORT_ORDER + "&requiredPage="
					+ mPageNum;
			// An empty string here is treated as a network failure in onPostExecute.
			String responseString = HttpConnUtil.getHttpContent(urlStr);
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A cancelled task's response is dropped entirely, and the list is not touched.
			if (!isCancelled()) {
				if (mNeedDialog && dialog.isShowing()) {
					mNeedDialog = false;
					dialog.dismiss();
				}
				mNewsPullToRefreshListView.onRefreshComplete();
				Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;
				// Captured before parsing because parseNewsData increments mPageNum on success.
				int requestedPage = mPageNum;
				// Outcome order: an empty response means network failure, a nonzero errorCode
				// means data error, an empty list means no data, and a false return (an empty page
				// after earlier pages) means no more data. For example, page 2 returning an empty
				// list leaves the page-1 items, so the toast says no more data.
				if ("".equals(result)) {
					backCode = Constant.NetworkFeedback.NETWORK_FAILED;
				} else {
					boolean hasData = parseNewsData(result, mPageNum);
					if (mErrorCode != 0) {
						backCode = Constant.NetworkFeedback.DATA_ERROR;
					} else {
						if (mNewsModelArrayList.size() == 0) {
							backCode = Constant.NetworkFeedback.NO_DATA;
						} else if (!hasData) {
							backCode = Constant.NetworkFeedback.NO_MORE_DATA;
						}
					}
				}
				if (backCode != Constant.NetworkFeedback.SUCCESS) {
					StaticMethod.showToastShort(JhqfMxzlActivity.this,
							backCode.getValue());
				}
				mNewsAdapter.notifyDataSetChanged();
				// Only a page-1 request that parsed (first load or refresh) jumps back to the top.
				if (requestedPage == 1 && mPageNum == 2 && mNewsModelArrayList.size() > 0) {
					mListView.setSelection(0);
				}
			}
		}
	}

	/**
	 * Merges one page of JSON into the shared list and returns false only when errorCode is 0 and
	 * "list" is empty. On a JSON error it rolls back this page's additions, sets mErrorCode to -1
	 * and still returns true.
	 */
	private boolean parseNewsData(String response, int pageNum) {
		// Page 1 replaces the list; later pages drop the trailing "more" row first so that it can
		// be re-added below the new items.
		if (pageNum == 1) {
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
		// Start index of this page's items, used as the base for ad positions and as the rollback
		// point on a parse error.
		int originalListLength = mNewsModelArrayList.size();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing errorCode throws and is handled by the catch below like any other
			// malformed response.
			mErrorCode = jsonObject.getInt("errorCode");
			if (mErrorCode == 0) {
				JSONArray list = jsonObject.getJSONArray("list");
				if (list.length() == 0) {
					return false;
				}
				for (int i = 0; i < list.length(); i++) {
					JSONObject object = (JSONObject) list.opt(i);
					com.ellazo.wxntd.news.model.NewsModel newsModel = new com.ellazo.wxntd.news.model.NewsModel();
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
					// The text "null" marks an item without an image; anything else is parsed as a
					// nested JSON object holding "src".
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
					com.ellazo.wxntd.news.model.NewsModel newsModel = new com.ellazo.wxntd.news.model.NewsModel();
					newsModel.setNewsIdString(object.getString("adId"));
					newsModel.setTitleString("");
					newsModel.setContentString("");
					newsModel.setTimeString("");
					newsModel.setVideoURLString(object.getString("linkUrl"));
					newsModel.setImgSrcString(object.getString("src"));
					newsModel.setReaded(false);
					newsModel.setType(NewsModel.TYPE_AD);
					// "pos" is 1-based within the current page; past the end it is appended
					int index = Integer.parseInt(object.getString("pos"));
					int pageItemCount = mNewsModelArrayList.size()
							- originalListLength;
					if (index > pageItemCount) {
						index = pageItemCount + 1;
					}
					if (index < 1) {
						index = 1;
					}
					mNewsModelArrayList.add(index - 1 + originalListLength,
							newsModel);
				}
				// Only news entries count, so a full page of 20 news items earns a "more" row
				// whatever the number of ads.
				int length = list.length();
				if ((pageNum == 1 && length == mNumPerPage)
						|| (pageNum != 1 && length == mNumPerPage)) {
					addMoreItem();
				}
				// Advanced only on a successful, non-empty parse, so a failed or empty page is
				// requested again next time.
				mPageNum++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Clearing the subList view removes everything added for this page from the backing
			// list.
			mNewsModelArrayList.subList(originalListLength,
					mNewsModelArrayList.size()).clear();
			// Restores the "more" row removed above so that the failed page can be retried by
			// tapping it.
			if (pageNum != 1 && originalListLength > 0) {
				addMoreItem();
			}
			mErrorCode = -1;
		}
		return true;
	}

	/**
	 * Always appended at the end of the list; the adapter shows its content text and the item
	 * listener treats its type as a request for the next page.
	 */
	private void addMoreItem() {
		com.ellazo.wxntd.news.model.NewsModel newsModel = new com.ellazo.wxntd.news.model.NewsModel();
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

}
