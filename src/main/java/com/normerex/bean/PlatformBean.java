/*
 * Process-wide static settings for the platform integration, plus integer status codes. The cycle
 * classes read sdkType: only the exact, case-sensitive value "kinside" makes them post message 0,
 * and any other value, including the default "", makes them post message 1.
 */
package com.normerex.bean;

public class PlatformBean {
	
	public static String platformName = "";
	public static String platformKey = "";
	public static String platformVersion = "";
	public static String platformUrl = "";
	public static String AppID = "";
	public static String AppKey = "";
	public static String sdkType = "";//kinside融合方式
	public static String ksIsLandScape = "";//Activity是否横屏
	/**
	 * Unlike the other strings, ChannelID starts as "0" rather than empty.
	 */
	public static String ChannelID = "0";//渠道号
	
	/**
	 * Codes are spaced by tens per family (init 1-2, login 11-13, logout 21-22, payment 31-34,
	 * exit 41-42, real-name 51-54, account switch 61-62, user logout 71), so no two collide.
	 */
	public static final int INIT_STATUS_SUCC = 1;/** 初始化成功 */
	public static final int INIT_STATUS_ERROR = 2;/** 初始化失败 */
	
	public static final int LOGIN_STATUS_SUCC = 11;/** 登录成功 */
	public static final int LOGIN_STATUS_ERROR = 12;/** 登录错误 */
	public static final int LOGIN_STATUS_CANCEL = 13;/** 取消登录 */
	
	public static final int LOGINOUT_STATUS_SUCC = 21;/** 登出成功 */
	public static final int LOGINOUT_STATUS_ERROR = 22;/** 登出失败 */
	 
	public static final int PAYMENT_STATUS_SUCC = 31;/** 支付成功 */
	public static final int PAYMENT_STATUS_ERROR = 32;/** 支付错误 */
	public static final int PAYMENT_STATUS_CLOSE = 33;/** 取消支付 */
	public static final int PAYMENT_STATUS_SUBMIT = 34;/** 提交支付成功 */
	
	/** 退出状态码 */
	public static final int EXIT_ENTER_BBS = 41;/** 进入平台论坛 */
	public static final int EXIT_EXIT = 42;/** 退出游戏 */
	
	/**用户实名认证状态码*/
	public static final int ANTI_STATE_NOMESSAGE=51;/** 用户未进行实名认证*/
	public static final int ANTI_STATE_NONAGE=52;/**用户处于未成年状态**/
	public static final int ANTI_STATE_ADULTHOOD=53;/**用户处于成年状态*/
	public static final int REAL_NAME_SIGNIN_OVER = 54;/** 登录认证结束(防沉迷) */
	
	/** 切换账号状态码 */
	public static final int SWITCH_ACCOUNT_SUCC = 61;/** 用户登陆-切换账号成功 */
	public static final int SWITCH_ACCOUNT_FAIL= 62;/** 用户登陆-切换账号失败 */
	
	/** 用户主动登出 */
	public static final int USER_INITIATIVE_LOGOUT_SUCC = 71;
	
}
