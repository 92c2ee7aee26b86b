/*
 * Backs the chat list with ChatItem rows, multi-selection and a filter. Selection state is a
 * SparseBooleanArray that the selection methods change, each followed by notifyDataSetChanged, and
 * getView reads it for the row background. For each row, getView shows the name, last message and
 * product id and starts an UpdatePicPathTask for the partner's name. It also turns the stored date
 * and time into a relative label and loads the profile picture through the ThumbnailLoader from
 * the server address read from the preferences. getFilter hands out one ChatListFilter, built
 * lazily on the first call.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class ChatListAdapter extends BaseAdapter  implements Filterable {

    Context context;
    /**
     * Elapsed-time parts written by getView; because they are fields, they carry over from the
     * previous row when a timestamp fails to parse.
     */
    long seconds, minutes, hours, days;
    ArrayList items;
    ImageView productImage;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    ChatListFilter filter;
    public ThumbnailLoader imageLoader;
    SharedPreferences prefs;
    HttpClient httpClient;
    HttpPost httpPost;
    List params;
    /**
     * Read once in the constructor; each is empty when its key is missing and null if reading the
     * preferences throws.
     */
    String ipAddress, userName;
    ChatListDatabase chatListDb;
    /**
     * Positions of the selected list items
     */
    private SparseBooleanArray selectedItems;

    /**
     * The constructor takes context and list
     */
    public ChatListAdapter(Context context, ArrayList items) {

        this.context = context;
        this.items = items;
        selectedItems = new SparseBooleanArray();
        imageLoader = new ThumbnailLoader(this.context);

        try {
            prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            // Private mode, so accessible only from within the application
            ipAddress = prefs.getString("ip_address", "");
            userName = prefs.getString("nname", "");
        } catch (Exception e) {
            //No action
        }
    }

    /**
     * Clears all selected positions and refreshes the list
     */
    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Flips the selection state of the given position
     */
    public void toggleSelection(int position) {
        // A position that was never stored reads as false, so toggling it selects it.
        setItemSelected(position, !selectedItems.get(position));
    }

    /**
     * Marks the given position as selected or removes it
     * from the selection, then refreshes the list
     */
    public void setItemSelected(int position, boolean value) {
        // Deselected positions are deleted, not set to false, so size() in getSelectedCount equals
        // the number of selected rows.
        if (value) {
            selectedItems.put(position, value);
        } else {
            selectedItems.delete(position);
        }
        notifyDataSetChanged();
    }

    /**
     * The getSelectedCount method
     * returns the total number of selected items
     *
     * @return selectedItems.size
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * The isUnselected method checks whether the given
     * position is not selected.
     *
     * @return !selectedItems.get(position)
     */
    @SuppressWarnings("unused")
    public Boolean isUnselected(int position) {
        return !selectedItems.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Assigns and returns in one expression, so every caller gets the same filter instance
        // bound to this adapter.
        return filter == null? filter = new ChatListFilter(this) : filter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //name of the chat partner and last chat message
        ChatItem singleChatItem = (ChatItem) items.get(position);

            // Recycled rows keep their old content, so every field below is rewritten on each
            // call.
            if (convertView == null) {
                convertView = ((LayoutInflater) context.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                        inflate(R.layout.listview_nav_drawer_inflate, null);
            }
        TextView lastMsg = ((TextView) convertView.
                findViewById(R.id.chatlist_msg));
        lastMsg.setText(singleChatItem.getMessage());

        TextView nameView = ((TextView) convertView.
                findViewById(R.id.chatlist_name));

        nameView.setText(singleChatItem.getName());

        String advertiserName = singleChatItem.getName().trim();

        // A new task runs each time the row is bound, so scrolling or any notifyDataSetChanged
        // starts another request for the same name.
        new UpdatePicPathTask(this).execute(new String[]{advertiserName});

        TextView productIdView = ((TextView) convertView.
                findViewById(R.id.chatlist_product_id));

        productIdView.setText(singleChatItem.getProductId());

        //now make a time difference to show the active status-------------//
        TextView timeView = ((TextView) convertView.
                findViewById(R.id.chatlist_time));

        String timeOfLastMessage = singleChatItem.getTime();
        // The literal string "null" marks a chat without a message timestamp and shows a blank
        // time.
        if (timeOfLastMessage.equalsIgnoreCase("null")) {
            timeView.setText(" ");
        } else {
            timeView.setText(singleChatItem.getTime() + " ");
        }

        //-----current time------//
        TextView dateTextView = (TextView) convertView.
                findViewById(R.id.chatlist_date);

        Calendar calendar = Calendar.getInstance();
        // Both the current time and the stored values go through this one pattern, so getDate must
        // be dd-MM-yyyy and getTime HH:mm:ss for the parse to succeed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = simpleDateFormat.format(calendar.getTime());

        String timeInDatabase = singleChatItem.getDate() + " " + singleChatItem.getTime();

        try {
            Date firstTime = simpleDateFormat.parse(timeInDatabase);

            // Formatting and then reparsing the current time drops its milliseconds. For example,
            // a difference of 3,725,000 ms gives seconds 5, minutes 2, hours 1 and days 0, which
            // the checks below show as "1 hour ago".
            long difference = (simpleDateFormat.parse(currentTime).getTime() - firstTime.getTime());
            seconds = ((difference / 1000) % 60);
            minutes = ((difference / (60 * 1000)) % 60);
            hours = ((difference / (60 * 60 * 1000)) % 24);
            days = ((difference / (24 * 60 * 60 * 1000)));

        } catch (Exception e) {

        }
        //----if a user did not send a message...then there are no timestamps at all-----//
        if(singleChatItem.getTime().equalsIgnoreCase("null")){
            dateTextView.setText("");
        }
        else{
            // The checks are independent ifs whose conditions never overlap, so at most one sets
            // the label; more than 3 days falls back to the stored date string.
            if ((days == 0) && (hours == 0) && (minutes == 0) && (seconds < 60)) {
                dateTextView.setText(" Just now! ");
            }
            if ((days == 0) && (hours == 0) && (minutes > 0) && (minutes < 60)) {
                dateTextView.setText(minutes + " mins ago ");
            }
            if ((days == 0) && (hours == 1)) {
                dateTextView.setText(hours + " hour ago ");
            }
            if ((days == 0) && (hours > 1) && (hours < 24)) {
                dateTextView.setText(hours + " hours ago ");
            }
            if (days == 1) {
                dateTextView.setText(" Yesterday ");
            }
            if (days == 2) {
                dateTextView.setText(" 2 days ago ");
            }
            if (days == 3) {
                dateTextView.setText(" 3 days ago ");
            }
            if (days > 3) {
                dateTextView.setText(singleChatItem.getDate());
            }
        }

        //profile picture
        String picNameGot = singleChatItem.getPicPath();
        TextView picPathView = ((TextView) convertView.
                findViewById(R.id.tv_picpath_listview_nav_drawer));

        picPathView.setText(picNameGot);

        String imgUrl = "http://" + ipAddress + "/uploads/" + picNameGot;

        productImage = ((ImageView) convertView.
                findViewById(R.id.chatlist_product_image));

        imageLoader.displayImage(imgUrl, productImage);

        // Selected rows take the selection color and others white; the unread check below may then
        // replace the white.
        convertView.setBackgroundColor(selectedItems.get(position) ?
                -1724598812:Color.WHITE);

        String unreadFlag = null;
        try{
            // A null unread flag throws here and leaves unreadFlag null, so such rows get no
            // unread tint.
            unreadFlag = singleChatItem.getUnreadFlag().toString();
        }
        catch (Exception e){

        }

        if(unreadFlag != null){
            // Only unselected rows with flag "1" get the light blue tint, so the selection
            // highlight wins over the unread one.
            if(unreadFlag.equalsIgnoreCase("1") && !selectedItems.get(position)){
                convertView.setBackgroundColor(Color.parseColor("#b2d6ef"));
            }
        }

        return convertView;
    }
}
