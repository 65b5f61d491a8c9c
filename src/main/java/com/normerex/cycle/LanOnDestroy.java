/*
 * Routes the activity's onDestroy to Kinside (what 0, when sdkType is "kinside") or to RhPlatform
 * (what 1). It does this by storing the context statically and posting to iapHandler.
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

public class LanOnDestroy {

	private static Context mContext;

	public static void lanOnDestroy(Context context){
		mContext = context;
		if (PlatformBean.sdkType.equals("kinside")) {
			iapHandler.sendEmptyMessage(0);
		}else{
			iapHandler.sendEmptyMessage(1);
		}
	}
	
	/**
	 * The SDK call runs when this handler's looper reaches the message, not during lanOnDestroy
	 * itself.
	 */
	static Handler iapHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 0:
				Kinside.getInstance().onDestroy((Activity)mContext);
				break;
			case 1:
				RhPlatform.getInstance().onDestroy((Activity)mContext);
				break;
			}
		}
	};
	
}
