/*
 * Downloads an installer package over HTTP and hands it to the system installer. Each confirm
 * dialog picks a source URL, and all of them except getAPK also set APKName. Accepting a dialog
 * calls getFile, which shows a horizontal progress dialog and starts a thread running
 * getDataSource. That method streams the response into an app-private file, adding to
 * downLoadFileSize and posting message 2 for each chunk so handler can move pMDialog against
 * fileSize. It then closes the dialog and opens the file with an install intent. Failures post
 * message 0, which closes the dialogs and toasts handlerText.
 */
package com.ellazo.wxntd.mainPage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本检测及升级
 **/
public class CheckVersionUpdateUtils {

	Context context;
	public static final String DB_PATH = "/data/data/com.ellazo.wxntd/files/";
	String currentTempFilePath;
	int fileSize; // APK的大小
	int downLoadFileSize; // 下载了多少
	String handlerText;
	ProgressDialog pMDialog;
	public static final String APK_NAME = "sztv.apk";
	private static final String APK_BOOK_NAME = "sztv_book.apk";
	private static final String APK_YCP_NAME = "ShopAPP.apk";
	private static final String APK_ZFT_NAME = "zft.apk";
	int autoUpdate = 0;
	ProgressDialog progressDialog;
	/**
	 * Names both the file written by getDataSource and the file passed to the installer.
	 */
	public String APKName = APK_NAME;
	private final String uriPath = "http://apps.example/apk/hswz/SZ-hswz.apk";
	private final String uriXFSKPath = "http://apps.example/apk/xfsk/xfsk_nt.apk"; // 寻房
	private final String uriZFTPath = "http://housing.example/zft.apk "; // 租房另外一个
	private final String uriYCPPath = "http://shop.example/soft/ShopAPP.apk ";

	public CheckVersionUpdateUtils(final Context contexts, int updateType) {
		this.context = contexts;
		this.autoUpdate = updateType;
	}

	/**
	 * 升级确认对话框
	 * */
	public void getAPK() {
		// Leaves APKName as it is, so it stays APK_NAME unless another confirm dialog on this
		// instance has already replaced it.
		new AlertDialog.Builder(context).setTitle("温馨提示")
				.setMessage("您即将下载寒山闻钟").setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialoginterface,
									int i) {
								String strURL = uriPath;
								dialoginterface.dismiss();
								getFile(strURL);
							}
						}).setNegativeButton("否",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/** 升级寻房 确认对话框 **/
	public void getBookAPK(String product) {
		new AlertDialog.Builder(context).setTitle("温馨提示")
				.setMessage(product).setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialoginterface,
									int i) {
								String strURL = uriXFSKPath;
								APKName = APK_BOOK_NAME;
								dialoginterface.dismiss();
								getFile(strURL);
							}
						}).setNegativeButton("否",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/** 升级租房 确认对话框 **/
	public void getZFTAPK(String product) {
		new AlertDialog.Builder(context).setTitle("温馨提示")
				.setMessage(product).setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialoginterface,
									int i) {
								String strURL = uriZFTPath;
								APKName = APK_ZFT_NAME;
								dialoginterface.dismiss();
								getFile(strURL);
							}
						}).setNegativeButton("否",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/** 下载 确认对话框 **/
	public void getYCPAPK(String product) {
		new AlertDialog.Builder(context).setTitle("温馨提示")
				.setMessage(product).setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialoginterface,
									int i) {
								String strURL = uriYCPPath;
								APKName = APK_YCP_NAME;
								dialoginterface.dismiss();
								getFile(strURL);
							}
						}).setNegativeButton("否",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * 调用另一个线程下载
	 * */
	public void getFile(final String strURL) {
		pMDialog = new ProgressDialog(context);
		pMDialog.setTitle("正在下载安装包,请稍候......");
		pMDialog.setProgress(0);
		pMDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pMDialog.setIndeterminate(false);
		pMDialog.show();
		// The download runs off the calling thread; progress and errors come back through handler,
		// which delivers them on the thread that built this object.
		new Thread(new Runnable() {
			public void run() {
				// 网络获取文件
				try {
					getDataSource(strURL);
				} catch (Exception e) {
					e.printStackTrace();
					handlerText = "SD卡无法加载或不存在";
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	/**
	 * 执行文件流的下载
	 * 
	 * @throws Exception
	 * */
	public void getDataSource(String strPath) throws Exception {
		HttpURLConnection conn;
		InputStream is;
		URL myURL;
		// A URL that is not http or https does nothing here: no file is written, no installer
		// starts and the progress dialog stays open.
		if (!URLUtil.isNetworkUrl(strPath)) {

		} else {
			myURL = new URL(strPath);
			conn = (HttpURLConnection) myURL.openConnection();
			conn.connect();
			is = conn.getInputStream();
			// getContentLength gives -1 when the server sends no length; in that case handler
			// skips the progress updates.
			this.fileSize = conn.getContentLength();
			if (is == null) {
				throw new RuntimeException("stream is null");
			}
			// openFileOutput writes to the app's private files directory under APKName and
			// replaces any existing file of that name.
			FileOutputStream fos = context.openFileOutput(APKName,
					Context.MODE_WORLD_READABLE);
			byte buf[] = new byte[128];
			try {
			do {

				// Reads up to 128 bytes per call, and each chunk read posts message 2, so the
				// progress bar tracks downLoadFileSize.
				int numread = is.read(buf);
				if (numread == -1) {
					break;
				}
				this.downLoadFileSize += numread;
				fos.write(buf, 0, numread);
				handler.sendEmptyMessage(2);
			} while (true);
			} finally {
				fos.close();
			}

			pMDialog.dismiss();

			// The installer is given DB_PATH + APKName, which is expected to be the same file that
			// openFileOutput just wrote.
			File myTempFile = new File(DB_PATH + APKName);
			currentTempFilePath = myTempFile.getAbsolutePath();
			openFile(myTempFile);
			try {
				is.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * 打开APK
	 * */
	private void openFile(File f) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		String type = getMIMEType(f);
		intent.setDataAndType(Uri.fromFile(f), type);
		context.startActivity(intent);
	}

	/**
	 * 获取下载文件类型:*\/*
	 * */
	private String getMIMEType(File file) {
		String type = "*";

		String fileName = file.getName();
		String end = fileName
				.substring(fileName.lastIndexOf(".") + 1, fileName.length())
				.toLowerCase();
		type = (end.equals("apk")) ? ("application/vnd.android.package-archive")
				: type;

		if (!end.equals("apk")) {
			type += ("/" + "*");
		}
		return type;
	}

	/**
	 * @param strFileName
	 *            文件名字,带路径
	 * */
	public void delFile(String strFileName) {
		// A missing file is ignored, and the result of delete is not checked.
		File myFile = new File(strFileName);
		if (myFile.exists()) {
			myFile.delete();
		}
	}

	/**
	 * Message codes: 0 closes both dialogs and toasts handlerText, 2 updates progress, 3 closes
	 * progressDialog, and 4 closes both dialogs and opens uriPath in a viewer.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (pMDialog != null) {
					pMDialog.dismiss();
				}
				Toast.makeText(context, handlerText, Toast.LENGTH_SHORT).show();
				break;
			case 2:
				if (fileSize > 0) {
					// Multiplying as a long keeps large files from overflowing int: 30,000,000
					// bytes times 100 is more than Integer.MAX_VALUE. Example: 512 of 2048 bytes
					// gives 25.
					pMDialog.setProgress((int) (100L * downLoadFileSize / fileSize));
				}
				break;
			case 3:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				break;
			case 4:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (pMDialog != null) {
					pMDialog.dismiss();
				}
				Uri uri = Uri.parse(uriPath);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
				break;
			default:
				break;
			}

		}
	};
}
