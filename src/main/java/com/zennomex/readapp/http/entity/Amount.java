/*
 * Holds the reply for a user's coin and withdrawal data as plain getters and setters: an int
 * status, a message string in magess, and a nested MsgBean under msg. Field names mirror the keys
 * of the sample reply in the doc comment. Nothing is computed or checked here. Each getter returns
 * what was last set, or null or 0 before that.
 */
package com.zennomex.readapp.http.entity;

public class Amount {

 
	/**
	 * status : 1
	 * msg : {"user_id":1,"goldcoin_num":0,"withdraw_amount":0,"withdraw_way":1,"withdraw_time":null,"withdraw_time_str":null,"withdraw_type":1,"is_first":1,"withdraw_no":null,"member_type":0,"wx_openid":"..."}
	 * magess : 请求成功的提示信息
	 */

	private int status;
	/**
	 * Null until setMsg is called.
	 */
	private MsgBean msg;
	private String magess;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public MsgBean getMsg() {
		return msg;
	}

	public void setMsg(MsgBean msg) {
		this.msg = msg;
	}

	public String getMagess() {
		return magess;
	}

	public void setMagess(String magess) {
		this.magess = magess;
	}

	/**
	 * Eight of its fields are typed Object, so they accept any value, including the nulls seen in
	 * the sample, and callers must check and cast before use. Only withdraw_amount and is_first
	 * are int, and wx_openid is a String.
	 */
	public static class MsgBean {
		/**
		 * user_id : 1
		 * goldcoin_num : 0
		 * withdraw_amount : 0
		 * withdraw_way : 1
		 * withdraw_time : null
		 * withdraw_time_str : null
		 * withdraw_type : 1
		 * is_first : 1
		 * withdraw_no : null
		 * member_type : 0
		 * wx_openid : ...
		 */

		private Object user_id;
		private Object goldcoin_num;
		/**
		 * An int, so an amount that was never set and a zero amount both read 0.
		 */
		private int withdraw_amount;
		private Object withdraw_way;
		private Object withdraw_time;
		private Object withdraw_time_str;
		private Object withdraw_type;
		/**
		 * Also an int that reads 0 when never set; the sample holds 1.
		 */
		private int is_first;
		private Object withdraw_no;
		private Object member_type;
		private String wx_openid;

		public Object getUser_id() {
			return user_id;
		}

		public void setUser_id(Object user_id) {
			this.user_id = user_id;
		}

		public Object getGoldcoin_num() {
			return goldcoin_num;
		}

		public void setGoldcoin_num(Object goldcoin_num) {
			this.goldcoin_num = goldcoin_num;
		}

		public int getWithdraw_amount() {
			return withdraw_amount;
		}

		public void setWithdraw_amount(int withdraw_amount) {
			this.withdraw_amount = withdraw_amount;
		}

		public Object getWithdraw_way() {
			return withdraw_way;
		}

		public void setWithdraw_way(Object withdraw_way) {
			this.withdraw_way = withdraw_way;
		}

		public Object getWithdraw_time() {
			return withdraw_time;
		}

		public void setWithdraw_time(Object withdraw_time) {
			this.withdraw_time = withdraw_time;
		}

		public Object getWithdraw_time_str() {
			return withdraw_time_str;
		}

		public void setWithdraw_time_str(Object withdraw_time_str) {
			this.withdraw_time_str = withdraw_time_str;
		}

		public Object getWithdraw_type() {
			return withdraw_type;
		}

		public void setWithdraw_type(Object withdraw_type) {
			this.withdraw_type = withdraw_type;
		}

		public int getIs_first() {
			return is_first;
		}

		public void setIs_first(int is_first) {
			this.is_first = is_first;
		}

		public Object getWithdraw_no() {
			return withdraw_no;
		}

		public void setWithdraw_no(Object withdraw_no) {
			this.withdraw_no = withdraw_no;
		}

		public Object getMember_type() {
			return member_type;
		}

		public void setMember_type(Object member_type) {
			this.member_type = member_type;
		}

		public String getWx_openid() {
			return wx_openid;
		}

		public void setWx_openid(String wx_openid) {
			this.wx_openid = wx_openid;
		}
	}
}
