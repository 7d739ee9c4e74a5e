/*
 * Registration screen that checks account, password, confirmation and nickname in that order,
 * stopping at the first failure with a toast, focus and a shake, and then posts the registration
 * on a background thread. The thread reports back only through handler messages: -4 closes the
 * progress dialog, 0 stores the account in shared preferences and in Constant and closes the
 * screen, 1 shows the server's error text, and 44 reports a network or parse failure. The input
 * strings captured at click time are read later by both the thread and the handler, so they must
 * be set before requestServer runs.
 */
package com.ellazo.wxntd.mainPage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.MD5HashUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.baidupush.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {

	/**
	 * Set by the worker thread from the response's errorMessage before it sends message 1, which
	 * then displays it.
	 */
	private String backInfo;
	private ProgressDialog progressDialog;
	private EditText nickName;
	private EditText account;
	private EditText password;
	private EditText surePassword;
	private Button register;
	/**
	 * Filled in the click handler and read afterwards by the request thread and by handler case 0;
	 * a later click overwrites them.
	 */
	private String accountStr;
	private String passwordStr;
	private String surePasswordStr;
	private String nickNameStr;
	/**
	 * Loaded once in onCreate and reused by every validation failure.
	 */
	private Animation shake;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);// 先其父类的onCreate()方法
		
		setContentView(R.layout.register);  //指定Activity正在使用的布局文件
		
		Button back = (Button) findViewById(R.id.top_bt_left);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RegisterActivity.this.finish();
				RegisterActivity.this.overridePendingTransition(R.anim.back_in, R.anim.back_left_out);
			}
		});
		
		Button share = (Button)findViewById(R.id.top_bt_right);
		share.setVisibility(View.GONE);
		
		TextView titleName = (TextView) findViewById(R.id.top_title);
		titleName.setText("注 册");
		shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		
		account = (EditText)findViewById(R.id.register_account);
		password = (EditText)findViewById(R.id.register_password);
		surePassword = (EditText)findViewById(R.id.register_sure_password);
		nickName = (EditText)findViewById(R.id.register_nickname);
		
		register = (Button)findViewById(R.id.register_button);   // 注册按钮事件
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The push service is restarted on every click, before any input is checked.
				restartPushService();
				
				accountStr = account.getText().toString().trim();  // 获取用户名
				// The input is trimmed first, so an account of only spaces counts as empty.
				if( accountStr.equals("")){
					StaticMethod.showToast(RegisterActivity.this, "账号不能为空");	
					account.requestFocus();
					account.startAnimation(shake);

				}else if(checkCellPhone(accountStr)||checkEmail(accountStr)){
					
					// Reached only when the account is an 11-digit phone number or matches the
					// email pattern; anything else lands in the final else branch.
					passwordStr = password.getText().toString().trim();     // 获取密码
					if( passwordStr.equals("")){
						StaticMethod.showToast(RegisterActivity.this, "密码不能为空");	
						password.requestFocus();
						password.startAnimation(shake);
						
					}else{
						// The length rule applies after trimming, with no upper limit: "abc12" (5
						// characters) is rejected, "abc123" passes.
						if( passwordStr.length() < 6 ){
							StaticMethod.showToast(RegisterActivity.this, "密码长度不符合要求");	
							password.requestFocus();
							password.startAnimation(shake);
							
						}else{
							surePasswordStr = surePassword.getText().toString().trim();     // 确认密码							
							// Both values are trimmed, so leading or trailing spaces in either
							// field do not cause a mismatch.
							if( !surePasswordStr.equals(passwordStr) ){
								StaticMethod.showToast(RegisterActivity.this, "确认密码错误，请重新输入");	
								surePassword.requestFocus();
								surePassword.startAnimation(shake);
								
							}else{
								nickNameStr = nickName.getText().toString().trim();     // 昵称	
								
								if( nickNameStr.equals("")){
									StaticMethod.showToast(RegisterActivity.this, "昵称不能为空");	
									nickName.requestFocus();
									nickName.startAnimation(shake);
									
								}else{
									// The request is sent only after all four checks have passed.
									requestServer();
								}
							}
						}
					}
					
				}else{
					StaticMethod.showToast(RegisterActivity.this, "账号必须为手机号码或者电子邮件");	
					account.requestFocus();
					account.startAnimation(shake);
				}
			}
		});
		
	}
	
	/**
	 * 消息处理
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes come from requestServer: 0 success, 1 server-side refusal, 44 connection or
			// parse failure, -4 request finished.
			switch (msg.what) {
			case 0: {
				StaticMethod.showToastShort(RegisterActivity.this, "注册成功，下次将帮您自动登录。");
				
				SharedPreferences userInfo = StaticMethod
						.getSharedPreferences(RegisterActivity.this);
				SharedPreferences.Editor editor = userInfo.edit();
				
				editor.putInt("login_type", 0);
				editor.putString("username",accountStr);
				// Only the hashed password is stored, the same value requestServer sent to the
				// server.
				editor.putString("password", MD5HashUtil.hashCode(passwordStr));
				editor.putString("nickname",nickNameStr);
				// phoneNum is written only for phone-number accounts; email accounts leave any
				// earlier value in place.
				if(checkCellPhone(accountStr)){
					Constant.phoneNum = accountStr;				
					editor.putString("phoneNum",accountStr);
				}			
				
				// The preferences are committed before Constant is updated and the screen closes.
				editor.commit();
				
				Constant.username = accountStr;
				Constant.loginType = 0;
				Constant.nickname = nickNameStr;
				Constant.password = MD5HashUtil.hashCode(passwordStr);
				RegisterActivity.this.finish();
				RegisterActivity.this.overridePendingTransition(R.anim.back_in, R.anim.back_left_out);
				
				break;
			}
			case 1:{
				StaticMethod.showToast(RegisterActivity.this, backInfo);
				Animation shake = AnimationUtils.loadAnimation(RegisterActivity.this, R.anim.shake);
				account.requestFocus();
				account.startAnimation(shake);
				break;	
			}
			// Sent both for an empty response body and for a body that fails JSON parsing.
			case 44:{
				StaticMethod.showToast(RegisterActivity.this, "网络连接错误，请重试");
				break;
			}			
			// Message -4 is sent before the response is examined, so the dialog closes before any
			// result toast appears.
			case -4: {
				if(progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				
				break;
			}
			default:
				break;
			}
		}
	};
	
	/***************************************************************************
	 * 
	 * 功能描述：重启推送
	 * 
	 **************************************************************************/
	private void restartPushService(){
		// 重启push服务
		PushConstants.restartPushService(this);
		// 以支持Push通知的点击回调
		PushManager.activityStarted(this);
		// 激活推送服务
		PushManager.startWork(getApplicationContext(), 0, Utils
				.getMetaValue(this, "api_key"));
	}

	//友盟统计
	@Override
	protected void onResume() {
		// 友盟统计
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}
	
	//验证是否为手机号码
	private boolean checkCellPhone(String cellPhoneNr) {  
        // A "1" followed by exactly ten digits; matches() requires the whole string, so
        // "13800000000" passes but "+8613800000000" fails.
        String reg = "^[1][\\d]{10}";  
        return startCheck(reg, cellPhoneNr);  
    }  
	
	//验证是否为电子邮箱
	private boolean checkEmail(String email) {  
        // Word characters with optional -, + or . separated parts, then "@", a domain, a dot and a
        // suffix; "a.b@x-y.com" matches.
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";  
        return startCheck(regex, email);  
    }  
  
    /**
     * The pattern is compiled on each call and the result is whether the whole input matches.
     */
    private boolean startCheck(String reg, String string) {  
        boolean isTrue = false;  
        CharSequence inputStr = string;  
        Pattern pattern = Pattern.compile(reg);  
        Matcher matcher = pattern.matcher(inputStr);  
        if (matcher.matches()) {  
            isTrue = true;  
        } else {  
            isTrue = false;  
        }  
        return isTrue;  
    }
    
	/** 
	 * 后台服务器请求--注册
	 */
	private void requestServer(){

		// The dialog is created on the UI thread before the worker starts; the worker closes it
		// only through message -4.
		progressDialog = StaticMethod.createProgressDialog(this, "正在为您注册，请稍候...");
		
		new Thread(){public void run() {			
			String backData;
			Map<String, Object> map = new HashMap<String, Object>();					
			
			map.put("method", "SaveUserProfile");
			map.put("idtype", "0");	
			map.put("nickname", nickNameStr);
			map.put("account", accountStr);
			// The password is sent as its MD5HashUtil hash, never as typed.
			map.put("password", MD5HashUtil.hashCode(passwordStr));
			
			map.put("deviceId", Constant.deviceId);
			map.put("deviceModel", Constant.deviceModel);
			map.put("platform", Constant.osVersion);
			map.put("appVersion", Constant.appVersion);
	
			// An empty-string reply is treated as a network failure and leads to message 44.
			backData = HttpConnUtil.postHttpContent(Constant.URL, map);
			Message m = new Message();
			m.what = -4;
			handler.sendMessage(m);
			if(!backData.equals(""))
			{
				JSONObject jsonobject = null;
				try 
				{					
					jsonobject = new JSONObject(backData);
					backInfo = jsonobject.getString("errorMessage");
					// On errorCode "0" the "str" field is parsed as the new user id into
					// Constant.userId before message 0 is sent.
					if(jsonobject.getString("errorCode").equals("0"))
					{
						Constant.userId = Integer.parseInt(jsonobject.getString("str"));

						Message message = new Message();
						message.what = 0;
						handler.sendMessage(message);

					}
					else
					{
						// Any other errorCode leads to message 1, which shows the errorMessage
						// already stored in backInfo.
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
	
				} catch (JSONException e) 
				{
					// A body that is not JSON, or one missing errorMessage or errorCode, ends here
					// as message 44.
					e.printStackTrace();
					Message m3 = new Message();
					m3.what = 44;
					handler.sendMessage(m3);
				}
			}
			else
			{
				Message m2 = new Message();
				m2.what = 44;
				handler.sendMessage(m2);
			}
		}}.start();		
	}
}
