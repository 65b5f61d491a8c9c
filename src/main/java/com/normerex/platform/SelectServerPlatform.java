/*
 * Reports the player's chosen server by PlatformBean.sdkType, which must be non-null. "kinside"
 * posts message 0, which sends Kinside.submitExtendData a KRoleInfo holding only LanUser.uid and
 * the LanServer serverId. The adapter therefore sees a null role id and name and a rank of 0. The
 * Handler runs later on the Looper of the thread that first loaded the class.
 */
package com.normerex.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.LanServer;
import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.dorvazo.kinside.Kinside;
import com.dorvazo.kinside.platform.bean.KRoleInfo;

/**
 * 选区根据对象走对应平台
 */
public class SelectServerPlatform {
    private static Context mContext;

    /**
     * Message 0 reports the chosen server to the channel as extend data. The Rh SDK has no such
     * call, so message 1 has no case.
     */
    static Handler iapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    KRoleInfo roleInfo = new KRoleInfo();
                    roleInfo.setGameUser_ID(LanUser.uid);
                    // Read when the message is handled, so the server JSON must be parsed before
                    // then; a missing serverId sends null.
                    roleInfo.setServer_ID(LanServer.getInstance().getServerInfo("serverId"));
                    Kinside.getInstance().submitExtendData(roleInfo);
                    break;
            }
        }
    };

    public static void selectServerPlatform(final Context context) {
        mContext = context;
        if (PlatformBean.sdkType.equals("kinside")) {
            iapHandler.sendEmptyMessage(0);
        } else {
            iapHandler.sendEmptyMessage(1);
        }

    }
}
