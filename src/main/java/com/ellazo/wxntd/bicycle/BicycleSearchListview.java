/*
 * Lists nearby public bicycle stations for the city and position given in the launching Intent and
 * opens a station's detail screen when a row is tapped. onCreate finds the views, fetches the
 * station list through RestService on the calling thread, then converts each station into a map of
 * strings for ShowNewBikeListAdapter. The order matters: show() needs both listview from
 * findview() and bli from initbli(). The Mobclick analytics agent is paused and resumed together
 * with the activity.
 */
package com.ellazo.wxntd.bicycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.util.RestService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BicycleSearchListview extends Activity{
	PublicBicycleListImp bli = null;
	String Lat="30.232332";
	String Lng="120.232323";
	private ListView listview;
	private Button bt_back;
	List<Map<String,String>> list;
	private ShowNewBikeListAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bicycle_search);
		findview();
		initbli();
		show();
		
		bt_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	private void initbli(){
		Intent intent = getIntent();
		// The cityId, Lat and Lng extras are passed through unchanged, with the remaining
		// arguments fixed; the returned object is read straight away in show().
		bli = RestService.selectPubicBicycleList(intent.getStringExtra("cityId"), "", "1.0", intent.getStringExtra("Lat"), intent.getStringExtra("Lng"), "1", "20", getBaseContext());
	}
	
	private void findview() {
		listview=(ListView)findViewById(R.id.bicycle_search_list);
		bt_back=(Button)findViewById(R.id.bicycle_search_back);
		
	}

	private void show() {
		DisplayMetrics dm = new DisplayMetrics();
        
        adapter = new ShowNewBikeListAdapter(this);
        
        List<PubicBicycleImp> pubicBicycleList = bli.getPubicBicycleList();
        list = new ArrayList<Map<String, String>>();
		// With no stations only a toast appears; no adapter is set on the list, though the click
		// listener is still registered.
		if (pubicBicycleList.size() == 0) {

			Toast.makeText(BicycleSearchListview.this, "抱歉，附近没有找到合适的站点",
					Toast.LENGTH_SHORT).show();
		} else {
			DecimalFormat df=new DecimalFormat("0.00");
			for (PubicBicycleImp obj : pubicBicycleList) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("Adress", obj.getBicycleStationName());
				// A negative distance is clamped to zero, and the "0.00" pattern always gives two
				// decimals, so 1.2 becomes "1.20".
				double m=obj.getDistance();
				if(m<0){
					m=0.00;
				}
				map.put("Distance", ""+df.format(m));
				map.put("Total", obj.getBicycleTote()+"");
				map.put("URL", obj.getResidueNum());
				map.put("surplus", obj.getResidueNum()+"");
				map.put("identifier",obj.getIdentifier());
				map.put("imageUrl",obj.getImageUrl());
				// Coordinates are stored as strings so that the row can later copy them into the
				// Intent unchanged.
				map.put("Lat",obj.getLat()+"");
				map.put("Lng",obj.getLng()+"");
				list.add(map);
			}
			
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
			listview.setAdapter(adapter);

		}
		/*
		 * 实现点击监听
		 */
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){  
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id){  
	        	if(list!=null&&list.size()>=position-1&&list.size()>0&&position>=0){
	        		ListView listView = (ListView) parent; 
		        	// The row's map is read back from the adapter by position, so its keys must
		        	// match those written in show().
		        	Map<String, String> map = (Map<String, String>) listView.getItemAtPosition(position);
					Intent intent = new Intent();
					intent.putExtra("Adress", map.get("Adress") + "");
					intent.putExtra("Total", ""+map.get("Total"));
					intent.putExtra("identifier", ""+map.get("identifier"));
					intent.putExtra("URL", ""+map.get("URL"));
					// The detail screen is always given cityId "1", whatever cityId this list was
					// opened with.
					intent.putExtra("cityId", "1");
					intent.putExtra("imageUrl", ""+map.get("imageUrl"));
					intent.putExtra("Lat", ""+map.get("Lat"));
					intent.putExtra("Lng", ""+map.get("Lng"));
					/*
					 * 将所选中的站点详情传到Bicycledetail界面
					 */
					intent.setClass(BicycleSearchListview.this,Bicycledetail.class);
							startActivity(intent);
	        	}
	        }  
		});  

	}
}
