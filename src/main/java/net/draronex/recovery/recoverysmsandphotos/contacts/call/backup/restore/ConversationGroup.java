/*
 * Holds one conversation: an address, a raw list of messages that ConversationAdapter reads as
 * tab-separated strings, and a selected flag that the checkbox listener writes through the
 * package-visible field.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import java.util.ArrayList;

public class ConversationGroup
{
	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public void setMessages(ArrayList messages) {
		this.messages = messages;
	}


	public void setSelected(boolean selected) {
		this.selected = selected;
	}


	public ArrayList getMessages() {
		return messages;
	}


	public boolean isSelected() {
		return selected;
	}


	String address;
	ArrayList messages;
	boolean selected;
}
