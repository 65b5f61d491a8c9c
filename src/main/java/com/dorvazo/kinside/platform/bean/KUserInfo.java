/*
 * Holds the user from a channel login, with every field set once in the constructor. Kinside keeps
 * it until a logout and backs getUid, getUserName and its other user getters with it. The token
 * has a getter, but Kinside does not pass it on.
 */
package com.dorvazo.kinside.platform.bean;

/**
 * 渠道登录返回的用户信息。
 */
public class KUserInfo {

	private String uid;
	private String userName;
	private String nickName;
	private String token;
	private String email;
	private String avatar;

	public KUserInfo(String uid, String userName, String nickName, String token, String email, String avatar) {
		this.uid = uid;
		this.userName = userName;
		this.nickName = nickName;
		this.token = token;
		this.email = email;
		this.avatar = avatar;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getToken() {
		return token;
	}

	public String getEmail() {
		return email;
	}

	public String getAvatar() {
		return avatar;
	}
}
