/*
 * Shows one bicycle rental station's details from values passed in the starting Intent, and lets
 * the user find the nearest bus or subway stop or open navigation. onCreate runs init, then
 * loadData, then loadImage; later steps use the views and context set in init. The list has a
 * reused header row and a row of two traffic buttons. Each button shows a progress dialog and
 * starts a worker thread that queries RestService. The thread posts a message code to handler_sub,
 * which opens the bus or subway screen or shows a toast, and dismisses the dialog.
 */
package com.ellazo.wxntd.bicycle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.util.AppUtils;
import com.ellazo.wxntd.subway.util.RestService;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单车租赁点详情页面
 * 
 */
public class Bicycledetail extends Activity implements View.OnClickListener {

	private Button back, nav;
	// ListView
	private ListView listView;
	// ListView 适配类
	private MyAdpter adapter;
	// 布局生成
	private LayoutInflater inflater;

	private TextView text1, text2, text3;
	private String identifier;

	private Intent intent;
	private Button detailded_bus, detailded_nearby;

	private LinearLayout detail;
	private TextView sation, bicycle_borrow, tel, bicyclenumb, cannumb,
			bicycle_numb;
	private ImageView detailimage;
	/**
	 * url is prefixed to the imageUrl extra to form the full image address.
	 */
	private String textstation = null, textnumb = null, textnumb1 = null,
			texttel = null, url = "http://content.example/api/bike/",
			textbicyclenumb = null;
	private String imgUrl = null;
	private ImageThreadLoader imageLoader;

	private List<Map<String, String>> listitem = new ArrayList<Map<String, String>>();
	private Map<String, String> map;

	private View head1;
	private Layout bicycle_comment_listitem;
	private ProgressBar proGB1, proGB_Comment, proGB_Image;
	private ImageView imageView = null;
	private Context context;
	/**
	 * Number of list rows; loadData turns 2 into the row types {1, 2}.
	 */
	private int count = 2;
	private ProgressDialog buffer;
	private Thread th_bus, th_sub, th, th_bit;

	boolean flag = false;
	boolean none = false;

	private FindNearTrafficImp nearSubway, nearBus;

	private Double lat = 0.0;
	private Double lng = 0.0;
	private String station = null;
	private String line = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bicycle_stationdetail);

		// Order matters: loadData needs listView and head1, and loadImage needs context,
		// detailimage and proGB_Image, all set by init.
		init();
		loadData();
		loadImage();
	}

	/**
	 * 接受上一页面传来的值
	 */
	private void initData() {

		back = (Button) findViewById(R.id.back);
		nav = (Button) findViewById(R.id.bicycle_navigation);
		back.setOnClickListener(this);
		nav.setOnClickListener(this);
		// Missing extras stay null; the header row then shows the text "null".
		Intent intent = getIntent();
		textstation = intent.getStringExtra("Adress");
		textnumb = intent.getStringExtra("Total");
		textnumb1 = intent.getStringExtra("URL");
		imgUrl = intent.getStringExtra("imageUrl");
		textbicyclenumb = intent.getStringExtra("identifier");

	}

	/**
	 * 加载详情列表
	 */
	private void loadData() {
		// 页面布局生成
		int[] layout1 = new int[count];
		// Fills row types 1..count, so count 2 gives {1, 2}: header first, then the traffic
		// buttons.
		for (int i = 1; i <= layout1.length; i++) {
			layout1[i - 1] = i;
		}
		adapter = new MyAdpter(layout1);
		adapter.notifyDataSetChanged();
		// 加载ListView
		listView.setAdapter(adapter);
	}// end

	/**
	 * 友盟统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}// end

	/**
	 * 友盟统计
	 */
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}// end

	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back:

			finish();

			break;

		case R.id.bicycle_navigation:

			// Navigation opens only when the starting screen passed a latitude; the Lng extra is
			// forwarded without its own check.
			if (getIntent().getStringExtra("Lat") != null) {

				Intent intent = new Intent();

				String tempLat = getIntent().getStringExtra("Lat");
				String tempLang = getIntent().getStringExtra("Lng");

				intent.putExtra("Lat", tempLat);
				intent.putExtra("Lng", tempLang);
				intent.putExtra("Total", textnumb);
				intent.putExtra("Station", textstation);

				intent.setClass(this, BicycleNavigation.class);
				startActivity(intent);

			} else {
				Toast.makeText(this, "未请求到地理信息，请确认首页是否请求到距离",
						Toast.LENGTH_SHORT).show();
			}

			break;

		}
	}// end onClick

	/**
	 * 图片的加载
	 */
	private void loadImage() {

		imageLoader = ImageThreadLoader.getOnDiskInstance(context);

		// With no image name the progress bar is never hidden.
		if (!AppUtils.isBlank(imgUrl)) {

			// 没有找到文件则打开线程请求加载
			Drawable cachedImage = imageLoader.loadImage(url + imgUrl,
					new ImageLoadStartListener());

			// 图片加载
			if (cachedImage != null) {

				proGB_Image.setVisibility(View.GONE);
				detailimage.setBackgroundDrawable(cachedImage);

			} else {

				imageLoader.loadImage(url + imgUrl,
						new ImageLoadStartListener());

			}

		}

	}

	/**
	 * 网络请求附近公交接口子线程
	 */
	public void Loadbus() {

		th_bus = new Thread() {

			public void run() {

				// Type "0" asks for the nearest bus stop; the call blocks, so it runs off the UI
				// thread.
				nearBus = RestService.findNearTraffic(getIntent().getStringExtra(
						"Lat"), getIntent().getStringExtra("Lng"), "0",
						Bicycledetail.this);

				// A result sends code 0 and no result sends code 6; both go to the same handler
				// object, which dismisses the dialog.
				if (nearBus != null) {

					Message msg = new Message();
					msg.what = 0;
					handler_bus.sendMessage(msg);
					interrupt();

				} else {
					Message msg = new Message();
					msg.what = 6;
					handler_sub.sendMessage(msg);
				}

				th_bus = null;
			}
		};

		th_bus.start();

	}

	/**
	 * 网络请求附近地铁接口子线程
	 */
	public void Loadsub() {

		th_sub = new Thread() {

			public void run() {

				// Type "1" asks for the nearest subway station; success sends code 4 and failure
				// sends code 6.
				nearSubway = RestService.findNearTraffic(getIntent().getStringExtra(
						"Lat"), getIntent().getStringExtra("Lng"), "1",
						Bicycledetail.this);

				if (nearSubway != null) {

					Message msg = new Message();
					msg.what = 4;
					handler_sub.sendMessage(msg);
					interrupt();

				} else {
					Message msg = new Message();
					msg.what = 6;
					handler_sub.sendMessage(msg);
				}

				th_sub = null;
			}
		};

		th_sub.start();

	}

	/**
	 * handle机制 附件子线程相关
	 */
	private Handler handler_sub = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 0:

				// Code 0 is only sent when nearBus is non-null. A result with a zero coordinate or
				// no station name counts as no location.
				if (nearBus.getLat() != 0.0 && nearBus.getLng() != 0.0
						&& nearBus.getStationName() != null) {

					lat = nearBus.getLat();
					lng = nearBus.getLng();
					station = nearBus.getStationName();

					Intent busIntent = new Intent();

					// lat and lng are Doubles, so 31.2 becomes the string "31.2" for BicycleBus.
					busIntent.putExtra("lat", "" + String.valueOf(lat));
					busIntent.putExtra("lng", "" + String.valueOf(lng));
					busIntent.putExtra("station", station);

					busIntent.setClass(Bicycledetail.this, BicycleBus.class);
					startActivity(busIntent);
					buffer.dismiss();

				} else {
					Toast.makeText(Bicycledetail.this, "未获得地理位置信息,请确认首页是否请求到距离",
							Toast.LENGTH_SHORT).show();
					buffer.dismiss();

				}

				break;

			case 3:

				flag = true;
				none = true;

				// Code 3 sets both flags and rebuilds the list adapter with the current count.
				loadData();

				break;

			case 4:

				// Same validity test as code 0, and also forwards the line and station id to
				// BicycleSub.
				if (nearSubway.getLat() != 0.0 && nearSubway.getLng() != 0.0
						&& nearSubway.getStationName() != null) {

					lat = nearSubway.getLat();
					lng = nearSubway.getLng();
					station = nearSubway.getStationName();
					line = nearSubway.getLine();
					String stationId = nearSubway.getStationId();

					Intent subwayIntent = new Intent();

					subwayIntent.putExtra("lat", "" + String.valueOf(lat));
					subwayIntent.putExtra("lng", "" + String.valueOf(lng));
					subwayIntent.putExtra("station", station);
					subwayIntent.putExtra("line", line);
					subwayIntent.putExtra("stationId", stationId);

					subwayIntent.setClass(Bicycledetail.this, BicycleSub.class);
					startActivity(subwayIntent);
					buffer.dismiss();

				} else {
					Toast.makeText(Bicycledetail.this, "未获得地理位置信息,请确认首页是否请求到距离",
							Toast.LENGTH_SHORT).show();
					buffer.dismiss();

				}

				break;

			case 6:

				Toast.makeText(Bicycledetail.this, "未请求到数据，请查看网络",
						Toast.LENGTH_SHORT).show();

				buffer.dismiss();
				break;

			}

		}
	};// end附件handle

	// 以下 Handler 均指向 handler_sub
	private Handler handler_bit = handler_sub;
	private Handler handler = handler_bit;
	private Handler handler_bus = handler;
	private Handler handler01 = handler_bus;

	/**
	 * 加载Listview
	 */
	private class MyAdpter extends BaseAdapter {

		// 各行的布局类型
		private int[] layout;

		public MyAdpter(int[] layout) {

			this.layout = layout;
		}

		public int[] getLayout() {

			return layout;
		}

		public void setLayout(int[] layout) {

			this.layout = layout;
		}

		// ListView的列表
		@Override
		public int getCount() {

			// One row per entry in layout, so the row count follows count.
			return this.layout.length;
		}

		@Override
		public Object getItem(int arg0) {
			return layout[arg0];
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int postion, View view, ViewGroup vgroup) {
			// 获取当前需要显示的布局
			switch (layout[postion]) {

			case 1:

				// Type 1 returns the single head1 view built in init, so the header's text is
				// reset each time it is drawn.
				view = head1;

				sation = (TextView) view.findViewById(R.id.bicycle_station);
				sation.setText(textstation);

				bicycle_borrow = (TextView) view
						.findViewById(R.id.bicycle_borrow);
				bicycle_borrow.setText("车辆总数:" + textnumb);

				bicycle_numb = (TextView) view.findViewById(R.id.bicycle_numb);
				bicycle_numb.setText("编号:" + textbicyclenumb);

				break;

			case 2:

				// Type 2 inflates a fresh view on every call, so its listeners are attached again
				// each time.
				view = inflater.inflate(R.layout.bicycle_detail_traffic, null);

				detailded_bus = (Button) view.findViewById(R.id.detailded_bus);

				detailded_nearby = (Button) view
						.findViewById(R.id.detailded_nearby);

				// 设置子项事件按钮的监听
				detailded_bus.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog is stored in buffer before the thread starts, because the
						// handler dismisses buffer on codes 0, 4 and 6.
						buffer = ProgressDialog.show(Bicycledetail.this, "请等待...",
								"正在加载数据，请稍候...", false);
						Loadbus();
						// Once cancelable, the user can close the dialog while the request keeps
						// running.
						buffer.setCancelable(true);
					}
				});// end

				// 设置子项事件按钮的监听
				detailded_nearby.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						buffer = ProgressDialog.show(Bicycledetail.this, "请等待...",
								"正在加载数据，请稍候...", false);
						Loadsub();
						buffer.setCancelable(true);
					}
				});// end

				detailded_bus.setTag("2");
				detailded_nearby.setTag("3");

				break;

			}
			return view;
		}// end getView

	}// end 加载详情页面的间接类

	/**
	 * 图片加载完成回调
	 */
	@SuppressWarnings("deprecation")
	private class ImageLoadStartListener implements ImageThreadLoader.ImageLoadedListener {

		@Override
		public void imageLoaded(Drawable imageBitmap) {

			// Hides the spinner and shows the image once it has loaded.
			proGB_Image.setVisibility(View.GONE);
			detailimage.setBackgroundDrawable(imageBitmap);

		}
	}// end加载

	/**
	 * 初始化
	 */
	public void init() {

		listView = (ListView) findViewById(R.id.bicycle_detail_list);
		// Used by loadImage to get the disk-backed ImageThreadLoader.
		context = getBaseContext();

		// 数据传递
		initData();

		// 实例化,将布局转化为View
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// View基础布局1
		head1 = inflater.inflate(R.layout.bicycle_detail_head, null);

		// The image and its spinner live inside head1, so they only appear once the header row is
		// drawn.
		detailimage = (ImageView) head1.findViewById(R.id.bicycle_detail_image);
		proGB_Image = (ProgressBar) head1.findViewById(R.id.progressBar_Image);

	}// end

}
