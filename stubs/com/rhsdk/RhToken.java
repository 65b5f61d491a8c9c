/* Stand-in for the Rh SDK's RhToken (outside code that cannot be had here): the account a login or account switch hands back. */
package com.rhsdk;

public class RhToken {
	private final long rhSdkUid;
	private final String username;
	private final String token;

	public RhToken(long rhSdkUid, String username, String token) {
		this.rhSdkUid = rhSdkUid;
		this.username = username;
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public long getRhSdkUid() {
		return rhSdkUid;
	}

	public String getUsername() {
		return username;
	}
}
