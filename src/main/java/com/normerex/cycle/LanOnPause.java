/*
 * Forwards onPause to Kinside when PlatformBean.sdkType equals "kinside" (message 0) and to
 * RhPlatform otherwise (message 1). The context is saved in a static field because the posted
 * message carries no data.
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

public class LanOnPause {

	private static Context mContext;

	public static void lanOnPause(Context context){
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
			
			case 0:
				Kinside.getInstance().onPause((Activity)mContext);
				break;
			case 1:
				RhPlatform.getInstance().onPause((Activity)mContext);
				break;
			}
		}
	};
}
