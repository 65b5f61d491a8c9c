/*
 * Static helpers over a Context and Security: an MD5 string, the package name and a resource id
 * lookup. None of them keeps state.
 */
package com.dorvazo.kinside.utils;

import android.content.Context;

import com.dorvazo.kinside.security.Security;

public class KUtils {

	/**
	 * 32 lower-case hex digits of the MD5 of str in charset; a null charset means UTF-8.
	 */
	public static String getMD5Str(String str, String charset) {
		return Security.getMD5(str, charset == null ? "UTF-8" : charset);
	}

	/**
	 * The app's package name.
	 */
	public static String getAppInfo(Context context) {
		return context.getPackageName();
	}

	/**
	 * The id of the resource of that type and name in the app's package, 0 where there is none.
	 */
	public static int getIdByName(Context context, String type, String name) {
		// Looks the resource up by name at run time; for example, type "layout" and name "main"
		// find this package's main layout.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
