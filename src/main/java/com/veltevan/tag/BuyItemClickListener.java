/*
 * Handles a tap on a row of the Buy list. While the fragment has an action mode open, the tap only
 * toggles that row's selection. Otherwise it starts SetBuyTagTask with the row's tag id, copies
 * the row's hidden text views into a Bundle, and replaces buy_root_frame with a
 * buy_result_gridview that receives the Bundle. If reading the row fails, the Buy tab is reloaded
 * instead, and failures inside either fragment transaction are ignored.
 */
package com.veltevan.tag;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class BuyItemClickListener implements AdapterView.OnItemClickListener {
	
	final Fragment_Buy fragment;

	BuyItemClickListener(Fragment_Buy buyFragment) {
		this.fragment = buyFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
	  // Declared outside the try so the navigation step after the catch can use it; that step is
	  // only reached when every read below succeeded.
	  Bundle buyExtras;
      try {
	      // position zero is header, so shift to a 0-based index
		  if (fragment.actionMode != null) {
      	  String selectedTag = ((TextView) v.findViewById(R.id.tv_tag_id_listview_buy_inflate)).getText().toString();
      	  fragment.onSelectionToggled(position - 1, selectedTag);
      	  return;
          }		
	  
      // Reading the tag_id of the clicked row
      String clickedTagId = ((TextView) v.findViewById(R.id.tv_tag_id_listview_buy_inflate)).getText().toString();      	  
      // The task is started before the other fields are read, so it has already been started even
      // if a later read throws and the catch reloads the tab.
      SetBuyTagTask notifyTask = new SetBuyTagTask(fragment);
	  notifyTask.execute(clickedTagId);
	  
      // Each value is copied as displayed text and nothing is parsed here. If the row layout lacks
      // one of these ids, findViewById returns null and the call on it throws, which lands in the
      // catch.
      final String tag1 = ((TextView) v.findViewById(R.id.tv_tag1_listview_buy_inflate)).getText().toString();
	  final String tag2 = ((TextView) v.findViewById(R.id.tv_tag2_listview_buy_inflate)).getText().toString();
	  final String tag3 = ((TextView) v.findViewById(R.id.tv_tag3_listview_buy_inflate)).getText().toString();
      final String lat = ((TextView) v.findViewById(R.id.tv_lat_listview_buy_inflate)).getText().toString(); 
      final String lng = ((TextView) v.findViewById(R.id.tv_lng_listview_buy_inflate)).getText().toString();
      final String subThoroughFare = ((TextView) v.findViewById(R.id.tv_subThoroughFare_listview_buy_inflate)).getText().toString();
      final String locality = ((TextView) v.findViewById(R.id.tv_locality_listview_buy_inflate)).getText().toString();
      final String subadminArea = ((TextView) v.findViewById(R.id.tv_subadmin_area_listview_buy_inflate)).getText().toString();
      final String postalCode = ((TextView) v.findViewById(R.id.tv_postal_code_listview_buy_inflate)).getText().toString();
      final String countryName = ((TextView) v.findViewById(R.id.tv_country_name_listview_buy_inflate)).getText().toString();
      final String countryCode = ((TextView) v.findViewById(R.id.tv_country_code_listview_buy_inflate)).getText().toString();
      final String adminArea = ((TextView) v.findViewById(R.id.tv_admin_area_listview_buy_inflate)).getText().toString();
      final String addLine = ((TextView) v.findViewById(R.id.tv_addLine_listview_buy_inflate)).getText().toString();
      final String searchWholeCountry = ((TextView) v.findViewById(R.id.tv_search_whole_country_listview_buy_inflate)).getText().toString();
      final String locationSearch = ((TextView) v.findViewById(R.id.tv_location_search_listview_buy_inflate)).getText().toString();
      final String similarity = ((TextView) v.findViewById(R.id.tv_similarity_list_buy_inflate)).getText().toString();
      final String searchDistance = ((TextView) v.findViewById(R.id.tv_search_distance_listview_buy_inflate)).getText().toString();
      final String circleDrawnOrNot = ((TextView) v.findViewById(R.id.tv_circle_drawn_or_not_listview_buy_inflate)).getText().toString();
      
      // Creating a new bundle and inserting the values into the next fragment
	  buyExtras = new Bundle();
      // These keys match the ones buy_update_tags reads from its intent extras; that class parses
      // lat, lng, similarity, location_search and circle_drawn_or_not as numbers.
      buyExtras.putString("tag_id", clickedTagId);
      buyExtras.putString("tag1", tag1);
      buyExtras.putString("tag2", tag2);
      buyExtras.putString("tag3", tag3);
      buyExtras.putString("lat", lat);
      buyExtras.putString("lng", lng);
      buyExtras.putString("subThoroughFare", subThoroughFare);
      buyExtras.putString("locality", locality);
      buyExtras.putString("subadmin_area", subadminArea);
      buyExtras.putString("postal_code", postalCode);
      buyExtras.putString("country_name", countryName);
      buyExtras.putString("country_code", countryCode);
      buyExtras.putString("admin_area", adminArea);
      buyExtras.putString("addLine", addLine);
      buyExtras.putString("location_search", locationSearch);
      buyExtras.putString("search_whole_country", searchWholeCountry);
      buyExtras.putString("similarity", similarity);
      buyExtras.putString("search_distance", searchDistance);
      buyExtras.putString("circle_drawn_or_not", circleDrawnOrNot);
      } catch (Exception e) {
    	  // The reload has its own try because getFragmentManager returns null once the fragment
    	  // is detached. Such a failure is dropped, and the click then does nothing more.
    	  try {
        	  // Reloads the Buy tab
              FragmentTransaction fragmentTran = 
            	  fragment.getFragmentManager().beginTransaction();
              fragmentTran.replace(R.id.buy_root_frame, new Fragment_Buy());   			
              fragmentTran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);	
              fragmentTran.addToBackStack(null);
              fragmentTran.commit();  
    	  } catch (Exception e2) {
    		  
    	  }
    	  // Returns so the navigation below never runs with an unset Bundle.
    	  return;
      }
      try {
      // Forwards user to their selected tag
      FragmentTransaction fragmentTran = 
    	  fragment.getFragmentManager().beginTransaction();
      // The Bundle becomes the result fragment's arguments before the replace. The transaction
      // goes on the back stack, so Back returns to the Buy list.
      buy_result_gridview resultFragment = new buy_result_gridview();
      resultFragment.setArguments(buyExtras);
      fragmentTran.replace(R.id.buy_root_frame, resultFragment);   			
      fragmentTran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);	
      fragmentTran.addToBackStack(null);
      fragmentTran.commit();  
      } catch (Exception e) {
      }
	}  
}
