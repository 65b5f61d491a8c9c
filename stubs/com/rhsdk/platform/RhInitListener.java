/* Stand-in for the Rh SDK's RhInitListener (outside code that cannot be had here): told how RhPlatform.init went. */
package com.rhsdk.platform;

public interface RhInitListener {
	void onSuccess();

	void onFailed(String msg);
}
