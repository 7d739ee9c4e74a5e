/*
 * Builds server requests for channel lists, live columns and user notices, and returns the raw
 * response text. Each POST method fills a map with a method name, its own parameters and
 * Constant.appVersion, then sends it to Constant.URL through HttpConnUtil.
 * getElectricityChannelList instead sends a GET with the same values in the query string and logs
 * the URL and reply. One shared instance is created lazily by getInstance.
 */
package com.ellazo.wxntd.mainPage;

import android.util.Log;

import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
	private static HttpRequest instance;
	
	/**
	 * Creates the instance on the first call and returns that same one on every later call.
	 */
	public static HttpRequest getInstance(){
		if(instance==null){
			instance=new HttpRequest();
		}
		return instance;
	}
	/** 频道列表 **/
	public String getChannelList(){
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("method", "GetNewsChannelList");
		map.put("appVersion", Constant.appVersion);
		return HttpConnUtil.postHttpContent(Constant.URL, map);
	}
	
	/** 频道列表 **/
	public String getElectricityChannelList(){
		// Uses the same method name and appVersion as getChannelList, but sends them as a query
		// string to a different base URL.
		String urlString = Constant.ELECTRICITY_NEWS_URL+"?method=GetNewsChannelList&appVersion="+Constant.appVersion;
		String responseString = HttpConnUtil.getHttpContent(urlString);
		Log.i("getElectricityChannelList", urlString);
		Log.i("getElectricityChannelList", responseString);
		return responseString;
	}
	
	/**视频新闻**/
	public String GetVideoNewsChannelList(){
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("method", "GetVideoNewsChannelList");
		map.put("appVersion", Constant.appVersion);
		return HttpConnUtil.postHttpContent(Constant.URL, map);
	}
	/** 直播  **/
	public String getLive(int pNum,int adNum,int nNum,int sNum,int inNum,int vnNum){
		// The six counts are sent under keys named like the parameters. None of them is checked,
		// so zero or negative values reach the server unchanged.
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("method", "GetColumnWithAds");
		map.put("pNum", pNum);
		map.put("adNum", adNum);
		map.put("sNum", sNum);
		map.put("nNum", nNum);
		map.put("inNum", inNum);
		map.put("vnNum", vnNum);
		map.put("appVersion", Constant.appVersion);
		return HttpConnUtil.postHttpContent(Constant.URL, map);
	}
	
	public String getEmail(int user_id){
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("method", "GetMyNotice");
		map.put("userId", user_id);
		map.put("isRetrunTotalCount", 1);
		map.put("appVersion", Constant.appVersion);
		return HttpConnUtil.postHttpContent(Constant.URL, map);
	}
}
