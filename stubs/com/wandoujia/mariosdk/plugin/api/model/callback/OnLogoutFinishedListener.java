/* Stand-in for the Wandoujia channel SDK's OnLogoutFinishedListener (outside code that cannot be had here):
 * the answer to WandouGamesApi.logout (the method is named onLoginFinished, as the caller overrides it). */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

public interface OnLogoutFinishedListener {
	void onLoginFinished(LogoutFinishType logoutFinishType);
}
