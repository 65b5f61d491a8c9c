/*
 * Reports entering the game with the current role to the SDK chosen by PlatformBean.sdkType.
 * enterGamePlatform keeps the context in a static field and posts message 0 for Kinside or 1 for
 * RhPlatform. The static Handler then reads LanUser and LanRole at handling time and makes the SDK
 * call.
 */
package com.normerex.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.LanRole;
import com.normerex.bean.LanUser;
import com.normerex.bean.PlatformBean;
import com.normerex.util.LanLog;
import com.dorvazo.kinside.Kinside;
import com.dorvazo.kinside.platform.bean.KRoleInfo;
import com.rhsdk.platform.RhPlatform;

/**
 * 进入游戏根据对象走对应平台
 */
public class EnterGamePlatform {
	/**
	 * Read only when the handler runs, so the last context passed wins; case 1 casts it to
	 * Activity and fails for any other Context.
	 */
	private static Context mContext = null;

	public static void enterGamePlatform(Context context) {
		mContext = context;
		// A null sdkType throws here; every value except the exact "kinside" uses RhPlatform.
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
				KRoleInfo roleInfo = new KRoleInfo();
				roleInfo.setGameUser_ID(LanUser.uid);
				roleInfo.setRole_ID(LanRole.getInstance().getRoleInfo("roleId"));
				roleInfo.setRole_name(LanRole.getInstance().getRoleInfo("roleName"));
				// A roleLevel that is not an integer string throws NumberFormatException, and
				// enterGame is then skipped.
				roleInfo.setRole_rank(Integer.parseInt(LanRole.getInstance().getRoleInfo("roleLevel")));
				roleInfo.setServer_ID(LanRole.getInstance().getRoleInfo("roleServerId"));
				roleInfo.setServer_name(LanRole.getInstance().getRoleInfo("roleServerName"));
				Kinside.getInstance().enterGame(roleInfo);
				break;
			case 1:
				LanLog.w("--SDKEnterGamePlatform--", "调用平台进入游戏数据上报接口");
				RhPlatform.getInstance().enterGame((Activity) mContext, PlatformRoleInfo.get());
				break;
			}
		}
	};
}
