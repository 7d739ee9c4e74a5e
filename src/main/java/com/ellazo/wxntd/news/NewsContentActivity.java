/*
 * Shows one news article, either in a single WebView loaded from a news id or a raw link, or in a
 * swipeable ViewPager over a NewsModel list handed over by the caller. onCreate reads the intent
 * extras, findView binds the widgets, and initView picks the mode; then the article is logged as
 * read and its favourite state is read from the local SQLite database. mId, mNewsId and
 * mNewsTitleString track the article on screen and are rewritten on each page change, so the
 * comment, favourite, share and font actions act on it. Comment counts come from background
 * threads through mHandler, and the font size is a shared index in Constant, clamped to 0..4 and
 * saved to preferences.
 */
package com.ellazo.wxntd.news;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.mainPage.TipActivity;
import com.ellazo.wxntd.news.adpater.NewsContentAdapter;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.Constant.NetworkFeedback;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.share.um.UMShareUtil;
import com.ellazo.wxntd.util.widget.MyWebViewClient;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.socialize.controller.UMSsoHandler;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详细页Activity
 *
 */
public class NewsContentActivity extends Activity implements View.OnClickListener {

    private final String TAG = "NewsContentActivity";

    private String mNewsId;

    private String mNewsTitleString;

    private String mChannelName;

    /**
     * The "0" default is overwritten in onCreate by the intent extra, which may be null; it is
     * only tested with "1".equals, so null counts as not a push message.
     */
    private String mPushMessage = "0";
    // 从首页传来的ArrayList<NewsModel>
    private ArrayList<NewsModel> mNewsModelArrayList;

    private RelativeLayout mButtomLayout, //
            mButtomSubmitLayout;

    private TextView mSubmitButton;

    private LinearLayout mButtomButtonLayout;
    private String mUrlString = "";
    private EditText mEditText;

    private boolean isEditTextShow;
    private ImageView mFavouriteImageView, //
            mCommentImageView, //
            mFontBigImageView, //
            mShareImageView, //
            mFontSmallImageView;
    /**
     * The news id plus ".html?appVersion=" and the app version are appended to this base, both in
     * initView and in the favourite thread; id 123 gives GET_NEWS_CONTENT_URL +
     * "123.html?appVersion=" + Constant.appVersion.
     */
    public final String GET_NEWS_CONTENT_URL = Constant.IP + "news/Clientview/";

    /**
     * Both request URLs end with relateId=, so the news id is concatenated directly onto them.
     */
    private final String GET_NEWS_COMMENT_URL = Constant.URL
            + "?method=GetComentCount&appVersion=" + Constant.appVersion + "&type=1&relateId=";
    private final String SUBMIT_URL = Constant.URL
            + "?method=SaveComent&appVersion=" + Constant.appVersion + "&type=1&relateId=";

    /**
     * Message code that mHandler matches for comment-count replies; codes 2 to 4 are handled as
     * literal cases there.
     */
    private final int GET_NEWS_COMMENT = 1;
    private final int START_LIVE_COMMENT = 0;

    private WebView mWebView;
    private ProgressBar mProgressBar;

    private Button mBackButton, //
            mCommentNumButton;

    private TextView mTitleTextView;
    /**
     * Last comment-count response body, a JSON text whose errorCode and str fields drive the count
     * button.
     */
    private String mBackCommentNums;
    private ViewPager mViewPager;
    private NewsContentAdapter mNewsContentAdapter;
    /**
     * Mirrors whether a favourite row exists for the current article; set by isNewsStored and
     * flipped at once by the favourite button, before any database work finishes.
     */
    private boolean mIsStored;
    // 新闻详细页相关数据库
    private DatabaseHelper mDatabaseHelper;

    private SQLiteDatabase mSql;

    /**
     * Index of the shown page in mNewsModelArrayList; used only in pager mode, where setFontSize
     * and buttonBackEvent use it to fetch the page's WebView.
     */
    private int mId;

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_content);
        Intent mIntent = getIntent();
        // May be null when only linkUrl is given; initView then loads that link directly and hides
        // the comment features.
        mNewsId = mIntent.getStringExtra("newsId");

        Log.e("pushmessage", mNewsId + "--- newscontent <<");

        mNewsTitleString = mIntent.getStringExtra("newsTitle");
        mChannelName = mIntent.getStringExtra("channelName");
        mPushMessage = mIntent.getStringExtra("push_message");
        mNewsModelArrayList = (ArrayList<NewsModel>) mIntent
                .getSerializableExtra("NewsModelArrayList");
        mUrlString = mIntent.getStringExtra("linkUrl");
        // The tip screen is started only in pager mode and only while the shared
        // Constant.needNewsContentTip flag is set; type 4 selects which tip it shows.
        if (mNewsModelArrayList != null && Constant.needNewsContentTip) {
            Intent intentToTip = new Intent(this, TipActivity.class);
            intentToTip.putExtra("type", 4);
            startActivity(intentToTip);
        }

        // findView must run first because it creates mDatabaseHelper; initView must run before the
        // database calls because in pager mode it rewrites mNewsId to the id at the resolved
        // position.
        findView();
        initView();
        // 将该新闻记录到已读新闻数据库中
        insertReadedNews();
        isNewsStored();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs on the main thread; comment-count threads post here, and the handler is also given to
     * MyWebViewClient and NewsContentAdapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_NEWS_COMMENT:
                    if (msg.obj instanceof String[]) {
                        String[] reply = (String[]) msg.obj;
                        // Drops stale replies: if a request for id "10" returns after the user has
                        // swiped to id "11", the reply ["10", ...] no longer matches mNewsId and
                        // is ignored.
                        if (!String.valueOf(mNewsId).equals(reply[0])) {
                            break;
                        }
                        mBackCommentNums = reply[1];
                    }
                    // An empty body leaves the button text as it is; otherwise only errorCode "0"
                    // updates it, so str "5" shows "5评论", and a JSON parse failure is only logged.
                    if (!mBackCommentNums.equals("")) {
                        try {
                            JSONObject json = new JSONObject(mBackCommentNums);
                            String errorCodeString = json.getString("errorCode");
                            if (errorCodeString.equals("0")) {
                                mCommentNumButton.setText(json.getString("str") + "评论");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Codes 2, 3 and 4 show toasts for download success, download failure and file
                // already present.
                case 2:
                    StaticMethod.showToast(NewsContentActivity.this, "下载成功");
                    break;
                case 3:
                    StaticMethod.showToast(NewsContentActivity.this, "下载失败");
                    break;
                case 4:
                    StaticMethod.showToast(NewsContentActivity.this, "文件已存在");
                    break;
            }
        }
    };

    /**
     * 初始化View
     */
    private void findView() {
        mBackButton = (Button) findViewById(R.id.news_content_top_back);
        mTitleTextView = (TextView) findViewById(R.id.news_content_top_title);
        mCommentNumButton = (Button) findViewById(R.id.news_content_top_comment);
        mProgressBar = (ProgressBar) findViewById(R.id.news_content_progressBar);
        mWebView = (WebView) findViewById(R.id.news_content_webview);
        mViewPager = (ViewPager) findViewById(R.id.news_content_viewpager);

        mButtomLayout = (RelativeLayout) findViewById(R.id.news_content_buttom);
        mButtomButtonLayout = (LinearLayout) findViewById(R.id.news_content_buttom_button_layout);
        mButtomSubmitLayout = (RelativeLayout) findViewById(R.id.news_content_buttom_submit_layout);
        mFontSmallImageView = (ImageView) findViewById(R.id.news_content_buttom_font_small);
        mFontBigImageView = (ImageView) findViewById(R.id.news_content_buttom_font_big);
        mCommentImageView = (ImageView) findViewById(R.id.news_content_buttom_comment);
        mFavouriteImageView = (ImageView) findViewById(R.id.news_content_buttom_favourite);
        mShareImageView = (ImageView) findViewById(R.id.news_content_buttom_share);
        mEditText = (EditText) findViewById(R.id.news_content_buttom_submit_layout_edittext);
        mSubmitButton = (TextView) findViewById(R.id.news_content_buttom_submit_layout_submit);

        // Only the helper is kept; each database method opens its own connection and closes it
        // before returning.
        mDatabaseHelper = new DatabaseHelper(this);
    }

    /**
     * 初始化View监听器、事件
     */
    private void initView() {
        mTitleTextView.setText("新闻详情");

        mBackButton.setOnClickListener(this);
        mCommentNumButton.setOnClickListener(this);
        mFontSmallImageView.setOnClickListener(this);
        mFontBigImageView.setOnClickListener(this);
        mCommentImageView.setOnClickListener(this);
        mFavouriteImageView.setOnClickListener(this);
        mShareImageView.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);

        // A null list means single-page mode, with one WebView driven by this activity instead of
        // the adapter's pages.
        if (mNewsModelArrayList == null) {
            // 没有传来数组类表类型参数执行以下代码
            // 设置WebView能执行JavaScrip语言
            mWebView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mWebView.getSettings().setJavaScriptEnabled(true);

            // 根据传来的参数设置Url地址
            // 推送消息
            if (mNewsId != null) {
                // The title reflects the entry point: "1" in the push_message extra shows the
                // push-message title, anything else the homepage title.
                if ("1".equals(mPushMessage)) {
                    mTitleTextView.setText("推送消息");
                } else {
                    mTitleTextView.setText("首页推荐");
                }
                getNewsCommentNum();
                // The article page is built from the id rather than from linkUrl, so any linkUrl
                // extra is ignored when an id is present.
                mUrlString = GET_NEWS_CONTENT_URL + mNewsId
                        + ".html?appVersion=" + Constant.appVersion;
                Log.e("mUrlString", mUrlString+"");
                mWebView.loadUrl(mUrlString);
            } else {// 直接url访问
                mTitleTextView.setText("首页推荐");
                mCommentNumButton.setVisibility(View.INVISIBLE);
                mButtomLayout.setVisibility(View.GONE);
                // In link mode the back button is replaced by a listener that only walks the
                // WebView history and then finishes, skipping buttonBackEvent; the hardware back
                // key still goes through buttonBackEvent.
                mBackButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();

                        } else {
                            mWebView.clearCache(true);
                            finish();
                        }
                    }
                });
                mWebView.loadUrl(mUrlString);
            }
            Log.i("NewsContentActivity",mUrlString);
            mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.setWebViewClient(new MyWebViewClient(this, mProgressBar, mHandler));
            // 设置字体大小
            setFontSize();

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Activity.setProgress works on a 0..10000 scale while newProgress is 0..100,
                    // hence the factor: 45 becomes 4500.
                    NewsContentActivity.this.setProgress(newProgress * 100);
                    mProgressBar.setProgress(newProgress);
                }
            });
        } else {
            // 获取点击新闻的位置
            mId = getPosition(mNewsId, mNewsModelArrayList);
            mViewPager.setVisibility(View.VISIBLE);
            mNewsContentAdapter = new NewsContentAdapter(this, mNewsModelArrayList, mHandler);
            mViewPager.setAdapter(mNewsContentAdapter);
            // The pager is moved to the clicked article before setFontSize, which asks the adapter
            // for the WebView at mId; that view may not exist yet, which the null check in
            // setFontSize absorbs.
            mViewPager.setCurrentItem(mId);
            setFontSize();
            // Normalises mNewsId to the id at the resolved position; when the id was not found
            // this becomes the last item's id.
            mNewsId = mNewsModelArrayList.get(mId).getNewsIdString();
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                    // State 0 is the idle state, so the toast appears each time the pager settles
                    // on the first or last page, including after a drag that cannot move past the
                    // edge.
                    if (mId == 0 && arg0 ==0) {
                        Toast toast = Toast.makeText(NewsContentActivity.this, "这是第一篇", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    if (mId == mNewsModelArrayList.size() - 1 && arg0 ==0) {
                        Toast toast = Toast.makeText(NewsContentActivity.this, "这是最后一篇", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Every piece of per-article state is moved to the new page before font, read
                    // log, favourite state and comment count are refreshed, since each of those
                    // reads mId or mNewsId.
                    mId = position;
                    mNewsId = mNewsModelArrayList.get(position).getNewsIdString();
                    mNewsTitleString = mNewsModelArrayList.get(position).getTitleString();
                    // 设置字体大小
                    setFontSize();
                    // 将该新闻记录到已读新闻数据库中
                    insertReadedNews();
                    // 判断新闻是否被收藏
                    isNewsStored();
                    // Offline, the count button keeps the previous article's text.
                    if (HttpConnUtil.checkNetworkConnectionState(NewsContentActivity.this)) {
                        // 获取新闻评论条数
                        getNewsCommentNum();
                    }
                }
            });
            if (HttpConnUtil.checkNetworkConnectionState(this)) {
                // 获取新闻评论条数
                getNewsCommentNum();
            } else {
                // If offline when the screen opens, the count button and bottom toolbar stay
                // hidden for the whole visit; page changes never show them again.
                mCommentNumButton.setVisibility(View.INVISIBLE);
                mButtomLayout.setVisibility(View.GONE);
            }
        }
    }

    // 根据newId获取当前position，找不到时为最后一个位置
    private int getPosition(String newsId, ArrayList<NewsModel> arrayList) {
        // Linear search that leaves position at the last index tried: ids ["a","b","c"] with "b"
        // give 1, with "z" give 2, and an empty list gives 0. newsId must be non-null because
        // equals is called on it.
        int position = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            position = i;
            if (newsId.equals(arrayList.get(i).getNewsIdString())) {
                break;
            }
        }
        return position;
    }

    /**
     * 设置字体大小
     */
    private void setFontSize() {
        // In pager mode the field is repointed to the current page's WebView from the adapter,
        // which can be null, so later code that uses mWebView sees the current page's view.
        mWebView = mNewsModelArrayList == null ? mWebView : mNewsContentAdapter.getWebView(mId);
        if (mWebView != null) {
            // The +/- buttons change the shared index before calling here, so it is clamped into
            // the FONT_SIZE range: 5 becomes 4 and -1 becomes 0.
            if (Constant.NEWS_CONTENT_FONT_SIZE > 4)
                Constant.NEWS_CONTENT_FONT_SIZE = 4;
            if (Constant.NEWS_CONTENT_FONT_SIZE < 0)
                Constant.NEWS_CONTENT_FONT_SIZE = 0;

            // Font size is applied by setting the class of the element with id contid to "news"
            // plus the FONT_SIZE entry; the page's own styles decide the actual size.
            mWebView.loadUrl("javascript:document.getElementById('contid').className='news"
                    + Constant.FONT_SIZE[Constant.NEWS_CONTENT_FONT_SIZE] + "'");
        }

        // 控制底部加减字体大小按钮
        switch (Constant.NEWS_CONTENT_FONT_SIZE) {
            case 0:
                mFontSmallImageView.setImageResource(R.drawable.news_content_buttom_font_minus_disable);
                mFontSmallImageView.setOnClickListener(null);
                break;
            case 1:
                mFontSmallImageView.setImageResource(R.drawable.news_content_buttom_font_minus_xml);
                mFontSmallImageView.setOnClickListener(this);
                break;
            case 2:
                break;
            case 3:
                mFontBigImageView.setImageResource(R.drawable.news_content_buttom_font_add_xml);
                mFontBigImageView.setOnClickListener(this);
                break;
            case 4:
                mFontBigImageView.setImageResource(R.drawable.news_content_buttom_font_add_disable);
                mFontBigImageView.setOnClickListener(null);
                break;
        }
        // 将字体大小保存
        StaticMethod.getSharedPreferences(this)
                .edit()
                .putInt("newsContentFontSize",
                        Constant.NEWS_CONTENT_FONT_SIZE).commit();
    }

    /**
     * 将新闻记录到已读新闻数据库中
     */
    private synchronized void insertReadedNews() {
        // insert returns -1 instead of throwing if the table rejects the row, so a refused
        // duplicate read record is silently ignored.
        mSql = mDatabaseHelper.getReadableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("newsID", mNewsId + "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        // The day is stored as an integer of the form yyyyMMdd, so later dates compare numerically
        // greater.
        cv.put("date", Integer.parseInt(sdf.format(c.getTime())));
        mSql.insert("IS_READED_NEWS", null, cv);
        if (mSql.isOpen()) {
            mSql.close();
        }
    }

    /**
     * 判断是否已经收藏过该新闻
     */
    private synchronized void isNewsStored() {
        // synchronized on the activity, the same lock the favourite add and remove code takes, so
        // these open-use-close cycles do not interleave.
        mSql = mDatabaseHelper.getReadableDatabase();
        Cursor cursor = mSql.rawQuery("SELECT news_context FROM news_context_sztv WHERE news_id=?"
                + " AND favorite=1", new String[] { String.valueOf(mNewsId) });
        // Any row with favourite=1 for this id counts as stored; the row's content column is not
        // read.
        if (cursor.getCount() != 0) {
            mFavouriteImageView.setImageResource(R.drawable.news_image_news_detail_foot_favourite_on);
            mIsStored = true;
        } else {
            mFavouriteImageView.setImageResource(R.drawable.news_image_news_detail_foot_favourite_off);
            mIsStored = false;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (mSql.isOpen()) {
            mSql.close();
        }
    }

    /**
     * 获取该新闻评论总数的线程
     */
    private void getNewsCommentNum() {
        // The id is captured before the thread starts so the reply carries the id it asked for,
        // which lets mHandler discard replies for articles no longer shown.
        final String newsId = mNewsId;
        new Thread() {
            public void run() {
                String urlString = GET_NEWS_COMMENT_URL + newsId;
                String backCommentNums = HttpConnUtil.getHttpContent(urlString);
                Message message = new Message();
                message.what = GET_NEWS_COMMENT;
                message.obj = new String[] { String.valueOf(newsId), backCommentNums };
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /*
     * 切换输入法的显示状态
     */
    private void controlEditText() {
        // isEditTextShow is toggled here instead of read from the system, so it only stays correct
        // if every show and hide of the keyboard goes through this method.
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isEditTextShow) {
            m.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            isEditTextShow = false;
        } else {
            m.showSoftInput(mEditText, 0);
            isEditTextShow = true;
        }
    }

    /**
     * 返回键事件，返回到上一个页面或者直接返回首页
     */
    private void buttonBackEvent() {
        // 点击返回键时，如果评论显示，先还原评论布局
        if (HttpConnUtil.checkNetworkConnectionState(this) && mButtomSubmitLayout.isShown()) {
            // When online with the comment box showing, back only restores the toolbar and hides
            // and disables the box, and the screen stays open.
            mButtomButtonLayout.setVisibility(View.VISIBLE);
            mButtomSubmitLayout.setVisibility(View.GONE);
            mEditText.setVisibility(View.GONE);
            mSubmitButton.setEnabled(false);
            isEditTextShow = false;
            return;
        }
        // In pager mode the current page's WebView is used, so back first steps through that
        // page's browsing history before leaving.
        mWebView = mNewsModelArrayList == null ? mWebView : mNewsContentAdapter.getWebView(mId);
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mWebView.clearCache(true);
            finish();
            // After finishing, screen metrics are refreshed into Constant, and if
            // MainPageActivity.isAppStart is false the main page is started: density 1.5 starts
            // it, density 2.0 with width 720 starts it, density 2.0 with width 480 or density 1.0
            // does not.
            DisplayMetrics dm = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);
            Constant.density = dm.density;
            Constant.screenWidth = display.getWidth();
            Constant.screenHeight = display.getHeight();
            if ((1.0 < Constant.density && Constant.density <= 1.5) && !MainPageActivity.isAppStart) {
                startActivity(new Intent(this, MainPageActivity.class));
            }else if((1.5 < Constant.density && Constant.screenWidth >=700) && !MainPageActivity.isAppStart){
                startActivity(new Intent(this, MainPageActivity.class));
            }
        }
    }

    /**
     * 事件处理：系统按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here so buttonBackEvent alone decides between closing the
        // comment box, going back in the page and leaving.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                buttonBackEvent();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.news_content_top_back: // 返回键
                // 当前软键盘显示时点击
                if (isEditTextShow) {
                    controlEditText();
                } else { // 当前软键盘没有显示，点击
                    buttonBackEvent();
                }
                break;
            case R.id.news_content_top_comment: // 评论数量按钮
                intent.setClass(this, NewsCommentActivity.class);
                // 传值
                intent.putExtra("newsId", mNewsId);
                intent.putExtra("title", mNewsTitleString);
                intent.putExtra("newsType", 1);
                // Request code 0; onActivityResult refreshes the count when the comment screen
                // returns RESULT_OK.
                startActivityForResult(intent, 0);
                break;
            // 提交评论事件
            case R.id.news_content_buttom_submit_layout_submit:
                // Text that is empty after trimming is rejected, so a comment of only spaces is
                // never sent.
                if (mEditText.getText().toString().trim().equals("")) {
                    StaticMethod.showToast(this,"评论不能为空");
                } else {
                    controlEditText();
                    mButtomButtonLayout.setVisibility(View.VISIBLE);
                    mButtomSubmitLayout.setVisibility(View.GONE);
                    mEditText.setVisibility(View.GONE);
                    mSubmitButton.setEnabled(false);
                    // The task reads mEditText's text on its worker thread; the field is cleared
                    // only in onPostExecute, so the text is still there when the request is built.
                    new SubmitAsyncTask().execute();
                }
                break;
            case R.id.news_content_buttom_font_big: // 放大按钮
                // The index may pass 4 here, which setFontSize then clamps back; the same applies
                // at 0 for the minus button.
                ++Constant.NEWS_CONTENT_FONT_SIZE; // 控制字体大小变量加1
                setFontSize(); // 设置字体大小
                break;
            case R.id.news_content_buttom_font_small: // 缩小按钮监听
                --Constant.NEWS_CONTENT_FONT_SIZE; // 控制字体大小变量减1
                setFontSize(); // 设置字体大小
                break;
            case R.id.news_content_buttom_comment: // 评论按钮
                // A userId of 0 is treated as not logged in, and the login screen is opened
                // instead of the comment box.
                if (Constant.userId == 0) {
                    StaticMethod.showToast(this,"登录后才可以发表评论");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    mButtomButtonLayout.setVisibility(View.GONE);
                    mButtomSubmitLayout.setVisibility(View.VISIBLE);
                    mSubmitButton.setEnabled(true);
                    mEditText.setVisibility(View.VISIBLE);
                    controlEditText();
                }
                break;
            case R.id.news_content_buttom_favourite: // 收藏按钮
                if (mIsStored) {// 该新闻被收藏
                    mIsStored = false;
                    // 更新数据库
                    setResult(RESULT_OK);
                    // Same activity lock as the database helpers and the insert thread, so only
                    // one of them uses a connection at a time.
                    synchronized (this) {
                        SQLiteDatabase sql = mDatabaseHelper.getWritableDatabase();
                        sql.execSQL("DELETE FROM news_context_sztv WHERE favorite=1 AND news_id=?",
                                new Object[] { String.valueOf(mNewsId) });
                        if (sql.isOpen())
                            sql.close();
                    }
                    StaticMethod.showToastShort(this,"已经取消收藏");
                    mFavouriteImageView.setImageResource(R.drawable.news_image_news_detail_foot_favourite_off);
                } else {
                    mIsStored = true;
                    setResult(RESULT_CANCELED);
                    // Id and title are copied before the thread starts, so a page swipe during the
                    // download cannot change which article is saved.
                    final String newsId = mNewsId;
                    final String newsTitle = mNewsTitleString;
                    // 新闻添加到收藏数据库，线程来添加
                    new Thread() {
                        public void run() {
                            String newsContent = "";
                            // Offline, the favourite row is still inserted, with empty content.
                            if (HttpConnUtil.checkNetworkConnectionState(NewsContentActivity.this)) {
                                newsContent = HttpConnUtil.getOfflineData(GET_NEWS_CONTENT_URL
                                                + newsId + ".html?appVersion="
                                                + Constant.appVersion);
                            }
                            synchronized (NewsContentActivity.this) {
                                SQLiteDatabase sql = mDatabaseHelper.getWritableDatabase();
                                sql.execSQL("INSERT INTO news_context_sztv(news_id,news_title,news_context,favorite) "
                                        + "VALUES(?,?,?,1)",
                                        new Object[] { String.valueOf(newsId),
                                                String.valueOf(newsTitle),
                                                newsContent });
                                System.out.println(newsTitle);
                                if (sql.isOpen())
                                    sql.close();
                            }
                        }
                    }.start();

                    StaticMethod.showToastShort(this, "收藏成功");
                    mFavouriteImageView.setImageResource(R.drawable.news_image_news_detail_foot_favourite_on);
                }
                break;
            case R.id.news_content_buttom_share: // 分享按钮
                // Shares the title wrapped in 《》 and a link of Constant.IP +
                // "share/news/show/id/<id>.html"; the body text repeats title and link with a
                // promotional suffix.
                UMShareUtil.getInstance().share("《" + mNewsTitleString + "》 ", NewsContentActivity.this, Constant.IP + "share/news/show/id/"
                        + mNewsId + ".html", "《" + mNewsTitleString + "》 " + Constant.IP
                        + "share/news/show/id/" + mNewsId + ".html" + "来自示例传媒掌上客户端（免费下载）" + "http://news.example/");

                break;
            default:
                break;
        }
    }

    /** 构造一个用于请求的唯一标识 **/
    private String buildTransaction(final String type) {
        // A null type yields only the current milliseconds; otherwise type is prefixed, so "img"
        // gives "img" followed by the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + String.valueOf(System.currentTimeMillis());
    }

    /**
     * 提交评论，异步类
     */
    class SubmitAsyncTask extends AsyncTask<String, Integer, NetworkFeedback> {
        Dialog dialog;
        String errorMessage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(NewsContentActivity.this, "", "提交评论中，请稍候...");
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected NetworkFeedback doInBackground(String... parms) {
            NetworkFeedback networkFeedback = NetworkFeedback.SUCCESS;
            // URLEncoder.encode escapes the comment for the query string, so spaces become "+" and
            // non-ASCII text becomes percent escapes.
            String urlString = SUBMIT_URL + mNewsId + "&userId=" + Constant.userId + "&comment="
                    + URLEncoder.encode(mEditText.getText().toString());
            // loginType 1 also sends the stored sinaUserName as the username parameter.
            if (1 == Constant.loginType) {
                urlString += "&username=";
                urlString += URLEncoder.encode(Constant.sinaUserName);
            }
            String responString = HttpConnUtil.getHttpContent(urlString);
            Log.i("NewsContentActivity", urlString);
            Log.i("NewsContentActivity", responString);
            // An empty response means NETWORK_FAILED; a non-"0" errorCode means DATA_ERROR with
            // the server's errorMessage; unparseable JSON means DATA_ERROR with a generic failure
            // text.
            if ("".equals(responString)) {
                networkFeedback = NetworkFeedback.NETWORK_FAILED;
            } else {
                try {
                    JSONObject json = new JSONObject(responString);
                    String status = json.getString("errorCode");
                    if (!"0".equals(status)) {
                        errorMessage = json.getString("errorMessage");
                        networkFeedback = NetworkFeedback.DATA_ERROR;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "评论发表失败";
                    networkFeedback = NetworkFeedback.DATA_ERROR;
                }
            }
            return networkFeedback;
        }

        @Override
        protected void onPostExecute(NetworkFeedback result) {
            super.onPostExecute(result);
            // The input is cleared whatever the result; only on success is the comment count
            // fetched again.
            dialog.dismiss();
            mEditText.setText("");
            if (result == NetworkFeedback.NETWORK_FAILED) {
                StaticMethod.showToastShort(NewsContentActivity.this, result.getValue());
            } else if (result == NetworkFeedback.DATA_ERROR) {
                StaticMethod.showToastShort(NewsContentActivity.this, errorMessage);
            } else {
                getNewsCommentNum();
                StaticMethod.showToastShort(NewsContentActivity.this,"评论发表成功!");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is checked for every request code, so any screen started for a result that
        // returns OK triggers a fresh count; the result is then passed to the share library's SSO
        // handler when it claims that request code.
        if (resultCode == RESULT_OK) {
            getNewsCommentNum();
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMSsoHandler ssoHandler = UMShareUtil.getInstance().getSocialService().getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
