/*
 * Lets the user either comment on or repost one Weibo post, chosen by the "type" intent extra, and
 * closes with RESULT_OK after a success. onCreate reads the extras, binds the views and sets the
 * title, hint and 140-character counter. The send button routes to comment() or share(), and each
 * of these starts its AsyncTask only when the previous task of that kind has finished. ShareTask
 * reposts through SinaOAuthService and, on success, asks the handler to report the repost count in
 * a background HTTP call, while CommentTask posts the comment to the app's own server. Both tasks
 * show a non-cancelable progress dialog and, on success, schedule MSG_SUCC_AND_FINISH 300 ms
 * later.
 */
package com.ellazo.wxntd.weibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.AsyncTaskResult;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.ProgressDialogUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.oauth.OAuthToken;
import com.ellazo.wxntd.util.oauth.SinaOAuthService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboRepostAcivity extends Activity implements View.OnClickListener{
	
	/**
	 * Values of the "type" extra; any other value leaves the title and hint as laid out and makes
	 * the send button do nothing.
	 */
	private static final int TYPE_COMMENT = 0;
	private static final int TYPE_SHARE = 1;
	
	/** 转发成功 */
	private static final int RESULT_CODE_REPOST_SUCC = 0;
	/** 转发失败 */
	private static final int RESULT_CODE_REPOST_FAIL = 1;
	
	/**
	 * Handled by the handler, which sets RESULT_OK and finishes the activity.
	 */
	private static final int MSG_SUCC_AND_FINISH = 9;
	
	/**
	 * Handled by the handler, which reports the successful repost to the server on a new thread.
	 */
	private static final int MSG_REPOST_PLUS = 10;
	
	/**
	 * Both URLs name the same endpoint; the "method" entry in each posted map selects the action.
	 */
	private static final String URL_REPOST = Constant.IP + "weibo/Api";
	private static final String URL_COMMENT = Constant.IP + "weibo/Api";
	
	private int type;
	
	private String weiboId;
	private String contentText;

	private Button backButton;
	private Button sendButton;
	private TextView titleText;
	private EditText editText;
	private TextView countText;
	
	private ShareTask repostTask;
	private CommentTask commentTask;
	
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_weibo_repost);
		
		// handleIntent must run before initView, which reads type and contentText, and findView
		// must run before initView, which uses the bound views.
		handleIntent(getIntent());
		findView();
		initView();
	}

	private void handleIntent(Intent intent) {
		// A missing "type" extra falls back to comment mode.
		type = intent.getIntExtra("type", TYPE_COMMENT);
		weiboId = intent.getStringExtra("weiboId");
		contentText  = intent.getStringExtra("content");
	}
	
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	private void findView(){
		titleText = (TextView)findViewById(R.id.txt_title);
		backButton = (Button)findViewById(R.id.btn_back);
		sendButton = (Button)findViewById(R.id.btn_send);
		editText = (EditText)findViewById(R.id.edit_repost);
		countText = (TextView)findViewById(R.id.text_count_tip);
	}
	
	private void initView(){
		editText.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			
			// Counts the trimmed text, so surrounding spaces are not counted: "  hi " shows 2, and
			// 141 or more characters turn the counter red.
			public void afterTextChanged(Editable s) {
				String txt = editText.getText().toString().trim();
				
				if(txt.length() > 140){
					// The color is set only when the paint's current color differs, which avoids
					// resetting it on every keystroke.
					if(countText.getPaint().getColor() != Color.RED){
						countText.setTextColor(Color.RED);
					}
				}else{
					if(countText.getPaint().getColor() != Color.BLACK){
						countText.setTextColor(getResources().getColor(R.color.blue3));
					}					
				}
				
				countText.setText("" + txt.length());
		    }
			
		});
		if(type == TYPE_COMMENT){
			titleText.setText(R.string.wbq_title_comment);
			editText.setHint(R.string.wbq_edit_hint_comment);
			
		}else if(type == TYPE_SHARE){
			titleText.setText(R.string.wbq_title_share);
			editText.setHint(R.string.wbq_edit_hint_share);
			// Share mode prefills the passed content for editing and shows the counter; comment
			// mode starts empty.
			editText.setText(contentText);
			countText.setVisibility(View.VISIBLE);
		}
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_send:
			if(type == TYPE_COMMENT){
				comment();
			}else if(type == TYPE_SHARE){
				// Uses the same trimmed length as the counter, so a text the counter shows as 141
				// is refused with a toast.
				if(editText.getText().toString().trim().length() > 140){
					StaticMethod.showToastShort(context, "字数超过限制");
				}else{
					share();
				}
			}
		}
	}
	
	private void share(){
		String contentText = editText.getText().toString().trim();
		// Skips the tap while a repost is still running, so double taps do not send twice.
		if(AsyncTaskUtil.isAsyncTaskFinished(repostTask)){
			repostTask = new ShareTask();
			repostTask.execute(weiboId, contentText);
		}
	}
	
	private Handler handler = new Handler(){
		// The switch runs first, then super.dispatchMessage hands the message on to the Handler's
		// normal handling.
		public void dispatchMessage(Message msg) {
			switch(msg.what){
			case MSG_SUCC_AND_FINISH:
				WeiboRepostAcivity.this.setResult(Activity.RESULT_OK);
				WeiboRepostAcivity.this.finish();
				break;
			case MSG_REPOST_PLUS:
				// The count report runs on its own thread because the handler runs on the main
				// thread; its response is not read.
				new Thread(){
					public void run(){
						String url = URL_REPOST;
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("method", "acountReportCount");
						map.put("weiboid", weiboId);							
						map.put("appVersion", Constant.appVersion);
						HttpConnUtil.postHttpContent(url, map);	
					}
				}.start();

			}
			super.dispatchMessage(msg);
		}
	};
	
	class ShareTask extends AsyncTask<String, Void, AsyncTaskResult>{
		private ProgressDialog pd;
		
		protected void onPreExecute() {
			pd = ProgressDialog.show(context, "转发", "正在转发...");
			pd.setCancelable(false);
			super.onPreExecute();
		}

		/**
		 * Parameter order matches share(): the post id first, then the text.
		 */
		protected AsyncTaskResult doInBackground(String... params) {
			String weiboId = params[0];
			String contentText = params[1];

			OAuthToken oauthToken = new OAuthToken(Constant.sinaToken, Constant.sinaTokenSecret);
			SinaOAuthService sinaOAuthService = new SinaOAuthService(Constant.sinaKey, Constant.sinaSecret);
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("status", contentText);
			
			AsyncTaskResult result = new AsyncTaskResult();
			String response = sinaOAuthService.repost(weiboId, contentText, oauthToken);
			result.setBody(response);
			
			// A null or empty response counts as failure; a JSON reply with an "error" key counts
			// as failure, and any other JSON reply counts as success.
			if((response != null) && (!"".equals(response))){
				try {
					JSONObject respObj = new JSONObject(response);
					if(respObj.has("error")){
						result.setCode(RESULT_CODE_REPOST_FAIL);
					}else{
						result.setCode(RESULT_CODE_REPOST_SUCC);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				result.setCode(RESULT_CODE_REPOST_FAIL);
			}
			return result;
		}
		
		protected void onPostExecute(AsyncTaskResult result) {
			if(result.getCode() == RESULT_CODE_REPOST_FAIL){
				Log.e("xxx", "转发出错！" + result.getBody().toString());
				String errResult = result.getBody().toString();
				String errorMessage = "";
				try {
					JSONObject jsonObj = new JSONObject(errResult);
					if(jsonObj.has("error")){
						String error = jsonObj.getString("error");
						// Takes the part of the error string before its first colon as the code,
						// so "20019:some text" gives "20019", which SinaError maps to a message.
						String code = error.substring(0, error.indexOf(":"));
						errorMessage = SinaError.getErrorMessage(code);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The looked-up message is appended after a period only when the lookup returned
				// non-empty text.
				StaticMethod.showToastShort(context, "转发微博失败" + ("".equals(errorMessage)?"":("." + errorMessage)));
			}else if(result.getCode() == RESULT_CODE_REPOST_SUCC){
				Log.v("***", "转发正确");
				StaticMethod.showToastShort(context, "转发成功");
				// The count report is queued at once, while the finish is delayed by 300 ms.
				handler.sendEmptyMessage(MSG_REPOST_PLUS);
				handler.sendEmptyMessageDelayed(MSG_SUCC_AND_FINISH, 300);
			}
			
			// The dialog is dismissed after either branch.
			ProgressDialogUtil.dismissProgressDialog(pd);
			super.onPostExecute(result);
		}
	}
	
	class CommentTask extends AsyncTask<String, Void, AsyncTaskResult>{

		private ProgressDialog pd;

		protected void onPreExecute() {
			pd = ProgressDialog.show(context, "评论", "正在发表评论...");
			pd.setCancelable(false);
			super.onPreExecute();
		}

		/**
		 * Parameter order matches comment(): post id, user id as a string, then the text.
		 */
		protected AsyncTaskResult doInBackground(String... params) {
			String weiboId = params[0];
			String commuserid = params[1];
			String contentText = params[2];

			String commuserName = "";
			// Picks the commenter's display name by login type: 0 uses the stored nickname, 2 to 5
			// use fixed placeholder names, 1 uses the Sina account name, and any other value sends
			// an empty name.
			if(Constant.loginType == 0){
				commuserName = Constant.nickname;
			}else if(Constant.loginType == 5){
				commuserName = "豆瓣用户";
			}else if(Constant.loginType == 4){
				commuserName = "开心网用户";
			}else if(Constant.loginType == 2){
				commuserName = "腾讯微博用户";
			}else if(Constant.loginType == 3){
				commuserName = "人人网用户";
			}else if(Constant.loginType == 1){
				// The Sina account name is fetched only while none is stored; an empty reply
				// stores a fixed default name, so later comments skip the fetch either way.
				if(Constant.sinaUserName == null || "".equals(Constant.sinaUserName)){
					OAuthToken oauthToken = new OAuthToken(Constant.sinaToken, Constant.sinaTokenSecret);
					SinaOAuthService sinaOAuthService = new SinaOAuthService(Constant.sinaKey, Constant.sinaSecret);
					String response = sinaOAuthService.getAccount(oauthToken);
					System.out.println("response->"+response);
					if("".equals(response)){
						Constant.sinaUserName = "新浪用户";
					}else{
						Constant.sinaUserName = response;
					}
				}
				commuserName = Constant.sinaUserName;
			}
			
			String url = URL_COMMENT;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("method", "sendComment");
			map.put("weiboid", weiboId);	
			map.put("comminfo", contentText);
			map.put("commuserid", commuserid);
			map.put("commusername", commuserName);
			
			map.put("appVersion", Constant.appVersion);
			
			String response = HttpConnUtil.postHttpContent(url, map);
			
			AsyncTaskResult result = new AsyncTaskResult();
			
			JSONObject respObj;
			try {
				// The server reply is read as JSON, and its errorCode and errorMessage become the
				// result's code and body.
				respObj = new JSONObject(response);
				result.setCode(respObj.getInt("errorCode"));
				result.setBody(respObj.getString("errorMessage"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return result;
		}

		protected void onPostExecute(AsyncTaskResult result) {
			// Any nonzero errorCode is treated as failure; 0 means success.
			if(result.getCode() != 0){
				Log.e("xxx", "评论出错！" + result.getBody().toString());
				StaticMethod.showToastShort(context, "评论发布失败");
			}else {
				Log.v("***", "评论正确");
				StaticMethod.showToastShort(context, "评论成功");
				handler.sendEmptyMessageDelayed(MSG_SUCC_AND_FINISH, 300);
			}

			ProgressDialogUtil.dismissProgressDialog(pd);
			super.onPostExecute(result);
		}			
	}
	
	private void comment(){
		String contentText = editText.getText().toString().trim();
		// Text that trims to empty, such as "   ", is refused with a toast before any task starts.
		if(TextUtils.isEmpty(contentText)){
			StaticMethod.showToastShort(context, "评论不能为空");
		}else{
			if(AsyncTaskUtil.isAsyncTaskFinished(commentTask)){
				commentTask = new CommentTask();
				// The user id is turned into a string by concatenation so all three task
				// parameters are Strings.
				commentTask.execute(weiboId, Constant.userId + "", contentText);
			}
		}
	}
}
