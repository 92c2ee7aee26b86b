/*
 * Fetches the current user's tags from the server in the background, parses the JSON array into
 * WantedTag objects, broadcasts whether any tag is marked updated, and posts a UI runnable:
 * ApplyTagsRunnable on success or ShowEmptyFragmentRunnable when parsing fails. Results travel
 * through shared Buy fragment fields (httpClient, postRequest, tagsResponse, loadedTags,
 * newMatchesFlag) rather than the task result, so ApplyTagsRunnable relies on this method having
 * set them first. BuyRefreshTask starts it on each refresh.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

class LoadTagsTask extends AsyncTask<Void, Void, Void> {

	final Fragment_Buy fragmentBuy;

	LoadTagsTask(Fragment_Buy fragment) {
		fragmentBuy = fragment;
	}

	protected Void loadUserTags(Void... params) {
		// A cancelled task or a missing network skips everything, so no runnable is posted and the
		// list keeps its earlier state.
		if (!isCancelled()) {
			if (fragmentBuy.isNetworkAvailable()) {
				// A new client and request are stored on the fragment on each load, replacing
				// whatever an earlier run left there.
				fragmentBuy.httpClient = new DefaultHttpClient(new BasicHttpParams());
				fragmentBuy.postRequest = new HttpPost("http://" + fragmentBuy.ipAddress + "/user_tags_read.php");
				
				// Cleared first so that a failed request leaves null rather than the previous
				// response text.
				fragmentBuy.tagsResponse = null;

				InputStream is = null;
			
				boolean succ = false;

				try {
					fragmentBuy.loadParams = new ArrayList<NameValuePair>(2);

					// The server receives the user's name as the single form field nickname.
					fragmentBuy.loadParams.add(new BasicNameValuePair("nickname",fragmentBuy.username));
					fragmentBuy.postRequest.setEntity(new UrlEncodedFormEntity(fragmentBuy.loadParams));

					HttpResponse httpResponse = fragmentBuy.httpClient.execute(fragmentBuy.postRequest);
					is = httpResponse.getEntity().getContent();
					// succ records that the response stream was obtained; an exception while
					// reading the body resets it in the catch.
					succ = true;
				

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is, "UTF-8"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						// Every line gets "\n" appended, the last included, so a body of []
						// becomes "[]\n"; both the JSONArray parse and the contains("[]") check in
						// ApplyTagsRunnable still accept it.
						sb.append(line + "\n");

					}

					fragmentBuy.tagsResponse = sb.toString();

				} catch (Exception e) {
					succ = false;
					
				} finally {

					
				
					try {
						if (is != null)
							is.close();
						is = null;
					} catch (Exception squish) {
						// A failure to close the stream also marks the load as failed, even when
						// the whole body was already read.
						succ = false;
					}
				}

				
				// A new list is assigned whenever this point is reached, even after a failed
				// request, so an adapter built on the earlier list keeps that old list while the
				// fragment field points to the new one.
				fragmentBuy.loadedTags = new ArrayList<WantedTag>();
				fragmentBuy.loadedTags.clear();
				// When the request or read failed, no parsing, broadcast or UI runnable follows;
				// only the empty loadedTags remains.
				if (succ) {
					
					try {
						
						List<String> tag_id = new ArrayList<String>(); 
						List<String> updated = new ArrayList<String>(); 
						List<String> num_rows = new ArrayList<String>();
						List<String> image1 = new ArrayList<String>();
						List<String> image2 = new ArrayList<String>();
						List<String> image3 = new ArrayList<String>();
						List<String> tag1 = new ArrayList<String>(); 
						List<String> tag2 = new ArrayList<String>();
						List<String> tag3 = new ArrayList<String>();
						List<String> lat = new ArrayList<String>();
						List<String> lng = new ArrayList<String>();
						List<String> addLine = new ArrayList<String>();
						List<String> country_name = new ArrayList<String>();
						List<String> country_code = new ArrayList<String>(); 
						List<String> admin_area = new ArrayList<String>(); 
						List<String> postal_code = new ArrayList<String>(); 
						List<String> subadmin_area = new ArrayList<String>();
						List<String> locality = new ArrayList<String>();
						List<String> subThoroughFare = new ArrayList<String>();
						List<String> location_search = new ArrayList<String>();
						List<String> search_whole_country = new ArrayList<String>();
						List<String> similarity = new ArrayList<String>();
						List<String> search_distance = new ArrayList<String>();
						List<String> circle_drawn_or_not = new ArrayList<String>();
						
						
						// A body that is not a JSON array throws here and sets succ false, leading
						// to ShowEmptyFragmentRunnable; an empty array parses and leaves
						// loadedTags empty.
						JSONArray jsonarray = new JSONArray(fragmentBuy.tagsResponse);
						for (int i = 0; i < jsonarray.length(); i++) {
							JSONObject jsonobject = jsonarray.getJSONObject(i);							
							// optString returns "" for a missing key, so absent fields become
							// empty strings on the WantedTag rather than null.
							final String updatedValue = jsonobject.optString("updated");
							// A single row whose updated value is "1" sets newMatchesFlag to 1,
							// e.g. values "0","1","0" give 1; this method never sets it back to 0.
							if(updatedValue.equalsIgnoreCase("1"))								
							{
								
								fragmentBuy.newMatchesFlag = 1;
							}
							updated.add(updatedValue);
							final String numRowsValue = jsonobject.optString("num_rows");
							num_rows.add(numRowsValue);
							final String image1Value = jsonobject.optString("image1");
							image1.add(image1Value);
							final String image2Value = jsonobject.optString("image2");
							image2.add(image2Value);
							final String image3Value = jsonobject.optString("image3");
							image3.add(image3Value);
							final String tagIdValue = jsonobject.optString("tag_id");
							tag_id.add(tagIdValue);
							final String latValue = jsonobject.optString("lat");
							lat.add(latValue);
							final String tag1Value = jsonobject.optString("tag1");
							tag1.add(tag1Value);
							final String tag2Value = jsonobject.optString("tag2");
							tag2.add(tag2Value);
							final String tag3Value = jsonobject.optString("tag3");
							tag3.add(tag3Value);
							final String lngValue = jsonobject.optString("lng");
							lng.add(lngValue);
							final String addLineValue = jsonobject.optString("addLine");
							addLine.add(addLineValue);
							final String countryNameValue = jsonobject.optString("country_name");
							country_name.add(countryNameValue);
							final String countryCodeValue = jsonobject.optString("country_code");
							country_code.add(countryCodeValue);
							final String adminAreaValue = jsonobject.optString("admin_area");
							admin_area.add(adminAreaValue);
							final String postalCodeValue = jsonobject.optString("postal_code");
							postal_code.add(postalCodeValue);
							final String subadminAreaValue = jsonobject.optString("subadmin_area");
							subadmin_area.add(subadminAreaValue);
							final String localityValue = jsonobject.optString("locality");
							locality.add(localityValue);
							final String subThoroughFareValue = jsonobject.optString("subThoroughFare");
							subThoroughFare.add(subThoroughFareValue);
							final String locationSearchValue = jsonobject.optString("location_search");
							location_search.add(locationSearchValue);
							final String searchWholeCountryValue = jsonobject.optString("search_whole_country");
							search_whole_country.add(searchWholeCountryValue);
							final String similarityValue = jsonobject.optString("similarity");
							similarity.add(similarityValue);
							final String searchDistanceValue = jsonobject.optString("search_distance");
							search_distance.add(searchDistanceValue);
							final String circleDrawnOrNotValue = jsonobject.optString("circle_drawn_or_not");
							circle_drawn_or_not.add(circleDrawnOrNotValue);
							
							
							
							
							// One WantedTag per array element, in array order, built from the same
							// strings just collected.
							WantedTag wantedTag = new WantedTag();
							wantedTag.setTagId(tagIdValue);//tag_id
							wantedTag.setUpdated(updatedValue);//updated
							wantedTag.setNumRows(numRowsValue);//num_rows
							wantedTag.setImage1(image1Value);//image1
							wantedTag.setImage2(image2Value);//image2
							wantedTag.setImage3(image3Value);//image3
							wantedTag.setTag1(tag1Value);//tag1
							wantedTag.setTag2(tag2Value);//tag2
							wantedTag.setTag3(tag3Value);//tag3
							wantedTag.setLat(latValue);//lat
							wantedTag.setLng(lngValue);//lng
							wantedTag.setAddressLine(addLineValue);//Address
							wantedTag.setCountryName(countryNameValue);//Country
							wantedTag.setCountryCode(countryCodeValue);//country_code
							wantedTag.setAdminArea(adminAreaValue);//admin_area
							wantedTag.setPostalCode(postalCodeValue);//postal_code
							wantedTag.setSubadminArea(subadminAreaValue);//subadmin_area
							wantedTag.setLocality(localityValue);//locality
							wantedTag.setSubThoroughFare(subThoroughFareValue);//subThoroughFare
							wantedTag.setLocationSearch(locationSearchValue);//location_search
							wantedTag.setSearchWholeCountry(searchWholeCountryValue);//search_whole_country
							wantedTag.setSimilarity(similarityValue);//similarity
							wantedTag.setSearchDistance(searchDistanceValue);//search_distance
							wantedTag.setCircleDrawnOrNot(circleDrawnOrNotValue);//circle_drawn_or_not
							
							
							
							fragmentBuy.loadedTags.add(wantedTag);

						}
						/*send broadcast*/
						if(fragmentBuy.newMatchesFlag == 1){							
								// A local broadcast, so only receivers registered through
								// LocalBroadcastManager in this app see change_cloud_down; state 1
								// signals at least one updated tag.
								Intent intent = new Intent("change_cloud_down");							
								intent.putExtra("cloud_down_state", 1);							
								LocalBroadcastManager.getInstance(fragmentBuy.getActivity()).sendBroadcast(intent);								

							
						}
						
						// A flag of 0 sends the same action with state 0; a flag other than 0 or 1
						// sends no broadcast.
						if(fragmentBuy.newMatchesFlag == 0){							
							Intent intent = new Intent("change_cloud_down");							
							intent.putExtra("cloud_down_state", 0);							
							LocalBroadcastManager.getInstance(fragmentBuy.getActivity()).sendBroadcast(intent);								

						
						}
						
						
						
					} catch (Exception u) {
						// An exception anywhere in parsing or broadcasting lands here, so the
						// empty layout is shown even if some tags were already added to
						// loadedTags.
						succ = false;
						
					}
					if(succ){
					try {
					// The view work must run on the main thread, so it is posted through the
					// activity; if the fragment is detached, getActivity() is null and the
					// exception is swallowed with the view unchanged.
					fragmentBuy.getActivity().runOnUiThread(new ApplyTagsRunnable(this));
					} catch (Exception t) {
						
					}
					}
					else{
						try {
							// Reached only when the request succeeded but parsing or broadcasting
							// failed; a failed request skips this whole block, so nothing is
							// posted and the progress bar stays as it was.
							fragmentBuy.getActivity().runOnUiThread(new ShowEmptyFragmentRunnable(this));
							} catch (Exception t) {
								
							}						
					}
				}			
			}
		}

		return null;
	}

	@Override
	protected void onCancelled() {

	}

	protected void finishLoad(Void result) {

		// The base onPostExecute does nothing in AsyncTask; all UI work was already posted from
		// the background method.
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Delegates to loadUserTags, so the network call, the JSON parse and the broadcast all run
		// off the main thread.
		return loadUserTags(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishLoad(result);

	}
}
