/*
 * Fetches the available-bike count for a station URL on a thread pool and hands it back on the
 * calling thread through a Handler, caching results per URL behind soft references. loadBike
 * returns a cached count at once, or returns null after queuing a fetch whose result later arrives
 * in BikeCallback.bikeLoaded. loadCountFromUrl does the blocking HTTP request and parsing and
 * falls back to "0" on any failure.
 */
package com.ellazo.wxntd.bicycle;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ellazo.wxntd.subway.util.AppUtils;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncSurplusLoader {
	private HashMap<String, SoftReference<String>> surplusCache = new HashMap<String, SoftReference<String>>();//余量缓存soft引用
	private ThreadPoolExecutor executor;//异步处理线程池
	private BlockingQueue queue = new LinkedBlockingQueue();//任务队列

	public  AsyncSurplusLoader(int maxNum){
		// With an unbounded LinkedBlockingQueue the executor keeps its one core thread and queues
		// further tasks instead of adding threads, so fetches run one at a time in submission
		// order.
		executor = new ThreadPoolExecutor(1, maxNum, 180, TimeUnit.SECONDS, queue);
	}
	public String loadBike(Context context, final String url, final BikeCallback bikeCallback){
		// The cache is locked here and in the worker so a read never overlaps the background put;
		// a hit returns the count with no callback.
		synchronized (surplusCache) {
		if( surplusCache.containsKey(url) ){
			SoftReference<String> softReference = surplusCache.get(url);
			String surplu = softReference.get();
			if( surplu != null ){
				return surplu;
			}
		}
		}
		
	    // The Handler binds to the calling thread's Looper, so loadBike must be called on a thread
	    // that has one, and bikeLoaded runs on that same thread.
	    final Handler handler = new Handler(){
	        public void handleMessage(Message message) {
	        	bikeCallback.bikeLoaded((String) message.obj, url);
	        }
	    };
	    
	    executor.execute(new Runnable(){
			@Override
			public void run() {
				// A failed fetch yields "0" and is cached like a real count, so later calls for
				// that URL return it until the soft reference is cleared.
				String surplu = loadCountFromUrl(url);
		    	synchronized (surplusCache) {
		    		surplusCache.put(url, new SoftReference<String>(surplu));
		    	}
		        Message message = handler.obtainMessage(0, surplu);
		        handler.sendMessage(message);
			}
		});
	    
		return null;
	}
	
	public interface BikeCallback{
		public void bikeLoaded(String surplus, String url);
	}
	
	public String loadCountFromUrl(String url)
	{
		String countString = "0";
		
		HttpGet httpRequest = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();

		try {

			HttpResponse httpResponse = httpClient
					.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				String strResult = EntityUtils.toString(
						httpResponse.getEntity(), "UTF-8");
				/*
				 * 读取内容
				 */
				
				String contenttemp = strResult.trim().replaceAll("\\s+", "");

            	// All whitespace was stripped above, so a body like "var isinglebike = {...}"
            	// becomes "varisinglebike={...}", and spaces inside JSON string values go too; a
            	// body of 100 characters or fewer keeps the "0".
            	if (!AppUtils.isBlank(contenttemp)
        					&& contenttemp.length() > 100) {
        				boolean isContentTempContainsKey = contenttemp
        						.contains("varisinglebike=");

        				if (isContentTempContainsKey) {
        					// The JSON is read from the 16th character on, so the key must begin
        					// the body; for {"station":[{"availBike":"7"}]} the result is "7".
        					String temp = contenttemp
        							.substring("varisinglebike=".length());
        					JSONObject jsonObject = new JSONObject(temp);
        					JSONArray jsonArray = jsonObject.getJSONArray("station");
        					JSONObject data = (JSONObject) jsonArray.get(0);
        					countString = data.getString("availBike");
        				}
        			}
            	
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			
			// A JSON failure such as a missing or empty station array also ends here and leaves
			// "0".
			e.printStackTrace();
		} finally {
			// Each call builds its own client, and its connection manager is shut down whatever
			// the outcome.
			httpClient.getConnectionManager().shutdown();
		}
		
		return countString;
	}
	
	
}
