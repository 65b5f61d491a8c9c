/*
 * Declares everything Kinside can ask of a channel SDK: setParam and init first, then account,
 * pay, role and page calls, and the activity lifecycle hooks. Kinside calls setParam before init,
 * picks the init overload from getInitLocation, and learns of results only through the callback
 * each call receives. Subclasses are built by reflection, so each needs an accessible no-argument
 * constructor.
 */
package com.dorvazo.kinside.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.dorvazo.kinside.callback.KExitCallback;
import com.dorvazo.kinside.callback.KLoginCallback;
import com.dorvazo.kinside.callback.KLogoutCallback;
import com.dorvazo.kinside.callback.KPayCallback;
import com.dorvazo.kinside.callback.KPlatformInitCallback;
import com.dorvazo.kinside.platform.bean.KPayInfo;
import com.dorvazo.kinside.platform.bean.KRoleInfo;

import org.json.JSONObject;

/**
 * 渠道适配器：Kinside 按配置创建一个子类，并把游戏的每个调用交给它。
 */
public abstract class AbsPlatform {

	/** the channel's object of the Kinside config */
	public abstract void setParam(JSONObject params, boolean isLandscape, boolean isDebug);

	/** 1: init with the activity, otherwise with the application */
	public abstract int getInitLocation();

	public abstract String getPlatformVersion();

	public abstract String getPlatformID();

	/**
	 * Used when getInitLocation is not 1. Kinside reports the init state to the game only through
	 * this callback's initSuccess and initFailed.
	 */
	public abstract void init(Application application, KPlatformInitCallback callback);

	public abstract void init(Activity activity, KPlatformInitCallback callback);

	public abstract boolean isLogin();

	/**
	 * Kinside stores the user from onSuccess and ignores the ext and autoLogin arguments.
	 */
	public abstract void login(KLoginCallback callback);

	public abstract void logout(KLogoutCallback callback);

	/**
	 * innerOrderID is the KID plus milliseconds built by Kinside.pay, and notifyUrl is the
	 * config's URL. onSuccess needs a non-null order, because Kinside reads its innerOrderID.
	 */
	public abstract void pay(String innerOrderID, String notifyUrl, KPayInfo payInfo, KPayCallback callback);

	/**
	 * The has-methods are queries only. Kinside's userCenter, enterBBS and userFeedBack call the
	 * adapter without checking them, while BBSPlatform and FeedbackPlatform check hasBBS and
	 * hasFeedBack first.
	 */
	public abstract boolean hasExitPage();

	/**
	 * Kinside turns the callback's exit() into EXIT_GAME for the game.
	 */
	public abstract void exitPage(KExitCallback callback);

	public abstract boolean hasUserCenter();

	public abstract void userCenter();

	public abstract void antiAddiction();

	public abstract void realNameSignIn();

	public abstract void showPausePage();

	public abstract boolean hasBBS();

	public abstract void enterBBS();

	public abstract boolean hasFeedBack();

	public abstract void userFeedBack();

	/**
	 * createRole, enterGame and submitExtendData are reached from the Kinside methods of the same
	 * names, after the role has been logged.
	 */
	public abstract void createRole(KRoleInfo roleInfo);

	public abstract void roleUpgrade(KRoleInfo roleInfo);

	public abstract void enterGame(KRoleInfo roleInfo);

	public abstract void submitExtendData(KRoleInfo roleInfo);

	public abstract void showBalance();

	public abstract String PakgeName();

	public abstract String Pcustom();

	public abstract String ProductVersion();

	public abstract void onRestart(Activity activity);

	public abstract void onStart(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onStop(Activity activity);

	/**
	 * Reached from Kinside.onDestroy when an adapter exists.
	 */
	public abstract void onDestory(Activity activity);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	/** Empty here; a channel whose SDK wants it overrides it. */
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}

	/** Empty here; a channel whose SDK wants it overrides it. */
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
	}
}
