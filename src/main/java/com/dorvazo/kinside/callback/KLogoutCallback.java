/*
 * Tells Kinside whether the channel's logout worked; neither branch carries a message.
 */
package com.dorvazo.kinside.callback;

/**
 * 渠道登出结果。
 */
public interface KLogoutCallback {

	void onSuccess();

	void onFailed();
}
