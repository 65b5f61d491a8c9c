/* Stand-in for the Wandoujia channel SDK's OnPayFinishedListener (outside code that cannot be had here):
 * the answer to WandouGamesApi.pay. */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

public interface OnPayFinishedListener {
	void onPaySuccess(PayResult payResult);

	void onPayFail(PayResult payResult);
}
