/*
 * Returns the order on success, or a message on failure, to Kinside.pay.
 */
package com.dorvazo.kinside.callback;

import com.dorvazo.kinside.platform.bean.KOrderInfo;

/**
 * 渠道支付结果。
 */
public interface KPayCallback {

	void onSuccess(KOrderInfo orderInfo);

	void onFailed(String msg);
}
