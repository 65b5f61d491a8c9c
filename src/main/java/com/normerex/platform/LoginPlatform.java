/*
 * Starts login through the SDK chosen by PlatformBean.sdkType. loginParms stores the Context in a
 * static field and posts message 0 for "kinside" or 1 otherwise, and the Handler then calls that
 * SDK's login.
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

public class LoginPlatform {
    private static Context mContext;

    static Handler iapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Kinside.getInstance().login();
                    break;
                case 1:
                    LanLog.w("--SDKLogin--", "调用平台SDK登录方法，开始登录");
                    // mContext is cast to Activity here, so on this path the Context given to
                    // loginParms must be an Activity, or handling the message throws
                    // ClassCastException.
                    RhPlatform.getInstance().login((Activity) mContext);
                    break;
            }
        }
    };

    public static void loginParms(final Context context) {
        mContext = context;
        if (PlatformBean.sdkType.equals("kinside")) {
            iapHandler.sendEmptyMessage(0);
        } else {
            iapHandler.sendEmptyMessage(1);
        }

    }
}
