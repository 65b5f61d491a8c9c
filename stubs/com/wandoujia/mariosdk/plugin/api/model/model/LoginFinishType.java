/* Stand-in for the Wandoujia channel SDK's LoginFinishType (outside code that cannot be had here):
 * how a login ended. */
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LoginFinishType {
	LOGIN
}
