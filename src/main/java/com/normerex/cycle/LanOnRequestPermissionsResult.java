/*
 * Delivers a runtime-permission result to Kinside or RhPlatform. The request code, permission
 * names and grant results are stored in static fields, and PlatformBean.sdkType picks message 0
 * ("kinside") or 1 for iapHandler to dispatch.
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

public class LanOnRequestPermissionsResult {
	
	private static Context mContext;
	private static int mRequestCode;
	private static String[] mPermissions;
	private static int[] mGrantResults;
	
	/**
	 * The arrays are kept by reference, not copied, so the SDK sees their contents as they are
	 * when the handler runs.
	 */
	public static void lanOnRequestPermissionsResult(Context context,int requestCode, String[] permissions, int[] grantResults){
		mContext = context;
		mRequestCode = requestCode;
		mPermissions = permissions;
		mGrantResults = grantResults;
		if (PlatformBean.sdkType.equals("kinside")) {
			iapHandler.sendEmptyMessage(0);
		}else{
			iapHandler.sendEmptyMessage(1);
		}
	}

	static Handler iapHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				Kinside.getInstance().onRequestPermissionsResult((Activity)mContext, mRequestCode, mPermissions, mGrantResults);
				break;
			case 1:
				// RhPlatform's method is spelled onRequestPermissionResult, singular, unlike the
				// Kinside call above.
				RhPlatform.getInstance().onRequestPermissionResult((Activity)mContext, mRequestCode, mPermissions, mGrantResults);
				break;
			
			}
		}
	};

}
