/*
 * Parsed token reply holding access_token and openid as strings, with no status field.
 */
package com.zennomex.readapp.http.entity;

/**
 * Reply to WeChat's sns/oauth2/access_token.
 */
public class WxLogin {

	private String access_token;
	private String openid;

	public String getAccess_token() {
		return access_token;
	}

	public String getOpenid() {
		return openid;
	}
}
