package com.veltevan.tag;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.ChatState;
import org.jivesoftware.smackx.ChatStateListener;

public class ChatMessageListener implements MessageListener,ChatStateListener {
	final velteVan_service service;

	public ChatMessageListener(velteVan_service chatService) {
		this.service = chatService;
	}

	@Override
	public void processMessage(Chat chat, Message message)  {
		
		MessageTypeFilter filter = new MessageTypeFilter(org.jivesoftware.smack.packet.Message.Type.chat);
		ConnectionManager.getInstance().getConnection().addPacketListener(new NoopPacketListener(this), filter);
	}

	@Override
	public void stateChanged(Chat chat, ChatState state) {
		System.out.println("Getting called here...");
		String chatState = state.name();
		if (chatState.equals("active"))	{
			System.out.println("Active");
		} else if (chatState.equals("composing")){
			System.out.println("Typing...");
		} else if (chatState.equals("paused")) {
			System.out.println("Paused");
		} else if (chatState.equals("inactive")) {
			System.out.println("Inactive");
		} else if (chatState.equals("gone")) {
			System.out.println("Gone!");
		}

	
	}
	
	
}
