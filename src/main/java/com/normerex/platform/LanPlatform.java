/*
 * Gives the game one entry point into the SDK layer. Each static action stores the caller's
 * listener in a single shared static field, then passes the Context to the matching helper class.
 * The instance methods forward activity lifecycle events to the Lan lifecycle classes. No action
 * returns a value, so any result can only come back through whoever reads the shared listener, and
 * each later call replaces the listener an earlier call stored. initFFPlatform also records the
 * debug flag before it delegates to InitPlatform.
 */
package com.normerex.platform;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.normerex.cycle.LanOnActivityResult;
import com.normerex.cycle.LanOnConfigurationChanged;
import com.normerex.cycle.LanOnCreate;
import com.normerex.cycle.LanOnDestroy;
import com.normerex.cycle.LanOnNewIntent;
import com.normerex.cycle.LanOnPause;
import com.normerex.cycle.LanOnRequestPermissionsResult;
import com.normerex.cycle.LanOnRestart;
import com.normerex.cycle.LanOnResume;
import com.normerex.cycle.LanOnStart;
import com.normerex.cycle.LanOnStop;
import com.normerex.listener.LanPlatformListener;

/**
 * IAPSDK对外统一终端类
 */
public class LanPlatform {
    // 定义调试为false
    public static boolean isDebug = false;
    /**
     * Public and not final, so any code can reassign the tag; it starts as the simple class name,
     * "LanPlatform".
     */
    public static String TAG = LanPlatform.class.getSimpleName();
    //定义一个单例
    private static LanPlatform platform = null;
    //定义一个回调接口的全局变量
    private static LanPlatformListener listener;

    /**
     * Although this is an instance method, it reads the static field, so every caller gets the
     * listener most recently stored by setListener or by an action method, or null if none has
     * been stored yet.
     */
    public LanPlatformListener getListener() {
        return listener;
    }

    /**
     * Replaces the one shared listener for the whole process; passing null clears it for
     * everything that reads getListener afterwards.
     */
    public static void setListener(LanPlatformListener listener) {
        LanPlatform.listener = listener;
    }

    //私有化构造方法
    private LanPlatform() {
    }

    //单例
    public static LanPlatform getInstance() {
        // Locking on the class object makes the null check and the construction one atomic step,
        // so two threads cannot each create an instance; the lock is taken on every call, even
        // after the singleton exists.
        synchronized (LanPlatform.class) {
            if (platform == null) {
                platform = new LanPlatform();
            }
        }
        return platform;
    }

    /**
     * 初始化调用，发送到渠道
     *
     * @param context
     * @param isDebug
     * @param listener
     */
    public static void initFFPlatform(final Context context, boolean isDebug, LanPlatformListener listener) {
        // Written before InitPlatform runs, so anything that reads isDebug during initialization
        // already sees the value passed in.
        LanPlatform.isDebug = isDebug;
        setListener(listener);
        InitPlatform.initParms(context);
    }

    /**
     * 登陆调用，发送到渠道
     *
     * @param listener
     */
    public static void login(final Context context, LanPlatformListener listener) {
        // Every action below follows the same order: it replaces the shared listener first and
        // then delegates, so the helper's work starts with this caller's listener already in
        // place.
        setListener(listener);
        LoginPlatform.loginParms(context);
    }


    /**
     * 注销调用，发送到渠道
     *
     * @param listener
     */
    public static void loginout(final Context context, LanPlatformListener listener) {
        setListener(listener);
        LoginOutPlatform.loginOutPlatform(context);
    }

    /**
     * 切换帐号调用，发送到渠道
     *
     * @param listener
     */
    public static void switchAccount(final Context context, LanPlatformListener listener) {
        setListener(listener);
        SwitchAccountPlatform.switchAccountPlatform(context);
    }

    /**
     * 充值调用，发送到渠道
     *
     * @param listener
     */
    public static void pay(final Context context, LanPlatformListener listener) {
        // PayPlatform receives only the Context; this method carries no order or amount of its
        // own.
        setListener(listener);
        PayPlatform.payPlatform(context);
    }

    /**
     * 用户中心，发送到渠道
     *
     * @param listener
     */
    public static void userCenter(final Context context, LanPlatformListener listener) {
        setListener(listener);
        UserCenterPlatform.userCenterPlatform(context);
    }

    /**
     * 渠道的论坛
     *
     * @param listener
     */
    public static void bbs(final Context context, LanPlatformListener listener) {
        setListener(listener);
        BBSPlatform.bbsPlatform(context);
    }

    /**
     * 渠道的反馈
     *
     * @param listener
     */
    public static void feedback(final Context context, LanPlatformListener listener) {
        setListener(listener);
        FeedbackPlatform.feedbackPlatform(context);
    }

    /**
     * 显示余额
     *
     * @param listener
     */
    public static void showBalance(final Context context, LanPlatformListener listener) {
        setListener(listener);
        ShowBalancePlatform.showBalancePlatform(context);
    }

    /**
     * 防沉迷提示
     *
     * @param listener
     */
    public static void antiAddiction(final Context context, LanPlatformListener listener) {
        setListener(listener);
        AntiAddictionPlatform.antiAddictionPlatform(context);
    }

    /**
     * 实名登陆
     *
     * @param listener
     */
    public static void realNameSignIn(final Context context, LanPlatformListener listener) {
        setListener(listener);
        RealNameSignInPlatform.realNameSignInPlatform(context);
    }

    /**
     * 选区
     *
     * @param listener
     */
    public static void selectServer(final Context context, LanPlatformListener listener) {
        setListener(listener);
        SelectServerPlatform.selectServerPlatform(context);
    }

    /**
     * 创建角色数据
     *
     * @param listener
     */
    public static void createRole(final Context context, LanPlatformListener listener) {
        setListener(listener);
        CreateRolePlatform.createRolePlatform(context);
    }

    /**
     * 进入游戏数据
     *
     * @param listener
     */
    public static void enterGame(final Context context, LanPlatformListener listener) {
        setListener(listener);
        EnterGamePlatform.enterGamePlatform(context);
    }

    /**
     * 角色升级数据
     *
     * @param listener
     */
    public static void roleUpgrade(final Context context, LanPlatformListener listener) {
        // RoleUpgradePlatform builds its report through PlatformRoleInfo.get from the values held
        // in LanRole, so those values must be set before this call; a numeric field that does not
        // parse throws when the posted message is handled.
        setListener(listener);
        RoleUpgradePlatform.roleUpgradePlatform(context);
    }

    /**
     * 退出页面
     *
     * @param listener
     */
    public static void exitPage(final Context context, LanPlatformListener listener) {
        setListener(listener);
        ExitPlatform.exitPlatform(context);
    }


    /**
     * 退出调用，退出SDK，退出游戏
     */
    public static void close() {
        // Ends the process at once with status 0, so handler messages still queued and any code
        // after this call do not run.
        System.exit(0);
    }


    /**
     * 游戏活动生命周期，发送到渠道
     *
     * @param context
     */
    public void onCreate(final Context context) {
        // The lifecycle forwarders are instance methods, so the host reaches them through
        // getInstance(); each one passes its arguments unchanged to its Lan lifecycle class.
        LanOnCreate.lanOnCreate(context);
    }

    public void onRestart(final Context context) {
        LanOnRestart.lanOnRestart(context);
    }

    public void onStart(final Context context) {
        LanOnStart.lanOnStart(context);
    }

    public void onResume(final Context context) {
        LanOnResume.lanOnResume(context);
    }

    public void onPause(final Context context) {
        LanOnPause.lanOnPause(context);
    }

    public void onStop(final Context context) {
        LanOnStop.lanOnStop(context);
    }

    public void onDestroy(final Context context) {
        LanOnDestroy.lanOnDestroy(context);
    }

    /**
     * requestCode, resultCode and data go through exactly as received; nothing here filters or
     * checks them.
     */
    public void onActivityResult(final Context context, final int requestCode, final int resultCode, final Intent data) {
        LanOnActivityResult.lanOnActivityResult(context, requestCode, resultCode, data);
    }

    public void onNewIntent(final Context context, final Intent intent) {
        LanOnNewIntent.lanOnNewIntent(context, intent);
    }

    public void onConfigurationChanged(final Context context, final Configuration newConfig) {
        LanOnConfigurationChanged.lanOnConfigurationChanged(context, newConfig);
    }


    /**
     * The method is spelled onRequestPermissionResult while its target is
     * lanOnRequestPermissionsResult, and callers must use this spelling; both arrays are passed on
     * as the same references.
     */
    public void onRequestPermissionResult(final Context context, final int requestCode, final String[] permissions, final int[] grantResults) {

        LanOnRequestPermissionsResult.lanOnRequestPermissionsResult(context, requestCode, permissions, grantResults);

    }

}
