/*
 * Home screen of the section: it shows a layout with three buttons and routes each click by view
 * id, either handing off to XFSKService.goToXfsk or starting JhxfPeopleLinActivity or
 * JhxfPartyActivity with an explicit Intent.
 */
package com.ellazo.wxntd.jhxf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;
import com.ellazo.wxntd.util.httpservice.XFSKService;

public class JhxfHomeActivity extends BaseActivity implements View.OnClickListener{

	private Button btn_jhxf_xfbookstore;
	private Button btn_jhxf_people_line;
	private Button btn_jhxf_activity_video;
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is kept as mContext so the click handler can build Intents and pass a
		// context to the service.
		mContext = this;
		setInitLayout(R.layout.jhxf_home_layout);
		setTitle("江海先锋");
		btn_jhxf_xfbookstore = (Button)findViewById(R.id.btn_jhxf_xfbookstore);
		btn_jhxf_xfbookstore.setOnClickListener(this);
		btn_jhxf_people_line = (Button)findViewById(R.id.btn_jhxf_people_line);
		btn_jhxf_people_line.setOnClickListener(this);
		btn_jhxf_activity_video = (Button)findViewById(R.id.btn_jhxf_activity_video);
		btn_jhxf_activity_video.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only these three buttons register this activity as listener; any other id falls through
		// the switch and nothing happens.
		switch(v.getId()){
		case R.id.btn_jhxf_xfbookstore:
			XFSKService.goToXfsk(mContext);
			break;
		case R.id.btn_jhxf_people_line:
			Intent intent = new Intent();
			intent.setClass(mContext, JhxfPeopleLinActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_jhxf_activity_video:
			Intent it = new Intent();
			it.setClass(mContext, JhxfPartyActivity.class);
			startActivity(it);
			break;
		}
	}
	
}
