/* Stand-in for the Wandoujia channel SDK's WandouGamesApi (outside code that cannot be had here):
 * keeps a logged-in flag for the process (the session outlives an api object), logs in a fixed
 * stand-in player, and answers payments unpaid unless a test calls setPaid(true). Answers are
 * posted to the main looper. */
package com.wandoujia.mariosdk.plugin.api.api;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnCheckLoginCompletedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnMessageReceivedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

public class WandouGamesApi {
	private static final String TAG = "WandouGamesApiStub";

	/* The stand-in player every login answers with. */
	private static final String STUB_ID = "wdj_30001";
	private static final String STUB_TOKEN = "wdj_token_30001";
	private static final String STUB_NICK = "wandou_player";
	private static final String STUB_AVATAR = "";

	private static boolean paid = false;
	private static int orderCounter = 0;

	private static boolean loggedIn = false;

	private final long appKeyId;
	private OnMessageReceivedListener messageListener;

	/* Test hook: true makes pay answer onPaySuccess, false (the default) onPayFail. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	private static synchronized boolean isPaid() {
		return paid;
	}

	private static synchronized String nextOrderId() {
		orderCounter++;
		return "wdj_order_" + orderCounter;
	}

	public static class Builder {
		private final long appKeyId;

		public Builder(Application application, long appKeyId, String secretKey) {
			this.appKeyId = appKeyId;
		}

		public WandouGamesApi create() {
			return new WandouGamesApi(appKeyId);
		}
	}

	private WandouGamesApi(long appKeyId) {
		this.appKeyId = appKeyId;
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	private void log(String msg) {
		Log.d(TAG, msg);
	}

	public void setLogEnabled(boolean enabled) {
		/* The stand-in always logs. */
		log("setLogEnabled " + enabled);
	}

	public void init(Activity activity) {
		log("init appKeyId=" + appKeyId);
	}

	/* Kept but never called: the stand-in has no messages to deliver. */
	public void registerMessageListener(OnMessageReceivedListener listener) {
		messageListener = listener;
		log("registerMessageListener");
	}

	public void isLoginned(final OnCheckLoginCompletedListener listener) {
		log("isLoginned");
		post(new Runnable() {
			@Override
			public void run() {
				listener.onCheckCompleted(loggedIn);
			}
		});
	}

	/* The stand-in player while logged in, otherwise null. */
	public WandouPlayer getCurrentPlayerInfo() {
		return loggedIn ? new WandouPlayer(STUB_ID, STUB_NICK, STUB_AVATAR) : null;
	}

	public void login(final OnLoginFinishedListener listener) {
		log("login");
		post(new Runnable() {
			@Override
			public void run() {
				loggedIn = true;
				listener.onLoginFinished(LoginFinishType.LOGIN, new UnverifiedPlayer(STUB_ID, STUB_TOKEN));
			}
		});
	}

	public void logout(final OnLogoutFinishedListener listener) {
		log("logout");
		post(new Runnable() {
			@Override
			public void run() {
				loggedIn = false;
				listener.onLoginFinished(LogoutFinishType.LOGOUT);
			}
		});
	}

	public void pay(Activity activity, String productName, long priceInFen, String orderId,
			final OnPayFinishedListener listener) {
		final boolean success = isPaid();
		log("pay " + productName + " " + priceInFen + " fen, cp order " + orderId + " -> "
				+ (success ? "paid" : "unpaid"));
		final String platformOrderId = success ? nextOrderId() : null;
		post(new Runnable() {
			@Override
			public void run() {
				if (success) {
					listener.onPaySuccess(new PayResult(platformOrderId));
				} else {
					listener.onPayFail(new PayResult(null));
				}
			}
		});
	}

	public void onResume(Activity activity) {
		log("onResume");
	}

	public void onPause(Activity activity) {
		log("onPause");
	}
}
