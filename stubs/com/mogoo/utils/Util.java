/* Stand-in for the Mogoo (Kudong) channel SDK's Util (outside code that cannot be had here):
 * reads the values MGBaseAbstract.mgLogin saves in SharedPreferences. */
package com.mogoo.utils;

import android.content.Context;
import android.util.Log;

public class Util {
	private static final String TAG = "MogooStub.Util";
	/* Same file name as in com.mogoo.appserver.MGBaseAbstract, which writes these values. */
	private static final String PREFS_NAME = "mogoo_stub_prefs";

	/* Returns "" when the key has not been saved (no login yet) or there is no context. */
	public static String getValueFromSharedPreferencesSave(String key, Context context) {
		if (context == null) {
			Log.w(TAG, "no context for " + key);
			return "";
		}
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
