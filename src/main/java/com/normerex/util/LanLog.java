/*
 * Wraps android.util.Log so that info, warning and error lines reach the system log only while the
 * static LanPlatform.isDebug flag is true.
 */
package com.normerex.util;

import android.util.Log;

import com.normerex.platform.LanPlatform;

/**
 * SDK日志，只在 LanPlatform.isDebug 为 true 时输出。
 */
public class LanLog {

	public static void i(String tag, String msg) {
		if (LanPlatform.isDebug) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (LanPlatform.isDebug) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (LanPlatform.isDebug) {
			Log.e(tag, msg);
		}
	}
}
