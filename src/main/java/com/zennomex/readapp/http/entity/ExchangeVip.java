package com.zennomex.readapp.http.entity;

/**
 * One VIP exchange option shown by ExchangeVIPActivity; not a server reply.
 */
public class ExchangeVip {

	private String name;
	private String gold;
	/**
	 * Selection state. It starts false, so no option is picked until setCheck(true).
	 */
	private boolean check;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
