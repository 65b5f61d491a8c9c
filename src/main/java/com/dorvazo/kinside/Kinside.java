/*
 * Keeps one shared bridge between the game and a single channel adapter. getInstance hands out the
 * shared object and setNeadParams stores the application and flags. initPlatform then starts
 * KinsideService, reads the config, and picks and inits the adapter. After that, login, logout,
 * pay and the other game calls go straight to the adapter, and each adapter callback becomes a
 * listener state plus a message. The listener, adapter, config root and signed-in user are shared
 * fields, so setNeadParams must run before initPlatform, and initPlatform before every call except
 * the lifecycle ones, which skip a null adapter.
 */
package com.dorvazo.kinside;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.dorvazo.kinside.callback.KExitCallback;
import com.dorvazo.kinside.callback.KLoginCallback;
import com.dorvazo.kinside.callback.KLogoutCallback;
import com.dorvazo.kinside.callback.KPayCallback;
import com.dorvazo.kinside.callback.KPlatformInitCallback;
import com.dorvazo.kinside.callback.KinsideAdapterListener;
import com.dorvazo.kinside.platform.AbsPlatform;
import com.dorvazo.kinside.platform.bean.KOrderInfo;
import com.dorvazo.kinside.platform.bean.KPayInfo;
import com.dorvazo.kinside.platform.bean.KRoleInfo;
import com.dorvazo.kinside.platform.bean.KUserInfo;
import com.dorvazo.kinside.service.KinsideService;
import com.dorvazo.kinside.utils.KLog;
import com.dorvazo.kinside.utils.KinsideParamUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Kinside 融合入口：按 assets/kinside.cfg 选出渠道适配器，把游戏的调用交给它，
 * 再把适配器的结果报告给 KinsideAdapterListener。
 */
public class Kinside {

	/** the Kinside config in the app's assets: Base64 of its JSON (KinsideParamUtil.getRootObject) */
	public static final String CONFIG = "kinside.cfg";

	/**
	 * Created lazily under the class lock and never reset, so every caller shares one adapter, one
	 * listener and one user.
	 */
	private static Kinside instance;

	/**
	 * Used only when the adapter's getInitLocation is not 1; it stays null until setNeadParams
	 * runs.
	 */
	private Application mApplication;
	private boolean isLandscape;
	private boolean isDebug;
	/**
	 * Decoded config; it stays null when opening or reading the asset throws IOException, and
	 * initPlatform then reports that no channel is usable.
	 */
	private JSONObject rootObject;
	/**
	 * Chosen adapter; null until initPlatform finds a channel, so every call that is not a
	 * lifecycle call needs a successful channel pick first.
	 */
	private AbsPlatform platform;
	private KinsideAdapterListener listener;
	/**
	 * Set on a login or switch success and cleared on a logout success; the user getters read it
	 * directly.
	 */
	private KUserInfo mUserInfo;

	private Kinside() {
	}

	public static synchronized Kinside getInstance() {
		if (instance == null) {
			instance = new Kinside();
		}
		return instance;
	}

	/**
	 * Keeps the application and the flags that the channel adapter gets. The last three arguments
	 * are not used.
	 */
	public void setNeadParams(Application application, boolean isLandscape, boolean isDebug,
			Object reserved1, Object reserved2, Object reserved3) {
		this.mApplication = application;
		this.isLandscape = isLandscape;
		this.isDebug = isDebug;
	}

	/**
	 * Takes the first channel of common.channelList whose SDK is in the app, creates its adapter,
	 * hands it the channel's parameters and inits it. No usable channel reports INIT_FAILED.
	 */
	public void initPlatform(Activity activity, KinsideAdapterListener listener) {
		// Stored before anything can fail, because the no-channel result and every later callback
		// are reported to this listener.
		this.listener = listener;
		// The service is started before the config is read, so it runs even when no channel turns
		// out to be usable.
		activity.startService(new Intent(activity, KinsideService.class));
		try {
			InputStream in = activity.getAssets().open(CONFIG);
			try {
				rootObject = KinsideParamUtil.getRootObject(in);
			} finally {
				// Closed in finally so the asset stream is released even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			KLog.w(e);
		}
		// A missing config gives a null list, so the loop below runs zero times and init fails.
		List<String> platforms = rootObject == null ? null : KinsideParamUtil.getPlatforms(rootObject);
		String channel = null;
		// Cleared so that a repeated initPlatform searches again instead of keeping the previous
		// adapter.
		platform = null;
		// Stops at the first channel whose adapter could be created. For a list [a, b, c] where
		// only b's SDK is present, channel ends as b and c is never tried.
		for (int i = 0; platforms != null && platform == null && i < platforms.size(); i++) {
			channel = platforms.get(i);
			platform = createPlatform(channel);
		}
		if (platform == null) {
			listener.onInitializeResult(KinsideAdapterListener.INITIALIZE_STATE.INIT_FAILED, "没有可用的渠道");
			return;
		}
		KLog.d(KLog.Tag.KPLATFORM, "渠道: " + channel);
		// setParam runs before init, so the adapter already holds its channel's parameters and the
		// orientation and debug flags when init starts.
		platform.setParam(KinsideParamUtil.getPlatformBean(rootObject, platforms, channel), isLandscape, isDebug);
		// One callback serves both the init result and, later, a logout started inside the
		// channel, which reaches the game as USER_INITIATIVE_LOGOUT_SUCC.
		KPlatformInitCallback callback = new KPlatformInitCallback() {
			@Override
			public void initSuccess() {
				Kinside.this.listener.onInitializeResult(KinsideAdapterListener.INITIALIZE_STATE.INIT_SUCCESS, "初始化成功");
			}

			@Override
			public void initFailed(String msg) {
				Kinside.this.listener.onInitializeResult(KinsideAdapterListener.INITIALIZE_STATE.INIT_FAILED, msg);
			}

			@Override
			public void onUserLogout() {
				Kinside.this.listener.onUserState(KinsideAdapterListener.USER_STATE.USER_INITIATIVE_LOGOUT_SUCC, "用户主动登出");
			}
		};
		// getInitLocation picks the init overload: 1 passes this activity, and any other value
		// passes the Application stored by setNeadParams.
		if (platform.getInitLocation() == 1) {
			platform.init(activity, callback);
		} else {
			platform.init(mApplication, callback);
		}
	}

	/** the channel's adapter, or null where its SDK marker class or adapter is not in the app */
	private AbsPlatform createPlatform(String channel) {
		// The channel name is looked up in the config's class table; a name with no entry is
		// skipped without a log line.
		String marker = KinsideParamUtil.getClassName(channel);
		if (marker == null) {
			return null;
		}
		try {
			// Loads the SDK marker class only to test that the SDK is linked in; when it is
			// absent, ClassNotFoundException lands in the catch before the adapter is touched.
			Class.forName(marker);
			// The adapter class is looked up under channel + "_PLATFORM" and built with its
			// no-argument constructor. A missing entry or class, or a class that is not an
			// AbsPlatform, also lands in the catch.
			return (AbsPlatform) Class.forName(KinsideParamUtil.getClassName(channel + "_PLATFORM")).newInstance();
		} catch (Exception e) {
			KLog.d(KLog.Tag.KPLATFORM, "渠道不可用: " + channel + " " + e);
			return null;
		}
	}

	/**
	 * Shared by login and switchAccount, which differ only in the states and success text they
	 * report. The user is stored before the listener is told, so getUid already works inside
	 * onUserState.
	 */
	private KLoginCallback loginCallback(final KinsideAdapterListener.USER_STATE succ, final String succMsg,
			final KinsideAdapterListener.USER_STATE failed) {
		return new KLoginCallback() {
			@Override
			public void onSuccess(KUserInfo userInfo, String ext, boolean autoLogin) {
				mUserInfo = userInfo;
				listener.onUserState(succ, succMsg);
			}

			@Override
			public void onFailed(String msg) {
				listener.onUserState(failed, msg);
			}
		};
	}

	public void login() {
		// Needs the adapter chosen by initPlatform; the result arrives later through the callback.
		platform.login(loginCallback(KinsideAdapterListener.USER_STATE.LOGIN_SUCC, "登录成功",
				KinsideAdapterListener.USER_STATE.LOGIN_ERROR));
	}

	public void logout() {
		platform.logout(new KLogoutCallback() {
			@Override
			public void onSuccess() {
				// Cleared only on success, so a failed logout keeps the previous user.
				mUserInfo = null;
				listener.onUserState(KinsideAdapterListener.USER_STATE.LOGOUT_SUCC, "注销成功");
			}

			@Override
			public void onFailed() {
				listener.onUserState(KinsideAdapterListener.USER_STATE.LOGOUT_FAILED, "注销失败");
			}
		});
	}

	/** the channel's logout, then its login */
	public void switchAccount() {
		// Login is chained inside the logout success, so it never starts while the old session is
		// open. A failed logout ends the switch with SWITCH_ACCOUNT_FAILED and no login.
		platform.logout(new KLogoutCallback() {
			@Override
			public void onSuccess() {
				mUserInfo = null;
				platform.login(loginCallback(KinsideAdapterListener.USER_STATE.SWITCH_ACCOUNT_SUCC, "切换账号成功",
						KinsideAdapterListener.USER_STATE.SWITCH_ACCOUNT_FAILED));
			}

			@Override
			public void onFailed() {
				listener.onUserState(KinsideAdapterListener.USER_STATE.SWITCH_ACCOUNT_FAILED, "切换账号失败");
			}
		});
	}

	/** pays through the channel with an inner order id made from the config's KID and the time */
	public void pay(KPayInfo payInfo) {
		// The inner order id is the config's KID with the current epoch milliseconds appended; for
		// example, KID "k1" at 123456 ms gives "k1123456".
		String innerOrderID = KinsideParamUtil.getKID(rootObject) + System.currentTimeMillis();
		KLog.d(KLog.Tag.KPAY, "pay " + innerOrderID + " " + payInfo);
		// The config's URL is passed as the notify URL. On success the game gets only the inner
		// order id from the order that the adapter returns.
		platform.pay(innerOrderID, KinsideParamUtil.getUrl(rootObject), payInfo, new KPayCallback() {
			@Override
			public void onSuccess(KOrderInfo orderInfo) {
				KLog.d(KLog.Tag.KPAY, "支付成功 " + orderInfo);
				listener.onPayResult(KinsideAdapterListener.PAY_STATE.PAY_SUCCESS, orderInfo.getInnerOrderID());
			}

			@Override
			public void onFailed(String msg) {
				listener.onPayResult(KinsideAdapterListener.PAY_STATE.PAY_FAILED, msg);
			}
		});
	}

	public String getUid() {
		// Needs a logged-in user: mUserInfo is null before the first login success and after a
		// logout success, and the same holds for the getters below.
		return mUserInfo.getUid();
	}

	public String getUserName() {
		return mUserInfo.getUserName();
	}

	public String getNickName() {
		return mUserInfo.getNickName();
	}

	public String getEmail() {
		return mUserInfo.getEmail();
	}

	public String getUserAvatar() {
		return mUserInfo.getAvatar();
	}

	/** the channel's id, e.g. "kudongandroid" */
	public String getChannel() {
		return platform.getPlatformID();
	}

	public boolean hasUserCenter() {
		return platform.hasUserCenter();
	}

	public void userCenter() {
		platform.userCenter();
	}

	public boolean hasExitPage() {
		return platform.hasExitPage();
	}

	public void exitPage() {
		// Only a confirmed quit in the channel's page reaches the game, as EXIT_GAME; the callback
		// has no cancel path.
		platform.exitPage(new KExitCallback() {
			@Override
			public void exit() {
				listener.onExitResult(KinsideAdapterListener.EXIT_STATE.EXIT_GAME, "退出游戏");
			}
		});
	}

	public boolean hasBBS() {
		return platform.hasBBS();
	}

	public void enterBBS() {
		platform.enterBBS();
	}

	public boolean hasFeedBack() {
		return platform.hasFeedBack();
	}

	public void userFeedBack() {
		platform.userFeedBack();
	}

	public void showBalance() {
		platform.showBalance();
	}

	public void antiAddiction() {
		platform.antiAddiction();
	}

	public void realNameSignIn() {
		platform.realNameSignIn();
	}

	public void createRole(KRoleInfo roleInfo) {
		KLog.d(KLog.Tag.KPLATFORM, "createRole " + roleInfo);
		platform.createRole(roleInfo);
	}

	public void enterGame(KRoleInfo roleInfo) {
		KLog.d(KLog.Tag.KPLATFORM, "enterGame " + roleInfo);
		platform.enterGame(roleInfo);
	}

	public void submitExtendData(KRoleInfo roleInfo) {
		KLog.d(KLog.Tag.KPLATFORM, "submitExtendData " + roleInfo);
		platform.submitExtendData(roleInfo);
	}

	// Lifecycle calls reach the adapter once init has created it.

	public void onStart(Activity activity) {
		if (platform != null) {
			platform.onStart(activity);
		}
	}

	public void onRestart(Activity activity) {
		if (platform != null) {
			platform.onRestart(activity);
		}
	}

	public void onResume(Activity activity) {
		if (platform != null) {
			platform.onResume(activity);
		}
	}

	public void onPause(Activity activity) {
		if (platform != null) {
			platform.onPause(activity);
		}
	}

	public void onStop(Activity activity) {
		if (platform != null) {
			platform.onStop(activity);
		}
	}

	public void onDestroy(Activity activity) {
		if (platform != null) {
			platform.onDestory(activity);
		}
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		if (platform != null) {
			platform.onConfigurationChanged(activity, newConfig);
		}
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		if (platform != null) {
			platform.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
		}
	}
}
