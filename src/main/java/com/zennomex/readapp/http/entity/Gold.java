package com.zennomex.readapp.http.entity;

/**
 * Response for the gold-coin balance request.
 */
public class Gold {

	/**
	 * status : 1
	 * msg : {"goldcoin_balance":332.8,"goldcoin_num":8,"goldcoin_Allnum":0}
	 * magess : 请求成功的提示信息
	 */

	private int status;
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
	 * Count and total are ints; the balance keeps the number as sent, whole or fractional as in the
	 * sample's 332.8.
	 */
	public static class MsgBean {
		/**
		 * goldcoin_balance : 332.8
		 * goldcoin_num : 8
		 * goldcoin_Allnum : 0
		 */

		private Number goldcoin_balance;
		private int goldcoin_num;
		private int goldcoin_Allnum;

		public Number getGoldcoin_balance() {
			return goldcoin_balance;
		}

		public void setGoldcoin_balance(Number goldcoin_balance) {
			this.goldcoin_balance = goldcoin_balance;
		}

		public int getGoldcoin_num() {
			return goldcoin_num;
		}

		public void setGoldcoin_num(int goldcoin_num) {
			this.goldcoin_num = goldcoin_num;
		}

		public int getGoldcoin_Allnum() {
			return goldcoin_Allnum;
		}

		public void setGoldcoin_Allnum(int goldcoin_Allnum) {
			this.goldcoin_Allnum = goldcoin_Allnum;
		}
	}
}
