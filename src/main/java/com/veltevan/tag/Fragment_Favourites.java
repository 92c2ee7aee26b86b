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
	ArrayList favouriteItems; 
	ActionMode actionMode;
	SharedPreferences preferences;
	String nickname; 
	String emailAddress; 
	String emailDomain;
	ProgressBar progressBar;
	Thread loadThread = null;
	HttpClient httpClient; 
	HttpPost postRequest;  
	List requestParams;

	String ipAddress;
	double rating = 0;
	double distance = 0;
	String randomKey; 
	String userKey;
	
	IntentFilter clearActionModeFilter;
	broadcastreceiver_actionmode clearActionModeReceiver;
	
	IntentFilter refreshFavouritesFilter;
	broadcastreceiver_refresh_fav_result_listview refreshFavouritesReceiver;
	
    protected String responseBody;
  	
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

			if(isNetworkAvailable()){
				
				loadThread = new Thread(new com.veltevan.tag.FavouritesReloader(this));
				loadThread.start();
			}
		}
    }
    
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
	
	private boolean getActionMode(){

		boolean flag = false; 

		try{

			if(actionMode !=null){

				flag =  true;
			}
		}catch (Exception e){

		}

		return flag;
	}
	
	private void updateUI(){
		
		progressBar.setVisibility(View.GONE);
		
		favouritesAdapter = new ProductGridAdapter(getActivity(), favouriteItems);
		favouritesListView.setAdapter(favouritesAdapter);
	}
	
	private class FavouritesLoader implements Runnable{
		 
		@Override 
		public void run() {    
			 
			
			loadFavourites();
		}
	}
	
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
	
	public void loadFavourites(){
		
		boolean isSuccess = true;

		HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
		HttpPost postRequest = new HttpPost("http://" + ipAddress + "/user_fav_read.php");
		InputStream is = null; 
		responseBody = null;
		
		try {
			
			List requestParams = new ArrayList(2); 
			requestParams.add(new BasicNameValuePair("nickname", nickname));

			postRequest.setEntity(new UrlEncodedFormEntity(requestParams));	
			HttpResponse response = httpClient.execute(postRequest);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			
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
							
			if (is != null) {
				try {
					is.close();
				} catch (Exception squish) {
					isSuccess = false;
				}
			}
		}
		
		
		ArrayList items = new ArrayList<CompanyRecord>();
		items.clear(); 
			
		if(isSuccess){
			
			try{
				

				// store each JSONObject value in a List 
				
				List stars = new ArrayList();
				
				List userKeys = new ArrayList();
				List randomCodes = new ArrayList();
				List codes = new ArrayList();
				
				List benefits = new ArrayList();
				List notes = new ArrayList();
				List status = new ArrayList();
				List types = new ArrayList();
				
				List salaries = new ArrayList();
				List latitudes = new ArrayList();
				
				List sources = new ArrayList();
				List streets = new ArrayList();
				List cities = new ArrayList();
				List states = new ArrayList();
				List zips = new ArrayList();
				List countries = new ArrayList();
				List phones = new ArrayList();
				List mobiles = new ArrayList();
				List departments = new ArrayList();
				List longitudes = new ArrayList();
				List managers = new ArrayList();
				List endDates = new ArrayList();
				List companies = new ArrayList();
				List faxes = new ArrayList();
				List websites = new ArrayList();
				List emails = new ArrayList();
				
				// parse the response
				JSONArray jArray = new JSONArray(responseBody);
	
				for(int i = 0; i < jArray.length(); i++) {
					
					JSONObject json = jArray.getJSONObject(i);
					
					String getUserKey = userKey;
					String getCategoryCode = json.optString("category"); 
					String getRandomCode = json.optString("timestamp");
					
					String getStars = "1"; 

					String getBenefits = json.optString("image"); 
					String getNotes = json.optString("image1");
					String getStatus = json.optString("image2"); 
					String getType = json.optString("image3"); 
					
					String getRating = json.optString("product_name"); 
					String getLatitude = json.optString("lat");
					String getReviewStars = json.optString("price_range");
					String getDescription = json.optString("description");
					
					String getTag1 = json.optString("tag1");
					String getTag2 = json.optString("tag2");
					String getTag3 = json.optString("tag3");
					String getCompanyCode = json.optString("product_id");
					
					String getLongitude = json.optString("lng");
					String getAddressLine = json.optString("addLine");
					String getCountryName = json.optString("country_name");
					String getCountryCode = json.optString("country_code");
					
					String getAdminArea = json.optString("admin_area");
					String getPostalCode = json.optString("postal_code");
					String getSubAdminArea = json.optString("subadmin_area");
					String getLocality = json.optString("locality");
					
					String getSubThoroughFare = json.optString("subThoroughFare");
					
					userKeys.add(getUserKey);
					sources.add(randomKey);
					codes.add(getCategoryCode);
					randomCodes.add(getRandomCode);
					
					stars.add(getStars); 
	
					benefits.add(getBenefits); 
					notes.add(getNotes); 
					status.add(getStatus); 
					types.add(getType);
					
					cities.add(getRating);
					latitudes.add(getLatitude);
					salaries.add(getReviewStars);
					states.add(getDescription);
					
					phones.add(getTag1);
					mobiles.add(getTag2);
					faxes.add(getTag3);
					companies.add(getCompanyCode);
					
					longitudes.add(getLongitude);
					streets.add(getAddressLine);
					departments.add(getCountryName);
					managers.add(getCountryCode);
					
					endDates.add(getAdminArea);
					zips.add(getPostalCode);
					countries.add(getSubAdminArea);
					websites.add(getLocality);
					
					emails.add(getSubThoroughFare);
					
					// store values in CompanyRecord object 
					
					CompanyRecord record = new CompanyRecord(); 
					
					record.setImage(getBenefits);
					record.setImage1(getNotes);
					record.setImage2(getStatus);
					record.setImage3(getType);
					
					record.setFaved(getStars); 
					record.setCategory(getUserKey);
					record.setSource(randomKey);
					record.setProductId(getCompanyCode);
					record.setProductName(getRating);
					
					record.setDescription(getDescription);
					record.setPriceRange(getReviewStars);
					record.setTag1(getTag1);
					record.setTag2(getTag2);
					record.setTag3(getTag3);
									
					record.setLat(getLatitude);
					record.setLng(getLongitude);
					record.setAddLine(getAddressLine);
					record.setCountryName(getCountryName);
					record.setCountryCode(getCountryCode);
					
					record.setAdminArea(getAdminArea);
					record.setPostalCode(getPostalCode);
					record.setSubadminArea(getSubAdminArea);
					record.setLocality(getLocality);
					
					record.setSubThoroughFare(getSubThoroughFare);
					record.setTimestamp(getRandomCode);

					record.setCode(getCategoryCode);
		 			
					// add CompanyRecord object to favouriteItems List  
		 			
					items.add(record);
				}

			} catch (JSONException e) {
				
				isSuccess = false;
			}   
		}
		
		if(isSuccess){
			
			try{
				
				favouriteItems = items;
				getActivity().runOnUiThread(new FavouritesUiUpdater());
			
			}catch (Exception e){
			
			}
		}else{
			
			try{
				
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
		
		preferences = getActivity().getSharedPreferences("MyPref", 0);
		ipAddress = preferences.getString("ip_address", "");
		
		nickname = preferences.getString("nname", ""); 
		emailAddress = preferences.getString("email_add", ""); 
		emailDomain = preferences.getString("email_domain", "");	
		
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
		
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(clearActionModeReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshFavouritesReceiver);
	}
}
