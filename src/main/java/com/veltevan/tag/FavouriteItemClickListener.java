/*
 * When a row in the favourites list is tapped, reads every product field back out of that row's
 * TextViews and opens the favourites page's product view (view_product_settings_fragment) with
 * them, for result 2 on the main screen (a chat request comes back that way). The row view is the only data source:
 * nothing is looked up by position or id, so each extra carries exactly the text the adapter put
 * into the row. All values travel as strings, including lat, lng and the timestamp.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
	final Fragment_Favourites favouritesFragment;

	FavouriteItemClickListener(Fragment_Favourites reference) {
		this.favouritesFragment = reference;
	}

	/**
	 * Requires the row layout to contain every id read below; a missing id makes findViewById
	 * return null and getText throw NullPointerException. The position and id arguments are not
	 * used.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		
		// Collect the product details shown in the clicked row

		String product_id = ((TextView) view.findViewById(R.id.product_id_listview_sell_inflate)).getText().toString();
		String product_name = ((TextView) view.findViewById(R.id.product_name_listview_sell_inflate)).getText().toString();
		String price_range = ((TextView) view.findViewById(R.id.priceRange_listview_sell_inflate)).getText().toString();
		String description = ((TextView) view.findViewById(R.id.description_listview_sell_inflate)).getText().toString();
		String location = ((TextView) view.findViewById(R.id.location_listview_sell_inflate)).getText().toString();
		String tag_1 = ((TextView) view.findViewById(R.id.tag_1_listview_sell_inflate)).getText().toString();
		String tag_2 = ((TextView) view.findViewById(R.id.tag_2_listview_sell_inflate)).getText().toString();
		String tag_3 = ((TextView) view.findViewById(R.id.tag_3_listview_sell_inflate)).getText().toString();
		// The four image paths come from hidden TextViews whose ids end in nothing, 11, 22 and 33,
		// and are sent in that order as imageName, imagename1, imagename2 and imagename3.
		String imageName = ((TextView) view.findViewById(R.id.tv_imagepath_listview_sell_inflate)).getText().toString();
		String imageName1 = ((TextView) view.findViewById(R.id.tv_imagepath_listview_sell_inflate11)).getText().toString();
		String imageName2 = ((TextView) view.findViewById(R.id.tv_imagepath_listview_sell_inflate22)).getText().toString();
		String imageName3 = ((TextView) view.findViewById(R.id.tv_imagepath_listview_sell_inflate33)).getText().toString();
		
		
				// Latitude and longitude are copied as the displayed text, without parsing, so
				// whatever format the adapter wrote is what the receiver gets.
				String lat = ((TextView) view
				.findViewById(R.id.tv_lat_listview_sell_inflate)).getText()
				.toString();
		String lng = ((TextView) view
				.findViewById(R.id.tv_lng_listview_sell_inflate)).getText()
				.toString();
		String sub_ThoroughFare = ((TextView) view
				.findViewById(R.id.tv_subThoroughFare_listview_sell_inflate))
				.getText().toString();
		String locality = ((TextView) view
				.findViewById(R.id.tv_locality_listview_sell_inflate))
				.getText().toString();
		String subadmin_area = ((TextView) view
				.findViewById(R.id.tv_subadmin_area_listview_sell_inflate))
				.getText().toString();
		String postal_code = ((TextView) view
				.findViewById(R.id.tv_postal_code_listview_sell_inflate))
				.getText().toString();
		String country_name = ((TextView) view
				.findViewById(R.id.tv_country_name_listview_sell_inflate))
				.getText().toString();
		String country_code = ((TextView) view
				.findViewById(R.id.tv_country_code_listview_sell_inflate))
				.getText().toString();
		String admin_area = ((TextView) view
				.findViewById(R.id.tv_admin_area_listview_sell_inflate))
				.getText().toString();
		String addLine = ((TextView) view
				.findViewById(R.id.tv_addLine_listview_sell_inflate)).getText()
				.toString();
		String fav = ((TextView) view
				.findViewById(R.id.tv_faved_listview_sell_inflate)).getText()
				.toString();
		String timestamp = ((TextView) view
				.findViewById(R.id.tv_timestamp_listview_sell_inflate)).getText()
				.toString();
		
		// Favourites rows also carry a category, sent as the extra "category"; the feeds click
		// listener sends no such extra.
		String category = ((TextView) view
				.findViewById(R.id.tv_category_listview_sell_inflate)).getText()
				.toString();
		
		// Every extra key must stay spelled exactly as here, including the
		// mixed case of imageName and imagename1, because extras are looked up by exact key.
		Intent productIntent = new Intent(favouritesFragment.getActivity(), view_product_settings_fragment.class);
		productIntent.putExtra("imageName", imageName);
		productIntent.putExtra("imagename1", imageName1);
		productIntent.putExtra("imagename2", imageName2);
		productIntent.putExtra("imagename3", imageName3);
		productIntent.putExtra("faved", fav);
		productIntent.putExtra("product_id", product_id);
		productIntent.putExtra("product_name", product_name);
		productIntent.putExtra("priceRange", price_range);
		productIntent.putExtra("description", description);
		productIntent.putExtra("location", location);
		productIntent.putExtra("tag1", tag_1);
		productIntent.putExtra("tag2", tag_2);
		productIntent.putExtra("tag3", tag_3);
		productIntent.putExtra("lat", lat);
		productIntent.putExtra("lng", lng);
		productIntent.putExtra("subThoroughFare", sub_ThoroughFare);
		productIntent.putExtra("locality", locality);
		productIntent.putExtra("subadmin_area", subadmin_area);
		productIntent.putExtra("postal_code", postal_code);
		productIntent.putExtra("country_name", country_name);
		productIntent.putExtra("country_code", country_code);
		productIntent.putExtra("admin_area", admin_area);
		productIntent.putExtra("addLine", addLine);
		productIntent.putExtra("timestamp", timestamp);
		productIntent.putExtra("category", category);

		// Uses the fragment's activity as the context, so the fragment must still be attached when
		// the click arrives.
		favouritesFragment.getActivity().startActivityForResult(productIntent, 2);
	}
}
