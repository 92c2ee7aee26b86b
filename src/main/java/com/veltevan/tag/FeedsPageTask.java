/*
 * Fetches one page of feeds from feeds_endless_adapter.php and turns the JSON reply into
 * CompanyRecord items for the feeds fragment. fetchFeeds runs on the background thread:
 * it posts random_key, start_row and nickname, reads the body as UTF-8 text into
 * feedsFragment.responseBody, and replaces feedItems with a list built from the JSON array. Only
 * if every step succeeded does it post LoadRefreshRunnable to the UI thread. The client, request,
 * parameters, reply text and item list all live on the fragment, so they are shared with it and
 * replaced on every run, and onPostExecute resets pageLoadingFlag so FeedsScrollListener can request
 * the next page.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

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

class FeedsPageTask extends AsyncTask<Object, Void, Object> {
	final Fragment_Feeds feedsFragment;

	FeedsPageTask(Fragment_Feeds reference) {
		this.feedsFragment = reference;
	}

	protected String fetchFeeds(String... params) {
		
		// Any failure in the request, the stream close or the JSON parse sets this to false, and
		// only a true value posts the UI update.
		boolean loaded = true;
		feedsFragment.httpClient = new DefaultHttpClient(new BasicHttpParams());
		
		feedsFragment.postRequest = new HttpPost("http://" + feedsFragment.ipAddress +"/feeds_endless_adapter.php");
		
		InputStream is = null;		
		
		// Cleared first so a failed request cannot leave the previous page's body behind.
		feedsFragment.responseBody = null;

        try
        {		
		feedsFragment.requestParams = new ArrayList<NameValuePair>(2);
        feedsFragment.requestParams.add(new BasicNameValuePair("random_key", feedsFragment.randomKey));
	    // The paging offset that FeedsScrollListener advances by 50 per page; the third page sends
	    // "100".
	    feedsFragment.requestParams.add(new BasicNameValuePair("start_row", String.valueOf(feedsFragment.startRow)));
        feedsFragment.requestParams.add(new BasicNameValuePair("nickname", feedsFragment.nickname));
        
        feedsFragment.postRequest.setEntity(new UrlEncodedFormEntity(feedsFragment.requestParams));
        
        HttpResponse response = feedsFragment.httpClient.execute(feedsFragment.postRequest);

        HttpEntity entity = response.getEntity();
        
		is = entity.getContent();
		
		// readLine strips line endings, so each line gets "\n" added back and the joined text
		// parses the same as the raw body.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
		StringBuilder sb = new StringBuilder();
		String line = null;
		
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		
		feedsFragment.responseBody = sb.toString();
        
		}catch (ConnectTimeoutException e) {
			// A connect timeout, a socket timeout and any other exception all end the same way:
			// loaded is false and responseBody stays null.
			loaded = false;
		} 
		
		catch (SocketTimeoutException e) {
			loaded = false;
		}
		
		catch (Exception e) {
			loaded = false;
		}
		
		finally {
			// If the request failed before the stream opened, is is still null and close throws,
			// which lands here; a close failure after a good read also marks the page as failed.
			try{is.close();} catch(Exception e){
			loaded = false;
			}

			}
        
		// feedItems is replaced by a fresh empty list even when loading failed, so the fragment
		// holds no items after a failed fetch.
		feedsFragment.feedItems = new ArrayList<CompanyRecord>();
		feedsFragment.feedItems.clear();
		if (loaded) {
			
			try {
				// Each list gathers one field across all rows, in reply order.
				List<String> faved = new ArrayList<String>();
				List<String> image = new ArrayList<String>();
				List<String> image1 = new ArrayList<String>();
				List<String> image2 = new ArrayList<String>();
				List<String> image3 = new ArrayList<String>();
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
				List<String> product_name = new ArrayList<String>();
				List<String> price_range = new ArrayList<String>();
				List<String> description = new ArrayList<String>();
				List<String> tag1 = new ArrayList<String>();
				List<String> tag2 = new ArrayList<String>();
				List<String> tag3 = new ArrayList<String>();
				List<String> product_id = new ArrayList<String>();
				
				List<String> username = new ArrayList<String>();
				List<String> ip = new ArrayList<String>();
				
				// A body that is not a JSON array throws JSONException and clears loaded; "[]"
				// gives zero items and still counts as loaded.
				JSONArray jArray = new JSONArray(feedsFragment.responseBody);
	
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject feed = jArray.getJSONObject(i);
	
					// Every row is tagged with the fragment's own username and ip, not with values
					// from the reply.
					username.add(feedsFragment.userKey);
					ip.add(feedsFragment.sessionKey);
					
					// optString returns an empty string for a missing key instead of throwing, so
					// a row lacking a field still becomes an item.
					String fav = feed.optString("faved");
					faved.add(fav);
					
					String img = feed.optString("image");
					image.add(img);
	
					String image_name_1 = feed.optString("image1");
					image1.add(image_name_1);
					
					String image_name_2 = feed.optString("image2");
					image2.add(image_name_2);
					
					String image_name_3 = feed.optString("image3");
					image3.add(image_name_3);
					
					String name = feed.optString("product_name");
					product_name.add(name);
					
					String latitude = feed.optString("lat");
					lat.add(latitude);
					
					
					String price = feed.optString("price_range");
					price_range.add(price);
					
					String desc = feed.optString("description");
					description.add(desc);
	
					String firstTag = feed.optString("tag1");
					tag1.add(firstTag);
	
					String secondTag = feed.optString("tag2");
					tag2.add(secondTag);
	
					String thirdTag = feed.optString("tag3");
					tag3.add(thirdTag);
					
					String id = feed.optString("product_id");
	
					product_id.add(id);
	
					String longitude = feed.optString("lng");
					lng.add(longitude);
	
					String addressLine = feed.optString("addLine");
					addLine.add(addressLine);
	
					String country = feed.optString("country_name");
					country_name.add(country);
					
					String countryCode = feed.optString("country_code");
					country_code.add(countryCode);
					
					String admin = feed.optString("admin_area");
					admin_area.add(admin);
	
					String postal = feed.optString("postal_code");
					postal_code.add(postal);
	
					String subadmin = feed.optString("subadmin_area");
					subadmin_area.add(subadmin);
	
					String localityName = feed.optString("locality");
					locality.add(localityName);
	
					String subThoroughfareName = feed.optString("subThoroughFare");
					subThoroughFare.add(subThoroughfareName);
	
					// Values are stored under these setters, so anything reading an item must use
					// the matching getters; username goes to setCategory and ip to setSource.
					CompanyRecord record = new CompanyRecord();
					
					record.setFaved(fav);
					
					record.setImage(img);
	
					record.setImage1(image_name_1);
	
					record.setImage2(image_name_2);
	
					record.setImage3(image_name_3);
					
					record.setCategory(feedsFragment.userKey);
					
					record.setSource(feedsFragment.sessionKey);
					
					record.setProductId(id);
	
					record.setProductName(name);
					
					record.setDescription(desc);
					
					record.setPriceRange(price);
	
					record.setTag1(firstTag);
	
					record.setTag2(secondTag);
	
					record.setTag3(thirdTag);
	
					
	
					record.setLat(latitude);
	
					//Store the longitude value
					record.setLng(longitude);
	
					record.setAddLine(addressLine);
	
					record.setCountryName(country);
					
					record.setCountryCode(countryCode);
					
					record.setAdminArea(admin);
					
					record.setPostalCode(postal);
					
					record.setSubadminArea(subadmin);
					
					record.setLocality(localityName);
	
					record.setSubThoroughFare(subThoroughfareName);
					record.setTimestamp(feed.optString("timestamp"));
	
					// Add this object to the arraylist feedItems
					feedsFragment.feedItems.add(record);
				}
			} catch (JSONException e) {
				// A parse error stops the loop, so feedItems keeps the rows added before it, but
				// no UI update is posted.
				loaded = false;
			}		
		}
		
		if(loaded){
			try {
				// If the fragment has been detached, getActivity returns null and the resulting
				// exception is caught, so no update is posted.
				feedsFragment.getActivity().runOnUiThread(new LoadRefreshRunnable(this));
			}catch (Exception e) {
				
			}
		}

		// The result carries no data; the page reaches the UI through feedItems and responseBody.
		return null;
	}

	protected void clearLoadingFlag(String jsonResult) {
		// Runs on the UI thread after every fetch, successful or not, so a failed page does not
		// block later scrolling; startRow keeps its advanced value.
		feedsFragment.pageLoadingFlag = 0;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast requires execute to be called with a String array, as FeedsScrollListener does
		// with new String[0].
		return fetchFeeds((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		clearLoadingFlag((String) result);
	}
}
