/*
 * Maps error codes, held as strings, to Chinese messages for the user. One static lookup trims the
 * code and returns an empty string when no message is found, so callers test for an unknown code
 * with isEmpty and not with null.
 */
package com.ellazo.wxntd.weibo;

import java.util.HashMap;
import java.util.Map;

/**
 * 新浪微博错误码对应的提示文字
 */
public class SinaError {

	private static final Map<String, String> ERRORS = new HashMap<String, String>();

	static {
		ERRORS.put("10006", "来源参数错误");
		ERRORS.put("10007", "不支持的格式");
		ERRORS.put("10013", "不合法的微博用户");
		ERRORS.put("10014", "应用的接口访问权限受限");
		ERRORS.put("10023", "用户请求频次超过上限");
		ERRORS.put("20003", "用户不存在");
		ERRORS.put("20012", "内容超过140个汉字");
		ERRORS.put("20016", "发布内容过于频繁");
		ERRORS.put("20017", "提交相似的信息");
		ERRORS.put("20018", "包含非法网址");
		ERRORS.put("20019", "提交相同的信息");
		ERRORS.put("20021", "包含非法内容");
		ERRORS.put("20101", "不存在的微博");
		ERRORS.put("20111", "不能发布相同的微博");
		ERRORS.put("21314", "授权已过期，请重新授权");
		ERRORS.put("21315", "授权已过期，请重新授权");
		ERRORS.put("21327", "授权已过期，请重新授权");
		ERRORS.put("21332", "授权无效，请重新授权");
	}

	/** 未知的错误码返回空字符串 */
	public static String getErrorMessage(String code) {
		// A null code is looked up as the empty key, which has no entry, so null takes the same
		// path as an unknown code. Trimming lets a padded code such as " 20003" match.
		String message = ERRORS.get(code == null ? "" : code.trim());
		return message == null ? "" : message;
	}
}
