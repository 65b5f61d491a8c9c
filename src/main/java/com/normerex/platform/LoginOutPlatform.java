/*
 * Logs out through one of two SDKs. loginOutPlatform stores the Context in a static field and
 * posts message 0 when PlatformBean.sdkType is "kinside", or 1 otherwise. The static Handler then
 * makes the SDK call on its looper's thread.
 */
package com.normerex.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.normerex.util.LanLog;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

public class LoginOutPlatform {
    private static Context mContext;

    static Handler iapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Kinside.getInstance().logout();
                    break;
                case 1:
                    // Only the non-kinside path clears LanUser.uid, and it does so before the
                    // RhPlatform logout call.
                    LanUser.uid="";
                    LanLog.w("--SDKLoginOutPlatform--", "调用平台账号登出接口");
                    RhPlatform.getInstance().logout((Activity) mContext);
                    break;
            }
        }
    };

    public static void loginOutPlatform(final Context context) {
        mContext = context;
        if (PlatformBean.sdkType.equals("kinside")) {
            iapHandler.sendEmptyMessage(0);
        } else {
            iapHandler.sendEmptyMessage(1);
        }

    }
}
