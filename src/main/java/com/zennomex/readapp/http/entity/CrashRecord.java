/*
 * Parsed reply for one page of withdrawal records: msg nests a pages wrapper with the total page
 * count and a data list whose records carry an int way, an int amount and a time already formatted
 * as text.
 */
package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /withdraw/findWithdraw: one page of withdrawals.
 */
public class CrashRecord {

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

		public static class DataBean {
			/**
			 * Kept as a raw int code; nothing here maps it to a name.
			 */
			private int withdraw_way;
			private int withdraw_amount;
			private String withdraw_time_str;

			public int getWithdraw_way() {
				return withdraw_way;
			}

			public int getWithdraw_amount() {
				return withdraw_amount;
			}

			public String getWithdraw_time_str() {
				return withdraw_time_str;
			}
		}
	}
}
