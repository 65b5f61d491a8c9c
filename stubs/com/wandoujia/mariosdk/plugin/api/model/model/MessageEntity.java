/* Stand-in for the Wandoujia channel SDK's MessageEntity (outside code that cannot be had here):
 * a platform message. */
package com.wandoujia.mariosdk.plugin.api.model.model;

public class MessageEntity {
	private final String messageContent;

	public MessageEntity(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getMessageContent() {
		return messageContent;
	}
}
