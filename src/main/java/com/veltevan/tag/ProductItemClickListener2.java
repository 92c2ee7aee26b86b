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
        String s = ((TextView)view.findViewById(R.id.product_id_listview_sell_inflate)).getText().toString();
        String s1 = ((TextView)view.findViewById(R.id.product_name_listview_sell_inflate)).getText().toString();
        String s2 = ((TextView)view.findViewById(R.id.priceRange_listview_sell_inflate)).getText().toString();
        String s3 = ((TextView)view.findViewById(R.id.description_listview_sell_inflate)).getText().toString();
        String s4 = ((TextView)view.findViewById(R.id.location_listview_sell_inflate)).getText().toString();
        String s5 = ((TextView)view.findViewById(R.id.tag_1_listview_sell_inflate)).getText().toString();
        String s6 = ((TextView)view.findViewById(R.id.tag_2_listview_sell_inflate)).getText().toString();
        String s7 = ((TextView)view.findViewById(R.id.tag_3_listview_sell_inflate)).getText().toString();
        String s8 = ((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate)).getText().toString();
        String s9 = ((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate11)).getText().toString();
        String s10 = ((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate22)).getText().toString();
        String s11 = ((TextView)view.findViewById(R.id.tv_imagepath_listview_sell_inflate33)).getText().toString();
        String s12 = ((TextView)view.findViewById(R.id.tv_lat_listview_sell_inflate)).getText().toString();
        String s13 = ((TextView)view.findViewById(R.id.tv_lng_listview_sell_inflate)).getText().toString();
        String s14 = ((TextView)view.findViewById(R.id.tv_subThoroughFare_listview_sell_inflate)).getText().toString();
        String s15 = ((TextView)view.findViewById(R.id.tv_locality_listview_sell_inflate)).getText().toString();
        String s16 = ((TextView)view.findViewById(R.id.tv_subadmin_area_listview_sell_inflate)).getText().toString();
        String s17 = ((TextView)view.findViewById(R.id.tv_postal_code_listview_sell_inflate)).getText().toString();
        String s18 = ((TextView)view.findViewById(R.id.tv_country_name_listview_sell_inflate)).getText().toString();
        String s19 = ((TextView)view.findViewById(R.id.tv_country_code_listview_sell_inflate)).getText().toString();
        String s20 = ((TextView)view.findViewById(R.id.tv_admin_area_listview_sell_inflate)).getText().toString();
        String s21 = ((TextView)view.findViewById(R.id.tv_addLine_listview_sell_inflate)).getText().toString();
        String s22 = ((TextView)view.findViewById(R.id.tv_faved_listview_sell_inflate)).getText().toString();
        String s23 = ((TextView)view.findViewById(R.id.tv_timestamp_listview_sell_inflate)).getText().toString();
        Intent intent = new Intent("frag_view_product");
        intent.putExtra("imageName", s8);
        intent.putExtra("imagename1", s9);
        intent.putExtra("imagename2", s10);
        intent.putExtra("imagename3", s11);
        intent.putExtra("faved", s22);
        intent.putExtra("product_id", s);
        intent.putExtra("product_name", s1);
        intent.putExtra("priceRange", s2);
        intent.putExtra("description", s3);
        intent.putExtra("location", s4);
        intent.putExtra("tag1", s5);
        intent.putExtra("tag2", s6);
        intent.putExtra("tag3", s7);
        intent.putExtra("lat", s12);
        intent.putExtra("lng", s13);
        intent.putExtra("subThoroughFare", s14);
        intent.putExtra("locality", s15);
        intent.putExtra("subadmin_area", s16);
        intent.putExtra("postal_code", s17);
        intent.putExtra("country_name", s18);
        intent.putExtra("country_code", s19);
        intent.putExtra("admin_area", s20);
        intent.putExtra("addLine", s21);
        intent.putExtra("timestamp", s23);
        LocalBroadcastManager.getInstance(gridFragment.getActivity()).sendBroadcast(intent);
    }
}
