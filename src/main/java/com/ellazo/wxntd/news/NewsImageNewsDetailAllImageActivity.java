/*
 * Shows every image of one image-news item as a grid and lets the user pick one to jump back to.
 * onCreate reads the model list and the title from the launching intent. findView then builds the
 * adapter from that list, and initView wires the listeners; this order matters because each step
 * uses fields the previous one set. Picking a cell returns its position to the caller in an
 * "Index" extra with RESULT_OK, while the back button just finishes. Analytics sessions are opened
 * and closed in onResume and onPause.
 */
package com.ellazo.wxntd.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.adpater.ImageNewsDetailAllAdapter;
import com.ellazo.wxntd.news.model.ImageNewsDetailModel;

import java.util.ArrayList;
import java.util.List;

public class NewsImageNewsDetailAllImageActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private final String TAG = NewsImageNewsDetailAllImageActivity.class
			.getSimpleName();

	private Button mBackButton;
	private TextView mTitleTextView;
	private GridView mGridView;

	private List<ImageNewsDetailModel> mImageNewsDetailModelList;
	private ImageNewsDetailAllAdapter mImageNewsDetailAdapter;
	private String mNewsTitleString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_image_news_detail_all_image_activity);
		Intent intent = getIntent();
		// This is an unchecked cast, so the caller must put a serializable ArrayList under this
		// key; a missing extra leaves the list null when the adapter is built from it.
		mImageNewsDetailModelList = (ArrayList<ImageNewsDetailModel>) intent
				.getSerializableExtra("ImageNewsDetailModelList");
		mNewsTitleString = intent.getStringExtra("NewsTitle");
		findView();
		initView();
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

	private void findView() {
		mBackButton = (Button) findViewById(R.id.news_image_news_detail_all_image_top_back);
		mTitleTextView = (TextView) findViewById(R.id.news_image_news_detail_all_image_top_title);
		mGridView = (GridView) findViewById(R.id.news_image_news_detail_all_image_grid_view);
		mImageNewsDetailAdapter = new ImageNewsDetailAllAdapter(this,
				mImageNewsDetailModelList);
	}

	private void initView() {
		mBackButton.setOnClickListener(this);
		mTitleTextView.setText(mNewsTitleString);
		mGridView.setOnItemClickListener(this);
		mGridView.setAdapter(mImageNewsDetailAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_image_news_detail_all_image_top_back:
			// Finishing without setResult leaves the caller with the default canceled result, so
			// no index is returned.
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.news_image_news_detail_all_image_grid_view:
			Intent intent = new Intent();
			intent.putExtra("Index", position);
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}
}
