/* Stand-in for the Wandoujia channel SDK's PayResult (outside code that cannot be had here):
 * a payment result; the order id is null on failure. */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class PayResult {
	private final String orderId;

	public PayResult(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}
}
