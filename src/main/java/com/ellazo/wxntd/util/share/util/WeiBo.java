/*
 * Publishes one status text to each social account whose stored credential in Constant is
 * non-empty. Sina is posted from here: sendWeiBo builds the form fields, and weiBoConn sends them
 * through SignRequest, which form-encodes them, signs the POST with the Sina OAuth key and token,
 * and executes it; weiBoConn then reads the reply body. The other services are handed to their own
 * Oauth classes. Errors are printed and swallowed, so callers get null or an empty string rather
 * than an exception.
 */
package com.ellazo.wxntd.util.share.util;

import android.content.Context;

import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.share.douban.OauthDouban;
import com.ellazo.wxntd.util.share.kaixin.OauthKaixin;
import com.ellazo.wxntd.util.share.qq.OauthQQ;
import com.ellazo.wxntd.util.share.renren.OauthRenRen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;

public class WeiBo{
	
	public static void sendWeiBo(Context context, String weiBoInfo){
		// Each service is checked on its own, so one message can go to several accounts; Renren is
		// gated on its token rather than a secret because it is sent with the token alone.
		if(!Constant.sinaTokenSecret.equals("")){
			String url = "https://api.t.sina.com.cn/statuses/update.json";
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("source", Constant.sinaKey));
			params.add(new BasicNameValuePair("status", weiBoInfo));
			// The Sina reply body is ignored here.
			weiBoConn(url, params);
		}
		if(!Constant.qqTokenSecret.equals("")){
			OauthQQ oauthQQ = new OauthQQ();
			oauthQQ.send(Constant.qqToken, Constant.qqTokenSecret, weiBoInfo);
		}
		if(!Constant.kaixinTokenSecret.equals("")){
			OauthKaixin oauthKaixin = new OauthKaixin();
			oauthKaixin.send(Constant.kaixinToken, Constant.kaixinTokenSecret, weiBoInfo);
		}
		if(!Constant.renrenToken.equals("")){
			OauthRenRen oauthRenRen = new OauthRenRen();
			oauthRenRen.send(Constant.renrenToken, weiBoInfo);
		}
		if(!Constant.doubanTokenSecret.equals("")){
			OauthDouban oauthDouban = new OauthDouban();
			oauthDouban.send(Constant.doubanToken, Constant.doubanTokenSecret, weiBoInfo);
		}
	}
	
	/**
	 * Returns the body only for HTTP 200; a missing response, any other status or an unreadable
	 * stream gives "".
	 */
	public static String weiBoConn(String url, List<BasicNameValuePair> params) {
		String jsonString = "";
		HttpResponse httpResponse = SignRequest(url,params);
		if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			InputStream is = null;
			try{
				is = httpResponse.getEntity().getContent();
			}catch (IllegalStateException e) {
				e.printStackTrace();
			}catch (IOException e) {
				e.printStackTrace();
			}
			if (is == null) {
				return jsonString;
			}
			Reader reader = new BufferedReader(new InputStreamReader(is),4000);
			// content length is -1 when unknown
			StringBuilder buffers = new StringBuilder((int)Math.max(httpResponse.getEntity().getContentLength(), 0));
			char[] tmps = new char[1024];
			int len = 0;
			try {
				// On an IOException the text read so far is still returned.
				while ((len = reader.read(tmps)) != -1) {
					buffers.append(tmps,0,len);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			jsonString = buffers.toString();
		}
		return jsonString;
	}
	
	public static HttpResponse SignRequest(String url, List<BasicNameValuePair> params) {
		HttpPost request = new HttpPost(url);
		try {
			// If the encoding fails, the request is sent with no body.
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
		// Stops the client from sending an Expect: 100-continue header and waiting for an interim
		// reply before it sends the body.
		request.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
		return SignRequest(request);
	}

	public static HttpResponse SignRequest(HttpPost request) {
        // Every request that passes through here is signed with the Sina consumer and token,
        // whatever the URL.
        CommonsHttpOAuthConsumer httpOauthConsumer = new CommonsHttpOAuthConsumer(Constant.sinaKey,Constant.sinaSecret);
        httpOauthConsumer.setTokenWithSecret(Constant.sinaToken, Constant.sinaTokenSecret);
        HttpResponse response = null;
        try {
            // If signing fails, the request is still executed unsigned.
            httpOauthConsumer.sign(request);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            // Each call uses a new client; a network failure leaves response null, which weiBoConn
            // turns into "".
            response = new DefaultHttpClient().execute(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
	
}
