/*
 * Reports a newly created role to the SDK chosen by PlatformBean.sdkType. createRolePlatform
 * stores the context, then posts message 0 for Kinside or 1 for RhPlatform to a static Handler.
 * handleMessage later builds the report from the current LanUser and LanRole values.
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
 * 创建角色根据对象走对应平台
 */
public class CreateRolePlatform {
	/**
	 * Written by createRolePlatform and read only when the message is handled, so a later call
	 * overwrites it first; the RhPlatform case needs it to be an Activity.
	 */
	private static Context mContext = null;

	public static void createRolePlatform(Context context) {
		mContext = context;
		// Only the exact, case-sensitive "kinside" picks Kinside; any other value, empty included,
		// takes the RhPlatform path, and a null sdkType throws here.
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
				// roleLevel must parse as a decimal int, e.g. "12"; otherwise
				// NumberFormatException leaves handleMessage before createRole is called.
				roleInfo.setRole_rank(Integer.parseInt(LanRole.getInstance().getRoleInfo("roleLevel")));
				roleInfo.setServer_ID(LanRole.getInstance().getRoleInfo("roleServerId"));
				roleInfo.setServer_name(LanRole.getInstance().getRoleInfo("roleServerName"));
				Kinside.getInstance().createRole(roleInfo);
				break;
			case 1:
				LanLog.w("--SDKCreateRolePlatform--", "调用平台创建角色数据上报接口");
				RhPlatform.getInstance().createNewRole((Activity) mContext, PlatformRoleInfo.get());
				break;
			}
		}
	};
}
