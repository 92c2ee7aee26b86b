/*
 * Fetches one page of store search results from the server and hands them to the store fragment.
 * doInBackground calls requestResults off the UI thread. requestResults reads filters from the
 * fragment's fields and advanced-search views, posts them as a form and reads the whole reply as
 * text. It then parses the reply as a JSON array into CompanyRecord objects and posts them to the
 * UI thread. onPostExecute then clears pageLoadingFlag, which StoreScrollListener sets before
 * starting a task, so the next page load can start whether or not this one succeeded.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.widget.RadioButton;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchTask2 extends AsyncTask<String, Void, String> {
	/**
	 * Fragment that supplies the request parameters and receives the results; it is read and
	 * written from both the background and UI threads.
	 */
	final Fragment_Store store;

	SearchTask2(Fragment_Store storeFragment) {
		store = storeFragment;
	}

	/**
	 * Runs on the background thread and always returns null; results reach the fragment only
	 * through runnables posted to the UI thread. Only the first argument is used, as the search
	 * term.
	 */
	protected String requestResults(String... searchString) {
		String results;
		String searchTerm = searchString[0];
		DefaultHttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
		HttpPost searchRequest = new HttpPost("http://" + store.ipAddress
				+ "/free_search_curl.php");
		InputStream inputStream = null;
		store.searchStatus = 0;
		// Set only once the whole reply has been read; later cleared if closing the stream or
		// parsing the reply fails, which stops any result being posted.
		boolean succeeded = false;
		// Search distance default, sent unchanged unless advanced search gives a non-blank
		// distance.
		String distanceRadius = "2";
		// Sort order comes from the label of the checked radio button: "Ascending" gives relevance
		// 1 and "Descending" gives 0, in any letter case; any other label leaves relevance as it
		// was.
		if (store.advancedSearch == 1) {
			int selectedId = store.sortGroup.getCheckedRadioButtonId();
			store.selectedSortButton = (RadioButton) store.getActivity()
					.findViewById(selectedId);
			if (store.selectedSortButton.getText().toString()
					.equalsIgnoreCase("Ascending")) {
				store.relevance = 1;
			}
			if (store.selectedSortButton.getText().toString()
					.equalsIgnoreCase("Descending")) {
				store.relevance = 0;
			}
		}
		try {
			if (store.advancedSearch == 1) {
				// A blank field keeps the default of 2. The text is checked after trimming but
				// parsed as typed, so digits with spaces around them make parseInt throw; like any
				// non-number, this ends in the catch below with no results.
				if (store.distanceInput.getText().toString().trim().length() != 0) {
					int distanceInt = Integer.parseInt(store.distanceInput
							.getText().toString());
					// Integer division that rounds up to whole thousands: 1 gives 1, 1000 gives 1,
					// 1001 gives 2, 2500 gives 3, and 0 gives 0.
					int distanceKm = (distanceInt + 999) / 1000;
					distanceRadius = Integer.toString(distanceKm);
				}
			}
			List<NameValuePair> requestParams = new ArrayList<NameValuePair>(7);
			requestParams.add(new BasicNameValuePair("search_term",
					searchTerm));
			requestParams.add(new BasicNameValuePair(
					"search_without_location", Integer
							.toString(store.searchWithoutLocation)));
			requestParams.add(new BasicNameValuePair("relevance",
					Integer.toString(store.relevance)));
			requestParams.add(new BasicNameValuePair(
					"int_chkbx_draw_circle_store", Integer
							.toString(store.circleMode)));
			requestParams.add(new BasicNameValuePair("search_distance",
					distanceRadius));
			requestParams.add(new BasicNameValuePair("lat", String
					.valueOf(store.latitude)));
			requestParams.add(new BasicNameValuePair("lng", String
					.valueOf(store.longitude)));
			requestParams.add(new BasicNameValuePair("nickname",
					store.nickname));
			// row is the paging offset: 0 for a new search from SearchQueryListener, and raised by
			// 50 for each further page by StoreScrollListener.
			requestParams.add(new BasicNameValuePair("row", String
					.valueOf(store.rowOffset)));

			searchRequest.setEntity(new UrlEncodedFormEntity(
					requestParams));
			HttpResponse response = httpClient
					.execute(searchRequest);
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			// readLine drops line ends, so each line gets a newline back; the JSON parse below
			// does not depend on them.
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			results = sb.toString();
			succeeded = true;
		} catch (ConnectTimeoutException e) {
			// Timeouts and any other failure, including a bad distance number, leave results null
			// and succeeded false, so nothing is posted and the fragment keeps its current list.
			results = null;
		} catch (SocketTimeoutException e) {
			results = null;
		} catch (Exception e) {
			results = null;
		} finally {
			// The stream is closed in every case; a failure to close marks the request failed even
			// when the reply was read in full.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
				succeeded = false;
			}
		}
		ArrayList<CompanyRecord> items = new ArrayList<CompanyRecord>();
		items.clear();
		// getActivity is null once the fragment is no longer attached, and both posts to the UI
		// thread are then skipped.
		android.app.Activity activity = store.getActivity();
		if (succeeded) {
			try {
				List<String> faved = new ArrayList<String>();
				List<String> images = new ArrayList<String>();
				List<String> images1 = new ArrayList<String>();
				List<String> images2 = new ArrayList<String>();
				List<String> images3 = new ArrayList<String>();
				List<String> storeLatList = new ArrayList<String>();
				List<String> storeLngList = new ArrayList<String>();
				List<String> addressLineList = new ArrayList<String>();
				List<String> countryList = new ArrayList<String>();
				List<String> countryCodeList = new ArrayList<String>();
				List<String> adminAreaList = new ArrayList<String>();
				List<String> postalCodeList = new ArrayList<String>();
				List<String> subAdminAreaList = new ArrayList<String>();
				List<String> localityList = new ArrayList<String>();
				List<String> subThroughList = new ArrayList<String>();
				List<String> productNameList = new ArrayList<String>();
				List<String> priceList = new ArrayList<String>();
				List<String> descList = new ArrayList<String>();
				List<String> tag1List = new ArrayList<String>();
				List<String> tag2List = new ArrayList<String>();
				List<String> tag3List = new ArrayList<String>();
				List<String> productIdList = new ArrayList<String>();
				// The reply must be a JSON array of objects; any other shape throws JSONException.
				// optString does not throw on a missing key, so a record with absent fields is
				// still built.
				JSONArray jArray = new JSONArray(results);
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject = jArray.getJSONObject(i);
					String image = jObject.optString("image");
					images.add(image);
					String favedValue = jObject.optString("faved");
					faved.add(favedValue);
					String image1 = jObject.optString("image1");
					images1.add(image1);
					String image2 = jObject.optString("image2");
					images2.add(image2);
					String image3 = jObject.optString("image3");
					images3.add(image3);
					String productName = jObject.optString("product_name");
					productNameList.add(productName);
					String storeLat = jObject.optString("lat");
					storeLatList.add(storeLat);
					String price = jObject.optString("price_range");
					priceList.add(price);
					String description = jObject.optString("description");
					descList.add(description);
					String tag1 = jObject.optString("tag1");
					tag1List.add(tag1);
					String tag2 = jObject.optString("tag2");
					tag2List.add(tag2);
					String tag3 = jObject.optString("tag3");
					tag3List.add(tag3);
					String productId = jObject.optString("product_id");
					productIdList.add(productId);
					String storeLng = jObject.optString("lng");
					storeLngList.add(storeLng);
					String addressLine = jObject.optString("addLine");
					addressLineList.add(addressLine);
					String country = jObject.optString("country_name");
					countryList.add(country);
					String countryCode = jObject.optString("country_code");
					countryCodeList.add(countryCode);
					String adminArea = jObject.optString("admin_area");
					adminAreaList.add(adminArea);
					String postalCode = jObject.optString("postal_code");
					postalCodeList.add(postalCode);
					String subAdminArea = jObject.optString("subadmin_area");
					subAdminAreaList.add(subAdminArea);
					String locality = jObject.optString("locality");
					localityList.add(locality);
					String subThoroughFare = jObject.optString("subThoroughFare");
					subThroughList.add(subThoroughFare);
					CompanyRecord record = new CompanyRecord();
					record.setFaved(favedValue);
					record.setImage(image);
					record.setImage1(image1);
					record.setImage2(image2);
					record.setImage3(image3);
					record.setProductId(productId);
					record.setProductName(productName);
					record.setDescription(description);
					record.setPriceRange(price);
					record.setTag1(tag1);
					record.setTag2(tag2);
					record.setTag3(tag3);
					record.setLat(storeLat);
					record.setLng(storeLng);
					record.setAddLine(addressLine);					
					record.setCountryName(country);
					record.setCountryCode(countryCode);
					record.setAdminArea(adminArea);
					record.setPostalCode(postalCode);
					record.setSubadminArea(subAdminArea);
					record.setLocality(locality);
					record.setSubThoroughFare(subThoroughFare);
					record.setTimestamp(jObject.optString("timestamp"));
					items.add(record);
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON posts JsonErrorRunnable and drops every record
				// parsed so far, since succeeded turns false.
				if (activity != null) activity.runOnUiThread(new JsonErrorRunnable(this));
				succeeded = false;
			}
		}
		// On success the records go to ResultsUpdateRunnable, which appends them to the adapter;
		// an empty array there marks the last page.
		if (succeeded && activity != null) {
			activity.runOnUiThread(
							new ResultsUpdateRunnable(this, items));
		}
		return null;
	}

	/**
	 * Runs on the UI thread after the background work, on success and failure alike, so a failed
	 * page load still lets scrolling request another page.
	 */
	protected void finishSearch(String result) {
		store.pageLoadingFlag = 0;
	}

	@Override
	protected String doInBackground(String... params) {
		return requestResults(params);
	}

	@Override
	protected void onPostExecute(String result) {
		finishSearch(result);
	}
}
