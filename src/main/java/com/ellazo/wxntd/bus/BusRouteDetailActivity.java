/*
 * Shows one bus route's steps as a vertical list of inflated rows, and lets the user share the
 * route by SMS or open a bus line from a step. onCreate reads the route model and place names from
 * the launching intent, then looks up the views, then builds the rows. initView depends on both
 * earlier steps having filled mRouteModel, title and the view fields. Each row stores its step
 * index as a tag, and the row's click listener uses it to reread the step text and pull out a line
 * number for BusActivity. The share button builds its message from startPlace, targetPlace and the
 * model's detail text.
 */
package com.ellazo.wxntd.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.adapter.RouteStepAdapter;
import com.ellazo.wxntd.bus.model.BusRouteDetailModel;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.TextViewUtil;

import java.util.ArrayList;

public class BusRouteDetailActivity extends Activity implements View.OnClickListener {
	private Context context;
	private Button mBackButton;
	private Button mShareRouteButton;
	private TextView mTitleText;
	private BusRouteDetailModel mRouteModel;
	private String targetPlace;
	private String title;
	private String startPlace;
	private String[] overView;
	private String[] steps;
	private ArrayList<String> stepList = new ArrayList<String>();
	private RouteStepAdapter adapter;
	private LinearLayout mBodyLayout;

	/**
	 * Intent extra keys: BUDLE_START and BUNDLE_TAGET carry the start and target place names as
	 * strings, and BUNDLE_KEY carries the serializable BusRouteDetailModel.
	 */
	public static final String BUDLE_START = "BusRouteDetailActivity.BUNDLE_START";
	public static final String BUNDLE_TAGET = "BusRouteDetailActivity.BUNDLE_TAGET";
	public static final String BUNDLE_KEY = "BusRouteDetailActivity.key";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_bus_route_detail);
		handleIntent();
		findView();
		initView();
	}

	@Override
	protected void onResume() {
		// The analytics agent is notified on every resume and every pause, and in both cases
		// before the superclass call.
		MobclickAgent.onResume(context);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(context);
		super.onPause();
	}

	private void handleIntent() {
		Intent it = getIntent();
		// The intent must carry a BusRouteDetailModel under BUNDLE_KEY, because the next line
		// reads its title without a null check.
		mRouteModel = (BusRouteDetailModel) it.getSerializableExtra(BUNDLE_KEY);
		title = mRouteModel.getTitle();
		targetPlace = it.getStringExtra(BUNDLE_TAGET);
		startPlace = it.getStringExtra(BUDLE_START);
	}

	private void findView() {
		mBackButton = (Button) findViewById(R.id.back_button);
		mTitleText = (TextView) findViewById(R.id.title_text);
		mShareRouteButton = (Button) findViewById(R.id.share_route_button);
		mBodyLayout = (LinearLayout) findViewById(R.id.body_layout);
	}

	private void initView() {
		initTitleText();
		mBackButton.setOnClickListener(this);
		mShareRouteButton.setOnClickListener(this);
		
		// Builds one row per step, so zero steps add no rows. A single step takes the first-row
		// branch, so it shows the start icon and never the end icon.
		for(int i=0; i < mRouteModel.getSteps().size(); i++) {
			LinearLayout routeDetailLayout = (LinearLayout) LayoutInflater.from(BusRouteDetailActivity.this).inflate(R.layout.bus_route_detail_layout, null);
			// Rows fill the body's width and wrap their height.
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
			// The index is stored as a boxed Integer so the click listener below can tell which
			// step was tapped.
			routeDetailLayout.setTag(i);
			ImageView topLine = (ImageView) routeDetailLayout.findViewById(R.id.bus_route_topline);
			ImageView bottomLine = (ImageView) routeDetailLayout.findViewById(R.id.bus_route_bottomline);
			ImageView line = (ImageView) routeDetailLayout.findViewById(R.id.bus_route_line);
			ImageView middle = (ImageView) routeDetailLayout.findViewById(R.id.bus_routel_middle);
			TextView text  = (TextView) routeDetailLayout.findViewById(R.id.bus_route_detail_text);
			String textDetail = mRouteModel.getSteps().get(i);
			// First, last and middle rows each make a different one of the three connector line
			// images visible and use different icons.
			if(i == 0) {
				bottomLine.setVisibility(View.VISIBLE);
				middle.setImageResource(R.drawable.icon_from);
			}
			else if(i == mRouteModel.getSteps().size()-1) {
				topLine.setVisibility(View.VISIBLE);
				middle.setImageResource(R.drawable.icon_to);
				// In the last step, each occurrence of "客户端" is replaced by the target place name
				// from the intent.
				textDetail = textDetail.replace("客户端", targetPlace);
			}
			else {
				line.setVisibility(View.VISIBLE);
				// Middle-step icons are chosen by keyword in this order: walking text wins over
				// bus text, bus text needs both "乘坐" and "路经过", then rail transit, and anything
				// else gets the default bus icon.
				if(textDetail.contains("步行")) {
					middle.setImageResource(R.drawable.icon_walk_pressed);
				} else if(textDetail.contains("乘坐") && textDetail.contains("路经过")) {
					middle.setImageResource(R.drawable.icon_bus_pressed);
				} else if(textDetail.contains("轨道交通")) {
					middle.setImageResource(R.drawable.icon_subway_pressed); 
				} else {
					middle.setImageResource(R.drawable.icon_bus_defalut);
				}
			}
			
			// Backgrounds alternate by index: rows 0, 2, 4 and so on get the white background, and
			// odd rows get the other one.
			if(i % 2 == 0) {
				routeDetailLayout.setBackgroundResource(R.drawable.bus_route_layout_white_bg);
			} else {
				routeDetailLayout.setBackgroundResource(R.drawable.bus_route_layout_bg);
			}
			text.setText(textDetail);
			
			routeDetailLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					// The bus line number sits between "乘坐" and "路经过" in the step text
					String[] str = mRouteModel.getSteps().get(index).split("乘坐");
					// Worked example: "乘坐12路经过5站" splits on "乘坐" into "" and "12路经过5站", then on
					// "路经过" into "12" and "5站", giving busNo "12". A step without "乘坐" leaves
					// busNo null.
					String busNo = null;
					if(str.length > 1) {
						String[] str1 = str[1].split("路经过");
						// The length check matters because a remainder that is exactly "路经过"
						// splits into an empty array.
						if(str1.length > 0) {
							busNo = str1[0];
						}
					}
					// Nothing opens when no line number was found. Otherwise BusActivity starts
					// with TAG "线路" and LineName set to the extracted number.
					if(!TextUtils.isEmpty(busNo)) {
						Intent intent = new Intent();
						intent.putExtra("TAG", "线路");
						intent.putExtra("LineName", busNo);
						intent.setClass(BusRouteDetailActivity.this, BusActivity.class);
						startActivity(intent);
					}
				}
			});
			
			mBodyLayout.addView(routeDetailLayout, lp);
		}
	}

	private void initTitleText() {
		// The width limit is 320 scaled by Constant.density, for example 480 at density 1.5. The
		// values 19 and 16 are the two text sizes handed to the helper.
		TextViewUtil.autoChangeTextSize(mTitleText, 320.0F
				* Constant.density, title, 19, 16, null);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.back_button:
			finish();
			break;
		case R.id.share_route_button:
			// Opens the messaging app through an smsto: view intent, with the prefilled text in
			// the sms_body extra.
			Uri smsToUri = Uri.parse("smsto:"); 
			Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri); 
			mIntent.putExtra("sms_body", setupSmsBody());  
			mIntent.setType("vnd.android-dir/mms-sms");
			startActivity(mIntent);  
			break;
		default:
			break;
		}
	}

	private String setupSmsBody() {
		StringBuilder sb = new StringBuilder();
		// With start A and target B, the message begins "从A到B可以这么去：", followed by the model's
		// detail text and a fixed attribution line.
		sb.append("从").append(startPlace).append("到").append(targetPlace).append("可以这么去：");
		sb.append(mRouteModel.getDetail()).append("信息来自：示例新闻应用（免费下载） http://news.example/");
		return sb.toString();
	}
}
