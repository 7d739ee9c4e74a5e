/*
 * Wraps the disclosure server's endpoints as static calls that build a parameter map, post or get
 * it, and return the raw response string or a model parsed through JSONUtils with a Gson
 * TypeToken. Most methods catch exceptions, print the stack trace and return null, so callers must
 * check for null. Signed requests add a sign field from MD5HashUtil, computed from the uid, the
 * disclose_id or the global Constant.userId. Column lists and the config fall back to copies
 * cached in SharedprefUtil when the network gives nothing. The two statistics calls start their
 * own threads and return nothing; the other calls return the response directly to their caller.
 */
package com.ellazo.wxntd.disclosure.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ellazo.wxntd.disclosure.model.DisClosureAddColumn;
import com.ellazo.wxntd.disclosure.model.DisclosureCommentSize;
import com.ellazo.wxntd.disclosure.model.DisclosureComments;
import com.ellazo.wxntd.disclosure.model.DisclosureMainTopModel;
import com.ellazo.wxntd.disclosure.model.DisclosureModel;
import com.ellazo.wxntd.disclosure.model.DisclosureModels;
import com.ellazo.wxntd.subway.util.AppUtils;
import com.ellazo.wxntd.subway.util.JSONUtils;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpClientPost;
import com.ellazo.wxntd.util.HttpClientUtil;
import com.ellazo.wxntd.util.HttpMultipartRequest;
import com.ellazo.wxntd.util.LogUtill;
import com.ellazo.wxntd.util.MD5HashUtil;
import com.ellazo.wxntd.util.SharedprefUtil;
import com.ellazo.wxntd.util.oauth.OAuthToken;
import com.ellazo.wxntd.util.oauth.SinaOAuthService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RestService {
	
	/**
	 * Sent as appName by getCommonMap.
	 */
	private static final String APPNAME="1";
	
	/**
	 * Prefix of every endpoint used in this class.
	 */
	public static final String OUR_SERVER_URL = "http://disclosure.example/";
	
	public static final String OTHER_SERVER_URL = "http://disclosure.example/";
	
	
	public static final int PAGESIZE = 15;
	public static final String SMALL_IMAGE = ".600X350.jpg";

	/**
	 * Passed with READTIMEOUT to every HttpClientPost call; the HttpClientUtil calls do not pass
	 * them.
	 */
	private static final int CONNECTIMEOUT = 20000;
	private static final int READTIMEOUT = 20000;
	
	
	/**
	 * Returns the raw server response, or null on any failure, including one raised while signing.
	 */
	public static String addComment(String uid,String touid,
			String disclose_id,String uname,String message,String touname,String tomessage) {
		String responseBody=null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("uid", uid);
			paramsMap.put("touid",touid);
			paramsMap.put("disclose_id", disclose_id);
			paramsMap.put("uname", uname);
			paramsMap.put("message", message);
			paramsMap.put("touname", touname);
			paramsMap.put("tomessage", tomessage);
			paramsMap.put("sign", MD5HashUtil.sign(uid));
			responseBody = HttpClientPost.executePost(OUR_SERVER_URL + "disclosure/main/comment", paramsMap,RestService.CONNECTIMEOUT,
					RestService.READTIMEOUT,"2");
			LogUtill.i("addComment response:"+responseBody);
		} catch (Exception e) {
			e.printStackTrace();
			responseBody=null;
		}
		return responseBody;
	}
	
	/**
	 * Differs from addComment only by the extra topid, fid and fuid fields sent to the same
	 * endpoint.
	 */
	public static String addReplyComment(String uid,String touid,String topid,String fid,String fuid,
			String disclose_id,String uname,String message,String touname,String tomessage) {
	    String responseBody=null;
	    try {
	        Map<String, String> paramsMap = new HashMap<String, String>();
	        paramsMap.put("uid", uid);
	        paramsMap.put("touid",touid);
	        paramsMap.put("topid", topid);
	        paramsMap.put("fid", fid);
	        paramsMap.put("fuid", fuid);
	        paramsMap.put("disclose_id", disclose_id);
	        paramsMap.put("uname", uname);
	        //评论内容，字符串。
	        paramsMap.put("message", message);
	        paramsMap.put("touname", touname);
	        paramsMap.put("tomessage", tomessage);
	        paramsMap.put("sign", MD5HashUtil.sign(uid));
	        responseBody = HttpClientPost.executePost(OUR_SERVER_URL + "disclosure/main/comment", paramsMap,RestService.CONNECTIMEOUT,
					RestService.READTIMEOUT,"2");
	        LogUtill.i("addReplyComment response:"+responseBody);
	    } catch (Exception e) {
	        e.printStackTrace();
	        responseBody=null;
	    }
	    return responseBody;
	}
	
	/**
	 * Fills each model's comment count in place from one batch request and returns the same list
	 * read from modles; modles and its data must be non-null, since they are read before the try.
	 */
	public static ArrayList<DisclosureModel> getCommentSize(DisclosureModels modles,int object_type){
		ArrayList<DisclosureModel> diclist=modles.getData().getList();
		StringBuilder str=new StringBuilder();
		// Builds ",id1,id2"; the substring below drops the leading comma, so ids 7 and 9 give
		// "7,9".
		for(DisclosureModel modle:diclist){
			str.append(",").append(modle.getDisclose_id());
		}
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			// With an empty list the substring start passes its end and throws, the catch absorbs
			// it, and the empty list comes back unchanged.
			paramsMap.put("object_id", str.substring(1, str.length()));
			// object_type travels under the baoliao_id key.
			paramsMap.put("baoliao_id", object_type+"");
			String response=HttpClientPost.executePost(OUR_SERVER_URL + "baoliao/comment/getnum", paramsMap,RestService.CONNECTIMEOUT,
					RestService.READTIMEOUT,"2");
			JSONObject json=new JSONObject(response);
			DisclosureCommentSize dices=new DisclosureCommentSize();
			// A response without status or msg throws here, leaving every count untouched.
			dices.setStatus(json.getInt("status"));
			dices.setMsg(json.getString("msg"));
			if(json.has("data")){
				// data is re-parsed from its string form as an object keyed by disclose_id; ids
				// absent from it keep their previous count.
				JSONObject data=new JSONObject(json.getString("data"));
				for(int i=0;i<diclist.size();i++){
					if(data.has(diclist.get(i).getDisclose_id())){
						diclist.get(i).setCommentnum(data.getString(diclist.get(i).getDisclose_id()));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return diclist;
	}
	
	/**
	 * Fetches one page of comments; any failure, including an unparseable body, returns null.
	 */
	public static DisclosureComments getComment(String disclose_id, int page) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("disclose_id", disclose_id);
		paramsMap.put("page", page+"");
		LogUtill.i("getComment disclose_id:"+disclose_id);
		try {
			String result = HttpClientPost.executePost(OUR_SERVER_URL + "disclosure/main/getcomment", paramsMap,RestService.CONNECTIMEOUT,
					RestService.READTIMEOUT,"2");
			LogUtill.i("getComment response:"+result);
			return JSONUtils.fromJson(result, new TypeToken<DisclosureComments>() {});
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same endpoint and parameters as getComment, but takes the page as a string.
	 */
	public static DisclosureComments getReplayComment(String disclose_id, String page) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("disclose_id", disclose_id);
		paramsMap.put("page", page+"");
		try {
			String result = HttpClientPost.executePost(OUR_SERVER_URL + "disclosure/main/getcomment", paramsMap,RestService.CONNECTIMEOUT,
					RestService.READTIMEOUT,"2");
			LogUtill.i("getReplayComment response:"+result);
			return JSONUtils.fromJson(result, new TypeToken<DisclosureComments>() {});
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the raw response, or null on any failure.
	 */
	public static String checkMobile(String uid) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", uid);
		try {
			String result = HttpClientPost.executePost(OUR_SERVER_URL + "baoliao/hack/checkmobile", paramsMap,RestService.CONNECTIMEOUT,
					RestService.READTIMEOUT,"2");
			return result;
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * Only IOException is caught here, so unchecked exceptions reach the caller; an IOException
	 * returns null.
	 */
	public static String updatePhone(String mobile,String uid){
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", uid);
		paramsMap.put("mobile", mobile);
		String result=null;
		try {
			result=HttpClientPost.executePost(OUR_SERVER_URL + "baoliao/hack/updateprofile", paramsMap,RestService.CONNECTIMEOUT,
					RestService.READTIMEOUT,"2");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A new thread per call posts the id and discards the response, so the caller never learns
	 * whether it succeeded.
	 */
	public static void statisticsBtn(final int object_id) {
	new Thread(new Runnable() {
		@Override
			public void run() {
				try {
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("object_id", object_id+"");
					HttpClientPost.executePost(OUR_SERVER_URL + "baoliao/stat/object", paramsMap,RestService.CONNECTIMEOUT,
							RestService.READTIMEOUT,"2");
				} catch (IOException e) {
					e.printStackTrace();
					}
			}
		}).start();
	}
	
	/**
	 * Like statisticsBtn, a detached thread whose response and IOException are dropped.
	 */
	public static void statisticsMainList(final String baoliao_id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("baoliao_id", baoliao_id);
				HttpClientPost.executePost(OUR_SERVER_URL + "baoliao/stat/list", paramsMap,RestService.CONNECTIMEOUT,
						RestService.READTIMEOUT,"2");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Unsigned GET of one page of the main list; returns null on any failure.
	 */
	public static DisclosureModels getMainDislosureList(int pageNum) {
	    Map<String, String> paramsMap = new HashMap<String, String>();
	    paramsMap.put("page", pageNum + "");
	    try {
	        String result = HttpClientUtil.executeGet(OUR_SERVER_URL + "disclosure/main/list", paramsMap);
	        LogUtill.i("getMainDislosureList response:" + result);
	        return JSONUtils.fromJson(result, new TypeToken<DisclosureModels>(){});
	    } catch (IOException e) {
	        e.printStackTrace();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return null;
	}
	
	
	/**
	 * Network first, cache second: a non-empty parsed list is saved under a fixed key and
	 * returned, while a null or empty one is replaced by the parsed cached copy.
	 */
	public static ArrayList<DisclosureMainTopModel> getMainTop(Context context){
		try {
			String response = AppUtils.getdisclose(OUR_SERVER_URL + "api/column/listCentoColumn"); 
			ArrayList<DisclosureMainTopModel> list = JSONUtils.fromJson(response, new TypeToken<ArrayList<DisclosureMainTopModel>>() {
			});
			if(list == null || list.size() == 0){
				response = SharedprefUtil.get(context,"http://wxnt.2500city.com/api/column/listCentoColumn", "");
				list = JSONUtils.fromJson(response, new TypeToken<ArrayList<DisclosureMainTopModel>>() {
				});
			}else{
				SharedprefUtil.save(context,"http://wxnt.2500city.com/api/column/listCentoColumn", response);
			}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when an exception escaped the try above; the cache is parsed once more and
		// null is returned if that parse throws.
		String response = SharedprefUtil.get(context,"http://wxnt.2500city.com/api/column/listCentoColumn", "");
		ArrayList<DisclosureMainTopModel> list = null;
		try {
			list = JSONUtils.fromJson(response, new TypeToken<ArrayList<DisclosureMainTopModel>>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Same endpoint as getMainDislosureList narrowed by uid; the sign comes from Constant.userId
	 * rather than the uid argument, so it matches only when both name the same user.
	 */
	public static DisclosureModels getMyDiclosure(String uid,int page) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", uid);
		paramsMap.put("sign", MD5HashUtil.sign(Constant.userId+""));
		paramsMap.put("page", page+"");
		try {
			String result =  HttpClientUtil.executeGet(OUR_SERVER_URL + "disclosure/main/list", paramsMap);
			LogUtill.i("getMyDiclosure response:"+result);
			return JSONUtils.fromJson(result, new TypeToken<DisclosureModels>(){});
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Saves a non-empty response under a fixed key, otherwise returns the cached copy with an
	 * empty string as the default; nothing is parsed and exceptions are not caught.
	 */
	public static String getTopStatus(Context ctx) {
		String responseBody = AppUtils.getdisclose(OUR_SERVER_URL + "baoliao/baoliao/getconfig");
		if (!TextUtils.isEmpty(responseBody)) {
			SharedprefUtil.save(ctx ,"http://wxnt.2500city.com//baoliao/baoliao/getconfig", responseBody);
		}else {
			responseBody = SharedprefUtil.get(ctx, "http://wxnt.2500city.com//baoliao/baoliao/getconfig", "");
		}
		return responseBody;
	}

	/**
	 * For every loginType from 0 to 5 the uname argument is replaced; other values keep the
	 * caller's uname.
	 */
	public static String addDiclosure(String uid, String uname, String content,
			ArrayList<String> imgurls) {
		if (Constant.loginType == 0) {
			uname = Constant.username;
			
		} else if (Constant.loginType == 5) {
			// 豆瓣用户
			uname = "豆瓣用户";

		} else if (Constant.loginType == 4) {
			// 开心网用户
			uname = "开心网用户";

		} else if (Constant.loginType == 2) {
			// 腾讯微博用户
			uname = "腾讯微博用户";

		} else if (Constant.loginType == 3) {
			// 人人网用户
			uname = "人人网用户";

		} else if (Constant.loginType == 1) {
			// 新浪微博用户
			if (Constant.sinaUserName == null || "".equals(Constant.sinaUserName)) {
			// 创建OAuthToken
			OAuthToken oauthToken = new OAuthToken(
					Constant.sinaToken,
					Constant.sinaTokenSecret);
			// The Sina name is fetched with the stored token only while Constant.sinaUserName is
			// empty, then cached there; an empty lookup stores a fixed placeholder, so later calls
			// skip the lookup. Exceptions from this lookup are not caught.
			SinaOAuthService sinaOAuthService = new SinaOAuthService(
					Constant.sinaKey, Constant.sinaSecret);
			String sinaName = sinaOAuthService.getAccount(oauthToken);
			if (TextUtils.isEmpty(sinaName)) {
				Constant.sinaUserName = "新浪微博用户";
				
			}else {
				Constant.sinaUserName = sinaName;
			}
		}
			uname = Constant.sinaUserName;

		}
		// imgurls must be non-null with at most four entries, filling img1 onward in order; a
		// fifth would index past keys.
		String[] keys = { "img1", "img2", "img3", "img4" };
		Map<String, String> paramsMap = new HashMap<String, String>();
		// Empty content is left out of the request rather than sent blank.
		if (!TextUtils.isEmpty(content)) {
			paramsMap.put("content", content);
		}
		for (int i = 0; i < imgurls.size(); i++) {
			paramsMap.put(keys[i], imgurls.get(i));
		}
		paramsMap.put("uid", uid);
		paramsMap.put("uname", uname);
		paramsMap.put("sign", MD5HashUtil.sign(uid));
		String responseBody=null;
		try {
			responseBody = HttpClientUtil.executePost(OUR_SERVER_URL + "disclosure/main/create", paramsMap);
			LogUtill.i("addDiclosure response:"+responseBody);
		} catch (IOException e) {
			e.printStackTrace();
			responseBody=null;
		}
		return responseBody;
	}
	
	/**
	 * Same body as addDiclosure but keyed and signed by disclose_id and posted to the update
	 * endpoint; returns null on IOException.
	 */
	public static String editDisclosue(String disclose_id,String content, ArrayList<String> imgurls) {
		String[] keys = { "img1", "img2", "img3", "img4" };
		Map<String, String> paramsMap = new HashMap<String, String>();
		if (!TextUtils.isEmpty(content)) {
			paramsMap.put("content", content);
		}
		for (int i = 0; i < imgurls.size(); i++) {
			paramsMap.put(keys[i], imgurls.get(i));
		}
		paramsMap.put("disclose_id", disclose_id);
		paramsMap.put("sign", MD5HashUtil.sign(disclose_id));
		String responseBody=null;
		try {
			responseBody = HttpClientUtil.executePost(OUR_SERVER_URL + "disclosure/main/update", paramsMap);
			LogUtill.i("addDiclosure response:"+responseBody);
		} catch (IOException e) {
			e.printStackTrace();
			responseBody=null;
		}
		return responseBody;
	}

	/**
	 * Same network-then-cache pattern as getMainTop, with its own cache key, for the columns a
	 * user can post to.
	 */
	public static ArrayList<DisClosureAddColumn> getAddDiclosureType(Context ctx) {
		try {
			String response = AppUtils.getdisclose(OUR_SERVER_URL + "api/column/listUserColumn"); 
			ArrayList<DisClosureAddColumn> list = JSONUtils.fromJson(response, new TypeToken<ArrayList<DisClosureAddColumn>>() {
			});
			if(list == null || list.size() == 0){
				response = SharedprefUtil.get(ctx,"http://wxnt.2500city.com/api/column/listUserColumn", "");
				list = JSONUtils.fromJson(response, new TypeToken<ArrayList<DisClosureAddColumn>>() {
				});
			}else{
				SharedprefUtil.save(ctx,"http://wxnt.2500city.com/api/column/listUserColumn", response);
			}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		String response = SharedprefUtil.get(ctx,"http://wxnt.2500city.com/api/column/listUserColumn", "");
		ArrayList<DisClosureAddColumn> list = null;
		try {
			list = JSONUtils.fromJson(response, new TypeToken<ArrayList<DisClosureAddColumn>>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private static HashMap<String, String> getCommonMap() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("deviceId", Constant.deviceId);
		paramsMap.put("appVersion", Constant.appVersion);
		paramsMap.put("appName", APPNAME);
		return paramsMap;
	}
	
	/**
	 * Sends the file as a multipart part typed image/jpeg under its own file name; the sign field
	 * comes from Constant.userId, and exceptions from sendPost are not caught here.
	 */
	public static String uploadPic(String uid,File imgfile,String sign) {
		List<String[]> paramsList = new ArrayList<String[]>();
		paramsList.add(new String[] { "uid", uid });
		paramsList.add(new String[] { "sign", MD5HashUtil.sign(Constant.userId+"") });
		List<String[]> fileList = new ArrayList<String[]>();
		fileList.add(new String[] { "imgfile", imgfile.getName(), "image/jpeg" });
		return HttpMultipartRequest.sendPost(null, OUR_SERVER_URL + "disclosure/main/uploadimage?", paramsList, fileList,
				Uri.fromFile(imgfile));
	}
	
	/**
	 * Unlike addDiclosure, all four image fields are always put in the map and uname is used as
	 * given; returns null on IOException.
	 */
	public static String createDisclosure(String uid,String uname,String content,String img1,String img2,String img3,String img4,String sign) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", uid);
		paramsMap.put("uname", uname);
		paramsMap.put("content", content);
		paramsMap.put("img1", img1);
		paramsMap.put("img2", img2);
		paramsMap.put("img3", img3);
		paramsMap.put("img4", img4);
		paramsMap.put("sign", MD5HashUtil.sign(uid));
		String responseBodyString=null;
		try {
			responseBodyString=HttpClientUtil.executePost(OUR_SERVER_URL + "disclosure/main/create", paramsMap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseBodyString;
	}
	
	/**
	 * Update counterpart of createDisclosure, with every image field put in the map and the sign
	 * taken from disclose_id.
	 */
	public static String editmyDisclosure(String disclose_id,String content,String img1,String img2,String img3,String img4,String sign){
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("disclose_id", disclose_id);
		paramsMap.put("content", content);
		paramsMap.put("img1", img1);
		paramsMap.put("img2", img2);
		paramsMap.put("img3", img3);
		paramsMap.put("img4", img4);
		paramsMap.put("sign", MD5HashUtil.sign(disclose_id));
		String responseBodyString=null;
		try {
			responseBodyString=HttpClientUtil.executePost(OUR_SERVER_URL + "disclosure/main/update", paramsMap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseBodyString;
	}
	

	
}
