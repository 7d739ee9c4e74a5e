/*
 * Shows a paged, pull-to-refresh list for one fixed channel, mixing news rows, ad rows and a
 * trailing "more" row in one ArrayList that backs the NewsAdapter. Each load runs GetNewsListTask,
 * which fetches the page named by mPageNum off the UI thread; parseNewsData then rewrites the
 * shared list and advances mPageNum, and onPostExecute reports the outcome and redraws. A new task
 * starts only after the previous one has finished, so one load at a time changes mPageNum and the
 * list. Taps open NewsContentActivity for news and linked ads, or fetch the next page from the
 * more row.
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

public class JhxfPartyActivity extends BaseActivity{

	private GetNewsListTask mGetNewsListTask;

	private ListView mListView;
	private PullToRefreshListView mNewsPullToRefreshListView;
	private NewsAdapter mNewsAdapter;
	private ArrayList<NewsModel> mNewsModelArrayList;

	/**
	 * True until the first load's blocking progress dialog is dismissed; loadData sets it again so
	 * a full reload shows the dialog.
	 */
	private boolean mNeedDialog = true;

	/**
	 * Set by parseNewsData from the response's errorCode, or -1 when the JSON cannot be parsed;
	 * onPostExecute reads it to pick DATA_ERROR.
	 */
	private int mErrorCode;
	/**
	 * Page to request next; reset to 1 for reload or refresh and advanced only by a parse that
	 * returns items.
	 */
	private int mPageNum = 1;

	private final int mNumPerPage = 20;
	/**
	 * Fixed query part; orderType and requiredPage are appended per request in doInBackground so
	 * the current mPageNum is used.
	 */
	private final String mGetNewsListUrlString = Constant.URL + "?method=GetNewsListByChannelId&appVersion=" + Constant.appVersion + "&numPerPage=" + mNumPerPage  + "&adNum=" + "" + "&channelId=" + 12;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.jhxfpeopleline);
		setTitle("党建视频");
		mNewsPullToRefreshListView = (PullToRefreshListView)findViewById(R.id.jhxflist);
		mListView = mNewsPullToRefreshListView.getRefreshableView();
		mNewsModelArrayList = new ArrayList<NewsModel>();
		mNewsAdapter = new NewsAdapter(this, mNewsModelArrayList);
		mListView.setAdapter(mNewsAdapter);
		initView();
		loadData("");
	}

	private void initView(){
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NewsModel newsModel = mNewsModelArrayList.get(position);
				switch(newsModel.getType()){
				case NewsModel.TYPE_NEWS:
					// Only news rows are passed on, so ad and more rows never reach
					// NewsContentActivity's list.
					ArrayList<NewsModel> newsModelArrayList = new ArrayList<NewsModel>();
					for(NewsModel model : mNewsModelArrayList){
						if(model.getType() == NewsModel.TYPE_NEWS)
							newsModelArrayList.add(model);
					}
					Intent intent = new Intent(JhxfPartyActivity.this, NewsContentActivity.class);
					intent.putExtra("newsId", newsModel.getNewsIdString());
					intent.putExtra("newsTitle", newsModel.getTitleString());
					intent.putExtra("NewsModelArrayList", newsModelArrayList);
					startActivity(intent);
					break;
				case NewsModel.TYPE_AD:
					// Ads without a link are ignored; linked ads open the same content activity
					// with only linkUrl.
					if (!newsModel.getVideoURLString().equals("")){
						Intent it = new Intent(JhxfPartyActivity.this, NewsContentActivity.class);
						it.putExtra("linkUrl", newsModel.getVideoURLString());
						startActivity(it);
					}

					break;
				case NewsModel.TYPE_MORE:
					newsModel.setContentString("正在加载……");
					mNewsAdapter.notifyDataSetChanged();
					// The row's text is changed at once as feedback, but a second task is started
					// only if the previous one has finished, so repeated taps don't request the
					// same page twice.
					if(AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)){
						mGetNewsListTask = new GetNewsListTask();
						mGetNewsListTask.execute(new Integer[][] {});
					}
					break;
				}
			}
		});
		mNewsPullToRefreshListView.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshList();
			}
		});
	}
	private void loadData(String channelIdString){
		if(AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask) && !mNeedDialog)
			mGetNewsListTask.cancel(true);
		// Resetting to page 1 makes parseNewsData clear the list and the next task refetch from
		// the start.
		mPageNum = 1;
		mNewsPullToRefreshListView.setVisibility(View.VISIBLE);
		mNewsPullToRefreshListView.onRefreshComplete();
		mNewsModelArrayList.clear();
		mNewsAdapter.notifyDataSetChanged();
		mNeedDialog = true;
		if(AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)){
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[][] {});
		}
	}

	private void refreshList(){
		// A pull while a load is running is dropped; the running task still calls
		// onRefreshComplete when it ends.
		if(AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)){
			mPageNum = 1;
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[][] {});
		}
	}

	class GetNewsListTask extends AsyncTask<Integer[], Integer, String>{

		private Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(mNeedDialog){
				dialog = ProgressDialog.show(JhxfPartyActivity.this, "", "正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			String urlStr = mGetNewsListUrlString
					+ "&orderType=" + Constant.NEWS_LIST_SORT_ORDER
					+ "&requiredPage=" + mPageNum;
			String responseString = HttpConnUtil.getHttpContent(urlStr);
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(!isCancelled()){
				// mNeedDialog is tested first because the dialog exists only when the flag was
				// true in onPreExecute.
				if ((mNeedDialog) && dialog.isShowing()){
					mNeedDialog = false;dialog.dismiss();
				}
				mNewsPullToRefreshListView.onRefreshComplete();
				Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;
				// Captured before parsing because parseNewsData increments mPageNum when a page is
				// read.
				int requestedPage = mPageNum;
				if ("".equals(result)){
					backCode = Constant.NetworkFeedback.NETWORK_FAILED;
				} else {
					boolean hasData = parseNewsData(result,mPageNum);
					// Checked in this order: a nonzero errorCode wins, then an empty list overall
					// is NO_DATA, then an empty later page is NO_MORE_DATA.
					if (mErrorCode!=0)backCode=Constant.NetworkFeedback.DATA_ERROR;
					else if(mNewsModelArrayList.size()==0)backCode=Constant.NetworkFeedback.NO_DATA;
					else if(!hasData)backCode=Constant.NetworkFeedback.NO_MORE_DATA;
				}
				switch (backCode) {
				case NETWORK_FAILED:break;
				case SUCCESS:break;
				case DATA_ERROR:
					break;
				case NO_MORE_DATA:
					break;
				case NO_DATA:
					break;
				}
				if (backCode!=Constant.NetworkFeedback.SUCCESS)StaticMethod.showToastShort(JhxfPartyActivity.this, backCode.getValue());
				mNewsAdapter.notifyDataSetChanged();
				// Only a page-1 request that parsed (first load or refresh) scrolls back to the top.
				if (requestedPage==1 && mPageNum==2 && mNewsModelArrayList.size()>0)
					mListView.setSelection(0);
			}
		}
	}

	private boolean parseNewsData(String response,int pageNum){
		// Page 1 replaces everything; later pages first drop the trailing more row so new items
		// follow the last real row.
		if(pageNum==1){
			mNewsModelArrayList.clear();
		}else{
			int position = mNewsModelArrayList.size();
			if(position!=0 && mNewsModelArrayList.get(position-1).getType()==NewsModel.TYPE_MORE)
				mNewsModelArrayList.remove(position-1);
		}
		// Marks where this page's rows begin; used to place ads within the page and to roll back
		// on a parse failure.
		int originalListLength = mNewsModelArrayList.size();
		try {
			JSONObject jsonObject = new JSONObject(response);
			mErrorCode = jsonObject.getInt("errorCode");
			if (mErrorCode==0) {
				JSONArray list = jsonObject.getJSONArray("list");
				// An empty page returns false and leaves mPageNum unchanged; on a later page the
				// more row is already gone, so no further paging is offered.
				if(list.length()==0)
					return false;
				for (int i = 0; i < list.length(); i++) {
					JSONObject object = (JSONObject) list.opt(i);
					NewsModel newsModel = new NewsModel();
					String newsIdString = object.getString("newsId"), newsTitleString = object.getString("title");
					newsModel.setNewsIdString(newsIdString);
					newsModel.setSnIdString("");
					newsModel.setTitleString(newsTitleString);
					newsModel.setContentString(object.getString("content"));
					newsModel.setTimeString(object.getString("date"));
					newsModel.setVideoURLString(object.getString("videoAndriodURL"));

					String imageString = object.getString("image");
					// The image field holds either the text "null" or the text of a nested JSON
					// object with a src key.
					if(!imageString.equals("null")){
						JSONObject imageJsonObject = new JSONObject(imageString);
						newsModel.setImgSrcString(imageJsonObject.getString("src"));
					}else{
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
					// pos counts from 1 within this page and is clamped to 1..count+1; e.g. with
					// 20 prior rows and 20 new ones, pos 5 goes to index 24, pos 30 becomes 21 and
					// goes to the end at index 40, pos 0 becomes 1.
					int index = Integer.parseInt(object.getString("pos"));
					if(index > mNewsModelArrayList.size() - originalListLength)
						index = mNewsModelArrayList.size() - originalListLength + 1;
					if(index < 1)
						index = 1;
					mNewsModelArrayList.add(index-1+originalListLength, newsModel);
				}
				// Both branches reduce to length == mNumPerPage: a full page of 20 news items adds
				// a more row, a shorter one such as 13 does not.
				int length = list.length();
				if(pageNum == 1 && length == mNumPerPage
						|| pageNum != 1 && length == mNumPerPage)
					addMoreItem();
				// Advanced only on errorCode 0 with a non-empty list, so a failed or error
				// response retries the same page.
				mPageNum++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Removes only rows added by this call, then restores the more row on later pages so
			// the user can retry.
			mErrorCode = -1;
			while(mNewsModelArrayList.size() > originalListLength)
				mNewsModelArrayList.remove(mNewsModelArrayList.size()-1);
			if(pageNum != 1)
				addMoreItem();
		}
		// Also true after an error; the caller tells those cases apart through mErrorCode.
		return true;
	}

	/**
	 * Appends the placeholder row whose tap loads the next page; TYPE_MORE is what the item click
	 * handler switches on.
	 */
	private void addMoreItem(){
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
}
