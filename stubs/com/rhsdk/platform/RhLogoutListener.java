/* Stand-in for the Rh SDK's RhLogoutListener (outside code that cannot be had here): told how RhPlatform.logout went. */
package com.rhsdk.platform;

public interface RhLogoutListener {
	void onSuccess();

	void onFailed(String msg);
}
