package com.veltevan.tag;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class ChatPacketListener implements PacketListener {
    final velteVan_service service;

    ChatPacketListener(velteVan_service chatService) {
        this.service = chatService;
    }

    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public void processPacket(Packet newpacket) {

        Message message = (Message) newpacket;
        System.out.println("From: " + message.getFrom() + ": "
                + message.getBody().toString());

        service.senderNick = message.getFrom().toString().split("\\@")[0];

        String messageChat = message.getBody().toString();

        //ack messages
        if (messageChat.contains("###MSGID###,")) {
            System.out.println("ACK MESSAGE RECEIVED!");
            String acken[] = messageChat.split("###MSGID###,");

            try {
                service.messageDatabase = new MessageDatabase(
                        service.getBaseContext(), service.prefs.getString("nname", "").toLowerCase(), 1);
            } catch (Exception e) {

            }
            String sql3d = "UPDATE cdb_table SET acked_or_not = '1' WHERE MSGID = '" + acken[1].replace("'", "''") + "'";
            try {
                service.messageDatabase.execute(sql3d);
            } catch (Exception e) {

            }
            service.messageDatabase.database.close();

            service.store = new ChatDatabase(service.getBaseContext(), service.prefs.getString("nname", "")+"_"+service.senderNick.toLowerCase(), service.senderNick.toLowerCase(), 1);
            String chatTable = quoteIdentifier(service.senderNick.toLowerCase());
            String sql3e = "UPDATE " + chatTable + " SET acked_or_not = '1' WHERE MSGID = '" + acken[1].replace("'", "''") + "'";
            try {
                service.store.execute(sql3e);
            } catch (Exception e) {

            }
            String sql3f = "DELETE FROM " + chatTable + " WHERE MSGID NOT IN (SELECT MAX(MSGID) FROM " + chatTable + " GROUP BY MSGID)";
            try {
                service.store.execute(sql3f);
            } catch (Exception e) {

            }
            service.store.database.close();

            Intent intent = new Intent(
                    "fragChat_refreshList");
            LocalBroadcastManager.getInstance(service.appContext).sendBroadcast(intent);
        } else {
            String receivedchatstring[] = messageChat.split("sipsepchipnip");
            String messageID = receivedchatstring[0].trim();
            String chatTimeStamp = receivedchatstring[1].trim();
            String chatMsg = receivedchatstring[2].trim();
            String senderName = receivedchatstring[3].trim();
            String chatFrom = receivedchatstring[4].trim();

            if (service.lastMessageId == null) {
                String sql2 = "SELECT * FROM cdb_table WHERE MSGID = '" + messageID.replace("'", "''") + "'";
                try {
                    service.messageDatabase = new MessageDatabase(
                            service.getBaseContext(),
                            service.prefs.getString("nname", "").toLowerCase(), 1);
                } catch (Exception e) {

                }
                Cursor c3 = service.messageDatabase.query(sql2);
                System.out.println("c3: " + c3.getCount());

                if (!service.messageIds.contains(messageID)) {
                    if (c3 != null && c3.getCount() < 0) {
                        service.sendChatMessage("###MSGID###," + messageID.trim(), service.senderNick);
                    }
                    if (c3 != null && (c3.getCount() == 0 || c3.getCount() > 0)) {
                        System.out.println("calling displaylogginginfo and checkchatlistonreceivemsg");

                        service.sendChatMessage("###MSGID###," + messageID.trim(), service.senderNick);

                        new LoggingInfoTask(service).execute(new String[]{senderName, chatMsg,
                                chatTimeStamp, messageID, chatFrom, service.senderNick});
                        new ChatScheduleTask(service).execute(new String[]{senderName, chatFrom, service.senderNick});
                    }
                }
                c3.close();
                service.messageDatabase.database.close();
                service.messageIds.add(messageID);
                service.lastMessageId = messageID;
            } else if (service.lastMessageId != null) {
                boolean isFoundFlag = (messageID
                        .equalsIgnoreCase(service.lastMessageId)) ? true : false;
                if (isFoundFlag) {
                    // same message id as the last one received; ignored
                } else if (!isFoundFlag) {
                    String sql2 = "SELECT * FROM cdb_table WHERE MSGID = '" + messageID.replace("'", "''") + "'";
                    try {
                        service.messageDatabase = new MessageDatabase(
                                service.getBaseContext(),
                                service.prefs.getString("nname", "").toLowerCase(), 1);
                    } catch (Exception e) {

                    }
                    Cursor c3 = service.messageDatabase.query(sql2);
                    System.out.println("c3: " + c3.getCount());

                    if (!service.messageIds.contains(messageID)) {
                        if (c3 != null && c3.getCount() < 0) {
                            service.sendChatMessage("###MSGID###," + messageID.trim(), service.senderNick);
                        }
                        if (c3 != null && (c3.getCount() == 0 || c3.getCount() > 0)) {
                            System.out.println("calling displaylogginginfo and checkchatlistonreceivemsg");

                            service.sendChatMessage("###MSGID###," + messageID.trim(), service.senderNick);
                            new LoggingInfoTask(service).execute(new String[]{senderName, chatMsg,
                                    chatTimeStamp, messageID, chatFrom, service.senderNick});
                            new ChatScheduleTask(service).execute(new String[]{senderName, chatFrom, service.senderNick});

                        }
                    }
                    c3.close();
                    service.messageDatabase.database.close();
                    service.messageIds.add(messageID);
                    service.lastMessageId = messageID;
                }
            }

        }

    }
}
