/* Stand-in for the Wandoujia channel SDK's WandouPlayer (outside code that cannot be had here):
 * the logged-in player's details; its presence also lets the Wandoujia channel be picked. */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class WandouPlayer {
	private final String id;
	private final String nick;
	private final String avatar;

	public WandouPlayer(String id, String nick, String avatar) {
		this.id = id;
		this.nick = nick;
		this.avatar = avatar;
	}

	public String getId() {
		return id;
	}

	public String getNick() {
		return nick;
	}

	public String getAvatar() {
		return avatar;
	}
}
