/*
 * Parsed reply for one page of VIP exchange records, shaped like the other paged replies: msg
 * holds a pages wrapper with the total page count and a data list.
 */
package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /withdraw/findRedeemMember: one page of VIP exchanges.
 */
public class ExchangeRecord {

	private int status;
	private MsgBean msg;

	public int getStatus() {
		return status;
	}

	public MsgBean getMsg() {
		return msg;
	}

	public static class MsgBean {
		private PagesBean pages;
		private List<DataBean> data;

		public PagesBean getPages() {
			return pages;
		}

		public List<DataBean> getData() {
			return data;
		}

		/**
		 * pages is the total page count.
		 */
		public static class PagesBean {
			private int pages;

			public int getPages() {
				return pages;
			}
		}

		/**
		 * goldcoin_num is the only int; member_type and the time stay strings, so no date parsing
		 * happens here.
		 */
		public static class DataBean {
			private int goldcoin_num;
			private String withdraw_time_str;
			private String member_type;

			public int getGoldcoin_num() {
				return goldcoin_num;
			}

			public String getWithdraw_time_str() {
				return withdraw_time_str;
			}

			public String getMember_type() {
				return member_type;
			}
		}
	}
}
