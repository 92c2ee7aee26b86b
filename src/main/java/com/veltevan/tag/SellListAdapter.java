/*
 * Backs the sell list with CompanyRecord rows and multi-selection. Selected positions are kept in
 * a SparseBooleanArray that the selection methods change before calling notifyDataSetChanged, and
 * getView reads it to color each row. getView copies the record's price, category code, timestamp,
 * coordinates, image names, product details, tags and address parts into the listview_sell_inflate
 * layout and builds a location line. It then hands the main image URL and the row's ImageView to
 * the ImageLoader. The server address for that URL and other account values are read from the
 * shared preferences in the constructor.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * SellListAdapter class serves as the adapter for
 * the listview in the sell product section
 * of the application. It extends @BaseAdapter and
 * supports multi-selection
 */
public class SellListAdapter extends BaseAdapter {

    Context context;
    ArrayList items;
    /**
     * Points at the ImageView of the most recently bound row.
     */
    ImageView productImage;
    public ImageLoader imageLoader;
    /**
     * imagePath is rewritten by each getView call, so it holds the image name of the last row
     * bound, not of a chosen row.
     */
    String imagePath, email, emailDomain, ipAddress, userName;
    SharedPreferences prefs;
    /**
     * Positions of the selected list items
     */
    private SparseBooleanArray selectedItems;

    /**
     * The constructor takes context and list
     */
    public SellListAdapter(Context context, ArrayList items) {
        super();
        this.context = context;
        this.items = items;
        selectedItems = new SparseBooleanArray();
        imageLoader = new ImageLoader(this.context);

        //The context refers to the caller class of the adapter
        try {
            // Missing keys default to empty strings; an exception leaves all of these fields null.
            prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            // Private mode, so accessible only from within the application
            ipAddress = prefs.getString("ip_address", "");
            userName = prefs.getString("nname", "");
            email = prefs.getString("email_add", "");
            emailDomain = prefs.getString("email_domain","");
        } catch (Exception e) {
            //No action
        }
    }

    /**
     * Clears all selected positions and refreshes the list
     */
    public void clearSelection() {
        // Replaces the array and redraws so no row stays highlighted.
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Flips the selection state of the given position
     */
    public void toggleSelection(int position) {
        // Positions that were never stored read as false, so the first toggle selects.
        setItemSelected(position, !selectedItems.get(position));
    }

    /**
     * Marks the given position as selected or removes it
     * from the selection, then refreshes the list
     */
    public void setItemSelected(int position, boolean value) {
        // Only true values are stored; deselection deletes the key so getSelectedCount can use
        // size().
        if (value) {
            selectedItems.put(position, value);
        } else {
            selectedItems.delete(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the image path of the current item
     */
    public void setImagePath(String path) {
        // Called from getView for every bound row.
        imagePath = path;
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
        // A position that was never stored counts as unselected.
        return !selectedItems.get(position);
    }


    /**
     * Returns the stored image path
     */
    public String getImagePath() {
        return imagePath;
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
        // The position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Casts each element to CompanyRecord; any other element type throws ClassCastException
        // when its row is drawn.
        CompanyRecord record = (CompanyRecord) items.get(position);
        // A recycled row keeps the previous record's views, and every field below is rewritten so
        // no old values remain.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.listview_sell_inflate, null);
        }

        TextView tv_pricelimit = (TextView) convertView.
                findViewById(R.id.tv_pricelimit_listview_sell_inflate);
        tv_pricelimit.setText(record.getPriceLimit());

        TextView tv_category = (TextView) convertView.
                findViewById(R.id.tv_category_listview_sell_inflate);
        // The category view shows the record's code.
        tv_category.setText(record.getCode());

        TextView tv_timestamp = (TextView) convertView.
                findViewById(R.id.timestamp_listview_sell_inflate);
        tv_timestamp.setText(record.getTimestamp());

        TextView tv_lat = (TextView) convertView.
                findViewById(R.id.tv_lat_listview_sell_inflate);
        tv_lat.setText(record.getLat());

        TextView tv_lng = (TextView) convertView.
                findViewById(R.id.tv_lng_listview_sell_inflate);
        tv_lng.setText(record.getLng());

        TextView tv_imagepath = (TextView) convertView.
                findViewById(R.id.tv_imagepath_listview_sell_inflate);
        // Image names go into text views here as well as into the picture URL further down.
        tv_imagepath.setText(record.getImage());

        TextView tv_image1 = (TextView) convertView.
                findViewById(R.id.tv_imagepath_listview_sell_inflate1);
        tv_image1.setText(record.getImage1());

        //image2
        TextView tv_image2 = (TextView) convertView.
                findViewById(R.id.tv_imagepath_listview_sell_inflate2);
        tv_image2.setText(record.getImage2());

        //image3
        TextView tv_image3 = (TextView) convertView.
                findViewById(R.id.tv_imagepath_listview_sell_inflate3);
        tv_image3.setText(record.getImage3());

        TextView tv_product_id = (TextView) convertView.
                findViewById(R.id.product_id_listview_sell_inflate);
        tv_product_id.setText(record.getProductId());

        TextView tv_product_name = (TextView) convertView.
                findViewById(R.id.product_name_listview_sell_inflate);
        tv_product_name.setText(record.getProductName());

        TextView tv_description = (TextView) convertView.
                findViewById(R.id.description_listview_sell_inflate);
        tv_description.setText(record.getDescription());

        TextView tv_price_range = (TextView) convertView.
                findViewById(R.id.priceRange_listview_sell_inflate);
        // Puts a dollar sign before the stored range; for example, a range of 10-20 shows as
        // $10-20.
        tv_price_range.setText("$" + record.getPriceRange());

        TextView tv_tag1 = (TextView) convertView.
                findViewById(R.id.tag_1_listview_sell_inflate);
        tv_tag1.setText(record.getTag1());

        TextView tv_tag2 = (TextView) convertView.
                findViewById(R.id.tag_2_listview_sell_inflate);
        tv_tag2.setText(record.getTag2());

        TextView tv_tag3 = (TextView) convertView.
                findViewById(R.id.tag_3_listview_sell_inflate);
        tv_tag3.setText(record.getTag3());

        TextView tv_location = (TextView) convertView.
                findViewById(R.id.location_listview_sell_inflate);

        String location = record.getAddLine();
        // The literal string "null" as the address line shows "Location unavailable"; otherwise
        // the line and the country are joined with " , ", so X and Y give "X , Y". A real null
        // here throws NullPointerException.
        if(location.equalsIgnoreCase("null")){
            tv_location.setText("Location unavailable");
        }
        else {
            tv_location.setText(record.getAddLine() + " , " + record.getCountryName());
        }

        //subThoroughFare
        TextView tv_subThoroughFare = (TextView) convertView.
                findViewById(R.id.tv_subThoroughFare_listview_sell_inflate);
        tv_subThoroughFare.setText(record.getSubThoroughFare());

        TextView tv_locality = (TextView) convertView.
                findViewById(R.id.tv_locality_listview_sell_inflate);
        tv_locality.setText(record.getLocality());

        TextView tv_subadmin_area = (TextView) convertView.
                findViewById(R.id.tv_subadmin_area_listview_sell_inflate);
        tv_subadmin_area.setText(record.getSubadminArea());

        TextView tv_postal_code = (TextView) convertView.
                findViewById(R.id.tv_postal_code_listview_sell_inflate);
        tv_postal_code.setText(record.getPostalCode());

        TextView tv_country_name = (TextView) convertView.
                findViewById(R.id.tv_country_name_listview_sell_inflate);
        tv_country_name.setText(record.getCountryName());

        TextView tv_country_code = (TextView) convertView.
                findViewById(R.id.tv_country_code_listview_sell_inflate);
        tv_country_code.setText(record.getCountryCode());

        TextView tv_admin_area = (TextView) convertView.
                findViewById(R.id.tv_admin_area_listview_sell_inflate);
        tv_admin_area.setText(record.getAdminArea());

        TextView tv_addLine = (TextView) convertView.
                findViewById(R.id.tv_addLine_listview_sell_inflate);
        tv_addLine.setText(record.getAddLine());

        int color_transparent = Color.TRANSPARENT;
        int color_selected = -1724598812;
        // Set on each call so recycled rows drop an old highlight; unselected rows are transparent
        // here, whereas the buy and chat lists use white.
        convertView.setBackgroundColor(selectedItems.get(position) ?
                color_selected : color_transparent);

        // The image name passes through the imagePath field before use; a null image name makes
        // toString throw NullPointerException.
        setImagePath(record.getImage());
        String path = getImagePath().toString();
        String imgUrl = "http://" + ipAddress + "/uploads/" + path;
        productImage = (ImageView) convertView.findViewById(R.id.product_image_listview_sell_inflate);
        imageLoader.displayImage(imgUrl, productImage);

        return convertView;
    }
}
