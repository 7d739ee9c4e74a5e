/*
 * Base screen that supplies a title bar (back button, title text, optional logo and right button)
 * above an empty content container. onCreate installs this frame and binds its views. Subclasses
 * must therefore call super.onCreate before setInitLayout or any title setter, or those calls hit
 * null views. isLogin gates actions on a stored user id and offers the login screen when none is
 * set.
 */
package com.ellazo.wxntd.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.LoginActivity;
import com.ellazo.wxntd.subway.util.AbstractActivity;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DialogHelper;

/**
 * This class is base class extended from {@link AbstractActivity}, and extend the
 * implement to load other layout. <br>
 * 
 */
public class BaseActivity extends AbstractActivity {
	private Button mBackBtn;
	private Button mRightBtn;
	private TextView mTitle;
	private RelativeLayout mTitleBar;
	private LinearLayout mMainLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		init();
	}

	private void init() {
		mBackBtn = (Button) findViewById(R.id.left_btn);
		mRightBtn = (Button) findViewById(R.id.right_btn);
		mTitle = (TextView) findViewById(R.id.middle_text);
		mTitleBar = (RelativeLayout) findViewById(R.id.base_title);
		mMainLayout = (LinearLayout) findViewById(R.id.main_layout);
		// The back button only closes this screen.
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	/**
	 * 标题栏显示图标
	 * @param title
	 * @param isNeedLogo
	 */
	public void setTitle(CharSequence title, boolean isNeedLogo) {
		mTitle.setText(title);
		// The logo view is looked up on every call rather than cached.
		ImageView logo = (ImageView) findViewById(R.id.top_title);
		logo.setVisibility(isNeedLogo ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setTitle(int resid) {
		mTitle.setText(resid);
	}

	public void setTitleBarBacground(int resid) {
		mTitleBar.setBackgroundResource(resid);
	}

	public Button getBackBtn() {
		return mBackBtn;
	}

	/**
	 * Setting the background also makes the right button visible, and nothing here hides it again.
	 */
	public void setRightBtnBacground(Drawable drawable) {
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setBackgroundDrawable(drawable);
	}

	public void setRightBtn(CharSequence text) {
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText(text);
	}

	public Button getRightBtn() {
		return mRightBtn;
	}

	public LinearLayout getMainLayout() {
		return mMainLayout;
	}

	/**
	 * Inflates the subclass layout without a parent and adds it to the container, filling both
	 * dimensions; each call appends another child.
	 */
	public void setInitLayout(int resource) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View layout = layoutInflater.inflate(resource, null);
		mMainLayout.addView(layout, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}
	
	public boolean isLogin() {
		boolean result = false;
		// A user id of 0 counts as not logged in. The alert is shown and false is returned at
		// once, without waiting for the user's choice. The first listener does nothing and the
		// second opens LoginActivity.
		if (Constant.userId == 0) {
			// 提示登陆
			DialogInterface.OnClickListener[] listener = {
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					},
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent login = new Intent(BaseActivity.this, LoginActivity.class);
							startActivity(login);
						}
					}
			};
			DialogHelper.showAlert(BaseActivity.this, "您还没有登录，请登录后继续", listener);
		} else {
			result = true;
		}
		return result;
	}
}
