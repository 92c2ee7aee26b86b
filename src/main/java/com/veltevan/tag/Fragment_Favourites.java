/*
 * Shows the user's favourites as a list. Once the activity is created, it reads the server address
 * and nickname from the "MyPref" preferences. If a network is connected, it starts a background
 * thread that POSTs the nickname to user_fav_read.php, turns the JSON array reply into
 * CompanyRecord objects, and posts a task that hides the progress bar and sets a new
 * ProductGridAdapter. The local broadcast "refresh_fav_result_listview" starts a
 * FavouritesReloader thread, and "clear_actionmode" finishes any open action mode. Both receivers
 * live from onCreateView to onDestroyView, and favouriteItems passes from the loading thread to
 * the UI thread.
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
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.ActionMode;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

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

public class Fragment_Favourites extends SherlockFragment {
	
	ListView favouritesListView;
	ProductGridAdapter favouritesAdapter;
	/**
	 * Replaced as a whole by the loader thread just before the UI update is posted; updateUI
	 * builds the adapter from whatever list this holds at that moment.
	 */
	ArrayList favouriteItems; 
	ActionMode actionMode;
	SharedPreferences preferences;
	String nickname; 
	String emailAddress; 
	String emailDomain;
	ProgressBar progressBar;
	/**
	 * Holds the most recently started loader; a new load never joins or stops an earlier thread.
	 */
	Thread loadThread = null;
	HttpClient httpClient; 
	HttpPost postRequest;  
	List requestParams;

	String ipAddress;
	double rating = 0;
	double distance = 0;
	/**
	 * Neither key is assigned in this class, so every parsed record receives the same randomKey as
	 * its source and the same userKey as its category.
	 */
	String randomKey; 
	String userKey;
	
	IntentFilter clearActionModeFilter;
	broadcastreceiver_actionmode clearActionModeReceiver;
	
	IntentFilter refreshFavouritesFilter;
	broadcastreceiver_refresh_fav_result_listview refreshFavouritesReceiver;
	
    /**
     * Reset to null at the start of each load, then set to the full reply text with each line
     * ending in "\n".
     */
    protected String responseBody;
  	
    /**
     * The null check lets the broadcast arrive harmlessly when no action mode is open.
     */
    public class broadcastreceiver_actionmode extends BroadcastReceiver{
	    	
			@Override
			public void onReceive(Context context, Intent intent) {

				if (actionMode != null) {
					actionMode.finish();
				}
			}
	    }
    
    public class broadcastreceiver_refresh_fav_result_listview extends BroadcastReceiver{
    	
		final Fragment_Favourites favourites = Fragment_Favourites.this;

		@Override
		public void onReceive(Context context, Intent intent) {

			// Without a connected network the broadcast is ignored and the list keeps its current
			// contents.
			if(isNetworkAvailable()){
				
				loadThread = new Thread(new com.veltevan.tag.FavouritesReloader(this));
				loadThread.start();
			}
		}
    }
    
	/**
	 * Returns true only when there is an active network and it reports connected; any exception,
	 * such as getActivity() returning null after the fragment is detached, gives false instead of
	 * a crash.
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
	 * The result depends only on whether actionMode is non-null.
	 */
	private boolean hasActionMode(){

		boolean flag = false; 

		try{

			if(actionMode !=null){

				flag =  true;
			}
		}catch (Exception e){

		}

		return flag;
	}
	
	/**
	 * Must run on the UI thread because it touches views; a fresh adapter is built each time, so
	 * the list shows exactly the current favouriteItems.
	 */
	private void updateUI(){
		
		progressBar.setVisibility(View.GONE);
		
		favouritesAdapter = new ProductGridAdapter(getActivity(), favouriteItems);
		favouritesListView.setAdapter(favouritesAdapter);
	}
	
	/**
	 * Moves the blocking network call in loadFavourites off the UI thread for the first load from
	 * onActivityCreated.
	 */
	private class FavouritesLoader implements Runnable{
		 
		@Override 
		public void run() {    
			 
			
			loadFavourites();
		}
	}
	
	/**
	 * Swaps in an empty list, asks the existing adapter (if any) on the UI thread to redraw, then
	 * performs a full load on this same thread.
	 */
	private class FavouritesReloader implements Runnable{
	
		@Override
		public void run() {

			favouriteItems = new ArrayList<CompanyRecord>();
			favouriteItems.clear(); 
			
			if(favouritesAdapter !=null){
				
				getActivity().runOnUiThread(new Runnable(){
					
					@Override
					public void run() {
						
						favouritesAdapter.notifyDataSetChanged();
					}
				});
			}
			
			loadFavourites();
		}
	}
	
	/**
	 * Blocking: request, read, parse, publish, in that order. A failure at any step (timeout, any
	 * other exception, error on close, bad JSON) leaves isSuccess false, so only the progress bar
	 * is hidden and favouriteItems is left as it was.
	 */
	public void loadFavourites(){
		
		boolean isSuccess = true;

		HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
		HttpPost postRequest = new HttpPost("http://" + ipAddress + "/user_fav_read.php");
		InputStream is = null; 
		responseBody = null;
		
		try {
			
			List requestParams = new ArrayList(2); 
			// The nickname is the only parameter sent; the server chooses the favourites from it.
			requestParams.add(new BasicNameValuePair("nickname", nickname));

			postRequest.setEntity(new UrlEncodedFormEntity(requestParams));	
			HttpResponse response = httpClient.execute(postRequest);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			
			// readLine drops each line ending and the loop adds "\n", so a reply "[...]\r\n" is
			// stored as "[...]\n".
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
							
			// Closing happens in finally so the stream is released on every path; a failed close
			// also marks the whole load as failed.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					isSuccess = false;
				}
			}
		}
		
		
		// Records are collected in this local list and published only after the whole array
		// parses, so a JSON error part-way never shows a partial list.
		ArrayList items = new ArrayList<CompanyRecord>();
		items.clear(); 
			
		if(isSuccess){
			
			try{
				

				// store each JSONObject value in a List 
				
				List favedList = new ArrayList();
				
				List userKeys = new ArrayList();
				List timestamps = new ArrayList();
				List categories = new ArrayList();
				
				List images = new ArrayList();
				List images1 = new ArrayList();
				List images2 = new ArrayList();
				List images3 = new ArrayList();
				
				List priceRanges = new ArrayList();
				List latitudes = new ArrayList();
				
				List randomKeys = new ArrayList();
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
				
				// parse the response
				JSONArray jArray = new JSONArray(responseBody);
	
				// An empty array "[]" yields an empty list and still counts as success, so the UI
				// shows an empty list.
				for(int i = 0; i < jArray.length(); i++) {
					
					JSONObject json = jArray.getJSONObject(i);
					
					// Taken from the field, not the JSON, so every row gets the same value.
					String rowUserKey = userKey;
					// optString returns "" for a missing key, so an object without "category"
					// yields an empty string rather than an exception.
					String category = json.optString("category"); 
					String timestamp = json.optString("timestamp");
					
					// Set to "1" for every row rather than read from the JSON.
					String faved = "1"; 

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
					
					// The per-field lists are filled in step, so index i in each belongs to array
					// element i.
					userKeys.add(rowUserKey);
					randomKeys.add(randomKey);
					categories.add(category);
					timestamps.add(timestamp);
					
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
					
					// store values in CompanyRecord object 
					
					CompanyRecord record = new CompanyRecord(); 
					
					record.setImage(image);
					record.setImage1(image1);
					record.setImage2(image2);
					record.setImage3(image3);
					
					record.setFaved(faved); 
					// The record's category slot receives the user key and its source the random
					// key; the JSON "category" value is stored through setCode further down.
					record.setCategory(rowUserKey);
					record.setSource(randomKey);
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

					record.setCode(category);
		 			
					// add CompanyRecord object to favouriteItems List  
		 			
					items.add(record);
				}

			} catch (JSONException e) {
				
				isSuccess = false;
			}   
		}
		
		if(isSuccess){
			
			try{
				
				// Written on the loader thread before posting, so FavouritesUiUpdater reads the
				// new list when it runs on the UI thread.
				favouriteItems = items;
				// If the fragment was detached during the request, getActivity() is null; the
				// exception is swallowed and the thread simply ends.
				getActivity().runOnUiThread(new FavouritesUiUpdater());
			
			}catch (Exception e){
			
			}
		}else{
			
			try{
				
				// On failure the progress bar is hidden but the old list stays on screen.
				getActivity().runOnUiThread(new Runnable(){
					
					@Override
					public void run() {
						
						progressBar.setVisibility(View.GONE);
					}
				});
			
			}catch (Exception e){
			
			}
		}
	}
	
	private class FavouritesUiUpdater implements Runnable{

		@Override
		public void run() {

			updateUI(); 
		}  
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		// Server address, nickname and email fields come from the private "MyPref" store.
		preferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		ipAddress = preferences.getString("ip_address", "");
		
		nickname = preferences.getString("nname", ""); 
		emailAddress = preferences.getString("email_add", ""); 
		emailDomain = preferences.getString("email_domain", "");	
		
		// Views are found through the activity, which works here because onActivityCreated runs
		// after onCreateView has built the layout.
		favouritesListView = (ListView) getActivity().findViewById(R.id.staggeredGridView_user_fav);
		progressBar = (ProgressBar) getActivity().findViewById(R.id.progbar_frag_settings);
		favouritesListView.setOnItemClickListener(new FavouriteItemClickListener(this));
		
		// start Runnable 
		
		if(isNetworkAvailable()){
			
			loadThread = new Thread(new FavouritesLoader());
			loadThread.start();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(
				R.layout.fragment_settings, container, false);
		
		setHasOptionsMenu(true); 
		
		// register clear ActionMode broadcast receiver
		
		clearActionModeFilter = new IntentFilter("clear_actionmode");
		clearActionModeReceiver = new broadcastreceiver_actionmode();
		// Registered against the activity's LocalBroadcastManager and paired with the unregister
		// in onDestroyView, so each created view has its own registration.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(clearActionModeReceiver, clearActionModeFilter);
		
		// register refresh favourites list broadcast receiver
		
		refreshFavouritesFilter = new IntentFilter("refresh_fav_result_listview");
		refreshFavouritesReceiver = new broadcastreceiver_refresh_fav_result_listview();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshFavouritesReceiver, refreshFavouritesFilter);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		
		// Both receivers must be removed here, or broadcasts would still reach a fragment whose
		// views are gone.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(clearActionModeReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshFavouritesReceiver);
	}
}
