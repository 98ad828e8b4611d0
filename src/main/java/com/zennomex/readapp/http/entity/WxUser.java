/*
 * Parsed WeChat user reply: sex as an int code, nickname and the avatar link headimgurl as
 * strings.
 */
package com.zennomex.readapp.http.entity;

/**
 * Reply to WeChat's sns/userinfo.
 */
public class WxUser {

	private int sex;
	private String nickname;
	private String headimgurl;

	public int getSex() {
		return sex;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}
}
