/*
 * Shows a paged news list for one fixed channel in a pull-to-refresh list that mixes news items,
 * ads and a trailing "more" row. onCreate binds the adapter to mNewsModelArrayList and calls
 * loadData, which starts a GetNewsListTask. The task fetches page mPageNum in the background, then
 * on the UI thread passes the response to parseNewsData, which edits the shared list and advances
 * mPageNum. Pull-to-refresh restarts at page 1, and tapping the "more" row fetches the next page.
 * A new task is started only after checking that the previous one has finished.
 */
package com.ellazo.wxntd.jhxf;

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

public class JhxfPeopleLinActivity extends BaseActivity
{
	private PullToRefreshListView mNewsPullToRefreshListView;
	private ListView mListView;
	private NewsAdapter mNewsAdapter;
	/**
	 * True while the blocking progress dialog should appear; the first completed load clears it,
	 * so later refreshes and "more" loads run without a dialog.
	 */
	private boolean mNeedDialog = true;// 控制dialog
	/**
	 * parseNewsData increments this after each parsed page, so it already names the next page when
	 * "more" is tapped.
	 */
	private int mPageNum = 1;// 当前请求的页码
	private final int mNumPerPage = 20;// 每页显示新闻数
	/**
	 * Server error code from the last parsed response, or -1 after a JSON failure; onPostExecute
	 * reads it right after parseNewsData.
	 */
	private int mErrorCode;
	private ArrayList<NewsModel> mNewsModelArrayList;// 所有NewsModel
	/**
	 * doInBackground appends the sort order and page number; the channel and page size are fixed
	 * here.
	 */
	private final String mGetNewsListUrlString = Constant.URL
			+ "?method=GetNewsListByChannelId" + "&appVersion="
			+ Constant.appVersion + "&numPerPage=" + mNumPerPage + "&adNum="
			+ "&channelId=11";
	 
	private GetNewsListTask mGetNewsListTask;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.jhxfpeopleline);
		
		setTitle("群众路线");// 设置标题

		mNewsPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jhxflist);
		mListView = mNewsPullToRefreshListView.getRefreshableView();
		mNewsModelArrayList = new ArrayList<NewsModel>();
		mNewsAdapter = new NewsAdapter(JhxfPeopleLinActivity.this,
				mNewsModelArrayList);
		mListView.setAdapter(mNewsAdapter);

		initView();
		loadData("");

	}

	private void initView()// 初始化View
	{
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				// The position indexes the backing list directly, so the item may be news, an ad
				// or the "more" row.
				NewsModel newsModel = mNewsModelArrayList.get(position);
				switch (newsModel.getType())
				{
				case NewsModel.TYPE_NEWS:
					// Only news items are forwarded, so the content screen gets a list without ads
					// or the "more" row.
					ArrayList<NewsModel> newsModelArrayList = new ArrayList<NewsModel>();
					for (NewsModel model : mNewsModelArrayList)
					{
						if (model.getType() == NewsModel.TYPE_NEWS)
							newsModelArrayList.add(model);
					}
					Intent intent = new Intent(JhxfPeopleLinActivity.this,
							NewsContentActivity.class);
					intent.putExtra("newsId", newsModel.getNewsIdString());
					intent.putExtra("newsTitle", newsModel.getTitleString());
					intent.putExtra("NewsModelArrayList", newsModelArrayList);
					startActivity(intent);
					break;
				case NewsModel.TYPE_AD:
					// An ad with an empty link does nothing when tapped.
					if (!newsModel.getVideoURLString().equals(""))
					{
						Intent it = new Intent(JhxfPeopleLinActivity.this,NewsContentActivity.class);
				        it.putExtra("linkUrl", newsModel.getVideoURLString());
						startActivity(it);
					}
					break;
				case NewsModel.TYPE_MORE:
					// The label changes in place; parseNewsData removes this row before appending
					// the next page.
					newsModel.setContentString("正在加载……");
					mNewsAdapter.notifyDataSetChanged();
					// If a load is still running, the tap only changes the label.
					if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask))
					{
						mGetNewsListTask = new GetNewsListTask();
						mGetNewsListTask.execute(new Integer[][] {});
					}
				default:
					break;
				}
			}
		});
		mNewsPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener()// 设置刷新监听器
				{
					// 下拉刷新
					public void onRefresh()
					{
						refreshList();
					}
				});
	}

	private void loadData(String channelIdString)// 清楚原数据，重新加载
	{
		// A running task is cancelled only when no dialog is showing; its onPostExecute is then
		// skipped, so its result cannot refill the cleared list.
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask)
				&& mNeedDialog == false)
		{
			mGetNewsListTask.cancel(true);
		}
		mPageNum = 1;
		mNewsPullToRefreshListView.setVisibility(View.VISIBLE);
		mNewsPullToRefreshListView.onRefreshComplete();
		mNewsModelArrayList.clear();
		mNewsAdapter.notifyDataSetChanged();
		// Forces the progress dialog for this full reload.
		mNeedDialog = true;
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask))
		{
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[][] {});
		}
	}

	private void refreshList()// 刷新列表，初始化参数
	{
		// A pull while another load runs starts nothing; the running task's onPostExecute still
		// calls onRefreshComplete.
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask))
		{
			mPageNum = 1;
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[][] {});
		}
	}

	/**
	 * Returns false only when the server sent an empty news list; a JSON error or a nonzero error
	 * code still returns true, and mErrorCode tells the caller which.
	 */
	private boolean parseNewsData(String response, int pageNum)// 更新新闻数据,有新闻要更新则返回真
	{
		boolean removedMoreItem = false;
		// Page 1 replaces the whole list; later pages first drop the trailing "more" row so new
		// items follow the last news item.
		if (pageNum == 1)
			mNewsModelArrayList.clear();
		else
		{
			int position = mNewsModelArrayList.size();
			if (position != 0)
			{
				position--;
				if (mNewsModelArrayList.get(position).getType() == NewsModel.TYPE_MORE)
				{
					mNewsModelArrayList.remove(position);
					removedMoreItem = true;
				}
			}
		}
		// Marks where this page's items begin, used to place ads and to roll back after a parse
		// error.
		int originalListLength = mNewsModelArrayList.size();
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			mErrorCode = jsonObject.getInt("errorCode");
			if (mErrorCode == 0)
			{
				// 获取新闻列表jsonObject
				JSONArray list = jsonObject.getJSONArray("list");
				if (list.length() == 0)
					return false;

				for (int i = 0; i < list.length(); i++)
				{
					JSONObject object = (JSONObject) list.opt(i);
					NewsModel newsModel = new NewsModel();

					String newsIdString = object.getString("newsId");
					String newsTitleString = object.getString("title");

					newsModel.setNewsIdString(newsIdString);
					newsModel.setSnIdString("");
					newsModel.setTitleString(newsTitleString);
					newsModel.setContentString(object.getString("content"));
					newsModel.setTimeString(object.getString("date"));
					newsModel.setVideoURLString(object.getString("videoAndriodURL"));
					
					// The image field holds either the text null or a JSON object string
					// containing src.
					String imageString = object.getString("image");
					if(!imageString.equals("null")){
						JSONObject imageJsonObject = new JSONObject(imageString);
						newsModel.setImgSrcString(imageJsonObject.getString("src"));
					}else
						newsModel.setImgSrcString("");
					newsModel.setType(NewsModel.TYPE_NEWS);
					mNewsModelArrayList.add(newsModel);
					
				}
				// 获取list2里的广告
				JSONArray list2 = jsonObject.getJSONArray("list2");
				for (int i = 0; i < list2.length(); i++)
				{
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
					// pos is relative to the items of the current page
					int index = Integer.parseInt(object.getString("pos"));
					int pageItemCount = mNewsModelArrayList.size() - originalListLength;
					if (index > pageItemCount)
						index = pageItemCount + 1;
					if (index < 1)
						index = 1;
					mNewsModelArrayList.add(index - 1 + originalListLength,
							newsModel);
				}

				// A full page of 20 news items suggests more exist, so a "more" row is appended; a
				// shorter page ends paging.
				int length = list.length();
				if ((pageNum == 1 && length == 20) || (pageNum != 1 && length == 20))
					addMoreItem();

				mPageNum++;
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			// Rolls the list back to its state before this page and restores a removed "more" row;
			// mPageNum was not incremented, so tapping it requests the same page again.
			mErrorCode = -1;
			while (mNewsModelArrayList.size() > originalListLength)
				mNewsModelArrayList.remove(mNewsModelArrayList.size() - 1);
			if (removedMoreItem)
				addMoreItem();
		}
		return true;
	}

	private void addMoreItem()
	{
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

	/**
	 * doInBackground only makes the network call; all list changes happen in onPostExecute on the
	 * UI thread.
	 */
	class GetNewsListTask extends AsyncTask<Integer[], Integer, String>
	{
		private Dialog dialog;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if (mNeedDialog)
			{
				dialog = ProgressDialog.show(JhxfPeopleLinActivity.this, "",
						"正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params)
		{
			String urlStr = mGetNewsListUrlString + "&orderType="
					+ Constant.NEWS_LIST_SORT_ORDER + "&requiredPage"
					+ "=" + mPageNum;
			// onPostExecute treats an empty string as a network failure.
			String responseString = HttpConnUtil.getHttpContent(urlStr);
			return responseString;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if (!isCancelled())
			{
				// The first completed load dismisses the dialog and turns it off for later loads.
				if (mNeedDialog && dialog.isShowing())
				{
					mNeedDialog = false;
					dialog.dismiss();
				}
				mNewsPullToRefreshListView.onRefreshComplete();

				Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;
				// Captured before parseNewsData, which increments mPageNum on success.
				int requestedPage = mPageNum;
				if ("".equals(result))
					backCode = Constant.NetworkFeedback.NETWORK_FAILED;
				else
				{
					boolean hasData = parseNewsData(result, mPageNum);
					// Checks run in priority order: server error, then an empty list, then a page
					// with no news items.
					if (mErrorCode != 0)
						backCode = Constant.NetworkFeedback.DATA_ERROR;
					else if (mNewsModelArrayList.size() == 0)
						backCode = Constant.NetworkFeedback.NO_DATA;
					else if (!hasData)
						backCode = Constant.NetworkFeedback.NO_MORE_DATA;
				}
				switch (backCode)
				{
				case SUCCESS:
					break;
				case NETWORK_FAILED:
				case NO_DATA:
				case DATA_ERROR:
					break;
				case NO_MORE_DATA:
					break;
				default:
					break;
				}
				// Any result other than success shows its message as a short toast.
				if (backCode != Constant.NetworkFeedback.SUCCESS)
					StaticMethod.showToastShort(JhxfPeopleLinActivity.this,
							backCode.getValue());
				mNewsAdapter.notifyDataSetChanged();
				// Only a page-1 request that parsed (first load or refresh) scrolls back to the top.
				if ((requestedPage == 1) && (mPageNum == 2) && (mNewsModelArrayList.size() > 0))
					mListView.setSelection(0);
			}
		}
	}
}
