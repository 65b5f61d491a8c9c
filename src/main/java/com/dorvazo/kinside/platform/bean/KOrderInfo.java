/*
 * Carries a paid order from the adapter to Kinside, which passes only innerOrderID on to the game
 * and logs the rest through toString. Every field is set once in the constructor and has no
 * setter.
 */
package com.dorvazo.kinside.platform.bean;

/**
 * 渠道支付成功后的订单信息。
 */
public class KOrderInfo {

	private String innerOrderID;
	private String platformOrderID;
	private String customDefine;
	private String status;

	public KOrderInfo(String innerOrderID, String platformOrderID, String customDefine, String status) {
		this.innerOrderID = innerOrderID;
		this.platformOrderID = platformOrderID;
		this.customDefine = customDefine;
		this.status = status;
	}

	public String getInnerOrderID() {
		return innerOrderID;
	}

	@Override
	public String toString() {
		return "KOrderInfo{innerOrderID=" + innerOrderID + ", platformOrderID=" + platformOrderID
				+ ", customDefine=" + customDefine + ", status=" + status + "}";
	}
}
