/*
 * Stand-in for the Rh SDK's RhPlatform (outside code that cannot be had here): a singleton that
 * answers every call through the registered listener, posted to the main thread. Billing answers
 * unpaid unless a test calls setPaid(true). It also keeps the last pay params, role report and
 * lifecycle call so tests can read them.
 */
package com.rhsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rhsdk.PayParams;
import com.rhsdk.RhToken;
import com.rhsdk.data.RoleInfo;

public class RhPlatform {
	private static final String TAG = "RhPlatformStub";

	private static final RhPlatform INSTANCE = new RhPlatform();

	// Test hooks: set or read only by tests.
	private static volatile boolean paid = false;
	private static volatile PayParams lastPayParams;
	private static volatile RoleInfo lastRoleInfo;
	private static volatile String lastRoleCall;
	private static volatile String lastLifecycle;

	private RhInitListener initListener;
	private RhLoginListener loginListener;
	private RhLogoutListener logoutListener;
	private RhSwitchAccountListener switchAccountListener;
	private RhPayListener payListener;
	private RhExitListener exitListener;

	private RhPlatform() {
	}

	public static RhPlatform getInstance() {
		return INSTANCE;
	}

	/** Test hook: only a test may make payments succeed. Default false. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static PayParams getLastPayParams() {
		return lastPayParams;
	}

	public static RoleInfo getLastRoleInfo() {
		return lastRoleInfo;
	}

	/** "enterGame", "createNewRole" or "roleLevelUp"; null before any role report. */
	public static String getLastRoleCall() {
		return lastRoleCall;
	}

	/** Name of the last lifecycle method called, e.g. "onResume"; null before any. */
	public static String getLastLifecycle() {
		return lastLifecycle;
	}

	public void setInitListener(RhInitListener listener) {
		initListener = listener;
	}

	public void setLoginListener(RhLoginListener listener) {
		loginListener = listener;
	}

	public void setLogoutListener(RhLogoutListener listener) {
		logoutListener = listener;
	}

	public void setSwitchAccountListener(RhSwitchAccountListener listener) {
		switchAccountListener = listener;
	}

	public void setPayListener(RhPayListener listener) {
		payListener = listener;
	}

	public void setExitListener(RhExitListener listener) {
		exitListener = listener;
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public void init(Activity activity) {
		Log.i(TAG, "init");
		final RhInitListener l = initListener;
		post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onSuccess();
				}
			}
		});
	}

	public void login(Activity activity) {
		Log.i(TAG, "login as uid 10001");
		final RhLoginListener l = loginListener;
		final RhToken token = new RhToken(10001L, "rh_user", "rh_token_10001");
		post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onSuccess(token);
				}
			}
		});
	}

	public void logout(Activity activity) {
		Log.i(TAG, "logout");
		final RhLogoutListener l = logoutListener;
		post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onSuccess();
				}
			}
		});
	}

	public void switchAccount(Activity activity) {
		Log.i(TAG, "switchAccount to uid 10002");
		final RhSwitchAccountListener l = switchAccountListener;
		final RhToken token = new RhToken(10002L, "rh_user2", "rh_token_10002");
		post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onSuccess(token);
				}
			}
		});
	}

	public void pay(Activity activity, PayParams params) {
		lastPayParams = params;
		final boolean ok = paid;
		Log.i(TAG, "pay " + params + " -> " + (ok ? "paid" : "unpaid"));
		final RhPayListener l = payListener;
		post(new Runnable() {
			public void run() {
				if (l == null) {
					return;
				}
				if (ok) {
					l.onSuccess();
				} else {
					l.onFailed("unpaid");
				}
			}
		});
	}

	public boolean hasAccountCenter() {
		return true;
	}

	public void showAccountCenter(Activity activity) {
		Log.i(TAG, "showAccountCenter (no UI in the stand-in)");
	}

	/** No dialog of its own, so the game shows its own exit dialog. */
	public boolean hasExitGameDialog() {
		return false;
	}

	public void exit(Activity activity) {
		Log.i(TAG, "exit");
		final RhExitListener l = exitListener;
		post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onSuccess();
				}
			}
		});
	}

	private void role(String call, RoleInfo info) {
		lastRoleInfo = info;
		lastRoleCall = call;
		Log.i(TAG, call + " " + info);
	}

	public void enterGame(Activity activity, RoleInfo info) {
		role("enterGame", info);
	}

	public void createNewRole(Activity activity, RoleInfo info) {
		role("createNewRole", info);
	}

	public void roleLevelUp(Activity activity, RoleInfo info) {
		role("roleLevelUp", info);
	}

	private void lifecycle(String name) {
		lastLifecycle = name;
		Log.i(TAG, name);
	}

	public void onCreate(Activity activity) {
		lifecycle("onCreate");
	}

	public void onRestart(Activity activity) {
		lifecycle("onRestart");
	}

	public void onStart(Activity activity) {
		lifecycle("onStart");
	}

	public void onResume(Activity activity) {
		lifecycle("onResume");
	}

	public void onPause(Activity activity) {
		lifecycle("onPause");
	}

	public void onStop(Activity activity) {
		lifecycle("onStop");
	}

	public void onDestroy(Activity activity) {
		lifecycle("onDestroy");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		lifecycle("onActivityResult");
	}

	public void onNewIntent(Activity activity, Intent intent) {
		lifecycle("onNewIntent");
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		lifecycle("onConfigurationChanged");
	}

	public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		lifecycle("onRequestPermissionResult");
	}
}
