/* Stand-in for the Rh SDK's RhLoginListener (outside code that cannot be had here): told how RhPlatform.login went. */
package com.rhsdk.platform;

import com.rhsdk.RhToken;

public interface RhLoginListener {
	void onSuccess(RhToken token);

	void onFailed(String msg);

	void onCancel();
}
