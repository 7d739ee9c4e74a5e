/*
 * Uploads files to an FTP server with Apache Commons Net. initFTPInfo stores the host, user and
 * password in static fields shared by every instance, and openConnect connects, logs in, switches
 * to passive binary mode and changes to the directory named in the host string. uploading then
 * stores one local file under its own name in that directory, and closeConnect logs out. Calls
 * must follow that order, because uploading uses the client openConnect creates.
 */
package com.veldetra;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

/**
 * 封装了FTP上传功能
 *
 */
public class FTP {
	 /**
     * FTP服务器地址
     */
    static String hostName = null;
    /**
     * 用户名
     */
    static String userName = null;
    /**
     * 密码
     */
    static String password = null;
   
    public final static String REMOTE_PATH = "\\";
	static String TAG = "FTP";
    
	FTPClient ftpClient = null;
	
	public static void initFTPInfo(String host, String user, String pwd){		
		hostName = host;
		userName = user;
		password = pwd;
		
		Log.d("FTP Host", host);
		Log.d("FTP Account", user);
	}

	/**
	 * 打开到FTP服务器的连接。
	 * 
	 * @throws IOException
	 */
	public void openConnect() throws IOException {
		if(ftpClient == null){
			ftpClient = new FTPClient();
		}
		
		FTPClientConfig config;		
		ftpClient.setControlEncoding("UTF-8"); // 中文支持
		
		int nEndIndex = 0;
		
		int port = 21;
		String server =""; 
		String remote ="";
		String serverTemp;
		
		// hostName must contain a '/': the part before the last slash is host[:port] and the part
		// after it is the directory, e.g. "host:2121/up" gives host "host", port 2121 and
		// directory "up". With no slash, substring(0, -1) throws.
		serverTemp = hostName.substring(0, hostName.lastIndexOf('/'));
		// 主机部分可带端口，形如 host:port
		nEndIndex = serverTemp.lastIndexOf(":");
		// A port suffix is used only when the colon is past index 0; a non-numeric suffix makes
		// parseInt throw NumberFormatException.
		if(nEndIndex > 0)
		{
			remote = serverTemp.substring(nEndIndex+1);
			serverTemp = serverTemp.substring(0, nEndIndex);
			port = Integer.parseInt(remote);
		}
		server = serverTemp;
		
		ftpClient.connect(server , port);
			
		int reply;
		reply = ftpClient.getReplyCode();

		// A non-2xx greeting reply disconnects and throws, so callers see an IOException rather
		// than a half-open client.
		if (!FTPReply.isPositiveCompletion(reply)) {
			ftpClient.disconnect();
			throw new IOException("connect fail: " + reply);
		}

		// login's boolean result is not read; the reply code checked next decides success.
		ftpClient.login(userName, password);

		reply = ftpClient.getReplyCode();
		if (!FTPReply.isPositiveCompletion(reply)) {
			ftpClient.disconnect();
			throw new IOException("connect fail: " + reply);
		}

		// The first word of the server's system reply chooses the listing parser, e.g. "UNIX Type:
		// L8" gives "UNIX".
		config = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
		config.setServerLanguageCode("zh");
		ftpClient.configure(config);

		ftpClient.enterLocalPassiveMode(); // 设置被动模式，主动模式是服务器单方面找客户端，
												// 会不允许连接，被动模式才是由客户端连服务器
		ftpClient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE); // 设置传输二进制文件

		System.out.println("login");
		
		remote = hostName.substring(hostName.lastIndexOf('/') + 1);
		// An empty directory part, as in "host/", keeps the login directory; a failed change
		// disconnects and throws with the reply code.
		if (remote.length() > 0 && !ftpClient.changeWorkingDirectory(remote)) {
			int cwdReply = ftpClient.getReplyCode();
			ftpClient.disconnect();
			throw new IOException("change directory fail: " + cwdReply);
		}
	}

	/**
	 * 关闭到FTP服务器的连接。
	 * 
	 * @throws IOException
	 */
	public void closeConnect() throws IOException {
		// Does nothing before the first openConnect; disconnect sits in finally so the socket
		// closes even if logout throws.
		if (ftpClient != null) {
			try {
				ftpClient.logout();
			} finally {
				ftpClient.disconnect();
			}

			System.out.println("logout");
		}
	}

	

	/**
	 * 上传文件
	 * 
	 * @param localFile
	 *            要上传的本地文件，上传到当前工作目录
	 * @return true上传成功, false上传失败
	 * @throws IOException
	 */
	public boolean uploading(File localFile) throws IOException {
		// Reapplies binary, passive and stream modes before each upload; ftpClient must already be
		// connected, or this throws a NullPointerException.
		ftpClient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE); // 设置传输二进制文件
		ftpClient.enterLocalPassiveMode(); // 被动模式是由客户端连服务器
		ftpClient.setFileTransferMode(org.apache.commons.net.ftp.FTP.STREAM_TRANSFER_MODE);	
		return uploadingSingle(localFile);
	}

	/**
	 * 上传单个文件.
	 * 
	 * @param localFile
	 *            本地文件，以原文件名保存
	 * @return true上传成功, false上传失败
	 * @throws IOException
	 */
	private boolean uploadingSingle(File localFile) throws IOException {

		boolean flag;

		// The stream is closed in finally; storeFile signals a refused transfer by returning
		// false, which becomes the result.
		InputStream inputStream = new FileInputStream(localFile);
		try {
			flag = ftpClient.storeFile(localFile.getName(), inputStream);
		} finally {
			inputStream.close();
		}
		return flag;
	}
}
