package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class EditTagsClickListener implements android.view.View.OnClickListener {
    final buy_result_gridview gridFragment;

    EditTagsClickListener(buy_result_gridview resultFragment) {
        gridFragment = resultFragment;
    }

    @Override
    public void onClick(View view) {
        String s = gridFragment.arguments.getString("tag_id");
        String s1 = gridFragment.arguments.getString("tag1");
        String s2 = gridFragment.arguments.getString("tag2");
        String s3 = gridFragment.arguments.getString("tag3");
        String s4 = gridFragment.arguments.getString("lat");
        String s5 = gridFragment.arguments.getString("lng");
        String s6 = gridFragment.arguments.getString("subThoroughFare");
        String s7 = gridFragment.arguments.getString("locality");
        String s8 = gridFragment.arguments.getString("subadmin_area");
        String s9 = gridFragment.arguments.getString("postal_code");
        String s10 = gridFragment.arguments.getString("country_name");
        String s11 = gridFragment.arguments.getString("country_code");
        String s12 = gridFragment.arguments.getString("admin_area");
        String s13 = gridFragment.arguments.getString("addLine");
        String s14 = gridFragment.arguments.getString("location_search");
        String s15 = gridFragment.arguments.getString("search_whole_country");
        String s16 = gridFragment.arguments.getString("similarity");
        String s17 = gridFragment.arguments.getString("search_distance");
        String s18 = gridFragment.arguments.getString("circle_drawn_or_not");
        Intent intent = new Intent(gridFragment.getActivity(), buy_update_tags.class);
        intent.putExtra("tag_id", s);
        intent.putExtra("tag1", s1);
        intent.putExtra("tag2", s2);
        intent.putExtra("tag3", s3);
        intent.putExtra("lat", s4);
        intent.putExtra("lng", s5);
        intent.putExtra("subThoroughFare", s6);
        intent.putExtra("locality", s7);
        intent.putExtra("subadmin_area", s8);
        intent.putExtra("postal_code", s9);
        intent.putExtra("country_name", s10);
        intent.putExtra("country_code", s11);
        intent.putExtra("admin_area", s12);
        intent.putExtra("addLine", s13);
        intent.putExtra("location_search", s14);
        intent.putExtra("search_whole_country", s15);
        intent.putExtra("similarity", s16);
        intent.putExtra("search_distance", s17);
        intent.putExtra("circle_drawn_or_not", s18);
        gridFragment.startActivity(intent);
    }
}
