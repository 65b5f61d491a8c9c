/* Stand-in for the Wandoujia channel SDK's UnverifiedPlayer (outside code that cannot be had here):
 * the player a login answers with. */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class UnverifiedPlayer {
	private final String id;
	private final String token;

	public UnverifiedPlayer(String id, String token) {
		this.id = id;
		this.token = token;
	}

	public String getId() {
		return id;
	}

	public String getToken() {
		return token;
	}
}
