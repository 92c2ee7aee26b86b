/*
 * Shows a paged feed of products in a StaggeredGridView. onActivityCreated builds a session key
 * from the current time plus a random number, resets paging, installs an empty ItemListAdapter
 * with scroll and click listeners, and starts a FeedsLoader thread if a network is connected.
 * loadFeeds POSTs random_key, start_row and nickname to feeds_endless_adapter.php and parses the
 * JSON array into CompanyRecord objects in feedItems. It then posts FeedsUiUpdater or
 * FeedsErrorHandler to the UI thread. onActivityResult opens a chat screen, and a
 * "clear_actionmode" broadcast finishes any open action mode.
 */
package com.veltevan.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.ActionMode;
import com.etsy.android.grid.StaggeredGridView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Feeds extends SherlockFragment{
	
	StaggeredGridView feedsGridView;
	ItemListAdapter feedsAdapter;
	/**
	 * Holds only the page from the latest loadFeeds call; it is replaced by a new list after every
	 * request, so after a failure it is empty.
	 */
	ArrayList feedItems; 
	ActionMode actionMode;
	SharedPreferences preferences;
	String nickname;
	String emailAddress;
	String emailDomain;
	
	Thread loadThread = null;
	
	/**
	 * Assigned afresh on every loadFeeds call rather than created once.
	 */
	HttpClient httpClient; 
	HttpPost postRequest;  
	List requestParams;

	String ipAddress;
	double rating = 0;
	double distance = 0;
	String userKey;
	/**
	 * Not assigned in this class; copied unchanged into every record's source.
	 */
	String sessionKey; 
	/**
	 * The session code built in onActivityCreated, sent as random_key with every page request.
	 */
	String randomKey;
	protected String responseBody;
	/**
	 * Sent as start_row; onActivityCreated sets it to 0 for each new view.
	 */
	int startRow = 0;
	int pageLoadingFlag = 0;
	int lastPageFlag = 0;
	
	IntentFilter clearActionModeFilter;
	broadcastreceiver_actionmode clearActionModeReceiver;

	
    /**
     * Finishes the action mode when "clear_actionmode" arrives; the null check covers the case
     * where none is open.
     */
    public class broadcastreceiver_actionmode extends BroadcastReceiver{
    	
		@Override
		public void onReceive(Context context, Intent intent) {

			if (actionMode != null) {
				actionMode.finish();
			}
		}
    }

    /**
     * Returns true only for an active, connected network; any exception, for example from a null
     * activity after detach, yields false.
     */
    public boolean isNetworkAvailable() {
    	
		try{
			
		    ConnectivityManager connectivityManager 
		          = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    if( ( activeNetworkInfo != null ) && ( activeNetworkInfo.isConnected() ) ){
		    	
		    	return true; 
		    }

		    return false;
		    
		}catch(Exception e ){
			
			return false;
		}
	}
    
	/**
	 * Blocking network call that must run off the UI thread. Any failure in the request, the read,
	 * the close or the JSON parse leaves isSuccess false and hands control to FeedsErrorHandler.
	 */
	public void loadFeeds(){

		boolean isSuccess = true;

		httpClient = new DefaultHttpClient(new BasicHttpParams());
		postRequest = new HttpPost("http://" + ipAddress + "/feeds_endless_adapter.php");
		InputStream is = null; 
		responseBody = null;
		
		try {
			
			requestParams = new ArrayList(2); 
			requestParams.add(new BasicNameValuePair("random_key", randomKey));
			// The row offset is sent as a decimal string, so startRow 0 becomes "0".
			requestParams.add(new BasicNameValuePair("start_row", String.valueOf(startRow)));
			requestParams.add(new BasicNameValuePair("nickname", nickname));

			postRequest.setEntity(new UrlEncodedFormEntity(requestParams));	
			HttpResponse response = httpClient.execute(postRequest);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			
			// readLine strips line endings and the loop appends "\n", so the stored body uses "\n"
			// only.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			
			while ((line = reader.readLine()) != null) {
				
				sb.append(line + "\n");
			}
			
			responseBody = sb.toString();
			
		} catch (ConnectTimeoutException e) {

			isSuccess = false;

		}catch(SocketTimeoutException e){
			
			isSuccess = false;
		}catch (Exception e) {

			isSuccess = false;
			
		} finally {
			
			// Closed in finally on every path; a failed close also counts as a failed load.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					isSuccess = false;
				}
			}
		}
		
		// Replaced before the success check, so a failed load leaves an empty list rather than the
		// previous page.
		feedItems = new ArrayList<CompanyRecord>();
		feedItems.clear(); 
			
		if(isSuccess){
			
			try{
	
				// store each JSONObject value in a List 

				List favedList = new ArrayList();

				List images = new ArrayList();
				List images1 = new ArrayList();
				List images2 = new ArrayList();
				List images3 = new ArrayList();
				
				List priceRanges = new ArrayList();
				List latitudes = new ArrayList();
				
				List addLines = new ArrayList();
				List productNames = new ArrayList();
				List descriptions = new ArrayList();
				List postalCodes = new ArrayList();
				List subAdminAreas = new ArrayList();
				List tag1List = new ArrayList();
				List tag2List = new ArrayList();
				List countryNames = new ArrayList();
				List longitudes = new ArrayList();
				List countryCodes = new ArrayList();
				List adminAreas = new ArrayList();
				List productIds = new ArrayList();
				List tag3List = new ArrayList();
				List localities = new ArrayList();
				List subThoroughFares = new ArrayList();
				
				List userKeys = new ArrayList();
				List timestamps = new ArrayList();
				List sessionKeys = new ArrayList();
				
				// parse the response
				JSONArray jArray = new JSONArray(responseBody);
	
				// An empty array yields an empty feedItems and still counts as success.
				for(int i = 0; i < jArray.length(); i++) {
					
					JSONObject json = jArray.getJSONObject(i);
					
					// Read from each object; a missing key gives "" through optString.
					String faved = json.optString("faved");

					String image = json.optString("image"); 
					String image1 = json.optString("image1");
					String image2 = json.optString("image2"); 
					String image3 = json.optString("image3"); 
					
					String productName = json.optString("product_name"); 
					String lat = json.optString("lat");
					String priceRange = json.optString("price_range");
					String description = json.optString("description");
					
					String tag1 = json.optString("tag1");
					String tag2 = json.optString("tag2");
					String tag3 = json.optString("tag3");
					String productId = json.optString("product_id");
					
					String lng = json.optString("lng");
					String addLine = json.optString("addLine");
					String countryName = json.optString("country_name");
					String countryCode = json.optString("country_code");
					
					String adminArea = json.optString("admin_area");
					String postalCode = json.optString("postal_code");
					String subAdminArea = json.optString("subadmin_area");
					String locality = json.optString("locality");
					
					String subThoroughFare = json.optString("subThoroughFare");
					
					// Same value for every row, taken from the fields rather than the JSON.
					String rowUserKey = userKey;
					String rowSessionKey = sessionKey; 
					String timestamp = json.optString("timestamp");
					
					favedList.add(faved); 
	
					images.add(image); 
					images1.add(image1); 
					images2.add(image2); 
					images3.add(image3);
					
					productNames.add(productName);
					latitudes.add(lat);
					priceRanges.add(priceRange);
					descriptions.add(description);
					
					tag1List.add(tag1);
					tag2List.add(tag2);
					tag3List.add(tag3);
					productIds.add(productId);
					
					longitudes.add(lng);
					addLines.add(addLine);
					countryNames.add(countryName);
					countryCodes.add(countryCode);
					
					adminAreas.add(adminArea);
					postalCodes.add(postalCode);
					subAdminAreas.add(subAdminArea);
					localities.add(locality);
					
					subThoroughFares.add(subThoroughFare);
					
					userKeys.add(rowUserKey);
					sessionKeys.add(rowSessionKey);
					timestamps.add(timestamp);

					// store values in CompanyRecord object 
					
					CompanyRecord record = new CompanyRecord(); 
					
					record.setFaved(faved); 
					record.setImage(image);
					record.setImage1(image1);
					record.setImage2(image2);
					record.setImage3(image3);
					
					// The category slot holds the user key and the source holds the session key;
					// the JSON "category" is not read in this loop.
					record.setCategory(rowUserKey);
					record.setSource(rowSessionKey);
					record.setProductId(productId);
					record.setProductName(productName);
					
					record.setDescription(description);
					record.setPriceRange(priceRange);
					record.setTag1(tag1);
					record.setTag2(tag2);
					record.setTag3(tag3);
									
					record.setLat(lat);
					record.setLng(lng);
					record.setAddLine(addLine);
					record.setCountryName(countryName);
					record.setCountryCode(countryCode);
					
					record.setAdminArea(adminArea);
					record.setPostalCode(postalCode);
					record.setSubadminArea(subAdminArea);
					record.setLocality(locality);
					
					record.setSubThoroughFare(subThoroughFare);
					record.setTimestamp(timestamp);
		 			
					// add CompanyRecord object to feeds List  
		 			
		 			feedItems.add(record);
				 
				}
	
			} catch (JSONException e) {
				
				isSuccess = false;
			}  
		}
		
		if(isSuccess){
			
			try{
				
				// A null activity after detach throws here; the exception is swallowed and no UI
				// update happens.
				getActivity().runOnUiThread(new FeedsUiUpdater(this));
			
			}catch (Exception e){
			
			}
		}else{
			
			// The error path checks for a null activity explicitly instead of relying on a catch.
			android.app.Activity activity = getActivity();
			if(activity != null){
				
				activity.runOnUiThread(new FeedsErrorHandler(this));
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		preferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		ipAddress = preferences.getString("ip_address", "");
		
		nickname = preferences.getString("nname", "");
		emailAddress = preferences.getString("email_add", "");
		emailDomain = preferences.getString("email_domain", "");	
		
		// generate a session code 
		
		Random generator = new Random(); 
		
		// nextInt(50) returns 0 to 49, so the suffix is 1 to 50.
		int codeSuffix = generator.nextInt(50) + 1;
		
		String codePrefix = "";
		
		// The pattern gives 14 digits: day, month, four-digit year, 12-hour hour, minutes,
		// seconds. With a suffix of 1 or 2 digits, randomKey is 15 or 16 characters long. Because
		// hh is a 12-hour clock, a morning time and the matching afternoon time give the same
		// prefix.
		SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyyhhmmss");
		Date date = new Date();
		codePrefix = formatter.format(date);
		
		randomKey = codePrefix + codeSuffix;
		
		// A new view (also when the search screen is closed) starts again at the feed's first page
		// and pages again; until that page is in, the adapter is empty, so no next page is asked for.
		startRow = 0;
		lastPageFlag = 0;
		feedsAdapter = new ItemListAdapter(getActivity(), new ArrayList());
		feedsGridView = (StaggeredGridView) getActivity().findViewById(R.id.staggeredGridView_feeds);
		// Both listeners receive this fragment, so they act on its fields.
		feedsGridView.setOnScrollListener(new FeedsScrollListener(this));
		feedsGridView.setOnItemClickListener(new FeedsItemClickListener(this));
		
		// start Runnable 
		
		if(isNetworkAvailable()){
			
			loadThread = new Thread(new FeedsLoader(this));
			loadThread.start();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 2 for request code 2 opens the chat screen; every other result is
		// ignored.
		if(resultCode == 2){

			if(requestCode == 2){
				
				String chatNickname = data.getStringExtra("nickname");
				String picPath = data.getStringExtra("picpath");
				
				Bundle extras = new Bundle();
						
				// The returned nickname is passed to the chat fragment under the key "id", next to
				// the picture path.
				extras.putString("id", chatNickname);
				extras.putString("picpath", picPath);

				try{
					
					FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
					Fragment_Chat chatFragment = new Fragment_Chat();
					
					chatFragment.setArguments(extras);
					
					// The chat fragment replaces the contents of chat_root_frame and is added to
					// the back stack, so Back returns to the feed.
					fragmentTransaction.replace(R.id.chat_root_frame, chatFragment);
					fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
	
				}catch (Exception e){
					
				}
			}
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_feeds,
				container, false);
		// Lets this fragment contribute items to the options menu.
		setHasOptionsMenu(true); 
		
		// register clear ActionMode broadcast receiver
		
		clearActionModeFilter = new IntentFilter("clear_actionmode");
		clearActionModeReceiver = new broadcastreceiver_actionmode();
		// Registered each time a view is created, against the activity's LocalBroadcastManager.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(clearActionModeReceiver, clearActionModeFilter);

		return rootView;
	}
	
	@Override
	public void onDestroy() {

		super.onDestroy();
		// The receiver is removed only when the fragment itself is destroyed, not when its view is
		// torn down.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(clearActionModeReceiver);
	}
	
}
