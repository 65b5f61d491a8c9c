/* Stand-in for the Mogoo (Kudong) channel SDK's MGBaseAbstract (outside code that cannot be had here):
 * the SDK entry point. It answers init with 200, signs in a fixed stand-in account, and answers
 * payments unpaid unless a test calls setPaid(true). Answers are posted to the main looper. */
package com.mogoo.appserver;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mogoo.common.PaymentTO;
import com.mogoo.error.MogooError;
import com.mogoo.listener.DialogListener;
import com.mogoo.listener.PaymentListener;
import com.mogoo.listener.ServiceListener;
import com.mogoo.mg.Mogoo;

public abstract class MGBaseAbstract {
	private static final String TAG = "MogooStub";
	/* Same file name as in com.mogoo.utils.Util, which reads what mgLogin saves here. */
	private static final String PREFS_NAME = "mogoo_stub_prefs";

	/* The stand-in account every login answers with. */
	private static final String STUB_MID = "mg_10001";
	private static final String STUB_USERNAME = "mogoo_player";
	private static final String STUB_TOKEN = "mg_token_10001";
	private static final String STUB_GAMEID = "mg_game_1";

	private static MGBaseAbstract instance;
	private static boolean paid = false;
	private static boolean cancelLogin = false;

	private String appId;
	private String appKey;

	/* Test hook: true makes mgPayment answer "success", false (the default) "fail". */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/* Test hook: true makes mgLogin answer as if the player closed the login dialog (onCannel). */
	public static synchronized void setCancelLogin(boolean cancel) {
		cancelLogin = cancel;
	}

	private static synchronized boolean isPaid() {
		return paid;
	}

	/* Keeps one instance of the given class; the app id and key are taken from the first call. */
	public static synchronized MGBaseAbstract getInstance(Class<? extends MGBaseAbstract> cls, Activity activity,
			String appId, String appKey) {
		if (instance == null || (cls != null && !cls.isInstance(instance))) {
			MGBaseAbstract created;
			try {
				created = cls.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				Log.w(TAG, "could not create " + cls + ", using Mogoo", e);
				created = new Mogoo();
			}
			created.appId = appId;
			created.appKey = appKey;
			instance = created;
			Log.d(TAG, "getInstance created " + created.getClass().getName() + " appId=" + appId);
		}
		return instance;
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public void mgInit(Activity activity, boolean landscape, final MGCallbackListener listener) {
		Log.d(TAG, "mgInit landscape=" + landscape + " appId=" + appId);
		post(new Runnable() {
			@Override
			public void run() {
				listener.callback(200, "init success (stub)");
			}
		});
	}

	public void mgLogin(final Activity activity, final DialogListener listener) {
		Log.d(TAG, "mgLogin");
		final boolean cancel = cancelLogin;
		post(new Runnable() {
			@Override
			public void run() {
				if (cancel) {
					listener.onCannel();
					return;
				}
				if (activity == null) {
					listener.onMogooError(new MogooError("no activity (stub)"));
					return;
				}
				SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
				editor.putString("mg_prefix_mid", STUB_MID);
				editor.putString("mg_prefix_username", STUB_USERNAME);
				editor.putString("mg_prefix_gameid", STUB_GAMEID);
				editor.commit();
				Bundle bundle = new Bundle();
				bundle.putString("mg_prefix_mid", STUB_MID);
				bundle.putString("mg_prefix_token", STUB_TOKEN);
				listener.onComplete(bundle);
			}
		});
	}

	/* The adapter calls this from a background thread; the answer still goes to the main looper. */
	public void mgLogout(Activity activity, final ServiceListener listener) {
		Log.d(TAG, "mgLogout");
		post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(new Bundle());
			}
		});
	}

	public void mgPayment(Activity activity, PaymentTO payment, final PaymentListener listener) {
		final boolean success = isPaid();
		Log.d(TAG, "mgPayment uid=" + payment.uid + " eif=" + payment.eif + " paymoney=" + payment.paymoney
				+ " -> " + (success ? "success" : "fail"));
		post(new Runnable() {
			@Override
			public void run() {
				Bundle bundle = new Bundle();
				bundle.putString("state", success ? "success" : "fail");
				listener.onComplete(bundle);
			}
		});
	}

	public void mgDestroy(Activity activity) {
		Log.d(TAG, "mgDestroy");
	}

	public void mgSendCpSid(Activity activity, String mid, String sid) {
		Log.d(TAG, "mgSendCpSid mid=" + mid + " sid=" + sid);
	}
}
