/*
 * Lists image news from the server in a paged grid. Each getImageNewsListTask fetches the page
 * named by the pageNum field, and parseImageNewsData rebuilds or extends the shared model list,
 * advances pageNum and appends a "more" placeholder cell when a page comes back full. Tapping a
 * news cell opens the detail screen, tapping the placeholder loads the next page, and
 * pull-to-refresh resets to page 1. The adapter wraps the same list object, so list changes are
 * followed by notifyDataSetChanged on the UI thread.
 */
package com.ellazo.wxntd.news;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.adpater.ImageNewsAdapter;
import com.ellazo.wxntd.news.model.ImageNewsListItemModel;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshBaseView;
import com.ellazo.wxntd.util.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsImageNewsListActivity extends Activity {

	private final String TAG = NewsImageNewsListActivity.class.getSimpleName();

	private PullToRefreshGridView mPullToRefreshGridView;
	private GridView mGridView;
	private ImageNewsAdapter mImageNewsAdapter;
	private int errorCode;
	
	/**
	 * This is the page size sent to the server; parseImageNewsData compares the returned count
	 * with the literal 10, so the two must stay equal.
	 */
	private final int numPerPage = 10;
	private int pageNum = 1;
	/**
	 * The string ends with "requiredPage=" so doInBackground can append the current page number;
	 * for example, page 2 gives "...&requiredPage=2".
	 */
	private String URLString = Constant.URL
			+ "?method=GetImageNewsList&appVersion=" + Constant.appVersion
			+ "&numPerPage=" + numPerPage + "&requiredPage=";

	private List<ImageNewsListItemModel> mImageNewsListItemModelList;

	/**
	 * This stays true only until the first load completes, so the blocking progress dialog is
	 * shown for the initial fetch but not for refreshes or "more" loads.
	 */
	private boolean mNeedDialog = true;

	private getImageNewsListTask mMoreTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_image_news_list_activity);
		findView();
		initView();
		new getImageNewsListTask().execute();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findView() {
		// back button
		Button backButton = (Button) findViewById(R.id.news_image_news_list_top_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPullToRefreshGridView = (PullToRefreshGridView) findViewById(R.id.news_image_news_list_grid_view);
		mGridView = mPullToRefreshGridView.getRefreshableView();
		mImageNewsListItemModelList = new ArrayList<ImageNewsListItemModel>();
		mImageNewsAdapter = new ImageNewsAdapter(this,
				mImageNewsListItemModelList);
	}

	private void initView() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ImageNewsListItemModel imageNewsListItemModel = mImageNewsListItemModelList
						.get(position);
				switch (imageNewsListItemModel.getType()) {
				case ImageNewsListItemModel.TYPE_NEWS:
					// 图片新闻
					Intent intent = new Intent(NewsImageNewsListActivity.this,
							NewsImageNewsDetailActivity.class);
					intent.putExtra("ImageNewsListItemModel",
							imageNewsListItemModel);
					startActivity(intent);
					break;
				case ImageNewsListItemModel.TYPE_MORE:
					// 点击查看更多
					if (AsyncTaskUtil.isAsyncTaskRunning(mMoreTask) && !mMoreTask.isCancelled()) {
						break;
					}
					// The placeholder stays in the list while loading, with its title shown as a
					// loading text until parsing removes it.
					imageNewsListItemModel.setNewsTitleString("正在加载");
					mImageNewsAdapter.notifyDataSetChanged();
					mMoreTask = new getImageNewsListTask();
					mMoreTask.execute();
					break;
				default:

					break;
				}
			}
		});
		mPullToRefreshGridView
				.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						refreshGridView();
					}
				});
		mGridView.setAdapter(mImageNewsAdapter);
	}

	/**
	 * Page 1 clears the list. Later pages first drop a trailing placeholder, before parsing, so
	 * the placeholder is not restored on an empty page; a JSON error restores it. Returns false only for
	 * errorCode 0 with an empty "list"; a JSON error still returns true. The parameter shadows the
	 * pageNum field.
	 */
	private boolean parseImageNewsData(String responseString, int pageNum) {

		if (pageNum == 1) {
			// 刷新、或首次加载
			mImageNewsListItemModelList.clear();
		} else {
			// 加载更多
			int lastIndex = mImageNewsListItemModelList.size();
			if (lastIndex != 0) {
				if (mImageNewsListItemModelList.get(--lastIndex).getType() == ImageNewsListItemModel.TYPE_MORE) {
					mImageNewsListItemModelList.remove(lastIndex);
				}
			}
		}
		int originalSize = mImageNewsListItemModelList.size();
		try {
			JSONObject jsonObject = new JSONObject(responseString);

			errorCode = jsonObject.getInt("errorCode");
			if (errorCode == 0) {
				JSONArray list = jsonObject.getJSONArray("list");
				if (list.length() == 0) {
					return false;
				}
				for (int i = 0; i < list.length(); i++) {
					JSONObject object = (JSONObject) list.opt(i);
					ImageNewsListItemModel imageNewsListItemModel = new ImageNewsListItemModel();
					imageNewsListItemModel.setNewsIdString(object
							.getString("newsId"));
					imageNewsListItemModel.setNewsTitleString(object
							.getString("title"));
					String imgString = object.getString("image");
					// The image field holds a nested JSON object as text; the literal "null" gives
					// an empty src instead of being parsed.
					if (!imgString.equals("null")) {
						JSONObject imgObject = new JSONObject(imgString);
						imageNewsListItemModel.setImageSrcString(imgObject
								.getString("src"));
					} else {
						imageNewsListItemModel.setImageSrcString("");
					}
					// 类型为图片新闻
					imageNewsListItemModel.setType(ImageNewsListItemModel.TYPE_NEWS);
					mImageNewsListItemModelList.add(imageNewsListItemModel);
				}
				// A full page means more may follow. With 25 items the pages hold 10, 10 and 5, so
				// the placeholder is added after pages 1 and 2 but not after page 3.
				if (list.length() == 10) {
					addMoreItem();
				}
				// "this." targets the field rather than the shadowing parameter. The page advances
				// only on a non-empty success, so a failed or empty page is requested again next
				// time.
				this.pageNum++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			errorCode = -1;
			if (pageNum != 1) {
				mImageNewsListItemModelList.subList(originalSize,
						mImageNewsListItemModelList.size()).clear();
				addMoreItem();
			}
		}
		return true;
	}

	private void addMoreItem() {
		// 添加更多
		ImageNewsListItemModel imageNewsListItemModel = new ImageNewsListItemModel();
		imageNewsListItemModel.setNewsIdString("");
		imageNewsListItemModel.setNewsTitleString("查看更多");
		imageNewsListItemModel.setImageSrcString("");
		// 类型为查看更多
		imageNewsListItemModel.setType(ImageNewsListItemModel.TYPE_MORE);
		mImageNewsListItemModelList.add(imageNewsListItemModel);
	}

	private void refreshGridView() {
		pageNum = 1;
		if (mMoreTask != null) {
			// cancel(false) lets the request finish, but AsyncTask skips onPostExecute for a
			// cancelled task, so its result never touches the list.
			mMoreTask.cancel(false);
		}
		// pageNum is already 1 when this task runs, so parsing clears the list before adding the
		// fresh results.
		new getImageNewsListTask().execute();
	}

	/**
	 * Its parameter and progress types are unused; the page comes from the outer pageNum field,
	 * read when the background step runs.
	 */
	class getImageNewsListTask extends AsyncTask<Integer[], Integer, String> {

		Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mNeedDialog) {
				dialog = ProgressDialog.show(NewsImageNewsListActivity.this,
						"", "正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			// pageNum is read here off the UI thread and again in onPostExecute, where it is
			// passed to parsing.
			String newsURLString = URLString + pageNum;
			String response = HttpConnUtil.getHttpContent(newsURLString);
			Log.i(TAG, newsURLString);
			Log.i(TAG, response);
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (mNeedDialog) {
				mNeedDialog = false;
				dialog.dismiss();
			}
			// This is called after every load, not only after pulls, to end any refresh indicator.
			mPullToRefreshGridView.onRefreshComplete();
			boolean hasData = true;
			Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;
			// An empty response is taken as a network failure and skips parsing.
			if ("".equals(result)) {
				backCode = Constant.NetworkFeedback.NETWORK_FAILED;
			} else {
				hasData = parseImageNewsData(result, pageNum);
				// errorCode is set by the parse, and to a non-zero value if the JSON fails.
				// Checks run in order: server error, empty list, then no more data.
				if (errorCode != 0) {
					backCode = Constant.NetworkFeedback.DATA_ERROR;
				} else if (mImageNewsListItemModelList.size() == 0) {
					backCode = Constant.NetworkFeedback.NO_DATA;
				} else if (!hasData) {
					backCode = Constant.NetworkFeedback.NO_MORE_DATA;
				} else {
					// 成功加载
				}
			}

			// Only non-success outcomes show a toast, using the text from the feedback value.
			switch (backCode) {
			case SUCCESS:
				break;

			default:
				StaticMethod.showToastShort(
						NewsImageNewsListActivity.this,
						backCode.getValue());
				break;
			}

			// This runs in every case because parsing may have cleared, trimmed or extended the
			// list even when the result is an error.
			mImageNewsAdapter.notifyDataSetChanged();
		}
	}
}
