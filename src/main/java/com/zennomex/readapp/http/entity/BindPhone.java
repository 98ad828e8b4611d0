/*
 * Holds a reply made of just a message string in magess and an int status, with plain getters and
 * setters.
 */
package com.zennomex.readapp.http.entity;

public class BindPhone {

	/**
	 * magess : 请求成功的提示信息
	 * status : 1
	 */

	private String magess;
	private int status;

	public String getMagess() {
		return magess;
	}

	public void setMagess(String magess) {
		this.magess = magess;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
