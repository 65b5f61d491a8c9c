/*
 * Carries a channel's login result to Kinside, which stores the user on success and reports a
 * state either way.
 */
package com.dorvazo.kinside.callback;

import com.dorvazo.kinside.platform.bean.KUserInfo;

/**
 * 渠道登录结果。
 */
public interface KLoginCallback {

	/**
	 * @param userInfo  the channel's user
	 * @param ext       channel extra data; every adapter passes null
	 * @param autoLogin true where the channel signed in without asking the user
	 */
	void onSuccess(KUserInfo userInfo, String ext, boolean autoLogin);

	void onFailed(String msg);
}
