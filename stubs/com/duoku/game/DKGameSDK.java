/* Stand-in for the Duoku (Baidu games) channel SDK's DKGameSDK (outside code that cannot be had here):
 * the lifecycle hooks the adapter calls. */
package com.duoku.game;

import android.app.Activity;
import android.util.Log;

public class DKGameSDK {
	private static final String TAG = "DKGameSDKStub";

	public static void onResume(Activity activity, String appKey) {
		Log.d(TAG, "onResume appKey=" + appKey);
	}

	public static void onPause(Activity activity, String appKey) {
		Log.d(TAG, "onPause appKey=" + appKey);
	}
}
