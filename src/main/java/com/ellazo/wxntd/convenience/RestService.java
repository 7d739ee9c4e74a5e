/*
 * Sends a booking to the convenience server as a form POST with name, mobile and content fields,
 * then maps the JSON reply to BaseModel.
 */
package com.ellazo.wxntd.convenience;

import com.google.gson.reflect.TypeToken;
import com.ellazo.wxntd.common.BaseModel;
import com.ellazo.wxntd.subway.util.JSONUtils;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpClientUtil;
import com.umeng.socom.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *		restful web 服务  
 */
public class RestService {
	private static final int CONNECTIMEOUT = 20000;
	private static final int READTIMEOUT = 20000;
	
	
	public static BaseModel getConvieneceMsg(String name, String mobile, String complaint) {
		BaseModel models = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("name", name);
			params.put("mobile", mobile);
			// The caller's complaint text is sent under the content key.
			params.put("content", complaint);
			String response = HttpClientUtil.executePost(Constant.CONVENIENCE_URL + "misc/complaint/create", params);
			Log.e("response", "" + response);
			models = JSONUtils.fromJson(response, new TypeToken<BaseModel>() {
			});
			
		} catch (Exception e) {
			// Any failure, whether in the network call or in parsing, is printed, and null is
			// returned, which callers must handle.
			e.printStackTrace();
		}
		
		return models;
	}
	
	
}
