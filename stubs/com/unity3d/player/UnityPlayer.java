/* Stand-in for Unity's UnityPlayer (outside code that cannot be had here): holds the current activity and records messages sent to the Unity scene. */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	private static final String TAG = "UnityPlayer";

	public static Activity currentActivity;

	private static final List<String> messages = new ArrayList<String>();

	/** Records the call as "gameObject.method: message" and logs it. */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Unity delivers this message to the named GameObject's method; this stub only records and
		// logs it.
		String line = gameObject + "." + method + ": " + message;
		synchronized (messages) {
			messages.add(line);
		}
		Log.i(TAG, line);
	}

	/** Test hook: a copy of the recorded messages, oldest first. */
	public static List<String> getMessages() {
		synchronized (messages) {
			return new ArrayList<String>(messages);
		}
	}

	/** Test hook: forgets the recorded messages. */
	public static void clearMessages() {
		synchronized (messages) {
			messages.clear();
		}
	}
}
