/*
 * Wraps a ChatMessage for display by copying its fields into this subclass. It adds a flag for
 * showing a timestamp and maps the sender's display name to a SenderType ordinal.
 */
package org.elmeza.models;

import org.elmeza.database.entities.ChatMessage;

public class ChatMessageModel extends ChatMessage {

	public enum SenderType {
		COACH,
		AVATAR,
		WEB,
		TIMESTAMP,
		NOT_DELIVERED;		
	}
	
	private boolean	mTimestampEnabled;
	
	/**
	 * Copies seven fields from the source message. The timestamp flag starts off until a caller
	 * enables it.
	 */
	public ChatMessageModel(ChatMessage message) {
		setMessageId(message.getMessageId());
		setSenderId(message.getSenderId());
		setSenderDisplayName(message.getSenderDisplayName());
		setText(message.getText());
		setAct(message.getAct());
		setGender(message.getGender());
		setTimestamp(message.getTimestamp());
		
		setTimestampEnabled(false);
	}
	
	/**
	 * Returns the enum ordinal, so reordering SenderType changes these numbers. A null or
	 * unrecognised name maps to WEB, and TIMESTAMP and NOT_DELIVERED are never returned here.
	 */
	public int getSenderType() {
		if (getSenderDisplayName() == null)
			return SenderType.WEB.ordinal();
		else if (getSenderDisplayName().equalsIgnoreCase("coach"))
			return SenderType.COACH.ordinal();
		else if (getSenderDisplayName().equalsIgnoreCase("avatar"))
			return SenderType.AVATAR.ordinal();
		else if (getSenderDisplayName().equalsIgnoreCase("web"))
			return SenderType.WEB.ordinal();
		else
			return SenderType.WEB.ordinal();
	}
	
	public boolean isTimestampEnabled() {
		return mTimestampEnabled;
	}

	public void setTimestampEnabled(boolean mTimestampEnabled) {
		this.mTimestampEnabled = mTimestampEnabled;
	}

}
