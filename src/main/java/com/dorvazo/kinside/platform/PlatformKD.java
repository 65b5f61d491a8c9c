/*
 * Adapts the Mogoo SDK to the AbsPlatform contract, reaching it through MGBaseAbstract.getInstance
 * with the app id and key that setParam stores. init, login, logout and pay each call that
 * instance and turn its listener results into Kinside callbacks, and most error paths also pass
 * the message to KBugDialog.test. The lifecycle hooks keep mActivity current, and login, logout,
 * pay and enterGame read it, so a hook must run first. pay takes the user identity from values the
 * SDK keeps in shared preferences, not from the fields that login fills.
 */
package com.dorvazo.kinside.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.dorvazo.kinside.callback.KExitCallback;
import com.dorvazo.kinside.callback.KLoginCallback;
import com.dorvazo.kinside.callback.KLogoutCallback;
import com.dorvazo.kinside.callback.KPayCallback;
import com.dorvazo.kinside.callback.KPlatformInitCallback;
import com.dorvazo.kinside.platform.bean.KOrderInfo;
import com.dorvazo.kinside.platform.bean.KPayInfo;
import com.dorvazo.kinside.platform.bean.KRoleInfo;
import com.dorvazo.kinside.platform.bean.KUserInfo;
import com.dorvazo.kinside.utils.KBugDialog;
import com.mogoo.appserver.MGBaseAbstract;
import com.mogoo.appserver.MGCallbackListener;
import com.mogoo.common.PaymentTO;
import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;
import com.mogoo.listener.DialogListener;
import com.mogoo.listener.PaymentListener;
import com.mogoo.listener.ServiceListener;
import com.mogoo.mg.Mogoo;
import com.mogoo.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName:PlatformKD
 * @Description: kudong
 */
public class PlatformKD extends AbsPlatform {
	/**
	 * token and uid are taken from mg_prefix_token and mg_prefix_mid when a login completes, and
	 * enterGame reuses uid.
	 */
	String token, uid, username;
	// 判断是否已经登录
	private boolean isLogin = false;
	private String PakgeName;
	private String pcustom;
	private String productVersion;
	private KUserInfo mUserInfo;
	// 横屏或者竖屏
	private boolean isLandscape = true;
	// 是否采用debug
	private boolean isDebug = false;
	// 记录当前Activity
	private Activity mActivity = null;

	private String cpid = null;
	private String gameid = null;
	private String serverid = null;
	/**
	 * Set once by notifyZone and never cleared.
	 */
	private boolean notifyZoned = false;
	// Kinside游戏logout回调函数
	private KLogoutCallback mGameLogout = null;
	/**
	 * Passed to each getInstance call in this class except the one in enterGame.
	 */
	String MG_APPID;
	String MG_APPKEY;
	private KPlatformInitCallback mInitCallback = null;

	@Override
	public void setParam(JSONObject jsonObject, boolean isLandscape, boolean isDebug) {
		// A missing key stops the remaining reads, but the orientation and debug flags are stored
		// after the try, so they are kept even then.
		try {
			MG_APPID = jsonObject.getString("AppId");
			MG_APPKEY = jsonObject.getString("AppKey");
			PakgeName = jsonObject.getString("PakgeName");
			pcustom = jsonObject.getString("pcustom");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.isLandscape = isLandscape;
		this.isDebug = isDebug;
	}

	@Override
	public int getInitLocation() {
		return 1;
	}

	@Override
	public String getPlatformVersion() {
		return "3.0.0";
	}

	@Override
	public String getPlatformID() {
		return "kudongandroid";
	}

	@Override
	public void onRestart(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void init(final Application application, final KPlatformInitCallback callback) {

	}

	@Override
	public void init(final Activity activity, final KPlatformInitCallback callback) {
		// init does not record the activity, so on failure KBugDialog.test gets whatever mActivity
		// holds, which is null if no lifecycle hook has run yet.
		MGBaseAbstract.getInstance(Mogoo.class, activity, MG_APPID, MG_APPKEY).mgInit(activity, isLandscape,
				new MGCallbackListener() {

					@Override
					public void callback(int flag, String msg) {
						// Only flag 200 counts as success, and any other flag sends msg to
						// initFailed.
						if (flag == 200) {
							callback.initSuccess();
						} else {
							callback.initFailed(msg);
							KBugDialog.test(mActivity, msg);
						}
					}
				});
	}

	@Override
	public void onStart(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onResume(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onPause(Activity activity) {
		mActivity = activity;

	}

	@Override
	public void onStop(Activity activity) {
		mActivity = activity;

	}

	@Override
	public void onDestory(Activity activity) {
		mActivity = activity;
		// mActivity is updated first, so the instance lookup and mgDestroy both use the activity
		// that was passed in.
		MGBaseAbstract.getInstance(Mogoo.class, activity, MG_APPID, MG_APPKEY).mgDestroy(mActivity);

	}

	@Override
	public boolean isLogin() {
		return this.isLogin;
	}

	@Override
	public void login(final KLoginCallback callback) {
		// Only onComplete sets isLogin. Both error listeners report the SDK message, and onCannel
		// reports "用户取消".
		MGBaseAbstract.getInstance(Mogoo.class, mActivity, MG_APPID, MG_APPKEY).mgLogin(mActivity, new DialogListener() {

			@Override
			public void onMogooError(MogooError bundle) {
				callback.onFailed(bundle.getMErrorMessage());
				KBugDialog.test(mActivity, bundle.getMErrorMessage());
			}

			@Override
			public void onError(DialogError bundle) {
				callback.onFailed(bundle.getMessage());
				KBugDialog.test(mActivity, bundle.getMessage());
			}

			@Override
			public void onComplete(Bundle bundle) {
				Log.e("login", "mid:" + bundle.getString("mg_prefix_mid"));
				token = bundle.getString("mg_prefix_token");
				uid = bundle.getString("mg_prefix_mid");
				isLogin = true;

				// The token goes into the same KUserInfo slot in which the other adapter puts the
				// session id.
				callback.onSuccess(new KUserInfo(uid, "", "", token, "", ""), null, false);
			}

			@Override
			public void onCannel() {
				callback.onFailed("用户取消");
			}
		});
	}

	private void showFloatBar() {
	}

	@Override
	public void logout(final KLogoutCallback callback) {
		this.mGameLogout = callback;
		// mgLogout is called from a newly started thread rather than from the caller's thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				MGBaseAbstract.getInstance(Mogoo.class, mActivity, MG_APPID, MG_APPKEY).mgLogout(mActivity, new ServiceListener() {

					@Override
					public void onMogooError(MogooError error) {
						callback.onFailed();
						KBugDialog.test(mActivity, error.getMErrorMessage());
					}

					@Override
					public void onError(Error error) {
						KBugDialog.test(mActivity, error.getMessage());
						callback.onFailed();
					}

					@Override
					public void onComplete(Bundle bundle) {
						// isLogin is cleared only when the logout completes. An error leaves it
						// unchanged.
						isLogin = false;
						callback.onSuccess();
					}
				});
			}
		}).start();
	}

	@Override
	public void pay(final String innerOrderID, String notifyUrl, final KPayInfo payInfo, final KPayCallback callback) {
		PaymentTO payment = new PaymentTO();
		// These three values come from the SDK's shared preferences, so they reflect the SDK's
		// stored login rather than this object's uid field.
		payment.uid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", mActivity);// 用户ID
		payment.usn = Util.getValueFromSharedPreferencesSave("mg_prefix_username", mActivity);// 用户名称
		payment.gid = Util.getValueFromSharedPreferencesSave("mg_prefix_gameid", mActivity);// 游戏ID
		payment.sid = payInfo.getServer_ID();// 游戏区（或电脑）ID
		payment.eif = innerOrderID;// 游戏端订单编号
		payment.nickname = payInfo.getRole_ID();// 游戏角色名称
		payment.fixedmoney = "1";// 是否固定金额 1固定 0 不固定
		// The string form of price times count, so its format follows the numeric types that the
		// getters return.
		payment.paymoney = (payInfo.getProduct_price() * payInfo.getProduct_count()) + "";// 充值金额

		MGBaseAbstract.getInstance(Mogoo.class, mActivity, MG_APPID, MG_APPKEY).mgPayment(mActivity, payment, new PaymentListener() {

			@Override
			public void onMogooError(MogooError error) {
				KBugDialog.test(mActivity, error.getMessage());
				callback.onFailed(error.getMessage());

			}

			@Override
			public void onError(Error error) {
				KBugDialog.test(mActivity, error.getMessage());
				callback.onFailed(error.getMessage());

			}

			@Override
			public void onComplete(Bundle result) {
				// A state other than success, fail or back gives no callback. For fail and back,
				// the state string itself becomes the failure message.
				if (result.getString("state").equals("success")) {
					KOrderInfo back_order = new KOrderInfo(innerOrderID, "", payInfo.getCustom_define(), "1");
					callback.onSuccess(back_order);

				}
				if (result.getString("state").equals("fail")) {
					callback.onFailed(result.getString("state"));
				}
				if (result.getString("state").equals("back")) {
					callback.onFailed(result.getString("state"));
				}

			}
		});

	}

	@Override
	public boolean hasExitPage() {
		return false;
	}

	@Override
	public void exitPage(KExitCallback callback) {

	}

	@Override
	public boolean hasUserCenter() {
		return false;
	}

	@Override
	public void userCenter() {

	}

	@Override
	public void antiAddiction() {

	}

	@Override
	public void realNameSignIn() {

	}

	@Override
	public void showPausePage() {

	}

	@Override
	public boolean hasBBS() {
		return false;
	}

	@Override
	public void enterBBS() {

	}

	@Override
	public boolean hasFeedBack() {
		return false;
	}

	@Override
	public void userFeedBack() {

	}

	@Override
	public void createRole(KRoleInfo kroleinfo) {
	}

	@Override
	public void roleUpgrade(KRoleInfo kroleinfo) {
	}

	@Override
	public void enterGame(KRoleInfo kroleinfo) {
		// Unlike the other calls, getInstance here gets uid and the server id in place of the app
		// id and key. mgSendCpSid gets the stored mg_prefix_mid and the server id.
		MGBaseAbstract.getInstance(Mogoo.class, this.mActivity, uid, kroleinfo.getServer_ID()).mgSendCpSid(this.mActivity,
				Util.getValueFromSharedPreferencesSave("mg_prefix_mid", this.mActivity), kroleinfo.getServer_ID());
	}

	public void notifyZone(String serverName, String roleId, String roleName) {
		// Sets notifyZoned on the first call where serverName and roleId are non-null and
		// serverName is not the same String object as roleName. Later calls change nothing.
		if (null != serverName && null != roleId && serverName != roleName && notifyZoned == false) {
			notifyZoned = true;
		}

	}

	@Override
	public void submitExtendData(KRoleInfo kroleinfo) {
	}

	@Override
	public void showBalance() {

	}

	@Override
	public String PakgeName() {
		// Returns the value stored by setParam, or null if that key was never read.
		return PakgeName;
	}

	@Override
	public String Pcustom() {
		return pcustom;
	}

	@Override
	public String ProductVersion() {
		String productVersion = null;
		try {
			// Reads the versionName of the app's own package and returns null if
			// NameNotFoundException is thrown.
			productVersion = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return productVersion;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Only records the activity, so no result is forwarded to the SDK.
		mActivity = activity;
	}

}
