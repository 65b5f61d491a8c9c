/*
 * Forwards onStop to an SDK via iapHandler. The context is stored statically, then what 0 is
 * posted if PlatformBean.sdkType is "kinside", else what 1, and the handler casts the context to
 * Activity for Kinside or RhPlatform.
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

public class LanOnStop {

	private static Context mContext;

	public static void lanOnStop(Context context){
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
				Kinside.getInstance().onStop((Activity)mContext);
				break;
			case 1:
				RhPlatform.getInstance().onStop((Activity)mContext);
				break;
			}
		}
	};
}
