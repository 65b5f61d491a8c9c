/* Stand-in for the Rh SDK's RhPayListener (outside code that cannot be had here): told how RhPlatform.pay went. */
package com.rhsdk.platform;

public interface RhPayListener {
	void onSuccess();

	void onFailed(String msg);

	void onCancel();
}
