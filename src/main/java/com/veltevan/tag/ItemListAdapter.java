/*
 * Adapter that fills each row of a list or grid with one CompanyRecord's fields and loads its
 * product image from the server. The constructor reads the server host and user fields from
 * private preferences. getView then reuses or inflates a row, writes every text field, tints the
 * row if its position is selected, and passes an http URL built from the host and image name to
 * ImageLoader. selectView and clearSelection keep the set of highlighted positions, and addItems
 * appends to the shared list and refreshes.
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
import java.util.Collection;

public class ItemListAdapter extends BaseAdapter {

	private final long timeoutMillis = 3000;
	private final long retryCount = 1;

	/**
	 * Each preference defaults to an empty string when absent; if reading the preferences throws,
	 * the fields stay null.
	 */
	public ItemListAdapter(Context callerContext, ArrayList itemList) {
		context = callerContext;
		items = itemList;
		selectedPositions = new SparseBooleanArray();
		imageLoader = new ImageLoader(callerContext);
		try {

			prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
			ipAddress = prefs.getString("ip_address", "");
			userName = prefs.getString("nname", "");
			emailAddress = prefs.getString("email_add", "");
			emailDomain = prefs.getString("email_domain", "");

		} catch (Exception e) {

		}
	}

	/**
	 * Builds the same adapter as the two-argument form.
	 */
	public ItemListAdapter(Context callerContext, ArrayList itemList, android.support.v4.app.FragmentManager fragmentManager, int mode) {
		this(callerContext, itemList);
	}

	public void selectView(int position) {
		// A position with no entry reads as false, so the first call selects it and the next
		// clears it. No refresh is triggered here, so the tint appears when the row is next drawn.
		selectedPositions.put(position, !selectedPositions.get(position));
	}

	public void clearSelection() {
		// Replacing the array drops every selection at once, and notifying redraws the rows so
		// their tints clear.
		selectedPositions = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	Context context;
	/**
	 * Overwritten by each getView call, so it holds the image name of the row drawn most recently.
	 */
	String imageName;

	/**
	 * Same list object the caller passed in, so addItems grows the caller's list too.
	 */
	ArrayList items;
	String userName, ipAddress, emailAddress, emailDomain;
	SharedPreferences prefs;

	/**
	 * Positions toggled by selectView; getView reads them to pick each row's background.
	 */
	private SparseBooleanArray selectedPositions;

	private ImageLoader imageLoader;

	public void addItems(Collection newItems) {
		items.addAll(newItems);
		notifyDataSetChanged();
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
		// The position is used as the id.
		return position;
	}

	ArrayList cachedItems = new ArrayList();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every item must be a CompanyRecord; any other type fails this cast.
		CompanyRecord record = (CompanyRecord) items.get(position);

		// A recycled row is reused and a layout is inflated only when none is given. Every field
		// below is rewritten, so no text from the row's earlier item stays.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.gridview_sell_inflate2, null);
		}

		TextView timestampText = (TextView) convertView.findViewById(R.id.tv_timestamp_listview_sell_inflate);
		timestampText.setText(record.getTimestamp());
		TextView latText = (TextView) convertView.findViewById(R.id.tv_lat_listview_sell_inflate);
		latText.setText(record.getLat());
		TextView lngText = (TextView) convertView.findViewById(R.id.tv_lng_listview_sell_inflate);
		lngText.setText(record.getLng());

		TextView imageText = (TextView) convertView.findViewById(R.id.tv_imagepath_listview_sell_inflate);
		String image = record.getImage();
		imageText.setText(image);

		TextView image1Text = (TextView) convertView.findViewById(R.id.tv_imagepath_listview_sell_inflate11);
		image1Text.setText(record.getImage1());

		TextView image2Text = (TextView) convertView.findViewById(R.id.tv_imagepath_listview_sell_inflate22);
		image2Text.setText(record.getImage2());

		TextView image3Text = (TextView) convertView.findViewById(R.id.tv_imagepath_listview_sell_inflate33);
		image3Text.setText(record.getImage3());

		TextView prod_id = (TextView) convertView.findViewById(R.id.product_id_listview_sell_inflate);
		prod_id.setText(record.getProductId());

		TextView prod_name = (TextView) convertView.findViewById(R.id.product_name_listview_sell_inflate);
		prod_name.setText(record.getProductName());

		TextView desc = (TextView) convertView.findViewById(R.id.description_listview_sell_inflate);
		desc.setText(record.getDescription());

		TextView price = (TextView) convertView.findViewById(R.id.priceRange_listview_sell_inflate);
		// The price gets a dollar prefix, e.g. a range of 10-20 reads "$ 10-20".
		price.setText("$ " + record.getPriceRange());

		TextView tag1 = (TextView) convertView.findViewById(R.id.tag_1_listview_sell_inflate);
		tag1.setText(record.getTag1());

		TextView tag2 = (TextView) convertView.findViewById(R.id.tag_2_listview_sell_inflate);
		tag2.setText(record.getTag2());

		TextView tag3 = (TextView) convertView.findViewById(R.id.tag_3_listview_sell_inflate);
		tag3.setText(record.getTag3());

		TextView tv_faved = (TextView) convertView.findViewById(R.id.tv_faved_listview_sell_inflate);
		tv_faved.setText(record.getFaved());

		ImageView icon = (ImageView) convertView.findViewById(R.id.tick_gridview_sell_inflate);
		String favedValue;

		try {
			favedValue = record.getFaved().toString();
		} catch (Exception ex) {

		}

		String addLine, countryName;
		TextView tv_location = (TextView) convertView.findViewById(R.id.location_listview_sell_inflate);
		addLine = record.getAddLine();
		countryName = record.getCountryName();

		// An address stored as the literal text "null" shows a fallback label instead of the
		// address and country.
		if (addLine.equalsIgnoreCase("null")) {
			tv_location.setText("Location unavailable");

		} else {
			// Joined as address, space, comma, space, country.
			tv_location.setText(addLine + " , " + countryName);
		}

		TextView subThoroughFareText = (TextView) convertView.findViewById(R.id.tv_subThoroughFare_listview_sell_inflate);
		subThoroughFareText.setText(record.getSubThoroughFare());

		TextView localityText = (TextView) convertView.findViewById(R.id.tv_locality_listview_sell_inflate);
		localityText.setText(record.getLocality());

		TextView subadminAreaText = (TextView) convertView.findViewById(R.id.tv_subadmin_area_listview_sell_inflate);
		subadminAreaText.setText(record.getSubadminArea());

		TextView postalCodeText = (TextView) convertView.findViewById(R.id.tv_postal_code_listview_sell_inflate);
		postalCodeText.setText(record.getPostalCode());

		TextView countryNameText = (TextView) convertView.findViewById(R.id.tv_country_name_listview_sell_inflate);
		countryNameText.setText(countryName);

		TextView countryCodeText = (TextView) convertView.findViewById(R.id.tv_country_code_listview_sell_inflate);
		countryCodeText.setText(record.getCountryCode());

		TextView adminAreaText = (TextView) convertView.findViewById(R.id.tv_admin_area_listview_sell_inflate);
		adminAreaText.setText(record.getAdminArea());

		TextView addLineText = (TextView) convertView.findViewById(R.id.tv_addLine_listview_sell_inflate);
		addLineText.setText(addLine);

		// Selected rows get a semi-transparent tint. Others are set to transparent so a recycled
		// row does not keep an old highlight.
		int colour = selectedPositions.get(position) ? 0x9934B5E4 : Color.TRANSPARENT;
		convertView.setBackgroundColor(colour);

		// The image value is stored as the image name and becomes the file part of the upload
		// URL.
		setImageName(image);

		ScaleImageView imageView = (ScaleImageView) convertView.findViewById(R.id.product_image_listview_sell_inflate);

		String imageFileName = null, imageUrl = null;
		imageFileName = getImageName().toString();

		imageUrl = "http://" + ipAddress + "/uploads/" + imageFileName;
		// An empty name skips the load and clears a recycled cell's image view.
		if (!imageFileName.equalsIgnoreCase("")) {
			imageLoader.displayImage(imageUrl, imageView);
		} else {
			imageView.setImageDrawable(null);
		}

		return convertView;
	}

}
