/* Stand-in for the Wandoujia channel SDK's OnMessageReceivedListener (outside code that cannot be had here):
 * receives platform messages (the stand-in never sends any). */
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.MessageEntity;

public interface OnMessageReceivedListener {
	void onMessageReceived(MessageEntity messageEntity);
}
