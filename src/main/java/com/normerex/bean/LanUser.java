/*
 * Keeps the current user's profile in process-wide static strings and turns them into one JSON
 * text on request. Each field starts as "", so an untouched profile yields eleven keys with empty
 * values.
 */
package com.normerex.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LanUser {
	
	public static String uid = "";
	public static String pid = "";
	public static String avatar = "";
	public static String sign = "";
	public static String token = "";
	public static String email = "";
	public static String ext = "";
	public static String username = "";
	public static String nickname = "";
	public static String srvlists_url = "";
	public static String resource_url = "";
	
	/**
	 * Builds a new JSONObject on each call, with keys spelled like the fields. On a JSONException
	 * the stack trace is printed and the keys put so far are still returned.
	 */
	public static String getLanUserAll(){
		
		JSONObject lanUserJsonObj = new JSONObject();
		try {
			lanUserJsonObj.put("uid", uid);
			lanUserJsonObj.put("pid", pid);
			lanUserJsonObj.put("avatar", avatar);
			lanUserJsonObj.put("sign", sign);
			lanUserJsonObj.put("token", token);
			lanUserJsonObj.put("email", email);
			lanUserJsonObj.put("ext", ext);
			lanUserJsonObj.put("username", username);
			lanUserJsonObj.put("nickname", nickname);
			lanUserJsonObj.put("srvlists_url", srvlists_url);
			lanUserJsonObj.put("resource_url", resource_url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return lanUserJsonObj.toString();
	}
}
