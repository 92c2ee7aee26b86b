/*
 * Click handler that forwards the current search criteria to the tag-editing screen. It reads
 * nineteen string values from the grid fragment's arguments bundle and copies each into an
 * explicit Intent for buy_update_tags under the same key, then starts that activity from the
 * fragment. The values are the tag id, three tags, coordinates, address parts and the search
 * options for location, whole country, similarity, distance and circle. Nothing is parsed or
 * checked here, so a key missing from the bundle is read as null and sent on as a null extra.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class EditTagsClickListener implements android.view.View.OnClickListener {
    /**
     * The fragment whose arguments bundle supplies every extra and which launches the activity.
     */
    final buy_result_gridview gridFragment;

    EditTagsClickListener(buy_result_gridview resultFragment) {
        gridFragment = resultFragment;
    }

    @Override
    public void onClick(View view) {
        // Each key read below is written back under the identical key, so renaming one means
        // changing both the read and the matching putExtra.
        String tagId = gridFragment.arguments.getString("tag_id");
        String tag1 = gridFragment.arguments.getString("tag1");
        String tag2 = gridFragment.arguments.getString("tag2");
        String tag3 = gridFragment.arguments.getString("tag3");
        String lat = gridFragment.arguments.getString("lat");
        String lng = gridFragment.arguments.getString("lng");
        String subThoroughFare = gridFragment.arguments.getString("subThoroughFare");
        String locality = gridFragment.arguments.getString("locality");
        String subadminArea = gridFragment.arguments.getString("subadmin_area");
        String postalCode = gridFragment.arguments.getString("postal_code");
        String countryName = gridFragment.arguments.getString("country_name");
        String countryCode = gridFragment.arguments.getString("country_code");
        String adminArea = gridFragment.arguments.getString("admin_area");
        String addLine = gridFragment.arguments.getString("addLine");
        String locationSearch = gridFragment.arguments.getString("location_search");
        String searchWholeCountry = gridFragment.arguments.getString("search_whole_country");
        String similarity = gridFragment.arguments.getString("similarity");
        String searchDistance = gridFragment.arguments.getString("search_distance");
        String circleDrawnOrNot = gridFragment.arguments.getString("circle_drawn_or_not");
        Intent intent = new Intent(gridFragment.getActivity(), buy_update_tags.class);
        intent.putExtra("tag_id", tagId);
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
        intent.putExtra("location_search", locationSearch);
        intent.putExtra("search_whole_country", searchWholeCountry);
        intent.putExtra("similarity", similarity);
        intent.putExtra("search_distance", searchDistance);
        intent.putExtra("circle_drawn_or_not", circleDrawnOrNot);
        gridFragment.startActivity(intent);
    }
}
