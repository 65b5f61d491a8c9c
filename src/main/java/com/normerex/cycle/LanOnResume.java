/*
 * Sends onResume on to Kinside or RhPlatform. lanOnResume records the context statically and posts
 * an empty message coded 0 for sdkType "kinside" or 1 for anything else, which iapHandler turns
 * into the matching call.
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

public class LanOnResume {

	private static Context mContext;

	public static void lanOnResume(Context context){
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
				Kinside.getInstance().onResume((Activity)mContext);
				break;
			case 1:
				RhPlatform.getInstance().onResume((Activity)mContext);
				break;
			}
		}
	};
}
