/*
 * Backs a ListView of WantedTag rows with multi-selection. The selected positions live in a
 * SparseBooleanArray that clearSelection, toggleSelection and setItemSelected change, and getView
 * reads it to paint each row's background. Every selection change calls notifyDataSetChanged so
 * the list rebinds its rows. getView copies the item's fields into the listview_buy_inflate layout
 * and shows or hides the new flag, tag chips and location text according to the item's flags. It
 * also builds an item count label and loads up to three product images with Ion from the server
 * address that the constructor reads from the shared preferences.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

/**
 * BuyListAdapter class serves as the adapter for
 * the listview in the Buy product section of
 * the application. It extends @BaseAdapter and supports multi-selection
 */
public class BuyListAdapter extends BaseAdapter {

    /**
     * Used both to get the layout inflater and as the Ion request context.
     */
    Context context;
    /**
     * Raw list: getView casts each element to WantedTag, so any other element type fails with a
     * ClassCastException when its row is drawn.
     */
    ArrayList items;
    public ImageLoader imageLoader;
    SharedPreferences prefs;
    /**
     * Server address from the preferences and the host part of every image URL; it is an empty
     * string if the key is missing and stays null if reading the preferences throws.
     */
    String ipAddress;
    /**
     * Positions of the selected list items
     */
    private SparseBooleanArray selectedItems;

    /**
     * The constructor takes context and list
     */
    public BuyListAdapter(Context context, ArrayList items) {

        this.context = context;
        this.items = items;
        imageLoader = new ImageLoader(this.context);
        // Starts with no position selected.
        selectedItems = new SparseBooleanArray();

        //The context refers to the caller class of the adapter
        try {
            // Any exception here is swallowed, leaving prefs and ipAddress null.
            prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            // Private mode, so accessible only from within the application
            ipAddress = prefs.getString("ip_address", "");
        } catch (Exception e) {
            //no action
        }
    }

    /**
     * Clears all selected positions and refreshes the list
     */
    public void clearSelection() {
        // Swaps in an empty array rather than clearing the old one, then redraws so every row
        // loses its highlight.
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Flips the selection state of the given position
     */
    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for a position never stored, so toggling such a
        // position selects it.
        setItemSelected(position, !selectedItems.get(position));
    }

    /**
     * Marks the given position as selected or removes it
     * from the selection, then refreshes the list
     */
    public void setItemSelected(int position, boolean value) {
        // Deselection deletes the key instead of storing false, so the array holds only selected
        // positions and its size is the selected count; for example, selecting 0, 2 and 5 and then
        // deselecting 2 leaves size 2.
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
        // Gives the selected count only because setItemSelected never stores false values.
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
        // Returns a boxed Boolean; a position that was never stored counts as unselected.
        return !selectedItems.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed ahead of
        // a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WantedTag wantedTag = (
                WantedTag) items.get(position);
        // Read first because the location block further down branches on it; toString throws
        // NullPointerException if the item has no location search value.
        String locationSearchFlag = wantedTag.getLocationSearch().toString();

        //new flag
        ImageView iv_new_flag;

        //bitmap of product image
        ImageView imageView1, imageView2, imageView3;

        // Rows are recycled, so a reused convertView still shows the previous item; for this
        // reason each visibility below is set explicitly on every call.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.listview_buy_inflate, null);
        }

        LinearLayout llForBackground = (LinearLayout) convertView.
                findViewById(R.id.Linlay_listview_buy_inflate);

        iv_new_flag = (ImageView) convertView.
                findViewById(R.id.imgv_new_listview_buy_inflate);
        // Reset first so a recycled row never keeps an earlier item's flag; only the value "1"
        // turns it on, while "0" and any other value leave it hidden.
        iv_new_flag.setVisibility(View.INVISIBLE);
        String newFlag = wantedTag.getUpdated().toString();
        if (newFlag.equalsIgnoreCase("1")) {

            iv_new_flag.setVisibility(View.VISIBLE);
        }
        if (newFlag.equalsIgnoreCase("0")) {
            iv_new_flag.setVisibility(View.INVISIBLE);
        }

        TextView tv_search_distance = (TextView) convertView.
                findViewById(R.id.tv_search_distance_listview_buy_inflate);
        tv_search_distance.setText(wantedTag.getSearchDistance());

        TextView tv_circle_drawn_or_not = (TextView) convertView.
                findViewById(R.id.tv_circle_drawn_or_not_listview_buy_inflate);
        tv_circle_drawn_or_not.setText(wantedTag.getCircleDrawnOrNot());

        TextView tv_similarity = (TextView) convertView.
                findViewById(R.id.tv_similarity_list_buy_inflate);
        tv_similarity.setText(wantedTag.getSimilarity());

        TextView tv_tag_id = (TextView) convertView.
                findViewById(R.id.tv_tag_id_listview_buy_inflate);
        tv_tag_id.setText(wantedTag.getTagId());

        LinearLayout ll_tag1 = (LinearLayout) convertView.
                findViewById(R.id.ll_tag1);
        TextView tv_tag1 = (TextView) convertView.
                findViewById(R.id.tv_tag1_listview_buy_inflate);
        // A tag equal to a single space means there is no tag; INVISIBLE hides the chip but keeps
        // its space in the row, so the other chips do not move.
        if (!wantedTag.getTag1().equalsIgnoreCase(" ")) {
            ll_tag1.setVisibility(View.VISIBLE);
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag1.setText(wantedTag.getTag1());
        } else {
            ll_tag1.setVisibility(View.INVISIBLE); //layout
            tv_tag1.setVisibility(View.INVISIBLE); //textview
        }

        LinearLayout ll_tag2 = (LinearLayout) convertView.
                findViewById(R.id.ll_tag2);
        TextView tv_tag2 = (TextView) convertView.
                findViewById(R.id.tv_tag2_listview_buy_inflate);
        if (!wantedTag.getTag2().equalsIgnoreCase(" ")) {
            ll_tag2.setVisibility(View.VISIBLE);
            tv_tag2.setVisibility(View.VISIBLE);
            tv_tag2.setText(wantedTag.getTag2());
        } else {
            ll_tag2.setVisibility(View.INVISIBLE);
            tv_tag2.setVisibility(View.INVISIBLE);
        }

        //set tag3
        LinearLayout ll_tag3 = (LinearLayout) convertView.
                findViewById(R.id.ll_tag3);
        TextView tv_tag3 = (TextView) convertView.
                findViewById(R.id.tv_tag3_listview_buy_inflate);
        if (!wantedTag.getTag3().equalsIgnoreCase(" ")) {
            ll_tag3.setVisibility(View.VISIBLE);
            tv_tag3.setVisibility(View.VISIBLE);
            tv_tag3.setText(wantedTag.getTag3());
        } else {
            ll_tag3.setVisibility(View.INVISIBLE);
            tv_tag3.setVisibility(View.INVISIBLE);
        }

        //set the latitude
        TextView tv_lat = (TextView) convertView.
                findViewById(R.id.tv_lat_listview_buy_inflate);
        tv_lat.setText(wantedTag.getLat());

        //set the longitude
        TextView tv_lng = (TextView) convertView.
                findViewById(R.id.tv_lng_listview_buy_inflate);
        tv_lng.setText(wantedTag.getLng());

        // Flag "0" fills the location text but hides it, and "1" shows it; any other value leaves
        // the view's text and visibility as the recycled row had them.
        if (locationSearchFlag.equalsIgnoreCase("0")) {
            TextView tv_location = (TextView) convertView.
                    findViewById(R.id.tv_location_listview_buy_inflate);
            tv_location.setText(wantedTag.getCountryName());
            tv_location.setVisibility(View.INVISIBLE);
        } else if (locationSearchFlag.equalsIgnoreCase("1")) {
            TextView tv_location = (TextView) convertView.
                    findViewById(R.id.tv_location_listview_buy_inflate);
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(wantedTag.getCountryName());
        }


        // These address fields are written on every call, whatever the location flag says.
        TextView tv_country_name = (TextView) convertView.
                findViewById(R.id.tv_country_name_listview_buy_inflate);
        tv_country_name.setText(wantedTag.getCountryName());

        TextView tv_country_code = (TextView) convertView.
                findViewById(R.id.tv_country_code_listview_buy_inflate);
        tv_country_code.setText(wantedTag.getCountryCode());

        TextView tv_admin_area = (TextView) convertView.
                findViewById(R.id.tv_admin_area_listview_buy_inflate);
        tv_admin_area.setText(wantedTag.getAdminArea());

        TextView tv_postal_code = (TextView) convertView.
                findViewById(R.id.tv_postal_code_listview_buy_inflate);
        tv_postal_code.setText(wantedTag.getPostalCode());

        TextView tv_subadmin_area = (TextView) convertView.
                findViewById(R.id.tv_subadmin_area_listview_buy_inflate);
        tv_subadmin_area.setText(wantedTag.getSubadminArea());

        TextView tv_locality = (TextView) convertView.
                findViewById(R.id.tv_locality_listview_buy_inflate);
        tv_locality.setText(wantedTag.getLocality());

        TextView tv_subThoroughFare = (TextView) convertView.
                findViewById(R.id.tv_subThoroughFare_listview_buy_inflate);
        tv_subThoroughFare.setText(wantedTag.getSubThoroughFare());

        TextView tv_search_location = (TextView) convertView.
                findViewById(R.id.tv_location_search_listview_buy_inflate);
        tv_search_location.setText(wantedTag.getLocationSearch());

        TextView tv_search_whole_country = (TextView) convertView.
                findViewById(R.id.tv_search_whole_country_listview_buy_inflate);
        tv_search_whole_country.setText(wantedTag.getSearchWholeCountry());

        TextView tv_addLine = (TextView) convertView.
                findViewById(R.id.tv_addLine_listview_buy_inflate);
        tv_addLine.setText(wantedTag.getAddressLine());

        TextView noItemsFound = (TextView) convertView.
                findViewById(R.id.noItemsFound);

        // The label comes from the row count string: "3" gives "3 Items", "1" gives "1 Item" and
        // "0" gives "0 Item". The literal "null" leaves the label unchanged. Text that does not
        // parse, such as "abc", throws inside the try and becomes "abc Item(s)".
        String noItems = wantedTag.getNumRows();
            try {
                // A real null makes this call throw NullPointerException, which the catch turns
                // into the text "null Item(s)".
                if (!noItems.equalsIgnoreCase("null")) {

                    int numberOfItems = Integer.parseInt(noItems);
                    if (numberOfItems > 1) {
                        noItemsFound.setText(wantedTag.getNumRows() + " Items");
                    }
                    if ((numberOfItems <= 1)) {
                        noItemsFound.setText(wantedTag.getNumRows() + " Item");
                    }
                }
            }catch (Exception e){
                noItemsFound.setText(wantedTag.getNumRows() + " Item(s)");
            }

        imageView1 = (ImageView) convertView.
                findViewById(R.id.image1_listview_buy_inflate);
        imageView2 = (ImageView) convertView.
                findViewById(R.id.image2_listview_buy_inflate);
        imageView3 = (ImageView) convertView.
                findViewById(R.id.image3_listview_buy_inflate);

        // Image names are read from public fields, not getters; a null name skips loading for that
        // slot and leaves that ImageView untouched.
        String imageName1 = wantedTag.image1;
        String imageName2 = wantedTag.image2;
        String imageName3 = wantedTag.image3;

        if (imageName1 != null) {
            String imgUrl = "http://" + ipAddress + "/uploads/" + imageName1;
            Ion.with(context).load(imgUrl)
                    .withBitmap()
                    .placeholder(R.drawable.change_image42_blue)
                    .error(R.drawable.pic_missing)
                    .intoImageView(imageView1);
        }
        if (imageName2 != null) {
            String imgUrl = "http://" + ipAddress + "/uploads/" + imageName2;
            Ion.with(context).load(imgUrl)
                    .withBitmap()
                    .placeholder(R.drawable.change_image42_blue)
                    .error(R.drawable.pic_missing)
                    .intoImageView(imageView2);
        }
        if (imageName3 != null) {
            String imgUrl = "http://" + ipAddress + "/uploads/" + imageName3;
            Ion.with(context).load(imgUrl)
                    .withBitmap()
                    .placeholder(R.drawable.change_image42_blue)
                    .error(R.drawable.pic_missing)
                    .intoImageView(imageView3);
        }

        // Set on every call so a recycled row drops a highlight it had for another position;
        // selected positions get color_selected, all others opaque white.
        int color_selected = -1724598812;
        convertView.setBackgroundColor(selectedItems.get(position) ?
                color_selected : 0xFFffffff);

        return convertView;
    }
}
