/*
 * Parsed user-info reply whose msg gathers the profile, membership and check-in fields.
 */
package com.zennomex.readapp.http.entity;

/**
 * Reply to /user/findUserInfo.
 */
public class UserInfo {

	private int status;
	private MsgBean msg;

	public int getStatus() {
		return status;
	}

	public MsgBean getMsg() {
		return msg;
	}

	public static class MsgBean {
		private String user_name;
		private String user_img;
		private String user_phone;
		/**
		 * user_sex, user_member and is_today_sign are raw int codes; nothing here maps them to
		 * names.
		 */
		private int user_sex;
		private int user_member;
		/**
		 * Stays a string; callers needing a time must parse it themselves.
		 */
		private String end_date;
		private int sign_count;
		private int is_today_sign;
		private int watch_number;

		public String getUser_name() {
			return user_name;
		}

		public String getUser_img() {
			return user_img;
		}

		public String getUser_phone() {
			return user_phone;
		}

		public int getUser_sex() {
			return user_sex;
		}

		public int getUser_member() {
			return user_member;
		}

		public String getEnd_date() {
			return end_date;
		}

		public int getSign_count() {
			return sign_count;
		}

		public int getIs_today_sign() {
			return is_today_sign;
		}

		public int getWatch_number() {
			return watch_number;
		}
	}
}
