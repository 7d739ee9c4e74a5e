/*
 * Shows public bicycle stations near a point on a Baidu map, and on demand as a list. The map
 * center is reverse-geocoded whenever the map stops moving, a location fix arrives or refresh is
 * tapped. onGetAddrResult then stores lat and lng and swaps in a new BicycleOverItemT, whose
 * constructor fetches stations into pubicBicycleList through initNearBicycle and turns them into
 * markers. Tapping a marker fills the bubble and records clickindex, and tapping the bubble or a
 * list row opens Bicycledetail with the station's fields as extras. The map/list swap runs through
 * a rotate animation whose callback flips visibility.
 */
package com.ellazo.wxntd.bicycle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKMapViewListener;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.util.RestService;
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.DensityUtil;
import com.ellazo.wxntd.util.DialogHelper;
import com.ellazo.wxntd.util.widget.MyApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：自行车地图界面
 * 
 */
public class Bicyclemap extends MapActivity implements RotateAnimation.InterpolatedTimeListener, View.OnClickListener{

	/**
	 * Stays null until the first successful reverse geocode; switchList refuses to show the list
	 * while either is empty, and initNearBicycle sends both as the query position.
	 */
	private String lat = null;// 纬度
	private String lng = null;// 经度
	private GeoPoint point;// 经纬度
	private MKSearch mSearch = null;// 搜索类
	private MyLocationOverlay mLocationOverlay = null;// 定位图层
	private LocationListener mLocationListener = null;// 监听器
	private MapView mMapView;
	private View mPopView;// 气泡
	private ImageView myLocationBtn;// 自己的位置
	private ImageView myRefreshBtn;// 刷新
	private BicycleOverItemT mBicycleOverItemT = null;
	/**
	 * Passed to the station query and to the detail screen; stays "1" when the starting intent
	 * carries no cityId extra.
	 */
	private String cityId = "1";
	private Button back; // 返回键
	private TextView mTitle; // 顶部标题
	private ListView listview; // 自行车列表
	private ShowNewBikeListAdapter adapter;
	private List<Map<String, String>> list;
	private MyApplication app;
	private Button search; // 列表与地图的切换按钮
	private String butStr;
	private int mLocationFlag = 0;// 定位状态，判断是否已移动到定位点。
	private RelativeLayout m_main_rl; // 主控件
	private RelativeLayout bicycle_mapView_rl;
	private PublicBicycleListImp bli = null;
	/**
	 * Refilled by the overlay constructor on each successful query; marker indexes, clickindex and
	 * the list rows all refer to positions in this list.
	 */
	private List<PubicBicycleImp> pubicBicycleList = null;
	/**
	 * Set by switchList and cleared by interpolatedTime once the animation passes halfway, so
	 * setHint runs once per switch.
	 */
	private boolean enableRefresh = false;
	private Context mContext;
	/**
	 * Index of the marker tapped last, set in onTap and read when the bubble is clicked.
	 */
	private int clickindex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bicycle_map);
		mContext = this;
		// 初始化控件
		mTitle = (TextView) findViewById(R.id.bicycle_titletext);
		back = (Button) findViewById(R.id.back);
		search = (Button) findViewById(R.id.bicycle_map_search);
		myLocationBtn = (ImageView) findViewById(R.id.ui_show_local_notice);
		myRefreshBtn = (ImageView) findViewById(R.id.ui_show_local_refresh);
		bicycle_mapView_rl = (RelativeLayout)findViewById(R.id.bicycle_mapView_rl);
		listview = (ListView) findViewById(R.id.bicycle_mapView_lv);
		m_main_rl = (RelativeLayout) findViewById(R.id.hz_main_rl);
		// 初始化地图
		mMapView = (MapView) findViewById(R.id.bicycle_mapView);
		super.initMapActivity(BaiduMapUtil.getManager());
		DialogHelper.showToast(mContext, "您可以拖动地图来获取周边自行车信息。");
		if (getIntent() != null) {
			// getStringExtra gives null when the extra is absent, hence the fallback below.
			cityId = getIntent().getStringExtra("cityId");
			if(cityId == null){
				cityId = "1";
			}
		}
		// 初始化定点
		point = new GeoPoint(31298861, 120585319);
		// 设置地图属性
		mMapView.getController().setCenter(point);
		mMapView.setBuiltInZoomControls(false);// 关闭内置的缩放控件
		mMapView.setDrawOverlayWhenZooming(true);// 设置在缩放动画过程中也显示overlay,默认为不绘制
		mMapView.getController().setZoom(15);// 设置地图缩放等级
		// 定位图层初始化
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		// 添加定位图层
		mMapView.getOverlays().add(mLocationOverlay);
		// 初始化定位监听
		local();

		// 添加气泡
		ViewGroup.LayoutParams params = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				48);
		mPopView = getLayoutInflater().inflate(R.layout.bicycle_map_pop, null);
		mPopView.setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 45));
		mMapView.addView(mPopView, params);
		// Hidden until a marker is tapped; onTap then moves it onto that station and shows it.
		mPopView.setVisibility(View.GONE);
		mSearch = new MKSearch();
		mSearch.init(BaiduMapUtil.getManager(), new MapSearchLis());
		mMapView.regMapViewListener(BaiduMapUtil.getManager(),
				new MKMapViewListener() {

					@Override
					public void onMapMoveFinish() {
						// When a drag ends the new center is reverse-geocoded; the answer arrives
						// in MapSearchLis.onGetAddrResult, which reloads stations around that
						// point.
						GeoPoint centerpt = mMapView.getMapCenter();
						mSearch.reverseGeocode(centerpt);
						mMapView.invalidate();
					}
				});
		search.setOnClickListener(this);
		back.setOnClickListener(this);
		myLocationBtn.setOnClickListener(this);
		myRefreshBtn.setOnClickListener(this);
		mPopView.setOnClickListener(this);
	}
	public void onClick(View v) {
		switch (v.getId()) {
			// Resetting mLocationFlag lets the next fix move the map again; local() returns at
			// once because the listener already exists.
			case R.id.ui_show_local_notice:
				DialogHelper.showToast(this, "正在更新您的位置，请稍后...");
				mLocationFlag = 0;
				local();
				break;
			case R.id.back:
				this.finish();
				break;
			case R.id.bicycle_map_search:
				switchList();
				break;
			// The old overlay goes first, so the map shows no markers until onGetAddrResult adds
			// the reloaded one for the same center.
			case R.id.ui_show_local_refresh:
				DialogHelper.showToast(mContext, "正在刷新，请稍后...");
				mMapView.getOverlays().remove(mBicycleOverItemT);
				mSearch.reverseGeocode(mMapView.getMapCenter());
				mMapView.invalidate();
				break;
			// Opens details for the marker tapped last; the remaining count travels under the
			// "URL" key, as in the list click path.
			case R.id.bicycle_pop_layout:
				// 气泡布局 传输数据
				PubicBicycleImp clickModel = pubicBicycleList.get(clickindex);
				if(clickindex >= 0 && clickindex < pubicBicycleList.size()&& clickModel != null){
					Intent intent = new Intent();
					intent.putExtra("Adress", clickModel.getBicycleStationName()+"");
					intent.putExtra("Total", clickModel.getBicycleTote()+"");
					
					intent.putExtra("identifier", clickModel.getIdentifier()+"");
					intent.putExtra("URL", clickModel.getResidueNum()+"");
					
					intent.putExtra("cityId", cityId);
					intent.putExtra("imageUrl", clickModel.getImageUrl()+"");
					intent.putExtra("Lat", clickModel.getLat()+"");
					intent.putExtra("Lng", clickModel.getLng()+"");
					intent.setClass(mContext, Bicycledetail.class);
					startActivity(intent);
					mPopView.setVisibility(View.GONE);
				}else {
					DialogHelper.showToast(mContext, "数据获取失败！");
				}
				
				break;
			default:
				break;
		}
	}
	@Override
	public void interpolatedTime(float interpolatedTime) {
		// After the halfway point setHint runs, and clearing enableRefresh keeps later frames from
		// calling it again.
		if (enableRefresh && interpolatedTime > 0.5f) {
			setHint();
			enableRefresh = false;
		}
	}
	/*
	 * 默认显示地图页面，点击后切到监听方法中。
	 */
	public void switchList() {
		// lat and lng exist only after a geocode succeeded, and the station list must be
		// non-empty; otherwise only a toast is shown.
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
			DialogHelper.showToast(mContext, "请拖动地图来选择查询地点。");
		} else {
			if(pubicBicycleList == null || pubicBicycleList.size() ==0){
				DialogHelper.showToast(mContext, "抱歉，附近没有找到合适的站点。");
			}else{
				enableRefresh = true;
				RotateAnimation rotateAnim = null;
				float cX = m_main_rl.getWidth() / 2.0F;
				float cY = m_main_rl.getHeight() / 2.0F;
				
				// The button label doubles as the view state: "列 表" means the map is showing and
				// the click moves to the list, "地 图" the reverse. The label flips here, before the
				// animation, so setHint later reads the new label.
				butStr = "" + search.getText();
				if ("列 表".equals(butStr)) {
					mTitle.setText("查  询");
					search.setText("地 图");
					setList();
					rotateAnim = new RotateAnimation(cX, cY, true);
				} else if ("地 图".equals(butStr)) {
					mTitle.setText("地图查询");
					search.setText("列 表");
					rotateAnim = new RotateAnimation(cX, cY, false);
				}
				if (rotateAnim != null) {
					rotateAnim.setInterpolatedTimeListener(this);
					rotateAnim.setFillAfter(true);
					m_main_rl.startAnimation(rotateAnim);
				}

			}
		}
	}
	/**
	 * Reads the label switchList already flipped: "地 图" on the button means the list is now
	 * active, so the list is shown and the map hidden.
	 */
	public void setHint() {
		butStr = "" + search.getText();
		if ("地 图".equals(butStr)) {
			listview.setVisibility(View.VISIBLE);
			bicycle_mapView_rl.setVisibility(View.GONE);
		} else if ("列 表".equals(butStr)) {
			listview.setVisibility(View.GONE);
			bicycle_mapView_rl.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Rebuilds the rows from pubicBicycleList on every switch to the list; the list must not be
	 * null, which switchList checks before calling.
	 */
	private void setList() {
		adapter = new ShowNewBikeListAdapter(mContext);
		list = new ArrayList<Map<String, String>>();
		if(pubicBicycleList.size() != 0){
			
			PubicBicycleImp obj = null;
			DecimalFormat df = new DecimalFormat("0.00");
			for (int i = 0; i < pubicBicycleList.size(); i++) {
				obj = pubicBicycleList.get(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("Adress", obj.getBicycleStationName());
				double distance = obj.getDistance();
				// Negative distances, such as the -0.1 default of PubicBicycleImp, show as 0.00;
				// others get two decimals, e.g. 1.234 becomes "1.23".
				if(distance < 0) {
					distance =0.0;
				}
				map.put("Distance", df.format(distance) + "");
				map.put("Total",obj.getBicycleTote()+ "");
				// "URL" carries the remaining count, matching the extra sent from the bubble
				// click.
				map.put("URL", obj.getResidueNum());
				map.put("surplus", obj.getResidueNum() + "");
				map.put("identifier", obj.getIdentifier());
				map.put("imageUrl", obj.getImageUrl());
				map.put("Lat", obj.getLat() + "");
				map.put("Lng", obj.getLng() + "");
				list.add(map);
			}
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);
		}else{
			DialogHelper.showToast(mContext, "抱歉，附近没有找到合适的站点。");
		}
		// 列表显示状态，点击item时获取item数据进行传输。
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						if (list == null || position < 0 || list.size()<position-1 || list.size()<=0) {
							return;
						}
						ListView listView = (ListView) parent;
						// The row's item comes from the adapter, so this is the map built in the
						// loop above for that position.
						Map<String, String> map = (Map<String, String>) listView.getItemAtPosition(position);
						Intent intent = new Intent();
						intent.putExtra("Adress", map.get("Adress") + "");
						intent.putExtra("Total", map.get("Total") + "");
						
						intent.putExtra("identifier", map.get("identifier") + "");
						intent.putExtra("URL", map.get("URL") + "");
						intent.putExtra("cityId", cityId);
						intent.putExtra("imageUrl", map.get("imageUrl") + "");
						
						intent.putExtra("Lat", map.get("Lat") + "");
						intent.putExtra("Lng", map.get("Lng") + "");
						intent.setClass(mContext, Bicycledetail.class);
						startActivity(intent);
					}
				});
	}
	/**
	 * Creates the listener once; registering and removing it is left to onResume and onPause.
	 */
	private void local() {
		if (mLocationListener != null) return;
		mLocationListener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					// Degrees are scaled by 1e6 and truncated to int, e.g. 31.2988615 becomes
					// 31298861.
					GeoPoint pt = new GeoPoint(
							(int) (location.getLatitude() * 1e6),
							(int) (location.getLongitude() * 1e6));
					// Only the first fix after start, or after the location button, moves the map
					// and reloads stations; later fixes leave the map where the user dragged it.
					if (mLocationFlag == 0) {
						mMapView.getController().animateTo(pt);
						mSearch.reverseGeocode(pt);
						mMapView.invalidate();// 刷新地图
						mLocationFlag=1;
					}
				}
			}
		};
	}
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * Marker overlay of nearby stations; each instance fetches its own station list in the
	 * constructor, and marker i matches pubicBicycleList entry i.
	 */
	class BicycleOverItemT extends ItemizedOverlay<OverlayItem> {
		private Drawable mRealMarker;
		private Bicyclemap mContext;
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();


		public BicycleOverItemT(Drawable marker, Context context, GeoPoint pt,
				String title) {
			// boundCenterBottom anchors the marker so its bottom center sits on the station point.
			super(boundCenterBottom(marker));
			mContext = (Bicyclemap) context;
			mRealMarker = marker;
			mPopView.setVisibility(View.GONE);
			// Refills pubicBicycleList around lat and lng before the markers are built; if the
			// query fails, the previous list stays and its markers are built again.
			initNearBicycle();
			if(pubicBicycleList != null){
				for (PubicBicycleImp nearBicycle : pubicBicycleList) {
					GeoPoint point=new GeoPoint(
							(int) (nearBicycle.getLat() * 1e6),
							(int) (nearBicycle.getLng() * 1e6));
					mGeoList.add(new OverlayItem(point, null, null));
				}
				
			}
			// populate() makes the base class call size() and createItem() for each index, so
			// mGeoList must be complete before this call.
			populate();
		}

		@Override
		public void draw(android.graphics.Canvas canvas, MapView mapView,
				boolean shadow) {
			Projection projection = mapView.getProjection();

			// Items are visited from last to first; the title is an empty string for each, and the
			// markers themselves come from super.draw below.
			for (int index = size() - 1; index >= 0; index--) { // 遍历Overlays
				OverlayItem overLayItem = getItem(index); // 得到给定索引的item
				String title = "";

				Point point = projection.toPixels(overLayItem.getPoint(), null);// 把地理坐标转换成相对于MapView左上角地的像素坐标

				Paint paintText = new Paint();
				paintText.setColor(Color.BLUE);
				paintText.setTextSize(15);
				canvas.drawText(title, point.x, point.y + 10, paintText);
				// 绘制文本
			}

			super.draw(canvas, mapView, shadow);
			boundCenterBottom(mRealMarker);
			// 调整一个drawable边界，使得（0，0）是这个drawable底部最后一行中心的一个像素
		}

		@Override
		protected OverlayItem createItem(int i) {

			return mGeoList.get(i);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

		@Override
		protected boolean onTap(int index) {
			// Two decimals for the distance shown in the bubble, e.g. 0.456 becomes "0.46".
			DecimalFormat df = new DecimalFormat("0.00");
			
			 //先弹出气泡，如需其他功能，权衡后添加。
			clickindex = index;
			GeoPoint point=new GeoPoint(
					(int) (pubicBicycleList.get(index).getLat() * 1e6),
					(int) (pubicBicycleList.get(index).getLng() * 1e6));
			// 重新设置bubbleContainer的坐标
			mMapView.updateViewLayout(mPopView, new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, point, 81));
			mPopView.setVisibility(View.VISIBLE);

			 //获取气泡上相应的组件，并且赋值
			TextView titelTextView = (TextView) mContext
					.findViewById(R.id.bicycle_notice_address);
			TextView titelTextView2 = (TextView) mContext
					.findViewById(R.id.bicycle_notice_address_add2);
			
			titelTextView.setText("位置："+ pubicBicycleList.get(index).getBicycleStationName());
			titelTextView2.setText("距离（km）："
					+ df.format(pubicBicycleList.get(index).getDistance())
					+ "    车辆总数：" + pubicBicycleList.get(index).getBicycleTote());

			return super.onTap(index);
		}

		@Override
		public boolean onTap(GeoPoint arg0, MapView arg1) {
			// 在此处理MapView的touch事件，当返回 true时该事件就不往下传递，返回false，事件会向下传递。

			return super.onTap(arg0, arg1);
		}
		
	}
	
	public class MapSearchLis implements MKSearchListener {

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
		}

		@Override
		// 根据经纬度返回地址信息
		public void onGetAddrResult(MKAddrInfo res, int error) {
			// On a nonzero code the previous lat, lng and overlay stay in place; only the code is
			// shown.
			if (error != 0) {
				String str = String.format("错误号：%d", error);
				Toast.makeText(Bicyclemap.this, str, Toast.LENGTH_LONG).show();
				return;
			}

			mMapView.getController().animateTo(res.geoPt);
		
			// Converts microdegrees back to degree text, e.g. 31298861 gives "31.298861"; these
			// strings feed the station query.
			lat = String.format(res.geoPt.getLatitudeE6() / 1e6 + "");
			lng = String.format(res.geoPt.getLongitudeE6() / 1e6 + "");
			// Only one station overlay is kept on the map, so the old one is removed before the
			// new one is built.
			if (mBicycleOverItemT != null) {
				mMapView.getOverlays().remove(mBicycleOverItemT);
			}
			Drawable mBicycleMarker = getResources().getDrawable(
					R.drawable.bicycle_mark);
			// Bounds at the drawable's intrinsic size, which boundCenterBottom then shifts so the
			// bottom center lies at the origin.
			mBicycleMarker.setBounds(0, 0, mBicycleMarker
					.getIntrinsicWidth(), mBicycleMarker.getIntrinsicHeight());
			// Building the overlay runs the station query with the lat and lng set just above, so
			// those assignments must come first.
			mBicycleOverItemT = new BicycleOverItemT(mBicycleMarker, Bicyclemap.this, res.geoPt,
					res.strAddr);
			mMapView.getOverlays().add(mBicycleOverItemT);
		}

		@Override
		// 步行导航的结果
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
		}

		@Override
		// 换乘导航的结果
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
		}

		@Override
		// 驾车导航的结果
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
		}

		@Override
		public void onGetRGCShareUrlResult(String arg0, int arg1) {
		}
	}
	/**
	 * 
	 * 描述：获取附近自行车目标列表
	 */
	private void initNearBicycle() {
		// On a null result pubicBicycleList keeps its previous contents and only a toast is shown.
		bli = RestService.selectPubicBicycleList(
				cityId, "", "1.0", lat, lng, "1", "20", this.getBaseContext());
		if (bli != null) {
			pubicBicycleList = bli.getPubicBicycleList();
			
		} else {
			DialogHelper.showToast(mContext, "数据获取失败！");
		}
		
	}
	@Override
	protected void onPause() {
		// Mirrors onResume: while paused, the listener is unregistered and location and compass on
		// the overlay are turned off.
		BaiduMapUtil.getManager().getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		BaiduMapUtil.stop();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Registers the listener built by local(); onCreate calls local() before this runs, so it
		// is non-null here.
		BaiduMapUtil.getManager().getLocationManager().requestLocationUpdates(mLocationListener);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		BaiduMapUtil.start();
		super.onResume();
	}
}
