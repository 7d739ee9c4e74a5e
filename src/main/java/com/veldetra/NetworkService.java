/*
 * Keeps one TCP connection to a server, sends command packets built by Global over it, and handles
 * the server's replies on a background thread. connectWithServer opens the socket and starts
 * TCPListenThread, which reads a 19-byte header, then the payload, and dispatches on the command
 * number. A successful login reply starts HeartBeatThread and opens a UDP socket to the port the
 * server reported. A dialog request can then start UDPListenThread, which feeds audio to
 * mDlgCapture. Each of the three threads loops while the shared mIsStop flag is false; a quit
 * reply or a heartbeat timeout sets it, and stopListen closes the sockets.
 */
package com.veldetra;

import android.os.SystemClock;
import android.util.Log;

import com.jalmebex.interf.imp.IUseVeldetraIpm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;

public class NetworkService {
	public static final String TAG = "NetworkService";
	/**
	 * Milliseconds: a heartbeat goes out every 20 s, and the link is dropped when no heartbeat
	 * reply has arrived for more than 60 s.
	 */
	public static final int HEART_BEAT_TIME = 20*1000;
	public static final int HEART_BEAT_OVER_TIME = 60*1000;
	public DlgCapture mDlgCapture = null;
	public static String mAccount = "";
	public static String mUserMediaURL ="";
	public static String mUploadURL = "";
	Socket mSocket = null;
	OutputStream mOutputStream = null;
	boolean mIsConnected = false;
	
	DatagramSocket	mUDPSocket = null;
	public short mServerUDPPort = 0;
	
	UDPListenThread	mUDPListenThread = null;
	public String mHostIP = null;
	int mP2PFriendID = 0;
	InetAddress mHost = null;
	
	public int mUserID = 0;
	public String mLocation1 = "";//用户传上来的位置信息
	public List mLocationList = null;
	public String mLocation = "";
	/**
	 * Shared stop flag read by all three worker loops; volatile so that a set from one thread is
	 * seen by the others.
	 */
	volatile boolean mIsStop = false;
	/**
	 * Uptime in ms of the last heartbeat reply, written by the TCP listener and checked by
	 * HeartBeatThread.
	 */
	long mHeartBeatTime = 0;
	
	/**
	 * Last news id reported by the server in a cmdNewsInfo reply; sendVideoInfo tags uploads with
	 * it.
	 */
	public volatile int NewsID = 0;
	
	HeartBeatThread mHeartBeatThread = null;
	TCPListenThread mTCPListenThread = null;
	void Log(String infoString) {
		Log.i(TAG, infoString);
	}
	/**
	 * Outcome of the last login reply. It is written before loginReplied, so a thread that sees
	 * loginReplied true also sees this value.
	 */
	public volatile boolean loginResult = false;
	/** Set once a login reply, accepted or refused, has come in. */
	public volatile boolean loginReplied = false;
	public IUseVeldetraIpm iusestream = null;
	/**
	 * Returns true without doing anything when already connected. The host is resolved and kept in
	 * mHost for the later UDP connect. mIsStop is cleared so the worker loops run again, and a
	 * listener is started only if none is alive. On any IOException, including an unknown host,
	 * the result is false and mIsConnected stays false.
	 */
	public boolean connectWithServer(String hostIP, int port) {
		boolean result = true;
		if (!mIsConnected) {
			mSocket = new Socket();
			try {
				mHost = InetAddress.getByName(hostIP);
				mSocket.connect(new InetSocketAddress(hostIP, port));
				mOutputStream = mSocket.getOutputStream();
				mIsConnected = true;
				mIsStop = false;
				mHostIP = hostIP;
				if (mTCPListenThread == null) {
					mTCPListenThread = new TCPListenThread();
					mTCPListenThread.start();
				}
				
			} catch (IOException e) {
				result = false;
			}
		}
		return result;
		
	}
	
	public boolean isConnected() {
		return mIsConnected;
	}
	
	/**
	 * Writes the whole array and flushes. Returns false when not connected or when the write
	 * throws, so a true result only means the bytes left this side.
	 */
	public boolean sendData(byte[] data) {
		boolean result = false;
		if (mIsConnected) {
			try {
				mOutputStream.write(data, 0, data.length);
				mOutputStream.flush();
				result = true;
			} catch (IOException e) {
				Log.e("sendData", e.getMessage());
			}
		}
		return result;
	}
	
	public boolean sendData(byte[] data, int offset, int len) {
		if (mIsConnected) {
			try {
				mOutputStream.write(data, offset, len);
				mOutputStream.flush();
				return true;
			} catch (IOException e) {
				Log(e.getMessage());
			}
		}
		return false;
	}
	
	public boolean sendGetVersionCmd() {
		byte[] pkt = new byte[19];
		Global.PacketHead(1, Global.CommandType.cmdGetVersion, 0, 0, 0, pkt, 0);
		return sendData(pkt);
	}
	
	public boolean sendLoginCmd(int SZUserID) {
		byte[] pkt = Global.LoginInfo(SZUserID);
		return sendData(pkt);
	}
	
	public boolean sendNewsCmd(int SZUserID,int ColumeID,String PhoneNum,
			String SZUserName,String Title,String Text
			) {
		// Passes 0 in the position that sendUpdateNewsCmd fills with NewsId; the server's
		// cmdNewsInfo reply then sets NewsID.
		byte[] pkt = Global.NewsInfo(mUserID, SZUserID, 0, 1, ColumeID, PhoneNum, SZUserName, Title, Text);
		return sendData(pkt);
	}
	
	public boolean sendUpdateNewsCmd(int SZUserID,int ColumeID,int NewsId,
			String PhoneNum,String SZUserName,
			String Title,String Text
			) {
		byte[] pkt = Global.UpdateNewsInfo(mUserID, SZUserID, NewsId, 1, ColumeID, PhoneNum, SZUserName, Title, Text);
		return sendData(pkt);
	}
	
	public boolean sendStartMediaCmd(short width, short height, short samples,
			byte[] buffer, int len, String title, String detail, String location) {
		byte[] pkt = Global.MediaInfo(mUserID, mAccount, width, height, samples, buffer, len, title, detail, location);
		return sendData(pkt);
	}
	
	public boolean sendStopMediaCmd(int NewsID) {
		byte[] pkt = Global.StopMediaInfo(mUserID, NewsID);
		return sendData(pkt);
	}
	
	public boolean sendQuitCmd() {
		byte[] pkt = new byte[19];
		Global.PacketHead(mUserID, Global.CommandType.cmdQuit, 0, 0, 0, pkt, 0);
		return sendData(pkt);
	}
	//IsImage:true 为图片，false为视屏
	public boolean sendPictureInfo(int TipOffID, String fileName, int fileSize,boolean IsImage,
			String location, String title, String detail) {
		byte[] pkt = null;
		if(IsImage){
			pkt =  Global.MediaFileInfo(mUserID, TipOffID, fileName, fileSize, Global.FileType.filePicture,
					location, title, detail);
		}else{
			pkt =  Global.MediaFileInfo(mUserID, TipOffID, fileName, fileSize, Global.FileType.fileMedia,
					location, title, detail);
		}
		
		return sendData(pkt);
	}
	
	public boolean sendVideoInfo(String fileName, int fileSize,
			String title, String detail) {
				String location = mLocation;
				// When mLocation has fewer than 2 characters and the list has at least three
				// entries, the third entry is used and cached in mLocation for later calls.
				if(mLocation.length() < 2 && mLocationList != null && mLocationList.size() > 2){
					mLocation = mLocationList.get(2).toString();
					location = mLocation;
				}
		byte[] pkt =  Global.MediaFileInfo(mUserID, NewsID, fileName, fileSize, Global.FileType.fileMedia,
				location , title, detail);
		return sendData(pkt);
	}
	
	
	public boolean sendMessage(String strMessage) {
		byte[] pkt = Global.TextMessage(mUserID, mAccount, strMessage);
		return sendData(pkt);
	}
	
	class TCPListenThread extends Thread {
		final int minReadSize = 19;
		boolean bStop = false;
		/**
		 * Loops until nNeedReadSize bytes are in the buffer or read returns 0 or -1, and returns
		 * the count actually read. For example, asking for 19 and getting 7 then 12 returns 19,
		 * while end of stream after 7 returns 7.
		 */
		int readAll(InputStream is, byte[] buffer, int offset, int nNeedReadSize) throws IOException {
			int nAllDataSize = 0;
			while (true) {
				int nReadSize = is.read(buffer, offset + nAllDataSize, nNeedReadSize-nAllDataSize);
				if (nReadSize <= 0)
					break;

				nAllDataSize += nReadSize;
				if (nAllDataSize >= nNeedReadSize)
					break;
	
			}
			return nAllDataSize;
		}
		
		/**
		 * Reads payload fields at fixed offsets in pkt. Returns mIsStop, so a cmdQuit reply makes
		 * run leave its loop.
		 */
		boolean dealWithPacket(byte[] pkt, short command) {
			if (command == Global.CommandType.cmdLogInfo.ordinal()) {
				Global.LoginResult loginResult = new Global.LoginResult(pkt, 19);
				if (loginResult.result) {
					mUserID = loginResult.userID;
					mServerUDPPort = loginResult.UDPPort;
					// The login reply carries the FTP settings at offset 154 of the same packet;
					// they are applied only when the login succeeded.
					Global.FTPInfo ftpInfo = new Global.FTPInfo(pkt, 154);
					FTPHelper.InitFTPInfo(ftpInfo.host, ftpInfo.port, ftpInfo.account, ftpInfo.password);
					mUserMediaURL = loginResult.httpUrl;
				}
				recvLoginResult(loginResult.result);
				
			} else if (command == Global.CommandType.cmdNewsInfo.ordinal()) {
				NewsID  = Global.ntohl(pkt, 13);
			} 
			else if(command == Global.CommandType.cmdUpdateNewsInfo.ordinal())
			{
				boolean isSucess = Global.ntohs(pkt, 13) == 1 ? true : false;
				if (iusestream != null) {
					iusestream.updateResult(isSucess);
				}
			}
			else if (command == Global.CommandType.cmdHeartBeat.ordinal()) {
				Log.e("心跳返回", "心跳返回");
				mHeartBeatTime = SystemClock.uptimeMillis();
			} else if (command == Global.CommandType.cmdStartStream.ordinal()) {
				boolean result = Global.ntohs(pkt, 17) == 1 ?
						true : false;
				mDlgCapture.TCPRecvStartStreamResult(result);
			} else if (command == Global.CommandType.cmdStopStream.ordinal()) {
				mDlgCapture.stopCapture(false);
			} else if (command == Global.CommandType.cmdQuit.ordinal()) {
				mIsStop = true;
			} else if (command == Global.CommandType.cmdMediaFileInfo.ordinal()) {
				Log.e("mNetworkService","cmdMediaFileInfo");
			} else if (command == Global.CommandType.cmdRequestDialog.ordinal()) {
				if (0 == Global.ntohs(pkt, 17)) {
					mDlgCapture.stopP2PConnect();
					mUDPListenThread = null;
				} else {
					mP2PFriendID = Global.ntohl(pkt, 5);
					int result = mDlgCapture.startP2PConnect(mP2PFriendID);
					Log.e("cmdRequestDialog result", ""+result);
					if (result == 1) {
						startUDPListen();
					}
					// Reuses pkt to build the 19-byte reply header, overwriting the request, and
					// sends startP2PConnect's result back with the friend id.
					Global.PacketHead(mUserID, Global.CommandType.cmdRequestDialogResult, result, mP2PFriendID, 0, pkt, 0);
					sendData(pkt, 0, 19);
					
				}
			}
			return mIsStop;
		}
		public void run() {
			InputStream inStream = null;
			// Room for a 19-byte header plus at most 1024 payload bytes.
			byte[] pkt = new byte[1024+19];
			try {
				inStream = mSocket.getInputStream();
				while (!mIsStop) {
					int readBytes = readAll(inStream, pkt, 0, 19);
					if (mIsStop) {
						break;
					}
					if (readBytes == 19) {
						//deal with pkt
						boolean result = true;

						// Payload length is at offset 11 and the command at offset 9 of the
						// header.
						int dataLength = Global.ntohs(pkt, 11);
						// A payload larger than 1024 bytes is read in chunks and discarded so that
						// the stream stays aligned on the next header. For example, dataLength
						// 3000 is drained as 1024, 1024 and 952 bytes, and the packet is not
						// dispatched.
						if (dataLength > pkt.length - 19) {
							int remaining = dataLength;
							while (remaining > 0) {
								int skipped = readAll(inStream, pkt, 19, Math.min(remaining, pkt.length - 19));
								if (skipped <= 0)
									break;
								remaining -= skipped;
							}
							result = false;
						} else if (dataLength > 0) {
							int readBytes2 = readAll(inStream, pkt, 19, dataLength);
							// A short payload read leaves the packet undispatched.
							if (readBytes2 != dataLength)
								result = false;
						}
						if (result) {
							if (dealWithPacket(pkt, Global.ntohs(pkt, 9)))
								break;
						}
					}
				}
			} catch (IOException e) {
				
			}
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			// Any exit, including a socket error, closes both sockets and clears the thread
			// reference, so a later connectWithServer can start a new listener.
			stopListen();
			mTCPListenThread = null;
		}
	}
	
	
	
	
	/**
	 * Needs the UDP socket that recvLoginResult creates after a successful login. If a listener
	 * already runs, the calling thread only sleeps 500 ms instead of starting a second one.
	 */
	public void startUDPListen() {
		if (mUDPListenThread == null && mUDPSocket != null) {
			Log.e("networkservice", "startUDPListen()");
			mUDPListenThread = new UDPListenThread(mUDPSocket);
			mUDPListenThread.start();
		} else if (mUDPListenThread != null && mUDPSocket != null) {
			try {
				UDPListenThread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	class UDPListenThread extends Thread {
		DatagramSocket mUDPSocket = null;
		UDPListenThread(DatagramSocket sock) {
			mUDPSocket = sock;
		}
		public void run() {
			Log.e("UDPListenThread","run");
			byte[] message = new byte[2048];  
			DatagramPacket datagramPacket = new DatagramPacket(message,message.length);
			while (!mIsStop) {
		        try {
		        	// Blocks until a datagram arrives; closing the socket makes it throw, which
		        	// ends the loop.
		        	mUDPSocket.receive(datagramPacket);
				} catch (IOException e1) {
					break;
				}
				byte[] data = datagramPacket.getData();
				// 8194: P2P audio data packet
				if (Global.ntohs(data, 9) == 8194) {
					int dataLength = Global.ntohs(data, 19);
					Log.e("UDPListenThread", "TRANS_P2P_AUDIO_DATA");
					// Audio length is at offset 19 and samples start at offset 33. The check keeps
					// the copy within the bytes actually received; a 100-byte datagram allows at
					// most 67.
					if (dataLength >= 0 && dataLength <= datagramPacket.getLength() - 33) {
						mDlgCapture.addAudioData(data, 33, dataLength);
					}
				}
			}
			mUDPSocket.close();
			// Clears the shared field only if it still refers to this socket, so a socket opened
			// later is left alone.
			if (NetworkService.this.mUDPSocket == mUDPSocket) {
				NetworkService.this.mUDPSocket = null;
			}
			mUDPListenThread = null;
		}
	}
	
	/**
	 * Called from the TCP listener. On success it starts the heartbeat once and opens a UDP socket
	 * connected to the reported port on the same host. If that fails, the socket stays null and
	 * the UDP heartbeat and audio are skipped.
	 */
	public void recvLoginResult(boolean result) {
		Log.e("time", SystemClock.uptimeMillis()+"");
		Log.e("userID", mUserID+"");
		if (result) {
			if (mHeartBeatThread == null) {
				mHeartBeatThread = new HeartBeatThread();
				mHeartBeatThread.start();
			}

			if (mUDPSocket == null) {
				try {
					mUDPSocket = new DatagramSocket();
					mUDPSocket.connect(mHost, mServerUDPPort);
				} catch (SocketException e2) {
					mUDPSocket = null;
				}
			}

		}
		loginResult = result;
		loginReplied = true;
	}

	class HeartBeatThread extends Thread {
		public void run() {
			// The UDP heartbeat header is built once with the mUserID of that moment.
			// mHeartBeatTime is reset so the timeout counts from the thread start.
			byte[] pkt = new byte[19];
			Global.PacketHead(mUserID, Global.CommandType.cmdHeartBeat, 0, 0, 0, pkt, 0);
			mHeartBeatTime = SystemClock.uptimeMillis();
			DatagramPacket upkt = null;
			
			byte[] heartpkt = null;
			try {
				upkt = new DatagramPacket(pkt, 0, pkt.length, InetAddress.getByName(mHostIP), mServerUDPPort);
			} catch (UnknownHostException e1) {
			}
			while (!mIsStop) {
				// Checked once per 20 s cycle, so a silent server is noticed between 60 and about
				// 80 s after its last reply.
				if (SystemClock.uptimeMillis() - mHeartBeatTime > HEART_BEAT_OVER_TIME) {
					heartBeatOverTime();
					break;
				}
				// Each cycle also sends a TCP heartbeat with zero coordinates; its reply is what
				// refreshes mHeartBeatTime.
				heartpkt = Global.HeartInfo(mUserID, 0.0, 0.0);
				sendData(heartpkt);
				// Local copy, because other threads may set the field to null between the check
				// and the send.
				DatagramSocket udpSocket = mUDPSocket;
				if (upkt != null && udpSocket != null) {
					try {
						Log.e("发送心跳", "发送心跳");
						udpSocket.send(upkt);
					} catch (IOException e) {
					}
				}
				try {
					Thread.sleep(HEART_BEAT_TIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			mHeartBeatThread = null;
		}
	}
	
	/**
	 * Does not set mIsStop. Closing the socket makes a blocked TCP read throw, which ends the
	 * listener; the heartbeat loop ends only through its timeout or heartBeatOverTime.
	 */
	public void stopListen() {
		mIsConnected = false;
		if (mSocket != null) {
			try {
				mOutputStream.close();
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (mUDPSocket != null) {
			mUDPSocket.close();
			mUDPSocket = null;
		}
	}
	
	/**
	 * Sets mIsStop first so the loops exit, then closes the sockets, which also unblocks the TCP
	 * and UDP reads.
	 */
	public void heartBeatOverTime() {
		mIsStop = true;
		mIsConnected = false;
		stopListen();
	}
}
