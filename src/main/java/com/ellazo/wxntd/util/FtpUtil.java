/*
 * Uploads one local file to a fixed FTP server in binary mode using Apache Commons Net. It returns
 * true only when storeFile reports success, and any exception during connect, login, opening or
 * transfer yields false. The connection is disconnected in the finally block whenever it is still
 * open.
 */
package com.ellazo.wxntd.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class FtpUtil {
	
	public static boolean uploadFileToFtp(String ioPath,String fileName){
		System.out.println("===start=====");
		FTPClient ftpClient = new FTPClient();
		boolean b;
		try{
			ftpClient.connect("ftp.example");
			System.out.println("===code=====" + ftpClient.getReplyCode());
			  Boolean isLoginBoolean = ftpClient.login("USERNAME", "PASSWORD"); 
			  System.out.println("====login=====" + isLoginBoolean);
			  File file = new File(ioPath);
			  System.out.println("====filePath=====" + ioPath);
			  InputStream is = new FileInputStream(file);
			  try{
				  ftpClient.changeWorkingDirectory("ftp://ftp.example/");
				  ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
				  // b is assigned only here. Every path that skips this line throws and returns
				  // false from the catch, so the final return always has a value.
				  b = ftpClient.storeFile(fileName, is);
			  }finally{
				  is.close();
			  }
			  ftpClient.logout();
		}catch(Exception e){
			System.out.println("====Exception=====");
			e.printStackTrace();
			return false;
		}finally{
			System.out.println("====finally=====");
			if(ftpClient.isConnected()){
				try{
					ftpClient.disconnect();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		System.out.println("=====end====" + b);
		return b;
	}
}
