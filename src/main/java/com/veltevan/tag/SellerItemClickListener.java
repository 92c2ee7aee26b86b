/*
 * Turns a tap on a grid cell into the activity's result. The values come only from the TextViews
 * inside the tapped cell, not from the adapter's list, so the cell layout must supply every id
 * read here; position and id are ignored. All values are copied into one Intent under fixed extra
 * keys. The Intent is returned with result code 12, and the seller screen is then closed.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SellerItemClickListener implements AdapterView.OnItemClickListener {
	final sellers_items activity;

	SellerItemClickListener(sellers_items activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// findViewById searches the tapped cell only; if the layout lacks one of these ids, the
		// chained getText call throws before the try block, so the tap ends in an exception
		// instead of a result.
		String productId = ((TextView) view
				.findViewById(R.id.product_id_listview_sell_inflate)).getText()
				.toString();
		String productName = ((TextView) view
				.findViewById(R.id.product_name_listview_sell_inflate))
				.getText().toString();
		String priceRange = ((TextView) view
				.findViewById(R.id.priceRange_listview_sell_inflate)).getText()
				.toString();
		String description = ((TextView) view
				.findViewById(R.id.description_listview_sell_inflate))
				.getText().toString();
		String location = ((TextView) view
				.findViewById(R.id.location_listview_sell_inflate)).getText()
				.toString();
		String tag1 = ((TextView) view
				.findViewById(R.id.tag_1_listview_sell_inflate)).getText()
				.toString();
		String tag2 = ((TextView) view
				.findViewById(R.id.tag_2_listview_sell_inflate)).getText()
				.toString();
		String tag3 = ((TextView) view
				.findViewById(R.id.tag_3_listview_sell_inflate)).getText()
				.toString();
		String imagePath = ((TextView) view
				.findViewById(R.id.tv_imagepath_listview_sell_inflate))
				.getText().toString();
		String imagePath1 = ((TextView) view
				.findViewById(R.id.tv_imagepath_listview_sell_inflate11))
				.getText().toString();
		String imagePath2 = ((TextView) view
				.findViewById(R.id.tv_imagepath_listview_sell_inflate22))
				.getText().toString();
		String imagePath3 = ((TextView) view
				.findViewById(R.id.tv_imagepath_listview_sell_inflate33))
				.getText().toString();
		// Coordinates and address parts travel on as the display strings from the cell; nothing is
		// parsed to numbers here.
		String lat = ((TextView) view.findViewById(R.id.tv_lat_listview_sell_inflate))
				.getText().toString();
		String lng = ((TextView) view.findViewById(R.id.tv_lng_listview_sell_inflate))
				.getText().toString();
		String subThoroughFare = ((TextView) view
				.findViewById(R.id.tv_subThoroughFare_listview_sell_inflate))
				.getText().toString();
		String locality = ((TextView) view
				.findViewById(R.id.tv_locality_listview_sell_inflate))
				.getText().toString();
		String subadminArea = ((TextView) view
				.findViewById(R.id.tv_subadmin_area_listview_sell_inflate))
				.getText().toString();
		String postalCode = ((TextView) view
				.findViewById(R.id.tv_postal_code_listview_sell_inflate))
				.getText().toString();
		String countryName = ((TextView) view
				.findViewById(R.id.tv_country_name_listview_sell_inflate))
				.getText().toString();
		String countryCode = ((TextView) view
				.findViewById(R.id.tv_country_code_listview_sell_inflate))
				.getText().toString();
		String adminArea = ((TextView) view
				.findViewById(R.id.tv_admin_area_listview_sell_inflate))
				.getText().toString();
		String addLine = ((TextView) view
				.findViewById(R.id.tv_addLine_listview_sell_inflate)).getText()
				.toString();
		String faved = ((TextView) view.findViewById(R.id.tv_faved_listview_sell_inflate))
		        .getText().toString();
		String category = ((TextView) view.findViewById(R.id.tv_category_listview_sell_inflate))
		        .getText().toString();
		String timestamp = ((TextView) view.findViewById(R.id.tv_timestamp_listview_sell_inflate))
		        .getText().toString();
		try {
			// The extra keys are the contract with the launching activity and must match its reads
			// exactly, including case; the images use "imageName" and then "imagename1" to
			// "imagename3". Many keys repeat the JSON names parsed in loadSellerItems, but
			// priceRange differs from price_range, and location and timestamp are not parsed there
			// at all.
			Intent buyerData = new Intent();
			buyerData.putExtra("imageName", imagePath);
			buyerData.putExtra("imagename1", imagePath1);
			buyerData.putExtra("imagename2", imagePath2);
			buyerData.putExtra("imagename3", imagePath3);
			buyerData.putExtra("faved", faved);
			buyerData.putExtra("product_id", productId);
			buyerData.putExtra("product_name", productName);
			buyerData.putExtra("priceRange", priceRange);
			buyerData.putExtra("description", description);
			buyerData.putExtra("location", location);
			buyerData.putExtra("tag1", tag1);
			buyerData.putExtra("tag2", tag2);
			buyerData.putExtra("tag3", tag3);
			buyerData.putExtra("lat", lat);
			buyerData.putExtra("lng", lng);
			buyerData.putExtra("subThoroughFare", subThoroughFare);
			buyerData.putExtra("locality", locality);
			buyerData.putExtra("subadmin_area", subadminArea);
			buyerData.putExtra("postal_code", postalCode);
			buyerData.putExtra("country_name", countryName);
			buyerData.putExtra("country_code", countryCode);
			buyerData.putExtra("admin_area", adminArea);
			buyerData.putExtra("addLine", addLine);
			buyerData.putExtra("category", category);
			buyerData.putExtra("timestamp", timestamp);
			// setResult must precede finish, because the result is taken when the activity closes;
			// an exception anywhere in this block is swallowed and the screen stays open.
			activity.setResult(12, buyerData);
			activity.finish();
		} catch (Exception e) {
		}
	}
}
