/*
 * Routes the game's balance request by PlatformBean.sdkType, which must be non-null: "kinside"
 * posts message 0, and any other value posts 1. The Handler is bound to the Looper of the thread
 * that first loads the class, so the Kinside call runs later there.
 */
package com.normerex.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.dorvazo.kinside.Kinside;

public class ShowBalancePlatform {
    private static Context mContext;

    /**
     * Message 0 shows the channel's balance. The Rh SDK has no such call, so message 1 has no case.
     */
    static Handler iapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Kinside.getInstance().showBalance();
                    break;
            }
        }
    };

    public static void showBalancePlatform(final Context context) {
        mContext = context;
        if (PlatformBean.sdkType.equals("kinside")) {
            iapHandler.sendEmptyMessage(0);
        } else {
            iapHandler.sendEmptyMessage(1);
        }

    }
}
