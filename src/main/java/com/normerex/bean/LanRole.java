/*
 * Process-wide holder of the game's role JSON; each parseRoleInfo replaces it, and getRoleInfo
 * returns null for a missing key.
 */
package com.normerex.bean;

/**
 * 游戏传入的角色数据（JSON），各值按字符串读取。
 */
public class LanRole extends LanInfo {

	private static LanRole instance;

	private LanRole() {
	}

	public static synchronized LanRole getInstance() {
		if (instance == null) {
			instance = new LanRole();
		}
		return instance;
	}

	public void parseRoleInfo(String json) {
		parse(json);
	}

	public String getRoleInfo(String key) {
		return get(key);
	}
}
