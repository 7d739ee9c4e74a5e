/*
 * Shows one bicycle station on a Baidu map and plans a driving, transit or walking route to it
 * from the user's current position. onCreate reads the station's coordinates, name and bike total
 * from the launching Intent, centres the map there, and registers a search listener that draws
 * whichever route result comes back. onResume and onPause switch location updates, the location
 * overlay and the map manager on and off, and onResume rebuilds the station marker overlay. The
 * latest fix is kept in mLocation, which both the "go to my position" button and the
 * transport-choice dialog need before they act.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.BaiduMapUtil;
import com.ellazo.wxntd.util.DensityUtil;
import com.ellazo.wxntd.util.DialogHelper;
import com.ellazo.wxntd.util.widget.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class BicycleNavigation extends MapActivity implements View.OnClickListener,
		DialogInterface.OnClickListener{
	private MyApplication app;
	private Location mLocation;

	private MapView mMapView;
	private View mPopView;
	private GeoPoint point,baidupoint;
	private Drawable marker;
	/**
	 * Station data copied from the Intent extras "Lat", "Lng", "Total" and "Station"; OverItemT
	 * and the route dialog read these outer fields directly.
	 */
	private String lat=null,lng=null,total=null,station=null;
	private AlertDialog mListOptionsDialog;
	private Context mcontext;
	private MyLocationOverlay mLocationOverlay = null;
	private LocationListener mLocationListener = null;
	private MKSearch mSearch = null;
	private ProgressDialog progressb=null;
	private RouteOverlay routeOverlay;
	private TransitOverlay routeOverlaytran;
	private OverItemT OverItemT01 = null;
	/**
	 * Labels for the transport chooser; their indices 0, 1 and 2 are the which values handled in
	 * onClick(DialogInterface, int).
	 */
	private String[] mtraffic = new String[] { "驾车", "公交", "步行"};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bicycle_navigation);
		Intent intent = getIntent();
		lat = intent.getStringExtra("Lat");
		lng = intent.getStringExtra("Lng");
		total = intent.getStringExtra("Total");
		station = intent.getStringExtra("Station");

		// The Intent must carry "Lat" and "Lng" as decimal strings: a missing extra makes
		// parseDouble throw NullPointerException and a non-numeric one NumberFormatException, so
		// the activity fails to start.
		double stationLat = Double.parseDouble(lat);
		double stationLng = Double.parseDouble(lng);
		// GeoPoint takes integer microdegrees, so degrees are scaled by 1e6 and truncated, e.g.
		// 31.98 becomes 31980000.
		baidupoint = new GeoPoint((int) (stationLat * 1e6), (int) (stationLng * 1e6));
		baidupoint.getLatitudeE6();
		baidupoint.getLongitudeE6();
		Button btn = (Button) findViewById(R.id.ui_show_local_notice);
		Button back=(Button)findViewById(R.id.bicycle_back);
		back.setOnClickListener(this);
		mcontext=this;
		Button go=(Button)findViewById(R.id.bicycle_navigation_go);
		go.setOnClickListener(this);
		//初始化地图
		super.initMapActivity(BaiduMapUtil.getManager());
		//MapView的地图控件		
		mMapView = (MapView) findViewById(R.id.bicycle_navigationmapView);
		// 设置经纬度
		point = new GeoPoint((int) (stationLat * 1e6), (int) (stationLng * 1e6));
		// 设置地图中心点为站点位置
		mMapView.getController().setCenter(point);
		// 设置启用内置的缩放控件
		mMapView.setBuiltInZoomControls(true);
		// 缩放时绘制覆盖物
		mMapView.setDrawOverlayWhenZooming(true);
		// 缩放级别
		mMapView.getController().setZoom(15);
		// Created before local() and onResume, because onResume enables this overlay and onPause
		// disables it.
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		// 启用地图覆盖物
		mMapView.getOverlays().add(mLocationOverlay);

		// 实例化位置监听器
		local();

		ViewGroup.LayoutParams lp = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				48);

		//创建弹出泡泡图
		mPopView = getLayoutInflater().inflate(R.layout.bicycle_map_pop, null);
		// The bottom padding, 45 dp converted to pixels for this screen, lifts the bubble's
		// content above the spot it is pinned to.
		mPopView.setPadding(0, 0, 0, DensityUtil.dip2px(BicycleNavigation.this, 45));
		//将气泡加入地图
		mMapView.addView(mPopView, lp);
		// 隐藏
		mPopView.setVisibility(View.GONE);
		//定义图标
		marker = getResources().getDrawable(R.drawable.bicycle_mark);
		// The bounds must be set before the marker is handed to OverItemT, otherwise the drawable
		// has no size to draw with.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 前往用户位置实现方法
				if (mLocation != null) {
					// Converts the stored fix to microdegrees the same way the station point is
					// converted; nothing happens until the location listener has received at least
					// one fix.
					GeoPoint p = new GeoPoint(
							(int) (mLocation.getLatitude() * 1E6),
							(int) (mLocation.getLongitude() * 1E6));
					mMapView.getController().animateTo(p);
					mMapView.getController().setZoom(13);
				}
			}
		});
		//初始化路线搜索
		mSearch = new MKSearch();
		// Driving and walking results share routeOverlay, while transit results need a
		// TransitOverlay, so both are created once and reused for every search.
		routeOverlay = new RouteOverlay(this, mMapView);
		routeOverlaytran = new TransitOverlay(this, mMapView);
		mSearch.init(BaiduMapUtil.getManager(), new MKSearchListener() {
			//驾车路线实现方法
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				// A nonzero error code or a null result only shows a short toast; the current
				// route overlay is left unchanged.
				if (error != 0 || res == null) {
					Toast.makeText(BicycleNavigation.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				// Both route overlays are removed before one is added, so only the newest route is
				// on the map and repeated searches never add the same overlay twice.
				mMapView.getOverlays().remove(routeOverlay);
				mMapView.getOverlays().remove(routeOverlaytran);
				mMapView.getOverlays().add(routeOverlay);
				mMapView.invalidate();
				//移动到起点
				mMapView.getController().animateTo(res.getStart().pt);
			}
			//步行路线实现方法
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
				if (error != 0 || res == null) {
					Toast.makeText(BicycleNavigation.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mMapView.getOverlays().remove(routeOverlay);
				mMapView.getOverlays().remove(routeOverlaytran);
				mMapView.getOverlays().add(routeOverlay);
				mMapView.invalidate();
				mMapView.getController().animateTo(res.getStart().pt);
			}
			//公交路线实现方法
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
				// Any progress dialog that is showing is dismissed before the error check, so it
				// closes on failure as well.
				if(progressb!=null&&progressb.isShowing()==true){
					progressb.dismiss();
				}
				if (error != 0 || res == null) {
					Toast.makeText(BicycleNavigation.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// The whole first transit plan is drawn, whereas the driving and walking handlers
				// take only the first route of the first plan.
				routeOverlaytran.setData(res.getPlan(0));
				mMapView.getOverlays().remove(routeOverlay);
				mMapView.getOverlays().remove(routeOverlaytran);
				mMapView.getOverlays().add(routeOverlaytran);
				mMapView.invalidate();     
				mMapView.getController().animateTo(res.getStart().pt);
			}
			//公交线路详情方法
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			}
			//地址分析方法
			public void onGetAddrResult(MKAddrInfo res, int error) {
			}
			//搜索方法
			public void onGetPoiResult(MKPoiResult res, int arg1, int error) {
			}
			//建议结果方法
			public void onGetSuggestionResult(MKSuggestionResult res, int error) {
			}
			public void onGetPoiDetailSearchResult(int type, int error) {
			}
			//实现分享
			public void onGetRGCShareUrlResult(String url, int errCode) {				
			}
		});


	}
	//创建位置监听器
	private void local() {
		// Only keeps the most recent fix; the listener is registered in onResume and removed in
		// onPause, so onResume relies on local() having run in onCreate.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				mLocation = location;
			}	
		};
	}
	//实现暂停方法
	@Override
	protected void onPause() {
		// Undoes everything onResume turned on: updates stop, the overlay stops tracking position
		// and heading, and the shared map manager is stopped before the superclass call.
		BaiduMapUtil.getManager().getLocationManager().removeUpdates(
				mLocationListener);
		// 关闭定位和指南针
		mLocationOverlay.disableMyLocation();
		
		mLocationOverlay.disableCompass();
		BaiduMapUtil.stop();
		super.onPause();
		
	}
	//实现重启方法
	@Override
	protected void onResume() {
		// 注册定位事件
		BaiduMapUtil.getManager().getLocationManager().requestLocationUpdates(
				mLocationListener);
		// 启用定位和指南针
		mLocationOverlay.enableMyLocation();
		
		mLocationOverlay.enableCompass();
		BaiduMapUtil.start();
		// The previous station overlay is removed before a new one is added, so pausing and
		// resuming repeatedly leaves exactly one marker overlay.
		if (OverItemT01 != null) {
			mMapView.getOverlays().remove(OverItemT01);
		}
		OverItemT01 = new OverItemT(marker, this);
		mMapView.getOverlays().add(OverItemT01);
		super.onResume();
	}
	//不显示路线信息
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	//实现点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//实现返回事件
		case R.id.bicycle_back:
			finish();
			break;
		//实现去这里事件
		case R.id.bicycle_navigation_go:
			// The dialog uses this activity as its click listener, and the stored reference lets
			// onClick(DialogInterface, int) recognise that the click came from this dialog.
			mListOptionsDialog = DialogHelper.getListOptionsDialog(this, this,
					"选择交通方式", mtraffic);
			mListOptionsDialog.show();		
			break;
		}
	}
	//调取百度地图驾车、公交、步行
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 尚未定位时无法规划路线
		if (mLocation == null) {
			// Without a fix there is no start point, so the choice is silently ignored.
			return;
		}
		MKPlanNode startNode = new MKPlanNode();
		startNode.pt = new GeoPoint(
				(int) (mLocation.getLatitude() * 1E6),
				(int) (mLocation.getLongitude() * 1E6));
		MKPlanNode endNode = new MKPlanNode();
		// The end point is rebuilt from the station strings; lat is non-null only if the Intent
		// supplied it, and onCreate would already have failed otherwise.
		if (lat != null) {
			double Lat = Double.parseDouble(lat);
			double Lng = Double.parseDouble(lng);

			endNode.pt = new GeoPoint((int) (Lat * 1E6), (int) (Lng * 1E6));

		} else {
			return;
		}

		// The search calls only start the request; the route is drawn later by the
		// MKSearchListener set up in onCreate, which also moves the map to the route's start.
		if (dialog == mListOptionsDialog) {
			switch (which) {
			case 0://驾车
				//实行路线定制策略
				mSearch.setDrivingPolicy(0);     
				//驾车查询
				mSearch.drivingSearch(null, startNode, null, endNode);     
				//地图缩放
				mMapView.setDrawOverlayWhenZooming(true);
				mMapView.getController().setZoom(17);
				break;
			case 1://公交
				//实行路线定制策略
				mSearch.setTransitPolicy(4);
				//公交查询
				mSearch.transitSearch("南通", startNode, endNode);
				mMapView.setDrawOverlayWhenZooming(true);
				mMapView.getController().setZoom(17);
				break;
			case 2://步行
				mSearch.setDrivingPolicy(0);
				mSearch.walkingSearch(null, startNode, null, endNode);
				mMapView.setDrawOverlayWhenZooming(true);
				mMapView.getController().setZoom(17);
				break;					
			}
		}
	}
	//站点标注覆盖物
	class OverItemT extends ItemizedOverlay<OverlayItem> {
		/**
		 * Holds a single OverlayItem built from the outer lat and lng fields; size and createItem
		 * read from GeoList, so populate must run after the item is added.
		 */
		private Drawable marker;
		private BicycleNavigation mContext;
		private List<OverlayItem> GeoList = new ArrayList<OverlayItem>();

		public OverItemT(Drawable marker, Context context) {
			// boundCenterBottom places the marker with its bottom centre on the station coordinate
			// rather than its top-left corner.
			super(boundCenterBottom(marker));
			this.marker = marker;
			mContext = (BicycleNavigation) context;
			double  Lat = Double.parseDouble(lat);
			double  Lng = Double.parseDouble(lng);
			GeoPoint p = new GeoPoint((int) (Lat * 1E6), (int) (Lng * 1E6));
			OverlayItem item = new OverlayItem(p, "地址", "位置");
			GeoList.add(item);
			populate();
		}
		//绘制图标方法
		public void draw(Canvas canvas, MapView mapView,
				boolean shadow) {
			Projection projection = mapView.getProjection();
			// For each item, the coordinate is converted to screen pixels and text is drawn 10 px
			// below it before the superclass draws the marker on top.
			for (int index = size() - 1; index >= 0; index--) { // 遍历GeoList
				OverlayItem overLayItem = getItem(index); // 得到给定索引的item
				String title = "";
				
				Point point = projection.toPixels(overLayItem.getPoint(), null); // 把经纬度变换到相对于MapView左上角的屏幕像素坐标
				Paint paintText = new Paint();
				paintText.setColor(Color.BLUE);
				paintText.setTextSize(15);
				canvas.drawText(title, point.x, point.y + 10, paintText);
			}
			super.draw(canvas, mapView, shadow);
			boundCenterBottom(marker);
		}
		@Override
		protected OverlayItem createItem(int i) {
			return GeoList.get(i);
		}
		@Override
		public int size() {
			return GeoList.size();
		}
		//响应点击事件
		protected boolean onTap(int i) {

			setFocus(GeoList.get(i));
			// The popup is pinned to the station point, not to the tapped item, which matches only
			// because the overlay holds a single item.
			MapView.LayoutParams lp = new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, baidupoint,
					81);
			mMapView.updateViewLayout(mPopView, lp);
				mPopView.setVisibility(View.VISIBLE);
			// These views are looked up through the activity, because the inflated popup was added
			// to the map and so belongs to the activity's view tree.
			TextView titelTextView = (TextView) mContext
					.findViewById(R.id.bicycle_notice_address);
			TextView titelTextView2 = (TextView) mContext
					.findViewById(R.id.bicycle_notice_address_add2);
			ImageView img=(ImageView)mContext.findViewById(R.id.imagearrow);
			img.setVisibility(View.GONE);
			titelTextView.setText("站名："+station);
			titelTextView2.setText("车辆总数：" + total);
			return true;
		}
		@Override
		public boolean onTap(GeoPoint arg0, MapView arg1) {
			// Every tap on the map hides the popup first, then the tap is passed on to the
			// superclass.
			mPopView.setVisibility(View.GONE);
			return super.onTap(arg0, arg1);
		}
	}
}
