/*
 * Pages through news articles in a ViewPager, each page a WebView with a progress bar. With a
 * network connection a page loads the article URL built from the news id and sn id. Without one it
 * reads the article's stored HTML from the local database and loads it together with a stylesheet
 * from the assets. Each WebView is recorded by position so that getWebView can return it later,
 * and the Handler given to the constructor goes to every page's MyWebViewClient.
 */
package com.ellazo.wxntd.news.adpater;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.widget.MyWebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsContentAdapter extends PagerAdapter {

    private final String TAG = "NewsContentAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<NewsModel> mNewsModelList;

    /**
     * instantiateItem puts entries here and destroyItem does not remove them, so a position can
     * still map to a WebView whose page has left the container. A later instantiateItem for the
     * same position replaces the entry.
     */
    private HashMap<Integer, WebView> mWebviewMap;

    private Handler mHandler;

    public NewsContentAdapter(Context mContext,
            ArrayList<NewsModel> mNewsModelList, Handler mHandler) {
        this.mContext = mContext;
        this.mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mNewsModelList = mNewsModelList;
        mWebviewMap = new HashMap<Integer, WebView>();
        this.mHandler = mHandler;
    }

    @Override
    public int getCount() {
        return mNewsModelList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A page is identified by its root view, which is the object instantiateItem returns.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mInflater.inflate(R.layout.news_content_adapter, null);
        final WebView mWebView = (WebView) view
                .findViewById(R.id.news_content_adapter_webview);
        mWebviewMap.put(position, mWebView);

        final ProgressBar mProgressBar = (ProgressBar) view
                .findViewById(R.id.news_content_adapter_progressBar);

        // Both ids go into the online URL, while the offline lookup uses only the news id.
        String newsIdString = mNewsModelList.get(position).getNewsIdString();
        String snIdString = mNewsModelList.get(position).getSnIdString();

        // 判断网络状态

        if (HttpConnUtil.checkNetworkConnectionState(mContext)) {
            // 网络可用，在线使用
            String url = Constant.IP + "news/Clientview/" + newsIdString
                    + ".html?appVersion=" + Constant.appVersion + "&snId="
                    + snIdString;
            mWebView.loadUrl(url);
        } else {
            // 使用离线缓存数据
            addOfflineData(newsIdString, mWebView);
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient(mContext, mProgressBar, mHandler));
        mWebView.setWebChromeClient(new WebChromeClient() {
            // mContext must be an Activity, or this cast fails on the first progress change.
            // Activity.setProgress takes 0 to 10000 and WebView progress runs 0 to 100, so 45
            // becomes 4500; the page's own bar gets the raw value.
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // <!-- 进度条变化 -->
                ((Activity) mContext).setProgress(progress * 100);
                mProgressBar.setProgress(progress);
            }
        });

        // The page view is added to the container before it is returned, and destroyItem later
        // removes this same view.
        container.addView(view);
        return view;
    }

    /**
     * 得到相应位置的WebView
     * 
     * @param pos
     *            第几页
     * @return WebView
     * 
     */
    public WebView getWebView(int pos) {
        // Returns null for a position that has not been instantiated yet.
        return mWebviewMap.get(pos);
    }

    /**
     * 无网络时读取以前缓存的离线数据
     * 
     * @param newsID
     *            该新闻的ID
     */
    private void addOfflineData(String newsID,WebView mWebView) {
        // The stylesheet is read lazily on the first non-empty row. If reading fails, css stays
        // empty, so the next row tries again.
        String css = "";
        SQLiteDatabase sql = new DatabaseHelper(mContext).getReadableDatabase();
        Cursor cursor = sql
                .rawQuery(
                        "SELECT news_context,news_id FROM news_context_sztv WHERE news_id=?",
                        new String[] { String.valueOf(newsID) });
        // Each non-empty row calls loadDataWithBaseURL, so when one id has several rows the
        // WebView ends on the last one loaded.
        while (cursor.moveToNext()) {
            if (cursor.getString(0).equals("")) {
                continue;
            }
            if (css.equals("")) {
                try {
                    // /注意此处路径不能为绝对路径（"/"开头），切记！
                    InputStream in = mContext.getAssets().open("styleNews.css");
                    try {
                        // One read of at most 8192 bytes is taken as the whole stylesheet.
                        byte[] buffer = new byte[8192];
                        int count = in.read(buffer);
                        css = new String(buffer, 0, count, "utf-8");
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    css = "";
                }
            }
            // The stylesheet is placed inside a style element in front of the stored HTML, and the
            // base URL passed is null.
            mWebView.loadDataWithBaseURL(null, "<style>"
                    + css + "</style>" + cursor.getString(0),
                    "text/html",  "utf-8", null);
        }
        // The cursor and the database are closed only after every row has been processed.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (sql.isOpen()) {
            sql.close();
        }
    }
}
