/*
 * Collects a search keyword and opens the search results screen. onCreate inflates the layout and
 * points both buttons at this activity's onClick. onResume focuses the text field and asks for the
 * soft keyboard each time the screen comes back. A search click rejects a blank keyword and
 * otherwise starts VideoNewsSearchResultActivity with it; the back button closes the screen.
 */
package com.ellazo.wxntd.news.viedo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.StaticMethod;

public class VideoNewsSearchActivity extends Activity implements OnClickListener {

	private TextView mText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_news_search_activity);

		findAndInitViews();
	}

	private void findAndInitViews() {
		mText = (TextView) findViewById(R.id.video_news_search_text);
		Button search = (Button) findViewById(R.id.video_news_search_search);
		Button home = (Button) findViewById(R.id.video_news_search_back);

		search.setOnClickListener(this);
		home.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();

		// Focus is requested before showSoftInput because the keyboard attaches to the focused
		// view.
		mText.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mText, 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// OnClickListener
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.video_news_search_search:
			// Trimming makes a keyword of only spaces count as empty, so it gets the toast instead
			// of a search.
			String key = mText.getText().toString().trim();
			if (key.equals("")) {
				StaticMethod.showToast(VideoNewsSearchActivity.this, "关键字不能为空");
			} else {
				Intent intent = new Intent(VideoNewsSearchActivity.this,
						VideoNewsSearchResultActivity.class);
				// The extra name "key" must match the one VideoNewsSearchResultActivity reads in
				// initResult.
				intent.putExtra("key", key);
				startActivity(intent);
			}
			break;
		case R.id.video_news_search_back:
			finish();
			break;
		}
	}

}
