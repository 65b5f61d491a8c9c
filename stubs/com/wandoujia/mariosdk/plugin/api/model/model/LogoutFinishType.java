/* Stand-in for the Wandoujia channel SDK's LogoutFinishType (outside code that cannot be had here):
 * how a logout ended. */
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LogoutFinishType {
	LOGOUT
}
