/*
 * Runs a keyword search off the main thread, parses the JSON reply into models grouped by channel,
 * and shows them in a list with a row of channel filter buttons. GetSearchResultTask fetches the
 * reply, then its onPostExecute calls parseResponse and afterwards addChannels. That order matters
 * because the button labels read the counts parseResponse stores. mNumPerChannel and
 * mModelByChannel are filled by parseResponse and read by each button's click handler.
 * mVideoNewsModelArrayList is the adapter's backing list, and the channel buttons refill it in
 * place. Channel id 0 stands for all results.
 */
package com.ellazo.wxntd.news.viedo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoNewsSearchResultActivity extends Activity implements
		OnItemClickListener {

	private final static String TAG = "VideoNewsSearchResultActivity";

	/**
	 * Holds every channel button so a click can reset all of them to the unselected style before
	 * highlighting itself.
	 */
	private final ArrayList<Button> mChannelList = new ArrayList<Button>();
	/**
	 * Key 0 holds the total number of results; other keys count the results with that channelId.
	 */
	private HashMap<Integer, Integer> mNumPerChannel;// <频道ID, 新闻条数>
	/**
	 * Results grouped by channelId, with key 0 holding every result in reply order.
	 */
	private HashMap<Integer, ArrayList<VideoNewsModel>> mModelByChannel;
	private VideoNewsAdapter mAdapter;
	/**
	 * Contents are replaced with clear and addAll rather than by a new list, so the adapter
	 * created in initResult keeps showing the current data.
	 */
	private ArrayList<VideoNewsModel> mVideoNewsModelArrayList;
	private ListView mList;
	private ProgressDialog mProgress;
	/**
	 * Set from the reply's errorMessage, or to the DATA_ERROR text on a parse failure. It is shown
	 * as the toast for DATA_ERROR.
	 */
	private String mErrorMessage;

	// OnCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_news_search_result_activity);

		init();
	}

	// On Resume
	@Override
	protected void onResume() {
		// Refreshes the list when returning from the details screen; mAdapter already exists
		// because onCreate runs first.
		mAdapter.notifyDataSetChanged();
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 初始化用户界面
	private void init() {
		findViews();
		initTopbar();
		initResult();
	}

	private void findViews() {

	}

	private void initTopbar() {
		// 设置Topbar
		Button back = (Button) findViewById(R.id.video_news_top_bt_left);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.video_news_top_title);
		title.setText("搜索结果");
	}

	private void initResult() {
		mNumPerChannel = new HashMap<Integer, Integer>();
		mModelByChannel = new HashMap<Integer, ArrayList<VideoNewsModel>>();
		mVideoNewsModelArrayList = new ArrayList<VideoNewsModel>();
		mAdapter = new VideoNewsAdapter(this, mVideoNewsModelArrayList);
		mList = (ListView) findViewById(R.id.video_news_search_result_list);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(this);

		// 从intent获取关键字
		String key = this.getIntent().getStringExtra("key");
		// The search is asynchronous, so results and channel buttons appear only once
		// onPostExecute runs.
		new GetSearchResultTask().execute(key);
	}

	/**
	 * Maps the reply to SUCCESS, NETWORK_FAILED (empty reply), DATA_ERROR (nonzero errorCode or
	 * bad JSON) or NO_DATA (empty list). Example: items in channels 5, 5 and 7 give counts {5:2,
	 * 7:1, 0:3} and groups {0:[a,b,c], 5:[a,b], 7:[c]}.
	 */
	public Constant.NetworkFeedback parseResponse(String result) {
		Constant.NetworkFeedback feedback = Constant.NetworkFeedback.SUCCESS;
		// Clearing first means any outcome other than success leaves the list empty.
		mVideoNewsModelArrayList.clear();

		if (result.equals("")) {
			feedback = Constant.NetworkFeedback.NETWORK_FAILED;
		} else {
			try {
				JSONObject total = new JSONObject(result);
				// A missing errorCode or errorMessage throws JSONException, which the catch turns
				// into DATA_ERROR.
				int errorCode = total.getInt("errorCode");
				mErrorMessage = total.getString("errorMessage");

				JSONArray list = null;
				// "list" is read only when errorCode is 0.
				if (errorCode == 0) {
					list = total.getJSONArray("list");
				}

				if (errorCode != 0) {// fail
					feedback = Constant.NetworkFeedback.DATA_ERROR;
					// 返回的result中已有错误信息,给出的是后台的错误信息
					Log.w(TAG, mErrorMessage);
				} else {// success
					if (list.length() != 0) {
						mModelByChannel.clear();
						ArrayList<VideoNewsModel> arrayListAll = new ArrayList<VideoNewsModel>();
						// The all-results list goes under key 0 before the loop, so the "全部"
						// button (id 0) finds every item.
						mModelByChannel.put(0, arrayListAll);
						int len = list.length();
						for (int i = 0; i < len; i++) {
							JSONObject object = (JSONObject) list.opt(i);

							VideoNewsModel videoNewsModel = new VideoNewsModel();
							videoNewsModel.setId(object.getString("newsId"));
							videoNewsModel.setTitle(object.getString("title"));
							videoNewsModel.setContent(object
									.getString("summary"));
							// 影片播放长度
							videoNewsModel
									.setLength(object.getInt("vedioTimeSP"));
							// 更新日期
							videoNewsModel.setTime(object
									.getString("modifiedDate"));
							// 设置PhotoLink,即为PhotoSrc，利用PhotoSrc来取图片
							String image = object.getString("src");
							videoNewsModel.setImgSrc(image);

							Integer channelId = object.getInt("channelId");
							Integer num;
							if (mNumPerChannel.containsKey(channelId)) {
								// remove returns the old count, which is put back plus one; for
								// example 2 becomes 3.
								num = mNumPerChannel.remove(channelId) + 1;
								mNumPerChannel.put(channelId, num);
							} else {
								mNumPerChannel.put(channelId, 1);
							}
							if (mModelByChannel.containsKey(channelId)) {
								ArrayList<VideoNewsModel> list2 = mModelByChannel
										.get(channelId);
								list2.add(videoNewsModel);
							} else {
								ArrayList<VideoNewsModel> list2 = new ArrayList<VideoNewsModel>();
								list2.add(videoNewsModel);
								mModelByChannel.put(channelId, list2);
							}
							arrayListAll.add(videoNewsModel);
						}// end for
						if (arrayListAll.size() == 0) {
							feedback = Constant.NetworkFeedback.NO_DATA;
						}
						// The total is written after the loop and overwrites any count stored
						// under 0.
						mNumPerChannel.put(0, len);
						mVideoNewsModelArrayList.addAll(arrayListAll);
						mAdapter.notifyDataSetChanged();
					} else {
						// 没有新闻
						feedback = Constant.NetworkFeedback.NO_DATA;
					}
				}
			} catch (JSONException e) {
				Log.w(TAG, "parsing reponse to JSONObject error");
				e.printStackTrace();
				// After a parse error both maps are empty, so every channel button shows (0) and a
				// click shows nothing.
				mNumPerChannel.clear();
				mModelByChannel.clear();
				mErrorMessage = Constant.NetworkFeedback.DATA_ERROR.getValue();
				feedback = Constant.NetworkFeedback.DATA_ERROR;
			}
		}
		return feedback;
	}

	/**
	 * Reads the cached channel list. If the stored value is missing, the empty string fails to
	 * parse and only the "全部" button is added.
	 */
	public void addChannels() {
		SharedPreferences prefs = StaticMethod
				.getSharedPreferences(VideoNewsSearchResultActivity.this);
		String result = prefs.getString("video_channel_list", "");
		parseChannelList(result);
	}

	private void parseChannelList(String result) {
		JSONArray array;
		try {
			// The "全部" button is added first and selected, before any parsing, so it exists even
			// if the channel JSON is bad.
			addChannelButton(0, "全部", true);
			array = (JSONArray) new JSONObject(result).get("list");
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject object = array.getJSONObject(i);
				int id = object.getInt("channelId");
				String title = object.getString("title");
				addChannelButton(id, title, false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * b chooses the initially selected style; only the id 0 button passes true.
	 */
	private void addChannelButton(final Integer channelId, String title,
			boolean b) {
		LinearLayout channelLayout = (LinearLayout) findViewById(R.id.video_news_search_result_channel);
		final Button channelButton = new Button(this);
		final int textColor = getResources().getColor(
				R.color.video_news_channel_blue);

		channelButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		channelButton.setGravity(Gravity.CENTER);
		if (b) {
			channelButton.setBackgroundResource(R.drawable.news_channel_on);
			channelButton.setTextColor(Color.WHITE);
		} else {
			channelButton.setBackgroundResource(R.drawable.news_channel_off);
			channelButton.setTextColor(textColor);

		}
		// Channels with no search results are labelled with 0.
		int numPerChannel = 0;
		if (mNumPerChannel.containsKey(channelId)) {
			numPerChannel = mNumPerChannel.get(channelId);
		}
		channelButton.setText(title + "(" + numPerChannel + ")");
		channelButton.setTextSize(16);
		channelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mVideoNewsModelArrayList.clear();
				int len = mChannelList.size();
				for (int i = 0; i < len; i++) {
					mChannelList.get(i).setBackgroundResource(
							R.drawable.news_channel_off);
					mChannelList.get(i).setTextColor(textColor);
				}
				channelButton.setTextColor(Color.WHITE);
				channelButton.setBackgroundResource(R.drawable.news_channel_on);
				// The key check avoids adding a null from mModelByChannel. Both maps gain the same
				// channel keys in parseResponse, so a channel with no results leaves the list
				// empty.
				if (!mNumPerChannel.isEmpty()
						&& mNumPerChannel.containsKey(channelId)) {
					mVideoNewsModelArrayList.addAll(mModelByChannel
							.get(channelId));
				}
				mAdapter.notifyDataSetChanged();
			}

		});
		channelLayout.addView(channelButton);
		mChannelList.add(channelButton);
	}

	// OnItemClickListener
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 indexes straight into the backing list, which is the list the adapter is showing.
		VideoNewsModel model = mVideoNewsModelArrayList.get(arg2);
		Intent intent = new Intent(this, VideoNewsDetailsActivity.class);
		// Passing the model as an extra requires VideoNewsModel to be Serializable or Parcelable.
		intent.putExtra("model", model);
		startActivity(intent);
	}

	class GetSearchResultTask extends AsyncTask<String, Integer, String> {

		// Before running code in separate thread
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog can't be cancelled, so the screen is blocked until onPostExecute
			// dismisses it.
			mProgress = new ProgressDialog(VideoNewsSearchResultActivity.this);
			mProgress.setMessage("正在搜索");
			mProgress.setCancelable(false);
			mProgress.show();
		}

		// The code to be executed in a background thread.
		@Override
		protected String doInBackground(String... params) {

			// URLEncoder.encode turns spaces in the keyword into '+' (for example "a b" becomes
			// "a+b"). The later replace therefore only affects spaces in other parts of the URL.
			String urlStr = Constant.URL
					+ "?method=GetVedionewsByTitle&title="
					+ URLEncoder.encode(params[0]) + "&appVersion="
					+ Constant.appVersion;
			urlStr = urlStr.replace(" ", "%20");

			Log.i(TAG, "URL: " + urlStr);
			// parseResponse treats an empty response as NETWORK_FAILED.
			String response = HttpConnUtil.getHttpContent(urlStr);
			Log.i(TAG, "Response: " + response);

			return response;
		}

		// Once the code execution in the background thread completes, the
		// onPostExecute() is
		// called with the returned value from the background thread:
		/*
		 * content:response errorCode:0---success !0--failed
		 * errorMessage:errorMessage
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			mProgress.dismiss();

			// 返回用户操作的反馈
			Constant.NetworkFeedback feedBack = Constant.NetworkFeedback.SUCCESS;
			feedBack = parseResponse(result);
			int count = mNumPerChannel.containsKey(0) ? mNumPerChannel.get(0)
					: 0;
			// Buttons are built after parseResponse so their labels include the counts it stored.
			addChannels();
			// SUCCESS shows no toast; NETWORK_FAILED and NO_DATA show the enum's text; DATA_ERROR
			// shows the server's or the parser's message.
			switch (feedBack) {
			case NETWORK_FAILED:
			case NO_DATA:
				StaticMethod.showToast(VideoNewsSearchResultActivity.this,
						feedBack.getValue());
				break;
			case DATA_ERROR:
				StaticMethod.showToast(VideoNewsSearchResultActivity.this,
						mErrorMessage);
				break;
			default:
				break;
			}

		}

	}

}
