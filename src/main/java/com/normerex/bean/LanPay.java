/*
 * Process-wide holder of the game's pay JSON. PayPlatform reads productPrice, productCount,
 * productName, serverId, roleId and productId from it.
 */
package com.normerex.bean;

/**
 * 游戏传入的支付数据（JSON），各值按字符串读取。
 */
public class LanPay extends LanInfo {

	private static LanPay instance;

	private LanPay() {
	}

	public static synchronized LanPay getInstance() {
		if (instance == null) {
			instance = new LanPay();
		}
		return instance;
	}

	public void parsePayInfo(String json) {
		parse(json);
	}

	public String getPayInfo(String key) {
		return get(key);
	}
}
