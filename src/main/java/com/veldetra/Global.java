/*
 * Builds and reads the fixed-layout byte packets of a client/server protocol, plus a few small
 * helpers for time strings, MD5 hex, preferences and file paths. Each packet builder allocates a
 * 19-byte header plus a body of fixed length, fills the header through PacketHead, then writes
 * fields at fixed offsets. Integers go in low byte first, doubles as their 8 IEEE bits, and
 * strings as UTF-16LE in fixed-width slots. Unused bytes stay zero from array creation. The nested
 * classes decode server replies from a byte array and an offset with the matching readers, ntohl,
 * ntohs and getString.
 */
package com.veldetra;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * All members are static and every field is a constant, so the class keeps no state between calls.
 */
public class Global {

	public static final int APP_VERSION = 107;
	public static final String HostIP = "203.0.113.1";
	public static final int TCPPort = 11000;
	public static final int BUFFER_SIZE = 1024;
	public static final int LARGE_BUFFER_SIZE = 1024 * 4;
	public static final int MID_BUFFER_SIZE = 1024 * 2;
	public static final int SMALL_BUFFER_SIZE = 512;
	/**
	 * These lengths count UTF-16 characters; builders reserve twice as many bytes, so
	 * MAX_ACCOUNT_LENGTH 32 gives a 64-byte account slot.
	 */
	public static final int IP_LENGTH = 16;
	public static final int PHONE_LENGTH = 16;
	public static final int MAX_ACCOUNT_LENGTH = 32;
	public static final int MD5_PASSWORD_LENGTH = 33;
	public static final int MAX_MEDIA_TITLE_LENGTH = 16;
	public static final int MAX_MEDIA_INFO_LENGTH = 16;
	public static final int MAX_NEWS_TITLE_LENGTH = 16;
	public static final int MAX_TEXT_LENGTH = 256;
	public static final int MAX_NEW_TEXT_LENGTH = 256;
	public static final int MAX_URL_LENGTH = 64;
	public static final int MAX_LOCATION_LENGTH = 32;
	public static final int FTP_MAX_HOST_LENGTH = 32;
	public static final int FTP_MAX_NAME_LENGTH = 16;
	public static final int FTP_MAX_PASSWORD_LENGTH = 16;
	public static final int MAX_FILE_NAME_LENGTH = 64;
	public static final int MAX_UPLOAD_URL_LENGTH = MAX_URL_LENGTH * 2;
	public static final int AAC_ADTS_HEAD_LENGTH  = 7;
	public static final int MAX_VIDEO_ENCODE_SIZE = 1024*20;    
	public static final int MAX_VIDEO_BUFFER_SIZE = 1024;   
	public static final int MAX_AUDIO_BUFFER_SIZE = 1024;   
	public static final int MAX_AUDIO_ENCODE_SIZE = 1024; 

	/**
	 * These ints equal the ordinals of MobileType's first three constants, for example Android = 1
	 * = enumAndroid.ordinal().
	 */
	public static final int WindowsMobile = 0;
	public static final int Android = 1;
	public static final int IPhone = 2;

	public static final int LiveMember = 0;
	public static final int LiveDirector = 1;
	public static final int LiveMedia = 2;
	
	/**
	 * Enum ordinals are written straight into packets, so reordering or inserting constants
	 * changes the values the server receives.
	 */
	enum MobileType {
		enumWindowsMobile, 
		enumAndroid, 
		enumIPhone, 
		enumHDCamera
	};

	enum ClientType {
		enumLiveMember, 
		enumLiveDirector,
	}

	enum ClientStatus {
		enumOffline,
		enumOnLine,
		enumStreaming
	}

	enum TransType {
		transClientToServer, 
		transServerToClient, 
		transClientToClient, 
		transServerToServer
	}

	enum MediaType {
		enumAudio, 
		enumVideo
	}

	/**
	 * PacketHead stores command.ordinal(), so cmdGetVersion is 0, cmdHeartBeat 2, cmdNewsInfo 15
	 * and cmdUpdateNewsInfo 16.
	 */
	enum CommandType {
		cmdGetVersion,
		cmdLogInfo,
		cmdHeartBeat,
		cmdQuit, 
		cmdGetAllLiveMember, 
		cmdAddLiveMember, 
		cmdDeleteLiveMember, 
		cmdStartStream, 
		cmdStopStream, 
		cmdRequestMedia, 
		cmdStopMedia, 
		cmdRequestDialog, 
		cmdRequestDialogResult, 
		cmdTextMessage, 
		cmdMediaFileInfo, 
		cmdNewsInfo, 
		cmdUpdateNewsInfo
	}

	enum FileType {
		filePicture, 
		fileMedia
	}

	/**
	 * 19 = 3 marker bytes + 2 transfer type + 4 sender + 2 command + 2 media ID + 4 UDP ID + 2
	 * body length, in the order PacketHead writes them.
	 */
	public static final int SIZE_OF_PACKET_HEAD = 19;
	public static final int SIZE_OF_AUDIO_PACKET_HEAD = 14;
	public static final int SIZE_OF_VIDEO_PACKET_HEAD = 18;
	public static final short TRANS_AUDIO_DATA = 0x2000;
	public static final short TRANS_VIDEO_DATA = 0x2001;
	public static final short TRANS_P2P_AUDIO_DATA = 0x2002;

	/**
	 * Stores the low byte first, so n = 0x1234 at offset 0 gives b[0] = 0x34 and b[1] = 0x12; bits
	 * above 16 are dropped.
	 */
	public static void htons(byte[] b, int nOffset, int n) {
		b[nOffset + 1] = (byte) (n >> 8);
		b[nOffset] = (byte) (n);
	}

	/**
	 * Low byte first: 0x12345678 becomes 78 56 34 12, and four bytes from nOffset must fit in b.
	 */
	public static void htonl(byte[] b, int nOffset, int i) {
		b[nOffset + 3] = (byte) ((i >> 24) & 0xFF);
		b[nOffset + 2] = (byte) ((i >> 16) & 0xFF);
		b[nOffset + 1] = (byte) ((i >> 8) & 0xFF);
		b[nOffset] = (byte) (i & 0xFF);
	}

	/**
	 * Reads two bytes low byte first; the & 0xff stops a negative low byte from sign-extending
	 * over the high byte. For example 0x34, 0x12 gives 0x1234, and values above 0x7FFF come back
	 * negative.
	 */
	public static short ntohs(byte[] b, int nOffset) {
		return (short) (((b[nOffset + 1] << 8) | b[nOffset] & 0xff));
	}

	/**
	 * Each pass stores the lowest remaining byte and then shifts, so the 8 bytes land low byte
	 * first, matching htonl.
	 */
	public static void doubleToByte(byte[] b, int nOffset, double d) {
		long l = Double.doubleToLongBits(d);
		for (int i = nOffset; i < nOffset + 8; i++) {
			b[i] = new Long(l).byteValue();
			l = l >> 8;
		}
	}

	/**
	 * Each byte is masked to its own position before OR-ing, so sign bits of the stored bytes
	 * cannot leak into the others.
	 */
	public static int ntohl(byte[] b, int nOffset) {
		int n = b[nOffset] & 0xff;
		n |= ((b[nOffset + 1] << 8) & 0xff00);
		n |= ((b[nOffset + 2] << 16) & 0xff0000);
		n |= ((b[nOffset + 3] << 24) & 0xff000000);
		return n;
	}

	/**
	 * Steps two bytes at a time until it meets a 0x0000 UTF-16 unit or the end of the array, then
	 * decodes those bytes as UTF-16LE. For example 41 00 42 00 00 00 stops with i = 4 and returns
	 * "AB". Reading is not capped by any field width, so it depends on a zero terminator or zero
	 * padding.
	 */
	public static String getString(byte[] bf, int nStartPos) {
		int i = 0;
		while (i < bf.length - nStartPos
				&& (bf[nStartPos + i] != 0 || bf[nStartPos + i + 1] != 0)) {
			i += 2;
		}
		byte[] bTemp = new byte[i];
		Arrays.fill(bTemp, (byte) 0);
		System.arraycopy(bf, nStartPos, bTemp, 0, i);
		Charset cs = Charset.forName("UTF-16LE");
		ByteBuffer bb = ByteBuffer.allocate(bTemp.length);
		bb.put(bTemp);
		((Buffer) bb).flip();
		CharBuffer cb = cs.decode(bb);
		return cb.toString();
	}

	/**
	 * nPacketLen is the body length without the header, and is stored as its low 16 bits. The
	 * transfer type is always transClientToServer, which is 0.
	 */
	public static void PacketHead(int nSendID, CommandType command,
			int nMediaID, int nUDPID, int nPacketLen, byte[] bPacket,
			int nStartPos) {
		bPacket[nStartPos] = (byte) 'S';
		bPacket[nStartPos + 1] = (byte) 'P';
		bPacket[nStartPos + 2] = (byte) 'E';
		Global.htons(bPacket, nStartPos + 3,
				TransType.transClientToServer.ordinal());
		Global.htonl(bPacket, nStartPos + 5, nSendID);
		Global.htons(bPacket, nStartPos + 9, command.ordinal());
		Global.htons(bPacket, nStartPos + 11, nMediaID);
		Global.htonl(bPacket, nStartPos + 13, nUDPID);
		Global.htons(bPacket, nStartPos + 17, (short) nPacketLen);
	}

	/**
	 * The 16-byte body holds longitude first and then latitude, the reverse of the parameter
	 * order; the media ID field is set to 1.
	 */
	public static byte[] HeartInfo(int nSendID, double dlatitude,
			double dlongitude) {
		int packetLen = 16;
		byte[] bPacket = new byte[Global.SIZE_OF_PACKET_HEAD + packetLen];
		int nStartPos = 0;
		Global.PacketHead(nSendID, Global.CommandType.cmdHeartBeat, 1, 0,
				packetLen, bPacket, nStartPos);
		nStartPos += Global.SIZE_OF_PACKET_HEAD;

		Global.doubleToByte(bPacket, nStartPos, dlongitude);
		nStartPos += 8;
		Global.doubleToByte(bPacket, nStartPos, dlatitude);
		return bPacket;
	}

	/**
	 * Header-only packet: the sender is fixed at 1 and the user ID travels in the UDP ID field.
	 */
	public static byte[] LoginInfo(int SZUserID) {
		int packetLen = 0;
		byte[] bPacket = new byte[Global.SIZE_OF_PACKET_HEAD + packetLen];
		int nStartPos = 0;
		Global.PacketHead(1, Global.CommandType.cmdLogInfo, 0, SZUserID,
				packetLen, bPacket, nStartPos);
		return bPacket;
	}

	/**
	 * Body layout: 4 + 4 + 4 + 1 + 2 = 15 bytes of numbers, then phone 32, account 64, title 32
	 * and text 512 bytes, giving 15 + 32 + 64 + 32 + 512 = 655. Title and text are cut to their
	 * slots; phone and account are copied at full encoded length.
	 */
	public static byte[] NewsInfo(int nSendID, int SZUserID, int SZNewsID,
			int MobileType, int ColumeID, String PhoneNum, String SZUserName,
			String Title, String Text) {
		int packetLen = 655;
		byte[] bPacket = new byte[Global.SIZE_OF_PACKET_HEAD + packetLen];
		int nStartPos = 0;
		Global.PacketHead(nSendID, Global.CommandType.cmdNewsInfo, 0, 0,
				packetLen, bPacket, nStartPos);
		nStartPos += Global.SIZE_OF_PACKET_HEAD;
		Global.htonl(bPacket, nStartPos, nSendID);
		nStartPos += 4;
		Global.htonl(bPacket, nStartPos, SZUserID);
		nStartPos += 4;
		Global.htonl(bPacket, nStartPos, SZNewsID);
		nStartPos += 4;
		// htonl writes four bytes here, but the slot advances only one, so the next write
		// overwrites the upper bytes; the writes must keep this order for each slot to hold the
		// low byte(s).
		Global.htonl(bPacket, nStartPos, MobileType);
		nStartPos += 1;
		Global.htonl(bPacket, nStartPos, ColumeID);
		nStartPos += 2;

		byte[] PhoneNumData = getBytes(PhoneNum.toCharArray());
		System.arraycopy(PhoneNumData, 0, bPacket, nStartPos,
				PhoneNumData.length);
		nStartPos += Global.PHONE_LENGTH * 2;

		byte[] SZUserNameData = getBytes(SZUserName.toCharArray());
		System.arraycopy(SZUserNameData, 0, bPacket, nStartPos,
				SZUserNameData.length);
		nStartPos += Global.MAX_ACCOUNT_LENGTH * 2;

		byte[] TitleData = getBytes(Title.toCharArray());
		System.arraycopy(TitleData, 0, bPacket, nStartPos,
				Math.min(TitleData.length, Global.MAX_NEWS_TITLE_LENGTH * 2));
		nStartPos += Global.MAX_NEWS_TITLE_LENGTH * 2;

		byte[] TextData = getBytes(Text.toCharArray());
		System.arraycopy(TextData, 0, bPacket, nStartPos,
				Math.min(TextData.length, Global.MAX_TEXT_LENGTH * 2));
		nStartPos += Global.MAX_TEXT_LENGTH * 2;

		return bPacket;

	}

	/**
	 * Same body layout and size as NewsInfo; only the command, cmdUpdateNewsInfo, differs.
	 */
	public static byte[] UpdateNewsInfo(int nSendID, int SZUserID,
			int SZNewsID, int MobileType, int ColumeID, String PhoneNum,
			String SZUserName, String Title, String Text) {
		int packetLen = 655;
		byte[] bPacket = new byte[Global.SIZE_OF_PACKET_HEAD + packetLen];
		int nStartPos = 0;
		Global.PacketHead(nSendID, Global.CommandType.cmdUpdateNewsInfo, 0, 0,
				packetLen, bPacket, nStartPos);
		nStartPos += Global.SIZE_OF_PACKET_HEAD;
		Global.htonl(bPacket, nStartPos, nSendID);
		nStartPos += 4;
		Global.htonl(bPacket, nStartPos, SZUserID);
		nStartPos += 4;
		Global.htonl(bPacket, nStartPos, SZNewsID);
		nStartPos += 4;
		Global.htonl(bPacket, nStartPos, MobileType);
		nStartPos += 1;
		Global.htonl(bPacket, nStartPos, ColumeID);
		nStartPos += 2;

		byte[] PhoneNumData = getBytes(PhoneNum.toCharArray());
		System.arraycopy(PhoneNumData, 0, bPacket, nStartPos,
				PhoneNumData.length);
		nStartPos += Global.PHONE_LENGTH * 2;

		byte[] SZUserNameData = getBytes(SZUserName.toCharArray());
		System.arraycopy(SZUserNameData, 0, bPacket, nStartPos,
				SZUserNameData.length);
		nStartPos += Global.MAX_ACCOUNT_LENGTH * 2;

		byte[] TitleData = getBytes(Title.toCharArray());
		System.arraycopy(TitleData, 0, bPacket, nStartPos,
				Math.min(TitleData.length, Global.MAX_NEWS_TITLE_LENGTH * 2));
		nStartPos += Global.MAX_NEWS_TITLE_LENGTH * 2;

		byte[] TextData = getBytes(Text.toCharArray());
		System.arraycopy(TextData, 0, bPacket, nStartPos,
				Math.min(TextData.length, Global.MAX_TEXT_LENGTH * 2));
		nStartPos += Global.MAX_TEXT_LENGTH * 2;

		return bPacket;

	}

	/**
	 * Sent with cmdStartStream. The body has 12 bytes of numbers, then account 64, location 64,
	 * title 32 and detail 32, for 204 bytes, which leaves 332 - 204 = 128 bytes for VideoHeadData.
	 * A VideoHeadDataLen above 128 makes System.arraycopy throw IndexOutOfBoundsException.
	 */
	public static byte[] MediaInfo(int nSendID, String szAccount,
			short wWidth, short wHeight,
			short wAudioSamplingRate, byte[] VideoHeadData,
			int VideoHeadDataLen, String szTitle, String szDetail,
			String szLocation) {
		int packetLen = 332;
		byte[] bPacket = new byte[Global.SIZE_OF_PACKET_HEAD + packetLen];
		int nPos = 0;
		Global.PacketHead(nSendID, Global.CommandType.cmdStartStream, 0, 0,
				packetLen, bPacket, nPos);
		nPos += Global.SIZE_OF_PACKET_HEAD;
		Global.htonl(bPacket, nPos, nSendID);
		nPos += 4;

		// htons writes two bytes, but the position advances by one, so the following write
		// overwrites the second byte; the order of these writes matters.
		Global.htons(bPacket, nPos, MobileType.enumAndroid.ordinal());
		nPos += 1;

		Global.htons(bPacket, nPos, 1);
		nPos += 1;
		Global.htons(bPacket, nPos, wAudioSamplingRate);
		nPos += 2;
		Global.htons(bPacket, nPos, wWidth);
		nPos += 2;
		Global.htons(bPacket, nPos, wHeight);
		nPos += 2;

		// Account and location have no character cap, while title and detail are cut to 16
		// characters, which is 32 bytes.
		Global.StringToByte(szAccount, bPacket, nPos);

		nPos += 64;
		Global.StringToByte(szLocation, bPacket, nPos);

		nPos += 64;
		Global.StringToByte(szTitle, bPacket, nPos, Global.MAX_MEDIA_TITLE_LENGTH);

		nPos += 32;
		Global.StringToByte(szDetail, bPacket, nPos, Global.MAX_MEDIA_INFO_LENGTH);

		nPos += 32;
		System.arraycopy(VideoHeadData, 0, bPacket, nPos, VideoHeadDataLen);
		return bPacket;
	}

	/**
	 * Header-only packet; the channel number goes in the UDP ID field.
	 */
	public static byte[] StopMediaInfo(int nSendID, int wChannelNo) {
		int packetLen = 0;
		byte[] bPacket = new byte[Global.SIZE_OF_PACKET_HEAD + packetLen];
		int nStartPos = 0;
		Global.PacketHead(nSendID, Global.CommandType.cmdStopStream, 0,
				wChannelNo, packetLen, bPacket, nStartPos);
		return bPacket;
	}

	/**
	 * Body: type byte + sender 4 + size 4 = 9, then file name 128, location 64, title 32 and
	 * detail 32, giving 9 + 256 = 265. The channel number rides in the header's UDP ID field.
	 */
	public static byte[] MediaFileInfo(int nSendID, int wChannelNo,
			String szFileName, int nFileFize, FileType fleType,
			String szLocation, String szTitle, String szDetail) {
		int packetLen = 265;
		byte[] bPacket = new byte[Global.SIZE_OF_PACKET_HEAD + packetLen];
		int nStartPos = 0;
		Global.PacketHead(nSendID, Global.CommandType.cmdMediaFileInfo, 0,
				wChannelNo, packetLen, bPacket, nStartPos);
		nStartPos += Global.SIZE_OF_PACKET_HEAD;
		bPacket[nStartPos] = (byte) fleType.ordinal();
		nStartPos += 1;
		Global.htonl(bPacket, nStartPos, nSendID);
		nStartPos += 4;
		Global.htonl(bPacket, nStartPos, nFileFize);
		nStartPos += 4;

		Global.StringToByte(szFileName, bPacket, nStartPos);
		nStartPos += Global.MAX_URL_LENGTH * 2;
		Global.StringToByte(szLocation, bPacket, nStartPos);
		nStartPos += Global.MAX_LOCATION_LENGTH * 2;
		Global.StringToByte(szTitle, bPacket, nStartPos, Global.MAX_MEDIA_TITLE_LENGTH);
		nStartPos += Global.MAX_MEDIA_TITLE_LENGTH * 2;
		Global.StringToByte(szDetail, bPacket, nStartPos, Global.MAX_MEDIA_INFO_LENGTH);
		nStartPos += Global.MAX_MEDIA_INFO_LENGTH * 2;

		return bPacket;
	}

	/**
	 * Body: 2 zero bytes, a 64-byte account slot and up to 512 bytes of message, giving 2 + 64 +
	 * 512 = 578.
	 */
	public static byte[] TextMessage(int nSendID, String szSendAccount,
			String szMessage) {
		int packetLen = 578;
		byte[] bPacket = new byte[Global.SIZE_OF_PACKET_HEAD + packetLen];
		int nStartPos = 0;
		Global.PacketHead(nSendID, Global.CommandType.cmdTextMessage, 0, 0,
				packetLen, bPacket, nStartPos);
		nStartPos += Global.SIZE_OF_PACKET_HEAD;
		Global.htons(bPacket, nStartPos, 0);

		nStartPos += 2;

		byte[] SZUserAccount = getBytes(szSendAccount.toCharArray());
		System.arraycopy(SZUserAccount, 0, bPacket, nStartPos,
				SZUserAccount.length);
		nStartPos += Global.MAX_ACCOUNT_LENGTH * 2;

		byte[] SZUserMessage = getBytes(szMessage.toCharArray());
		System.arraycopy(SZUserMessage, 0, bPacket, nStartPos,
				Math.min(SZUserMessage.length, Global.MAX_TEXT_LENGTH * 2));

		return bPacket;

	}

	/**
	 * The hour is not zero-padded, so 9:05:07 rather than 09:05:07.
	 */
	public static String GetTime() {
		Calendar c = Calendar.getInstance();
		return String.format("%d:%02d:%02d", c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), c.get(Calendar.SECOND));

	}

	/**
	 * The pattern uses only digits and hyphens, with no colons or spaces.
	 */
	public static String GetTime2() {
		Date nowTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd-HH-mm-ss");
		return sdf.format(nowTime);

	}

	/**
	 * UTF-16LE has no byte-order mark and uses two bytes per BMP character, so "AB" encodes as 41
	 * 00 42 00.
	 */
	public static byte[] getBytes(char[] chars) {
		Charset cs = Charset.forName("UTF-16LE");
		CharBuffer cb = CharBuffer.allocate(chars.length);
		cb.put(chars);
		((Buffer) cb).flip();
		ByteBuffer bb = cs.encode(cb);

		return bb.array();
	}

	/**
	 * Cutting to maxChars characters bounds the output at 2 × maxChars bytes:
	 * MAX_MEDIA_TITLE_LENGTH 16 gives at most 32 bytes. A null src is passed through to the
	 * three-argument overload.
	 */
	public static void StringToByte(String src, byte[] data, int offset, int maxChars) {
		StringToByte(src != null && src.length() > maxChars ? src.substring(0, maxChars) : src,
				data, offset);
	}

	/**
	 * A null or empty string writes nothing and leaves the zero padding in place. Otherwise the
	 * whole encoded array is copied, so the caller must leave room for it from offset.
	 */
	public static void StringToByte(String src, byte[] data, int offset) {
		if (null == src || src.length() == 0)
			return;
		char[] chars = src.toCharArray();
		Charset cs = Charset.forName("UTF-16LE");
		CharBuffer cb = CharBuffer.allocate(chars.length);
		cb.put(chars);
		((Buffer) cb).flip();
		ByteBuffer bb = cs.encode(cb);
		System.arraycopy(bb.array(), 0, data, offset, bb.array().length);
	}

	/**
	 * Unlike htons, this puts the high byte first: 0x1234 gives {0x12, 0x34}.
	 */
	public static byte[] short2byte(short s) {
		byte[] b = new byte[2];
		b[0] = (byte) (s >> 8 & 0xFF);
		b[1] = (byte) (s & 0xFF);
		return b;
	}

	/**
	 * Keeps only the low 8 bits, so 300 (0x12C) gives {44}.
	 */
	public static byte[] intToByteArray(int i) {
		byte[] result = new byte[1];
		result[0] = (byte) (i & 0xFF);
		return result;
	}

	/**
	 * Hashes the UTF-8 bytes and returns 32 lowercase hex characters, padding single-digit bytes,
	 * so 0x0A becomes "0a". If MD5 is unavailable, the process exits with status -1.
	 */
	public static String MD5Encrypt(String srcString) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(srcString.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] byteArray = messageDigest.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
				md5StrBuff.append("0").append(
						Integer.toHexString(0xFF & byteArray[i]));
			} else {
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		}
		return md5StrBuff.toString();
	}

	/**
	 * Returns true when the key has never been stored.
	 */
	public static boolean getConfigBollean(Activity activity, String key) {
		return activity.getSharedPreferences("config.xml", Context.MODE_PRIVATE)
				.getBoolean(key, true);
	}

	/**
	 * Returns null when external storage is not mounted. Otherwise it creates the folder if
	 * absent, without checking the result of mkdirs.
	 */
	public static String GetSavePath() {
		String szPath = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			szPath = Environment.getExternalStorageDirectory().toString()
					+ "/VeldeTra";
			File f = new File(szPath);
			if (!f.exists())
				f.mkdirs();
		}
		return szPath;
	}

	/**
	 * Returns the text after the last '/': "a/b/c.mp4" gives "c.mp4". With no slash, or a trailing
	 * slash as in "a/b/", the input is returned unchanged.
	 */
	public static String GetFileName(String szFilePatn) {
		if (szFilePatn != null && szFilePatn.length() > 0) {
			int i = szFilePatn.lastIndexOf('/');

			if (i > -1 && i < (szFilePatn.length() - 1)) {
				return szFilePatn.substring(i + 1);
			}
		}
		return szFilePatn;
	}

	/**
	 * SIZE 135 = result byte + user ID 4 + UDP port 2 + a 128-byte URL slot.
	 */
	public static class LoginResult {
		public static final int SIZE = 1 + 4 + 2 + 128;

		public boolean result;
		public int userID;
		public short UDPPort;
		public String httpUrl;

		/**
		 * Any nonzero result byte counts as success; the URL is read up to its first zero unit,
		 * not capped at 128 bytes.
		 */
		LoginResult(byte[] data, int offset) {
			result = data[offset] == 0 ? false : true;
			userID = ntohl(data, offset + 1);
			UDPPort = ntohs(data, offset + 5);
			httpUrl = getString(data, offset + 7);
		};
	};

	/**
	 * Layout: version 4, minimum 4, force flag 1, result 1, then the URL from offset 10. The
	 * result is a signed byte, so stored values above 127 read as negative.
	 */
	public static class VersionInfo {

		public int version;
		public int minimumVersion;
		public boolean forceToUpdate;
		public int result;
		public String url;

		VersionInfo(byte[] data, int offset) {
			version = ntohl(data, offset);
			minimumVersion = ntohl(data, offset + 4);
			forceToUpdate = data[offset + 8] == 0 ? false : true;
			result = data[offset + 9];
			url = getString(data, offset + 10);
		}

	}

	/**
	 * SIZE 130 = port 2 + host 64 + account 32 + password 32, matching the offsets 2, 66 and 98
	 * and FTP_MAX_* × 2 bytes. The port is read as a signed 16-bit value.
	 */
	public static class FTPInfo {

		public final static int SIZE = 130;
		public int port;
		public String host;
		public String account;
		public String password;

		FTPInfo(byte[] data, int offset) {
			port = ntohs(data, offset);
			host = getString(data, offset + 2);
			account = getString(data, offset + 66);
			password = getString(data, offset + 98);
		}

	}
}
