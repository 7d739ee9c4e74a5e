/*
 * Shows a web page from NetworkService.mUserMediaURL in a JavaScript-enabled WebView, titled with
 * the account, and hands video links to an external player app. Links ending in .mp4 or .flv go to
 * the player, which is first installed from a bundled asset if it is missing; every other link is
 * loaded back into the same WebView. A first press of the back key closes the screen with result
 * code 4.
 */
package com.veldetra;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DlgMediaBrowser extends BaseDialog {
	
	/**
	 * Package name used both to check that the player is installed and to build its explicit
	 * launch intent.
	 */
	final String playerString = "com.redirectin.rockplayer.android.unified";
	WebView webView = null;
	VideoView videoView = null;
	MediaController mMediaController = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources _res = this.getResources();        
		super.setContentView(_res.getIdentifier("spe_veldetra_media", "layout", this.getPackageName()));
		
		webView = (WebView) this.findViewById(_res.getIdentifier("webview", "id", this.getPackageName()));
		webView.setWebViewClient(new TestClient());
		webView.getSettings().setJavaScriptEnabled(true);
		this.setTitle(NetworkService.mAccount);
		DlgMediaBrowser.this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
		webHtml(NetworkService.mUserMediaURL);
	}

	public class TestClient extends WebViewClient{
		/**
		 * Returns true for video links, which the player or installer handles; for any other URL
		 * it calls loadUrl itself and returns false.
		 */
		public boolean shouldOverrideUrlLoading(WebView webview, String url) {
			//判断该URL是否为.mp4或.flv视频文件
			boolean bliLoading;
			if(url.endsWith(".mp4") || url.endsWith(".flv")){
				bliLoading = true; 
				//视频文件交给播放器处理，未安装则先安装
				if( !checkPlayer() ){
					installPlayer();
				}else{
					startPlayer(url);
				}
				
			} else {
				webHtml(url);
				bliLoading =false;
			}
			return bliLoading;
		}
	}

	/**
	 * Any exception from loadUrl is printed and swallowed, so a bad URL leaves the current page in
	 * place.
	 */
	private void webHtml(String string) { //WEB调用
		try {
			webView.loadUrl(string);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
    /**
     * NameNotFoundException means the package is absent, which gives false.
     */
    boolean checkPlayer(){
    	PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(playerString, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		
		return packageInfo != null;
    }
    
    void installPlayer(){
    	// Refuses with a toast unless external storage is mounted; otherwise copies the asset in 1
    	// KB chunks into a private file with an .apk name.
    	if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		Toast.makeText(this, "请插入存储卡！", Toast.LENGTH_SHORT).show();
    	}else{
    		String apkName = "RockPlayer.apk";
			 AssetManager asset = getAssets();
             InputStream is;
             try {
            	 is = asset.open("RockPlayer.mp3");
             
                 // MODE_WORLD_READABLE makes the private copy readable by the system package
                 // installer launched below.
                 FileOutputStream fos = openFileOutput(apkName, Context.MODE_WORLD_READABLE);
                 byte[] buffer = new byte[1024];
                 int count = 0;
                  
                 while((count = is.read(buffer)) != -1){
                 fos.write(buffer, 0, count);
                 }
                 fos.flush();
                 is.close();
                 fos.close();

                 // Same path openFileOutput wrote to, built from getFilesDir plus the file name.
                 File apkFile = new File("" + getFilesDir().getPath()+"/"+apkName);
                  
                 Intent intent = new Intent();
                 intent.setAction(android.content.Intent.ACTION_VIEW);
                 // Opens the copy as a package archive, i.e. the install prompt, with request code
                 // 1.
                 intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                 startActivityForResult(intent, 1);
            } catch (IOException e) {
				e.printStackTrace();
				// An IOException anywhere in the copy or launch gives only a failure toast.
				Toast.makeText(this, "播放器安装失败！", Toast.LENGTH_SHORT).show();
			}
    	}
    }
    
    void startPlayer(String url){
    	Intent i = new Intent();
    	// Explicit player activity with the URL as data, launched with request code 2.
    	i.setComponent(new ComponentName(playerString, "com.redirectin.rockplayer.android.OpenRockPlayerActivity"));
    	Uri uri = Uri.parse(url);
    	i.setData(uri);
    	startActivityForResult(i,2);
    }
    
    /**
     * ctx is unused; the screen closes with result code 4 and an empty intent.
     */
    public void warning(Context ctx) {
    	Intent intent = new Intent();
    	setResult(4, intent);
    	this.finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A held key's repeats are excluded, so only the first back press closes the screen;
        // returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0))
        {
        	warning(this);
        	return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    
	
}
