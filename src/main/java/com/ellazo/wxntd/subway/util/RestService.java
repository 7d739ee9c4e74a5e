/*
 * Static helpers that put request fields into a HashMap, send them to remote endpoints through the
 * HTTP helper classes, and parse the reply into model objects with JSONUtils and a Gson TypeToken.
 * The calls share no mutable state; they share only the constant base URLs and the 20000 timeout
 * values. Nearly every failure is caught inside the method. The parsing methods then return null,
 * and the logging and keyword methods simply return. The caller can't tell a network error from a
 * parse error or from an empty reply. getskData is the one method that chains requests: it builds
 * a third URL from the first reply and merges all three results.
 */
package com.ellazo.wxntd.subway.util;

import android.content.Context;
import android.util.Log;

import com.dqtv.wxdq.common.model.BaseDataModel;
import com.google.gson.reflect.TypeToken;
import com.ellazo.wxntd.bicycle.FindNearTrafficImp;
import com.ellazo.wxntd.bicycle.PublicBicycleListImp;
import com.ellazo.wxntd.bus.model.BusRouteDetailModel;
import com.ellazo.wxntd.bus.model.BusRouteDetailModels;
import com.ellazo.wxntd.bus.model.BusRouteStationModel;
import com.ellazo.wxntd.bus.model.BusRouteStationModels;
import com.ellazo.wxntd.mainPage.SkinListImpl;
import com.ellazo.wxntd.mainPage.SkinProgramListImpl;
import com.ellazo.wxntd.subway.entity.BusStopMessageImp;
import com.ellazo.wxntd.subway.entity.ExitMessageImp;
import com.ellazo.wxntd.subway.entity.ListVoteidImp;
import com.ellazo.wxntd.subway.entity.LogImage;
import com.ellazo.wxntd.subway.entity.MobileVoteImp;
import com.ellazo.wxntd.subway.entity.NewMetroLineImpl;
import com.ellazo.wxntd.subway.entity.ShopMessageImp;
import com.ellazo.wxntd.subway.entity.StationImp;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpClientPost;
import com.ellazo.wxntd.util.HttpClientUtil;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.MapBarHttpClientPost;
import com.ellazo.wxntd.weather.model.WeatherImp1;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：服务接口
 */
public class RestService {
	/**
	 * Sent as appVersion and appName only by the bicycle calls (selectPubicBicycleList and
	 * findNearTraffic). The logging and skin calls send Constant.appVersion instead.
	 */
	private static final String BicycleAppVersion = "1.0";
	private static final String BicycleAppName = "android";
	private static final String TAG = "RestService";
	/**
	 * Each request appends an endpoint name to one of these bases, for example MAPBARURL +
	 * "getBusBigCity". The bases built from Constant.IP depend on whatever that constant holds.
	 */
	private static final String MAPBARURL = "http://content.city-service.example/api/map/map/";
	private static final String BicycleUrl = Constant.IP + "api/bike/bike/";
	private static final String changeImagUrl = "http://content.city-service.example/api/bike/skin/";
	/**
	 * Base for the four station queries (getRealBaiduStation, getExits, getBusStopMessage,
	 * getShopMessage). All four go through HttpClientContext.executePost.
	 */
	private static final String url = Constant.IP + "service/gettraininfo.asmx/";
	/**
	 * Base for the poll list and vote endpoints. These are sent with
	 * HttpClientContext.executeAllPost rather than executePost.
	 */
	private static final String voitedUrl = Constant.IP+"newsinfo/poll/";
	private static final String logimage = Constant.IP+"service/GetLoadingImg.asmx/";
	
	/**
	 * The value 20000 is passed as both the connect and read timeout to every POST helper call
	 * here. The GET calls in getLoadingImage and getskData take no timeout argument in this class.
	 */
	private static final int readTimeout = 20000;
	private static final int connectTimeout = 20000;

	//获取关键词联想
	public static void mapBarGetPoiByKeyword(String lat, String lng) {
		// Every form value is a fixed literal; lat and lng are not put into the request. The
		// string returned by executePost is discarded, and any exception is swallowed without
		// logging, so the method has no observable result for the caller.
		try {
			HashMap<String, String> PostData = new HashMap<String, String>();
			String keyword = "东吴塔";
			String city = "南通";
			String type="公交车站";
			String width="600";
			String height="400";
			String nlimit="10";
			String pn="2";
			String cn="1";
			PostData.put("keyword", keyword);
			PostData.put("city", city);
			PostData.put("type", type);
			PostData.put("width", width);
			PostData.put("height", height);
			PostData.put("nlimit", nlimit);
			PostData.put("pn", pn);
			PostData.put("cn", cn);
			PostData.put("customer", "2");
			PostData.put("encode", "UTF-8");
			MapBarHttpClientPost.executePost(MAPBARURL
					+ "getPoiNameByKeyword", PostData, connectTimeout,
					readTimeout);
		} catch (Exception e) {

		}
	}
	
	/**
	 * 申请登陆记录log
	 * @param mid 
	 * @param deviceId 机器码
	 * @param Lat 纬度
	 * @param Lng 经度
	 * @param userId 用户ID
	 * @param source
	 */
	public static void writelog01(String mid, String deviceId, String Lat,
			String Lng, String userId,String source) {
		// Builds the same form as writelog02 plus a "source" key. appName is always the literal
		// "1", and appVersion comes from Constant.appVersion.
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("mid", mid);
		PostData.put("deviceId", deviceId);
		PostData.put("appVersion", Constant.appVersion);
		PostData.put("appName", "1");
		PostData.put("Lat", Lat);
		PostData.put("Lng", Lng);
		PostData.put("userId", userId);
		PostData.put("source", source);
		// The try wraps only the POST; building the map cannot throw here. Any send failure is
		// swallowed silently, so a lost log entry gives the caller no signal.
		try {			
			HttpClientPost.executePost(Constant.sztvURL
					+ "writelog", PostData, connectTimeout, readTimeout);

		} catch (Exception e) {

		}
	}
	
	/**
	 * 应用程序出来
	 * @param mid 
	 * @param deviceId 机器码
	 * @param Lat 纬度
	 * @param Lng 经度
	 * @param userId 用户ID
	 */
	public static void writelog02(String mid, String deviceId, String Lat,
			String Lng, String userId) {
		// Same request as writelog01 but with no "source" key in the form.
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("mid", mid);
		PostData.put("deviceId", deviceId);
		PostData.put("appVersion", Constant.appVersion);
		PostData.put("appName", "1");
		PostData.put("Lat", Lat);
		PostData.put("Lng", Lng);
		PostData.put("userId", userId);
		try {			
			HttpClientPost.executePost(Constant.sztvURL
					+ "writelog", PostData, connectTimeout, readTimeout);

		} catch (Exception e) {

		}
	}
	
	/**
	 * 应用程序出来
	 * @param mid 
	 * @param deviceId 机器码
	 * @param Lat 纬度
	 * @param Lng 经度
	 * @param userId 用户ID
	 */
	public static void writelog03(String mid, String deviceId, String Lat,
			String Lng, String userId) {
		// nid and fid are sent as empty strings, so this form has the same keys as the
		// six-argument overload below.
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("mid", mid);
		PostData.put("nid", "");
		PostData.put("fid", "");
		PostData.put("deviceId", deviceId);
		PostData.put("appVersion", Constant.appVersion);
		PostData.put("appName", "1");
		PostData.put("Lat", Lat);
		PostData.put("Lng", Lng);
		PostData.put("userId", userId);
		try {			
			HttpClientPost.executePost(Constant.sztvURL
					+ "writelog", PostData, connectTimeout, readTimeout);

		} catch (Exception e) {

		}
	}
	
	/**
	 * 应用程序出来（mid固定为18）
	 * @param nid 
	 * @param fid 
	 * @param deviceId 机器码
	 * @param Lat 纬度
	 * @param Lng 经度
	 * @param userId 用户ID
	 */
	public static void writelog03(String nid, String fid,String deviceId, String Lat,
			String Lng, String userId) {
		// This overload is chosen by arity (six String arguments rather than five). It hardcodes
		// mid to "18" and takes nid and fid from the caller.
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("mid", "18");
		PostData.put("nid", nid);
		PostData.put("fid", fid);
		PostData.put("deviceId", deviceId);
		PostData.put("appVersion", Constant.appVersion);
		PostData.put("appName", "1");
		PostData.put("Lat", Lat);
		PostData.put("Lng", Lng);
		PostData.put("userId", userId);
		try {			
			HttpClientPost.executePost(Constant.sztvURL
					+ "writelog", PostData, connectTimeout, readTimeout);

		} catch (Exception e) {

		}
	}
	
	/**
	 * Sends a GET with an empty parameter map to Constant.IP + "main/startupImage/getimage", not
	 * to the logimage base. It returns null if either the request or the parse throws.
	 */
	public static BaseDataModel<LogImage> getLoadingImage(){
		BaseDataModel<LogImage> baseDataModel = null;
		String result = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		try {
			 result = HttpClientUtil.executeGet(Constant.IP+"main/startupImage/getimage",PostData);
			 TypeToken<BaseDataModel<LogImage>> tt = new TypeToken<BaseDataModel<LogImage>>() {};			
			 baseDataModel = JSONUtils.fromJson(result,tt);
			 // This log runs after parsing, so a reply that fails to parse is never logged. The
			 // method goes straight to the catch instead.
			 Log.e("Loading====>", "LogImage:"+result);
		} catch (Exception e) {
		    baseDataModel = null;
		}
		return  baseDataModel;
	}
	
	/**
	 * 获取皮肤列表
	 * @return
	 */
	public static SkinListImpl getSkinList(String hvga) {
		// Sends hvga and the app version to the skin service's getSkinList. It returns the parsed
		// list, or null when the POST or the parse throws; the exception message is logged at
		// verbose level.
		String response=null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		SkinListImpl xwList=null;
		PostData.put("hvga",hvga);
		PostData.put("version", Constant.appVersion);
		try {
			response = HttpClientPost.executePost(changeImagUrl
					+ "getSkinList", PostData, connectTimeout, readTimeout);
			TypeToken<SkinListImpl> tt = new TypeToken<SkinListImpl>() {};
			xwList = JSONUtils.fromJson(response, tt);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return xwList;
	}
	/**
	 * 检测皮肤状态
	 * @return
	 */
	public static String checkSkinStatus(String hvga) {
		// Unlike getSkinList, the reply is returned as a raw string with no parsing. It is null
		// only if executePost throws before assigning it.
		String response=null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("hvga",hvga);
		PostData.put("version", Constant.appVersion);
		try {
			response = HttpClientPost.executePost(changeImagUrl
					+ "checkSkinStatus", PostData, connectTimeout, readTimeout);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return response;
	}
	/**
	 * 获取皮肤节目
	 * @return
	 */
	public static SkinProgramListImpl getSkinProgram(String pid,String hvga) {
		// Sends the same hvga and version fields as getSkinList, plus pid to select which skin's
		// programs to fetch.
		String response=null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		SkinProgramListImpl skinList=null;
		PostData.put("pid", pid);
		PostData.put("hvga",hvga);
		PostData.put("version", Constant.appVersion);
		try {
			response = HttpClientPost.executePost(changeImagUrl
					+ "getSkinProgram", PostData, connectTimeout, readTimeout);
			TypeToken<SkinProgramListImpl> tt = new TypeToken<SkinProgramListImpl>() { };
			skinList = JSONUtils.fromJson(response, tt);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return skinList;
	}
	/**
	 * 获取新线路图
	 * @return
	 */
	public static NewMetroLineImpl getNewMetroLine() {
		String response=null;
		NewMetroLineImpl xwList=null;
		try {
			// No form map is built; null is passed where the other calls pass their field map.
			response = HttpClientPost.executePost(Constant.sztvURL
					+ "getTrainNews", null, connectTimeout, readTimeout);			
		TypeToken<NewMetroLineImpl> tt = new TypeToken<NewMetroLineImpl>() { };	 
		xwList = JSONUtils.fromJson(response, tt);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return xwList;
	}
	
/**
 * @param cityId   城市Id
 * @param localeName   	区域名称
 * @param distance   	范围
 * @param Lat     	 	纬度
 * @param Lng     	 	经度
 * @param startNumber 	页码
 * @param endNumber  	预留字段
 */
	public static PublicBicycleListImp selectPubicBicycleList(String cityId,
			String localeName, String distance, String Lat, String Lng,
			String startNumber, String endNumber,Context context) {
		// The map holds ten fields. The device identifier goes under the key "divecId" and comes
		// from AppUtils.getImei(context). That call runs before the try, so anything it throws
		// reaches the caller rather than being logged.
		String response = null;
		PublicBicycleListImp xwList = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("cityId", cityId);// 城市Id
		PostData.put("localeName", localeName);// 区域名称
		PostData.put("distance", distance);// 范围
		PostData.put("Lat", Lat);// 纬度
		PostData.put("Lng", Lng);// 经度
		PostData.put("startNumber", startNumber);// 页码
		PostData.put("endNumber", endNumber);// 预留字段
		PostData.put("appVersion", BicycleAppVersion);
		PostData.put("appName", BicycleAppName);
		PostData.put("divecId", AppUtils.getImei(context));
		try {
			response = HttpClientPost.executePost(BicycleUrl
					+ "selectPubicBicycleList", PostData, connectTimeout,
					readTimeout);
			TypeToken<PublicBicycleListImp> tt = new TypeToken<PublicBicycleListImp>() {};
			xwList = JSONUtils.fromJson(response, tt);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage() + "");
		}
		return xwList;
	}
	
	/**
	 * 
	 * @param Lat 纬度
	 * @param Lng 经度
	 * @param type 类型
	 * @param context
	 * @return
	 */
	public static FindNearTrafficImp findNearTraffic(String Lat,
			String Lng,String type,Context context) {
		String response=null;
		FindNearTrafficImp xwList=null;
		HashMap<String,String> PostData = new HashMap<String, String>();
		
		PostData.put("Lat",Lat);//纬度
		PostData.put("Lng",Lng);//经度
		PostData.put("type",type);//类型
		PostData.put("appVersion",BicycleAppVersion);
		PostData.put("appName",BicycleAppName);
		// As in selectPubicBicycleList, getImei runs outside the try, so its exceptions are not
		// caught by this method.
		PostData.put("divecId", AppUtils.getImei(context));
		try {
			response =HttpClientPost.executePost(BicycleUrl+"findNearTraffic", PostData, connectTimeout, readTimeout);
			TypeToken<FindNearTrafficImp> tt = new TypeToken<FindNearTrafficImp>() {};
			xwList = JSONUtils.fromJson(response, tt);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return xwList;
	}
	
	public static List<StationImp> getStation(String LineID, String Lat, String Lng,
			String reverOrder) {
		String response=null;
		List<StationImp> xwList=null;
		HashMap<String,String> PostData = new HashMap<String, String>();
		
		PostData.put("F_LineID",LineID);
		// 无有效坐标时使用默认坐标
		if((Lat == null)||(Lat.equals("0.0"))||(AppUtils.isBlank(Lat))){
			Lat="31.2988611";
			Lng="120.5853194";
		}
		PostData.put("F_Lat",Lat);
		PostData.put("F_Lng",Lng);
		PostData.put("ReverOrder",reverOrder);
		try {
			// The TypeToken is List<StationImp>, so the reply must be a JSON array to parse. The
			// response is logged only after a successful parse.
			response =HttpClientContext.executePost(url+"getRealBaiduStation", PostData, connectTimeout, readTimeout);
			TypeToken<List<StationImp>> tt = new TypeToken<List<StationImp>>() {};
			xwList = JSONUtils.fromJson(response, tt);
			Log.v("RestService", "StationImp:"+response);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return xwList;
	}
	
	/**
	 * 
	 * @param station 站点ID(F_StationID)
	 * @return
	 */
	public static List<ExitMessageImp> getExitMessage(String station) {
		// Follows the same pattern as getStation with one field, F_StationID. It returns the
		// parsed array as a list, or null on any failure.
		String response=null;
		List<ExitMessageImp> xwList=null;
		HashMap<String,String> PostData = new HashMap<String, String>();
		
		PostData.put("F_StationID",station);
		try {
			response =HttpClientContext.executePost(url+"getExits", PostData, connectTimeout, readTimeout);
			TypeToken<List<ExitMessageImp>> tt = new TypeToken<List<ExitMessageImp>>() {};
			xwList = JSONUtils.fromJson(response, tt);
			Log.v("RestService", "StationImp:"+response);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return xwList;
	}
	
	/**
	 * 
	 * @param station 站点ID(F_StationID)
	 * @return
	 */
	public static List<BusStopMessageImp> getBusStopMessage(String station) {
		// Identical to getExitMessage except for the endpoint and the element type; the reply is
		// parsed as a JSON array of BusStopMessageImp.
		String response=null;
		List<BusStopMessageImp> xwList=null;
		HashMap<String,String> PostData = new HashMap<String, String>();
		
		PostData.put("F_StationID",station);
		try {
			response =HttpClientContext.executePost(url+"getBusStopMessage", PostData, connectTimeout, readTimeout);
			TypeToken<List<BusStopMessageImp>> tt = new TypeToken<List<BusStopMessageImp>>() {};
			xwList = JSONUtils.fromJson(response, tt);
			Log.v("RestService", "StationImp:"+response);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return xwList;
	}
	
	/**
	 * 
	 * @param station 站点ID(F_StationID)
	 * @return
	 */
	public static List<ShopMessageImp> getShopMessage(String station) {
		// Identical to getExitMessage except for the endpoint and the element type; the reply is
		// parsed as a JSON array of ShopMessageImp.
		String response=null;
		List<ShopMessageImp> xwList=null;
		HashMap<String,String> PostData = new HashMap<String, String>();
		
		PostData.put("F_StationID",station);
		try {
			response =HttpClientContext.executePost(url+"getShopMessage", PostData, connectTimeout, readTimeout);
			TypeToken<List<ShopMessageImp>> tt = new TypeToken<List<ShopMessageImp>>() {};
			xwList = JSONUtils.fromJson(response, tt);
			Log.v("RestService", "StationImp:"+response);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return xwList;
	}
	
	/**
	 * 
	 * @param deviceid 	设备id
	 * @param density
	 * @return
	 */
	public static ListVoteidImp getListVoteid(String deviceid,String density) {
		// Fetches the poll list for a device and screen density. The reply is logged at debug
		// level before parsing, and any exception yields null.
		String response=null;
		ListVoteidImp xwList=null;
		HashMap<String,String> PostData = new HashMap<String, String>();
		PostData.put("deviceid",deviceid);
		PostData.put("density",density);
		try {
			response =HttpClientContext.executeAllPost(voitedUrl+"getpolllist", PostData, connectTimeout, readTimeout);
			Log.d("response===========", response);
			TypeToken<ListVoteidImp> tt = new TypeToken<ListVoteidImp>() {};
			xwList = JSONUtils.fromJson(response, tt);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return xwList;
	}
	
	/**
	 * 
	 * @param deviceid 	设备id
	 * @param density
	 * @param voteid 	投票类型ID
	 * @return
	 */
	public synchronized static ListVoteidImp getVoteid(String deviceid,String density,String voteid) {
		String response=null;
		ListVoteidImp xwList=null;
		HashMap<String,String> PostData = new HashMap<String, String>();
		PostData.put("deviceid", deviceid);
		PostData.put("density", density);
		PostData.put("voteid", voteid);
		try {
			response =HttpClientContext.executeAllPost(voitedUrl+"getpolllist", PostData, connectTimeout, readTimeout);
			TypeToken<ListVoteidImp> tt = new TypeToken<ListVoteidImp>() {};
			xwList = JSONUtils.fromJson(response, tt);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return xwList;
	}
	
	/**
	 * 
	 * @param voteid 	投票类型ID
	 * @param voteitemid 	投票选项ID
	 * @param deviceid 	设备唯一标识
	 * @return
	 */
	public static MobileVoteImp getmobileVote(String voteid,String voteitemid,String deviceid) {
		// Submits one vote to the "vote" endpoint, keyed by poll, option and device, and returns
		// the parsed reply or null.
		String response=null;
		MobileVoteImp xwList=null;
		HashMap<String,String> PostData = new HashMap<String, String>();
		PostData.put("voteid",voteid);
		PostData.put("voteitemid",voteitemid);
		PostData.put("deviceid",deviceid);
		try {
			response =HttpClientContext.executeAllPost(voitedUrl+"vote", PostData, connectTimeout, readTimeout);
			TypeToken<MobileVoteImp> tt = new TypeToken<MobileVoteImp>() {};
			xwList = JSONUtils.fromJson(response, tt);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
		}
		return xwList;
	}
    
	//获取天气数据 
	public static WeatherImp1 getskData(String cityid) {
		// Makes three fetches. The first reply gives city, temp, time, WD and WS. The second gives
		// the weather text. The third is a PM2.5 lookup whose URL is built from the first reply's
		// city name. Both of the first two replies must contain a "weatherinfo" object, or
		// getJSONObject throws and the method returns null.
		String response=null;
		WeatherImp1 weather=null;
		try {
			// The seven air-quality values start as empty strings. They stay empty whenever
			// errormsg is not blank, so the weather object can still be returned without
			// air-quality data.
			String aqi="";
			String quality="";
			String pm2_5="";
			String pm10="";
			String no2="";
			String so2="";
			String tip="";
			response = AppUtils.getskData(cityid);
			// Both AppUtils fetches run before either reply is parsed. The PM2.5 request can only
			// start after the first reply yields a city name.
			String cityInfoResponse = AppUtils.getCityinfo(cityid);
			//建立一个JSON对象，其值为response（json格式)   
            JSONObject json=new JSONObject(response);  
                  
            //通过标签名“weatherinfo"获得其值（json格式）  
            JSONObject jsonData=json.getJSONObject("weatherinfo"); 
            // The city name from the first response is URL-encoded as UTF-8 because it is appended
            // as a path segment of pm25Url.
            String cityName=URLEncoder.encode(jsonData.getString("city"),"UTF-8");
            String pm25Url="http://content.city-service.example/api/bike/pm25/getPm25Info/"+cityName;
            JSONObject cityInfoJson=new JSONObject(cityInfoResponse);//建立一个JSON对象，其值为cityInfoResponse（json格式)   
            JSONObject jsonDataWeather=cityInfoJson.getJSONObject("weatherinfo"); 
            String pm25Response= HttpConnUtil.getHttpContent(pm25Url);
            JSONObject pm25Json = new JSONObject(pm25Response);
            String errormsg=pm25Json.getString("errormsg");
            // The air-quality fields stay "" unless errormsg is blank. A missing errormsg key, or
            // any failure fetching pm25Url, throws into the single catch and makes the whole method
            // return null, not a weather object without air quality.
            if(AppUtils.isBlank(errormsg)){
            	JSONObject pm25Result= pm25Json.getJSONObject("result");
                aqi=pm25Result.getString("aqi");
                quality=pm25Result.getString("quality");
                pm2_5=pm25Result.getString("pm2_5");
                pm10=pm25Result.getString("pm10");
                no2=pm25Result.getString("no2");
                so2=pm25Result.getString("so2");
                tip=pm25Result.getString("tip");
            }
           	
			// The object is built only after all three replies have parsed. City is read again
			// from jsonData without encoding, so the stored name is the raw value rather than the
			// URL-encoded one.
			weather = new WeatherImp1();
			weather.setCity(jsonData.getString("city"));
			weather.setTemp(jsonData.getString("temp"));
			weather.setTime(jsonData.getString("time"));
			weather.setWD(jsonData.getString("WD"));
			weather.setWS(jsonData.getString("WS"));
			weather.setWeather(jsonDataWeather.getString("weather"));
			weather.setAqi(aqi);
			weather.setQuality(quality);
			weather.setPm2_5(pm2_5);
			weather.setPm10(pm10);
			weather.setNo2(no2);
			weather.setSo2(so2);
			weather.setTip(tip);
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
			weather = null;
		}
		return weather;
	}
	
	/**
	 * 按关键词查询站点
	 * @return
	 */
	public static List<BusRouteStationModel> getPoiNameByKeyword(String keyword) {
		// Queries POIs by keyword with a fixed city and returns the parsed result list. Null
		// stands alike for a failed request, a reply that won't parse, and a reply with no result
		// field.
		String response=null;
		BusRouteStationModels routeStationModels = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("city", "南通市");
		PostData.put("keyword", keyword);
		PostData.put("customer", "2");
		PostData.put("encode", "UTF-8");
		try {
			response = MapBarHttpClientPost.executePost(MAPBARURL
					+ "getPoiNameByKeyword", PostData, connectTimeout,
					readTimeout);
			
			TypeToken<BusRouteStationModels> tt = new TypeToken<BusRouteStationModels>() {};
			routeStationModels = JSONUtils.fromJson(response, tt);
			// A parsed wrapper whose result is null is treated the same as a failed parse. Callers
			// receive null, never an empty wrapper.
			if((routeStationModels!=null)&&(routeStationModels.getResult()!=null)){
				Log.v(TAG, "StationImp:"+response);
				return routeStationModels.getResult();
			}else{
				return null;
			}
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
			return null;			
		}
	}
	
	/**
	 * 查询起点到终点的公交换乘线路
	 * @return
	 */
	public static List<BusRouteDetailModel> getBusBigCity(String orig,String dest) {
		// Asks for bus transfer routes from orig to dest within a fixed city. It returns the
		// result list from the parsed BusRouteDetailModels, or null.
		String response=null;
		BusRouteDetailModels busRouteDetailModelsList = null;
		HashMap<String, String> PostData = new HashMap<String, String>();
		PostData.put("city", "南通市");
		PostData.put("orig", orig);
		PostData.put("dest", dest);
		PostData.put("all", "1");
		PostData.put("customer", "2");
		PostData.put("encode", "UTF-8");//encode
		try {
			response = MapBarHttpClientPost.executePost(MAPBARURL
					+ "getBusBigCity", PostData, connectTimeout,
					readTimeout);
			
			TypeToken<BusRouteDetailModels> tt = new TypeToken<BusRouteDetailModels>() {};
			busRouteDetailModelsList = JSONUtils.fromJson(response, tt);
			// Same check as getPoiNameByKeyword: null comes back when the wrapper or its result is
			// missing. A request or parse exception is logged and also returns null.
			if((busRouteDetailModelsList!=null)&&(busRouteDetailModelsList.getResult()!=null)){
				Log.v(TAG, "StationImp:"+response);
				return busRouteDetailModelsList.getResult();
			}else{
				return null;
			} 
		} catch (Exception e) {
			Log.v("TAG", e.getMessage()+"");
			return null;			
		}
	}
}
