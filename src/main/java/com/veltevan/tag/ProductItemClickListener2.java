/*
 * Item-click handler for the product grid that broadcasts the clicked product's details within the
 * app. It reads 24 values back from the TextViews that ProductGridAdapter.getView filled in the
 * clicked cell, looked up by the same view IDs, rather than from the adapter's list. It packs them
 * into an Intent with the action "frag_view_product" and sends it through LocalBroadcastManager.
 * Because the values come from the cell, they arrive exactly as displayed, including the "$ "
 * price prefix and the composed location text.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ProductItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {
    final buy_result_gridview gridFragment;

    ProductItemClickListener2(buy_result_gridview resultFragment) {
        gridFragment = resultFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Every lookup assumes the cell has each of these IDs; a missing one makes findViewById
        // return null and the chained call throw.
        String productId = ((TextView)view.findViewById(R.id.product_id_listview_sell_inflate)).getText().toString();
        String productName = ((TextView)view.findViewById(R.id.product_name_listview_sell_inflate)).getText().toString();
        String priceRange = ((TextView)view.findViewById(R.id.priceRange_listview_sell_inflate)).getText().toString();
        String description = ((TextView)view.findViewById(R.id.description_listview_sell_inflate)).getText().toString();
        // Holds "address , country" or "Location unavailable", not the raw address, which is read
        // separately below as addLine.
        String location = ((TextView)view.findViewById(R.id.location_listview_sell_inflate)).getText().toString();
        String tag1 = ((TextView)view.findViewById(R.id.tag_1_listview_sell_inflate)).getText().toString();
        String tag2 = ((TextView)view.findViewById(R.id.tag_2_listview_sell_inflate)).getText().toString();
        String tag3 = ((TextView)view.findViewById(R.id.tag_3_listview_sell_inflate)).getText().toString();
        String imageName = ((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate)).getText().toString();
        String imageName1 = ((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate11)).getText().toString();
        String imageName2 = ((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate22)).getText().toString();
        String imageName3 = ((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate33)).getText().toString();
        String lat = ((TextView)view.findViewById(R.id.tv_lat_listview_sell_inflate)).getText().toString();
        String lng = ((TextView)view.findViewById(R.id.tv_lng_listview_sell_inflate)).getText().toString();
        String subThoroughFare = ((TextView)view.findViewById(R.id.tv_subThoroughFare_listview_sell_inflate)).getText().toString();
        String locality = ((TextView)view.findViewById(R.id.tv_locality_listview_sell_inflate)).getText().toString();
        String subadminArea = ((TextView)view.findViewById(R.id.tv_subadmin_area_listview_sell_inflate)).getText().toString();
        String postalCode = ((TextView)view.findViewById(R.id.tv_postal_code_listview_sell_inflate)).getText().toString();
        String countryName = ((TextView)view.findViewById(R.id.tv_country_name_listview_sell_inflate)).getText().toString();
        String countryCode = ((TextView)view.findViewById(R.id.tv_country_code_listview_sell_inflate)).getText().toString();
        String adminArea = ((TextView)view.findViewById(R.id.tv_admin_area_listview_sell_inflate)).getText().toString();
        String addLine = ((TextView)view.findViewById(R.id.tv_addLine_listview_sell_inflate)).getText().toString();
        String faved = ((TextView)view.findViewById(R.id.tv_faved_listview_sell_inflate)).getText().toString();
        String timestamp = ((TextView)view.findViewById(R.id.tv_timestamp_listview_sell_inflate)).getText().toString();
        // Only receivers registered with LocalBroadcastManager for this action in the same process
        // get the details; no activity is started here.
        Intent intent = new Intent("frag_view_product");
        // Key casing differs: "imageName" for the first image but "imagename1" to "imagename3" for
        // the others, so a receiver must use these exact keys.
        intent.putExtra("imageName", imageName);
        intent.putExtra("imagename1", imageName1);
        intent.putExtra("imagename2", imageName2);
        intent.putExtra("imagename3", imageName3);
        intent.putExtra("faved", faved);
        intent.putExtra("product_id", productId);
        intent.putExtra("product_name", productName);
        intent.putExtra("priceRange", priceRange);
        intent.putExtra("description", description);
        intent.putExtra("location", location);
        intent.putExtra("tag1", tag1);
        intent.putExtra("tag2", tag2);
        intent.putExtra("tag3", tag3);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("subThoroughFare", subThoroughFare);
        intent.putExtra("locality", locality);
        intent.putExtra("subadmin_area", subadminArea);
        intent.putExtra("postal_code", postalCode);
        intent.putExtra("country_name", countryName);
        intent.putExtra("country_code", countryCode);
        intent.putExtra("admin_area", adminArea);
        intent.putExtra("addLine", addLine);
        intent.putExtra("timestamp", timestamp);
        // The fragment's activity serves as the context for the broadcast manager.
        LocalBroadcastManager.getInstance(gridFragment.getActivity()).sendBroadcast(intent);
    }
}
