/*
 * Routes onRestart to one SDK. The context goes into a static field, and iapHandler receives what
 * 0 when PlatformBean.sdkType is "kinside" or what 1 otherwise, calling Kinside or RhPlatform
 * respectively.
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

public class LanOnRestart {

	private static Context mContext;
	public static void lanOnRestart(Context context){
		mContext = context;
		if (PlatformBean.sdkType.equals("kinside")) {
			iapHandler.sendEmptyMessage(0);
		}else{
			iapHandler.sendEmptyMessage(1);
		}
	}
	
	/**
	 * Dispatch happens on this handler's looper after the post, not inside lanOnRestart.
	 */
	static Handler iapHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 0:
				Kinside.getInstance().onRestart((Activity)mContext);
				break;
			case 1:
				RhPlatform.getInstance().onRestart((Activity)mContext);
				break;
			}
		}
	};
	
}
