/*
 * Shows a news list for channel 6, with pull-to-refresh and a More row at the end for paging.
 * GetNewsListTask fetches page mPageNum in the background. onPostExecute passes the text to
 * parseNewsData, which fills mNewsModelArrayList with news rows, inserts the page's ads at their
 * given positions, and appends a More row when the page was full. The list, mPageNum, mNeedDialog
 * and mErrorCode are shared by the task and the click and refresh handlers. Each new load starts
 * only once AsyncTaskUtil reports that the previous task has finished. Taps open a news item or an
 * ad link in NewsContentActivity, or load the next page.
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
 * 法眼追踪（与其他江海清风栏目同样的新闻列表，栏目 6）
 
 */
public class JhqfFyzzActivity extends BaseActivity {
	private PullToRefreshListView mNewsPullToRefreshListView;
	private ListView mListView;
	private NewsAdapter mNewsAdapter;

	/**
	 * True until the first load finishes, so only that load shows a progress dialog; later pages
	 * and pull-to-refresh load without one.
	 */
	private boolean mNeedDialog = true;
	/**
	 * Page to request next. parseNewsData raises it after each page that has errorCode 0 and at
	 * least one news item; loadData and refreshList reset it to 1.
	 */
	private int mPageNum = 1;

	private ArrayList<NewsModel> mNewsModelArrayList; // 当前新闻列表
	/**
	 * Set by parseNewsData to the server's code, or to -1 when the JSON cannot be parsed;
	 * onPostExecute reads it right after parsing.
	 */
	private int mErrorCode;

	private GetNewsListTask mGetNewsListTask;

	/** 每一页新闻数量 */
	private final int mNumPerPage = 20;

	/** 读取新闻列表URL字符串 */
	private final String mGetNewsListUrlString = new StringBuilder(
			Constant.URL).append("?method=GetNewsListByChannelId")
			.append("&appVersion=").append(Constant.appVersion)
			.append("&numPerPage=").append(mNumPerPage).append("&adNum=")
			.append("&channelId=6").toString();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.jhxfpeopleline);
		setTitle("法眼追踪");
		mNewsPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jhxflist);

		// The adapter and click listener go on the inner ListView, while refresh events come from
		// the wrapper view.
		mListView = mNewsPullToRefreshListView.getRefreshableView();
		mNewsModelArrayList = new ArrayList<NewsModel>();

		mNewsAdapter = new NewsAdapter(this, mNewsModelArrayList);
		mListView.setAdapter(mNewsAdapter);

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
				// The row's type picks the action: open the news item, follow the ad link, or load
				// more.
				switch (newsModel.getType()) {
				case NewsModel.TYPE_NEWS: // 显示新闻
					// Ads and the More row are filtered out, so the detail screen receives only
					// the news items on the current list.
					ArrayList<NewsModel> newsModelArrayList = new ArrayList<NewsModel>();
					for (NewsModel model : mNewsModelArrayList) {
						if (model.getType() == NewsModel.TYPE_NEWS) {
							newsModelArrayList.add(model);
						}
					}
					/**
					 * 新闻列表进入详情页面
					 */
					Intent intent = new Intent(JhqfFyzzActivity.this,
							NewsContentActivity.class);
					intent.putExtra("newsId", newsModel.getNewsIdString());
					intent.putExtra("newsTitle", newsModel.getTitleString());
					intent.putExtra("NewsModelArrayList", newsModelArrayList);

					startActivity(intent);
					break;
				case NewsModel.TYPE_AD: // 显示广告
					// An ad with an empty link does nothing when tapped.
					if (!newsModel.getVideoURLString().equals("")) {
						Intent it = new Intent(JhqfFyzzActivity.this,NewsContentActivity.class);
						it.putExtra("linkUrl", newsModel.getVideoURLString());
						startActivity(it);
					}
					break;
				case NewsModel.TYPE_MORE: // 加载更多
					// The More row's text changes to loading at once. parseNewsData removes this
					// row when the next page comes back.
					newsModel.setContentString("正在加载……");
					mNewsAdapter.notifyDataSetChanged();

					// If a task is still running, the tap only changes the text and no second
					// request starts.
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

	private void loadData(String channelIdString) {
		// 如果存在新闻列表请求任务，则取消之
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask)
				&& !mNeedDialog) {
			// The cancel happens only after the first load has finished, because mNeedDialog is
			// false only from then on. The first, dialog-showing load is therefore never cancelled
			// here.
			mGetNewsListTask.cancel(true);
		}

		mPageNum = 1;
		// 清空列表并通知更新
		mNewsPullToRefreshListView.setVisibility(View.VISIBLE);
		// Ends any refresh animation before the list is emptied.
		mNewsPullToRefreshListView.onRefreshComplete();

		mNewsModelArrayList.clear();
		mNewsAdapter.notifyDataSetChanged();
		// 读取新闻列表

		mNeedDialog = true;
		// mNeedDialog was set back to true just above, so this load shows the progress dialog
		// again. A cancelled task's result is skipped by the isCancelled check in onPostExecute.
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[0][]);
		}
	}

	/** 刷新列表 */
	private void refreshList() {
		// A pull while a load is running does nothing here; the running task's onPostExecute still
		// ends the refresh animation.
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
			mPageNum = 1;
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[0][]);
		}
	}

	/** 解析新闻数据 */
	private boolean parseNewsData(String result, int currentPageOrder) {
		// Page 1 replaces the whole list. A later page first drops the trailing More row, if there
		// is one, so its new items follow the last real row.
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

		// Where this page starts in the list; both ad placement and the rollback on bad JSON are
		// measured from here.
		int originalListLength = mNewsModelArrayList.size();
		try {
			JSONObject jsonObject = new JSONObject(result);
			mErrorCode = jsonObject.getInt("errorCode");
			if (mErrorCode == 0) {
				JSONArray list = jsonObject.getJSONArray("list");
				// An empty news list returns false before mPageNum moves. On a later page, the
				// More row removed above is not put back, so paging ends there.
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

					String imageString = object.getString("image");
					// The image field is itself JSON object text. The literal string "null" means
					// no image and gives an empty src.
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

				// list2 must be present: if it is missing, getJSONArray throws and the catch below
				// removes the whole page.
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

					// 广告位置 pos 从 1 起，相对于本页；超过本页条数时放在本页末尾
					int index = Integer.parseInt(object.getString("pos"));
					// Example: with 20 news items and one ad already placed, pageItemCount is 21.
					// A pos of 5 goes to index originalListLength + 4, a pos of 30 is cut to 22
					// and so appended at the end, and a pos of 0 becomes 1.
					int pageItemCount = mNewsModelArrayList.size() - originalListLength;
					if (index > pageItemCount) {
						index = pageItemCount + 1;
					}
					if (index < 1) {
						index = 1;
					}
					mNewsModelArrayList.add(index - 1 + originalListLength,
							newsModel);
				}

				int length = list.length();
				// More is added only when the page returned exactly mNumPerPage (20) news items; a
				// shorter page ends paging.
				if ((currentPageOrder == 1 && length == mNumPerPage)
						|| (currentPageOrder != 1 && length == mNumPerPage)) {
					addMoreItem();
				}
				mPageNum++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On bad JSON, the rows this page already added are removed and mPageNum stays as it
			// was. For a later page the More row is added back, so the same page can be requested
			// again.
			mErrorCode = -1;
			mNewsModelArrayList.subList(originalListLength,
					mNewsModelArrayList.size()).clear();
			if (currentPageOrder != 1) {
				addMoreItem();
			}
		}
		// True is returned both for parsed pages and for JSON errors; callers tell them apart
		// through mErrorCode.
		return true;
	}

	/**
	 * Appends the paging row. Every string is empty except the content text, which the click
	 * handler changes while loading.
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
		private Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created only when mNeedDialog is true and stays null otherwise.
			// onPostExecute checks mNeedDialog before touching it.
			if (mNeedDialog) {
				dialog = ProgressDialog
						.show(JhqfFyzzActivity.this, "", "正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			// The URL is built in the background, using mPageNum as it stands at that moment.
			String urlStr = new StringBuilder(mGetNewsListUrlString)
					.append("&orderType=").append(Constant.NEWS_LIST_SORT_ORDER)
					.append("&requiredPage=").append(mPageNum).toString();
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
					// Clearing mNeedDialog here means later pages and pull-to-refresh show no
					// dialog.
					mNeedDialog = false;
					dialog.dismiss();
				}

				mNewsPullToRefreshListView.onRefreshComplete();

				NetworkFeedback backCode = NetworkFeedback.SUCCESS;
				// The page is captured before parsing, because parseNewsData raises mPageNum on
				// success.
				int requestedPage = mPageNum;
				// An empty response counts as a network failure, and the list is left as it was.
				if ("".equals(result)) {
					backCode = NetworkFeedback.NETWORK_FAILED;
				} else {
					boolean hasData = parseNewsData(result, mPageNum);

					// The checks run in order: error code, then an empty list, then a page with no
					// news. For example, an empty later page leaves the earlier rows in place, so
					// it reports no more data rather than no data.
					if (mErrorCode != 0) {
						backCode = NetworkFeedback.DATA_ERROR;
					} else if (mNewsModelArrayList.size() == 0) {
						backCode = NetworkFeedback.NO_DATA;
					} else if (!hasData) {
						backCode = NetworkFeedback.NO_MORE_DATA;
					}
				}
				if (backCode != NetworkFeedback.SUCCESS) {
					StaticMethod.showToastShort(JhqfFyzzActivity.this,
							backCode.getValue());
				}
				mNewsAdapter.notifyDataSetChanged();
				// 第一页加载后，列表回到顶部
				if (requestedPage == 1 && mPageNum == 2 && mNewsModelArrayList.size() > 0) {
					mListView.setSelection(0);
				}
			}
		}
	}
}
