package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /userSign/selUserMonSign: the check-in state of each day of the month.
 */
public class MonthSign {

	private int status;
	private MsgBean msg;

	public int getStatus() {
		return status;
	}

	public MsgBean getMsg() {
		return msg;
	}

	public static class MsgBean {
		/**
		 * Null if the reply lacks monList. Each entry pairs a day number with its dayStatus.
		 */
		private List<MonListBean> monList;

		public List<MonListBean> getMonList() {
			return monList;
		}

		/**
		 * dayStatus: 0 not signed, 1 signed, 2 can be made up.
		 */
		public static class MonListBean {
			private int day;
			private int dayStatus;

			public int getDay() {
				return day;
			}

			public int getDayStatus() {
				return dayStatus;
			}
		}
	}
}
