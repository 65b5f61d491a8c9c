/*
 * Reports a role level-up to RhPlatform, passing a RoleInfo newly built by PlatformRoleInfo.get.
 * roleUpgradePlatform posts 0 for "kinside" and 1 otherwise, but the Handler has a case only for
 * 1, so on the kinside path no call is made.
 */
package com.normerex.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.normerex.util.LanLog;
import com.rhsdk.platform.RhPlatform;

public class RoleUpgradePlatform {
    private static Context mContext;

    static Handler iapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    LanLog.w("--SDKRoleUpgradePlatform--", "调用平台角色升级数据上报接口");
                    RhPlatform.getInstance().roleLevelUp((Activity) mContext, PlatformRoleInfo.get());
                    break;
            }
        }
    };

    public static void roleUpgradePlatform(final Context context) {
        mContext = context;
        if (PlatformBean.sdkType.equals("kinside")) {
            iapHandler.sendEmptyMessage(0);
        } else {
            iapHandler.sendEmptyMessage(1);
        }

    }
}
