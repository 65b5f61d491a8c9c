/*
 * Adapts the AbsPlatform contract to WandouGamesApi. setParam must run first, because init builds
 * the SDK client from the app id and secret it stored. init also captures the Activity and reports
 * success right away. Resume, pause, login, logout and pay all go through the wandouGamesApi
 * client, so calling them before init throws a NullPointerException. Login first asks the SDK
 * whether a session exists and only starts an interactive login if it does not. isLogin mirrors
 * the last answer and is cleared by logout.
 */
package com.dorvazo.kinside.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorvazo.kinside.callback.KExitCallback;
import com.dorvazo.kinside.callback.KLoginCallback;
import com.dorvazo.kinside.callback.KLogoutCallback;
import com.dorvazo.kinside.callback.KPayCallback;
import com.dorvazo.kinside.callback.KPlatformInitCallback;
import com.dorvazo.kinside.platform.bean.KOrderInfo;
import com.dorvazo.kinside.platform.bean.KPayInfo;
import com.dorvazo.kinside.platform.bean.KRoleInfo;
import com.dorvazo.kinside.platform.bean.KUserInfo;
import com.dorvazo.kinside.utils.KLog;
import com.dorvazo.kinside.utils.KUtils;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnCheckLoginCompletedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnMessageReceivedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.MessageEntity;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

import org.json.JSONObject;

public class PlatformWDJ extends AbsPlatform {
	private KUserInfo mUserInfo;
	private boolean isLogin = false;
	private String pcustom;
	private Activity mActivity = null;
	private String PakgeName;
	private String productVersion;
	private WandouGamesApi wandouGamesApi;
	
	/**
	 * These defaults of 0 and the empty string remain if setParam fails before assigning them, and
	 * are then passed to the Builder in init.
	 */
	private long mAppid = 0;
	private String mSecretkey = "";
	@Override
	public void setParam(JSONObject params, boolean isLandscape, boolean isDebug) {
		
		try {
			// Both values go into locals before being assigned, so a missing AppKeyId or SecretKey
			// leaves both fields at their defaults, while a missing pcustom only leaves pcustom
			// unset; any Exception, including a JSON type mismatch, is caught.
			long appid = params.getLong("AppKeyId");
			String secretkey = params.getString("SecretKey");
			KLog.d(KLog.Tag.KPLATFORM, " appid:" + appid);
			System.out.println("-----------------------------------------");
			mAppid = appid;
			mSecretkey = secretkey;
			this.pcustom = params.getString("pcustom");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getInitLocation() {
	
		return 1;
	}

	@Override
	public String getPlatformVersion() {

		return "3.2.1";
	}

	@Override
	public String getPlatformID() {

		return "wdjandroid";
	}

	@Override
	public boolean isLogin() {
		return this.isLogin;
	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
		// mActivity is refreshed only here and in init, so pay and PakgeName use whichever
		// Activity was last resumed.
		this.mActivity = activity;
		wandouGamesApi.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		// Forwards the pause to the SDK but leaves mActivity unchanged.
		wandouGamesApi.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onDestory(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

	}

	@Override
	public void init(final Application application,
			final KPlatformInitCallback callback) {
		
	}

	@Override
	public void init(final Activity activity,final KPlatformInitCallback callback) {
		mActivity = activity;
		// The Builder receives the Application rather than the Activity, together with the
		// credentials stored by setParam.
		wandouGamesApi = new WandouGamesApi.Builder(activity.getApplication(), mAppid, mSecretkey).create();
		wandouGamesApi.setLogEnabled(true);
		wandouGamesApi.init(activity);
		// Messages pushed by the SDK are only printed to standard output.
		wandouGamesApi.registerMessageListener(new OnMessageReceivedListener() {
			
			@Override
			public void onMessageReceived(MessageEntity messageEntity) {

				System.out.println("wandouGamesApi==========================" + messageEntity.getMessageContent());
			}
		});
		// Success is reported synchronously once init returns, without waiting on any SDK result.
		callback.initSuccess();
	}

	@Override
	public void login(final KLoginCallback callback) {
		//判断是否已经登录
		wandouGamesApi.isLoginned(new OnCheckLoginCompletedListener() {
			
			@Override
			public void onCheckCompleted(boolean isLogin) {
				// Qualified with PlatformWDJ.this because the callback parameter isLogin shadows
				// the field; the SDK's answer overwrites the stored state.
				PlatformWDJ.this.isLogin = isLogin;
		
				if (isLogin) {
					//已登录  获取用户详细信息
					WandouPlayer wdjInfo = wandouGamesApi.getCurrentPlayerInfo();
					// An existing session yields a KUserInfo with id, nickname and avatar but no
					// token, whereas the fresh login below yields id and token but no nickname or
					// avatar.
					callback.onSuccess(new KUserInfo(wdjInfo.getId(),null,wdjInfo.getNick(),null,null, wdjInfo.getAvatar()), null, false);
					
				} else {
					//未登录 开始登录
					wandouGamesApi.login(new OnLoginFinishedListener() {
						
						@Override
						public void onLoginFinished(LoginFinishType loginFinishType,
								UnverifiedPlayer unverifiedPlayer) {
							
							// Success or failure is decided only by whether unverifiedPlayer is
							// null; loginFinishType is not inspected.
							if (unverifiedPlayer != null) {
								//登录成功
								PlatformWDJ.this.isLogin = true;
								String token = unverifiedPlayer.getToken();
								callback.onSuccess(new KUserInfo(unverifiedPlayer.getId(), null, null, token, null, null), null, false);
							} else {
								//登录失败
								PlatformWDJ.this.isLogin = false;
								callback.onFailed("登录失败");
							}
						}
					});
				}
			}
		});

	}

	@Override
	public void logout(final KLogoutCallback callback) {

		// Whatever the LogoutFinishType, isLogin is cleared and the game is told of success once
		// the SDK calls back.
		wandouGamesApi.logout(new OnLogoutFinishedListener() {
			
			@Override
			public void onLoginFinished(LogoutFinishType logoutFinishType) {
				PlatformWDJ.this.isLogin = false;
				callback.onSuccess();
			}
		});


	}

	@Override
	public void pay(final String innerOrderID, String notifyUrl, final KPayInfo payInfo,final KPayCallback callback) {  
		System.out.println("=====支付=====");
		// Amount in fen is count * price * 100, rounded: 2 units at 4.5 gives 900, held as a long.
		long orderPriceInFen = Math.round(payInfo.getProduct_count()
				* payInfo.getProduct_price() * 100);
		// innerOrderID is passed to the SDK and is also captured for the success callback below.
		wandouGamesApi.pay(mActivity, payInfo.getProduct_name(), orderPriceInFen, innerOrderID, new OnPayFinishedListener() {
			
			@Override
			public void onPaySuccess(PayResult payResult) {
				// Success pairs the game's inner order id with the SDK order id and the custom
				// field from payInfo.
				KOrderInfo orderId = new KOrderInfo(innerOrderID, payResult.getOrderId(),payInfo.getCustom_define(),"1");
				callback.onSuccess(orderId);
			}
			
			@Override
			public void onPayFail(PayResult payResult) {
				
				// Details in payResult are dropped, and the game receives a fixed failure message.
				callback.onFailed("充值失败");
			}
		});
		
	}

	@Override
	public boolean hasExitPage() {

		return false;
	}

	@Override
	public void exitPage(final KExitCallback callback) {
		
		// Even though hasExitPage returns false, calling this immediately tells the game to exit,
		// with no SDK dialog.
		callback.exit();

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

	@Override
	public void submitExtendData(KRoleInfo roleInfo) {

	}

	@Override
	public void showBalance() {

	}

	@Override
	public String PakgeName() {
		// Reads mActivity on each call, so it depends on init or onResume having run.
		return KUtils.getAppInfo(mActivity);
	}

	@Override
	public String Pcustom() {
		return this.pcustom;
	}

	@Override
	public String ProductVersion() {
      String versionName = null;
		
		try {
			// Returns null if the package lookup throws NameNotFoundException; mActivity must have
			// been set by init or onResume.
			versionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
}
