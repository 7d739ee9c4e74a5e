/*
 * Hashes the UTF-8 bytes with MD5 into 32 lowercase hex digits, two per byte with leading zeros
 * kept; any exception, a null text included, returns an empty string.
 */
package com.ellazo.wxntd.util;

import java.security.MessageDigest;

/**
 * MD5 摘要（32 位小写十六进制）
 */
public class MD5HashUtil {

	public static String hashCode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** 请求签名 */
	public static String sign(String value) {
		return hashCode(value);
	}
}
