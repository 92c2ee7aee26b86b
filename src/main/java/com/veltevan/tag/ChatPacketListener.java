package com.veltevan.tag;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class ChatPacketListener implements PacketListener {
    final velteVan_service outer;

    ChatPacketListener(velteVan_service velteVan_service) {
        this.outer = velteVan_service;
    }

    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public void processPacket(Packet newpacket) {

        Message message = (Message) newpacket;
        System.out.println("From: " + message.getFrom() + ": "
                + message.getBody().toString());

        outer.statusMessage = message.getFrom().toString().split("\\@")[0];

        String messageChat = message.getBody().toString();

        //ack messages
        if (messageChat.contains("###MSGID###,")) {
            System.out.println("ACK MESSAGE RECEIVED!");
            String acken[] = messageChat.split("###MSGID###,");

            try {
                outer.messageDatabase = new MessageDatabase(
                        outer.getBaseContext(), outer.prefs.getString("nname", "").toLowerCase(), 1);
            } catch (Exception e) {

            }
            String sql3d = "UPDATE cdb_table SET acked_or_not = '1' WHERE MSGID = '" + acken[1].replace("'", "''") + "'";
            try {
                outer.messageDatabase.execute(sql3d);
            } catch (Exception e) {

            }
            outer.messageDatabase.database.close();

            outer.store = new ChatDatabase(outer.getBaseContext(), outer.prefs.getString("nname", "")+"_"+outer.statusMessage.toLowerCase(), outer.statusMessage.toLowerCase(), 1);
            String chatTable = quoteIdentifier(outer.statusMessage.toLowerCase());
            String sql3e = "UPDATE " + chatTable + " SET acked_or_not = '1' WHERE MSGID = '" + acken[1].replace("'", "''") + "'";
            try {
                outer.store.execute(sql3e);
            } catch (Exception e) {

            }
            String sql3f = "DELETE FROM " + chatTable + " WHERE MSGID NOT IN (SELECT MAX(MSGID) FROM " + chatTable + " GROUP BY MSGID)";
            try {
                outer.store.execute(sql3f);
            } catch (Exception e) {

            }
            outer.store.database.close();

            Intent intent = new Intent(
                    "fragChat_refreshList");
            LocalBroadcastManager.getInstance(outer.appContext).sendBroadcast(intent);
        } else {
            String receivedchatstring[] = messageChat.split("sipsepchipnip");
            String messageID = receivedchatstring[0].trim();
            String chatTimeStamp = receivedchatstring[1].trim();
            String chatMsg = receivedchatstring[2].trim();
            String senderName = receivedchatstring[3].trim();
            String chatFrom = receivedchatstring[4].trim();

            if (outer.pendingData == null) {
                String sql2 = "SELECT * FROM cdb_table WHERE MSGID = '" + messageID.replace("'", "''") + "'";
                try {
                    outer.messageDatabase = new MessageDatabase(
                            outer.getBaseContext(),
                            outer.prefs.getString("nname", "").toLowerCase(), 1);
                } catch (Exception e) {

                }
                Cursor c3 = outer.messageDatabase.query(sql2);
                System.out.println("c3: " + c3.getCount());

                if (!outer.messageIds.contains(messageID)) {
                    if (c3 != null && c3.getCount() < 0) {
                        outer.sendChatMessage("###MSGID###," + messageID.trim(), outer.statusMessage);
                    }
                    if (c3 != null && (c3.getCount() == 0 || c3.getCount() > 0)) {
                        System.out.println("calling displaylogginginfo and checkchatlistonreceivemsg");

                        outer.sendChatMessage("###MSGID###," + messageID.trim(), outer.statusMessage);

                        new LoggingInfoTask(outer).execute(new String[]{senderName, chatMsg,
                                chatTimeStamp, messageID, chatFrom, outer.statusMessage});
                        new ChatScheduleTask(outer).execute(new String[]{senderName, chatFrom, outer.statusMessage});
                    }
                }
                c3.close();
                outer.messageDatabase.database.close();
                outer.messageIds.add(messageID);
                outer.pendingData = messageID;
            } else if (outer.pendingData != null) {
                boolean isFoundFlag = (messageID
                        .equalsIgnoreCase(outer.pendingData)) ? true : false;
                if (isFoundFlag) {
                    // same message id as the last one received; ignored
                } else if (!isFoundFlag) {
                    String sql2 = "SELECT * FROM cdb_table WHERE MSGID = '" + messageID.replace("'", "''") + "'";
                    try {
                        outer.messageDatabase = new MessageDatabase(
                                outer.getBaseContext(),
                                outer.prefs.getString("nname", "").toLowerCase(), 1);
                    } catch (Exception e) {

                    }
                    Cursor c3 = outer.messageDatabase.query(sql2);
                    System.out.println("c3: " + c3.getCount());

                    if (!outer.messageIds.contains(messageID)) {
                        if (c3 != null && c3.getCount() < 0) {
                            outer.sendChatMessage("###MSGID###," + messageID.trim(), outer.statusMessage);
                        }
                        if (c3 != null && (c3.getCount() == 0 || c3.getCount() > 0)) {
                            System.out.println("calling displaylogginginfo and checkchatlistonreceivemsg");

                            outer.sendChatMessage("###MSGID###," + messageID.trim(), outer.statusMessage);
                            new LoggingInfoTask(outer).execute(new String[]{senderName, chatMsg,
                                    chatTimeStamp, messageID, chatFrom, outer.statusMessage});
                            new ChatScheduleTask(outer).execute(new String[]{senderName, chatFrom, outer.statusMessage});

                        }
                    }
                    c3.close();
                    outer.messageDatabase.database.close();
                    outer.messageIds.add(messageID);
                    outer.pendingData = messageID;
                }
            }

        }

    }
}
