/*
 * Starts the exit flow on the SDK chosen by PlatformBean.sdkType, posting message 0 or 1 to a
 * static Handler after storing the context. On Kinside it shows that SDK's exit page if it has
 * one, otherwise it tells the LanPlatform listener to leave. On RhPlatform it uses the SDK's exit
 * dialog, or a local confirm dialog when there is none.
 */
package com.normerex.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.normerex.util.LanLog;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

/**
 * 游戏退出根据对象走对应平台
 */
public class ExitPlatform {
	private static String TAG="---ExitPlatform---";
	/**
	 * Read only when the message is handled; the RhPlatform branch casts it to Activity for both
	 * the SDK exit and the dialog.
	 */
	private static Context mContext = null;

	public static void exitPlatform(Context context) {
		mContext = context;
		if (PlatformBean.sdkType.equals("kinside")) {
			iapHandler.sendEmptyMessage(0);
		} else {
			iapHandler.sendEmptyMessage(1);
		}
	}

	static Handler iapHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (Kinside.getInstance().hasExitPage()) {
					Kinside.getInstance().exitPage();
				} else {
					LanPlatform.getInstance().getListener().leavePlatform();
				}
				break;
			case 1:
				LanLog.w("--SDKExitPlatform--", "调用退出游戏接口");
				// Without an SDK dialog, only the positive button calls LanPlatform.close(); the
				// negative button just dismisses, so the game keeps running.
				if (RhPlatform.getInstance().hasExitGameDialog()){
					RhPlatform.getInstance().exit((Activity) mContext);
				} else {
					new AlertDialog.Builder((Activity) mContext).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {  
	                    public void onClick(DialogInterface dialog, int which) {  
	                    	LanPlatform.close();
	                    }}).setNegativeButton("取消",null).show();
				}
				break;
			}
		}
	};
}
