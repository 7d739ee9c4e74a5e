/*
 * Uploads a file over FTP. Static InitFTPInfo sets the server and account that every instance
 * shares. Each upload then opens a new connection, streams the file in 8 KB chunks, and reports
 * progress and outcome through the CallBack. A connect or login failure comes back as an
 * IOException; every later outcome comes back only through callbacks.
 */
package com.veldetra;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP上传：连接登录结果里给出的FTP服务器，把文件存到远程路径，通过CallBack报告进度和结果
 */
public class FTPHelper {
	static String mHost = null;
	static int mPort = 21;
	static String mAccount = null;
	static String mPassword = null;
	/** 远程路径前缀，文件名直接接在后面；空表示登录后的目录 */
	public static String FTPRemotePath = "";

	FTPClient ftpClient = null;
	CallBack mCallBack = null;

	public interface CallBack {
		/** 连接或登录失败 */
		void OnConnectError();
		/** 本地文件读不了或传输中断 */
		void OnUploadUnkownError();
		/** 上传进度，0-100 */
		void OnUploadStatus(int pos);
		void OnFinishUploading();
		/** 服务器拒绝保存文件 */
		void OnuploadFail();
	}

	public static void InitFTPInfo(String host, int port, String account, String password) {
		mHost = host;
		mPort = port;
		mAccount = account;
		mPassword = password;
	}

	public FTPHelper(CallBack callBack) {
		mCallBack = callBack;
	}

	/** 连接并登录，被动模式、二进制传输；失败抛IOException */
	void openConnect() throws IOException {
		ftpClient = new FTPClient();
		ftpClient.setControlEncoding("UTF-8"); // 中文支持
		ftpClient.connect(mHost, mPort);
		// Either a negative reply to the connect or a failed login closes the socket and throws,
		// with the last reply code in the message.
		if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode()) || !ftpClient.login(mAccount, mPassword)) {
			int reply = ftpClient.getReplyCode();
			ftpClient.disconnect();
			throw new IOException("connect fail: " + reply);
		}
		ftpClient.enterLocalPassiveMode(); // 被动模式是由客户端连服务器
		ftpClient.setFileType(FTP.BINARY_FILE_TYPE); // 设置传输二进制文件
	}

	/** 上传localPath到remotePath；连接、登录失败抛IOException，其余结果走CallBack */
	public void upload(String localPath, String remotePath, boolean isImage) throws IOException {
		File file = new File(localPath);
		openConnect();
		InputStream in;
		try {
			in = new FileInputStream(file);
		} catch (IOException e) {
			mCallBack.OnUploadUnkownError();
			return;
		}
		OutputStream out = null;
		try {
			out = ftpClient.storeFileStream(remotePath);
			if (out == null) {
				mCallBack.OnuploadFail();
				return;
			}
			long total = file.length();
			long sent = 0;
			int last = 0;
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				sent += count;
				// Percent of bytes sent: 40960 of 102400 bytes gives 40. Only rises below 100 are
				// reported, so each value goes out once and 100 waits for the server's
				// confirmation. An empty file never enters the loop, so total is never divided.
				int pos = (int) (sent * 100 / total);
				if (pos > last && pos < 100) {
					last = pos;
					mCallBack.OnUploadStatus(pos);
				}
			}
			out.close();
			// The stream must be closed before completePendingCommand, which reads the server's
			// final reply for the transfer. Only a positive reply reports 100 and the finish.
			if (ftpClient.completePendingCommand()) {
				mCallBack.OnUploadStatus(100);
				mCallBack.OnFinishUploading();
			} else {
				mCallBack.OnuploadFail();
			}
		} catch (IOException e) {
			// On a broken transfer, the stream is closed and the pending reply read, with any
			// further error ignored, before the generic error callback.
			if (out != null) {
				try {
					out.close();
					ftpClient.completePendingCommand();
				} catch (IOException ignored) {
				}
			}
			mCallBack.OnUploadUnkownError();
		} finally {
			in.close();
		}
	}

	public void disconnect() throws IOException {
		// Does nothing if no connection was opened. disconnect runs even when logout throws.
		if (ftpClient != null && ftpClient.isConnected()) {
			try {
				ftpClient.logout();
			} finally {
				ftpClient.disconnect();
			}
		}
	}
}
