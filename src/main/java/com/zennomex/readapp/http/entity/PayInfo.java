/*
 * Parsed list of VIP price options; each entry keeps its title, discounted price and original cost
 * as strings, so prices need parsing before any arithmetic.
 */
package com.zennomex.readapp.http.entity;

import java.util.List;

/**
 * Reply to /price/findBookPriceList: the VIP price options.
 */
public class PayInfo {

	private int status;
	private List<MsgBean> msg;

	public int getStatus() {
		return status;
	}

	public List<MsgBean> getMsg() {
		return msg;
	}

	public static class MsgBean {
		private String recharge_title;
		private String discount_price;
		private String original_cost;

		public String getRecharge_title() {
			return recharge_title;
		}

		public String getDiscount_price() {
			return discount_price;
		}

		public String getOriginal_cost() {
			return original_cost;
		}
	}
}
