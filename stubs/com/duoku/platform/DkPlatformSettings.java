/* Stand-in for the Duoku (Baidu games) channel SDK's DkPlatformSettings (outside code that cannot be had here):
 * the app settings given to DkPlatform.init. */
package com.duoku.platform;

public class DkPlatformSettings {
	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;

	public enum GameCategory {
		ONLINE_Game
	}

	private GameCategory gameCategory;
	private String appid;
	private String appkey;
	private int orient;

	public void setGameCategory(GameCategory gameCategory) {
		this.gameCategory = gameCategory;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setOrient(int orient) {
		this.orient = orient;
	}

	@Override
	public String toString() {
		return "DkPlatformSettings{category=" + gameCategory + ", appid=" + appid + ", appkey=" + appkey
				+ ", orient=" + orient + "}";
	}
}
