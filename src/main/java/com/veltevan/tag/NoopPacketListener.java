package com.veltevan.tag;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class NoopPacketListener implements PacketListener {
	final ChatMessageListener listener;

	NoopPacketListener(ChatMessageListener listener) {
		this.listener = listener;
	}

	@Override
	public void processPacket(Packet packet) {}

}
