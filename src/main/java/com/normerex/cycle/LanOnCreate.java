/*
 * Passes the activity's onCreate to RhPlatform through iapHandler after saving the context in a
 * static field. The what-code comes from PlatformBean.sdkType: 0 for "kinside" and 1 otherwise.
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.rhsdk.platform.RhPlatform;

public class LanOnCreate {

	private static Context mContext;
	public static void lanOnCreate(Context context){
		mContext = context;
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
			
			case 1:
				RhPlatform.getInstance().onCreate((Activity)mContext);
				break;
			}
		}
	};
	
}
