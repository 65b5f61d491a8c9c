/*
 * Loads configuration, then starts the SDK chosen by PlatformBean.sdkType and turns that SDK's
 * callbacks into calls on the LanPlatform listener, using PlatformBean status codes. For Kinside,
 * a single adapter listener handles init, user, pay, anti-addiction, real-name and exit states,
 * and it copies account fields into LanUser on login. For RhPlatform, every listener is registered
 * before init is called. A successful SDK init is then followed by an encrypted POST to the
 * platform server, and the reply decides which init result is reported.
 */
package com.normerex.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.normerex.listener.JsonDataCallBack;
import com.normerex.util.LanLog;
import com.normerex.util.LanParms;
import com.dorvazo.kinside.Kinside;
import com.dorvazo.kinside.callback.KinsideAdapterListener;
import com.dorvazo.kinside.security.Security;
import com.rhsdk.RhToken;
import com.rhsdk.platform.RhExitListener;
import com.rhsdk.platform.RhInitListener;
import com.rhsdk.platform.RhLoginListener;
import com.rhsdk.platform.RhLogoutListener;
import com.rhsdk.platform.RhPayListener;
import com.rhsdk.platform.RhPlatform;
import com.rhsdk.platform.RhSwitchAccountListener;

import org.json.JSONException;
import org.json.JSONObject;

public class InitPlatform {
	/**
	 * Set by initParms and read later by the handler; both cases cast it to Activity, so callers
	 * must pass one.
	 */
	private static Context mContext = null;

	public static void initParms(Context context) {
		mContext = context;
		// LanParms.load runs before the sdkType test, so the branch sees whatever state it leaves.
		LanParms.load(context);
		LanLog.w("--lan.cfg--", "配置lan.cfg处理完成!");
		if (PlatformBean.sdkType.equals("kinside")) {
			iapHandler.sendEmptyMessage(0);
		} else {
			iapHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Handler() with no Looper argument binds to the Looper of the thread that first initializes
	 * this class, so each case runs there asynchronously, not inside initParms.
	 */
	static Handler iapHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				boolean ksIsLandScape  = false;
				// Only "1" gives landscape; values such as "0", "" or "true" leave it false, and a
				// null value throws.
				if (PlatformBean.ksIsLandScape.equalsIgnoreCase("1")) {
					ksIsLandScape = true;
				}
				Kinside.getInstance().setNeadParams(((Activity) mContext).getApplication(), ksIsLandScape, false, null, null, null);
				Kinside.getInstance().initPlatform((Activity) mContext, new KinsideAdapterListener() {
					@Override
					public void onInitializeResult(INITIALIZE_STATE e_state, String errMsg) {
						// Any state other than INIT_SUCCESS is reported as INIT_STATUS_ERROR with
						// the SDK's own message.
						if (e_state.equals(KinsideAdapterListener.INITIALIZE_STATE.INIT_SUCCESS)) {
							LanPlatform.getInstance().getListener().onInitializeResult(PlatformBean.INIT_STATUS_SUCC, errMsg);
						} else {
							LanPlatform.getInstance().getListener().onInitializeResult(PlatformBean.INIT_STATUS_ERROR, errMsg);
						}
					}

					@Override
					public void onUserState(USER_STATE e_state, String errMsg) {
						// On login success the SDK's account fields are copied into the static
						// LanUser before the listener is told, so listener code can read them;
						// states not listed in this chain produce no call.
						if (e_state.equals(KinsideAdapterListener.USER_STATE.LOGIN_SUCC)) {
							LanUser.uid = Kinside.getInstance().getUid();
							LanUser.pid = Kinside.getInstance().getChannel();
							LanUser.avatar = Kinside.getInstance().getUserAvatar();
							LanUser.email = Kinside.getInstance().getEmail();
							LanUser.username = Kinside.getInstance().getUserName();
							LanUser.nickname = Kinside.getInstance().getNickName();
							LanPlatform.getInstance().getListener().loginResult(PlatformBean.LOGIN_STATUS_SUCC, errMsg);
						} else if (e_state.equals(KinsideAdapterListener.USER_STATE.LOGIN_ERROR)) {
							LanPlatform.getInstance().getListener().loginResult(PlatformBean.LOGIN_STATUS_ERROR, errMsg);
						} else if (e_state.equals(KinsideAdapterListener.USER_STATE.LOGOUT_SUCC)) {
							// Logout clears only uid; the other LanUser fields keep the previous
							// account's values.
							LanUser.uid = "";
							LanPlatform.getInstance().getListener().logoutResult(PlatformBean.LOGINOUT_STATUS_SUCC, errMsg);
						} else if (e_state.equals(KinsideAdapterListener.USER_STATE.LOGOUT_FAILED)) {
							LanPlatform.getInstance().getListener().logoutResult(PlatformBean.LOGINOUT_STATUS_ERROR, errMsg);
						} else if(e_state.equals(KinsideAdapterListener.USER_STATE.SWITCH_ACCOUNT_SUCC)){
							LanPlatform.getInstance().getListener().switchAccountResult(PlatformBean.SWITCH_ACCOUNT_SUCC, errMsg);
						} else if(e_state.equals(KinsideAdapterListener.USER_STATE.SWITCH_ACCOUNT_FAILED)){
							LanPlatform.getInstance().getListener().switchAccountResult(PlatformBean.SWITCH_ACCOUNT_FAIL, errMsg);
						} else if(e_state.equals(KinsideAdapterListener.USER_STATE.USER_INITIATIVE_LOGOUT_SUCC)){
							LanPlatform.getInstance().getListener().userInitiativeLogoutResult(PlatformBean.USER_INITIATIVE_LOGOUT_SUCC, errMsg);
						}
					}

					@Override
					public void onPayResult(PAY_STATE e_state, String errMsg) {
						// PAY_SUBMIT is reported apart from success; every other pay state falls
						// to PAYMENT_STATUS_ERROR.
						if (e_state.equals(KinsideAdapterListener.PAY_STATE.PAY_SUCCESS)) {
							LanPlatform.getInstance().getListener().paymentResult(PlatformBean.PAYMENT_STATUS_SUCC, errMsg);
						} else if(e_state.equals(KinsideAdapterListener.PAY_STATE.PAY_SUBMIT)){
							LanPlatform.getInstance().getListener().paymentResult(PlatformBean.PAYMENT_STATUS_SUBMIT, errMsg);
						}else {
							LanPlatform.getInstance().getListener().paymentResult(PlatformBean.PAYMENT_STATUS_ERROR, errMsg);
						}
					}
					
					@Override
					public void onAntiAddictionResult(ANTI_STATE e_state, String errMsg) {
						// The anti-addiction, real-name and exit callbacks forward only the states
						// they name; any other state is dropped silently.
						if (e_state.equals(KinsideAdapterListener.ANTI_STATE.NOMESSAGE)) {
							LanPlatform.getInstance().getListener().onAntiAddictionResult(PlatformBean.ANTI_STATE_NOMESSAGE, errMsg);
						} else if (e_state.equals(KinsideAdapterListener.ANTI_STATE.NONAGE)) {
							LanPlatform.getInstance().getListener().onAntiAddictionResult(PlatformBean.ANTI_STATE_NONAGE, errMsg);
						} else if (e_state.equals(KinsideAdapterListener.ANTI_STATE.ADULTHOOD)) {
							LanPlatform.getInstance().getListener().onAntiAddictionResult(PlatformBean.ANTI_STATE_ADULTHOOD, errMsg);
						}
					}
					
					@Override
					public void onRealNameSignInResult(REAL_NAME_SIGNIN_STATE e_state, String errMsg) {
						if (e_state.equals(KinsideAdapterListener.REAL_NAME_SIGNIN_STATE.REAL_NAME_SIGNIN_OVER)) {
							LanPlatform.getInstance().getListener().onRealNameSignInResult(PlatformBean.REAL_NAME_SIGNIN_OVER, errMsg);
						}
					}
					
					@Override
					public void onExitResult(EXIT_STATE e_state, String errMsg) {
						if (e_state.equals(KinsideAdapterListener.EXIT_STATE.ENTER_BBS)) {
							LanPlatform.getInstance().getListener().exitResult(PlatformBean.EXIT_ENTER_BBS, errMsg);
						}
					}
				});
				break;
			case 1:
				LanLog.i("Kinside", "测试乐变的热更+1");
				RhPlatform.getInstance().setInitListener(new RhInitListener() {
					@Override
					public void onSuccess() {
						// SDK init success is not reported directly; the reported init result
						// comes later from the HTTP callbacks below.
						JSONObject json;
						AsyncHttpClient client = new AsyncHttpClient();
						String serverRootUrl = PlatformBean.platformUrl + "/initinfos.php";
						RequestParams params = new RequestParams();
						json = new JSONObject();
						// data stays empty if building the JSON throws or encryption returns null,
						// and the request is still sent with that empty field.
						String data = "";
						try {
							json.put("channelid", PlatformBean.ChannelID);
							// The payload is {"channelid": ChannelID} encrypted with platformKey;
							// pid and v go in clear beside it.
							String encryptedData = Security.encryption(PlatformBean.platformKey, json.toString(), null);
							LanLog.i("Kinside", "初始化验证数据: " + json.toString() + "\n登录验证数据编码结果: " + encryptedData);
							if (encryptedData != null) {
								data = encryptedData;
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						params.put("data", data);
						params.put("pid", PlatformBean.platformName);
						params.put("v", PlatformBean.platformVersion);
						LanLog.i("Kinside", "init request url" + serverRootUrl);
						client.post(null, serverRootUrl, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String content) {
								LanLog.i("Kinside", "Init acquire resource:  " + content);
								try {
									JSONObject jsonObject = new JSONObject(content);
									// The reply must be JSON with an int code; only 1 counts as
									// success, e.g. {"code":0,"msg":"x"} reports INIT_STATUS_ERROR
									// with "x".
									int code = jsonObject.getInt("code");
									if (code != 1) {
										String emsg = jsonObject.getString("msg");
										LanPlatform.getInstance().getListener().onInitializeResult(PlatformBean.INIT_STATUS_ERROR, emsg);
									} else {
										String data = jsonObject.getString("data");
										// On code 1 the data field is decrypted with the same
										// platformKey; a null result counts as failure, otherwise
										// the decrypted text becomes the success message.
										String decryptData = Security.decryption(PlatformBean.platformKey, data, null);
										if (decryptData == null) {
											LanPlatform.getInstance().getListener().onInitializeResult(PlatformBean.INIT_STATUS_ERROR, decryptData);
											LanLog.i("Kinside", "客户端返回数据成功但是数据解密失败");
										} else {
											LanLog.i("Kinside", "客户端解析数据成功" + decryptData);
											LanPlatform.getInstance().getListener().onInitializeResult(PlatformBean.INIT_STATUS_SUCC, decryptData);
											LanLog.w("Kinside", "平台SDK初始化完成  " + decryptData);
										}
									}
								} catch (Exception e) {
									// Bad JSON, a missing key or an exception thrown by the
									// listener all end here and report the raw response as the
									// error text.
									e.printStackTrace();
									LanPlatform.getInstance().getListener().onInitializeResult(PlatformBean.INIT_STATUS_ERROR, content);
								}
							}

							@Override
							public void onFailure(Throwable error) {
								LanLog.i("Kinside", "init resource return failure");
								// Network or HTTP failure gives a fixed message with no detail
								// from the error.
								LanPlatform.getInstance().getListener().onInitializeResult(PlatformBean.INIT_STATUS_ERROR, "init resource return failure");
							}
						});
					}

					@Override
					public void onFailed(String s) {
						// The SDK's failure text s is dropped in favor of a fixed message; the
						// logout and pay listeners below do the same.
						LanPlatform.getInstance().getListener().onInitializeResult(PlatformBean.INIT_STATUS_ERROR, "init SDK failure");
					}
				});
				RhPlatform.getInstance().setLogoutListener(new RhLogoutListener() {
					@Override
					public void onSuccess() {
						LanPlatform.getInstance().getListener().logoutResult(PlatformBean.LOGINOUT_STATUS_SUCC, "注销成功");
					}
					@Override
					public void onFailed(String s) {
						LanPlatform.getInstance().getListener().logoutResult(PlatformBean.LOGINOUT_STATUS_ERROR, "注销失败");
					}
				});
				RhPlatform.getInstance().setLoginListener(new RhLoginListener() {
					@Override
					public void onSuccess(RhToken tk) {
						String sucToken = tk.getToken();
						long sucUid = tk.getRhSdkUid();
						String sucUn = tk.getUsername();
						LanLog.e("LOGIN", "SDK SUCCESS => userId: " + sucUid + ", userName: " + sucUn);
						// Login success does not call loginResult here; uid, username and token go
						// to JsonDataCallBack.getData, with empty strings filling its other
						// parameters.
						JsonDataCallBack.getJsonDate().getData(String.valueOf(sucUid), sucUn, "", sucToken, "", "", "");
					}
					@Override
					public void onFailed(String s) {
						LanPlatform.getInstance().getListener().loginResult(PlatformBean.LOGIN_STATUS_ERROR, "登录失败！");
					}
					@Override
					public void onCancel() {
						// Cancel has its own status, LOGIN_STATUS_CANCEL, so callers can tell it
						// apart from failure.
						LanPlatform.getInstance().getListener().loginResult(PlatformBean.LOGIN_STATUS_CANCEL, "登录取消！");
					}
				});
				RhPlatform.getInstance().setSwitchAccountListener(new RhSwitchAccountListener() {
					@Override
					public void onSuccess(RhToken tk) {
						// Unlike login, a switched account updates LanUser directly from the token
						// before the listener is told.
						LanUser.token = tk.getToken();
						LanUser.uid = String.valueOf(tk.getRhSdkUid());
						LanUser.username = tk.getUsername();
						LanPlatform.getInstance().getListener().switchAccountResult(PlatformBean.SWITCH_ACCOUNT_SUCC, "切换账号成功");
					}
					@Override
					public void onFailed(String s) {
						LanPlatform.getInstance().getListener().switchAccountResult(PlatformBean.SWITCH_ACCOUNT_FAIL, "切换账号失败");
					}
					// Cancelling a switch, and below a payment, makes no listener call.
					@Override
					public void onCancel() {
					}
				});
				RhPlatform.getInstance().setPayListener(new RhPayListener() {
					@Override
					public void onSuccess() {
						LanPlatform.getInstance().getListener().paymentResult(PlatformBean.PAYMENT_STATUS_SUCC, "支付成功");
					}
					@Override
					public void onFailed(String s) {
						LanPlatform.getInstance().getListener().paymentResult(PlatformBean.PAYMENT_STATUS_ERROR, "支付失败");
					}
					@Override
					public void onCancel() {
					}
				});
				// Only a successful exit is forwarded, as EXIT_EXIT; a failed exit is ignored.
				RhPlatform.getInstance().setExitListener(new RhExitListener() {
					@Override
					public void onFailed(String s) {
					}
					@Override
					public void onSuccess() {
						LanPlatform.getInstance().getListener().exitResult(PlatformBean.EXIT_EXIT, "退出游戏");
					}
				});
				// Init comes after every listener is set; the log line below is written when init
				// returns, which can be before the RhInitListener callbacks fire.
				RhPlatform.getInstance().init((Activity) mContext);
				LanLog.w("--SDKinit--", "平台SDK初始化完成");
				break;
			}
		}
	};

	private static void initLXSDK() {

	}
}
