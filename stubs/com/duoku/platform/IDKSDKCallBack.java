/* Stand-in for the Duoku (Baidu games) channel SDK's IDKSDKCallBack (outside code that cannot be had here):
 * receives the SDK's JSON answers. */
package com.duoku.platform;

public interface IDKSDKCallBack {
	void onResponse(String paramString);
}
