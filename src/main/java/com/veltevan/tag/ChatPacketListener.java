/*
 * Handles each incoming chat packet as either an acknowledgement or a new chat message. Text
 * containing the ack marker flags the named message ID as acknowledged in the per-user message
 * table and in the per-sender chat table, then broadcasts a list refresh. Other text is split into
 * five fields. Unless its ID equals the service's last ID or is already in the service's ID set,
 * an ack goes back to the sender and two background tasks save and schedule the message. The
 * sender nick, the open databases, the ID set and the last ID all live on the shared service, so
 * each packet changes that state.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class ChatPacketListener implements PacketListener {
    /**
     * Service whose fields carry the sender nick, database handles, preferences and
     * duplicate-tracking state across packets.
     */
    final velteVan_service service;

    ChatPacketListener(velteVan_service chatService) {
        this.service = chatService;
    }

    /**
     * Wraps a name in double quotes for use as an SQL identifier and doubles any quote inside it,
     * e.g. bob becomes "bob" and a"b becomes "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public void processPacket(Packet packet) {

        // The cast requires every packet delivered here to be a Message; any other packet type
        // throws ClassCastException.
        Message message = (Message) packet;
        System.out.println("From: " + message.getFrom() + ": "
                + message.getBody().toString());

        // The sender nick is the part of the from address before the first @, e.g. alice@host/res
        // gives alice; without an @ the whole address is used.
        service.senderNick = message.getFrom().toString().split("\\@")[0];

        String messageChat = message.getBody().toString();

        //ack messages
        if (messageChat.contains("###MSGID###,")) {
            System.out.println("ACK MESSAGE RECEIVED!");
            // Splitting on the marker puts the text before it at index 0 and the acknowledged ID
            // at index 1, e.g. ###MSGID###,42 gives "" and "42"; with nothing after the marker the
            // array has one element and index 1 throws.
            String ackParts[] = messageChat.split("###MSGID###,");

            try {
                // The message database is named after the lower-cased stored nick; if opening
                // fails, the exception is swallowed and the service keeps its previous handle.
                service.messageDatabase = new MessageDatabase(
                        service.getBaseContext(), service.prefs.getString("nname", "").toLowerCase(), 1);
            } catch (Exception e) {

            }
            // Single quotes in the ID are doubled so it stays one SQL string literal, e.g. a'b
            // becomes 'a''b'.
            String cdbAckQuery = "UPDATE cdb_table SET acked_or_not = '1' WHERE MSGID = '" + ackParts[1].replace("'", "''") + "'";
            try {
                service.messageDatabase.execute(cdbAckQuery);
            } catch (Exception e) {

            }
            // Closed before the chat database is opened, so each ack opens and closes its own
            // handles.
            service.messageDatabase.database.close();

            // The database name joins the stored nick, with its case kept, to the lower-cased
            // sender, e.g. nick Me and sender Bob give Me_bob; the lower-cased sender also names
            // the table.
            service.store = new ChatDatabase(service.getBaseContext(), service.prefs.getString("nname", "")+"_"+service.senderNick.toLowerCase(), service.senderNick.toLowerCase(), 1);
            // Same table name that ChatDatabase was given, quoted so it can be built into the
            // statements below.
            String chatTable = quoteIdentifier(service.senderNick.toLowerCase());
            String chatAckQuery = "UPDATE " + chatTable + " SET acked_or_not = '1' WHERE MSGID = '" + ackParts[1].replace("'", "''") + "'";
            try {
                service.store.execute(chatAckQuery);
            } catch (Exception e) {

            }
            String dedupeQuery = "DELETE FROM " + chatTable + " WHERE MSGID NOT IN (SELECT MAX(MSGID) FROM " + chatTable + " GROUP BY MSGID)";
            try {
                service.store.execute(dedupeQuery);
            } catch (Exception e) {

            }
            service.store.database.close();

            Intent intent = new Intent(
                    "fragChat_refreshList");
            // A local broadcast with action fragChat_refreshList reaches any receiver registered
            // in this app for it, so a chat list can reload after the ack flags change.
            LocalBroadcastManager.getInstance(service.appContext).sendBroadcast(intent);
        } else {
            // Normal messages carry five fields joined by the separator literal: ID, time stamp,
            // date, text and picture path, in that order; with fewer than five fields the index
            // reads below throw.
            String fields[] = messageChat.split("sipsepchipnip");
            String messageID = fields[0].trim();
            String chatTimeStamp = fields[1].trim();
            String chatDate = fields[2].trim();
            String chatMsg = fields[3].trim();
            String chatPicPath = fields[4].trim();

            // No message has been handled yet, so only the service's ID set guards against repeats
            // here.
            if (service.lastMessageId == null) {
                String findQuery = "SELECT * FROM cdb_table WHERE MSGID = '" + messageID.replace("'", "''") + "'";
                try {
                    service.messageDatabase = new MessageDatabase(
                            service.getBaseContext(),
                            service.prefs.getString("nname", "").toLowerCase(), 1);
                } catch (Exception e) {

                }
                Cursor cursor = service.messageDatabase.query(findQuery);
                System.out.println("c3: " + cursor.getCount());

                // IDs already in the set get no ack and no save, but still reach the close and
                // bookkeeping steps after this block.
                if (!service.messageIds.contains(messageID)) {
                    if (cursor != null && cursor.getCount() < 0) {
                        service.sendChatMessage("###MSGID###," + messageID.trim(), service.senderNick);
                    }
                    if (cursor != null && (cursor.getCount() == 0 || cursor.getCount() > 0)) {
                        System.out.println("calling displaylogginginfo and checkchatlistonreceivemsg");

                        // Echoes the ID with the ack marker prefix, which is the form the ack
                        // branch above parses.
                        service.sendChatMessage("###MSGID###," + messageID.trim(), service.senderNick);

                        // The save task receives text, date, time stamp, ID, picture path and
                        // sender in that order; the schedule task receives text, picture path and
                        // sender.
                        new SaveIncomingMessageTask(service).execute(new String[]{chatMsg, chatDate,
                                chatTimeStamp, messageID, chatPicPath, service.senderNick});
                        new ChatScheduleTask(service).execute(new String[]{chatMsg, chatPicPath, service.senderNick});
                    }
                }
                cursor.close();
                service.messageDatabase.database.close();
                // Recording the ID in both the set and lastMessageId makes an immediate repeat of
                // this ID hit the ignore branch below.
                service.messageIds.add(messageID);
                service.lastMessageId = messageID;
            } else if (service.lastMessageId != null) {
                // The comparison ignores case, so IDs that differ only in letter case count as the
                // last message.
                boolean isFoundFlag = (messageID
                        .equalsIgnoreCase(service.lastMessageId)) ? true : false;
                if (isFoundFlag) {
                    // same message id as the last one received; ignored
                } else if (!isFoundFlag) {
                    // Same lookup, ack and save steps as the first-message branch, here for an ID
                    // that differs from the last one.
                    String findQuery = "SELECT * FROM cdb_table WHERE MSGID = '" + messageID.replace("'", "''") + "'";
                    try {
                        service.messageDatabase = new MessageDatabase(
                                service.getBaseContext(),
                                service.prefs.getString("nname", "").toLowerCase(), 1);
                    } catch (Exception e) {

                    }
                    Cursor cursor = service.messageDatabase.query(findQuery);
                    System.out.println("c3: " + cursor.getCount());

                    if (!service.messageIds.contains(messageID)) {
                        if (cursor != null && cursor.getCount() < 0) {
                            service.sendChatMessage("###MSGID###," + messageID.trim(), service.senderNick);
                        }
                        if (cursor != null && (cursor.getCount() == 0 || cursor.getCount() > 0)) {
                            System.out.println("calling displaylogginginfo and checkchatlistonreceivemsg");

                            service.sendChatMessage("###MSGID###," + messageID.trim(), service.senderNick);
                            new SaveIncomingMessageTask(service).execute(new String[]{chatMsg, chatDate,
                                    chatTimeStamp, messageID, chatPicPath, service.senderNick});
                            new ChatScheduleTask(service).execute(new String[]{chatMsg, chatPicPath, service.senderNick});

                        }
                    }
                    cursor.close();
                    service.messageDatabase.database.close();
                    service.messageIds.add(messageID);
                    service.lastMessageId = messageID;
                }
            }

        }

    }
}
