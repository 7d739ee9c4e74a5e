/*
 * Implements IUseVeldetra on top of one static NetworkService and an FTPHelper upload. Login
 * checks the IP's form and connects. It then gives the service and the callback to DlgCapture,
 * sends the login command and waits for the reply. Upload first stores the file details in fields.
 * For images it scales and recompresses the picture into a copy under /sdcard. It then shows a
 * progress dialog and runs UploadTaskThread. The FTPHelper.CallBack methods post to mHandler to
 * update that dialog, send the file details at 100%, delete the copy and report the result to ub.
 * They read the fields set by the latest Upload call.
 */
package com.jalmebex.interf.imp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmebex.interf.IUseVeldetra;
import com.jalmebex.interf.UseVeldetraCallBack;
import com.veldetra.BaseDialog;
import com.veldetra.DlgCapture;
import com.veldetra.FTPHelper;
import com.veldetra.NetworkService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Uses the inherited mHandler to run callback work on the UI thread. It is also the CallBack
 * handed to each FTPHelper it creates.
 */
public class IUseVeldetraIpm extends BaseDialog implements IUseVeldetra, FTPHelper.CallBack
{
    /**
     * Static, and replaced by every constructor call. All instances therefore share the service
     * made by the newest one.
     */
    public static NetworkService NeService = null;
    /**
     * Receives every upload and update result, and is also handed to DlgCapture at login.
     */
    UseVeldetraCallBack ub;
    /**
     * These fields are set by Upload and read later by UploadTaskThread and the posted callbacks.
     */
    Context getcontext=null;
    String FileName=null;
    String mFilePath=null;
    /**
     * Whole KB, sent with the file details; mFileSize is MB, shown in the dialog. For example,
     * 3,145,728 bytes gives 3072 and 3.00. Neither is reset, so a path that is not a file keeps
     * the previous upload's values.
     */
    int mFileKBSize=0;
    float mFileSize=0;
    String  Location=null;
    int TipOffID=0 ;
    boolean IsImage =true;
    String Title=null;
    String Text=null;

    ProgressDialog mProgressDialog;
    long starttime = 0;


    /**
     * Creates a new NetworkService and replaces the one every existing instance uses.
     */
    public IUseVeldetraIpm(UseVeldetraCallBack ucb)
    {
        NeService = new NetworkService();
        ub=ucb;
    }


    @Override
    public boolean Login(int SZUserID, String IP, int port)
    {
        // Stays false unless checkIP accepts the address and the connection succeeds.
        boolean b = false;
        if (checkIP(IP)) {
            if (NeService.connectWithServer(IP, port)) {
                // DlgCapture and the service are wired up before the login command is sent, so
                // they are in place once replies start arriving.
                DlgCapture.mNetworkService = NeService;
                DlgCapture.ub = ub;
                NeService.iusestream = this;
                // Cleared first so that a flag left from an earlier login cannot end the wait at
                // once.
                NeService.loginReplied = false;
                NeService.sendLoginCmd(SZUserID);
                // 等待登录结果: a refusal ends the wait as an acceptance does; a server that does not
                // answer within HEART_BEAT_OVER_TIME counts as a refusal.
                long start = SystemClock.uptimeMillis();
                while (!NeService.loginReplied && SystemClock.uptimeMillis() - start < NetworkService.HEART_BEAT_OVER_TIME) {

                }
                b = NeService.loginResult;
            }
        }
            return b;

    }

    @Override
    public int getNewId(int SZUserID, int ColumeID, String PhoneNum, String SZUserName, String Title, String Text) {
        // Returns 0 without sending anything when the service is not connected.
        int NewsId=0;
        if(NeService.isConnected()) {
            // Zeroed so that the loop below waits for the server's value; the loop has no time
            // limit.
            NeService.NewsID = 0;
            NeService.sendNewsCmd(SZUserID, ColumeID, PhoneNum, SZUserName, Title, Text);
            // 等待服务器返回新闻ID
            while (NeService.NewsID == 0) {

            }
            NewsId = NeService.NewsID;
        }
        return NewsId;
    }

    @Override
    public void UpdateNewsMessage(int SZUserID, int ColumeID, int NewsId, String PhoneNum, String SZUserName, String Title, String Text) {
            // Nothing is sent and no callback is made when the service is not connected. Otherwise
            // the outcome arrives later through updateResult.
            if (NeService.isConnected()) {
                NeService.sendUpdateNewsCmd(SZUserID, ColumeID, NewsId, PhoneNum, SZUserName, Title, Text);
            }
    }

    /**
     * Maps the outcome to ub's success or fail callback.
     */
    public void updateResult(boolean b) {
        if(b) ub.updateNewsMessageSuccess();
        else ub.updateNewsMessageFail();
    }

    boolean checkIP(String ip)
       {
        boolean b=false;
         // Needs exactly four dot-separated parts, each a number at most 255.
         String[] str = ip.split("\\.");
           Log.i("IP",Integer.toString(str.length));
           if(str.length==4){
                for(int i=0;i<str.length;i++){
                System.out.println(str[i]);
                try {
                if(Integer.parseInt(str[i])>255)
                return b;
                } catch (NumberFormatException e) {
                return b;
                }
                }
               b=true;
           }
           return b;

    }

    @Override
    public void Captrue(Context ctx,int Resolution, int Camera, int Bitrate,String Title,String Text,int colum)
    {

           // The arguments travel as extras to DlgCapture; colum goes under the key "newsID".
           Intent intent = new Intent(ctx,DlgCapture.class);
           intent.putExtra("pixel",Resolution);
           intent.putExtra("mobileType",Camera);
           intent.putExtra("quality",Bitrate);
           intent.putExtra("title", Title);
           intent.putExtra("text", Text);
           intent.putExtra("newsID", colum);

            ctx.startActivity(intent);


     }



    /**
     * 获取bitmap的大小
     */

    private long getBitmapsize(Bitmap bitmap) {
        // Pixel bytes are row bytes times height. For example, an ARGB_8888 image 480 wide and 800
        // high gives 1920 × 800 = 1,536,000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 按缩放获取bitmap
     */

    private Bitmap getimage(String srcPath) {
        // The first decode reads only the bounds. This lets the sample size be chosen before any
        // pixels are loaded.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);//此时返回bm为空
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;    //be=1表示不缩放
        // For a 4000×3000 image, 4000/480 gives be=8. For 1080×1920, 1920/800 gives be=2. A square
        // image matches neither branch and keeps be=1.
        if (w > h && w > ww) {   //如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {   //如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;  //设置缩放比例
        //重新读入图片，注意，已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return compressImage(bitmap);  //压缩好比例大小后再进行质量压缩
    }

    /**
     * 质量压缩
     *
     * @param image
     * @return
     */

    private Bitmap compressImage(Bitmap image) {

        // The 200 KB limit applies to this intermediate JPEG. The returned Bitmap is decoded
        // pixels, which saveBitmap2file encodes again at quality 80.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos); //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division makes this stop below 201 KB; for example, 205,823 bytes / 1024 = 200
        // ends the loop. The first pass repeats quality 100, and later passes use 80, 60, 40 and
        // so on.
        while (baos.toByteArray().length / 1024 > 200) {  //循环判断如果压缩后图片是否大于200kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 20;//每次都减少20
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 保存压缩后的图片
     *
     * @param bmp
     * @param filename
     * @return
     */
    private boolean saveBitmap2file(Bitmap bmp, String filename) {
        // Returns false when the file cannot be opened. Otherwise it returns the result of
        // compress.
        int quality = 80;                                     //图片压缩质量,范围0-100,0代表质量最差,100代表质量最好(文件最大)
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        OutputStream stream = null;
        try {
            // The compressed copy goes to "/sdcard/bitmaptosmall" + filename; Upload and the
            // upload callbacks rebuild the same path, so all must agree.
            stream = new FileOutputStream("/sdcard/bitmaptosmall" + filename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return bmp.compress(format, quality, stream);
    }




   @Override
    public void Upload(Context ctx,String filepath,String fileName,boolean isImage,int NewsID,String location,String title,String text) {
        // Stored before the connection check, because the upload thread and the callbacks read
        // these fields rather than the arguments.
        getcontext=ctx;
        mFilePath=filepath;
        FileName=fileName;
        IsImage=isImage;
        TipOffID=NewsID;
        Location=location;
        Title=title;
        Text=text;
       // When not connected, no dialog, thread or callback follows.
       if(NeService.isConnected()) {
           if (IsImage) {

               Bitmap bitmap = getimage(mFilePath);
               // If saving fails, mFilePath stays the original path and the sizes are not updated,
               // so the original file is uploaded.
               if (saveBitmap2file(bitmap, fileName)) {
                   mFilePath = null;
                   mFilePath = "/sdcard/bitmaptosmall" + fileName;
                   File smallBiteMap = new File(mFilePath);
                   // Sizes come from the compressed copy. For example, 307,200 bytes gives 300 KB
                   // and 0.29 M.
                   mFileKBSize = (int) (smallBiteMap.length() / 1024);
                   mFileSize = smallBiteMap.length() / 1048576f;
               }
           } else {
               File file = new File(filepath);
               if (file.isFile()) {
                   mFileKBSize = (int) (file.length() / 1024);
                   mFileSize = file.length() / 1048576f;
               } else {
                   // Only a toast is shown here; the dialog and the upload thread below still
                   // start.
                   Toast.makeText(ctx, "路径不对", Toast.LENGTH_SHORT).show();
               }
           }

           // %% prints a literal percent sign, and %2.2f prints the size with two decimals.
           mProgressDialog = ProgressDialog.show(ctx, "文件上传中", String.format("已经上传  0%%(大小%2.2fM)", mFileSize));
           new UploadTaskThread().start();
       }


    }


    /**
     * Nulling the field makes later calls do nothing. It also makes OnUploadStatus ignore updates
     * once the dialog is closed.
     */
    void ClosePorgressDialog()
    {
        if(mProgressDialog!=null)
        {
            mProgressDialog.cancel();
            mProgressDialog=null;
        }

    }
    //显示错误信息
    @Override
    public void OnConnectError() {
        // OnConnectError is also called from UploadTaskThread's catch. The toast and the dialog
        // must be handled on the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // For images, the compressed copy is removed; the user's own file, which is sent
                // when saving the copy failed, and non-image files are kept.
                if(IsImage) {
                    File file = new File("/sdcard/bitmaptosmall" + FileName);
                    if (file.isFile()) {
                        file.delete();
                    }
                }
                   ClosePorgressDialog();//关闭进度条
                    ub.uploadConnectError();
                    Toast.makeText(getcontext, "Connect Failed", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void OnUploadUnkownError() {
        // Cleans up as OnConnectError does, but reports uploadIsfail instead of
        // uploadConnectError.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(IsImage) {
                    File file = new File("/sdcard/bitmaptosmall" + FileName);
                    if (file.isFile()) {
                        file.delete();
                    }
                }
                   ub.uploadIsfail();
                   ClosePorgressDialog();//关闭进度条
                   Toast.makeText(getcontext, "Upload Failed", Toast.LENGTH_SHORT).show();

            }
        });
    }

    //显示状态百分比
    @Override
    public void OnUploadStatus(final int pos)
    {

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // Once the dialog is closed, status updates are dropped. The 100% branch therefore
                // runs at most once per dialog.
                if(mProgressDialog!=null) {
                    // android.R.id.message is the message view in the ProgressDialog's layout.
                    TextView textView= (TextView)mProgressDialog.findViewById(android.R.id.message);
                    textView.setText( String.format( "已经上传%3d%% (大小%2.2fM)", pos,mFileSize));
                    // At 100% the dialog closes and the file details captured in Upload are sent
                    // to the server, off the main thread, which may not write to the socket.
                    if (pos == 100) {
                        ClosePorgressDialog();//关闭进度条
                        if(IUseVeldetraIpm.NeService!=null) {
                            if(IUseVeldetraIpm.NeService!=null)
                            new Thread() {
                                @Override
                                public void run() {
                                    // Sends TipOffID, the NewsID given to Upload, and FileName,
                                    // the remote name rather than the local path of the copy.
                                    IUseVeldetraIpm.NeService.sendPictureInfo(TipOffID, FileName, mFileKBSize, IsImage,Location,Title,Text);
                                }
                            }.start();

                        }

                    }
                }
            }
        });

    }
    //显示上传成功
    @Override
    public void OnFinishUploading() {

        // Runs whether or not the 100% status arrived. ClosePorgressDialog does nothing if that
        // status already closed the dialog.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(IsImage) {
                    File file = new File("/sdcard/bitmaptosmall" + FileName);
                    if (file.isFile()) {
                        file.delete();
                    }
                }
                   ClosePorgressDialog();//关闭进度条
                   ub.uploadIsOk();
            }
        });
    }
    //显示上传失败
    @Override
    public void OnuploadFail() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(IsImage) {
                    File file = new File("/sdcard/bitmaptosmall" + FileName);
                    if (file.isFile()) {
                        file.delete();
                    }
                }
                   ub.uploadIsfail();
                   ClosePorgressDialog();//关闭进度条
                   Toast.makeText(getcontext, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //上传函数
class UploadTaskThread extends Thread
{
    /**
     * The upload runs off the UI thread. Any IOException from creating the helper, uploading or
     * disconnecting is reported as a connection error. If upload throws, disconnect is skipped.
     */
    @Override
    public void run() {

        try{
            FTPHelper myFtp = new FTPHelper(IUseVeldetraIpm.this);
            // For example, an FTPRemotePath of "/up/" and a FileName of "a.jpg" give "/up/a.jpg".
            // For images the local source is the compressed copy.
            String remoteFilePath=String.format("%s%s", FTPHelper.FTPRemotePath, FileName);
            myFtp.upload(mFilePath, remoteFilePath,IsImage);
            myFtp.disconnect();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            OnConnectError();
        }
    }

}


    @Override
    public boolean stop() {

         // The quit command is sent only while connected. finish() runs in every case, and the
         // method always returns true.
         if(NeService.isConnected())
         {
              NeService.sendQuitCmd();
         }
         finish();
         return true;

    }

}
