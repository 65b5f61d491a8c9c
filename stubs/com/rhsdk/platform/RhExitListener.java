/* Stand-in for the Rh SDK's RhExitListener (outside code that cannot be had here): told how RhPlatform.exit went. */
package com.rhsdk.platform;

public interface RhExitListener {
	void onSuccess();

	void onFailed(String msg);
}
