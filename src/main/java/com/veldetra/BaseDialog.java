/*
 * Base activity that gives subclasses a main-looper Handler, the config.xml preferences, an OK
 * alert and a short toast. It also adds a back-key hook: onKeyDown consumes the back key only when
 * a subclass's onKeyBack returns true, and otherwise hands it to the system.
 */
package com.veldetra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 采集、浏览界面的基类：主线程Handler、配置存储、提示框和返回键处理
 */
public class BaseDialog extends Activity {

	/** 在构造时创建，用new得到的对象（没有onCreate）也能往主线程投递 */
	protected Handler mHandler = new Handler(Looper.getMainLooper());
	/** 配置：armv7CPU（选编码库）、forbidToSpeak（禁言） */
	protected SharedPreferences mStore = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mStore stays null until this runs, so a subclass must call super.onCreate before reading
		// it.
		mStore = getSharedPreferences("config.xml", Context.MODE_PRIVATE);
	}

	public void Alert(String msg, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", listener).show();
	}

	public void ShowToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** 返回键：返回true表示已处理，false交给系统 */
	public boolean onKeyBack() {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && onKeyBack()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
