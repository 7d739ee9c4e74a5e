/*
 * Sets up the cache, download and player directories, on external storage when it is mounted or in
 * the app's internal cache directory otherwise, and publishes their paths through Constant fields.
 * copyFile reads those fields, so initImageCache must run first. copyFile copies one named file
 * from the cache directory into the download directory and reports the outcome as one of the int
 * codes declared here.
 */
package com.ellazo.wxntd.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
	
	public final static int FAILED = 0;				// 复制失败
	public final static int SUCCESS = 1;	        			// 复制成功
	public final static int FILE_ALREADY_EXISTS = 2;	    // 文件已存在
	public final static int NO_SDCARD = 3;			// 没有SD卡
	/**
	 * 如果有SD卡，缓存目录保存到SD卡；如果没有，保存到默认cache目录。
	 */
	public static void initImageCache(Context context) {
		File cacheDir;
		File downloadDir;
		File playerDir;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {// 判断SD卡是否存在
			cacheDir = new File(Environment.getExternalStorageDirectory()
					+ "/SZTV/cache/");// 保存到SD卡
			downloadDir = new File(Environment.getExternalStorageDirectory()
					+ "/SZTV/download/");
			playerDir = new File(Environment.getExternalStorageDirectory()
					+ "/SZTV/download/tplay/");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs(); // 如果不存在，创建
			}
			if(!downloadDir.exists()){
				downloadDir.mkdirs();
			}
			if(!playerDir.exists()){
				playerDir.mkdirs();
			}
		} else {
			// All three paths collapse to the same internal directory. copyFile checks the storage
			// state again and returns NO_SDCARD while it stays unmounted, so no copy runs between
			// them.
			cacheDir = context.getCacheDir();// 保存到该应用包名下的cache文件夹
			downloadDir = context.getCacheDir();
			playerDir = context.getCacheDir();
		}
		Constant.IMAGE_CACHE_DIR = cacheDir.getAbsolutePath();
		Constant.DOWNLOAD_DIR = downloadDir.getAbsolutePath();
		Constant.PLAYER_DIR = playerDir.getAbsolutePath();
		
		// Cached files are pruned only while offlineDate is 0; any other value keeps the whole
		// cache.
		if(Constant.offlineDate == 0){
			clearCache(cacheDir);// 清除缓存数据
		}

	}
	
	/* 清除缓存目录中除 mainpage_ 开头以外的文件 */
	private static void clearCache(File dir) {
		if (dir.exists()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				// Matches mainpage_ anywhere in the name, not only as a prefix, and only direct
				// children of the directory are visited.
				if(!file.getName().contains("mainpage_")){
					file.delete();
				}
			}
		}
	}
	
	/**
	 * 将缓存目录中的单个文件复制到下载目录
	 * 
	 * @param oldPath$Name String 缓存目录中的文件名
	 * 
	 * @return FAILED、SUCCESS、FILE_ALREADY_EXISTS 或 NO_SDCARD
	 */
	@SuppressWarnings("resource")
	public static int copyFile(String oldPath$Name) {
		int result = FAILED;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File oldFile = new File(Constant.IMAGE_CACHE_DIR+"/"+oldPath$Name);
	        File newFile = new File(Constant.DOWNLOAD_DIR+"/"+oldPath$Name);
	        FileInputStream fosfrom = null;
	        FileOutputStream fosto = null;
			try {
				// An existing target is left untouched and reported as FILE_ALREADY_EXISTS.
				if(!newFile.exists()){
					// The empty target is created before the source is opened. A missing source
					// therefore throws FileNotFoundException into the catch, which deletes that
					// empty file and leaves the result as FAILED.
					newFile.createNewFile();
					fosfrom = new FileInputStream(oldFile);
					BufferedInputStream bis = new BufferedInputStream(fosfrom);
			        fosto = new FileOutputStream(newFile);
			        BufferedOutputStream bos = new BufferedOutputStream(fosto);
			        int len = 0;
			        while((len = bis.read()) != -1){
			        	bos.write(len);
			        	bos.flush();
			        }
			        fosfrom.close();
			        bis.close();
			        fosto.close();
			        fosfrom.close();
			        result = SUCCESS;
				}else{
					result = FILE_ALREADY_EXISTS;
				}
			} catch (IOException e) {
				closeQuietly(fosfrom);
				closeQuietly(fosto);
				if(newFile.exists()){
					newFile.delete();
				}
				e.printStackTrace();
			}
		}else{
			//提示没有SD卡
			result = NO_SDCARD;
		}
	        return result;
	}

	/**
	 * Closes a stream that may be null and swallows the IOException, so cleanup cannot replace the
	 * original failure.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

}
