/*
 * Adapts the game-facing AbsPlatform contract to LenovoGameApi. setParam stores the app id,
 * secret, ware id and custom string from JSON. init passes the app id to the SDK and reports
 * success at once. login runs the SDK auto login, and pay builds a payment request whose signed
 * result is checked against the secret. Each lifecycle hook only records the latest Activity in
 * mActivity, which login, pay, PakgeName and ProductVersion depend on, so a hook must run before
 * them. isLogin is set by a successful auto login and cleared by logout.
 */
package com.dorvazo.kinside.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lenovo.lsf.gamesdk.LenovoGameApi;
import com.dorvazo.kinside.callback.KExitCallback;
import com.dorvazo.kinside.callback.KLoginCallback;
import com.dorvazo.kinside.callback.KLogoutCallback;
import com.dorvazo.kinside.callback.KPayCallback;
import com.dorvazo.kinside.callback.KPlatformInitCallback;
import com.dorvazo.kinside.platform.bean.KOrderInfo;
import com.dorvazo.kinside.platform.bean.KPayInfo;
import com.dorvazo.kinside.platform.bean.KRoleInfo;
import com.dorvazo.kinside.platform.bean.KUserInfo;
import com.dorvazo.kinside.utils.KUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformLENOVO extends AbsPlatform {
	String appid;
	String appkey;
	private String WaresId;
	String username;
	long uid;
	String token;
	private boolean isLogin = false;
	private String pcustom;
	
	private KUserInfo mUserInfo;

	private boolean isLandscape = true;
	private boolean isDebug = false;

	private Activity mActivity = null;
	private boolean notifyZoned = false;
	private KLogoutCallback mGameLogout = null;
	private KPlatformInitCallback mInitCallback = null;
	String tag = "PlatformLENOVO";

	private String PakgeName;

	private String productVersion;

	@Override
	public void setParam(JSONObject params, boolean isLandscape, boolean isDebug) {

		try {

			// Keys are read in order and getString throws on a missing key, so a missing AppId
			// leaves the other three at their previous values; the orientation and debug flags
			// below are still assigned because they sit after the catch.
			this.appid = params.getString("AppId");
			this.appkey = params.getString("AppSecret");
			this.WaresId = params.getString("WaresId");
			this.pcustom = params.getString("pcustom");
		} catch (JSONException e1) {
			e1.printStackTrace();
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

		return "2.1.3";
	}

	@Override
	public String getPlatformID() {

		return "lenovoandroid";
	}

	@Override
	public boolean isLogin() {
		return this.isLogin;
	}

	@Override
	public void onRestart(Activity activity) {
		// Every lifecycle hook only refreshes mActivity so that login and pay use the most recent
		// Activity; none of them forwards the event to the SDK.
		this.mActivity = activity;

	}

	@Override
	public void onStart(Activity activity) {
		this.mActivity = activity;

	}

	@Override
	public void onResume(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public void onPause(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public void onStop(Activity activity) {
		this.mActivity = activity;

	}

	@Override
	public void onDestory(Activity activity) {
		this.mActivity = activity;

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.mActivity = activity;
	}

	@Override
	public void init(final Application application,
			final KPlatformInitCallback callback) {

	}

	@Override
	public void init(final Activity activity,
			final KPlatformInitCallback callback) {
		// The callback is told of success right after doInit returns, without waiting for any SDK
		// result, and this method does not set mActivity.
		LenovoGameApi.doInit(activity, this.appid);
		mInitCallback = callback;
		callback.initSuccess();
	}

	@Override
	public void login(final KLoginCallback callback) {

		// Uses mActivity, which only the lifecycle hooks set, so if none has run yet a null
		// Activity is handed to the SDK.
		LenovoGameApi.doAutoLogin(mActivity,
				new LenovoGameApi.IAuthResult() {
					@Override
					public void onFinished(boolean ret, String authInfo) {

						if (ret) {
							isLogin = true;
							// On success the SDK's authInfo string fills the fourth KUserInfo
							// argument and all other fields are null; on failure the same string
							// becomes the error message.
							callback.onSuccess(new KUserInfo(null,null,null,authInfo,null,null), null, true);
							
						} else {
							callback.onFailed(authInfo);

						}
					}
				});
	}

	private void showFloatBar() {

	}

	@Override
	public void logout(final KLogoutCallback callback) {

		// Logout is purely local: the flag is cleared and the callback succeeds without any
		// LenovoGameApi call.
		this.isLogin = false;
		this.mGameLogout = callback;
		callback.onSuccess();
	}

	@Override
	public void pay(final String innerOrderID, String notifyUrl, final KPayInfo payInfo,
			final KPayCallback callback) {
		LenovoGameApi.GamePayRequest payRequest = new LenovoGameApi.GamePayRequest();
		// Amount in hundredths, rounded: 3 units at 6.0 gives 18.0 * 100 = 1800; the int result
		// shows Math.round is given a float here.
		int price = Math.round(payInfo.getProduct_price()
				* payInfo.getProduct_count() * 100);
		payRequest.addParam("appid", this.appid);
		// Integer.valueOf throws NumberFormatException for a non-numeric or unset WaresId, so the
		// request is never sent in that case.
		payRequest.addParam("waresid", Integer.valueOf(this.WaresId));
		// Both exorderno and cpprivateinfo carry the inner order id and game user id joined by a
		// semicolon, e.g. "A100;42".
		payRequest.addParam("exorderno", innerOrderID + ";"
				+ payInfo.getGameUser_ID());
		payRequest.addParam("price", price);
		payRequest.addParam("cpprivateinfo", innerOrderID + ";"
				+ payInfo.getGameUser_ID());
	
		LenovoGameApi.doPay(mActivity, appkey, payRequest,
				new LenovoGameApi.IPayResult() {
					@Override
					public void onPayResult(int resultCode, String signValue,
							String resultInfo) {
						if (1001 == resultCode) {
							// 支付成功,resultInfo为支付成功后的orderId
							// 对收到的数据做验签
							if(signValue==null){
								callback.onFailed("没有签名");
								return;
							}
							// The signature is checked with the app secret; only when it passes
							// does the game get a KOrderInfo pairing its own order id with the SDK
							// order id from resultInfo.
							boolean flag = LenovoGameApi.GamePayRequest
									.isLegalSign(signValue,
											PlatformLENOVO.this.appkey);
							if (flag) {
								KOrderInfo orderID = new KOrderInfo(
										innerOrderID, resultInfo,payInfo.getCustom_define(),"1");
								callback.onSuccess(orderID);
							} else {
								callback.onFailed("支付成功，但是验证签名失败");
							}
						} else if (1003 == resultCode) {
							callback.onFailed("取消支付");
						} else {
							callback.onFailed("支付失败");
						}
					}
				});
	}

	@Override
	public boolean hasExitPage() {

		return false;
	}

	@Override
	public void exitPage(final KExitCallback callback) {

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
	public void createRole(KRoleInfo roleInfo) {


	}

	@Override
	public void roleUpgrade(KRoleInfo roleInfo) {


	}

	@Override
	public void enterGame(KRoleInfo roleInfo) {


	}

	public void notifyZone(String serverName, String roleId, String roleName) {
		// notifyZoned latches to true on the first qualifying call, and later calls change
		// nothing.
		if (serverName != null && roleId != null && serverName != roleName
				&& !notifyZoned) {
			notifyZoned = true;
		}

	}

	@Override
	public void submitExtendData(KRoleInfo extraData) {

	}

	@Override
	public void showBalance() {

	}

	@Override
	public String PakgeName() {
		 // Recomputed from mActivity on every call rather than reusing the stored field.
		 PakgeName = KUtils.getAppInfo(mActivity);
		 return PakgeName;
	}

	@Override
	public String Pcustom() {
		return pcustom;
	}

	@Override
	public String ProductVersion() {
        String versionName = null;
		try {
			// Reads the running package's versionName; null is returned if the lookup throws
			// NameNotFoundException, and mActivity must already be set.
			versionName = mActivity.getPackageManager().getPackageInfo(
					mActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
