/*
 * Shows a home screen titled 江海清风 with six buttons, each opening its own activity. onCreate looks
 * up each button and registers the activity itself as the click listener. Every tap therefore goes
 * through onClick, which chooses the target activity class from the clicked view's id and starts
 * it with an explicit intent.
 */
package com.ellazo.wxntd.jhqf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;

/**
 * 江海清风首页
 * 
 * 
 */
public class JhqfHomeActivity extends BaseActivity implements
		View.OnClickListener{

	private Button jhqf_lzzx;
	private Button jhqf_mxzl;
	private Button jhqf_ajbg;
	private Button jhqf_lzxg;
	private Button jhqf_fyzz;
	private Button jhqf_lzwp;
	private Context mContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.jhqf_home_layout);
		setTitle("江海清风");
		// findViewById returns null for an id that is not in the current content view. The
		// setOnClickListener call that follows would then throw a NullPointerException.
		jhqf_lzzx = (Button) this.findViewById(R.id.jhqf_lzzx);
		jhqf_lzzx.setOnClickListener(this);
		jhqf_mxzl = (Button) this.findViewById(R.id.jhqf_mxzl);
		jhqf_mxzl.setOnClickListener(this);
		// 案件曝光
		jhqf_ajbg = (Button) this.findViewById(R.id.jhqf_ajbg);
		jhqf_ajbg.setOnClickListener(this);
		jhqf_lzxg = (Button) this.findViewById(R.id.jhqf_lzxg);
		jhqf_lzxg.setOnClickListener(this);
		jhqf_fyzz = (Button) this.findViewById(R.id.jhqf_fyzz);
		jhqf_fyzz.setOnClickListener(this);
		jhqf_lzwp = (Button) this.findViewById(R.id.jhqf_lzwp);
		jhqf_lzwp.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Each case builds an intent that carries only the target class and no extras. Any id
		// other than the six buttons falls to default and does nothing.
		switch (v.getId()) {
		case R.id.jhqf_lzzx: {
			Intent intent = new Intent();
			intent.setClass(JhqfHomeActivity.this, JhqfLzzxActivity.class);
			this.startActivity(intent);
		}
			break;
		case R.id.jhqf_ajbg: {
			Intent it = new Intent();
			it.setClass(JhqfHomeActivity.this, JhqfAjbgActivity.class);
			this.startActivity(it);
		}
			break;
		case R.id.jhqf_mxzl: {
			Intent it = new Intent();
			it.setClass(JhqfHomeActivity.this, JhqfMxzlActivity.class);
			this.startActivity(it);
		}
			break;
		case R.id.jhqf_lzxg: {
			Intent it = new Intent();
			it.setClass(JhqfHomeActivity.this, JhqfLzxgActivity.class);
			this.startActivity(it);
		}
			break;
		case R.id.jhqf_fyzz: {
			Intent it = new Intent();
			it.setClass(JhqfHomeActivity.this, JhqfFyzzActivity.class);
			this.startActivity(it);
		}
			break;
		case R.id.jhqf_lzwp: {
			Intent it = new Intent();
			it.setClass(JhqfHomeActivity.this, JhqfLzwpActivity.class);
			this.startActivity(it);
		}
			break;
		
		default:
			break;
		}

	}
}
