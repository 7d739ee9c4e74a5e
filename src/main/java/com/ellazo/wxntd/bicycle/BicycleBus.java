/*
 * Shows one bike station on a Baidu map and plans a route to it from the user's current position.
 * onCreate reads the station's lat, lng and name from the launching Intent, centres the map there,
 * and prepares a hidden popup and the search listener. onResume registers location updates and
 * rebuilds the station marker overlay, and onPause undoes the location side. Location updates only
 * store the latest fix in mLocation, which must be set before the route dialog starts any search.
 * Results return to mSearchListener, which dismisses the progress dialog and swaps in a single
 * route overlay; tapping the marker shows the popup, whose click opens BusActivity for the
 * station.
 */
package com.ellazo.wxntd.bicycle;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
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
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.BusActivity;
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.DensityUtil;
import com.ellazo.wxntd.util.DialogHelper;
import com.ellazo.wxntd.util.widget.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class BicycleBus extends MapActivity implements View.OnClickListener,
		DialogInterface.OnClickListener {
	private MKSearchListener mSearchListener;// 驾车、公交、步行的搜索监听
	private ProgressDialog progressb = null;
	/**
	 * Order matches the which index handled in onClick(DialogInterface, int): 0 driving, 1
	 * transit, 2 walking.
	 */
	private String[] mtraffic = { "驾车", "公交", "步行" };// 交通方式选项
	/**
	 * At most one of the two route overlays is on the map at a time; driving and walking share
	 * routeOverlay, and transit uses routeOverlaytran.
	 */
	private RouteOverlay routeOverlay;
	private TransitOverlay routeOverlaytran;
	private Drawable marker;
	private AlertDialog mListOptionsDialog;
	private MapView mMapView;
	private String lat = "";
	private String lng = "";
	private String station = "";
	private GeoPoint point;
	private Context mcontext;
	private View mPopView;

	private MyLocationOverlay mLocationOverlay = null;// 我的位置图层
	private LocationListener mLocationListener = null;// 监听我的位置
	/**
	 * Latest fix from mLocationListener; null until the first update, and route planning returns
	 * early while it is null.
	 */
	private Location mLocation;
	private MKSearch mSearch = null;// 搜索模块,驾车、步行、公交
	private OverItemT OverItemT01 = null;// 站点图层
	private MyApplication app;

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bicycle_bus);
		
		Intent intent = this.getIntent();
		lat = intent.getStringExtra("lat");
		lng = intent.getStringExtra("lng");
		station = intent.getStringExtra("station");
		// lat and lng must be present as decimal strings; parseDouble throws on a missing or
		// malformed extra, which ends onCreate.
		double latitude = Double.parseDouble(lat);
		double longitude = Double.parseDouble(lng);

		Button ui_show_local_notice = (Button) findViewById(R.id.ui_show_local_notice);
		Button bicycle_back = (Button) findViewById(R.id.bicycle_back);
		bicycle_back.setOnClickListener(this);
		mcontext = this;
		Button bicycle_traffic = (Button) findViewById(R.id.bicycle_near);
		bicycle_traffic.setOnClickListener(this);
		super.initMapActivity(BaiduMapUtil.getManager());
		mMapView = (MapView) findViewById(R.id.bicycle_busView);
		
		// GeoPoint takes integer microdegrees: latitude 32.01 becomes 32010000, and the cast drops
		// anything below one microdegree.
		point = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
		mMapView.getController().setCenter(point);
		mMapView.setBuiltInZoomControls(true);
		mMapView.setDrawOverlayWhenZooming(true);
		mMapView.getController().setZoom(15);
		// The overlay is added now but enabled only in onResume; local() just creates the
		// listener, which onResume registers.
		mLocationOverlay = new MyLocationOverlay(BicycleBus.this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);
		local();
		
		// The popup is attached once, hidden and with no map point; onTap later anchors it at the
		// station, and the 35dp bottom padding leaves space between its content and that anchor.
		mPopView = getLayoutInflater().inflate(R.layout.bicycle_map_pop, null);
		mPopView.setPadding(0, 0, 0, DensityUtil.dip2px(this, 35));
		mMapView.addView(mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.GONE);
		
		
		marker = getResources().getDrawable(R.drawable.da_marker_green);
		// Gives the marker its intrinsic size before OverItemT passes it to boundCenterBottom.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		
		
		ui_show_local_notice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Does nothing until a location fix has arrived.
				if (mLocation != null) {
					GeoPoint geoPoint = new GeoPoint(
							(int) (mLocation.getLatitude() * 1E6),
							(int) (mLocation.getLongitude() * 1E6));
					mMapView.getController().animateTo(geoPoint);
					mMapView.getController().setZoom(15);
				}
			}
		});
		
		mSearch = new MKSearch();
		routeOverlay = new RouteOverlay(this, mMapView);// 路线图层--车、步
		routeOverlaytran = new TransitOverlay(this, mMapView);// 路线图层--公、用
		mSearchListener = new MKSearchListener() {
			@Override
			public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				// Every route callback first dismisses the progress dialog shown in
				// onClick(DialogInterface, int), so it closes on success and on failure alike.
				if (progressb != null && progressb.isShowing()) {
					progressb.dismiss();
				}
				if (error != 0 || res == null) {
					Toast.makeText(BicycleBus.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the first route of the first plan is shown; removing both route overlays
				// before adding this one keeps repeated searches from stacking overlays or leaving
				// a transit route under this one.
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mMapView.getOverlays().remove(routeOverlay);
				mMapView.getOverlays().remove(routeOverlaytran);
				mMapView.getOverlays().add(routeOverlay);
				mMapView.invalidate();
				mMapView.getController().animateTo(res.getStart().pt);

			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
				if (progressb != null && progressb.isShowing()) {
					progressb.dismiss();
				}
				if (error != 0 || res == null) {
					Toast.makeText(BicycleBus.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Transit results show the whole first plan on the separate TransitOverlay, with
				// the same remove-then-add swap as the driving case.
				routeOverlaytran.setData(res.getPlan(0));

				mMapView.getOverlays().remove(routeOverlay);
				mMapView.getOverlays().remove(routeOverlaytran);
				mMapView.getOverlays().add(routeOverlaytran);
				mMapView.invalidate();
				mMapView.getController().animateTo(res.getStart().pt);
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
				if (progressb != null && progressb.isShowing()) {
					progressb.dismiss();
				}
				if (error != 0 || res == null) {
					Toast.makeText(BicycleBus.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Walking reuses routeOverlay with the same swap as driving.
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mMapView.getOverlays().remove(routeOverlay);
				mMapView.getOverlays().remove(routeOverlaytran);
				mMapView.getOverlays().add(routeOverlay);
				mMapView.invalidate();
				mMapView.getController().animateTo(res.getStart().pt);
			}

			@Override
			public void onGetAddrResult(MKAddrInfo arg0,
					int arg1) {
			}

			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {

			}

			@Override
			public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

			}

			@Override
			public void onGetRGCShareUrlResult(String arg0, int arg1) {

			}
		};
	}
	
	/**
	 * 我的位置
	 */
	private void local() {
		// Only records the newest fix; registration happens in onResume and removal in onPause.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				mLocation = location;
			}
		};
	}

	@Override
	protected void onPause() {
		// Mirrors onResume: stops location updates, then the overlay's location and compass,
		// before stopping the shared map manager.
		BaiduMapUtil.getManager().getLocationManager()
				.removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		BaiduMapUtil.stop();
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// An exception from any step here is swallowed and skips all later steps, including
			// the analytics call.
			BaiduMapUtil.getManager().getLocationManager()
					.requestLocationUpdates(mLocationListener);
			mLocationOverlay.enableMyLocation();
			mLocationOverlay.enableCompass();
			BaiduMapUtil.start();
			// The station overlay is rebuilt on every resume; removing the previous one first
			// leaves a single marker overlay on the map.
			if (OverItemT01 != null) {
				mMapView.getOverlays().remove(OverItemT01);
			}
			OverItemT01 = new OverItemT(marker, this);
			mMapView.getOverlays().add(OverItemT01);
			// Binds the search module to mSearchListener again on each resume, after the manager
			// has been started.
			mSearch.init(BaiduMapUtil.getManager(), mSearchListener);
			MobclickAgent.onResume(this); // 统计时长
		} catch (Exception e) {
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bicycle_back:// 返回按钮
			finish();
			break;
		case R.id.bicycle_near:// 路线选择
			// This activity is also the dialog's click listener, so the chosen option arrives in
			// onClick(DialogInterface, int).
			mListOptionsDialog = DialogHelper.getListOptionsDialog(this, this,
					"选择交通方式", mtraffic);
			mListOptionsDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 尚未定位到当前位置时无法规划路线
		if (mLocation == null) {
			// Without a location fix there is no start point, so nothing is searched.
			return;
		}
		MKPlanNode start = new MKPlanNode();
		start.pt = new GeoPoint((int) (mLocation.getLatitude() * 1E6),
				(int) (mLocation.getLongitude() * 1E6));

		MKPlanNode end = new MKPlanNode();
		double latitude = Double.parseDouble(lat);
		double longitude = Double.parseDouble(lng);
		// A latitude of exactly 0 is taken as having no station position, and no search starts.
		if (latitude == 0) {
			return;

		}
		end.pt = new GeoPoint((int) (latitude * 1E6),
				(int) (longitude * 1E6));

		// Only the route-choice dialog triggers a search, with which indexing mtraffic.
		if (dialog == mListOptionsDialog) {
			switch (which) {
			case 0:
				mSearch.setDrivingPolicy(0);
				// This dialog is dismissed by the matching result callback in mSearchListener.
				progressb = ProgressDialog.show(mcontext, null, "正在加载线路，请稍候...");
				mSearch.drivingSearch(null, start, null, end);// 开始搜索
				mMapView.setDrawOverlayWhenZooming(true);
				mMapView.getController().setZoom(15);
				break;
			case 1:
				mSearch.setTransitPolicy(4);
				progressb = ProgressDialog.show(mcontext, null, "正在加载线路，请稍候...");
				// Transit search is limited to the fixed city name passed with it.
				mSearch.transitSearch("南通", start, end);
				mMapView.setDrawOverlayWhenZooming(true);
				mMapView.getController().setZoom(15);
				break;
			case 2:// 步行
				mSearch.setDrivingPolicy(0);
				progressb = ProgressDialog.show(mcontext, null, "正在加载线路，请稍候...");
				mSearch.walkingSearch(null, start, null, end);// 开始搜索
				mMapView.setDrawOverlayWhenZooming(true);
				mMapView.getController().setZoom(15);
				break;
			default:
				break;
			}
		}
	}
	
	class OverItemT extends ItemizedOverlay<OverlayItem> {

		/**
		 * Holds one item, the station, added in the constructor.
		 */
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private Drawable marker;
		private BicycleBus mContext;

		public OverItemT(Drawable marker, Context context) {
			super(boundCenterBottom(marker));
			this.marker = marker;
			this.mContext = (BicycleBus) context;
			// Reads lat and lng from the enclosing activity, so that activity's onCreate must
			// already have set them.
			double latitude = Double.parseDouble(lat);
        	double longitude = Double.parseDouble(lng);
            GeoPoint p1 = new GeoPoint((int)(latitude*1E6),(int)(longitude*1E6));
            // populate() runs only after the list is filled, so the overlay reads size() and
            // createItem() over the complete list.
            mGeoList.add(new OverlayItem(p1,station,"位置"));
            // 将 GeoList的覆盖物 传递给ItemizedOverlay
			populate();
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	        // 获得所有地理信息的投影点
	        Projection proj = mapView.getProjection();
	        
	        // Text is drawn before super.draw, so the markers paint on top of it.
	        for (int i = size() - 1; i >= 0; i--){
	        	OverlayItem overLayItem = getItem(i);
	        	String title = "";
	        	
	        	Point p = proj.toPixels(overLayItem.getPoint(), null);
	        	
				Paint paintText = new Paint();
	        	paintText.setColor(Color.BLUE);
	        	paintText.setTextSize(15);
	        	
	        	//绘制标题
	        	canvas.drawText(title,p.x, p.y+10, paintText);
	        }
	        
	        super.draw(canvas, mapView, shadow);
	        //调整一个drawable边界
	        boundCenterBottom(marker);
	    }

		@Override
		protected OverlayItem createItem(int i) {
			// createItem and size expose mGeoList to the overlay and must agree with the list
			// filled before populate().
			return mGeoList.get(i);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

		@Override
		protected boolean onTap(int i) {
			// Focuses and centres the tapped station, then anchors the popup's bottom centre at
			// the station point and shows it.
			setFocus(mGeoList.get(i));
			GeoPoint pt = mGeoList.get(i).getPoint();
			mMapView.getController().animateTo(pt);
			mMapView.getController().setZoom(15);

			mMapView.updateViewLayout(mPopView, new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, pt,
					MapView.LayoutParams.BOTTOM_CENTER));
			// The popup's views are found through the activity because the popup was added to the
			// map view inside the activity's layout.
			RelativeLayout bicycle_ontap_index_click = (RelativeLayout) mContext
					.findViewById(R.id.show_relativelayout);
			mPopView.setVisibility(View.VISIBLE);

			TextView titelTextView = (TextView) mContext
					.findViewById(R.id.bicycle_notice_address);
			titelTextView.setText("站名:" + station
					+ " ");
			// 点击遮罩层
			bicycle_ontap_index_click
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens BusActivity with the station name as LineName and 站点 as TAG;
							// each tap installs a new click listener in place of the previous one.
							Intent intent = new Intent();
							intent.putExtra("LineName", station);
							intent.putExtra("TAG", "站点");
							intent.setClass(BicycleBus.this, BusActivity.class);
							startActivity(intent);
						}

					});
			// Returning true marks the tap as handled.
			return true;
		}
		
		 /**
         * 处理点击事件
         */
        @Override
        public boolean onTap(GeoPoint pt, MapView mapView){   
            return super.onTap(pt,mapView);
        }
		
	}
	
	
}
