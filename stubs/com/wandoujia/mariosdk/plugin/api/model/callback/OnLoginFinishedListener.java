/* Stand-in for the Wandoujia channel SDK's OnLoginFinishedListener (outside code that cannot be had here):
 * the answer to WandouGamesApi.login. */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

public interface OnLoginFinishedListener {
	void onLoginFinished(LoginFinishType loginFinishType, UnverifiedPlayer unverifiedPlayer);
}
