/* Stand-in for the Wandoujia channel SDK's OnCheckLoginCompletedListener (outside code that cannot be had here):
 * the answer to WandouGamesApi.isLoginned. */
package com.wandoujia.mariosdk.plugin.api.model.callback;

public interface OnCheckLoginCompletedListener {
	void onCheckCompleted(boolean isLogin);
}
