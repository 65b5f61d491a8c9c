/*
 * Relays an activity result to a platform SDK by parking the arguments in static fields and
 * posting an empty message whose what-code depends on PlatformBean.sdkType. iapHandler reads the
 * fields back when it runs.
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.rhsdk.platform.RhPlatform;

public class LanOnActivityResult {
	
	private static Context mContext;
	private static int mRequestCode;
	private static int mResultCode;
	private static Intent mData;
	
	public static void lanOnActivityResult(Context context, int requestCode, int resultCode, Intent data){
		mContext = context;
		mRequestCode = requestCode;
		mResultCode = resultCode;
		mData = data;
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
				// The stored context must be an Activity, or this cast throws ClassCastException
				// on the handler's thread.
				RhPlatform.getInstance().onActivityResult((Activity)mContext, mRequestCode, mResultCode, mData);
				break;
			
			}
		}
	};

}
