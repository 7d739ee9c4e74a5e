/*
 * Downloads news for offline reading as a started service, showing progress in a notification and
 * in broadcasts. On creation it posts an ongoing notification, deletes offline title rows and
 * non-favorite content rows, and starts one DownDataTask unless the previous one is unfinished.
 * The task reads the saved channel list, POSTs one list request per channel, stores each raw list
 * response, then fetches and stores the page of every listed news item. Broadcasts use
 * ACTION_OFFLINE with a "status" extra of onPrepare, onChanged, onCancel or onComplete. A cancel
 * flag stops loops and reads, and onPostExecute turns the result code into cancel, complete or
 * error handling.
 */
package com.ellazo.wxntd.news.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.CancelOffLineActivity;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.DialogHelper;
import com.ellazo.wxntd.util.StaticMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffLineDataService extends Service {
	/** 标记通知 */
	public static final int DOWN_NOTIF_ID = 1111;

	/** 动作--进度更新 */
	public static final String ACTION_OFFLINE = "com.sjzntv.wxsjz.action.offline";

	/** 每个频道下载20条 */
	public static final int NUM_DOWN = 20;
	
	/**
	 * Completion is posted under its own id, separate from DOWN_NOTIF_ID, after the progress
	 * notification is removed.
	 */
	public static final int COMPLETE_NOTIF_ID = 1112;
	public static NotificationManager _notificationManager;
	/**
	 * Static so a new service instance can see a task left from an earlier one; onCreate starts
	 * another only when this one reports finished.
	 */
	public static DownDataTask _downDataTask;
	
	/**
	 * Reused for every progress update and replaced by a new object once the download completes.
	 */
	private Notification _notification;
	private


	Context _context;

	@Override
	public void onCreate() {
		_context = getApplicationContext();

		_notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		_notification = new Notification(R.drawable.ic_down,
				"开始下载新闻数据", System.currentTimeMillis());
		_notification.contentView = new RemoteViews(getPackageName(),
				R.layout.news_notification);
		// Max 0 with indeterminate true shows a spinning bar until the first news page is
		// processed.
		_notification.contentView.setProgressBar(R.id.news_nf_pb, 0, 0, true);
		_notification.contentView.setTextViewText(R.id.news_nf_text, "正在下载离线新闻数据");
		
		_notification.contentIntent = PendingIntent.getActivity(_context, 0, new Intent(
				_context, CancelOffLineActivity.class), 0);

		_notificationManager.notify(DOWN_NOTIF_ID, _notification);
		
		// These deletes match the rows the task inserts (offline=1 titles, favorite=0 contents),
		// so favorited pages are kept across runs.
		_databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase sqlDel = _databaseHelper.getWritableDatabase();
		sqlDel.execSQL("DELETE FROM news_title_sztv WHERE offline=1");
		sqlDel.execSQL("DELETE FROM news_context_sztv WHERE favorite=0");
		if(sqlDel.isOpen()) {
			sqlDel.close();
		}
		
		if(AsyncTaskUtil.isAsyncTaskFinished(_downDataTask)) {
			_downDataTask = new DownDataTask();
			_downDataTask.execute((Void)null);
		}
	}

	@Override
	public void onDestroy() {
		 _databaseHelper.close();
		super.onDestroy();
	}

	

	/**
	 * Created in onCreate; the inner task uses it through the enclosing instance and onDestroy
	 * closes it.
	 */
	private DatabaseHelper _databaseHelper;

	/**
	 * Each map entry becomes a string extra on an ACTION_OFFLINE intent; a null or empty map sends
	 * the bare action.
	 */
	public void sendBroadcast(HashMap<String, String> map) {
		Intent it = new Intent(ACTION_OFFLINE);
		if (map != null && map.size() > 0) {
			for (String key : map.keySet()) {
				it.putExtra(key, map.get(key));
			}
		}

		sendBroadcast(it);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused; the service only runs when started.
		return null;
	}
	
	/**
	 * Runs in two phases: collect item ids from every channel's list, then download each item's
	 * page. It returns one of the three result codes below.
	 */
	public class DownDataTask extends AsyncTask<Void, Integer, Integer> {
		private static final int DOWNLOAD_CANCEL = -1;
		private static final int DOWNLOAD_COMPLETE = 99;
		private static final int DOWNLOAD_ERROR = 100;
		/**
		 * Opened only when a list response is non-empty; every queued item comes from such a
		 * response, so it is set before downOffLineNews writes with it.
		 */
		private SQLiteDatabase sql;
		private int newsCount = 0;
		private int succCount = 0;
		private ArrayList<OffLineData> newsDataList = new ArrayList<OffLineData>();
		private boolean cancel = false;
		
		/**
		 * Only sets the flag; work stops at the next check and the task returns DOWNLOAD_CANCEL.
		 * This does not call AsyncTask.cancel.
		 */
		public void cancel() {
			cancel = true;
		}
		
		@Override
		protected Integer doInBackground(Void... params) {
			// A missing CHANNEL_LIST yields "", which JSONObject rejects, so the task ends with
			// DOWNLOAD_ERROR.
			SharedPreferences userInfo = StaticMethod
					.getSharedPreferences(_context);
			try {
				JSONObject json = new JSONObject(userInfo.getString(
						"CHANNEL_LIST", ""));

				JSONArray listArray = (JSONArray) json.get("list");

				/** 收取频道新闻列表 */

				JSONObject tmpObj;

				onPrepare();
				int i;
				for (i = 0; i < listArray.length(); i++) {
					if(cancel) {
						break;
					}
					tmpObj = listArray.getJSONObject(i);
					int channelId = tmpObj.getInt("channelId");
					String channelName = tmpObj.getString("title");

					Map<String, Object> map = new HashMap<String, Object>();
					// Asks for page 1 with NUM_DOWN per page, so each channel adds at most 20
					// items. The stored sort value below is the same 3 as orderType.
					map.put("method", "GetNewsListByChannelId");
					map.put("channelId", channelId);
					map.put("orderType", 3);
					map.put("requiredPage", 1);
					map.put("numPerPage", NUM_DOWN);
					map.put("appVersion", Constant.appVersion);
					
					String backNewsTitle = postContent(Constant.URL,
							map);
					// postContent returns "" when cancelled, so this check comes before parsing.
					if(cancel) {
						return DOWNLOAD_CANCEL;
					}
					System.out.println("backNewsTitle->"+backNewsTitle);
					if (!"".equals(backNewsTitle)) {
						sql = _databaseHelper.getWritableDatabase();
						// Doubling single quotes keeps the response inside the SQL string literal,
						// e.g. it's becomes it''s.
						backNewsTitle = backNewsTitle.replaceAll("'", "''");
						sql
								.execSQL("INSERT INTO news_title_sztv (channel_id, news_title, sort, special, offline) VALUES("
								+ channelId + ",'"
										+ backNewsTitle + "',3,0,1)");
					}
					// An empty response from a failed request makes this throw JSONException,
					// ending the whole task with DOWNLOAD_ERROR.
					JSONObject jsonObj = new JSONObject(backNewsTitle);
					JSONArray jsonArray = jsonObj.getJSONArray("list");

					int size = jsonArray.length();
					JSONObject tmpJSONObj;
					for (int j = 0; j < size; j++) {
						if(cancel) {
							break;
						}
						tmpJSONObj = jsonArray.getJSONObject(j);
						OffLineData tmpData = new OffLineData();
						tmpData.newsId = tmpJSONObj.getInt("newsId");
						// isNull is true for a missing key as well as a JSON null, so imageUrl
						// stays null in both cases.
						if (!tmpJSONObj.isNull("image")) {
							tmpData.imageUrl = tmpJSONObj.getJSONObject(
									"image").getString("src");
						}
						tmpData.channelId = channelId;
						tmpData.channelName = channelName;
						newsDataList.add(tmpData);
					}
					// Sent after each channel's list is read, in addition to the one before the
					// loop.
					onPrepare();
				}
				
				System.out.println("size->" + newsDataList.size());
				newsCount = newsDataList.size();
				// If the channel loop was cancelled, newsCount may be partial, but this loop
				// breaks at once and the task returns DOWNLOAD_CANCEL.
				for (i = 0; i < newsCount; i++) {
					if(cancel) {
						break;
					}
					System.out.println("正在下载第 " + (i + 1)
							+ " 条信息，已经成功下载 " + succCount + " 条。");
					OffLineData tmpData = newsDataList.get(i);

					// A failed item only leaves succCount unchanged; the loop goes on to the next
					// item.
					if (downOffLineNews(tmpData)) {
						succCount++;
					}
					if(cancel) {
						return DOWNLOAD_CANCEL;
					}

					// i is zero-based and shown before counting the current item, so with 20 items
					// the last update reads (19/20). Completion later sets the bar to full.
					String tmpText = "正在下载离线新闻-" + tmpData.channelName + "(" + i + "/" + newsCount
							+ ")";
					onChanged(tmpText, newsCount, i);
					System.out.println("down->(" + i + ")");
					
					_notification.contentView.setTextViewText(R.id.news_nf_text,
							tmpText);
					_notification.contentView.setProgressBar(R.id.news_nf_pb,
							newsCount, i, false);
					_notificationManager.notify(DOWN_NOTIF_ID, _notification);

				}

				if(cancel) {
					return DOWNLOAD_CANCEL;
				} else {

					return DOWNLOAD_COMPLETE;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return DOWNLOAD_ERROR;
		}

		@Override
		protected void onPostExecute(Integer result) {
			switch (result) {
			// Only the progress notification is removed in this branch; stopSelf is not called.
			case DOWNLOAD_CANCEL:
				onCancel();
				_notificationManager.cancel(DOWN_NOTIF_ID);
				break;
			case DOWNLOAD_COMPLETE:
				onComplete();
				_notification.contentView.setTextViewText(R.id.news_nf_text,
						"离线数据下载完毕");
				_notification.contentView.setProgressBar(R.id.news_nf_pb,
						newsCount, newsCount, false);
				// The final progress state is posted and then removed at once, before the separate
				// completion notification is built.
				_notificationManager.notify(DOWN_NOTIF_ID, _notification);

				_notificationManager.cancel(DOWN_NOTIF_ID);
				_notification = new Notification(R.drawable.ic_notify,
						"成功下载离线新闻", System.currentTimeMillis());
				_notification.contentView = new RemoteViews(getPackageName(),
						R.layout.news_notification);
				// With 40 items and 37 successes the text reports 40 downloaded, 37 succeeded and
				// 3 failed.
				_notification.contentView.setTextViewText(R.id.news_nf_text,
						"离线信息下载完毕，一共下载了" + newsCount + "条，" + succCount + "条成功，"
								+ (newsCount - succCount) + "条失败");

				// Auto-cancel dismisses the completion notification when the user taps it.
				_notification.flags |= Notification.FLAG_AUTO_CANCEL;
				try {
					_notification.contentIntent = PendingIntent
							.getActivity(_context, 0,
									new Intent(_context, EmptyActivity.class), 0);
				} catch (Exception e) {
					e.printStackTrace();
					_notificationManager.cancel(COMPLETE_NOTIF_ID);
				}
				

				// Send the notification.
				_notificationManager.notify(COMPLETE_NOTIF_ID, _notification);
				
				// Stopping the service runs onDestroy, which closes the database helper.
				OffLineDataService.this.stopSelf();

				break;
			// Sends the same onCancel status as a user cancel, so listeners see both alike. There
			// is no break, so control falls into default.
			case DOWNLOAD_ERROR:
				DialogHelper.showToast(_context, "离线数据下载失败，请稍后重试");
				onCancel();
				_notificationManager.cancel(DOWN_NOTIF_ID);
				OffLineDataService.this.stopSelf();
			default:
				break;
			}
			
			super.onPostExecute(result);
		}

		/**
		 * Each helper sends one broadcast whose "status" extra names the event. onChanged also
		 * carries text, max and progress as decimal strings.
		 */
		private void onPrepare() {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("status", "onPrepare");
			sendBroadcast(map);
		}

		private void onChanged(String text, int max, int progress) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("status", "onChanged");
			map.put("text", text);
			map.put("max", max + "");
			map.put("progress", progress + "");
			sendBroadcast(map);
		}

		private void onCancel() {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("status", "onCancel");
			sendBroadcast(map);
		}

		private void onComplete() {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("status", "onComplete");
			sendBroadcast(map);
		}
		
		/**
		 * 
		 * @param urlPath
		 * @return	页面内容
		 * @throws MalformedURLException
		 * @throws IOException 被取消或响应码不是200时抛出
		 */
		private String getOfflineData(String urlPath) throws MalformedURLException,
				IOException {
			// Throws IOException for any response other than 200 and when cancelled.
			// Lines are joined without their line breaks.
			StringBuffer stringBuffer = new StringBuffer();
			URL url = new URL(urlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			// The read timeout is 100 seconds here, against 10 seconds for list requests in
			// postContent.
			conn.setReadTimeout(100000);
			conn.setDoOutput(true);
			conn.setDoInput(true);

			try {
				if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
					InputStreamReader input = new InputStreamReader(conn
							.getInputStream());

					BufferedReader buffer = new BufferedReader(input);
					try {
						String inputLine;
						while (!cancel && ((inputLine = buffer.readLine()) != null)) {
							stringBuffer.append(inputLine);
						}
					} finally {
						buffer.close();
					}
					if(cancel) {
						throw new IOException();
					}
				} else {
					throw new IOException();
				}
			} finally {
				// Runs on success, on a non-200 response and on cancellation alike.
				conn.disconnect();
			}
			return stringBuffer.toString();
		}

		/**
		 * Fetches the item's page from Constant.IP + "news/Clientview/<id>.html" and stores it
		 * with favorite=0. Any fetch exception returns false with nothing stored. An empty page is
		 * not stored but still returns true unless cancelled.
		 */
		private boolean downOffLineNews(OffLineData data) {
			boolean back = false;
			String resStr;;
			try {
				resStr = getOfflineData(Constant.IP
						+ "news/Clientview/" + data.newsId + ".html?appVersion="+Constant.appVersion);
			} catch (Exception e) {
				return back;
			}
			if (!"".equals(resStr )) {
				resStr = resStr.replace("'", "''");
				sql.execSQL("INSERT INTO news_context_sztv(news_id, news_context, favorite) VALUES("
						+ data.newsId + ",'" + resStr + "',0)");
			}
			// A cancel that arrives after the insert still returns false, so succCount leaves out
			// that stored page.
			if(!cancel) {
				back = true;
			}
			
			return back;
		}

		/**
		 * 此方法可以对URL进行请求
		 * 
		 * @param url
		 *            字符串，url地址
		 * @param params
		 *            Map集合，请求参数的集合
		 * @return String 响应内容，出错或被取消时返回""
		 */
		private String postContent(String url, Map<String, Object> params) {
			// The body is a run of "&key=value" pairs in HashMap iteration order, e.g.
			// "&method=GetNewsListByChannelId&channelId=5...", with values written as their string
			// form. A non-200 response returns "" without an exception. Cancellation throws
			// IOException, which the catch turns into "".
			HttpURLConnection conn = null;
			StringBuffer stringBuffer = new StringBuffer();
			try {
				URL _url = new URL(url);
				conn = (HttpURLConnection) _url.openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);

				OutputStream os = conn.getOutputStream();
				Iterator<String> it = params.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					String value = params.get(key) + "";
					os.write(("&" + key + "=" + value).getBytes());
				}
				os.flush();
				os.close();

				if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
					InputStreamReader in = new InputStreamReader(conn
							.getInputStream());
					// Reads through an 8 KB buffer, appending lines without their line breaks.
					BufferedReader buffer = new BufferedReader(in, 8 * 1024);

					String inputLine;
					while (!cancel && ((inputLine = buffer.readLine()) != null)) {
						stringBuffer.append(inputLine);
					}
					buffer.close();
					in.close();
					if(cancel) {
						throw new IOException();
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return "";
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}

			return stringBuffer.toString();
		}

	}

	/**
	 * One queued news item. The task reads newsId for the page URL and channelName for the
	 * progress text.
	 */
	class OffLineData {
		int newsId;
		int channelId;
		String imageUrl;
		String channelName;
	}


}
