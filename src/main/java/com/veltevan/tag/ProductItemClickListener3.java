/*
 * When a product row is tapped, it reads every field shown or hidden in that row's TextViews and
 * sends them as string extras in a local broadcast with the action "frag_view_product". The
 * listener takes no data from the adapter. Everything comes from the row view, so whatever the
 * list adapter wrote into those TextViews is exactly what the receiver gets. Any receiver
 * registered with LocalBroadcastManager for that action inside this app process handles opening
 * the product view.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ProductItemClickListener3 implements AdapterView.OnItemClickListener {
    /**
     * Only getActivity is used from the fragment, to get the context that LocalBroadcastManager
     * needs.
     */
    final android.support.v4.app.Fragment fragment;
    ProductItemClickListener3(android.support.v4.app.Fragment fragment){this.fragment=fragment;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Every lookup casts to TextView and calls getText at once, so the row layout must contain
        // each of these ids as a TextView. A missing id makes findViewById return null and this
        // line throws.
        String item_id=((TextView)view.findViewById(R.id.product_id_listview_sell_inflate)).getText().toString();
        String item_name=((TextView)view.findViewById(R.id.product_name_listview_sell_inflate)).getText().toString();
        String item_price_range=((TextView)view.findViewById(R.id.priceRange_listview_sell_inflate)).getText().toString();
        String item_description=((TextView)view.findViewById(R.id.description_listview_sell_inflate)).getText().toString();
        String item_location=((TextView)view.findViewById(R.id.location_listview_sell_inflate)).getText().toString();
        String item_tag1=((TextView)view.findViewById(R.id.tag_1_listview_sell_inflate)).getText().toString();
        String item_tag2=((TextView)view.findViewById(R.id.tag_2_listview_sell_inflate)).getText().toString();
        String item_tag3=((TextView)view.findViewById(R.id.tag_3_listview_sell_inflate)).getText().toString();
        // Four image path fields are read from the views ending in inflate, inflate11, inflate22
        // and inflate33, in that order.
        String item_imagepath=((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate)).getText().toString();
        String item_imagepath1=((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate11)).getText().toString();
        String item_imagepath2=((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate22)).getText().toString();
        String item_imagepath3=((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate33)).getText().toString();
        // Latitude and longitude stay as the displayed text and are not parsed, so the receiver
        // gets exactly what the row shows and must do any numeric conversion itself.
        String item_lat=((TextView)view.findViewById(R.id.tv_lat_listview_sell_inflate)).getText().toString();
        String item_lng=((TextView)view.findViewById(R.id.tv_lng_listview_sell_inflate)).getText().toString();
        String item_sub_thoroughfare=((TextView)view.findViewById(R.id.tv_subThoroughFare_listview_sell_inflate)).getText().toString();
        String item_locality=((TextView)view.findViewById(R.id.tv_locality_listview_sell_inflate)).getText().toString();
        String item_subadmin_area=((TextView)view.findViewById(R.id.tv_subadmin_area_listview_sell_inflate)).getText().toString();
        String item_postal_code=((TextView)view.findViewById(R.id.tv_postal_code_listview_sell_inflate)).getText().toString();
        String item_country_name=((TextView)view.findViewById(R.id.tv_country_name_listview_sell_inflate)).getText().toString();
        String item_country_code=((TextView)view.findViewById(R.id.tv_country_code_listview_sell_inflate)).getText().toString();
        String item_admin_area=((TextView)view.findViewById(R.id.tv_admin_area_listview_sell_inflate)).getText().toString();
        String item_addLine=((TextView)view.findViewById(R.id.tv_addLine_listview_sell_inflate)).getText().toString();
        // The favourite state is also read as plain text from a row view, so its format is
        // whatever the list adapter wrote there.
        String item_faved=((TextView)view.findViewById(R.id.tv_faved_listview_sell_inflate)).getText().toString();
        String item_timestamp=((TextView)view.findViewById(R.id.tv_timestamp_listview_sell_inflate)).getText().toString();

        // Only receivers registered with LocalBroadcastManager for exactly this action string will
        // get the intent; a broadcast sent through the system does not reach them.
        Intent intent = new Intent("frag_view_product");

        // The image keys are not spelled consistently: the first is "imageName" and the others are
        // "imagename1" to "imagename3". A receiver has to use these exact keys, since extras are
        // looked up by case-sensitive names.
        intent.putExtra("imageName",item_imagepath);
        intent.putExtra("imagename1",item_imagepath1);
        intent.putExtra("imagename2",item_imagepath2);
        intent.putExtra("imagename3",item_imagepath3);
        intent.putExtra("faved",item_faved);

        // Product detail fields are sent under short keys that differ from the view ids they come
        // from, for example priceRange_listview_sell_inflate is sent as "priceRange".
        intent.putExtra("product_id",item_id);
        intent.putExtra("product_name",item_name);
        intent.putExtra("priceRange",item_price_range);
        intent.putExtra("description",item_description);
        intent.putExtra("location",item_location);
        intent.putExtra("tag1",item_tag1);
        intent.putExtra("tag2",item_tag2);
        intent.putExtra("tag3",item_tag3);


        // Address fields are sent as strings under their own keys, so the receiver can rebuild the
        // location without a new geocoder lookup.
        intent.putExtra("lat",item_lat);
        intent.putExtra("lng",item_lng);
        intent.putExtra("subThoroughFare",item_sub_thoroughfare);
        intent.putExtra("locality",item_locality);
        intent.putExtra("subadmin_area",item_subadmin_area);
        intent.putExtra("postal_code",item_postal_code);
        intent.putExtra("country_name",item_country_name);
        intent.putExtra("country_code",item_country_code);
        intent.putExtra("admin_area",item_admin_area);
        intent.putExtra("addLine",item_addLine);
        intent.putExtra("timestamp",item_timestamp);

        // The broadcast is sent synchronously from the click, but receivers run later on the main
        // thread, so this method returns before the product view is shown.
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);



    }
}
