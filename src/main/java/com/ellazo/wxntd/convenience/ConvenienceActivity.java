/*
 * Entry screen for online booking: it places the convenience_main layout in the base frame and
 * opens ConvenienceOrderDetail when the order text is tapped.
 */
package com.ellazo.wxntd.convenience;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;

public class ConvenienceActivity extends BaseActivity {
	private TextView mOrderBt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, which creates the container this layout is added to.
		setInitLayout(R.layout.convenience_main);
		setTitle("在线预约");
		mOrderBt = (TextView) findViewById(R.id.convenience_order);
		mOrderBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ConvenienceActivity.this, ConvenienceOrderDetail.class);
				startActivity(intent);
			}
		});
	}
	

	
	
	
}
