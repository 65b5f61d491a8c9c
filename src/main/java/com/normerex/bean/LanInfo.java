/*
 * Backs the pay, role and server data singletons with one parsed JSON object each.
 */
package com.normerex.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The values of the last JSON object the game handed in, read back as strings by key.
 * LanPay, LanRole and LanServer each keep one.
 */
class LanInfo {

	private JSONObject info = new JSONObject();

	void parse(String json) {
		try {
			// Replaces the whole object, so keys from an earlier JSON do not survive a later
			// parse.
			info = new JSONObject(json);
		} catch (JSONException e) {
			Log.e("LanInfo", "数据解析错误: " + json);
			// Bad JSON leaves an empty object, so every get afterwards returns null instead of
			// stale values.
			info = new JSONObject();
		}
	}

	/** null where the last JSON had no such key */
	String get(String key) {
		// optString turns any value into text; for example, {"productCount":2} gives "2".
		return info.has(key) ? info.optString(key) : null;
	}
}
