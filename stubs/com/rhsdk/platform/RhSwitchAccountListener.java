/* Stand-in for the Rh SDK's RhSwitchAccountListener (outside code that cannot be had here): told how RhPlatform.switchAccount went. */
package com.rhsdk.platform;

import com.rhsdk.RhToken;

public interface RhSwitchAccountListener {
	void onSuccess(RhToken token);

	void onFailed(String msg);

	void onCancel();
}
