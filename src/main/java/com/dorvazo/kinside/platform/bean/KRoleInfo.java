/*
 * Carries role and server data to the adapter's createRole, enterGame and submitExtendData. Only
 * server_ID can be read back, and toString is how Kinside logs the rest. SelectServerPlatform sets
 * just gameUser_ID and server_ID, so the other fields stay null or 0.
 */
package com.dorvazo.kinside.platform.bean;

/**
 * 交给渠道的角色信息（选区、创建角色、进入游戏）。
 */
public class KRoleInfo {

	private String gameUser_ID;
	private String role_ID;
	private String role_name;
	private int role_rank;
	private String server_ID;
	private String server_name;

	public void setGameUser_ID(String gameUser_ID) {
		this.gameUser_ID = gameUser_ID;
	}

	public void setRole_ID(String role_ID) {
		this.role_ID = role_ID;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public void setRole_rank(int role_rank) {
		this.role_rank = role_rank;
	}

	public String getServer_ID() {
		return server_ID;
	}

	public void setServer_ID(String server_ID) {
		this.server_ID = server_ID;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	@Override
	public String toString() {
		return "KRoleInfo{gameUser_ID=" + gameUser_ID + ", role_ID=" + role_ID + ", role_name=" + role_name
				+ ", role_rank=" + role_rank + ", server_ID=" + server_ID + ", server_name=" + server_name + "}";
	}
}
