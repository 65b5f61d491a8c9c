/*
 * Runs three client-to-server steps of a game SDK over HTTP: login verification, order creation,
 * and order verification. Each step builds a JSON object and encrypts it with
 * PlatformBean.platformKey. It posts the result as the "data" form field, with "pid" and "v", to a
 * PHP endpoint under PlatformBean.platformUrl. It then reports the outcome through the listener
 * held by LanPlatform. A response code of 1 means success. The login step fills the static LanUser
 * fields, and getOrderID later reads LanUser.uid from them, so order creation depends on an
 * earlier successful login. It also depends on LanPay and LanRole already holding the purchase and
 * role data.
 */
package com.normerex.listener;

import android.app.Activity;
import android.content.Context;

import com.normerex.bean.LanPay;
import com.normerex.bean.LanRole;
import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.normerex.platform.LanPlatform;
import com.normerex.util.LanLog;
import com.dorvazo.kinside.security.Security;
import com.rhsdk.PayParams;
import com.rhsdk.platform.RhPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance, obtained only through getJsonDate because the constructor is private.
 */
public class JsonDataCallBack {

	private static JsonDataCallBack jsonData;
	/**
	 * Holds the encrypted payload of the request being built. Each request method resets it to ""
	 * first, so if JSON building fails or encryption returns null, an empty "data" field is posted
	 * instead of the previous request's payload.
	 */
	private String param = "";

	private JsonDataCallBack() {

	}

	/**
	 * The null check and creation sit inside the class lock, so two threads racing on the first
	 * call still create a single instance.
	 */
	public static JsonDataCallBack getJsonDate() {
		synchronized (JsonDataCallBack.class) {
			if (jsonData == null) {
				jsonData = new JsonDataCallBack();
			}
		}
		return jsonData;
	}

	/**
	 * Returns "" for null or whitespace-only input, and otherwise returns the input unchanged
	 * without trimming: "  " gives "", while " ab " stays " ab ".
	 */
	private String checkString(String data) {
		if (data == null || data.trim().equalsIgnoreCase("")) {
			return "";
		}
		return data;
	}

	// **************************登录验证************************
	public void getData(String uid, String username, String nickname,
			String token, String email, String avatar, String ext) {
		JSONObject dataObject = new JSONObject();
		param = "";
		try {
			dataObject.put("uid", checkString(uid));
			dataObject.put("username", checkString(username));
			dataObject.put("nickname", checkString(nickname));
			dataObject.put("token", checkString(token));
			dataObject.put("email", checkString(email));
			dataObject.put("avatar", checkString(avatar));
			dataObject.put("ext", checkString(ext));

			// The JSON text is encrypted with the shared platform key, and the third argument is
			// passed as null. A null result leaves param at "".
			String playdata = Security.encryption(PlatformBean.platformKey,
					dataObject.toString(), null);
			LanLog.i("--SDKLogin--", "登录验证数据编码完成");
			if (playdata != null) {
				param = playdata;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A new client is made per call, and the post is asynchronous, so this method returns
		// before any reply. The caller learns the outcome only through loginResult.
		AsyncHttpClient client = new AsyncHttpClient();
		String serverRootUrl = PlatformBean.platformUrl + "/accountverify.php";
		RequestParams params = new RequestParams();
		params.put("data", param);
		// Only "data" is encrypted; "pid" and "v" travel as plain form fields.
		params.put("pid", PlatformBean.platformName);
		params.put("v", PlatformBean.platformVersion);
		LanLog.i("--SDKLogin--", "serverRootUrl: " + serverRootUrl
				+ "\n服务端登录验证POST数据: " + params.toString());
		client.post(null, serverRootUrl, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						LanLog.i("--SDKLogin--", "服务端登录验证返回结果: " + response);
						// -1000 marks "no code read". If the body is not JSON or lacks an integer
						// "code", code stays -1000 and control takes the failure branch below.
						int code = -1000;
						String emsg = null;
						try {
							JSONObject jsonObject = new JSONObject(response);
							code = jsonObject.getInt("code");
							// "msg" is read only when code is not 1. If it is missing, the
							// exception is caught after code is already set, and emsg stays null.
							if (code != 1) {
								emsg = jsonObject.getString("msg");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (code == 1) {
							try {
								// The body is parsed a second time here because the first parse's
								// object is scoped to the earlier try block.
								JSONObject reply = new JSONObject(response);
								String encryptedData = reply.getString("data");
								String dataString = Security.decryption(
										PlatformBean.platformKey, encryptedData, null);
								// A null decryption result is treated as failure even though the
								// server returned code 1.
								if (dataString == null) { // 解密 失败

									LanLog.e("--SDKLogin--",
											"客户端登录成功,但是服务端返回的数据，客户端解密失败!\n" + emsg);
									LanPlatform.getInstance()
											.getListener()
											.loginResult(
													PlatformBean.LOGIN_STATUS_ERROR,
													emsg);

								} else {
									LanLog.i("--SDKLogin--",
											"服务端登录验证返回结果解密完成");
									// Each getString throws if its key is missing or null, which
									// jumps to the catch below. Fields assigned before that point
									// keep their new values, so LanUser can be left partly
									// updated.
									JSONObject data = new JSONObject(dataString);
									LanUser.uid = data.getString("uid");
									LanUser.avatar = data.getString("avatar");
									LanUser.email = data.getString("email");
									LanUser.ext = data.getString("ext");
									// pid comes from local configuration, not from the server
									// reply.
									LanUser.pid = PlatformBean.platformName;
									LanUser.sign = data.getString("sign");
									LanUser.token = data.getString("token");
									LanUser.username = data
											.getString("username");
									LanUser.nickname = data
											.getString("nickname");
									LanUser.srvlists_url = data
											.getString("srvlists_url");
									LanUser.resource_url = data
											.getString("resource_url");
									// Success is reported only after every LanUser field has been
									// assigned.
									LanPlatform.getInstance()
											.getListener()
											.loginResult(
													PlatformBean.LOGIN_STATUS_SUCC,
													null);
									LanLog.w("--SDKLogin--", "登录验证完成");
								}
							} catch (Exception e) {
								LanLog.e("--SDKLogin--", "登录验证，数据解析错误！" + e);
								LanPlatform.getInstance()
										.getListener()
										.loginResult(
												PlatformBean.LOGIN_STATUS_ERROR,
												"数据解析错误");
							}

						} else {
							LanLog.e("--SDKLogin--", "登录验证失败: " + emsg);
							LanPlatform.getInstance()
									.getListener()
									.loginResult(PlatformBean.LOGIN_STATUS_ERROR,
											emsg);
						}
					}

					// Called when the request itself fails rather than returning a body; only a
					// fixed message reaches the listener.
					@Override
					public void onFailure(Throwable error) {
						LanLog.e("--SDKLogin--", "登录验证，系统错误: " + error);
						LanPlatform.getInstance()
								.getListener()
								.loginResult(PlatformBean.LOGIN_STATUS_ERROR,
										"系统错误");
					}
				});
	}

	// ********************************获取订单ID*********************************

	public void getOrderID(Context context) {
		// Builds the order-creation request. uid comes from LanUser, so it reflects the last
		// successful login, and the custom fields are always sent empty.
		JSONObject dataObject = new JSONObject();
		param = "";
		try {
			dataObject.put("uid", LanUser.uid);
			dataObject.put("server", LanPay.getInstance().getPayInfo("serverId"));
			dataObject.put("custom", checkString(""));
			dataObject.put("pcustom", checkString(""));
			// The app's package name lets the server tell which application is creating the order.
			dataObject.put("productPackage", context.getPackageName());

			String playdata = Security.encryption(PlatformBean.platformKey,
					dataObject.toString(), null);
			LanLog.i("--SDKPay--", " 获取游戏订单号，数据: " + dataObject.toString()
					+ "\n获取游戏订单号，数据编码: " + playdata);
			if (playdata != null) {
				param = playdata;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		String serverRootUrl = PlatformBean.platformUrl + "/ordercreate.php";
		RequestParams params = new RequestParams();
		params.put("data", param);
		params.put("pid", PlatformBean.platformName);
		params.put("v", PlatformBean.platformVersion);
		LanLog.i("--SDKPay--", "serverRootUrl: " + serverRootUrl
				+ "\n获取游戏订单号POST参数: " + params.toString());
		client.post(null, serverRootUrl, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						LanLog.i("--SDKPay--", "获取游戏订单号POST结果: " + response);
						int code = -1000;
						String emsg = null;
						try {
							JSONObject jsonObject = new JSONObject(response);
							code = jsonObject.getInt("code");
							if (code != 1) {
								emsg = jsonObject.getString("msg");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (code == 1) {
							try {
								JSONObject reply = new JSONObject(response);
								String encryptedData = reply.getString("data");
								String dataString = Security.decryption(
										PlatformBean.platformKey, encryptedData, null);
								if (dataString == null) { // 解密 失败
									LanLog.e("--SDKPay--", "获取订单号失败!\n" + emsg);
									LanPlatform
											.getInstance()
											.getListener()
											.paymentResult(
													PlatformBean.PAYMENT_STATUS_ERROR,
													emsg);
								} else {
									// The decrypted payload must contain "order", the server-side
									// order id, or the catch below reports a parse error.
									JSONObject dataObject = new JSONObject(
											dataString);
									String mOrderID = dataObject
											.getString("order");
									LanLog.i("--SDKPay--",
											" 获取到的订单ID: " + mOrderID);

									// Every numeric field is parsed from strings stored in LanPay
									// or LanRole. A null or non-numeric value throws
									// NumberFormatException, which the catch turns into a
									// PAYMENT_STATUS_ERROR.
									PayParams params = new PayParams();
									params.setPrice(Float.valueOf(LanPay.getInstance().getPayInfo(
											"productPrice")));
									params.setCount(Integer.valueOf(LanPay.getInstance().getPayInfo(
											"productCount")));
									// The amount is price times count in double arithmetic:
									// productPrice "6" and productCount "2" give 12.0. Price is
									// parsed again separately as a Float for setPrice.
									params.setAmount(Double.valueOf(LanPay.getInstance().getPayInfo(
											"productPrice"))
											* Integer.parseInt(LanPay.getInstance().getPayInfo(
													"productCount")));
									params.setCoinNum(Integer.valueOf(LanPay.getInstance().getPayInfo(
											"productyb")));
									params.setProductId(LanPay.getInstance().getPayInfo(
											"productId"));
									params.setProductName(LanPay.getInstance().getPayInfo(
											"productName"));
									params.setProductDesc(LanPay.getInstance().getPayInfo(
											"productDesc"));
									params.setRoleId(LanPay.getInstance().getPayInfo(
											"roleId"));
									// Role name, level and VIP come from LanRole, while the role
									// id comes from LanPay.
									params.setRoleName(LanRole.getInstance().getRoleInfo(
											"roleName"));

									params.setServerId(LanPay.getInstance().getPayInfo(
											"serverId"));
									params.setServerName(LanPay.getInstance().getPayInfo(
											"serverName"));
									// The server-issued order id is handed on as the CP order id,
									// linking the payment to the order created above.
									params.setCpOrderId(mOrderID);
									// The extension field carries the product id.
									params.setExtension(LanPay.getInstance().getPayInfo(
											"productId"));
									params.setRoleLevel(Integer.valueOf(LanRole.getInstance().getRoleInfo(
											"roleLevel")));
									params.setVip(LanRole.getInstance().getRoleInfo(
											"rolevip"));
									
									// context must be an Activity; otherwise the cast throws and
									// the catch reports a parse error. On this path getOrderID
									// itself reports nothing to the listener, because the result
									// of the pay call is not handled here.
									RhPlatform.getInstance().pay((Activity) context, params);
								}
							} catch (Exception e) {
								LanLog.e("--SDKPay--", "充值，数据解析错误: " + e);
								LanPlatform.getInstance()
										.getListener()
										.paymentResult(PlatformBean.PAYMENT_STATUS_ERROR,
												"数据解析错误");
							}
						} else {
							LanLog.e("--SDKPay--", "充值失败: " + emsg);
							LanPlatform.getInstance().getListener()
									.paymentResult(PlatformBean.PAYMENT_STATUS_ERROR, emsg);
						}
					}

					@Override
					public void onFailure(Throwable error) {
						LanLog.e("--SDKPay--", "充值，系统错误: " + error);
						LanPlatform.getInstance()
								.getListener()
								.paymentResult(PlatformBean.PAYMENT_STATUS_ERROR, "系统错误");
					}
				});

	}

	// ****************************订单验证*******************************
	public void payCallback(String uid, String server, String OrderID) {

		// uid and server are put without checkString. A null value drops that key, since
		// org.json's put with a null value removes the mapping.
		JSONObject data = new JSONObject();
		param = "";
		try {
			data.put("uid", uid);
			data.put("server", server);
			data.put("custom", checkString(""));
			data.put("status", checkString(""));
			// Only the order id carries data; the remaining fields are sent as empty strings.
			data.put("order", checkString(OrderID));
			data.put("porder", checkString(""));
			data.put("amount", checkString(""));
			data.put("count", checkString(""));
			data.put("product", checkString(""));
			data.put("description", checkString(""));

			String playdata = Security.encryption(PlatformBean.platformKey,
					data.toString(), null);
			LanLog.i("--SDKPay--", " 订单验证，数据: " + data.toString()
					+ "\n获取游戏订单号，数据编码: " + playdata);
			if (playdata != null) {
				param = playdata;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AsyncHttpClient client = new AsyncHttpClient();
		String serverRootUrl = PlatformBean.platformUrl
				+ "/ordercallback.php";
		RequestParams params = new RequestParams();
		params.put("data", param);
		params.put("pid", PlatformBean.platformName);
		params.put("v", PlatformBean.platformVersion);
		LanLog.i("--SDKPay--", "serverRootUrl: " + serverRootUrl
				+ "\n订单验证，POST参数: " + params.toString());
		client.post(null, serverRootUrl, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						LanLog.i("--SDKPay--", "订单验证POST结果: " + response);
						int code = -1000;
						String emsg = null;
						try {
							JSONObject jsonObject = new JSONObject(response);
							code = jsonObject.getInt("code");
							if (code != 1) {
								emsg = jsonObject.getString("msg");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// On code 1, the server's "msg" becomes the success message. If "msg" is
						// absent, the lookup throws and an error is reported instead of success.
						if (code == 1) {
							try {
								JSONObject reply = new JSONObject(response);
								String msg = reply.getString("msg");

								LanPlatform.getInstance().getListener()
										.paymentResult(PlatformBean.PAYMENT_STATUS_SUCC, msg);
								LanLog.w("--SDKPay--", "订单验证成功");
							} catch (Exception e) {
								LanLog.e("--SDKPay--", "订单验证，数据解析错误: " + e);
								LanPlatform.getInstance()
										.getListener()
										.paymentResult(PlatformBean.PAYMENT_STATUS_ERROR,
												"数据解析错误");
							}
						} else {
							LanLog.e("--SDKPay--", "订单验证失败: " + emsg);
							LanPlatform.getInstance().getListener()
									.paymentResult(PlatformBean.PAYMENT_STATUS_ERROR, emsg);
						}
					}

					// A failed request is reported as a payment error with a fixed message, the
					// same way as in the other two steps.
					@Override
					public void onFailure(Throwable error) {
						LanLog.e("--SDKPay--", "订单验证，系统错误: " + error);
						LanPlatform.getInstance()
								.getListener()
								.paymentResult(PlatformBean.PAYMENT_STATUS_ERROR, "系统错误");
					}
				});
	}
}
