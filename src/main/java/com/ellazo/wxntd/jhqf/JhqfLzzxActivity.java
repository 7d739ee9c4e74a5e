/*
 * Shows a paged news list for channel 1 in a pull-to-refresh list and fetches each page from the
 * server on a background AsyncTask. onCreate wraps one shared ArrayList in the adapter, then
 * loadData starts the first request. Pulling down and tapping the trailing "more" row start later
 * requests. Each request reads mPageNum when it runs, and onPostExecute passes the response to
 * parseNewsData, which replaces or extends the shared list, places ad rows, appends a "more" row
 * when the page is full, and advances mPageNum. A new task starts only after
 * AsyncTaskUtil.isAsyncTaskFinished reports the previous one finished.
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

public class JhqfLzzxActivity extends BaseActivity {
    private PullToRefreshListView mNewsPullToRefreshListView;
    private ListView mListView;
    private ArrayList<NewsModel> mNewsModelArrayList;
    private NewsAdapter mNewsAdapter;
    private GetNewsListTask mGetNewsListTask;
    /**
     * Set by parseNewsData from the response's errorCode, or to -1 when the JSON cannot be read;
     * onPostExecute checks it right after parsing to choose the feedback.
     */
    private int mErrorCode;

    /**
     * When true, the next task shows a non-cancelable progress dialog; the first dismissal clears
     * it and loadData sets it again.
     */
    private boolean mNeedDialog = true;

    // 实类所需字段
    private int mPageNum = 1;    // 新闻页码，刷新后从1开始，+1后作为参数传入加载更多新闻请求
    private final int mNumPerPage = 20;    // 每页的新闻数或帖子数
    /**
     * Fixed part of the request URL; with mNumPerPage at 20 it ends in
     * "&numPerPage=20&adNum=&channelId=1", and doInBackground appends orderType and requiredPage
     * for each request.
     */
    private final String mGetNewsListUrlString = Constant.URL + "?method=GetNewsListByChannelId&appVersion="
            + Constant.appVersion + "&numPerPage=" + mNumPerPage + "&adNum=" + "&channelId="+1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInitLayout(R.layout.jhxfpeopleline);
        setTitle( "廉政资讯");
        mNewsPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jhxflist);
        // Clicks and setSelection go to this inner ListView, while the adapter views the same list
        // object that parseNewsData changes, so every change is followed by notifyDataSetChanged.
        mListView = mNewsPullToRefreshListView.getRefreshableView();
        mNewsModelArrayList = new ArrayList<NewsModel>();
        mNewsAdapter = new NewsAdapter(this, mNewsModelArrayList);

        mListView.setAdapter(mNewsAdapter);

        initView();
        // 加载新闻
        loadData("");
    }

    private void initView() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click position is used directly as an index into the shared list, so list
                // rows and list entries must stay in the same order.
                NewsModel newsModel = mNewsModelArrayList.get(position);
                Intent intent;
                switch (newsModel.getType()) {
                    case NewsModel.TYPE_NEWS:
                        // Only plain news rows go to the content screen as its list, so ads and
                        // the "more" row are left out.
                        ArrayList<NewsModel> newsModelArrayList = new ArrayList<NewsModel>();
                        for (NewsModel model : mNewsModelArrayList) {
                            if (model.getType() == NewsModel.TYPE_NEWS) {
                                newsModelArrayList.add(model);
                            }
                        }
                        // 新闻列表项
                        intent = new Intent(JhqfLzzxActivity.this, NewsContentActivity.class);
                        intent.putExtra("newsId", newsModel.getNewsIdString());
                        intent.putExtra("newsTitle", newsModel.getTitleString());
                        intent.putExtra("NewsModelArrayList", newsModelArrayList);
                        startActivity(intent);
                        break;
                    case NewsModel.TYPE_AD:
                        // 广告内容
                        if (!newsModel.getVideoURLString().equals("")) {
                            Intent it = new Intent(JhqfLzzxActivity.this, NewsContentActivity.class);
                            it.putExtra("linkUrl", newsModel.getVideoURLString());
                            startActivity(it);
                        }
                        break;
                    case NewsModel.TYPE_MORE:
                        // 加载更多新闻
                        newsModel.setContentString("正在加载……");
                        mNewsAdapter.notifyDataSetChanged();
                        if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
                            mGetNewsListTask = new GetNewsListTask();
                            // The params are ignored; the task reads mPageNum, which the last
                            // successful parse already advanced, so this fetches the next page.
                            mGetNewsListTask.execute(new Integer[][]{});
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // 下拉刷新
        mNewsPullToRefreshListView.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    /**
     * 加载新闻列表
     */
    private void loadData(String channelIdString) {
        // 如果有下载任务在运行，停止运行中的线程
        if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask) && false == mNeedDialog) {
            mGetNewsListTask.cancel(true);
        }

        // Resetting to page 1 makes parseNewsData replace rows instead of appending, and the
        // adapter is notified so the emptied list is redrawn at once.
        mPageNum = 1;
        mNewsPullToRefreshListView.setVisibility(View.VISIBLE);
        mNewsPullToRefreshListView.onRefreshComplete();
        mNewsModelArrayList.clear();
        mNewsAdapter.notifyDataSetChanged();

        mNeedDialog = true;
        // If the earlier task has not finished, nothing new starts here.
        if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
            mGetNewsListTask = new GetNewsListTask();
            mGetNewsListTask.execute(new Integer[][]{});
        }
    }

    /**
     * 下刷新列表
     */
    private void refreshList() {
        // A pull during a running request starts nothing; that request's onPostExecute ends the
        // refresh indicator unless it was cancelled. Old rows stay visible until the new page 1
        // replaces them.
        if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
            mPageNum = 1;
            mGetNewsListTask = new GetNewsListTask();
            mGetNewsListTask.execute(new Integer[][]{});
        }
    }

    /**
     * 解析新闻 url-- mGetNewsListUrlString
     */
    private boolean parseNewsData(String response, int pageNumber) {
        // 清理掉更多按键
        if (pageNumber == 1) {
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

        // Rows kept from earlier pages; ad positions count from here, and a failed parse trims the
        // list back to this size.
        int originalListLength = mNewsModelArrayList.size();
        try {
            JSONObject jsonObject = new JSONObject(response);
            mErrorCode = jsonObject.getInt("errorCode");
            if (0 == mErrorCode) {
                JSONArray list = jsonObject.getJSONArray("list");
                // Returns false only here, before mPageNum advances. Example: page 3 comes back
                // empty, the "more" row is already gone, and onPostExecute reports NO_MORE_DATA.
                if (list.length() == 0) {
                    return false;
                }

                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = (JSONObject) list.opt(i);

                    // 解析数据到Model
                    NewsModel newsModel = new NewsModel();

                    // A missing key throws JSONException, which rolls back the whole page.
                    String newsIdString = object.getString("newsId");
                    String newsTitleString = object.getString("title");

                    newsModel.setNewsIdString(newsIdString);
                    newsModel.setSnIdString("");
                    newsModel.setTitleString(newsTitleString);
                    newsModel.setContentString(object.getString("content"));
                    newsModel.setTimeString(object.getString("date"));
                    newsModel.setVideoURLString(object.getString("videoAndriodURL"));
                    String imageString = object.getString("image");
                    // For a JSON null, getString returns the text "null", so that text marks a
                    // missing image; any other value is parsed again as an object that holds src.
                    if (!imageString.equals("null")) {
                        JSONObject imageJsonObject = new JSONObject(imageString);
                        newsModel.setImgSrcString(imageJsonObject.getString("src"));
                    } else {
                        newsModel.setImgSrcString("");
                    }
                    newsModel.setType(NewsModel.TYPE_NEWS);

                    // 加入 List
                    mNewsModelArrayList.add(newsModel);
                }

                // 推广列表
                JSONArray list2 = jsonObject.getJSONArray("list2");
                for (int i = 0; i < list2.length(); i++) {
                    JSONObject object = (JSONObject) list2.opt(i);

                    // 解析数据到Model
                    NewsModel newsModel = new NewsModel();
                    newsModel.setNewsIdString(object.getString("adId"));
                    newsModel.setTitleString("");
                    newsModel.setContentString("");
                    newsModel.setTimeString("");
                    newsModel.setVideoURLString(object.getString("linkUrl"));
                    newsModel.setImgSrcString(object.getString("src"));
                    newsModel.setReaded(false);
                    newsModel.setType(NewsModel.TYPE_AD);

                    // 获取pos
                    int index = Integer.parseInt(object.getString("pos"));
                    if (index > mNewsModelArrayList.size() - originalListLength) {
                        index = mNewsModelArrayList.size() - originalListLength + 1;
                    }
                    if (index < 1) {
                        index = 1;
                    }
                    // pos从1开始
                    mNewsModelArrayList.add(index - 1 + originalListLength, newsModel);
                }

                int length = list.length();
                // Both branches reduce to a full page of news: 20 news rows add "more", while 13
                // mean the end was reached. Ads are not counted.
                if (pageNumber == 1 && length == mNumPerPage || pageNumber != 1 && length == mNumPerPage) {
                    // 还有更多新闻按键，加入最后
                    addMoreItem();
                }
                // Advanced only on errorCode 0 with a non-empty list, so a failed request retries
                // the same page.
                mPageNum++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // -1 makes onPostExecute report DATA_ERROR. Rows added from this response are removed,
            // and on later pages the "more" row is put back so the user can retry.
            mErrorCode = -1;
            mNewsModelArrayList.subList(originalListLength, mNewsModelArrayList.size()).clear();
            if (pageNumber != 1) {
                addMoreItem();
            }
        }
        return true;
    }

    /**
     * The "more" row is always appended last, which is where parseNewsData looks for it.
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

    /**
     * 请求新闻列表任务类
     */
    class GetNewsListTask extends AsyncTask<Integer[], Integer, String> {
        /**
         * Created only when mNeedDialog is true in onPreExecute.
         */
        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mNeedDialog) {
                dialog = ProgressDialog.show(JhqfLzzxActivity.this, "",
                        "正在加载，请稍候...");
                dialog.setCancelable(false);
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(Integer[]... params) {

            // 请求新闻列表
            String urlStr = mGetNewsListUrlString + "&orderType=" + Constant.NEWS_LIST_SORT_ORDER
                    + "&requiredPage=" + mPageNum;
            // 联网获取服务器信息
            String responseString = HttpConnUtil.getHttpContent(urlStr);

            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // 如果被取消则不执行后面代码
            if (isCancelled()) {
                return;
            }

            // Clearing the flag makes later refresh and "more" requests run without a dialog.
            if (mNeedDialog && dialog.isShowing()) {
                mNeedDialog = false;
                dialog.dismiss();
            }
            mNewsPullToRefreshListView.onRefreshComplete();
            NetworkFeedback backCode = NetworkFeedback.SUCCESS;
            // Taken before parsing, because parseNewsData increments mPageNum on success.
            int requestedPage = mPageNum;

            // An empty response is reported as a network failure without parsing, so the list and
            // mPageNum stay as they were.
            if ("".equals(result)) {
                backCode = NetworkFeedback.NETWORK_FAILED;
            } else {
                boolean hasData = parseNewsData(result, mPageNum);

                // Checked in order: a server or parse error first, then an empty list, then an
                // empty page under existing rows.
                if (0 != mErrorCode) {
                    backCode = NetworkFeedback.DATA_ERROR;
                } else if (0 == mNewsModelArrayList.size()) {
                    backCode = NetworkFeedback.NO_DATA;
                } else if (!hasData) {
                    backCode = NetworkFeedback.NO_MORE_DATA;
                }
            }
            if (backCode != NetworkFeedback.SUCCESS) {
                StaticMethod.showToastShort(JhqfLzzxActivity.this,
                        backCode.getValue());
            }
            mNewsAdapter.notifyDataSetChanged();
            // Only a page-1 request that parsed (first load or refresh) scrolls back to the top.
            if (requestedPage == 1 && mPageNum == 2 && mNewsModelArrayList.size() > 0) {
                mListView.setSelection(0);
            }
        }
    }
}
