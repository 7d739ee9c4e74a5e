package com.ellazo.wxntd.util.oauth;

/**
 * OAuth 访问令牌（令牌 + 密钥；本地的 SinaOAuthService 只用令牌）
 */
public class OAuthToken {

	private String token;

	public OAuthToken(String token, String tokenSecret) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
