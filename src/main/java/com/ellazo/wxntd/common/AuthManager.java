/*
 * Lazily created singleton: the first getInstance call builds the instance, and later calls return
 * that same object.
 */
package com.ellazo.wxntd.common;

/**
 * 	user auth 
 *
 */
public class AuthManager {
	private static AuthManager _instance = null;
	
	private int _type;
	private int _status;
	
	
	private AuthManager() {
		
	}
	/**
	 * 获取认证的单例
	 * @return
	 */
	public static AuthManager getInstance() {
		if (_instance == null)
			_instance = new AuthManager();
		return _instance;
	}
}
