/* Stand-in for the Lenovo channel SDK's LenovoGameApi (outside code that cannot be had here):
 * init, auto login with a fixed stand-in token, and payment that answers unpaid unless a test
 * calls setPaid(true). Answers are posted to the main looper. */
package com.lenovo.lsf.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class LenovoGameApi {
	private static final String TAG = "LenovoGameApiStub";

	/* The stand-in token every auto login answers with. */
	private static final String STUB_TOKEN = "lenovo_token_20001";

	private static final int RESULT_SUCCESS = 1001;
	private static final int RESULT_FAIL = 1002;

	private static boolean paid = false;
	private static int orderCounter = 0;

	public interface IAuthResult {
		void onFinished(boolean ret, String authInfo);
	}

	public interface IPayResult {
		void onPayResult(int resultCode, String signValue, String resultInfo);
	}

	/* Test hook: true makes doPay answer 1001 with a signed order, false (the default) 1002. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	private static synchronized boolean isPaid() {
		return paid;
	}

	private static synchronized String nextOrderId() {
		orderCounter++;
		return "lenovo_order_" + orderCounter;
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void doInit(Activity activity, String appId) {
		Log.d(TAG, "doInit appId=" + appId);
	}

	public static void doAutoLogin(Activity activity, final IAuthResult callback) {
		Log.d(TAG, "doAutoLogin");
		post(new Runnable() {
			@Override
			public void run() {
				callback.onFinished(true, STUB_TOKEN);
			}
		});
	}

	public static void doPay(Activity activity, String appKey, GamePayRequest request, final IPayResult callback) {
		final boolean success = isPaid();
		final String payload = request.toPayload();
		Log.d(TAG, "doPay " + payload + " -> " + (success ? "paid" : "unpaid"));
		final String orderId;
		final String sign;
		if (success) {
			orderId = nextOrderId();
			String signed = payload + "&orderid=" + orderId;
			sign = signed + ":" + GamePayRequest.md5Hex(signed + appKey);
		} else {
			orderId = null;
			sign = null;
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (success) {
					callback.onPayResult(RESULT_SUCCESS, sign, orderId);
				} else {
					callback.onPayResult(RESULT_FAIL, null, "pay failed (stub: unpaid)");
				}
			}
		});
	}

	public static class GamePayRequest {
		private final Map<String, Object> params = new LinkedHashMap<String, Object>();

		public void addParam(String key, Object value) {
			params.put(key, value);
		}

		String toPayload() {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(e.getKey()).append('=').append(e.getValue());
			}
			return sb.toString();
		}

		/* The sign is "<payload>:<md5 hex of payload + appKey>"; this recomputes and compares. */
		public static boolean isLegalSign(String sign, String appKey) {
			if (sign == null || appKey == null) {
				return false;
			}
			int cut = sign.lastIndexOf(':');
			if (cut < 0) {
				return false;
			}
			String payload = sign.substring(0, cut);
			String digest = sign.substring(cut + 1);
			return digest.equals(md5Hex(payload + appKey));
		}

		static String md5Hex(String text) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] bytes = md.digest(text.getBytes(Charset.forName("UTF-8")));
				StringBuilder sb = new StringBuilder();
				for (byte b : bytes) {
					sb.append(String.format("%02x", b & 0xff));
				}
				return sb.toString();
			} catch (Exception e) {
				throw new IllegalStateException("MD5 unavailable", e);
			}
		}
	}
}
