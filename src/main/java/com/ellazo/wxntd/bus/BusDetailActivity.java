/*
 * Shows the detail list for one bus station or bus line, loaded as a JSON array over HTTP, and
 * keeps a favourites table up to date. onCreate builds the lists and views, and initView reads the
 * starting mode and model from the intent, fills the header and starts a showDetailTask. The task
 * picks a URL from currFunctionTab (and currStoreTab), parses the reply into one of two lists, and
 * then binds that list to the ListView on the UI thread. A row tap switches to the other detail
 * mode, keeps the tapped model and runs a new task, so the screen alternates between station lists
 * and line lists. The mode fields, the two lists and the tapped models are shared by the click
 * handlers, the background load and the favourite code.
 */
package com.ellazo.wxntd.bus;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bus.adapter.BusLineDetailAdapter;
import com.ellazo.wxntd.bus.adapter.BusStationDetailAdapter;
import com.ellazo.wxntd.bus.model.BusLineDetailModel;
import com.ellazo.wxntd.bus.model.BusLineModel;
import com.ellazo.wxntd.bus.model.BusStationDetailModel;
import com.ellazo.wxntd.bus.model.BusStationModel;
import com.ellazo.wxntd.bus.model.BusStoreModel;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity handles every mode: the user's path through the screen is held in currFunctionTab
 * and currStoreTab, not in separate activities.
 */
public class BusDetailActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener{

	private Button topBtnBack, topBtnRefresh;//顶部返回刷新按钮
	private TextView top_name, title;//顶部页面名称，查询站点/线路名称
	private ImageView favouriteImg, title_img;//收藏按钮，公交图标
	private RelativeLayout titlePositionLayout;//站点位置布局
	private TextView positionText;//站点位置
	private ListView busDetailListLayout;//显示列表（站点/车辆）
	private Dialog dialog;//对话框
	private DatabaseHelper db;//数据库
	/**
	 * A new task is created for each load, because an AsyncTask instance can be executed only
	 * once.
	 */
	private showDetailTask task;//显示异步任务

	//线路/站点/收藏的model
	private BusStationModel busStationModel;
	private BusLineModel busLineModel;
	private BusStoreModel busStoreModel;
	/**
	 * Holds the row tapped in a station-type list; in TAB_STATION_DETAIL it supplies the URL id,
	 * the header text and the favourite keyword.
	 */
	private BusStationDetailModel busStationDetailModel;
	/**
	 * Holds the row tapped in a line-type list, used the same way in TAB_LINE_DETAIL.
	 */
	private BusLineDetailModel busLineDetailModel;

	//线路or车辆列表
	private ArrayList<BusStationDetailModel> busStationDetailList;
	/**
	 * Both lists are replaced, not cleared, by each parse, so an adapter built earlier keeps
	 * pointing at the old list until initDetailList runs again.
	 */
	private ArrayList<BusLineDetailModel> busLineDetailList;

	/**
	 * Reused by doStore, which clears it at the start of every call.
	 */
	private StringBuffer startEndStation;//站点名称集
	
	/**
	 * These values are written to the category column of BUS_STORE.
	 */
	public static final int CATEGORY_STATION = 1;//站点收藏
	public static final int CATEGORY_LINE = 2;//线路收藏
	private final int TAB_STATION = 0;//站点查询
	private final int TAB_LINE = 1;//车辆查询
	private final int TAB_STORE = 2;//线路/站点收藏
	/**
	 * The two detail modes are set by onItemClick when a row is tapped.
	 */
	private final int TAB_STATION_DETAIL = 3;
	private final int TAB_LINE_DETAIL = 4;

	//当前页面
	private int currFunctionTab = TAB_STORE;

	// Mode to return to when a load started by a row click or refresh does not succeed.
	private int lastFunctionTab = TAB_STORE;

	/**
	 * Compared with currStoreTab, which is read from the intent with TAB_STORE_STATION as its
	 * default.
	 */
	private final int TAB_STORE_STATION = 0;//站点收藏
	private final int TAB_STORE_LINE = 1;//线路收藏

	//线路收藏/车辆收藏时的当前页面
	private int currStoreTab = TAB_STORE_STATION;

	// 加载提示
	public static final int NETWORK_FAILED = 1;// 网络传输失败
	public static final int DATA_ERROR = 2;// 数据解析异常
	public static final int SUCCESS = 0;//加载成功
	/**
	 * Set by doInBackground when the parse leaves the target list empty.
	 */
	public static final int NO_DATA = 3;//无数据提示

	/**
	 * Stays true until the first row tap.
	 */
	private boolean isFirstIn = true;

	//车辆详情查询URL
	private final String BusLineDetailURL = Constant.IP + "api/bike/bus/";

	//站点详情查询URL
	private final String BusStationDetailURL = Constant.IP + "api/bike/bus/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_detail);

        db = new DatabaseHelper(BusDetailActivity.this);

        // The lists are created here so they exist before the first task parses into them.
        startEndStation = new StringBuffer();
        /*站点列表*/
    	busStationDetailList = new ArrayList<BusStationDetailModel>();
    	/*车辆列表*/
    	busLineDetailList = new ArrayList<BusLineDetailModel>();

        // findView must run before initView, because initView writes to these views.
        findView();
        initView();
    }

    @Override
	protected void onResume() {//统计
		MobclickAgent.onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper opened in onCreate is closed here; isStored and doStore must not run after
		// this.
		db.close();
	}

	private void findView(){
		topBtnBack = (Button)findViewById(R.id.bus_detail_top_back);
		topBtnRefresh = (Button)findViewById(R.id.bus_detail_top_refresh);
		top_name = (TextView)findViewById(R.id.bus_detail_top_title);
		favouriteImg = (ImageView)findViewById(R.id.bus_detail_favourite);
		title = (TextView)findViewById(R.id.bus_detail_title);
		title_img = (ImageView)findViewById(R.id.bus_detail_title_img);
		titlePositionLayout = (RelativeLayout)findViewById(R.id.bus_detail_title_position_layout);
		positionText = (TextView)findViewById(R.id.bus_detail_position_text);
		busDetailListLayout = (ListView)findViewById(R.id.bus_detail_list_layout);
	}

	private void initView(){
		Intent it = this.getIntent();
		// A missing extra falls back to the favourites mode with the station tab.
		currFunctionTab = it.getIntExtra("currFunctionTab", TAB_STORE);
		currStoreTab = it.getIntExtra("currStoreTab", TAB_STORE_STATION);

		// The model for the chosen mode must be present: the header code below calls it without a
		// null check.
		busStationModel = (BusStationModel)it.getSerializableExtra("BusStationModel");
		busLineModel = (BusLineModel)it.getSerializableExtra("BusLineModel");
		busStoreModel = (BusStoreModel)it.getSerializableExtra("BusStoreModel");

		// The position line appears only for a station search; onPostExecute hides it again when
		// it switches to TAB_STATION_DETAIL.
		if(currFunctionTab == TAB_STATION){
			titlePositionLayout.setVisibility(View.VISIBLE);
		}

		switch(currFunctionTab){
		//站点查询
		case TAB_STATION:
			top_name.setText(R.string.bus_station_detail);
			title.setText(busStationModel.getStation());
			title_img.setVisibility(View.GONE);
			positionText.setText("位于" + busStationModel.getRoad() + busStationModel.getStationDirection());
			break;
		//车辆查询
		case TAB_LINE:
			top_name.setText(R.string.bus_line_detail);
			title.setText(busLineModel.getLine() + "路  行车方向  下行");
			title_img.setVisibility(View.VISIBLE);
			break;
		//我的收藏
		default:
			switch(currStoreTab){
			//站点收藏
			case TAB_STORE_STATION:
				top_name.setText(R.string.bus_station_detail);
				title.setText(busStoreModel.getTitle());
				title_img.setVisibility(View.GONE);
				break;
			//线路收藏
			case TAB_STORE_LINE:
				top_name.setText(R.string.bus_line_detail);
				title.setText(busStoreModel.getTitle() + "路  行车方向  下行");
				title_img.setVisibility(View.VISIBLE);
				break;
			}
		}

		// The icon shows whether BUS_STORE already holds a row for the current keyword.
		if(isStored()){
			favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav_full);
		}else{
			favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav);
		}

		// The header is set before the load starts, so it is visible behind the progress dialog.
		task = new showDetailTask();
		task.execute(null,null,null);

		topBtnBack.setOnClickListener(this);
		topBtnRefresh.setOnClickListener(this);
		favouriteImg.setOnClickListener(this);
		busDetailListLayout.setOnItemClickListener(this);
	}

	/**
	 * Each line-type load fills a new busLineDetailList. If a JSONException occurs, rows parsed
	 * before it stay in the list, and the task still reports SUCCESS if any were added.
	 */
	private void parseLineDetail(String response){
		busLineDetailList = new ArrayList<BusLineDetailModel>();
		try {
			// A reply that is not a JSON array throws at once, so the list stays empty and the
			// task reports NO_DATA.
			JSONArray modelobj = new JSONArray(response);
			for(int i=0;i<modelobj.length();i++){
				JSONObject modelObj = (JSONObject)modelobj.opt(i);
				BusLineDetailModel model = new BusLineDetailModel();
				// Each element needs "ID" and "Station"; for example, [{"ID":"7","Station":"X"}]
				// gives one model, and a missing key stops the loop at that element.
				model.setID(modelObj.getString("ID"));
				model.setStation(modelObj.getString("Station"));
				busLineDetailList.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same rules as parseLineDetail, but for busStationDetailList. An array with no entries leaves
	 * the list empty, and the task then reports NO_DATA.
	 */
	private void parseStationDetail(String response){
		busStationDetailList = new ArrayList<BusStationDetailModel>();
		try {
			JSONArray modelobj = new JSONArray(response);
			for(int i=0;i<modelobj.length();i++){
				JSONObject modelObj = (JSONObject)modelobj.opt(i);
				BusStationDetailModel model = new BusStationDetailModel();
				model.setID(modelObj.getString("ID"));
				// Station rows carry "Line" instead of "Station", because each row lists a line
				// that serves the station.
				model.setLine(modelObj.getString("Line"));
				busStationDetailList.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Station-type modes (TAB_STATION, favourite station, TAB_LINE_DETAIL) bind
	 * busStationDetailList, and line-type modes bind busLineDetailList. A new adapter is built
	 * each time, so the view follows the list object the latest parse created.
	 */
	private void initDetailList(){
		switch(currFunctionTab){
		//站点查询的进入
		case TAB_STATION:
			BusStationDetailAdapter busStationDetailAdapter = new BusStationDetailAdapter(busStationDetailList,BusDetailActivity.this);
			busDetailListLayout.setAdapter(busStationDetailAdapter);
			break;
		//车辆查询的进入
		case TAB_LINE:
			BusLineDetailAdapter busLineDetailAdapter = new BusLineDetailAdapter(busLineDetailList,BusDetailActivity.this);
			busDetailListLayout.setAdapter(busLineDetailAdapter);
			break;
		//我的收藏的进入
		case TAB_STORE:
			// If currStoreTab is neither store tab, no adapter is set.
			switch (currStoreTab) {
			//站点收藏的进入
			case TAB_STORE_STATION:
				BusStationDetailAdapter busStationDetailAdapter2 = new BusStationDetailAdapter(busStationDetailList,BusDetailActivity.this);
				busDetailListLayout.setAdapter(busStationDetailAdapter2);
				break;
			//线路收藏的进入
			case TAB_STORE_LINE:
				BusLineDetailAdapter busLineDetailAdapter2 = new BusLineDetailAdapter(busLineDetailList,BusDetailActivity.this);
				busDetailListLayout.setAdapter(busLineDetailAdapter2);
				break;
			}
			break;
		//站点更多信息
		case TAB_STATION_DETAIL:
			BusLineDetailAdapter busLineDetailAdapter3 = new BusLineDetailAdapter(busLineDetailList,BusDetailActivity.this);
			busDetailListLayout.setAdapter(busLineDetailAdapter3);
			break;
		//车辆更多信息
		case TAB_LINE_DETAIL:
			BusStationDetailAdapter busStationDetailAdapter3 = new BusStationDetailAdapter(busStationDetailList,BusDetailActivity.this);
			busDetailListLayout.setAdapter(busStationDetailAdapter3);
			break;
		}
	}

	private boolean isStored(){
		boolean b = false;
		String keyword = "";
		// The keyword comes from the model of the current mode; when that model is null it keeps
		// its initial value.
		switch(currFunctionTab){
		case TAB_STATION:
			if(busStationModel != null) keyword = busStationModel.getID();
			break;
		case TAB_LINE:
			if(busLineModel != null) keyword = busLineModel.getID();
			break;
		case TAB_STORE:
			if(busStoreModel != null) keyword = busStoreModel.getKeyword();
			break;
		case TAB_STATION_DETAIL:
			if(busStationDetailModel != null) keyword = busStationDetailModel.getID();
			break;
		case TAB_LINE_DETAIL:
			if(busLineDetailModel != null) keyword = busLineDetailModel.getID();
		}
		String querySql = "select * from BUS_STORE where keyword = ?";
		Cursor cursor = db.getWritableDatabase().rawQuery(querySql, new String[]{String.valueOf(keyword)});
		// Any matching row counts as stored, so duplicate rows give the same result.
		if(cursor.moveToNext()) b = true;
		cursor.close();
		return b;
	}

	/**
	 * isStore is the state before the click: true deletes the rows for the keyword, false inserts
	 * one row built from the current mode's model.
	 */
	private void doStore(boolean isStore){
		String title = "";
		String keyword = "";
		// This category is kept when the model for the mode is null.
		int category = CATEGORY_STATION;
		startEndStation.setLength(0);
		switch(currFunctionTab){
		case TAB_STATION:
			if(busStationModel != null){
				title = busStationModel.getStation();
				keyword = busStationModel.getID();
				category = CATEGORY_STATION;
			}
			break;
		case TAB_LINE:
			if(busLineModel != null){
				title = busLineModel.getLine();
				keyword = busLineModel.getID();
				startEndStation.append(busLineModel.getStation());
				category = CATEGORY_LINE;
			}
			break;
		case TAB_STORE:
			if(busStoreModel != null){
				title = busStoreModel.getTitle();
				keyword = busStoreModel.getKeyword();
				// In the favourites mode, the category and the end stations are copied from the
				// stored row.
				category = busStoreModel.getCategoty();
				startEndStation.append(busStoreModel.getStartEndStation());
			}
			break;
		case TAB_STATION_DETAIL:
			if(busStationDetailModel != null){
				title = busStationDetailModel.getLine();
				keyword = busStationDetailModel.getID();
				category = CATEGORY_LINE;
				// The first and last stations of the loaded line are joined; for example, stations
				// A, B, C give "A—C", and a single station A gives "A—A".
				if(busLineDetailList.size() > 0)//首末站
					startEndStation.append(busLineDetailList.get(0).getStation()).append("—")
							.append(busLineDetailList.get(busLineDetailList.size() - 1).getStation());
			}
			break;
		case TAB_LINE_DETAIL:
			if(busLineDetailModel != null){
				title = busLineDetailModel.getStation();
				keyword = busLineDetailModel.getID();
				category = CATEGORY_STATION;
			}
			break;
		}
		if(isStore){//取消收藏
			// Every row with this keyword is removed, duplicates included.
			db.getWritableDatabase().delete("BUS_STORE", "keyword = ?", new String[]{String.valueOf(keyword)});
		}else{//收藏
			ContentValues values = new ContentValues();
			values.put("title", title);
			values.put("keyword", keyword);
			values.put("startEndStation", startEndStation.toString());
			values.put("category", category);

			// No duplicate check is made here; onClick calls this with the result of isStored, so
			// the insert runs only when no row matched.
			db.getWritableDatabase().insert("BUS_STORE", null, values);
		}
	}

	class showDetailTask extends AsyncTask<String, Integer, Integer>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so input is blocked until onPostExecute dismisses
			// it.
			dialog = ProgressDialog.show(BusDetailActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Integer doInBackground(String... params) {
			int result = SUCCESS;
			String searchURL = "";
			// The mode and the tapped model are read on the background thread; onItemClick sets
			// both before execute, so the URL matches the tapped row.
			switch(currFunctionTab){
			//站点更多信息
			case TAB_STATION:
				searchURL = BusStationDetailURL + "queryStationDetail/" + URLEncoder.encode(busStationModel.getID());
				break;
				//车辆更多信息
			case TAB_LINE:
				searchURL = BusLineDetailURL + "queryLineDetail/" + busLineModel.getID();
				break;
			case TAB_STORE:
				switch(currStoreTab){
				//站点收藏的更多信息
				case TAB_STORE_STATION:
					searchURL = BusStationDetailURL + "queryStationDetail/" + busStoreModel.getKeyword();
					break;
				//线路收藏的更多信息
				case TAB_STORE_LINE:
					searchURL = BusLineDetailURL + "queryLineDetail/" + busStoreModel.getKeyword();
					break;
				}
				break;
			case TAB_STATION_DETAIL:
				// Tapping a line in a station's list fetches that line's stations, for example
				// queryLineDetail/ plus the tapped row's ID.
				searchURL = BusLineDetailURL + "queryLineDetail/" + busStationDetailModel.getID();
				break;
			case TAB_LINE_DETAIL:
				searchURL = BusStationDetailURL + "queryStationDetail/" + busLineDetailModel.getID();
			}
			String response = HttpConnUtil.getHttpContent(searchURL);

			// An empty reply is reported as NETWORK_FAILED, and no list is replaced.
			if("".equals(response)){
				result = NETWORK_FAILED;
			}else{
				// Each mode parses into the list that initDetailList will bind for the same mode.
				switch(currFunctionTab){
				case TAB_STATION:
					parseStationDetail(response);
					if(busStationDetailList.size() == 0)
						result = NO_DATA;
					break;
				case TAB_LINE:
					parseLineDetail(response);
					if(busLineDetailList.size() == 0)
						result = NO_DATA;
					break;
				case TAB_STORE:
					switch (currStoreTab) {
					case TAB_STORE_STATION:
						parseStationDetail(response);
						if(busStationDetailList.size() == 0)
							result = NO_DATA;
						break;
					case TAB_STORE_LINE:
						parseLineDetail(response);
						if(busLineDetailList.size() == 0)
							result = NO_DATA;
						break;
					}
					break;
				case TAB_STATION_DETAIL:
					parseLineDetail(response);
					if(busLineDetailList.size() == 0)
						result = NO_DATA;
					break;
				case TAB_LINE_DETAIL:
					parseStationDetail(response);
					if(busStationDetailList.size() == 0)
						result = NO_DATA;
					break;
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// DATA_ERROR shows nothing. NO_DATA shows a toast and the empty result, so no old row
			// is left to tap. Only SUCCESS rebuilds the header.
			switch(result){
			case NETWORK_FAILED:
				StaticMethod.showToastShort(BusDetailActivity.this, "网络连接异常");
				break;
			case DATA_ERROR:
				break;
			case NO_DATA:
				StaticMethod.showToastShort(BusDetailActivity.this, "暂无可用数据");
				initDetailList();
				break;
			default:
				initDetailList();
				// Only the two detail modes change the header; other modes keep the header set in
				// initView.
				switch(currFunctionTab){
				case TAB_STATION_DETAIL:
					top_name.setText(R.string.bus_line_detail);
					title.setText(busStationDetailModel.getLine() + "路  行车方向  下行");
					title_img.setVisibility(View.VISIBLE);
					titlePositionLayout.setVisibility(View.GONE);
					break;
				case TAB_LINE_DETAIL:
					top_name.setText(R.string.bus_station_detail);
					title.setText(busLineDetailModel.getStation());
					title_img.setVisibility(View.GONE);
					break;
				}
				// The icon is checked again, because a detail mode changes the keyword that
				// isStored looks up.
				if(isStored()){
					favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav_full);
				}else{
					favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav);
				}
				break;
			}
			// After a row click, a failed or empty load restores the mode shown before the click.
			// isFirstIn keeps this from touching the mode given by the intent.
			if(result != SUCCESS && !isFirstIn){
				currFunctionTab = lastFunctionTab;
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// From here on, failed loads in onPostExecute restore currFunctionTab.
		isFirstIn = false;
		lastFunctionTab = currFunctionTab;
		// Each tap moves to the other detail type: TAB_STATION goes to 3, then 4, then 3, and so
		// on, while TAB_LINE goes to 4, then 3.
		switch(currFunctionTab){
		case TAB_STATION:
			currFunctionTab = TAB_STATION_DETAIL;
			break;
		case TAB_LINE:
			currFunctionTab = TAB_LINE_DETAIL;
			break;
		case TAB_STORE:
			switch(currStoreTab){
			case TAB_STORE_STATION:
				currFunctionTab = TAB_STATION_DETAIL;
				break;
			case TAB_STORE_LINE:
				currFunctionTab = TAB_LINE_DETAIL;
				break;
			}
			break;
		case TAB_STATION_DETAIL:
			currFunctionTab = TAB_LINE_DETAIL;
			break;
		case TAB_LINE_DETAIL:
			currFunctionTab = TAB_STATION_DETAIL;
			break;
		}
		// position indexes the list the current adapter shows; the pairing above picks the
		// matching list. If currStoreTab is neither store tab, the mode stays TAB_STORE and
		// nothing loads.
		switch(currFunctionTab){
		case TAB_STATION_DETAIL:
			// The tapped row is kept so the header, isStored and doStore can use it once the load
			// ends.
			busStationDetailModel = busStationDetailList.get(position);
			task = new showDetailTask();
			task.execute(null,null,null);
			break;
		case TAB_LINE_DETAIL:
			busLineDetailModel = busLineDetailList.get(position);
			task = new showDetailTask();
			task.execute(null,null,null);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bus_detail_top_back:
			finish();
			break;
		case R.id.bus_detail_top_refresh:
			// A refresh reloads the current mode and model; the saved mode equals the current one,
			// so restoring it after a failure changes nothing.
			lastFunctionTab = currFunctionTab;
			task = new showDetailTask();
			task.execute(null,null,null);
			break;
		case R.id.bus_detail_favourite:
			// The icon and toast change before the write, and doStore gets the state from before
			// the click.
			boolean isStore = isStored();
			if(isStore){
				favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav);
				StaticMethod.showToastShort(BusDetailActivity.this, "已删除收藏");
			}else{
				favouriteImg.setBackgroundResource(R.drawable.bus_ico_fav_full);
				StaticMethod.showToastShort(BusDetailActivity.this, "已加入收藏");
			}
			doStore(isStore);
			break;
		}
	}
}
