/*
 * Holds what the game pays for. PayPlatform fills it from the LanPay JSON and LanUser.uid, the
 * adapter's pay reads it, and toString lets Kinside log it before the call.
 */
package com.dorvazo.kinside.platform.bean;

/**
 * 交给渠道的支付信息。
 */
public class KPayInfo {

	/**
	 * PayPlatform fills it with Float.parseFloat of the productPrice string, so "6" becomes 6.0f.
	 */
	private float product_price;
	/**
	 * Parsed from the productCount string with Integer.parseInt, so "2" becomes 2.
	 */
	private int product_count;
	private String product_name;
	private String server_ID;
	private String role_ID;
	/**
	 * Taken from LanUser.uid, not from the pay JSON.
	 */
	private String gameUser_ID;
	/**
	 * PayPlatform fills this with the pay JSON's productId value.
	 */
	private String custom_define;

	public float getProduct_price() {
		return product_price;
	}

	public void setProduct_price(float product_price) {
		this.product_price = product_price;
	}

	public int getProduct_count() {
		return product_count;
	}

	public void setProduct_count(int product_count) {
		this.product_count = product_count;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getServer_ID() {
		return server_ID;
	}

	public void setServer_ID(String server_ID) {
		this.server_ID = server_ID;
	}

	public String getRole_ID() {
		return role_ID;
	}

	public void setRole_ID(String role_ID) {
		this.role_ID = role_ID;
	}

	public String getGameUser_ID() {
		return gameUser_ID;
	}

	public void setGameUser_ID(String gameUser_ID) {
		this.gameUser_ID = gameUser_ID;
	}

	public String getCustom_define() {
		return custom_define;
	}

	public void setCustom_define(String custom_define) {
		this.custom_define = custom_define;
	}

	@Override
	public String toString() {
		return "KPayInfo{product_price=" + product_price + ", product_count=" + product_count
				+ ", product_name=" + product_name + ", server_ID=" + server_ID + ", role_ID=" + role_ID
				+ ", gameUser_ID=" + gameUser_ID + ", custom_define=" + custom_define + "}";
	}
}
