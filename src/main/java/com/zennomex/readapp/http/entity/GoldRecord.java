/*
 * Parsed reply for one page of gold coin changes: msg nests a pages wrapper with the total page
 * count and a data list of change records.
 */
package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /goldcoin/findGoldcoinRecord: one page of gold coin changes.
 */
public class GoldRecord {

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
			private int goldcoin_num;
			/**
			 * The time and change_msg arrive as display-ready text; goldcoin_num is a record's
			 * only numeric field.
			 */
			private String change_time_str;
			private String change_msg;

			public int getGoldcoin_num() {
				return goldcoin_num;
			}

			public String getChange_time_str() {
				return change_time_str;
			}

			public String getChange_msg() {
				return change_msg;
			}
		}
	}
}
