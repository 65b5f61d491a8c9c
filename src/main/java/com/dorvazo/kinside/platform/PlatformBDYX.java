/*
 * Adapts the DkPlatform SDK to the AbsPlatform contract. setParam reads the app id, key and
 * pcustom from JSON, and init builds DkPlatformSettings from them and registers a suspend-window
 * callback. login and pay each launch an SDK activity through DkPlatform.invokeActivity, using an
 * intent whose extras carry a function_code. The SDK answers with JSON strings whose state_code
 * picks which Kinside callback runs, several of them after a one-second Handler delay. The
 * lifecycle hooks keep mActivity pointing at the latest activity, which login, pay and the package
 * lookups read, so setParam, then init or a lifecycle hook, must come before them.
 */
package com.dorvazo.kinside.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.duoku.game.DKGameSDK;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.IDKSDKCallBack;
import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName:PlatformBDYX
 * @Description: 百度游戏
 */
public class PlatformBDYX extends AbsPlatform {
	private String PakgeName;
	private String pcustom;
	private String productVersion;
	// 判断是否已经登录
	private boolean isLogin = false;
	// 记录当前Activity
	private Activity mActivity = null;
	/**
	 * Set by login and read by the delayed failure that onResume posts.
	 */
	KLoginCallback logincallBack;
	private KLogoutCallback outCallback;
	/**
	 * User id from the last login response. It stays an empty string when parsing stops before
	 * user_id, and pay passes it as the pay description.
	 */
	String sUid;
	/**
	 * False from login() until the SDK answers with code 1021, 1106, 2005 or 1004, or until the
	 * "登录失败" failure that an onResume posts while it is false runs.
	 */
	boolean loginAnswered = true;
	private KUserInfo mUserInfo;
	// 登陆接口相关参数
	String appkey;
	/**
	 * These stay empty until setParam fills them, and init passes them into DkPlatformSettings.
	 */
	private String mAppkey = "";
	private String mAppid = "";
	private String mSecretkey = "";
	/**
	 * Kept from init so that the 2005 and 1004 login answers and the suspend-window logout can
	 * call onUserLogout, which makes init a precondition for those paths.
	 */
	KPlatformInitCallback kPlatformInitCallback;
	private boolean isLandscape = true;
	@Override
	public void setParam(JSONObject jsonObject, boolean isLandscape, boolean isDebug) {
		String appid;
		try {
			appkey = jsonObject.getString("ProductKey");
			appid=jsonObject.getString("AppId");
			KLog.d(KLog.Tag.KPLATFORM, "appkey:" + appkey+" appid:"+appid+" secretkey");
			mAppkey = appkey;
			mAppid=appid;
			this.isLandscape=isLandscape;
			pcustom = jsonObject.getString("pcustom");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public int getInitLocation() {
		return 1;
	}

	@Override
	public String getPlatformVersion() {
		return "1.0";
	}

	@Override
	public String getPlatformID() {
		return "bdydandroid";
	}

	@Override
	public void onRestart(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void init(final Application application, final KPlatformInitCallback callback) {

	}

	/**
	 * initSuccess is reported as soon as DkPlatform.init returns, without waiting for any SDK
	 * result.
	 */
	@Override
	public void init(final Activity activity, KPlatformInitCallback callback) {
		mActivity = activity;
		kPlatformInitCallback = callback;
		int orient;
		if(isLandscape){
			orient= DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE;
		}else{
			orient=DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT;
		}
		KLog.d(KLog.Tag.KPLATFORM, "初始化  orient:"+orient+" mAppid:"+mAppid+" mAppkey:"+mAppkey);
		DkPlatformSettings appInfo = new DkPlatformSettings();
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		appInfo.setAppid(mAppid);
		appInfo.setAppkey(mAppkey);
 		//设置横竖屏属性
		appInfo.setOrient(orient);	
	
		DkPlatform.init(activity, appInfo);
		callback.initSuccess();
		DkPlatform.setDKSuspendWindowCallBack(new IDKSDKCallBack() {

			public void onResponse(String response) {

				// If parsing fails, stateCode stays 0, which matches no branch, so nothing
				// happens.
				int stateCode = 0;
				try {
					stateCode = new JSONObject(response).getInt("state_code");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 2005: 悬浮窗中用户注销
				if (stateCode == 2005) {

					// new Handler() binds to the calling thread's Looper, so this response must
					// arrive on a thread that has one.
					new android.os.Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							kPlatformInitCallback.onUserLogout();
						}
					}, 1000);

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
		// Uses appkey, the raw ProductKey field, rather than mAppkey.
		DKGameSDK.onResume(activity, appkey);
		// The login dialog returned without a handled result, so a failure is reported after one
		// second, once, unless a result is handled by then. logincallBack must already be set by
		// login().
		if(!loginAnswered){
			// Each onResume while the flag is false posts another runnable, but the recheck inside
			// run lets only the first one call onFailed.
			new android.os.Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (!loginAnswered) {
						loginAnswered = true;
						logincallBack.onFailed("登录失败");;
					}
					
				}
			}, 1000);
		}
	}

	@Override
	public void onPause(Activity activity) {
		mActivity = activity;
		DKGameSDK.onPause(activity, appkey);
	}

	@Override
	public void onStop(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onDestory(Activity activity) {
		// Passes the given activity to the SDK and leaves mActivity as it was.
		DkPlatform.destroy(activity);
	}

	@Override
	public boolean isLogin() {
			return isLogin;
	}

	@Override
	public void login(final KLoginCallback callback) {
		logincallBack =callback;
		loginAnswered =false;
		DkPlatform.invokeActivity(mActivity, getLoginIntent(mActivity), new IDKSDKCallBack() {
			
			public void onResponse(String response) {
				int loginState = 0;
				String username="";
				String uid="";
				String sessionid="";
				try {
					// Keys are read in order, so a missing key stops at that point. For example, a
					// response with state_code 1021 but no user_id still succeeds, with an empty
					// uid and sessionid.
					JSONObject jsonObj = new JSONObject(response);
					loginState = jsonObj.getInt("state_code");
					username=jsonObj.getString("user_name");
					uid=jsonObj.getString("user_id");
					sessionid=jsonObj.getString("user_sessionid");
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				sUid = uid;
				KLog.d(KLog.Tag.KPLATFORM, "用户登录状态:" + loginState+" 用户姓名:"+username+" 用户id:"+uid);
				// 1021 is success, 1106 is cancel, and 2005 and 1004 report a logout. Any other
				// code leaves loginAnswered false and gives no callback.
				if (1021 == loginState) {
					// isLogin is set true only here and cleared only by logout.
					isLogin = true;
					loginAnswered =true;
					KLog.d(KLog.Tag.KLOGIN, "sUid="+sUid+" "+username);
					callback.onSuccess(new KUserInfo( sUid,username, null, sessionid, null, null), null, false);
				} else if (1106 == loginState) {
					loginAnswered=true;
					// The cancel is reported one second later, while the flag is set at once, so a
					// pending onResume check will not also report a failure.
					new android.os.Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							callback.onFailed("取消登录");
						}
					}, 1000);
				} else if (2005 == loginState) {
					loginAnswered =true;
					new android.os.Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							kPlatformInitCallback.onUserLogout();
						}
					}, 1000);

				}else if(1004 == loginState){
					loginAnswered =true;
					new android.os.Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							kPlatformInitCallback.onUserLogout();
						}
					}, 1000);

				}
				
			}
		});
		
	}
	/**
	 * Puts function_code 1001 in the extras of an intent for DKContainerActivity. login hands this
	 * intent to invokeActivity.
	 */
	public Intent getLoginIntent(Activity activity){
		Bundle bundle = new Bundle();
		bundle.putInt("function_code", 1001);
		Intent intent = new Intent(activity, DKContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	@Override
	public void logout(KLogoutCallback callback) {
		outCallback =callback;
		isLogin =false;
		DkPlatform.doDKUserLogout();
		callback.onSuccess();
		
	}

	@Override
	public void pay(final String innerOrderID, String notifyUrl, final KPayInfo payInfo, final KPayCallback callback) {
		// The product is rounded to whole fen, then any fraction of a yuan is dropped. For example,
		// count 3 at price 6 gives 18.
		int money = Math.round(payInfo.getProduct_count() * payInfo.getProduct_price() * 100) / 100;
		// The product count is sent as the exchange ratio.
		int exchangeRatio = payInfo.getProduct_count();
		KLog.d(KLog.Tag.KPAY,""+money);
		// sUid fills the strPayDesc parameter, so the pay description is the logged-in user id, or
		// an empty string if no login parsed one.
		DkPlatform.invokeActivity(mActivity, getRechargeIntent(money, exchangeRatio,
				payInfo.getProduct_name(), innerOrderID, sUid,mActivity), new IDKSDKCallBack() {
			
			public void onResponse(String response) {
				String mOrderId="";
				try {
					int mStateCode;
					JSONObject jsonObject = new JSONObject(response);
					mStateCode = jsonObject.getInt("state_code");
					jsonObject.getString("message");
					// cp_order_id is optional. When it is absent or JSON null, mOrderId stays
					// empty.
					if(!jsonObject.isNull("cp_order_id")){
						mOrderId = jsonObject.getString("cp_order_id");
					}
					// State 0 gives success with status "1" and state -1 gives failure. Any other
					// state, or a parse error, gives no callback.
					if (mStateCode == 0 ) {
						KOrderInfo order = new KOrderInfo(innerOrderID, mOrderId, payInfo.getCustom_define(), "1");
						callback.onSuccess(order);
					} else if (mStateCode == -1) {
						callback.onFailed("不需要查询订单");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Every value is sent as a string extra under function_code 2001. For example, amount 18
	 * becomes "18" by concatenation.
	 */
	private Intent getRechargeIntent(int amount, int exchangeRatio, String strGamebiName, String strOrderId,
			String strPayDesc, Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putInt("function_code", 2001);
		bundle.putString("cp_amount", amount + "");
		bundle.putString("cp_exchange_ratio", exchangeRatio + "");
		bundle.putString("cp_order_id", strOrderId);
		bundle.putString("cp_pay_desc", strPayDesc);
		bundle.putString("cp_gamebi_name", strGamebiName);
		Intent intent = new Intent(activity, DKPaycenterActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	public boolean hasExitPage() {
		return false;
	}

	@Override
	public void exitPage(KExitCallback callback) {
		// With no exit page, the exit callback is called at once.
		callback.exit();
	}

	@Override
	public boolean hasUserCenter() {
		return false;
	}

	@Override
	public void userCenter() {
		DkPlatform.setDKSuspendWindowCallBack(null);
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

	}

	@Override
	public void submitExtendData(KRoleInfo kroleinfo) {
	}

	@Override
	public void showBalance() {
	}

	@Override
	public String PakgeName() {
		// Recomputed from mActivity on every call and cached in the field, so it needs a recorded
		// activity.
		PakgeName=KUtils.getAppInfo(mActivity);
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

	}

}
