/*
 * Shows one video news item passed in as the "model" intent extra. onCreate builds the views,
 * checks whether the item is already in the news_store table, and starts GetVideoNewsDetails,
 * whose onPostExecute parses the server JSON into the views and sets the play, share and download
 * fields. Each onResume fetches the comment count on a worker thread and hands it to the
 * main-thread handler through mCommentNumStr. onClick routes taps to playback, comments, sharing,
 * the favourite toggle and download; play and download do nothing useful until the details have
 * been parsed.
 */
package com.ellazo.wxntd.news.viedo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cyberplayer.sdk.BCyberPlayerFactory;
import com.google.gson.Gson;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.NewsCommentActivity;
import com.ellazo.wxntd.util.BaiduVideoUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.Constant.NetworkFeedback;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.ImageLoader;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.share.um.UMShareUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video news details activity.
 * 
 */
public class VideoNewsDetailsActivity extends Activity implements OnClickListener {

    /**
     * type=6 matches the newsType extra passed to NewsCommentActivity; the item id is appended on
     * each request.
     */
    private static final String GET_NEWS_COMMENT_COUNT_URL =
            Constant.URL + "?method=GetComentCount&type=6&relateId=";
    private final static int MSG_GET_VIDEO_NEWS_COMMENT = 1;
    private static final String TAG = "VideoNewsDetailsActivity";

    private DatabaseHelper databaseHelper;
    private SQLiteDatabase sql;
    private VideoNewsModel mModel;
    private Button mComment;
    private Button mFavourite;
    private ProgressDialog mDialog;
    private String mErrorMessage;
    /**
     * mVedioUrl and mShareurl, like mDownLoadUrl and mFilePath below, stay null until
     * parseVideoNewsDetailsData succeeds, which is why onClick checks mVedioUrl and mFilePath.
     */
    private String mTitleStr, mIdStr, mShareurl, mVedioUrl;
    /**
     * Written by the worker thread in getCommentNum and read by the handler only after that
     * worker's message arrives.
     */
    private String mCommentNumStr;
    private boolean mIsStored;// flag to mark if this news has been stored in disk.
    private String mDownLoadUrl;
    private String mFilePath;

    /**
     * Runs on the thread that created the activity, so it may touch mComment; the worker in
     * getCommentNum posts here instead of changing views itself.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_VIDEO_NEWS_COMMENT:
                    // An empty response is skipped and the button keeps its text; with errorCode
                    // "0", a str of "12" makes the button read "12评论".
                    if (!mCommentNumStr.equals("")) {
                        try {
                            JSONObject jsonObj = new JSONObject(mCommentNumStr);
                            if (jsonObj.getString("errorCode").equals("0")) {

                                mComment.setText(jsonObj.getString("str") + "评论");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BCyberPlayerFactory.init(this);
        setContentView(R.layout.video_news_details_activity);
        databaseHelper = new DatabaseHelper(this);
        // The list screen must put a VideoNewsModel under "model"; its id and title drive every
        // request, share text and database row here.
        mModel = (VideoNewsModel) getIntent().getSerializableExtra("model");
        mIdStr = mModel.getId();
        mTitleStr = mModel.getTitle();
        initTopbar();
        // initViews must run before getStoredState, which sets the text of mFavourite.
        initViews();
        // check if this news has been stored in disk and change button text.
        getStoredState();
        // Details load asynchronously; until onPostExecute runs, the play, share and download
        // fields are null.
        new GetVideoNewsDetails().execute();

    }

    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        // Refreshed on every resume, so returning from the comment screen shows an updated count.
        getCommentNum();
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.video_news_details_img_bg);
        mComment = (Button) findViewById(R.id.video_news_details_comment);
        Button share = (Button) findViewById(R.id.video_news_details_share);
        mFavourite = (Button) findViewById(R.id.video_news_details_favourite);
        Button download = (Button) findViewById(R.id.video_news_details_download);
        layout.setOnClickListener(this);
        mComment.setOnClickListener(this);
        share.setOnClickListener(this);
        mFavourite.setOnClickListener(this);
        download.setOnClickListener(this);
    }

    /**
     * Init the top bar.
     */
    private void initTopbar() {
        Button back = (Button) findViewById(R.id.video_news_top_bt_left);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoNewsDetailsActivity.this.finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.video_news_top_title);
        title.setText("视频新闻详情");
    }

    private void getCommentNum() {
        if (HttpConnUtil.checkNetworkConnectionState(this)) {
            // Network I/O stays off the main thread; the result travels back through handler as
            // MSG_GET_VIDEO_NEWS_COMMENT.
            new Thread() {
                public void run() {
                    String urlString = GET_NEWS_COMMENT_COUNT_URL + mIdStr;
                    mCommentNumStr = HttpConnUtil.getHttpContent(urlString);
                    Log.e(TAG + " getnum", urlString);
                    Log.e(TAG, mCommentNumStr);
                    Message message = new Message();
                    message.what = MSG_GET_VIDEO_NEWS_COMMENT;
                    handler.sendMessage(message);
                }
            }.start();

        } else {
            StaticMethod.showToast(this, "网络不可用");
        }
    }

    /**
     * Check if the news has been stored in disk, if yes , change the button
     * text.
     */
    private void getStoredState() {
        sql = databaseHelper.getReadableDatabase();
        // Any row with this news_id counts as stored, whatever its type.
        Cursor cursor = sql.rawQuery("SELECT 1 FROM news_store WHERE news_id=?", new String[] {mIdStr});
        if (cursor.getCount() != 0) {
            mFavourite.setText("已收藏");
            mIsStored = true;
        } else {
            mFavourite.setText("收藏");
            mIsStored = false;
        }
        // This readable handle serves only this one check, so cursor and database are closed right
        // away.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (sql.isOpen()) {
            sql.close();
        }
    }

    /**
     * Parse the video news details data.
     * 
     * @param response
     *            the response from http connection.
     */
    public NetworkFeedback parseVideoNewsDetailsData(String response) {
        // Returns SUCCESS after filling the views, NETWORK_FAILED for an empty response,
        // DATA_ERROR for a non-zero errorCode or any JSON exception, and null when the reply has
        // no "news" object. In the null case a toast says the video was deleted and onPostExecute
        // closes the screen. It touches views, so it must run on the UI thread.
        NetworkFeedback result = NetworkFeedback.SUCCESS;
        if (response.equals("")) {
            result = NetworkFeedback.NETWORK_FAILED;
        } else {
            try {
                JSONObject json = new JSONObject(response);
                int errorCode = json.getInt("errorCode");
                // A missing errorCode or errorMessage throws here and ends as DATA_ERROR.
                mErrorMessage = json.getString("errorMessage");
                if (json.has("news")) {
                    JSONObject news = json.getJSONObject("news");
                    if (errorCode != 0) {
                        result = NetworkFeedback.DATA_ERROR;
                        Log.w(TAG, mErrorMessage);
                    } else {
                        if (news == null) {
                            result = NetworkFeedback.NO_DATA;
                        } else {
                            ImageView img = (ImageView) findViewById(R.id.video_news_details_img);
                            TextView title =
                                    (TextView) findViewById(R.id.video_news_details_title);
                            TextView length =
                                    (TextView) findViewById(R.id.video_news_details_length);
                            TextView src = (TextView) findViewById(R.id.video_news_details_src);
                            TextView date = (TextView) findViewById(R.id.video_news_details_date);
                            TextView content =
                                    (TextView) findViewById(R.id.video_news_details_content);

                            String imageUrl = news.getString("VedioDetailImage");
                            // Same rule as the list: an empty or "null" address means no picture,
                            // and none is fetched while offline.
                            if (!imageUrl.equals("") && !imageUrl.equals("null")) {
                                if (HttpConnUtil.checkNetworkConnectionState(this)) {
                                    img.setTag(imageUrl);
                                    ImageLoader ImageLoader = new ImageLoader(this);
                                    ImageLoader.displayImage(imageUrl, img);
                                }
                            }
                            title.setText(news.getString("title"));
                            src.setText(news.getString("source"));
                            String dateStr = news.getString("date");
                            // Drops the first five characters; a date of five characters or fewer
                            // leaves the view as laid out.
                            if (dateStr.length() > 5) {
                                date.setText(dateStr.substring(5));
                            }
                            content.setText(Html.fromHtml(news.getString("content")));
                            // Each related video becomes a tappable row that plays its own
                            // videoAndroidURL; the section and its heading become visible only
                            // when this key is present.
                            if (news.has("relationVedio")) {
                                TextView relatedTitle =
                                        (TextView) findViewById(R.id.video_news_details_related_title);
                                LinearLayout related =
                                        (LinearLayout) findViewById(R.id.video_news_details_related);
                                JSONArray relatedJson = news.getJSONArray("relationVedio");
                                int len = relatedJson.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject item = (JSONObject) relatedJson.get(i);
                                    View ItemView = addRelatedItem(item.getString("title"),
                                            item.getString("videoAndroidURL"));
                                    related.addView(ItemView);
                                }
                                related.setVisibility(View.VISIBLE);
                                relatedTitle.setVisibility(View.VISIBLE);
                            }
                            // Same seconds formatting as the list adapter, so 125 gives "02:05"
                            // and 45 gives "00:45".
                            int len = news.getInt("vedioTimeSP");
                            String lengthStr = "";
                            if (len < 60) {
                                lengthStr = "00:" + formatLength(len);
                            } else {
                                while (len > 0) {
                                    if (lengthStr.equals("")) {
                                        lengthStr = formatLength(len % 60);
                                    } else {
                                        lengthStr = formatLength(len % 60) + ":" + lengthStr;
                                    }
                                    len = len / 60;
                                }

                            }
                            length.setText(lengthStr);
                            mVedioUrl = news.getString("videoAndroidURL");
                            // The download uses the playback address and saves to
                            // PLAYER_DIR/<id>.mp4, so downloading the same news twice targets one
                            // file.
                            mDownLoadUrl = mVedioUrl;
                            mFilePath = Constant.PLAYER_DIR + "/" + mIdStr + ".mp4";
                            mShareurl = news.getString("shareurl");
                            // An empty image address marks a model opened without full list data;
                            // filling it here lets favCurrentNews store a complete model as JSON.
                            if (mModel.getImgSrc().equals("")) {
                                mModel.setImgSrc(news.getString("imageIphoneHorizontal"));
                                mModel.setLength(news.getInt("vedioTimeSP"));
                                mModel.setTime(news.getString("date"));
                                mModel.setContent(news.getString("summary"));
                            }

                        }
                    }
                } else {
                    StaticMethod.showToast(this, "该视频已删除");
                    result = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = NetworkFeedback.DATA_ERROR;
            }
        }
        return result;
    }

    private String formatLength(int len) {
        return len < 10 ? ("0" + len) : String.valueOf(len);
    }

    /**
     * Inflates one related-video row; title and url are captured so a tap plays that entry with a
     * share text built from them.
     */
    private View addRelatedItem(final String title, final String url) {
        View convertView =
                ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.video_news_details_related_list_item, null);
        TextView text = (TextView) convertView.findViewById(R.id.video_news_details_related_title);
        text.setText(title);
        convertView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                BaiduVideoUtil.getInstance(VideoNewsDetailsActivity.this).playViedo(url, title,
                        "《" + title + "》 " + url + " 来自示例应用 http://wx.example", "");

            }
        });
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_news_details_img_bg:
                // Null until the details parse succeeds, so taps on the picture before then do
                // nothing.
                if (mVedioUrl == null) {
                    break;
                }
                BaiduVideoUtil.getInstance(this).playViedo(mVedioUrl, mTitleStr,
                        "《" + mTitleStr + "》 " + mShareurl + " 来自示例应用 http://wx.example", "");

                break;
            // newsType 6 is the same type the comment-count request uses.
            case R.id.video_news_details_comment:
                Intent intent = new Intent(this, NewsCommentActivity.class);
                intent.putExtra("newsId", mIdStr);
                intent.putExtra("title", mTitleStr);
                intent.putExtra("newsType", 6);
                startActivity(intent);
                break;
            case R.id.video_news_details_share:
                UMShareUtil.getInstance().share("《" + mTitleStr + "》 ", this,
                        Constant.IP + "share/videonews/show/id/" + mIdStr + ".html",
                        "《" + mTitleStr + "》 " + Constant.IP +"share/videonews/show/id/"+ mIdStr + ".html" + " 来自示例报业集团示例应用客户端（免费下载）http://wx.example/");
                break;
            case R.id.video_news_details_favourite:
                // mIsStored, set by getStoredState and by both toggles, decides whether this tap
                // removes or adds the row.
                if (mIsStored) {
                    unFavCurrentNewsFrom();
                } else {
                    favCurrentNews();
                }
                break;
            case R.id.video_news_details_download:
                // mFilePath is set only by a successful parse, so a download tapped before that
                // reports failure.
                if (mFilePath == null) {
                    StaticMethod.showToastShort(this, "下载失败");
                    break;
                }
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // A new task is built for each tap because an AsyncTask can run only once; the
                    // Cancel button and a back-cancel both stop it and delete the partial file.
                    final File file = new File(mFilePath);
                    final DownloadVideoNewsTask task = new DownloadVideoNewsTask();
                    mDialog = new ProgressDialog(this);
                    mDialog.setMessage("正在下载视频，请稍候...");
                    mDialog.setCancelable(true);
                    mDialog.setButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            task.cancel(true);
                            dialog.dismiss();
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    });
                    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            task.cancel(true);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    });
                    // An existing file triggers an overwrite prompt; declining leaves the file
                    // alone and never runs the task.
                    if (!file.exists()) {
                        task.execute();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("视频文件已经存在，是否覆盖？");
                        builder.setPositiveButton("覆盖", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                task.execute();
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();
                    }

                } else {
                    StaticMethod.showToast(this, "需要有内存卡才能下载视频");
                }
                break;
            default:
                break;
        }
    }

    /**
     * cancel favourite current news.
     */
    private void unFavCurrentNewsFrom() {
        mIsStored = false;
        SQLiteDatabase sql = databaseHelper.getWritableDatabase();
        // Deletes only rows of type 1, the type favCurrentNews writes.
        sql.execSQL("DELETE FROM news_store WHERE type = " + 1 + " AND news_id=?", new Object[] {mIdStr});
        if (sql.isOpen()) {
            sql.close();
        }
        StaticMethod.showToastShort(this, "已经取消收藏");
        mFavourite.setText("收藏");
        // RESULT_OK tells the launching screen that the favourites changed.
        setResult(RESULT_OK);
    }

    /**
     * Favourite current news.
     */
    private void favCurrentNews() {
        mIsStored = true;
        // The model is stored as Gson JSON in NEWS_DATA with TYPE 1; SQLite table names ignore
        // case, so NEWS_STORE is the news_store table queried elsewhere.
        Gson gson = new Gson();
        String data = gson.toJson(mModel);
        SQLiteDatabase sql = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NEWS_ID", mIdStr);
        values.put("NEWS_DATA", data);
        values.put("TYPE", 1);
        sql.insert("NEWS_STORE", null, values);
        if (sql.isOpen()) {
            sql.close();
        }
        StaticMethod.showToastShort(this, "收藏成功");
        mFavourite.setText("已收藏");
        setResult(RESULT_OK);
    }

    /**
     * Async task for getting video news data and put into view.
     * 
     */
    class GetVideoNewsDetails extends AsyncTask<Integer, Integer, String> {

        /**
         * Shadows the activity's mDialog; this non-cancelable one covers only the details load.
         */
        private ProgressDialog mDialog;
        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mDialog = new ProgressDialog(VideoNewsDetailsActivity.this);
            mDialog.setMessage("正在加载，请稍候...");
            mDialog.setCancelable(false);
            mDialog.show();
        }

        @Override
        protected String doInBackground(Integer... params) {
            String url =
                    Constant.URL + "?method=getVedioNewsByNewsId&newsId=" + mIdStr + "&appVersion="
                            + Constant.appVersion;
            Log.i(TAG, "URL: " + url);
            // Kept in a field as well as returned; onPostExecute uses the returned value.
            response = HttpConnUtil.getHttpContent(url);
            Log.i(TAG, "Response: " + response);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            mDialog.dismiss();

            NetworkFeedback feedback = NetworkFeedback.SUCCESS;
            NetworkFeedback result = parseVideoNewsDetailsData(response);
            // null means the news was deleted, so the screen closes.
            if (result == null) {
                finish();
            } else {
                // SUCCESS shows nothing; each failure shows its feedback text as a short toast.
                switch (result) {
                    case NETWORK_FAILED:
                    case DATA_ERROR:
                    case NO_DATA:
                    case NO_MORE_DATA:
                        StaticMethod.showToastShort(VideoNewsDetailsActivity.this, result.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Async task of downloading video news.
     * 
     */
    class DownloadVideoNewsTask extends AsyncTask<String, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the dialog built in onClick, which must be set before execute is called.
            mDialog.show();
        }

        @Override
        protected Integer doInBackground(String... params) {
            // A return of 1 means the file was saved; any other value is treated as failure.
            Integer success = HttpConnUtil.saveFileFromWeb(mDownLoadUrl, mFilePath);
            return success;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            mDialog.dismiss();
            if (result == 1) {
                StaticMethod.showToastShort(VideoNewsDetailsActivity.this, "下载成功");
            } else {
                StaticMethod.showToastShort(VideoNewsDetailsActivity.this, "下载失败");
                // A failed download removes any partial file, so a retry does not hit the
                // overwrite prompt.
                File file = new File(mFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
