/*
 * Shows the products that match one tag set in a staggered grid, fetched from a web endpoint.
 * onCreateView inflates the layout and registers two local broadcast receivers, which
 * onDestroyView unregisters. onActivityCreated reads the server address and nickname from shared
 * preferences and the tag data from the fragment arguments, fills the tag labels, wires the grid
 * and button listeners, and starts a background thread with RefreshItemsRunnable if a network is
 * connected. loadProducts blocks on an HTTP POST, parses the JSON array into CompanyRecord items
 * in products, and then posts either SetAdapterRunnable or NoopRunnable to the UI thread.
 */
package com.veltevan.tag;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.ActionMode;
import com.etsy.android.grid.StaggeredGridView;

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

public class buy_result_gridview extends SherlockFragment {
	
	/**
	 * Returns true only when there is an active network that reports itself connected. Any
	 * exception, such as the one thrown when getActivity() is null because the fragment is
	 * detached, gives false.
	 */
	public boolean isNetworkAvailable(){
		try{
		ConnectivityManager cm = (ConnectivityManager)	this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo info = cm.getActiveNetworkInfo();
	    // A null NetworkInfo means there is no default network at all.
	    if(info != null && info.isConnected()) return true; else return false;
		}catch(Exception ex){
			return false;
		}
	}
	
	TextView tagOneView;
	TextView tagTwoView;
	TextView tagThreeView;
	ImageButton editButton;
	ImageButton backButton;
	Bundle arguments;
	HttpClient httpClient;
	HttpPost postRequest;
	protected String response;
	String ipAddress;
	SharedPreferences preferences;
	ProductGridAdapter adapter;
	/**
	 * Holds the CompanyRecord items built by loadProducts. Each call assigns a new list, so
	 * readers must not keep the old reference.
	 */
	ArrayList products;
	StaggeredGridView gridView;
	String nickname;
	String emailAddress;
	String emailDomain;
	List requestParams;
	/**
	 * Set only when onActivityCreated finds a connected network; otherwise it stays null.
	 */
	Thread fetchThread = null;
	/**
	 * tagId and similarity come from the arguments. They are joined for the request and copied
	 * into every record as source and category.
	 */
	String tagId;
	String similarity;
	/**
	 * Parsed from the "lat" and "lng" arguments in onActivityCreated; the default of 0 applies
	 * only until then.
	 */
	double latitude = 0d;
	double longitude = 0d;
	BuyResultGridviewRefreshBuyResultListviewReceiver refreshReceiver;
	IntentFilter refreshFilter;
	
	/**
	 * Performs blocking network I/O, so it must run off the UI thread. It ends by posting one
	 * runnable to the UI thread, provided the fragment is still attached.
	 */
	public void loadProducts(){
		httpClient = new DefaultHttpClient(new BasicHttpParams());
	      //set request object
	      postRequest = new HttpPost(
	              "http://" + ipAddress + "/user_tags_result_read.php");

	      // nofailure turns false on any failure in the request, the read, the stream close or the
	      // JSON parse. That choice decides which runnable is posted.
	      InputStream inputStream = null;
	      response = null;
	      boolean nofailure = true;
	      try {
	          // Adding data
	          requestParams = new ArrayList(2);
	          // For example, a tagId of "42" and a similarity of "0.8" are sent as tag_id
	          // "42_0.8".
	          String tagIdAndSimilarity = tagId + "_" + similarity;
	          requestParams.add(new BasicNameValuePair("tag_id", tagIdAndSimilarity));
	          requestParams.add(new BasicNameValuePair("nickname", nickname));
	          postRequest.setEntity(new UrlEncodedFormEntity(requestParams));

	          //execute post operation
	            HttpResponse httpResponse = httpClient.execute(postRequest);
	            HttpEntity entity = httpResponse.getEntity();
	            inputStream = entity.getContent();

	          //read response from webservice
	          BufferedReader reader = new BufferedReader(
	                  new InputStreamReader(inputStream, "UTF-8"), 8);
	          StringBuilder sb = new StringBuilder();

	          String line = null;
	          while ((line = reader.readLine()) != null) {
	              // A newline is appended after every line, so the response ends in whitespace.
	              // The JSON parser skips that whitespace.
	              sb.append(line + "\n");
	          }
	          response = sb.toString();

	      }catch(ConnectTimeoutException e){
		    nofailure = false;
	      }catch(SocketTimeoutException e){
			nofailure = false;
	      }
	      catch(Exception ex) {
	          nofailure = false;
	      }
	      finally {
	          try {
				if (inputStream != null)
					inputStream.close();
			} catch (Exception squish) {
				// A failure while closing the stream also counts as a failure, even if the
				// response was read in full.
				nofailure = false;
			}
	      }
		//continue process
	      products = new ArrayList();
	      products.clear();
	      if(nofailure){
	      try{
			List List_faved = new ArrayList();
			List List_image = new ArrayList();
			List List_image1 = new ArrayList();
			List List_image2 = new ArrayList();
			List List_image3 = new ArrayList();
			List List_lat = new ArrayList();
			List List_lng = new ArrayList();
			List List_addLine = new ArrayList();
			List List_countryName = new ArrayList();
			List List_countryCode = new ArrayList();
			List List_adminArea = new ArrayList();
			List List_postalCode = new ArrayList();
			List List_subadminArea = new ArrayList();
			List List_locality = new ArrayList();
			List List_subThoroughFare = new ArrayList();
			List List_product_name = new ArrayList();
			List List_priceRange = new ArrayList();
			List List_description = new ArrayList();
			List List_tag1 = new ArrayList();
			List List_tag2 = new ArrayList();
			List List_tag3 = new ArrayList();
			List List_product_id = new ArrayList();
			List List_similarity = new ArrayList();
			List List_tag_id = new ArrayList();
			List List_updated = new ArrayList();
			
			// The body must be a JSON array. An object or plain error text throws a JSONException,
			// which is handled as a failure.
			JSONArray jsonarray = new JSONArray(response);
			
			int jsonarraylength = jsonarray.length();
			int i = 0;
			while(i<jsonarraylength){
				// An element that is not an object throws and ends parsing. Items already added
				// stay in products, but the no-op path is taken.
				JSONObject product = jsonarray.getJSONObject(i);
				    List_similarity.add(similarity);
				    List_tag_id.add(tagId);
					// optString returns "" for a missing key, so absent fields become empty
					// strings instead of errors.
					String faved = product.optString("faved");
					List_faved.add(faved);
					String updated = product.optString("updated");
					List_updated.add(updated);
					String image = product.optString("image");
					List_image.add(image);
					String image1 = product.optString("image1");
					List_image1.add(image1);
					String image2 = product.optString("image2");
					List_image2.add(image2);
					String image3 = product.optString("image3");
					List_image3.add(image3);
					String product_name = product.optString("product_name");
					List_product_name.add(product_name);
					String lat = product.optString("lat");
					List_lat.add(lat);
					String priceRange = product.optString("price_range");
					List_priceRange.add(priceRange);
					String description = product.optString("description");
					List_description.add(description);
					String tag1 = product.optString("tag1");
					List_tag1.add(tag1);
					String tag2 = product.optString("tag2");
					List_tag2.add(tag2);
					String tag3 = product.optString("tag3");
					List_tag3.add(tag3);
					String product_id = product.optString("product_id");
					List_product_id.add(product_id);
					String lng = product.optString("lng");
					List_lng.add(lng);
					String addLine = product.optString("addLine");
					List_addLine.add(addLine);
					String countryname = product.optString("country_name");
					List_countryName.add(countryname);
					String countryCode = product.optString("country_code");
					List_countryCode.add(countryCode);
					String adminArea = product.optString("admin_area");
					List_adminArea.add(adminArea);
					String postalCode = product.optString("postal_code");
					List_postalCode.add(postalCode);
					String subadminArea = product.optString("subadmin_area");
					List_subadminArea.add(subadminArea);
					String locality = product.optString("locality");
					List_locality.add(locality);
					String subThoroughFare = product.optString("subThoroughFare");
					List_subThoroughFare.add(subThoroughFare);
					// The timestamp is stored only on the record, not in a parallel list.
					String timestamp = product.optString("timestamp");
					
					// Most fields are copied straight from the JSON. The exceptions are category
					// and source, which come from this fragment, and priority, which comes from
					// "updated".
					CompanyRecord item = new CompanyRecord();
					item.setFaved(faved);  
	    			item.setImage(image);  
	    			item.setImage1(image1);
	    			item.setImage2(image2);  
	    			item.setImage3(image3);  
	    			item.setCategory(similarity);  
	                item.setSource(tagId);
	    			item.setProductId(product_id);
	    			item.setProductName(product_name);
	    			item.setDescription(description);  
	    			item.setPriceRange(priceRange);  
	    			item.setTag1(tag1);  
	    			item.setTag2(tag2);  
	    			item.setTag3(tag3);  
	    			item.setLat(lat);
	    			item.setLng(lng);  
	    			item.setAddLine(addLine);  
	    			item.setCountryName(countryname);  
	    			item.setCountryCode(countryCode);
	    			item.setAdminArea(adminArea);  
	    			item.setPostalCode(postalCode);  
	    			item.setSubadminArea(subadminArea);  
	    			item.setLocality(locality);
	    			item.setSubThoroughFare(subThoroughFare);  
	    			item.setPriority(updated);
	    			item.setTimestamp(timestamp);
	    			products.add(item);
					
					i++;
					}
			}catch (JSONException e) {
				nofailure = false;
			}
	      }
	      ////update views on ui thread
	      Activity activity = getActivity();
	      // If the fragment has been detached, getActivity() is null and no UI update is posted at
	      // all.
	      if(activity != null && nofailure){
	    	  activity.runOnUiThread(new SetAdapterRunnable(this));
	      }else if(activity != null){
	    	  activity.runOnUiThread(new NoopRunnable(this));
	      }
		
	}
	
	//fetch images listview
	 @Override    
	 public void onActivityCreated(Bundle savedInstanceState) {
	     super.onActivityCreated(savedInstanceState);
	     preferences = getActivity().getSharedPreferences("MyPref",
	                Context.MODE_PRIVATE);
	     ipAddress = preferences.getString("ip_address", "");
	     nickname = preferences.getString("nname", "");
	     emailAddress = preferences.getString("email_add", "");
	     emailDomain = preferences.getString("email_domain", "");
		 // The views are looked up through the activity's view hierarchy. A missing id gives null,
		 // which then throws at setText or setOnClickListener below.
		 gridView = (StaggeredGridView) getActivity().findViewById(R.id.staggeredGridView);
		//set tag text from bundle
		 tagOneView = (TextView)getActivity().findViewById(R.id.tv_tag1_buy_result_view);
		 tagTwoView = (TextView)getActivity().findViewById(R.id.tv_tag2_buy_result_view);
		 tagThreeView = (TextView)getActivity().findViewById(R.id.tv_tag3_buy_result_view);
		 editButton = (ImageButton)getActivity().findViewById(R.id.btn_edit_buy_result_view);
		 backButton = (ImageButton)getActivity().findViewById(R.id.imgbtn_back);
		 // The arguments must contain tag_id, tag1 to tag3, lat, lng and similarity. Null
		 // arguments throw here, and a missing or non-numeric lat or lng throws in parseDouble.
		 arguments = getArguments();
		 tagId = arguments.getString("tag_id");
		 String tagOneText = arguments.getString("tag1");
		 String tagTwoText = arguments.getString("tag2");
		 String tagThreeText = arguments.getString("tag3");
		 String latstr = arguments.getString("lat");
		 String lngstr = arguments.getString("lng");
		 double lat = Double.parseDouble(latstr);
		double lng = Double.parseDouble(lngstr);
		// The coordinates are stored only after both values parse, so the fields are never left
		// half-set.
		this.latitude = lat;
		this.longitude = lng;
		 similarity = arguments.getString("similarity");
		 tagOneView.setText(tagOneText);
		 tagTwoView.setText(tagTwoText);
		 tagThreeView.setText(tagThreeText);
		//set listener for grid items click
		gridView.setOnItemClickListener(new ProductItemClickListener2(this));
		//back button
		backButton.setOnClickListener(new OpenBuyFragmentListener(this));
		//edit button
		editButton.setOnClickListener(new EditTagsClickListener(this));
		//fetch the products
		if(isNetworkAvailable()){
		// The thread is started last, after tagId, similarity and the preference values are set. A
		// fetch may read those fields.
		this.fetchThread = new Thread(new RefreshItemsRunnable(this));
		this.fetchThread.start();
		}
	 }
	
	 
	
	@Override
	 public View onCreateView(
	    	    LayoutInflater inflater,
	    	    ViewGroup container,
	    	    Bundle savedInstanceState) {
	        // The view is inflated with attachToRoot false because the fragment manager adds the
	        // returned view to the container itself.
	        View root = inflater.inflate(R.layout.buy_result_gridview, container, false);
	        //set with options menu
	        setHasOptionsMenu(true);
	        //set the intentfilter
			 clearActionModeFilter = new IntentFilter("clear_actionmode");
			 //create broadcast receiver
		     actionModeReceiver = new BuyResultGridviewActionmodeReceiver(this);
		   //register the broadcast receiver
		     LocalBroadcastManager.getInstance(getActivity()).registerReceiver(actionModeReceiver, clearActionModeFilter);
		     
		     //set the intentfilter
			 refreshFilter = new IntentFilter("refresh_buy_result_listview");
			 //create broadcast receiver
		     refreshReceiver = new BuyResultGridviewRefreshBuyResultListviewReceiver(this);
		   //register the broadcast receiver
		     LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, refreshFilter);
		     // The broadcasts "clear_actionmode" and "refresh_buy_result_listview" are now routed
		     // to this fragment's receivers until the view is destroyed.
		     return root;
	    }

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// getActivity() is still non-null during onDestroyView, which is what lets the same
		// LocalBroadcastManager instance be reached for unregistering.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(actionModeReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
	}
	 
	 /**
	  * Created and registered in onCreateView, and passed to unregisterReceiver in onDestroyView.
	  */
	 BuyResultGridviewActionmodeReceiver actionModeReceiver;
	 IntentFilter clearActionModeFilter;
	 ActionMode actionMode;
}
