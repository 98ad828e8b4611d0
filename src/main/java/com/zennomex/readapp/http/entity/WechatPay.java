/*
 * Parsed WeChat charge reply whose msg holds the seven strings a payment request needs, timestamp
 * included, all kept as text.
 */
package com.zennomex.readapp.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to /payment/weChatCharge: the fields of a WeChat PayReq.
 */
public class WechatPay {

	private int status;
	private MsgBean msg;

	public int getStatus() {
		return status;
	}

	public MsgBean getMsg() {
		return msg;
	}

	public static class MsgBean {
		private String appid;
		private String partnerid;
		private String prepayid;
		/**
		 * The reply key is package, a Java keyword, so the field is named packageX and the
		 * annotation maps the key onto it; changing the annotation value loses the key.
		 */
		@SerializedName("package")
		private String packageX;
		private String noncestr;
		private String timestamp;
		private String sign;

		public String getAppid() {
			return appid;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public String getPackageX() {
			return packageX;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public String getSign() {
			return sign;
		}
	}
}
