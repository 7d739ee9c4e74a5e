/*
 * Shows a paged list of subjects fetched from the server, with pull-to-refresh and a trailing
 * "more" row that loads the next page. onCreate wires the list and adapter over one shared
 * ArrayList, then starts a GetSubjectListTask. The task fetches the page numbered mPageNum in the
 * background, then on the UI thread drops any old "more" row, parses the JSON into that same list
 * and shows a toast for every outcome except success. Refresh resets mPageNum to 1, and
 * parseSubjectData advances it after each non-empty page. Refresh and "more" start a new task only
 * when the previous one has finished.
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
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.adpater.SubjectAdapter;
import com.ellazo.wxntd.news.model.SubjectModel;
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

/**
 * 专题界面
 */
public class NewsSubjectActivity extends Activity implements View.OnClickListener {
	
	private final String TAG="NewsMoreSubjectActivity";
	//网络数据初始化
	/**当前页面*/
	private int mPageNum=1;
	/**每页条目数*/
	private final int mNumPerPage=10;
	
	/**
	 * The page number is appended when the request is made, e.g. page 2 ends the URL with
	 * "&numPerPage=10&requiredPage=2".
	 */
	private final String mGetSubjectListUrlString=Constant.URL
			+"?method=GetSubjectList"
			+"&appVersion="+Constant.appVersion
			+"&numPerPage="+mNumPerPage
			+"&requiredPage=";
	/**
	 * Set by parseSubjectData from the response's errorCode, or to -1 when parsing throws;
	 * onPostExecute reads it to choose DATA_ERROR.
	 */
	private int mErrorCode;
	//UI组件初始化
	private Button mBackButton;
	private PullToRefreshListView mSubjectPullToRefreshListView;
	private ListView mListView;
	//自定义变量初始化
	private GetSubjectListTask mGetSubjectListTask;
	/**
	 * The adapter and the parser share this list and change it in place, so the adapter must be
	 * notified after each change.
	 */
	private ArrayList<SubjectModel> mSubjectModelArrayList;
	private SubjectAdapter mSubjectAdapter;
	/**
	 * Only the first load shows a blocking progress dialog; onPostExecute clears this flag, so
	 * later loads run without one.
	 */
	private boolean mNeedDialog = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_more);
		findView();
		initView();
		mGetSubjectListTask=new GetSubjectListTask();
		mGetSubjectListTask.execute();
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
	private void findView(){
		mBackButton=(Button)findViewById(R.id.news_more_top_back);
		TextView titleTextView=(TextView)findViewById(R.id.news_more_top_title);
		titleTextView.setText("专题");
		mSubjectPullToRefreshListView=(PullToRefreshListView)findViewById(R.id.news_more_list);
		// The inner ListView carries the adapter and the click listener; the wrapper handles only
		// the refresh gesture.
		mListView=mSubjectPullToRefreshListView.getRefreshableView();
		mSubjectModelArrayList=new ArrayList<SubjectModel>();
		mSubjectAdapter=new SubjectAdapter(this, mSubjectModelArrayList);
		mListView.setAdapter(mSubjectAdapter);
	}
	private void initView(){
		mBackButton.setOnClickListener(this);
		mListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
				SubjectModel subjectModel=mSubjectModelArrayList.get(position);
				switch (subjectModel.getType()) {
				case SubjectModel.TYPE_SUBJECT:
					Intent intent=new Intent(NewsSubjectActivity.this,NewsSubjectDetailActivity.class);
					intent.putExtra("subjectId", subjectModel.getSubjectIdString());
					intent.putExtra("subjectTitle", subjectModel.getTitleString());
					startActivity(intent);
					break;
				case SubjectModel.TYPE_MORE:
					// The "more" row shows a loading title until onPostExecute removes it; if a
					// task is still running, no new one starts.
					subjectModel.setTitleString("正在加载……");
					mSubjectAdapter.notifyDataSetChanged();
					if(AsyncTaskUtil.isAsyncTaskFinished(mGetSubjectListTask)){
						mGetSubjectListTask=new GetSubjectListTask();
						mGetSubjectListTask.execute();
					}
					break;
				default:
					break;
				}
			}
		});
		mSubjectPullToRefreshListView.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(AsyncTaskUtil.isAsyncTaskFinished(mGetSubjectListTask)){
					// Page 1 makes parseSubjectData clear the list, so a refresh replaces all
					// earlier pages.
					mPageNum=1;
					mGetSubjectListTask=new GetSubjectListTask();
					mGetSubjectListTask.execute();
				}
			}
		});
	}
	/**
	 * Returns false only when the server reports success with an empty list; it returns true
	 * otherwise, even after a JSON error, so callers must check mErrorCode first.
	 */
	private boolean parseSubjectData(String result) {
		// The list is cleared before parsing, so on page 1 an error or empty response still leaves
		// it empty.
		if(1==mPageNum){
			mSubjectModelArrayList.clear();
		}
		try {
			JSONObject jsonObject=new JSONObject(result);
			mErrorCode=jsonObject.getInt("errorCode");
			if(0==mErrorCode){
				JSONArray jsonArray=jsonObject.getJSONArray("list");
				if(jsonArray.length()==0){
					return false;
				}else{
					// The page advances only after a non-empty page, so an empty page is requested
					// again next time.
					mPageNum++;
				}
				for (int i = 0,len=jsonArray.length(); i < len; i++) {
					JSONObject jsonObject2=(JSONObject)jsonArray.opt(i);
					SubjectModel subjectModel=new SubjectModel();
					subjectModel.setSubjectIdString(jsonObject2.getString("subjectId"));
					subjectModel.setTitleString(jsonObject2.getString("title"));
					String imageString=jsonObject2.getString("image");
					// The "image" field holds JSON text, which is parsed a second time to get src.
					JSONObject imageObject=new JSONObject(imageString);
					subjectModel.setImgSrcString(imageObject.getString("src"));
					subjectModel.setType(SubjectModel.TYPE_SUBJECT);
					mSubjectModelArrayList.add(subjectModel);
				}
				// A full page of 10 items may have more behind it, so a "more" row is appended; a
				// page of 7 items ends the list without one.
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
	 * The placeholder row has type TYPE_MORE, which the item click listener handles by loading the
	 * next page instead of opening a subject.
	 */
	private void addMoreItem(){
		SubjectModel subjectModel=new SubjectModel();
		subjectModel.setSubjectIdString("");
		subjectModel.setTitleString("更多");
		subjectModel.setImgSrcString("");
		subjectModel.setType(SubjectModel.TYPE_MORE);
		mSubjectModelArrayList.add(subjectModel);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_more_top_back:
			finish();
			break;
		default:
			break;
		}
	}
	class GetSubjectListTask extends AsyncTask<Integer[], Integer, String>{
		private Dialog dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(mNeedDialog){
				dialog=ProgressDialog.show(NewsSubjectActivity.this, "", "正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}
		@Override
		protected String doInBackground(Integer[]... params) {
			// mPageNum is read here, at run time, after any refresh has reset it.
			String url=mGetSubjectListUrlString+mPageNum;
			String result=HttpConnUtil.getHttpContent(url);
			Log.i(TAG,mGetSubjectListUrlString+mPageNum);
			Log.i(TAG,result);
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(mNeedDialog){
				mNeedDialog=false;
				dialog.dismiss();
			}
			mSubjectPullToRefreshListView.onRefreshComplete();
			// Removing the trailing "more" row first puts the new page's items right after the
			// last real subject.
			int size=mSubjectModelArrayList.size();
			if(0!=size){
				SubjectModel subjectModel=mSubjectModelArrayList.get(size-1);
				int type=subjectModel.getType();
				if(SubjectModel.TYPE_MORE==type){
					mSubjectModelArrayList.remove(size-1);
					mSubjectAdapter.notifyDataSetChanged();
				}
			}
			Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;
			// An empty string from HttpConnUtil counts as a network failure.
			if("".equals(result)){
				backCode = Constant.NetworkFeedback.NETWORK_FAILED;
			} else {
				// The error code is checked first, then an empty list, then an empty page. On page
				// 3, an empty list with errorCode 0 gives NO_MORE_DATA. On page 1 the list was
				// cleared, so the same response gives NO_DATA.
				boolean hasData = parseSubjectData(result);
				if (mErrorCode != 0) {
					backCode = Constant.NetworkFeedback.DATA_ERROR;
				} else if (mSubjectModelArrayList.size() == 0) {
					backCode = Constant.NetworkFeedback.NO_DATA;
				} else {
					if (!hasData) {
						backCode = Constant.NetworkFeedback.NO_MORE_DATA;
					}
				}
			}
			switch (backCode) {
			case SUCCESS:
				break;
			default:
				StaticMethod.showToastShort(NewsSubjectActivity.this,backCode.getValue());
			}
			// A single notify covers the row removal and the parsed items.
			mSubjectAdapter.notifyDataSetChanged();
		}
	}
}
