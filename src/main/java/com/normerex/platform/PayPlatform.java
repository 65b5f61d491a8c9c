/*
 * Starts a payment by PlatformBean.sdkType, which must be non-null. "kinside" builds a KPayInfo
 * from the LanPay JSON and LanUser.uid and calls Kinside.pay, whose result reaches the game
 * through the Kinside listener. Any other value asks JsonDataCallBack for a server order id using
 * the stored Context. Both paths run later on the Handler's Looper, so LanPay must hold the game's
 * pay JSON by the time the message is handled, not only when payPlatform is called.
 */
package com.normerex.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.LanPay;
import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.normerex.listener.JsonDataCallBack;
import com.normerex.util.LanLog;
import com.dorvazo.kinside.Kinside;
import com.dorvazo.kinside.platform.bean.KPayInfo;

public class PayPlatform {
    private static Context mContext;

    /**
     * Message 0 pays through the Kinside channel with the LanPay values. Message 1 first creates
     * the order on the platform server, which then pays through RhPlatform.
     */
    static Handler iapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // productPrice and productCount must hold numbers, or parsing throws here.
                    KPayInfo payInfo = new KPayInfo();
                    // For example, productPrice "6" gives 6.0f; a missing key gives null, and
                    // parseFloat then throws.
                    payInfo.setProduct_price(Float.parseFloat(LanPay.getInstance().getPayInfo("productPrice")));
                    payInfo.setProduct_count(Integer.parseInt(LanPay.getInstance().getPayInfo("productCount")));
                    payInfo.setProduct_name(LanPay.getInstance().getPayInfo("productName"));
                    payInfo.setServer_ID(LanPay.getInstance().getPayInfo("serverId"));
                    payInfo.setRole_ID(LanPay.getInstance().getPayInfo("roleId"));
                    payInfo.setGameUser_ID(LanUser.uid);
                    // The game's productId travels to the channel as the custom define.
                    payInfo.setCustom_define(LanPay.getInstance().getPayInfo("productId"));
                    Kinside.getInstance().pay(payInfo);
                    break;
                case 1:
                    LanLog.w("--SDKPay--", "向服务端获取订单号，开始充值");
                    JsonDataCallBack.getJsonDate().getOrderID(mContext);
                    break;
            }
        }
    };

    public static void payPlatform(final Context context) {
        // Stored for message 1, which passes it to getOrderID when the message is handled.
        mContext = context;
        if (PlatformBean.sdkType.equals("kinside")) {
            iapHandler.sendEmptyMessage(0);
        } else {
            iapHandler.sendEmptyMessage(1);
        }

    }
}
