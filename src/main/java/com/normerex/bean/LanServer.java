/*
 * Process-wide holder of the game's server JSON; SelectServerPlatform reads its serverId when it
 * reports the chosen server.
 */
package com.normerex.bean;

/**
 * 游戏传入的区服数据（JSON），各值按字符串读取。
 */
public class LanServer extends LanInfo {

	private static LanServer instance;

	private LanServer() {
	}

	public static synchronized LanServer getInstance() {
		if (instance == null) {
			instance = new LanServer();
		}
		return instance;
	}

	public void parseServerInfo(String json) {
		parse(json);
	}

	public String getServerInfo(String key) {
		return get(key);
	}
}
