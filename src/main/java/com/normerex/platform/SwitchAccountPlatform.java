/*
 * Starts an account switch by PlatformBean.sdkType, which must be non-null. "kinside" runs
 * Kinside.switchAccount, whose logout-then-login result comes back as SWITCH_ACCOUNT states
 * through the Kinside listener. Any other value calls RhPlatform with the stored Context. The
 * Handler runs later on the Looper of the thread that first loaded the class.
 */
package com.normerex.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.normerex.util.LanLog;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

public class SwitchAccountPlatform {
    private static Context mContext;

    /**
     * Message 0 goes to Kinside and message 1 to RhPlatform, whose answer comes through the switch
     * listener that InitPlatform registers.
     */
    static Handler iapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Kinside.getInstance().switchAccount();
                    break;
                case 1:
                    LanLog.w("--SDKSwitchAccountPlatform--", "调用平台SDK切换账号方法");
                    RhPlatform.getInstance().switchAccount((Activity) mContext);
                    break;
            }
        }
    };

    public static void switchAccountPlatform(final Context context) {
        // Must be an Activity when sdkType is not "kinside", because message 1 casts it.
        mContext = context;
        if (PlatformBean.sdkType.equals("kinside")) {
            iapHandler.sendEmptyMessage(0);
        } else {
            iapHandler.sendEmptyMessage(1);
        }

    }
}
