/*
 * Declares what a caller can do: log in to a server by user ID, IP and port, obtain and update a
 * news ID, upload a file, start capture, and stop.
 */
package com.jalmebex.interf;

import android.content.Context;

/**
 * Spestream的使用接口
 */
public interface IUseVeldetra {

    boolean  Login(int Id, String Ip, int port);
    void  Upload(Context ctx,String filepath,String fileName,boolean isImage,int NewsID,String Location,String Title,String Text);
    void  Captrue(Context ctx,int Resolution,int Camera,int Bitrate,String Title,String Text,int colum);
    int   getNewId(int userId,int ColumeID,String contactPhone, String LoginName,String Title,String Text);
    void  UpdateNewsMessage(int userId,int ColumeID,int NewsID,String contactPhone, String LoginName,String Title,String Text);
    boolean  stop();

}
