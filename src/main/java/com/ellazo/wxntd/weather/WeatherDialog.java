/*
 * Shows a city's air-quality readings in a styled dialog and draws a bar whose length follows the
 * AQI. The constructor stores the strings and the screen size, sets the layout and calls findView.
 * findView binds each value to its TextView, then sets the bar's pixel width from aqi. The bar has
 * five equal bands covering AQI 0–100, 100–150, 150–200, 200–300 and 300–500, and the band width
 * depends on the screen width. A touch on the content layout or a click on the quit button
 * dismisses the dialog.
 */
package com.ellazo.wxntd.weather;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellazo.wxntd.R;

public class WeatherDialog extends Dialog implements View.OnClickListener {
	Context context ;

	private String pm2_5 = null;//pm25

	private String aqi = null;//pm值

	private String quality = null;

	private String city = null;

	private String no2 =null;

	private String so2 = null;

	private String pm_10=null;

	private String tip = null;

	private TextView pm_aqiTextView;

	private TextView pm_qualityTextView;

	private TextView pm_cityTextView;

	private TextView pm_no2TextView;

	private TextView pm_10TextView;

	private TextView pm_pm2_5TextView;

	private TextView pm_so2TextView;

	private TextView pm_tipTextView;

	private TextView rowTextView;

	private Button backButton;
	
	/**
	 * Screen width in pixels as passed by the caller; only its exact value selects the band width
	 * in findView.
	 */
	private int screenwidth = 0;
	
	private int screenheight = 0;

	/**
	 * The dialog is filled during construction, so every value must be ready beforehand. aqi must
	 * be integer text, because Integer.parseInt throws NumberFormatException on anything else.
	 */
	public WeatherDialog(Context context, String aqi, String quality, String city, String no2,
			String pm_10, String pm2_5, String so2, String tip,int screenwidth,int screenheight) {
		super(context, R.style.dialog);
		this.context = context;
		this.aqi = aqi;
		this.quality = quality;
		this.city = city;
		this.no2 = no2;
		this.pm_10 = pm_10;
		this.pm2_5 = pm2_5;
		this.so2 = so2;
		this.tip = tip;
		this.screenwidth = screenwidth;
		this.screenheight = screenheight;
		setContentView(R.layout.weather_pm_dialog);
		findView();
	}

	public void findView() {
		LinearLayout ll = (LinearLayout)findViewById(R.id.weather_pm_show);
		// The listener consumes the event and dismisses on the first touch event of any kind, so a
		// tap anywhere on this layout closes the dialog.
		ll.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return true;
			}
		});
		pm_aqiTextView = (TextView) findViewById(R.id.weather_pm_aqi);
		pm_qualityTextView = (TextView) findViewById(R.id.weather_pm_quality);
		pm_cityTextView = (TextView) findViewById(R.id.weather_pm_cityname);
		pm_no2TextView = (TextView) findViewById(R.id.weather_pm_no2);
		pm_10TextView = (TextView) findViewById(R.id.weather_pm_pm10);
		pm_pm2_5TextView = (TextView) findViewById(R.id.weather_pm_pm2_5);
		pm_so2TextView = (TextView) findViewById(R.id.weather_pm_so2);
		pm_tipTextView = (TextView) findViewById(R.id.weather_pm_tip);
		backButton = (Button)findViewById(R.id.weather_pm_quit);
		rowTextView = (TextView)findViewById(R.id.weather_pm_bigrow);
		backButton.setOnClickListener(this);
		pm_aqiTextView.setText(aqi);
		pm_qualityTextView.setText(quality);
		pm_cityTextView.setText(city);
		pm_no2TextView.setText(no2);
		pm_10TextView.setText(pm_10);
		pm_pm2_5TextView.setText(pm2_5);
		pm_so2TextView.setText(so2);
		pm_tipTextView.setText(tip);
		// Widths 720, 800, 540 and 640 use bands of 92.8 px, 240 uses 44.6 px, and any other width
		// 68.6 px. The first band grows linearly; each later band adds its own fraction on top of
		// the full bands below it.
		if (screenwidth==720||screenwidth==800||screenwidth==540||screenwidth==640) {
			int aqiValue=Integer.parseInt(aqi);
			if (aqiValue<=100) {
				// 0.928 px per AQI point fills one band at 100: AQI 80 gives 74.24, truncated to
				// 74.
				int rowWidth1=(int) (0.928f*aqiValue);
				rowTextView.setWidth(rowWidth1);
			}
			if (aqiValue>100&&aqiValue<=150) {
				int aqi2=aqiValue-100;
				float bandWidth=92.8f;
				// AQI 125: (25 / 50) × 92.8 + 92.8 = 139.2, truncated to 139 px.
				float rowWidth2=(aqi2/50.0f)*bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
			if (aqiValue>150&&aqiValue<=200) {
				int aqi2=aqiValue-150;
				float bandWidth=92.8f;
				float rowWidth2=(aqi2/50.0f)*bandWidth+bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
			if (aqiValue>200&&aqiValue<=300) {
				int aqi2=aqiValue-200;
				float bandWidth=92.8f;
				// The fourth band spans 100 AQI points: AQI 250 gives (50 / 100) × 92.8 + 3 × 92.8
				// = 324.8, so 324 px.
				float rowWidth2=(aqi2/100.0f)*bandWidth+bandWidth+bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
			// The upper bound is exclusive, so AQI 500 or more sets no width and the bar keeps its
			// layout width.
			if (aqiValue>300&&aqiValue<500) {
				int dd=aqiValue-300;
				float bandWidth=92.8f;
				float rowWidth2=(dd/200.0f)*bandWidth+bandWidth+bandWidth+bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
		}else if (screenwidth==240) {
			int aqiValue=Integer.parseInt(aqi);
			if (aqiValue<=100) {
				int rowWidth1=(int) (0.446f*aqiValue);
				rowTextView.setWidth(rowWidth1);
			}
			if (aqiValue>100&&aqiValue<=150) {
				int aqi2=aqiValue-100;
				float bandWidth=44.6f;
				float rowWidth2=(aqi2/50.0f)*bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
			if (aqiValue>150&&aqiValue<=200) {
				int aqi2=aqiValue-150;
				float bandWidth=44.6f;
				float rowWidth2=(aqi2/50.0f)*bandWidth+bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
			if (aqiValue>200&&aqiValue<=300) {
				int dd=aqiValue-200;
				float bandWidth=44.6f;
				float rowWidth2=(dd/100.0f)*bandWidth+bandWidth+bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
			if (aqiValue>300&&aqiValue<500) {
				int dd=aqiValue-300;
				float bandWidth=44.6f;
				float rowWidth2=(dd/200.0f)*bandWidth+bandWidth+bandWidth+bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
		}else{
			int aqiValue=Integer.parseInt(aqi);
			if (aqiValue<=100) {
				int rowWidth1=(int) (0.686f*aqiValue);
				rowTextView.setWidth(rowWidth1);
			}
			if (aqiValue>100&&aqiValue<=150) {
				int aqi2=aqiValue-100;
				float bandWidth=68.6f;
				float rowWidth2=(aqi2/50.0f)*bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
			if (aqiValue>150&&aqiValue<=200) {
				int aqi2=aqiValue-150;
				// Fallback scale: AQI 175 gives (25 / 50) × 68.6 + 2 × 68.6 = 171.5, so 171 px.
				float bandWidth=68.6f;
				float rowWidth2=(aqi2/50.0f)*bandWidth+bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
			if (aqiValue>200&&aqiValue<=300) {
				int aqi2=aqiValue-200;
				float bandWidth=68.6f;
				float rowWidth2=(aqi2/100.0f)*bandWidth+bandWidth+bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}
			if (aqiValue>300&&aqiValue<500) {
				int dd=aqiValue-300;
				float bandWidth=68.6f;
				float rowWidth2=(dd/200.0f)*bandWidth+bandWidth+bandWidth+bandWidth+bandWidth;
				rowTextView.setWidth((int)rowWidth2);
			}	
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.weather_pm_quit:
			this.dismiss();
			break;
		}
	}
}
