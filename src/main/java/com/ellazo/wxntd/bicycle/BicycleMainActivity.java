/*
 * Shows public bicycle stations near the location held by the application object, split over five
 * pager tabs by search radius: no radius, then 0.3, 0.5, 0.8 and 1.0, passed as given to the
 * RestService call. onCreate builds the five pages, wires the widgets of each page and loads only
 * the first tab; the pager listener loads any other tab whose list is empty when it is selected.
 * Each loadDataNN method sets the shared distanc field and starts a LoadBindData task. The task
 * fetches one page of stations and the tab's total in the background, then shows a retry panel or
 * passes the stations to that tab's show method. The show methods append rows as string maps,
 * rebind the adapter, manage the "see more" footer and pull-to-refresh, and open Bicycledetail on
 * a tap.
 */
package com.ellazo.wxntd.bicycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.util.AbstractActivity;
import com.ellazo.wxntd.subway.util.AppUtils;
import com.ellazo.wxntd.subway.util.RestService;
import com.ellazo.wxntd.util.widget.MyApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "deprecation", "unused" })
public class BicycleMainActivity extends AbstractActivity {
	private static final String BICYCLE_LOGIN_COUNT = "Bicycle_login_count";
	private ViewPager listViewPager;
	private ImageView imageView1 = null;
	private ImageView imageView2 = null;
	private ImageView imageView3 = null;
	private ImageView imageView4 = null;
	private ImageView imageView5 = null;
	private Button freshBtn;
	private Button freshBtn01;
	private Button freshBtn02;
	private Button freshBtn03;
	private Button freshBtn04;
	private Context context = null;

	private int currIndex = 0;// 代表第一个view
	private int bmpW;// 表示bitmap的宽度
	private int Loffset = 0; // 图片偏移量
	// Resource IDs of the five header images, in tab order; initImageView fills slots 0 to 4 at
	// the same index as the MyOnClickListener it creates.
	private int[] imageTag = new int[5];
	// Radius of the next request, written by each loadDataNN method just before it builds its
	// task; the task copies it at construction, so a later write cannot change a task already
	// created.
	private double distanc = 0;
	// City sent with every station request and passed on to the map screen; the request uses this
	// field, while row taps always pass "1" to the detail screen.
	private String cityId = "1";
	private String city = "南通市";
	private String Lat = null;
	private String Lng = null;
	private ProgressBar progressbar;
	private ProgressBar progressBar01;
	private ProgressBar progressBar02;
	private ProgressBar progressBar03;
	private ProgressBar progressBar04;
	private TextView progressText;
	private TextView progressText01;
	private TextView progressText02;
	private TextView progressText03;
	private TextView progressText04;
	private RelativeLayout progressRelativeLayout;
	private RelativeLayout progressRelativeLayout01;
	private RelativeLayout progressRelativeLayout02;
	private RelativeLayout progressRelativeLayout03;
	private RelativeLayout progressRelativeLayout04;
	private LinearLayout all_loadProgressBar;
	private LinearLayout three_loadProgressBar;
	private LinearLayout five_loadProgressBar;
	private LinearLayout eight_loadProgressBar;
	private LinearLayout ten_loadProgressBar;
	private TextView all_moreTextView;
	private TextView three_moreTextView;
	private TextView five_moreTextView;
	private TextView eight_moreTextView;
	private TextView ten_moreTextView;
	private BicycleListView allListView = null;
	private BicycleListView threeListView = null;
	private BicycleListView fiveListView = null;
	private BicycleListView eightListView = null;
	private BicycleListView tenListView = null;
	private ShowNewBikeListAdapter allAdapter;
	private ShowNewBikeListAdapter threeAdapter;
	private ShowNewBikeListAdapter fiveAdapter;
	private ShowNewBikeListAdapter eightAdapter;
	private ShowNewBikeListAdapter tenAdapter;
	private List<View> listViews; // Tab页面列表
	// Station count the server reports for the first tab; totalPageSize01 to 04 hold the same for
	// the 0.3, 0.5, 0.8 and 1.0 tabs. Each stays 0 until a response for that radius carries a
	// non-blank total.
	private int totalPageSize;
	private int totalPageSize01;
	private int totalPageSize02;
	private int totalPageSize03;
	private int totalPageSize04;
	private View show_all_view;
	private View show_three_view;
	private View show_five_view;
	private View show_eight_view;
	private View show_ten_view;
	// Rows per requested page; it sets the request range and where the list scrolls after a later
	// page is appended.
	private int pageSize = 20;
	private int width = 0;
	// Page index of the first tab; pageIndex01 to 04 belong to the other tabs in radius order.
	// Tapping "see more" adds one and pull-to-refresh sets it back to 1.
	private int pageIndex = 1;// 当前页码
	private int pageIndex01 = 1;
	private int pageIndex02 = 1;
	private int pageIndex03 = 1;
	private int pageIndex04 = 1;
	private MyApplication app;
	// Rows shown in the first tab, one map per station; the other tab lists use the same keys. A
	// task for page 1 clears the list before appending, and later pages append to it.
	private List<Map<String, String>> allList;
	private List<Map<String, String>> threeList;
	private List<Map<String, String>> fiveList;
	private List<Map<String, String>> eightList;
	private List<Map<String, String>> tenList;
	private View view01 = null;
	private View view02 = null;
	private View view03 = null;
	private View view04 = null;
	private View view05 = null;
	private Button changeCityBtn;
	// Starts at -1. The first tab's pull-to-refresh listener sets it to 1, and from then on every
	// showListView call that has rows ends the refresh animation.
	private int ALL_TAG = -1;
	private int THREE_TAG = -1;
	private int FIVE_TAG = -1;
	private int EIGHT_TAG = -1;
	private int TEN_TAG = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base context, not the activity, is handed to the adapters, the pager adapter and the
		// map intent.
		context = this.getBaseContext();
		setContentView(R.layout.ui_bicycle_main_layout);
		if (cityId == null) {
			cityId = "1";
		}
		if (city == null) {
			city = "南通市";
		}
		// Reads the screen width in pixels into width.
		DisplayMetrics dm = new DisplayMetrics();
		app = (MyApplication) getApplication();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		initImageView();
		// InitViewPager must run before the init methods that follow, because they look up their
		// widgets inside view01 to view05. initAllDistanceView must run before loadData01 because
		// the result handler writes into allList and allAdapter. Only the first tab loads here.
		InitViewPager();
		initAllDistanceView();
		loadData01();
		initThreeDistanceView();
		initFiveDistanceView();
		initEightDistaceView();
		initTenDistanceView();
		// Runs last, so the back and change-city buttons get their listeners after all pages are
		// set up.
		findView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics agent is told about the pause after the framework pause, and about the
		// resume before the framework resume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * 距离0.3的搜索列表初始化
	 */
	private void initThreeDistanceView() {
		// Looks its widgets up in view02, so InitViewPager must already have inflated the pages.
		// The list and adapter start empty; the list gets no adapter until the first non-empty
		// result arrives.
		threeListView = ((BicycleListView) view02
				.findViewById(R.id.ui_bike_main_three_listview));
		threeAdapter = new ShowNewBikeListAdapter(context);
		threeList = new ArrayList<Map<String, String>>();
		progressRelativeLayout01 = (RelativeLayout) view02
				.findViewById(R.id.ui_show_loading_three_relativelayout);
		progressBar01 = (ProgressBar) view02
				.findViewById(R.id.ui_poplur__three_progressbar);
		progressText01 = (TextView) view02
				.findViewById(R.id.ui_show_three_loading_text);
		freshBtn01 = (Button) view02
				.findViewById(R.id.ui_show_loading_three_fresh_button);
		// Retry button of the error panel: it shows the spinner and loading text again, hides
		// itself and requests the same page index once more.
		freshBtn01.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				progressBar01.setVisibility(View.VISIBLE);
				progressText01.setText("正在获取数据....");
				freshBtn01.setVisibility(View.INVISIBLE);
				loadData02();
			}
		});
		// A separate footer is inflated for each tab. It holds the "see more" text and a loading
		// bar, and is added before any adapter is set on the list.
		show_three_view = LayoutInflater.from(this).inflate(
				R.layout.bicycle_list_page_load, null);
		three_moreTextView = (TextView) show_three_view
				.findViewById(R.id.more_id);
		three_loadProgressBar = (LinearLayout) show_three_view
				.findViewById(R.id.load_id);
		threeListView.addFooterView(show_three_view); // 设置列表底部视图

	}

	/**
	 * 距离0.8的搜索列表初始化
	 */
	private void initEightDistaceView() {
		// Same setup as the 0.3 tab but for view04, the 0.8 radius, with its retry button calling
		// loadData04.
		eightListView = ((BicycleListView) view04
				.findViewById(R.id.ui_bike_main_eight_listview));
		eightAdapter = new ShowNewBikeListAdapter(context);
		eightList = new ArrayList<Map<String, String>>();
		progressRelativeLayout03 = (RelativeLayout) view04
				.findViewById(R.id.ui_show_loading_eight_relativelayout);
		progressBar03 = (ProgressBar) view04
				.findViewById(R.id.ui_poplur_eight_progressbar);
		progressText03 = (TextView) view04
				.findViewById(R.id.ui_show_loading_eight_text);
		freshBtn03 = (Button) view04
				.findViewById(R.id.ui_show_loading_fresh_eight_button);
		freshBtn03.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				progressBar03.setVisibility(View.VISIBLE);
				progressText03.setText("正在获取数据....");
				freshBtn03.setVisibility(View.INVISIBLE);
				loadData04();
			}
		});
		show_eight_view = LayoutInflater.from(this).inflate(
				R.layout.bicycle_list_page_load, null);
		eight_moreTextView = (TextView) show_eight_view
				.findViewById(R.id.more_id);
		eight_loadProgressBar = (LinearLayout) show_eight_view
				.findViewById(R.id.load_id);
		eightListView.addFooterView(show_eight_view); // 设置列表底部视图
	}

	/**
	 * 距离1.0的搜索列表初始化
	 */
	private void initTenDistanceView() {
		// Same setup for view05, the 1.0 radius; its retry button calls loadData05.
		tenListView = ((BicycleListView) view05
				.findViewById(R.id.ui_bike_main_ten_listview));
		tenAdapter = new ShowNewBikeListAdapter(context);
		tenList = new ArrayList<Map<String, String>>();
		progressRelativeLayout04 = (RelativeLayout) view05
				.findViewById(R.id.ui_show_loading_ten_relativelayout);
		progressBar04 = (ProgressBar) view05
				.findViewById(R.id.ui_poplur_ten_progressbar);
		progressText04 = (TextView) view05
				.findViewById(R.id.ui_show_loading_ten_text);
		freshBtn04 = (Button) view05
				.findViewById(R.id.ui_show_loading_fresh_ten_button);
		freshBtn04.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				progressBar04.setVisibility(View.VISIBLE);
				progressText04.setText("正在获取数据....");
				freshBtn04.setVisibility(View.INVISIBLE);
				loadData05();
			}
		});
		show_ten_view = LayoutInflater.from(this).inflate(
				R.layout.bicycle_list_page_load, null);
		ten_moreTextView = (TextView) show_ten_view.findViewById(R.id.more_id);
		ten_loadProgressBar = (LinearLayout) show_ten_view
				.findViewById(R.id.load_id);
		tenListView.addFooterView(show_ten_view); // 设置列表底部视图
	}

	/**
	 * 距离0.5的搜索列表初始化
	 */
	private void initFiveDistanceView() {
		// Same setup for view03, the 0.5 radius; its retry button calls loadData03.
		fiveListView = ((BicycleListView) view03
				.findViewById(R.id.ui_bike_main_five_listview));
		fiveAdapter = new ShowNewBikeListAdapter(context);
		fiveList = new ArrayList<Map<String, String>>();
		progressRelativeLayout02 = (RelativeLayout) view03
				.findViewById(R.id.ui_show_loading_five_relativelayout);
		progressBar02 = (ProgressBar) view03
				.findViewById(R.id.ui_poplur_five_progressbar);
		progressText02 = (TextView) view03
				.findViewById(R.id.ui_show_loading_five_text);
		freshBtn02 = (Button) view03
				.findViewById(R.id.ui_show_loading_five_fresh_button);
		freshBtn02.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				progressBar02.setVisibility(View.VISIBLE);
				progressText02.setText("正在获取数据....");
				freshBtn02.setVisibility(View.INVISIBLE);
				loadData03();
			}
		});
		show_five_view = LayoutInflater.from(this).inflate(
				R.layout.bicycle_list_page_load, null);
		five_moreTextView = (TextView) show_five_view.findViewById(R.id.more_id);
		five_loadProgressBar = (LinearLayout) show_five_view
				.findViewById(R.id.load_id);
		fiveListView.addFooterView(show_five_view); // 设置列表底部视图
	}

	/**
	 * 全部搜索列表初始化
	 */
	private void initAllDistanceView() {
		// Setup for view01, the tab with no radius. onCreate runs it before loadData01, because
		// the task's result writes into allList and allAdapter.
		allListView = ((BicycleListView) view01
				.findViewById(R.id.ui_bike_main_first_listview));
		allAdapter = new ShowNewBikeListAdapter(context);
		allList = new ArrayList<Map<String, String>>();
		progressRelativeLayout = (RelativeLayout) view01
				.findViewById(R.id.ui_show_loading_relativelayout);
		progressbar = (ProgressBar) view01
				.findViewById(R.id.ui_poplur_progressbar);
		progressText = (TextView) view01
				.findViewById(R.id.ui_show_loading_text);
		freshBtn = (Button) view01.findViewById(R.id.ui_show_loading_fresh_button);
		freshBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				progressbar.setVisibility(View.VISIBLE);
				progressText.setText("正在获取数据....");
				freshBtn.setVisibility(View.INVISIBLE);
				loadData01();
			}
		});
		show_all_view = LayoutInflater.from(this).inflate(
				R.layout.bicycle_list_page_load, null);
		all_moreTextView = (TextView) show_all_view.findViewById(R.id.more_id);
		all_loadProgressBar = (LinearLayout) show_all_view
				.findViewById(R.id.load_id);
		allListView.addFooterView(show_all_view); // 设置列表底部视图
	}

	// Radius 0.0 selects the first tab in LoadBindData. The task takes the current pageIndex, so
	// callers change pageIndex before calling here for a refresh or the next page.
	private void loadData01() {
		distanc = 0.0;
		LoadBindData load = new LoadBindData(pageSize, pageIndex);
		load.execute();
	}

	// Radius 0.3, paged by pageIndex01.
	private void loadData02() {
		distanc = 0.3;
		LoadBindData load = new LoadBindData(pageSize, pageIndex01);
		load.execute();
	}

	// Radius 0.5, paged by pageIndex02.
	private void loadData03() {
		distanc = 0.5;
		LoadBindData load = new LoadBindData(pageSize, pageIndex02);
		load.execute();
	}

	// Radius 0.8, paged by pageIndex03.
	private void loadData04() {
		distanc = 0.8;
		LoadBindData load = new LoadBindData(pageSize, pageIndex03);
		load.execute();
	}

	// Radius 1.0, paged by pageIndex04.
	private void loadData05() {
		distanc = 1.0;
		LoadBindData load = new LoadBindData(pageSize, pageIndex04);
		load.execute();
	}

	/**
	 * 距离1.0列表加载数据
	 * 
	 * @param pubicBicycleList
	 */
	private void showTenListView(List<PubicBicycleImp> pubicBicycleList) {
		// Runs on the UI thread from onPostExecute with a non-null list. An empty list shows the
		// "sorry" panel and leaves the rows as they were.
		if (pubicBicycleList.size() != 0) {
			// Distances are shown with exactly two decimals, so 1.2 becomes "1.20" and 0.5 becomes
			// "0.50".
			DecimalFormat df = new DecimalFormat("0.00");
			for (PubicBicycleImp obj : pubicBicycleList) {
				Map<String, String> map = new HashMap<String,String>();
				map.put("Adress", obj.getBicycleStationName());
				double distance = obj.getDistance();
				// A negative distance from the server is shown as "0.00".
				if (distance < 0) {
					distance = 0;
				}
				map.put("Distance", String.valueOf(df.format(distance)));
				map.put("Total", String.valueOf(obj.getBicycleTote()));
				// The URL key holds the remaining bike count rather than an address; the row click
				// copies it into the detail intent under "URL".
				map.put("URL", obj.getResidueNum());
				map.put("surplus",String.valueOf(obj.getResidueNum()));
				map.put("identifier", obj.getIdentifier());
				map.put("imageUrl", obj.getImageUrl());
				map.put("Lat", String.valueOf(obj.getLat()));
				map.put("Lng", String.valueOf(obj.getLng()));
				tenList.add(map);
			}
			// The adapter gets the whole accumulated tenList again, not just the new page, and is
			// set on the list again on every load.
			tenAdapter.setItems(tenList);
			tenAdapter.notifyDataSetChanged();
			tenListView.setAdapter(tenAdapter);
			// Pull-to-refresh reloads page 1, and the next result clears tenList before appending.
			// The refresh animation is ended right after the task starts, not when its result
			// arrives.
			tenListView.setonRefreshListener(new BicycleListView.OnRefreshListener() {
				public void onRefresh() {
					pageIndex04 = 1;
					loadData05();
					tenListView.onRefreshComplete();
				}
			});
		} else {
			// The "sorry" panel stays visible after it is shown; later results in this tab do not
			// hide it again.
			RelativeLayout relout = (RelativeLayout) view05
					.findViewById(R.id.ui_sorry_ten_relativelayout);
			relout.setVisibility(View.VISIBLE);
		}

		// The footer is removed when the adapter count equals the total minus one; with a total of
		// 45 that happens at 44 rows. Unlike the other tabs, this check also runs when the count
		// is 0, which removes the footer when the server reported a total of 1. Otherwise the
		// footer text gets a listener that loads the next page.
		if (tenAdapter.getCount() == totalPageSize04 - 1) { 
			tenListView.removeFooterView(show_ten_view);
		}else{
			ten_moreTextView.setText("查看更多");
			ten_moreTextView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pageIndex04++;
					ten_moreTextView.setVisibility(View.GONE);
					ten_loadProgressBar.setVisibility(View.VISIBLE);
					loadData05();
				}
			});
		}
		// Page 1 scrolls to the top. A later page scrolls to the adapter count minus pageSize: 40
		// rows with a page size of 20 gives position 20, the first row of the newest page.
		if (pageIndex04 == 1) {
			tenListView.setSelection(0);
		} else {
			tenListView.setSelection(tenAdapter.getCount() - pageSize);
		}
		// Hides the loading or error panel that covered the list until data arrived.
		progressRelativeLayout04.setVisibility(View.GONE);

		// The listener is set again on every load. It reads the tapped row through the ListView,
		// so any header or footer offset is handled by getItemAtPosition.
		tenListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// The tapped position must not be negative and the list must not be empty. Any
					// exception while building the intent, such as a null map from a footer row,
					// is swallowed so the tap does nothing.
					if (tenList != null && tenList.size() >= position - 1
							&& tenList.size() > 0 && position >= 0) {
						ListView listView = (ListView) parent;
						Map<String, String> map = (Map<String, String>) listView
								.getItemAtPosition(position);
						final Intent intent = new Intent();
						intent.putExtra("Adress",
								String.valueOf(map.get("Adress")));
						intent.putExtra("Total",
								String.valueOf(map.get("Total")));
						intent.putExtra("identifier", String.valueOf(map.get("identifier")));
						intent.putExtra("URL", String.valueOf(map.get("URL")));
						// The detail screen always receives "1" as the city, whatever cityId
						// holds.
						intent.putExtra("cityId", "1");
						intent.putExtra("imageUrl", String.valueOf(map.get("imageUrl")));
						intent.putExtra("Lat", String.valueOf(map.get("Lat")));
						intent.putExtra("Lng", String.valueOf(map.get("Lng")));
						intent.setClass(BicycleMainActivity.this,
								Bicycledetail.class);
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * 距离0.8列表加载数据
	 * 
	 * @param pubicBicycleList
	 */
	private void showEightListView(List<PubicBicycleImp> pubicBicycleList) {
		// Same flow as showTenListView for the 0.8 tab, using eightList, eightAdapter and
		// pageIndex03.
		if (pubicBicycleList.size() != 0) {
			DecimalFormat df = new DecimalFormat("0.00");
			for (PubicBicycleImp obj : pubicBicycleList) {
				Map<String, String> map = new HashMap<String,String>();
				map.put("Adress", obj.getBicycleStationName());
				double distance = obj.getDistance();
				if (distance < 0) {
					distance = 0;
				}
				map.put("Distance", String.valueOf(df.format(distance)));
				map.put("Total", String.valueOf(obj.getBicycleTote()));
				map.put("URL", obj.getResidueNum());
				map.put("surplus",String.valueOf(obj.getResidueNum()));
				map.put("identifier", obj.getIdentifier());
				map.put("imageUrl", obj.getImageUrl());
				map.put("Lat", String.valueOf(obj.getLat()));
				map.put("Lng", String.valueOf(obj.getLng()));
				eightList.add(map);
			}
			eightAdapter.setItems(eightList);
			eightAdapter.notifyDataSetChanged();
			eightListView.setAdapter(eightAdapter);
			eightListView.setonRefreshListener(new BicycleListView.OnRefreshListener() {
				public void onRefresh() {
					pageIndex03 = 1;
					loadData04();
					eightListView.onRefreshComplete();
				}
			});
		} else {
			RelativeLayout relout = (RelativeLayout) view04
					.findViewById(R.id.ui_sorry_eight_relativelayout);
			relout.setVisibility(View.VISIBLE);
		}
		// The footer logic runs only when the adapter has rows; with zero rows the footer keeps
		// whatever state it had.
		if (eightAdapter.getCount() > 0) {
			// A total of 45 removes the footer once 44 rows are shown; any other count sets "see
			// more" to load pageIndex03 plus one.
			if (eightAdapter.getCount() == totalPageSize03 - 1) {
				eightListView.removeFooterView(show_eight_view);
			} else {
				eight_moreTextView.setText("查看更多");
				eight_moreTextView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						pageIndex03++;
						eight_moreTextView.setVisibility(View.GONE);
						eight_loadProgressBar.setVisibility(View.VISIBLE);
						loadData04();
					}
				});

			}
		}
		// Page 1 scrolls to the top; later pages scroll to the first row of the newest page, such
		// as position 20 for 40 rows.
		if (pageIndex03 == 1) {
			eightListView.setSelection(0);
		} else {
			eightListView.setSelection(eightAdapter.getCount() - pageSize);
		}
		progressRelativeLayout03.setVisibility(View.GONE);
		// Tapping a row opens Bicycledetail with that row's fields; the guard and the swallowed
		// exception work as in the 1.0 tab.
		eightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					if (eightList != null && eightList.size() >= position - 1
							&& eightList.size() > 0 && position >= 0) {
						ListView listView = (ListView) parent;
						Map<String, String> map = (Map<String, String>) listView
								.getItemAtPosition(position);
						final Intent intent = new Intent();
						intent.putExtra("Adress",
								String.valueOf(map.get("Adress")));
						intent.putExtra("Total",
								String.valueOf(map.get("Total")));
						intent.putExtra("identifier", String.valueOf(map.get("identifier")));
						intent.putExtra("URL", String.valueOf(map.get("URL")));
						intent.putExtra("cityId", "1");
						intent.putExtra("imageUrl", String.valueOf(map.get("imageUrl")));
						intent.putExtra("Lat", String.valueOf(map.get("Lat")));
						intent.putExtra("Lng", String.valueOf(map.get("Lng")));
						intent.setClass(BicycleMainActivity.this,
								Bicycledetail.class);
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * 距离0.5列表加载数据
	 * 
	 * @param pubicBicycleList
	 */
	private void showFiveListView(List<PubicBicycleImp> pubicBicycleList) {
		// Same flow for the 0.5 tab, using fiveList, fiveAdapter, totalPageSize02 and pageIndex02.
		if (pubicBicycleList.size() != 0) {
			DecimalFormat df = new DecimalFormat("0.00");
			for (PubicBicycleImp obj : pubicBicycleList) {
				Map<String, String> map = new HashMap<String,String>();
				map.put("Adress", obj.getBicycleStationName());
				double distance = obj.getDistance();
				if (distance < 0) {
					distance = 0;
				}
				map.put("Distance", String.valueOf(df.format(distance)));
				map.put("Total", String.valueOf(obj.getBicycleTote()));
				map.put("URL", obj.getResidueNum());
				map.put("surplus",String.valueOf(obj.getResidueNum()));
				map.put("identifier", obj.getIdentifier());
				map.put("imageUrl", obj.getImageUrl());
				map.put("Lat", String.valueOf(obj.getLat()));
				map.put("Lng", String.valueOf(obj.getLng()));
				fiveList.add(map);
			}
			fiveAdapter.setItems(fiveList);
			fiveAdapter.notifyDataSetChanged();
			fiveListView.setAdapter(fiveAdapter);
			// Refreshing resets pageIndex02 to 1 so the next result replaces fiveList, then ends
			// the animation at once.
			fiveListView.setonRefreshListener(new BicycleListView.OnRefreshListener() {
				public void onRefresh() {
					pageIndex02 = 1;
					loadData03();
					fiveListView.onRefreshComplete();
				}
			});
		} else {
			RelativeLayout relout = (RelativeLayout) view03
					.findViewById(R.id.ui_sorry_five_relativelayout);
			relout.setVisibility(View.VISIBLE);
		}
		// Footer handling runs only when rows exist; it is removed when the count equals
		// totalPageSize02 minus one.
		if (fiveAdapter.getCount() > 0) {
			if (fiveAdapter.getCount() == totalPageSize02 - 1) {
				fiveListView.removeFooterView(show_five_view);
			} else {
				five_moreTextView.setText("查看更多");
				five_moreTextView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						pageIndex02++;
						five_moreTextView.setVisibility(View.GONE);
						five_loadProgressBar.setVisibility(View.VISIBLE);
						loadData03();
					}
				});
			}
		}
		if (pageIndex02 == 1) {
			fiveListView.setSelection(0);
		} else {
			fiveListView.setSelection(fiveAdapter.getCount() - pageSize);
		}
		progressRelativeLayout02.setVisibility(View.GONE);
		fiveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					if (fiveList != null && fiveList.size() >= position - 1
							&& fiveList.size() > 0 && position >= 0) {
						ListView listView = (ListView) parent;
						Map<String, String> map = (Map<String, String>) listView
								.getItemAtPosition(position);
						final Intent intent = new Intent();
						intent.putExtra("Adress",
								String.valueOf(map.get("Adress")));
						intent.putExtra("Total",
								String.valueOf(map.get("Total")));
						intent.putExtra("identifier", String.valueOf(map.get("identifier")));
						intent.putExtra("URL", String.valueOf(map.get("URL")));
						intent.putExtra("cityId", "1");
						intent.putExtra("imageUrl", String.valueOf(map.get("imageUrl")));
						intent.putExtra("Lat", String.valueOf(map.get("Lat")));
						intent.putExtra("Lng", String.valueOf(map.get("Lng")));
						intent.setClass(BicycleMainActivity.this,
								Bicycledetail.class);
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * 距离0.3列表加载数据
	 * 
	 * @param pubicBicycleList
	 */
	private void showThreeListView(List<PubicBicycleImp> pubicBicycleList) {
		// Same flow for the 0.3 tab, using threeList, threeAdapter, totalPageSize01 and
		// pageIndex01.
		if (pubicBicycleList.size() != 0) {
			DecimalFormat df = new DecimalFormat("0.00");
			for (PubicBicycleImp obj : pubicBicycleList) {
				Map<String, String> map = new HashMap<String,String>();
				map.put("Adress", obj.getBicycleStationName());
				double distance = obj.getDistance();
				if (distance < 0) {
					distance = 0;
				}
				map.put("Distance", String.valueOf(df.format(distance)));
				map.put("Total", String.valueOf(obj.getBicycleTote()));
				map.put("URL", obj.getResidueNum());
				map.put("surplus",String.valueOf(obj.getResidueNum()));
				map.put("identifier", obj.getIdentifier());
				map.put("imageUrl", obj.getImageUrl());
				map.put("Lat", String.valueOf(obj.getLat()));
				map.put("Lng", String.valueOf(obj.getLng()));
				threeList.add(map);
			}
			threeAdapter.setItems(threeList);
			threeAdapter.notifyDataSetChanged();
			threeListView.setAdapter(threeAdapter);
			// Refreshing resets pageIndex01 to 1 so the next result replaces threeList, then ends
			// the animation at once.
			threeListView.setonRefreshListener(new BicycleListView.OnRefreshListener() {
				public void onRefresh() {
					pageIndex01 = 1;
					loadData02();
					threeListView.onRefreshComplete();
				}
			});
		} else {
			RelativeLayout relout = (RelativeLayout) view02
					.findViewById(R.id.ui_sorry_three_relativelayout);
			relout.setVisibility(View.VISIBLE);
		}
		// Footer handling runs only when rows exist; it is removed when the count equals
		// totalPageSize01 minus one.
		if (threeAdapter.getCount() > 0) {
			if (threeAdapter.getCount() == totalPageSize01 - 1) {
				threeListView.removeFooterView(show_three_view);
			} else {
				three_moreTextView.setText("查看更多");
				three_moreTextView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						pageIndex01++;
						three_moreTextView.setVisibility(View.GONE);
						three_loadProgressBar.setVisibility(View.VISIBLE);
						loadData02();
					}
				});
			}
		}
		if (pageIndex01 == 1) {
			threeListView.setSelection(0);
		} else {
			threeListView.setSelection(threeAdapter.getCount() - pageSize);
		}
		progressRelativeLayout01.setVisibility(View.GONE);
		threeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					if (threeList != null && threeList.size() >= position - 1
							&& threeList.size() > 0 && position >= 0) {
						ListView listView = (ListView) parent;
						Map<String, String> map = (Map<String, String>) listView
								.getItemAtPosition(position);
						final Intent intent = new Intent();
						intent.putExtra("Adress",
								String.valueOf(map.get("Adress")));
						intent.putExtra("Total",
								String.valueOf(map.get("Total")));
						intent.putExtra("identifier", String.valueOf(map.get("identifier")));
						intent.putExtra("URL", String.valueOf(map.get("URL")));
						intent.putExtra("cityId", "1");
						intent.putExtra("imageUrl", String.valueOf(map.get("imageUrl")));
						intent.putExtra("Lat", String.valueOf(map.get("Lat")));
						intent.putExtra("Lng", String.valueOf(map.get("Lng")));
						intent.setClass(BicycleMainActivity.this,
								Bicycledetail.class);
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * 全部列表加载数据
	 * 
	 * @param pubicBicycleList
	 */
	private void showListView(List<PubicBicycleImp> pubicBicycleList) {
		// Version for the tab with no radius. It differs from the other tabs only in how
		// pull-to-refresh ends, which is driven by ALL_TAG.
		if (pubicBicycleList.size() != 0) {
			DecimalFormat df = new DecimalFormat("0.00");
			for (PubicBicycleImp obj : pubicBicycleList) {
				Map<String, String> map = new HashMap<String,String>();
				map.put("Adress", obj.getBicycleStationName());
				double distance = obj.getDistance();
				if (distance < 0) {
					distance = 0;
				}
				map.put("Distance", String.valueOf(df.format(distance)));
				map.put("Total", String.valueOf(obj.getBicycleTote()));
				map.put("URL", obj.getResidueNum());
				map.put("surplus",String.valueOf(obj.getResidueNum()));
				map.put("identifier", obj.getIdentifier());
				map.put("imageUrl", obj.getImageUrl());
				map.put("Lat", String.valueOf(obj.getLat()));
				map.put("Lng", String.valueOf(obj.getLng()));
				allList.add(map);
			}
			allAdapter.setItems(allList);
			allAdapter.notifyDataSetChanged();
			allListView.setAdapter(allAdapter);
			// Ends the refresh animation here, after the reloaded rows are bound. Once ALL_TAG is
			// 1, this runs on every later non-empty load of this tab too.
			if(ALL_TAG == 1){
				allListView.onRefreshComplete();
			}
			// Refreshing resets pageIndex to 1 and sets ALL_TAG before loading, leaving the
			// animation running until the result is shown.
			allListView.setonRefreshListener(new BicycleListView.OnRefreshListener() {
				public void onRefresh() {
					pageIndex = 1;
					ALL_TAG = 1;
					loadData01();
					
				}
			});
		} else {
			RelativeLayout relout = (RelativeLayout) view01
					.findViewById(R.id.ui_sorry_relativelayout);
			relout.setVisibility(View.VISIBLE);
		}
		// With a total of 45, the footer is removed at 44 rows; below that, "see more" loads
		// pageIndex plus one.
		if (allAdapter.getCount() > 0) {
			if (allAdapter.getCount() == totalPageSize - 1) {
				allListView.removeFooterView(show_all_view);
			} else {
				all_moreTextView.setText("查看更多");
				all_moreTextView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						pageIndex++;
						all_moreTextView.setVisibility(View.GONE);
						all_loadProgressBar.setVisibility(View.VISIBLE);
						loadData01();
					}
				});
			}
		}
		// Page 1 scrolls to the top; later pages scroll to the first row of the newest page.
		if (pageIndex == 1) {
			allListView.setSelection(0);
		} else {
			allListView.setSelection(allAdapter.getCount() - pageSize);
		}
		progressRelativeLayout.setVisibility(View.GONE);
		// Opens Bicycledetail for the tapped station; a negative position or an empty allList does
		// nothing.
		allListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					if (allList != null && allList.size() >= position - 1
							&& allList.size() > 0 && position >= 0) {
						ListView listView = (ListView) parent;
						Map<String, String> map = (Map<String, String>) listView
								.getItemAtPosition(position);
						final Intent intent = new Intent();
						intent.putExtra("Adress",
								String.valueOf(map.get("Adress")));
						intent.putExtra("Total",
								String.valueOf(map.get("Total")));
						intent.putExtra("identifier", String.valueOf(map.get("identifier")));
						intent.putExtra("URL", String.valueOf(map.get("URL")));
						intent.putExtra("cityId", "1");
						intent.putExtra("imageUrl", String.valueOf(map.get("imageUrl")));
						intent.putExtra("Lat", String.valueOf(map.get("Lat")));
						intent.putExtra("Lng", String.valueOf(map.get("Lng")));
						intent.setClass(BicycleMainActivity.this,
								Bicycledetail.class);
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	// One task type serves all five tabs. It keeps the distance it was started with, copied from
	// the activity field distanc when the task is built, so doInBackground and onPostExecute use
	// the radius of the loadData method that created it to pick the request, the total and the list.
	public class LoadBindData extends AsyncTask<String, String, String> {

		private final double distanc = BicycleMainActivity.this.distanc;

		/**
		 * Filled in doInBackground and read in onPostExecute. It stays null when the service
		 * returns nothing, which onPostExecute treats as a failed load.
		 */
		List<PubicBicycleImp> pubicBicycleList = null;
		/**
		 * These shadow the activity fields of the same names, so onPostExecute checks the page
		 * this task asked for, even if the tab's index has changed since.
		 */
		private int pageSize;
		private int pageIndex;

		public LoadBindData(int pageSize, int pageIndex) {
			super();
			this.pageSize = pageSize;
			this.pageIndex = pageIndex;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Asks for rows from (pageIndex - 1) * pageSize + 1 to pageIndex * pageSize, so page 3
			// of 20 requests rows 41 to 60. The radius, latitude and longitude are sent as
			// strings, and the second argument is always empty.
			PublicBicycleListImp bicycleList = RestService.selectPubicBicycleList(cityId, "",
					String.valueOf(distanc), app.getLat() + "",
					app.getLng() + "",
					String.valueOf(((pageIndex - 1) * pageSize + 1)),
					String.valueOf(pageIndex * pageSize), context);
			if (bicycleList != null) {
				pubicBicycleList = bicycleList.getPubicBicycleList();
				// A blank total leaves the stored total for this radius unchanged. The total is
				// written here on the background thread and read in onPostExecute after this
				// method returns.
				if (!AppUtils.isBlank(bicycleList.getTotal())) {
					// The exact radius picks which tab's total to update; these compare against
					// the same literals the loadData methods assign.
					if (distanc == 0) {
						totalPageSize = Integer.valueOf(bicycleList.getTotal());
					} else if (distanc == 0.3) {
						totalPageSize01 = Integer.valueOf(bicycleList.getTotal());
					} else if (distanc == 0.5) {
						totalPageSize02 = Integer.valueOf(bicycleList.getTotal());
					} else if (distanc == 0.8) {
						totalPageSize03 = Integer.valueOf(bicycleList.getTotal());
					} else if (distanc == 1.0) {
						totalPageSize04 = Integer.valueOf(bicycleList.getTotal());
					}
				}
			} else {
				pubicBicycleList = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Radius 0 routes the result to the first tab; a radius outside the five values
			// updates nothing.
			if (distanc == 0) {
				// Shows "see more" again and hides the footer spinner when the total minus one
				// reaches past this page's last row: a total of 45 on page 2 gives 44 >= 40, so it
				// shows. On page 3, 44 >= 60 fails, so the footer keeps the spinner state a tap
				// left it in.
				if ((totalPageSize - 1 >= pageIndex * pageSize)) {
					all_moreTextView.setVisibility(View.VISIBLE);
					all_loadProgressBar.setVisibility(View.GONE);
					all_moreTextView.setText("查看更多");
				}
				if (pubicBicycleList != null) {
					// Page 1 means first load or refresh, so old rows are cleared before the new
					// ones are appended; later pages only append.
					if (pageIndex == 1) {
						allList.clear();
						showListView(pubicBicycleList);
					} else {
						showListView(pubicBicycleList);
					}
				} else {
					// A null result brings back the panel over the list, hides its spinner and
					// shows the retry button, which asks for the same page again.
					progressRelativeLayout.setVisibility(View.VISIBLE);
					progressbar.setVisibility(View.INVISIBLE);
					progressText.setText("请重新刷新...");
					freshBtn.setText("刷新");
					freshBtn.setVisibility(View.VISIBLE);
					
				}
			} else if (distanc == 0.3) {
				// Same "see more" check for the 0.3 tab against totalPageSize01.
				if (totalPageSize01 - 1 >= pageIndex * pageSize) {
					three_moreTextView.setVisibility(View.VISIBLE);
					three_loadProgressBar.setVisibility(View.GONE);
					three_moreTextView.setText("查看更多");
				}
				if (pubicBicycleList != null) {
					if (pageIndex == 1) {
						threeList.clear();
						showThreeListView(pubicBicycleList);
					} else {
						showThreeListView(pubicBicycleList);
					}
				} else {
					// Failed load in the 0.3 tab: shows its retry panel.
					progressRelativeLayout01.setVisibility(View.VISIBLE);
					progressBar01.setVisibility(View.INVISIBLE);
					progressText01.setText("请重新刷新...");
					freshBtn01.setText("刷新");
					freshBtn01.setVisibility(View.VISIBLE);
					
				}
			} else if (distanc == 0.5) {
				// Same "see more" check for the 0.5 tab against totalPageSize02.
				if (totalPageSize02 - 1 >= pageIndex * pageSize) {
					five_moreTextView.setVisibility(View.VISIBLE);
					five_loadProgressBar.setVisibility(View.GONE);
					five_moreTextView.setText("查看更多");
				}
				if (pubicBicycleList != null) {
					if (pageIndex == 1) {
						fiveList.clear();
						showFiveListView(pubicBicycleList);
					} else {
						showFiveListView(pubicBicycleList);
					}
				} else {
					progressRelativeLayout02.setVisibility(View.VISIBLE);
					progressBar02.setVisibility(View.INVISIBLE);
					progressText02.setText("请重新刷新...");
					freshBtn02.setText("刷新");
					freshBtn02.setVisibility(View.VISIBLE);

				}
			} else if (distanc == 0.8) {
				// Same "see more" check for the 0.8 tab against totalPageSize03.
				if (totalPageSize03 - 1 >= pageIndex * pageSize) {
					eight_moreTextView.setVisibility(View.VISIBLE);
					eight_loadProgressBar.setVisibility(View.GONE);
					eight_moreTextView.setText("查看更多");
				}
				if (pubicBicycleList != null) {
					if (pageIndex == 1) {
						eightList.clear();
						showEightListView(pubicBicycleList);
					} else {
						showEightListView(pubicBicycleList);
					}
				} else {
					progressRelativeLayout03.setVisibility(View.VISIBLE);
					progressBar03.setVisibility(View.INVISIBLE);
					progressText03.setText("请重新刷新...");
					freshBtn03.setText("刷新");
					freshBtn03.setVisibility(View.VISIBLE);
				}
			} else if (distanc == 1.0) {
				// Same "see more" check for the 1.0 tab against totalPageSize04.
				if (totalPageSize04 - 1 >= pageIndex * pageSize) {
					ten_moreTextView.setVisibility(View.VISIBLE);
					ten_loadProgressBar.setVisibility(View.GONE);
					ten_moreTextView.setText("查看更多");
				}
				if (pubicBicycleList != null) {
					if (pageIndex == 1) {
						tenList.clear();
						showTenListView(pubicBicycleList);
					} else {
						showTenListView(pubicBicycleList);
					}
				} else {
					progressRelativeLayout04.setVisibility(View.VISIBLE);
					progressBar04.setVisibility(View.INVISIBLE);
					progressText04.setText("请重新刷新...");
					freshBtn04.setText("刷新");
					freshBtn04.setVisibility(View.VISIBLE);
				}
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * 初始化头标
	 */
	private void initImageView() {
		// Each header image switches the pager to its own tab index, 0 to 4, from left to right.
		imageView1 = (ImageView) findViewById(R.id.ui_bicycle_main_distance_first);
		imageTag[0] = R.id.ui_bicycle_main_distance_first;
		imageView1 
				.setOnClickListener(new MyOnClickListener(0));
		imageView2 = (ImageView) findViewById(R.id.ui_bicycle_main_distance_second);
		imageTag[1] = R.id.ui_bicycle_main_distance_second;
		imageView2 
				.setOnClickListener(new MyOnClickListener(1));
		imageView3 = (ImageView) findViewById(R.id.ui_bicycle_main_distance_third);
		imageTag[2] = R.id.ui_bicycle_main_distance_third;
		imageView3 
				.setOnClickListener(new MyOnClickListener(2));
		imageView4 = (ImageView) findViewById(R.id.ui_bicycle_main_distance_fourth);
		imageTag[3] = R.id.ui_bicycle_main_distance_fourth;
		imageView4 
				.setOnClickListener(new MyOnClickListener(3));
		imageView5 = (ImageView) findViewById(R.id.ui_bicycle_main_distance_fifth);
		imageTag[4] = R.id.ui_bicycle_main_distance_fifth;
		imageView5
				.setOnClickListener(new MyOnClickListener(4));
	}

	/**
	 * 初始化Viewpager页，Tab项填充内容
	 */
	private void InitViewPager() {
		// Inflates the five tab pages detached, then hands them in order to the pager adapter.
		// Page n here matches header image n and the radius order used by the loadData methods.
		listViewPager = (ViewPager) findViewById(R.id.ui_bicycle_main_view);
		listViews = new ArrayList<View>();

		view01 = getLayoutInflater().inflate(R.layout.lay1, null);
		view02 = getLayoutInflater().inflate(R.layout.lay2, null);
		view03 = getLayoutInflater().inflate(R.layout.lay3, null);
		view04 = getLayoutInflater().inflate(R.layout.lay4, null);
		view05 = getLayoutInflater().inflate(R.layout.lay5, null);
		listViews.add(view01);
		listViews.add(view02);
		listViews.add(view03);
		listViews.add(view04);
		listViews.add(view05);
		listViewPager.setAdapter(new BicyclePageVfipperAdapter(context, listViews));
		listViewPager.setCurrentItem(0);
		// Registered after setCurrentItem(0), so page 0 is not reported as a selection. The first
		// tab is loaded directly by onCreate instead.
		listViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 头标点击监听
	 */
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Pager page to show when the header image holding this listener is clicked.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			// Changing the page this way fires onPageSelected as well, so a header click also
			// triggers the lazy load and the header image swap.
			listViewPager.setCurrentItem(index);
		}
	};

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener extends Activity implements
			ViewPager.OnPageChangeListener {
		private int time = 300;

		int one = Loffset * 2 + bmpW;
		int two = one * 2 + 1;
		int three = one * 3 + 2;
		int four = one * 4 + 5;

		/**
		 * For each page, it loads the tab only when its list is empty, then scrolls the tab to the
		 * top. It also gives the selected header its highlighted image, the one ending in 1, and
		 * the plain image to the other four.
		 */
		public void onPageSelected(int selectIndex) {
			switch (selectIndex) {
			case 0:
				// The first tab is never loaded here, because onCreate already requests it.
				allListView.setSelection(0);
				imageView1.setImageResource(R.drawable.ui_distance_first1);
				imageView2.setImageResource(R.drawable.ui_distance_second);
				imageView3.setImageResource(R.drawable.ui_distance_third);
				imageView4.setImageResource(R.drawable.ui_distance_fourth);
				imageView5.setImageResource(R.drawable.ui_distance_fifth);
				break;
			case 1:
				// An empty list covers both a tab never loaded and a tab whose last result had no
				// stations, so returning to either requests page pageIndex01 again.
				if (threeList.size() == 0) {
					loadData02();
				}
				threeListView.setSelection(0);
				imageView1.setImageResource(R.drawable.ui_distance_first);
				imageView2.setImageResource(R.drawable.ui_distance_second1);
				imageView3.setImageResource(R.drawable.ui_distance_third);
				imageView4.setImageResource(R.drawable.ui_distance_fourth);
				imageView5.setImageResource(R.drawable.ui_distance_fifth);
				break;
			case 2:
				if (fiveList.size() == 0) {
					loadData03();
				}
				fiveListView.setSelection(0);
				imageView1.setImageResource(R.drawable.ui_distance_first);
				imageView2.setImageResource(R.drawable.ui_distance_second);
				imageView3.setImageResource(R.drawable.ui_distance_third1);
				imageView4.setImageResource(R.drawable.ui_distance_fourth);
				imageView5.setImageResource(R.drawable.ui_distance_fifth);
				break;
			case 3:
				if (eightList.size() == 0) {
					loadData04();
				}
				eightListView.setSelection(0);
				imageView1.setImageResource(R.drawable.ui_distance_first);
				imageView2.setImageResource(R.drawable.ui_distance_second);
				imageView3.setImageResource(R.drawable.ui_distance_third);
				imageView4.setImageResource(R.drawable.ui_distance_fourth1);
				imageView5.setImageResource(R.drawable.ui_distance_fifth);
				break;
			case 4:
				if (tenList.size() == 0) {
					loadData05();
				}
				tenListView.setSelection(0);
				imageView1.setImageResource(R.drawable.ui_distance_first);
				imageView2.setImageResource(R.drawable.ui_distance_second);
				imageView3.setImageResource(R.drawable.ui_distance_third);
				imageView4.setImageResource(R.drawable.ui_distance_fourth);
				imageView5.setImageResource(R.drawable.ui_distance_fifth1);
				break;
			}
			// Records the selected page; nothing in the shown code reads it.
			currIndex = selectIndex;

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}

	}

	// The back button finishes this activity. The change-city button opens Bicyclemap with the
	// current cityId.
	private void findView() {
		Button backBtn = (Button) findViewById(R.id.ui_bcycle_back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		changeCityBtn = (Button) findViewById(R.id.ui_bicycle_main_change_city_button);
		changeCityBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Built with the base context rather than the activity.
				Intent intent = new Intent(context, Bicyclemap.class);
				intent.putExtra("cityId", cityId);
				startActivity(intent);
			}
		});
	}
}
