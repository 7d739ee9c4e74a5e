/*
 * Shows one bicycle station on a Baidu map and plans a route to it from the device's current
 * position. The station arrives through the launching Intent as latitude, longitude, name and line
 * strings. onCreate centers the map on the station and adds the my-location overlay, a hidden
 * popup view and the route search listener. onResume registers the location listener and rebuilds
 * the station marker overlay, and onPause undoes the location and map-manager work. The locate
 * button and a route choice do nothing until a location fix is stored in mLocation; choosing
 * driving, transit or walking starts an asynchronous MKSearch whose callback draws the first
 * returned route and closes the progress dialog.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.DensityUtil;
import com.ellazo.wxntd.util.DialogHelper;
import com.ellazo.wxntd.util.widget.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for both the toolbar buttons and the travel-mode dialog; the two onClick
 * overloads are told apart by their parameter types.
 */
public class BicycleSub extends MapActivity implements View.OnClickListener,DialogInterface.OnClickListener{
	private BicycleSub mContext;
	
	/**
	 * Coordinate strings in degrees; they are parsed again in onCreate, the dialog handler and
	 * OverItemT, so they must stay numeric for the whole activity lifetime.
	 */
	private String lat = "";
	private String lng = "";
	private String station = "";
	private String line = "";
	private MyApplication app;

	private MyLocationOverlay mLocationOverlay = null;
	/**
	 * Last fix from mLocationListener; null until the first update arrives, which the locate
	 * button and route planning both check.
	 */
	private Location mLocation;
	private LocationListener mLocationListener = null;
	private MKSearch mSearch = null;
	private GeoPoint point;
	
	private Drawable marker;
	private OverItemT OverItemT01 = null;
	MapView mMapView;
	private RouteOverlay routeOverlay;
	private TransitOverlay routeOverlaytran;
	private AlertDialog mListOptionsDialog;			//对话框
	/**
	 * Item order matters: the index passed to onClick(DialogInterface, int) selects driving for 0,
	 * transit for 1 and walking for 2.
	 */
	private String[] mtraffic = {"驾车","公交","步行"};   //交通方式
	/**
	 * Created for each route search and dismissed by whichever route callback answers; stays null
	 * until the first search.
	 */
	private ProgressDialog progressb = null;

	private String TAG = null;
	
	private View mPopView = null;
	private Context mcontext;
	private String stationId = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bicycle_sub);
		Button myLocationBtn = (Button) findViewById(R.id.ui_show_local_notice);
		Button back = (Button) findViewById(R.id.bicycle_back);
		back.setOnClickListener(this);
		mcontext = this;
		Button traffic = (Button) findViewById(R.id.bicycle_near);
		traffic.setOnClickListener(this);
		Intent intent = getIntent();
		lat = intent.getStringExtra("lat");
		lng = intent.getStringExtra("lng");
		station = intent.getStringExtra("station");
		line = intent.getStringExtra("line");
		stationId = intent.getStringExtra("stationId");
		// Double.parseDouble throws on a null or non-numeric extra, so the launching Intent must
		// supply both coordinates.
		double lat1 = Double. parseDouble(lat);
		double lng1 = Double. parseDouble(lng);

		super.initMapActivity(BaiduMapUtil.getManager());
		mMapView = (MapView) findViewById(R.id.bicycle_subView);
		// GeoPoint takes integer microdegrees: latitude 32.0123 becomes 32012300, and the cast
		// drops any digits past the sixth decimal.
		point = new GeoPoint((int) (lat1 * 1e6),
				(int) (lng1 * 1e6));
		mMapView.getController().setCenter(point);
		mMapView.setBuiltInZoomControls(true);
		mMapView.setDrawOverlayWhenZooming(true);
		mMapView.getController().setZoom(15);

		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);
		// Only builds the listener; it is registered in onResume, which runs after onCreate.
		local();
		
		// The popup is added with no geographic anchor and hidden; onTap later re-lays it out at
		// the tapped point and shows it, with the 35dp bottom padding raising its content above
		// that anchor.
		mPopView = getLayoutInflater().inflate(R.layout.bicycle_map_pop,
				null);
		mPopView.setPadding(0, 0, 0, DensityUtil.dip2px(this, 35));
		mMapView.addView(mPopView, new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
				Gravity.TOP | Gravity.LEFT));
		mPopView.setVisibility(View.GONE);

		// Bounds must be set here because onResume hands this drawable to OverItemT, and onResume
		// runs after onCreate.
		marker = getResources().getDrawable(
				R.drawable.da_marker_green);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker
				.getIntrinsicHeight());
		
		// Recenters on the last known fix at zoom 15; does nothing until the listener has stored
		// one.
		myLocationBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mLocation != null) {
					GeoPoint pt = new GeoPoint(
							(int) (mLocation.getLatitude() * 1E6),
							(int) (mLocation.getLongitude() * 1E6));
					mMapView.getController().animateTo(pt);
					mMapView.getController().setZoom(15);
				}
			}
		});
		
		mSearch = new MKSearch();
		routeOverlay = new RouteOverlay(this, mMapView);   //线路覆盖物(驾车及步行)
		routeOverlaytran = new TransitOverlay(this, mMapView);//公交结果覆盖物
		// Every route callback follows one pattern: close the progress dialog, then on error 0
		// with a result show the first route of the first plan, otherwise show a not-found toast.
		mSearch.init(BaiduMapUtil.getManager(), new MKSearchListener() {
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				
				if (progressb!=null){
					if (progressb.isShowing()){
						progressb.dismiss();
					}
				}
				
				if (error == 0 && res != null) {
					routeOverlay.setData(res.getPlan(0).getRoute(0));
					// Both route overlays are removed before one is added, so repeated searches
					// never stack overlays and a driving result replaces an earlier transit one.
					mMapView.getOverlays().remove(routeOverlay);
					mMapView.getOverlays().remove(routeOverlaytran);
					mMapView.getOverlays().add(routeOverlay);   //添加覆盖物到地图
					mMapView.invalidate();   //更新地图
					mMapView.getController().animateTo(res.getStart().pt);
				} else {
					Toast.makeText(BicycleSub.this, "抱歉，未找到结果",Toast.LENGTH_SHORT).show();
				}

			}

			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
				
				if (progressb!=null){
					if (progressb.isShowing()){
						progressb.dismiss();
					}
				}
				
				if (error == 0 && res != null) {
					// Transit results are drawn from the whole first plan by the separate
					// TransitOverlay, while driving and walking take a single route into
					// RouteOverlay.
					routeOverlaytran.setData(res.getPlan(0));
					mMapView.getOverlays().remove(routeOverlay);
					mMapView.getOverlays().remove(routeOverlaytran);
					mMapView.getOverlays().add(routeOverlaytran);
					mMapView.invalidate();
					mMapView.getController().animateTo(res.getStart().pt);
				} else {
					Toast.makeText(BicycleSub.this, "抱歉，未找到结果",Toast.LENGTH_SHORT).show();
				}

			}

			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
				
				if (progressb!=null){
					if (progressb.isShowing()){
						progressb.dismiss();
					}
				}
				
				if (error == 0 && res != null) {
					routeOverlay.setData(res.getPlan(0).getRoute(0));
					mMapView.getOverlays().remove(routeOverlay);
					mMapView.getOverlays().remove(routeOverlaytran);
					mMapView.getOverlays().add(routeOverlay);
					mMapView.invalidate();
					mMapView.getController().animateTo(res.getStart().pt);
				} else {
					Toast.makeText(BicycleSub.this, "抱歉，未找到结果",Toast.LENGTH_SHORT).show();
				}

			}

			// The remaining callbacks are required by MKSearchListener and have no effect on this
			// screen.
			public void onGetAddrResult(MKAddrInfo res, int error) {
			}

			public void onGetPoiResult(MKPoiResult res, int arg1, int error) {
			}


			public void onGetBusDetailResult(MKBusLineResult result, int iError) {

			}

			public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
			}

			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {
				
			}

			@Override
			public void onGetRGCShareUrlResult(String arg0, int arg1) {
				
			}

		});
	}

	private void local() {
		mLocationListener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				// Runs on each location update and only stores the fix; nothing is redrawn here.
				mLocation = location;
			}
		};
	}

	@Override
	protected void onPause() {
		// Mirrors onResume: location updates, the location overlay and the compass stop while
		// paused, and the shared map manager is stopped through BaiduMapUtil.
		BaiduMapUtil.getManager().getLocationManager()
				.removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		BaiduMapUtil.stop();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			BaiduMapUtil.getManager().getLocationManager()
					.requestLocationUpdates(mLocationListener);
			mLocationOverlay.enableMyLocation();
			mLocationOverlay.enableCompass();
			BaiduMapUtil.start();
			
			// The old marker overlay is removed before a new one is added, keeping a single
			// station marker across repeated resumes.
			if (OverItemT01 != null) {
				mMapView.getOverlays().remove(OverItemT01);
			}
			
			OverItemT01 = new OverItemT(marker, this);
			mMapView.getOverlays().add(OverItemT01);
			MobclickAgent.onResume(this);
		}  catch (Exception e) {

		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		// Tells the MapActivity base class that no route is displayed, even while a route overlay
		// is shown.
		return false;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bicycle_back:
			finish();
			break;
			
		case R.id.bicycle_near:
			// This activity is passed in as the listener for the dialog's item choices.
			mListOptionsDialog = DialogHelper.getListOptionsDialog(this, this, "选择交通方式", mtraffic);
			mListOptionsDialog.show();
			break;
			
		default:
			break;
		}
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
		// No route can be planned until the current location is known
		if (mLocation == null) {
			return;
		}
		MKPlanNode start = new MKPlanNode();
		start.pt = new GeoPoint((int) (mLocation.getLatitude() * 1E6),
				(int) (mLocation.getLongitude() * 1E6));

		MKPlanNode end = new MKPlanNode();
		
		// The destination is parsed from the same extras as the station marker.
		double lat1 = Double. parseDouble(lat);
		double lng1 = Double. parseDouble(lng);
		
		// A non-positive latitude ends planning silently; for example lat "0" parses to 0.0 and no
		// search or progress dialog starts.
		if(lat1 <= 0.0){
			
			return ;
		}
		end.pt = new GeoPoint((int)(lat1 * 1E6), (int)(lng1 * 1E6));
		// Only the travel-mode dialog built in onClick(View) triggers a search; any other dialog
		// using this listener is ignored.
		if(dialog == mListOptionsDialog)
		{
			switch(which){
			case 0:
				mSearch.setDrivingPolicy(0);
				progressb = ProgressDialog.show(mcontext, null, "正在加载线路，请稍候...");
				mSearch.drivingSearch(null, start, null, end);
				mMapView.setDrawOverlayWhenZooming(true);
				mMapView.getController().setZoom(15);
				break;
			case 1:
				mSearch.setTransitPolicy(4);
				progressb = ProgressDialog.show(mcontext, null, "正在加载线路，请稍候...");
				// Transit search is scoped by a fixed city name and uses policy 4; its result
				// comes back in onGetTransitRouteResult.
				mSearch.transitSearch("南通", start, end);
				mMapView.setDrawOverlayWhenZooming(true);
				mMapView.getController().setZoom(15);
				break;
			case 2:
				mSearch.setDrivingPolicy(0);
				progressb = ProgressDialog.show(mcontext, null, "正在加载线路，请稍候...");
				mSearch.walkingSearch(null, start, null, end);
				mMapView.setDrawOverlayWhenZooming(true);
				mMapView.getController().setZoom(15);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Marker overlay holding a single item for the station; it reads the outer lat, lng, station
	 * and line fields and drives the shared popup view.
	 */
	class OverItemT extends ItemizedOverlay<OverlayItem> {
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private Drawable marker;
		private BicycleSub mContext;

		public OverItemT(Drawable marker, Context context) {
			
			super(boundCenterBottom(marker));
			this.marker = marker;
			this.mContext = (BicycleSub) context;
			

			double lat1 = Double. parseDouble(lat);
			double lng1 = Double. parseDouble(lng);
			GeoPoint p = new GeoPoint(
					(int) (lat1 * 1000000), (int) (lng1 * 1000000));
			mGeoList
				.add(new OverlayItem(p,station,"位置"));
			// populate() must run after mGeoList is filled, since the base class then pulls items
			// through size() and createItem().
			populate();
		}

		public void draw(Canvas canvas, MapView mapView, boolean shadow) {

			Projection projection = mapView.getProjection();
			// For each item, converts its GeoPoint to screen pixels and draws the title 10 pixels
			// below that point in blue 15px text, before super.draw paints the markers.
			for (int index = size() - 1; index >= 0; index--) { // 遍历mGeoList
				OverlayItem overLayItem = getItem(index); // 得到给定索引的item

				String title = "";

				// 把经纬度变为本地坐标
				Point point = projection.toPixels(overLayItem.getPoint(), null);

				Paint paintText = new Paint();
				paintText.setColor(Color.BLUE);
				paintText.setTextSize(15);
				canvas.drawText(title, point.x, point.y + 10, paintText);
			}
			
			super.draw(canvas, mapView, shadow);

			//调整一个drawable边界，使得（0，0）是这个drawable底部最后一行中心的一个像素
			boundCenterBottom(marker);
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
		protected boolean onTap(int i) {
			// Focuses the tapped item, recenters at zoom 15 and re-anchors mPopView at the item's
			// point with bottom-center gravity, so the popup appears over the marker.
			setFocus(mGeoList.get(i));
			
			GeoPoint pt = mGeoList.get(i).getPoint();
			mMapView.getController().animateTo(pt);
			mMapView.getController().setZoom(15);
			
			mMapView.updateViewLayout(mPopView, new MapView.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, pt,
					Gravity.BOTTOM | Gravity.CENTER));
			mPopView.setVisibility(View.VISIBLE);

			// These views are looked up through the activity, which finds them inside mPopView
			// because the popup is attached to the map view.
			RelativeLayout clickRelativeLayout = (RelativeLayout) mContext
					.findViewById(R.id.show_relativelayout);

			TextView titelTextView = (TextView) mContext
					.findViewById(R.id.bicycle_notice_address);

			TextView lineTextView = (TextView) mContext
					.findViewById(R.id.bicycle_notice_address_add2);
			

			// Labels are filled from the outer station and line fields each time the marker is
			// tapped.
			titelTextView.setText("站名:" + station+"   ");
			lineTextView.setText("线路:" + line+ "  ");

			lineTextView.setVisibility(View.VISIBLE);
			clickRelativeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
	
				}
			});
			
			// Returning true marks the tap as handled.
			return true;
		}

		@Override
		public boolean onTap(GeoPoint point, MapView mapView) {
			// Delegates map taps unchanged to the base class.
			return super.onTap(point, mapView);
		}
	}

}
