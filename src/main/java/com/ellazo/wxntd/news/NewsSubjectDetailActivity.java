/*
 * Shows the news items of one subject, with the subject's image above a list paged 20 items at a
 * time. The caller passes the subject in the subjectId and subjectTitle extras. onCreate reads the
 * extras, then runs a getNewsListTask, which shows a blocking dialog, fetches the page, parses it
 * into the adapter's list through parseNewsData and, on success, loads the subject image through
 * ImageLoader. Tapping a news row marks it read and opens NewsContentActivity with the news rows.
 * Tapping the "more" row advances mPageNum, removes that row and starts another task. Returning
 * from the content screen refreshes the adapter.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.adpater.NewsAdapter;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.ImageLoader;
import com.ellazo.wxntd.util.StaticMethod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsSubjectDetailActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private final String TAG="NewsSpecialActivity";
	//网络数据初始化
	/**当前页面*/
	private int mPageNum=1;
	/**每页条目数*/
	private final int mNumPerPage=20;
	
	/**
	 * The subject id and page are appended in doInBackground, e.g. subject "s1" on page 2 ends the
	 * URL with "&subjectId=s1&requiredPage=2".
	 */
	private final String mGetNewsListUrlString=Constant.URL
			+"?method=GetNewsListBySubjectId"
			+"&appVersion="+Constant.appVersion
			+"&numPerPage="+mNumPerPage
			+"&subjectId=";
	/**
	 * Subject image URL, taken from the subjectImage field of the latest non-empty page; it stays
	 * empty until one arrives.
	 */
	private String mUrlString="";
	/**
	 * Set from the response's errorCode, or to -1 when parsing throws; onPostExecute checks it
	 * before anything else.
	 */
	private int mErrorCode;

	//UI组件初始化
	/**顶部返回Button*/
	private Button mBackButton;
	private ImageView mSubjectImageView;
	private TextView mSubjectTitleTextView;
	private ListView mSubjectListView;
	//自定义变量初始化
	private String mSubjectIdString;
	/**
	 * Shared with the adapter and changed in place; the adapter is notified after each change.
	 */
	private ArrayList<NewsModel> mNewsModelArrayList;
	private NewsAdapter mNewsAdapter;
	private ImageLoader mImageLoader;
	//标记item的类型
	private final int NEWS_TYPE_NEWS=1;
	private final int NEWS_TYPE_MORE=3;
	//标记回调启动的类型
	private final int START_NEWSCONTENT=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_subject_detail);
		findView();
		initView();
		// findView and initView run before this, so the subject id is already set when the task
		// builds its URL.
		new getNewsListTask().execute();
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
		mBackButton=(Button) findViewById(R.id.news_subject_detail_top_back);
		mSubjectImageView=(ImageView) findViewById(R.id.news_subject_detail_title_layout_image);
		mSubjectTitleTextView=(TextView) findViewById(R.id.news_subject_detail_title_layout_text);
		mSubjectListView=(ListView) findViewById(R.id.news_subject_detail_list);
		mNewsModelArrayList=new ArrayList<NewsModel>();
		mNewsAdapter=new NewsAdapter(this, mNewsModelArrayList);
		mImageLoader=new ImageLoader(this);
		mSubjectListView.setAdapter(mNewsAdapter);
	}
	private void initView() {
		Intent intent=getIntent();
		// The subject id is read here and used by every later page request.
		mSubjectIdString=intent.getStringExtra("subjectId");
		String subjectTitleString=intent.getStringExtra("subjectTitle");
		mSubjectTitleTextView.setText(subjectTitleString);
		
		
		mBackButton.setOnClickListener(this);
		mSubjectListView.setOnItemClickListener(this);
		
	}
	/**
	 * getNewsListTask获取网络数据异步线程
	 */
	class getNewsListTask extends AsyncTask<Integer[], Integer, String>{
		private Dialog dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not cancelable, so it stays up until onPostExecute dismisses it.
			dialog=ProgressDialog.show(NewsSubjectDetailActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			String url=mGetNewsListUrlString+mSubjectIdString+"&requiredPage="+mPageNum;
			String result=HttpConnUtil.getHttpContent(url);
			Log.i(TAG,url);
			Log.i(TAG,result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;
			if("".equals(result)){
				backCode = Constant.NetworkFeedback.NETWORK_FAILED;
			} else {
				// The error code is checked first, then an empty list, then an empty page. A later
				// page that comes back empty, with earlier items still shown, gives NO_MORE_DATA.
				// An empty first page gives NO_DATA.
				boolean hasData = parseNewsData(result);
				if (mErrorCode != 0) {
					backCode = Constant.NetworkFeedback.DATA_ERROR;
				} else if (mNewsModelArrayList.size() == 0) {
					backCode = Constant.NetworkFeedback.NO_DATA;
				} else {
					if (!hasData) {
						backCode = Constant.NetworkFeedback.NO_MORE_DATA;
					}
				}
			}
			switch (backCode) {
			case SUCCESS:
				// The image is loaded only on success, using the URL from the page just parsed.
				mSubjectImageView.setTag(mUrlString);
				mImageLoader.displayImage(mUrlString, mSubjectImageView);
				break;
			default:
				StaticMethod.showToastShort(NewsSubjectDetailActivity.this,backCode.getValue());
			}
			mNewsAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Returns false only for an empty list on success, and true otherwise, even after a JSON
	 * error. It never clears the list and never changes the page number; onItemClick advances the
	 * page.
	 */
	private boolean parseNewsData(String result) {
		try{
			JSONObject jsonObject=new JSONObject(result);
			mErrorCode=jsonObject.getInt("errorCode");
			if(0==mErrorCode){
				JSONArray jsonArray=jsonObject.getJSONArray("list"); 
				if(jsonArray.length()==0){
					return false;
				}
				// subjectImage is read only when the page has items, so an empty page keeps the
				// earlier URL.
				mUrlString=jsonObject.getString("subjectImage");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jobject=(JSONObject)jsonArray.opt(i);
					NewsModel newsModel=new NewsModel();
					String newsIdString=jobject.getString("newsId");
					String titleString=jobject.getString("title");
					newsModel.setNewsIdString(newsIdString);
					newsModel.setSnIdString(jobject.getString("snId"));
					newsModel.setTitleString(titleString);
					newsModel.setContentString(jobject.getString("content"));
					newsModel.setTimeString(jobject.getString("date"));
					newsModel.setVideoURLString(jobject.getString("videoAndriodURL"));
					String imageString=jobject.getString("image");
					// The image field can hold the literal text "null"; then the image source is
					// set to an empty string.
					if (!imageString.equals("null")) {
						JSONObject imageObject=new JSONObject(imageString);
						newsModel.setImgSrcString(imageObject.getString("src"));
					}else {
						newsModel.setImgSrcString("");
					}
					// The read state comes from NewNewsListAcitvity.isReaded for this news id.
					newsModel.setReaded(NewNewsListAcitvity.isReaded(newsIdString, this));
					newsModel.setType(NEWS_TYPE_NEWS);
					mNewsModelArrayList.add(newsModel);
				}
				// A full page of 20 items may have more behind it, so a "more" row is appended.
				if(jsonArray.length()==mNumPerPage){
					addMoreItem();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mErrorCode=-1;
		}
		return true;
	}
	/**
	 * The placeholder row carries "更多" as its content and NEWS_TYPE_MORE as its type; all other
	 * fields are empty.
	 */
	private void addMoreItem() {
		NewsModel newsModel=new NewsModel();
		newsModel.setNewsIdString("");
		newsModel.setTitleString("");
		newsModel.setContentString("更多");
		newsModel.setTimeString("");
		newsModel.setVideoURLString("");
		newsModel.setImgSrcString("");
		newsModel.setReaded(false);
		newsModel.setType(NEWS_TYPE_MORE);
		mNewsModelArrayList.add(newsModel);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_subject_detail_top_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// Only clicks from the news list are handled.
		switch (parent.getId()) {
		case R.id.news_subject_detail_list:
			NewsModel newsModel=mNewsModelArrayList.get(position);
			switch (newsModel.getType()) {
			case NEWS_TYPE_NEWS:
				// The row is marked read in the list, so the refresh in onActivityResult shows it.
				newsModel.setReaded(true);
				// Only real news rows go to the content screen, without the "more" row. The
				// ArrayList is passed as a Serializable extra, so its items must be serializable
				// too.
				ArrayList<NewsModel> newsModels=new ArrayList<NewsModel>();
				for (NewsModel newsModel2 : mNewsModelArrayList) {
					if(NEWS_TYPE_NEWS==newsModel2.getType()){
						newsModels.add(newsModel2);
					}
				}
				Intent intent=new Intent(this, NewsContentActivity.class);
				intent.putExtra("newsId", newsModel.getNewsIdString());
				intent.putExtra("newsTitle", newsModel.getTitleString());
				intent.putExtra("channelName", "专题");
				intent.putExtra("NewsModelArrayList", newsModels);
				startActivityForResult(intent, START_NEWSCONTENT);
				break;
			case NEWS_TYPE_MORE:
				// The page advances before the task runs, so doInBackground requests the next
				// page. The "more" row is removed first, so the new items follow the last real
				// news row.
				mPageNum++;
				mNewsModelArrayList.remove(position);
				mNewsAdapter.notifyDataSetChanged();
				new getNewsListTask().execute();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Refreshes the list whatever the result code, so read marks set before opening a news
		// item show.
		mNewsAdapter.notifyDataSetChanged();
		super.onActivityResult(requestCode, resultCode, data);
	}
}
