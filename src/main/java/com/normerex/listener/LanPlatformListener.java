package com.normerex.listener;

/**
 * 游戏接收SDK结果的回调类，游戏重写需要的方法。
 * The result codes of each method are listed in PlatformBean; the base methods do nothing.
 */
public class LanPlatformListener {

	/** 渠道没有退出页面时，由游戏自己离开 */
	public void leavePlatform() {
	}

	/** 初始化 1 / 2 */
	public void onInitializeResult(int result, String msg) {
	}

	/** 登录 11 / 12 / 13 */
	public void loginResult(int result, String msg) {
	}

	/** 支付 31 / 32 / 33 / 34 */
	public void paymentResult(int result, String msg) {
	}

	/** 注销 21 / 22 */
	public void logoutResult(int result, String msg) {
	}

	/** 退出 41 / 42 */
	public void exitResult(int result, String msg) {
	}

	/** 订单号 */
	public void orderIDResult(int result, String msg) {
	}

	/** 防沉迷 51 / 52 / 53 */
	public void onAntiAddictionResult(int result, String msg) {
	}

	/** 切换账号 61 / 62 */
	public void switchAccountResult(int result, String msg) {
	}

	/** 实名认证 54 */
	public void onRealNameSignInResult(int result, String msg) {
	}

	/** 用户主动登出 71 */
	public void userInitiativeLogoutResult(int result, String msg) {
	}
}
