/*
 * An Application subclass whose onCreate only runs the framework default.
 */
package com.evrabex.demo;

import android.app.Application;

public class MyApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
