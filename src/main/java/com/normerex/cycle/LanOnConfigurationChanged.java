/*
 * Forwards a configuration change to Kinside or RhPlatform. The method stores the context and
 * config in static fields, then posts what 0 for "kinside" or 1 otherwise to iapHandler, which
 * dispatches on that code.
 */
package com.normerex.cycle;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;

import com.normerex.bean.PlatformBean;
import com.dorvazo.kinside.Kinside;
import com.rhsdk.platform.RhPlatform;

public class LanOnConfigurationChanged {
	
	private static Context mContext;
	private static Configuration mConfiguration;
	
	public static void lanOnConfigurationChanged(Context context, Configuration newConfig){
		mContext = context;
		mConfiguration = newConfig;
		if (PlatformBean.sdkType.equals("kinside")) {
			iapHandler.sendEmptyMessage(0);
		}else{
			iapHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Empty messages carry no payload, which is why the arguments travel through the static
	 * fields. Each run uses whatever values the most recent call stored.
	 */
	static Handler iapHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
		
			case 0:
				Kinside.getInstance().onConfigurationChanged((Activity)mContext, mConfiguration);
				break;
			case 1:
				RhPlatform.getInstance().onConfigurationChanged((Activity)mContext, mConfiguration);
				break;
			
			}
		}
	};

}
