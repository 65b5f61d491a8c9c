/*
 * Forwards onStart to Kinside (message 0, sdkType "kinside") or RhPlatform (message 1, any other
 * sdkType, including the default empty one). The context crosses to iapHandler through a static
 * field, since empty messages have no payload.
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

public class LanOnStart {

	private static Context mContext;

	public static void lanOnStart(Context context){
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
				Kinside.getInstance().onStart((Activity)mContext);
				break;
			case 1:
				RhPlatform.getInstance().onStart((Activity)mContext);
				break;
			}
		}
	};

}
