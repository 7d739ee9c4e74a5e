/*
 * Every callback does nothing by default, so a page overrides only those it needs.
 */
package com.dorledex.gamecenter.netUtils;

/**
 * 网络请求回调（在主线程调用）：onStart，然后 onSuccess 或 onFailure，最后 onFinish
 */
public class LoadDatahandler {

	public void onStart() {
	}

	public void onSuccess(String data) {
	}

	public void onFailure(String error, String message) {
	}

	public void onFinish() {
	}
}
