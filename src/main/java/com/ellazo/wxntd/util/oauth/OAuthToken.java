package com.ellazo.wxntd.util.oauth;

/**
 * OAuth 访问令牌（令牌 + 密钥）
 */
public class OAuthToken {

	private String token;
	private String tokenSecret;

	public OAuthToken(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	public String getToken() {
		return token;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}
}
