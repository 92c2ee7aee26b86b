/*
 * Handles taps on rows of the sell list in one of two ways, chosen by the fragment's actionMode
 * field. With no action mode open, it copies the 24 values shown in the tapped row's TextViews
 * into extras and opens edit_product_sell for a result. While an action mode is open, it toggles
 * the row's selection instead, using the row's id and name. Values come from the row's views and
 * not from the adapter's records, so they carry whatever text the row displays.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final Fragment_Sell fragment;

    ItemClickListener2(Fragment_Sell sellFragment) {
        this.fragment = sellFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Any exception is swallowed and the tap does nothing, for example a row lacking one of
        // these views or a view that is not a TextView. In the open-record path, a failure on any
        // one of the 24 lookups stops the launch.
        try {
            // ActionModeCallback2 sets this field to null when the contextual bar closes, which
            // brings taps back to opening the record.
            if (this.fragment.actionMode == null) {
                String product_id = ((TextView) v.findViewById(R.id.product_id_listview_sell_inflate)).getText().toString();
                String product_name = ((TextView) v.findViewById(R.id.product_name_listview_sell_inflate)).getText().toString();
                String price_range = ((TextView) v.findViewById(R.id.priceRange_listview_sell_inflate)).getText().toString();
                String description = ((TextView) v.findViewById(R.id.description_listview_sell_inflate)).getText().toString();
                String location = ((TextView) v.findViewById(R.id.location_listview_sell_inflate)).getText().toString();
                String tag1 = ((TextView) v.findViewById(R.id.tag_1_listview_sell_inflate)).getText().toString();
                String tag2 = ((TextView) v.findViewById(R.id.tag_2_listview_sell_inflate)).getText().toString();
                String tag3 = ((TextView) v.findViewById(R.id.tag_3_listview_sell_inflate)).getText().toString();
                // The four tv_imagepath views supply the values passed on as imageName through
                // imageName3.
                String imageName = ((TextView) v.findViewById(R.id.tv_imagepath_listview_sell_inflate)).getText().toString();
                String imageName1 = ((TextView) v.findViewById(R.id.tv_imagepath_listview_sell_inflate1)).getText().toString();
                String imageName2 = ((TextView) v.findViewById(R.id.tv_imagepath_listview_sell_inflate2)).getText().toString();
                String imageName3 = ((TextView) v.findViewById(R.id.tv_imagepath_listview_sell_inflate3)).getText().toString();
                String lat = ((TextView) v.findViewById(R.id.tv_lat_listview_sell_inflate)).getText().toString();
                String lng = ((TextView) v.findViewById(R.id.tv_lng_listview_sell_inflate)).getText().toString();
                String subThoroughFare = ((TextView) v.findViewById(R.id.tv_subThoroughFare_listview_sell_inflate)).getText().toString();
                String locality = ((TextView) v.findViewById(R.id.tv_locality_listview_sell_inflate)).getText().toString();
                String subadmin_area = ((TextView) v.findViewById(R.id.tv_subadmin_area_listview_sell_inflate)).getText().toString();
                String postal_code = ((TextView) v.findViewById(R.id.tv_postal_code_listview_sell_inflate)).getText().toString();
                String country_name = ((TextView) v.findViewById(R.id.tv_country_name_listview_sell_inflate)).getText().toString();
                String country_code = ((TextView) v.findViewById(R.id.tv_country_code_listview_sell_inflate)).getText().toString();
                String admin_area = ((TextView) v.findViewById(R.id.tv_admin_area_listview_sell_inflate)).getText().toString();
                String addLine = ((TextView) v.findViewById(R.id.tv_addLine_listview_sell_inflate)).getText().toString();
                // The pricelimit view's text travels under the below_price key, the same key the
                // server reply uses for it.
                String below_price = ((TextView) v.findViewById(R.id.tv_pricelimit_listview_sell_inflate)).getText().toString();
                String category = ((TextView) v.findViewById(R.id.tv_category_listview_sell_inflate)).getText().toString();
                Intent showRecord = new Intent(this.fragment.getActivity(), edit_product_sell.class);
                // Every dollar sign is removed, e.g. "$10-$20" becomes "10-20". All other values
                // pass through unchanged.
                String bare_price_range = price_range.replace("$", "");
                showRecord.putExtra("imageName", imageName);
                showRecord.putExtra("imageName1", imageName1);
                showRecord.putExtra("imageName2", imageName2);
                showRecord.putExtra("imageName3", imageName3);
                showRecord.putExtra("product_id", product_id);
                showRecord.putExtra("product_name", product_name);
                showRecord.putExtra("priceRange", bare_price_range);
                showRecord.putExtra("description", description);
                showRecord.putExtra("location", location);
                showRecord.putExtra("tag1", tag1);
                showRecord.putExtra("tag2", tag2);
                showRecord.putExtra("tag3", tag3);
                showRecord.putExtra("lat", lat);
                showRecord.putExtra("lng", lng);
                showRecord.putExtra("below_price", below_price);
                showRecord.putExtra("subThoroughFare", subThoroughFare);
                showRecord.putExtra("locality", locality);
                showRecord.putExtra("subadmin_area", subadmin_area);
                showRecord.putExtra("postal_code", postal_code);
                showRecord.putExtra("country_name", country_name);
                showRecord.putExtra("country_code", country_code);
                showRecord.putExtra("admin_area", admin_area);
                showRecord.putExtra("addLine", addLine);
                showRecord.putExtra("category", category);
                // Request code 2 marks this launch when its result is delivered back to the
                // fragment.
                this.fragment.startActivityForResult(showRecord, 2);
                return;
            }
            // In selection mode only the id and name are read from the row.
            String product_id = ((TextView) v.findViewById(R.id.product_id_listview_sell_inflate)).getText().toString();
            // position - 1 maps the list position to the index that toggleSelection receives, e.g.
            // a tap at position 3 toggles index 2. ItemLongClickListener2 uses the same offset.
            this.fragment.toggleSelection(position - 1, product_id, ((TextView) v.findViewById(R.id.product_name_listview_sell_inflate)).getText().toString());
        } catch (Exception e) {
        }
    }
}
