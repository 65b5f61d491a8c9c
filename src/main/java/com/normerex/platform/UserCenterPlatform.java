/*
 * Opens the user center of the SDK named by PlatformBean.sdkType, posting message 0 for "kinside"
 * or 1 otherwise to a static Handler. Each case first asks its SDK whether a user or account
 * center exists and does nothing when it does not.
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

public class UserCenterPlatform {
    private static Context mContext;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that first loads this
     * class, so class loading fails if that thread has no looper.
     */
    static Handler iapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (Kinside.getInstance().hasUserCenter()) {
                        Kinside.getInstance().userCenter();
                    }
                    break;
                case 1:
                    LanLog.w("--SDKUserCenterPlatform--", "调用平台SDK用户中心方法");
                    if (RhPlatform.getInstance().hasAccountCenter()) {
                        RhPlatform.getInstance().showAccountCenter((Activity) mContext);
                    }
                    break;
            }
        }
    };

    public static void userCenterPlatform(final Context context) {
        mContext = context;
        if (PlatformBean.sdkType.equals("kinside")) {
            iapHandler.sendEmptyMessage(0);
        } else {
            iapHandler.sendEmptyMessage(1);
        }

    }
}
