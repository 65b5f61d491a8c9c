/* Stand-in for the Mogoo (Kudong) channel SDK's MGCallbackListener (outside code that cannot be had here):
 * the init result callback. */
package com.mogoo.appserver;

public interface MGCallbackListener {
	void callback(int flag, String msg);
}
