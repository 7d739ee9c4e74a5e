/*
 * Booking form. The user enters a name, a phone number and the request text; tapping submit
 * validates them, and a BaseTask posts them through RestService. The background step stores the
 * server reply in the resString field, and the finish Runnable reads it on the UI thread. It then
 * shows either a failure toast or a confirmation dialog whose button clears the form. A Handler
 * offers the same dialog-and-hide-keyboard path for message 0 and a failure toast for message 1.
 */
package com.ellazo.wxntd.convenience;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;
import com.ellazo.wxntd.common.BaseModel;
import com.ellazo.wxntd.util.DialogHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConvenienceOrderDetail extends BaseActivity {
	private ImageView mOrderDo;
	private TextView mOrderBt;
	private TextView mInfo;
	private EditText mNameEt;
	private EditText mPhoneEt;
	private EditText mServiceEt;
	private String nameTx;
	private String phoneNm;
	private String serviceTx;
	private BaseModel resString;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.convenience_order_detail);
		setTitle("在线预约");
		mInfo = (TextView) findViewById(R.id.personinfo);
		
		mNameEt = (EditText) findViewById(R.id.convenience_name);
		mPhoneEt = (EditText) findViewById(R.id.convenience_number);
		mServiceEt = (EditText) findViewById(R.id.convenience_service);
		mOrderBt = (TextView) findViewById(R.id.convenience_order_submit);
		
		initView();
	}

	private void initView() {
		
		mOrderBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 提交信息至服务器
				
				phoneNm = mPhoneEt.getText().toString().trim();
				serviceTx = mServiceEt.getText().toString().trim();
				nameTx = mNameEt.getText().toString().trim();
				
				// Checks run in order, and only the first failing one shows a toast. For example,
				// a 4-character request with a valid phone stops at the length check, while a
				// 501-character request passes that check and stops at the 500 limit.
				if (!isNetworkAvailable()) {
					DialogHelper.showToast(ConvenienceOrderDetail.this, "请检查您的网络链接");
				} else if (!checkCellPhone(phoneNm)) {
					DialogHelper.showToast(ConvenienceOrderDetail.this, "请正确填写您的个人资料");
				}else if (serviceTx.length() < 5) {
					DialogHelper.showToast(ConvenienceOrderDetail.this, "订单信息不能少于5个字");
				}else if (nameTx.isEmpty()) {
					DialogHelper.showToast(ConvenienceOrderDetail.this, "请正确填写您的个人资料");
				}else if (serviceTx.length() > 500) {
					DialogHelper.showToast(ConvenienceOrderDetail.this, "订单信息最多输入500字");
				}else if(phoneNm.length() == 11 && serviceTx.length() >= 5 && serviceTx.length() <= 500) {
					
					getTask();
				}
			}
		});
	}

	Handler hanlder = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				
				showDialog();
				// Hides the keyboard using the request field's window token.
				InputMethodManager imm = (InputMethodManager) ConvenienceOrderDetail.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mServiceEt.getWindowToken(), 0);
				
				break;
			case 1:
				DialogHelper.showToast(ConvenienceOrderDetail.this,"提交失败，请稍后重试");
			default:
				break;
			}
		}
	};

	private void showDialog() {
		final Dialog dialog = new Dialog(ConvenienceOrderDetail.this, R.style.ConvienceDialog);
		View DialogView = LayoutInflater.from(ConvenienceOrderDetail.this)
				.inflate(R.layout.convenience_order_dialog, null);
		dialog.setContentView(DialogView);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Window dialogWindow = dialog.getWindow();
		// 获取WINDOWS管理器的对象
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 视窗的高度，宽度
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int screenwidth = metric.widthPixels;
		int heightPixels = metric.heightPixels;
		// The width is three quarters of the screen width, so 1080 pixels gives 810; the value is
		// written into the window's own attribute object.
		lp.width = screenwidth * 3 / 4;
		dialog.show();

		mOrderDo = (ImageView) DialogView
				.findViewById(R.id.convenience_order_confirm);
		mOrderDo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Clearing all three fields lets the user start a new booking.
				mNameEt.setText("");
				mPhoneEt.setText("");
				mServiceEt.setText("");
			}
		});
	
	
	}

	private void getTask() {
		// Uses the context-only constructor, so no progress dialog is shown while the booking is
		// posted.
		BaseTask task = new BaseTask(ConvenienceOrderDetail.this) {
			
			@Override
			public void onStateError(String resString) {
			}
			
			@Override
			public String getData() throws Exception {
				// getData always returns null, which BaseTask treats as success, so the finish
				// Runnable always runs and decides the outcome from resString.
				resString = RestService.getConvieneceMsg(nameTx, phoneNm, serviceTx);
				return null;
			}
		};
		
		task.execute(new Runnable[]{
				new Runnable() {
					
					@Override
					public void run() {
						// a null result means the request failed
						if (resString == null || "1".equals(resString.getErrorCode())) {
							DialogHelper.showToast(ConvenienceOrderDetail.this, "发布失败！");
						} else {
							showDialog();
						}
					}
				}
		});
	}

	// 手机号须为1开头的11位数字
	private boolean checkCellPhone(String cellPhoneNr) {
		String reg = "^[1][\\d]{10}";

		return startCheck(reg, cellPhoneNr);
	}
	
	private boolean startCheck(String reg, String string) {
		 // The pattern is compiled on every call. matches() requires the whole string to fit, so a
		 // 12-digit value or one with a trailing letter fails.
		 Pattern pattern = Pattern.compile(reg);
		 Matcher matcher = pattern.matcher(string);
		 
		 return matcher.matches();
	}
}
