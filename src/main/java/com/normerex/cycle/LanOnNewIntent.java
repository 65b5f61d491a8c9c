/*
 * Hands a new intent to RhPlatform. The context and intent are kept in static fields, and an empty
 * message is posted to iapHandler, which reads them back; it is what 1 unless sdkType is exactly
 * "kinside".
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.rhsdk.platform.RhPlatform;

public class LanOnNewIntent {
	
	private static Context mContext;
	private static Intent mIntent;
	
	public static void lanOnNewIntent(Context context, Intent newIntent){
		mContext = context;
		mIntent = newIntent;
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
				// mContext is cast to Activity here, so callers must pass an Activity.
				RhPlatform.getInstance().onNewIntent((Activity)mContext, mIntent);
				break;
			
			}
		}
	};

}
