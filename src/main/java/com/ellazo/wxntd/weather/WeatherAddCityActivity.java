/*
 * Lets the user search cities by name and add one to their saved city list. A search click starts
 * getCityListTask, which shows a progress dialog that cannot be cancelled. The task fetches the
 * server's GetCity response off the UI thread and parses it through parseCityDate into
 * cityModelList, errorCode and errorMessage. It then either binds the list or shows a toast chosen
 * by its result code. Tapping a city appends its id to Constant.myCityIdString, saves that under
 * "myCityId", returns RESULT_OK and closes. The dialog field is shared with onDestroy, which
 * closes it if a search is still running.
 */
package com.ellazo.wxntd.weather;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.weather.adapter.CityListAdapter;
import com.ellazo.wxntd.weather.model.CityModel;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherAddCityActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private EditText searchEditText;

	private Button searchButton;

	private Button backButton;

	private ImageView clearImageView;

	private ListView cityListView;

	/**
	 * Rows for the list view. parseCityDate replaces this list on every search, and only
	 * initCityList puts it on screen.
	 */
	private ArrayList<CityModel> cityModelList;

	private SharedPreferences userInfo;

	/**
	 * Created once in findView; onItemClick writes the updated city ids through it.
	 */
	private SharedPreferences.Editor editor;

	// 网络访问地址
	private final String searchUrlString = Constant.URL + "?" + "method=GetCity&appVersion=" + Constant.appVersion + "&hint=";

	/**
	 * Last errorCode read from a server response, where 0 means success. parseCityDate sets it on
	 * the background thread, and doInBackground reads it right after.
	 */
	private int errorCode;

	private String errorMessage;

	private Dialog dialog;

	/**
	 * Result codes of doInBackground: 0 success, 1 empty response, 2 nonzero server errorCode, 3
	 * no cities. They must stay final with constant initializers, because onPostExecute uses them
	 * as switch case labels.
	 */
	private final int SUCCESS = 0;

	private final int NETWORK_FAILED = SUCCESS + 1;

	private final int DATA_ERROR = NETWORK_FAILED + 1;

	private final int NO_DATA = DATA_ERROR + 1;

	private final String TAG = "weatherAddCityActivity";

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// A search still running when the screen goes would leave its dialog on a closed window.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_add_city);
		findView();
		initView();
	}

	/**
	 * 找到布局文件中的各个控件
	 */
	private void findView() {
		userInfo = StaticMethod.getSharedPreferences(WeatherAddCityActivity.this);
		editor = userInfo.edit();
		searchEditText = (EditText) findViewById(R.id.weather_add_city_search_edit);
		searchButton = (Button) findViewById(R.id.weather_add_city_title_search);
		backButton = (Button) findViewById(R.id.weather_add_city_title_cancle);
		clearImageView = (ImageView) findViewById(R.id.weather_add_city_title_input_clear);
		cityListView = (ListView) findViewById(R.id.weather_add_city_list);
	}

	/**
	 * 初始化
	 */
	private void initView() {
		cityModelList = new ArrayList<CityModel>();
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearImageView.setOnClickListener(this);
		cityListView.setOnItemClickListener(this);
	}

	/**
	 * 隐藏输入法
	 * 
	 * @param et
	 */
	private void hideEditTextIME(EditText et) {
		// Also empties the field, so calling this discards the typed text as well as hiding the
		// keyboard.
		et.setText("");
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}

	/**
	 * 解析城市列表
	 * 
	 * @param responseString
	 */
	private void parseCityDate(String responseString) {
		// A new list is started, so a nonzero errorCode leaves it empty. A JSON failure can
		// leave it partly filled, with errorCode and errorMessage still holding the previous
		// response's values. The list on screen stays as it is until SUCCESS binds the new one.
		cityModelList = new ArrayList<CityModel>();
		try {
			JSONObject object = new JSONObject(responseString);
			// getInt and getString throw JSONException when a key is missing, which skips the rest
			// of the parse.
			errorCode = object.getInt("errorCode");
			errorMessage = object.getString("errorMessage");
			if (errorCode == 0) {
				// The array is read only when errorCode is 0. Each element needs "cityid" and
				// "city"; a missing key ends the loop, and the rows added so far are kept.
				JSONArray list = object.getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {
					JSONObject obj = (JSONObject) list.get(i);
					CityModel cityModel = new CityModel();
					cityModel.setCityIdString(obj.getString("cityid"));
					cityModel.setCityNameString(obj.getString("city"));
					cityModelList.add(cityModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化城市列表
	 */
	private void initCityList() {
		CityListAdapter cityListAdapter = new CityListAdapter(cityModelList, WeatherAddCityActivity.this);
		cityListView.setAdapter(cityListAdapter);
	}

	class getCityListTask extends AsyncTask<String, Integer, Integer> {

		@Override
		protected void onPreExecute() {
			// ProgressDialog.show already displays the dialog. setCancelable(false) stops the back
			// key from closing it, so only onPostExecute or onDestroy dismisses it.
			dialog = ProgressDialog.show(WeatherAddCityActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(String... params) {
			Integer result = SUCCESS;
			// params[0] is the non-empty search text from onClick. It is URL-encoded with the
			// platform default charset and appended after "hint="; "new york" becomes
			// "hint=new+york".
			String urlString = searchUrlString + URLEncoder.encode(params[0]);
			Log.e(TAG, urlString);
			String response = HttpConnUtil.getHttpContent(urlString);
			Log.e(TAG, response);
			// An empty response counts as a network failure and is not parsed. Otherwise a nonzero
			// server errorCode takes precedence over the row count, and a zero code with no rows
			// gives NO_DATA.
			if (response.equals("")) {
				result = NETWORK_FAILED;
			} else {
				parseCityDate(response);
				if (errorCode != 0) {
					result = DATA_ERROR;
				} else {
					if (cityModelList.size() == 0) {
						result = NO_DATA;
					}
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			dialog.dismiss();
			switch (result) {
			case SUCCESS:
				// Only a success replaces the adapter; for the other results, the previous
				// search's rows stay on screen.
				initCityList();
				break;
			case NETWORK_FAILED:
				StaticMethod.showToast(WeatherAddCityActivity.this, "数据异常，请确保网络通畅");
				break;
			case DATA_ERROR:
				StaticMethod.showToastShort(WeatherAddCityActivity.this, errorMessage);
				break;
			case NO_DATA:
				StaticMethod.showToastShort(WeatherAddCityActivity.this, "没有搜索到相关数据");
				break;
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weather_add_city_title_cancle:
			finish();
			break;
		case R.id.weather_add_city_title_search:
			String inputString = searchEditText.getText().toString();
			if (inputString == null || inputString.equals("")) {
				StaticMethod.showToastShort(WeatherAddCityActivity.this, "搜索内容不能为空!");
			} else {
				new getCityListTask().execute(inputString);
			}
			break;
		case R.id.weather_add_city_title_input_clear:
			searchEditText.setText("");
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.weather_add_city_list:
			String cityIdString = ((CityModel) parent.getItemAtPosition(position)).getCityIdString();
			// A city is added only if its id differs from Constant.localCityIdString and occurs in
			// neither Constant.cityIdString nor Constant.myCityIdString. These two checks are
			// String.contains tests, so they match any substring, not whole comma-separated
			// entries.
			if (!Constant.localCityIdString.equals(cityIdString) && !(Constant.cityIdString.contains(cityIdString))
					&& !(Constant.myCityIdString.contains(cityIdString))) {
				String myCityIdString = Constant.myCityIdString;
				// Ids are kept as one comma-joined string: stored "A" plus tapped "B" gives "A,B".
				// commit writes synchronously, before finish closes the activity.
				Constant.myCityIdString = myCityIdString + "," + cityIdString;
				editor.putString("myCityId", Constant.myCityIdString);
				editor.commit();
				// Tells the activity that started this one for a result that a city was added.
				setResult(RESULT_OK);
				finish();

			} else {
				StaticMethod.showToast(WeatherAddCityActivity.this, "该城市已在城市列表中");
			}
			break;
		default:
			break;
		}
	}
}
