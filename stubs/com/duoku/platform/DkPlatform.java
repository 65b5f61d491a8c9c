/* Stand-in for the Duoku (Baidu games) channel SDK's DkPlatform (outside code that cannot be had here):
 * answers login intents (function_code 1001) with a fixed stand-in account, or a cancel after a
 * test calls setCancelLogin(true), and pay intents
 * (function_code 2001) unpaid unless a test calls setPaid(true). No activity is started.
 * Answers are posted to the main looper. */
package com.duoku.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DkPlatform {
	private static final String TAG = "DkPlatformStub";

	private static final int FUNCTION_LOGIN = 1001;
	private static final int FUNCTION_PAY = 2001;

	/* The stand-in account every login answers with. */
	private static final String STUB_USER_NAME = "duoku_player";
	private static final String STUB_USER_ID = "dk_40001";
	private static final String STUB_SESSION_ID = "dk_session_40001";

	private static boolean paid = false;
	private static boolean cancelLogin = false;
	private static boolean loggedIn = false;
	/* Called only by logoutFromSuspendWindow: the stand-in has no floating window. */
	private static IDKSDKCallBack suspendWindowCallBack;

	/* Test hook: true makes a pay intent answer state_code 0, false (the default) -1. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/* Test hook: true makes a login intent answer state_code 1106 (the player closed the login). */
	public static synchronized void setCancelLogin(boolean cancel) {
		cancelLogin = cancel;
	}

	/* Test hook: the player logs out in the floating window (state_code 2005). */
	public static void logoutFromSuspendWindow() {
		post(new Runnable() {
			@Override
			public void run() {
				suspendWindowCallBack.onResponse("{\"state_code\":2005}");
			}
		});
	}

	private static synchronized boolean isPaid() {
		return paid;
	}

	private static synchronized boolean isCancelLogin() {
		return cancelLogin;
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void init(Activity activity, DkPlatformSettings settings) {
		Log.d(TAG, "init " + settings);
	}

	public static void setDKSuspendWindowCallBack(IDKSDKCallBack callBack) {
		suspendWindowCallBack = callBack;
		Log.d(TAG, "setDKSuspendWindowCallBack " + (callBack == null ? "cleared" : "set"));
	}

	/* Reads "function_code" from the intent's extras and answers instead of starting the activity. */
	public static void invokeActivity(Activity activity, Intent intent, final IDKSDKCallBack callBack) {
		Bundle extras = intent == null ? null : intent.getExtras();
		int functionCode = extras == null ? 0 : extras.getInt("function_code", 0);
		Log.d(TAG, "invokeActivity (not started) "
				+ (intent == null || intent.getComponent() == null ? "" : intent.getComponent().getClassName())
				+ " function_code=" + functionCode);
		final String answer;
		try {
			if (functionCode == FUNCTION_LOGIN && isCancelLogin()) {
				answer = "{\"state_code\":1106}";
			} else if (functionCode == FUNCTION_LOGIN) {
				JSONObject json = new JSONObject();
				json.put("state_code", 1021);
				json.put("user_name", STUB_USER_NAME);
				json.put("user_id", STUB_USER_ID);
				json.put("user_sessionid", STUB_SESSION_ID);
				answer = json.toString();
				synchronized (DkPlatform.class) {
					loggedIn = true;
				}
			} else if (functionCode == FUNCTION_PAY) {
				boolean success = isPaid();
				JSONObject json = new JSONObject();
				json.put("state_code", success ? 0 : -1);
				json.put("message", success ? "pay success (stub)" : "pay failed (stub: unpaid)");
				json.put("cp_order_id", extras.getString("cp_order_id"));
				answer = json.toString();
				Log.d(TAG, "pay amount=" + extras.getString("cp_amount") + " -> " + (success ? "paid" : "unpaid"));
			} else {
				Log.w(TAG, "unknown function_code " + functionCode + ", no answer");
				return;
			}
		} catch (JSONException e) {
			Log.e(TAG, "could not build answer", e);
			return;
		}
		if (callBack == null) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				callBack.onResponse(answer);
			}
		});
	}

	public static void doDKUserLogout() {
		synchronized (DkPlatform.class) {
			loggedIn = false;
		}
		Log.d(TAG, "doDKUserLogout");
	}

	public static void destroy(Activity activity) {
		Log.d(TAG, "destroy");
	}
}
