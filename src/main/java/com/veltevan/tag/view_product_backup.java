/*
 * Shows one product's details from the fragment's arguments bundle: name, price range,
 * description, three tags, timestamp, favourite state, up to four images and a location.
 * onCreateView only inflates the layout and enables the options menu, while onViewCreated does the
 * work. It reads the user's details from the "MyPref" preferences, finds views through the host
 * activity, fills them from the arguments and hides empty image slots. It then registers a local
 * receiver for "view_product_finish" and starts background threads that load status and each
 * image. onDestroy removes the map fragment and unregisters that receiver, so it relies on
 * onViewCreated having run, and onActivityResult copies product extras from a returned intent into
 * a local bundle.
 */
package com.veltevan.tag;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class view_product_backup extends SherlockFragment{
	
	TextView productIdView,productNameView,priceView,descriptionView, tag1View, tag2View, tag3View,locationView,timestampView, otherItemsView,usdPriceLabel,offeredTimestampView,priceOfferedView,confirmedView, timestampLabel, priceOfferedLabel, confirmedLabelView;
	String productId, productName, priceRange, description, location, tag1, tag2, tag3, nickname, emailDomain, emailAddress, faved, ipAddress, timestamp,sellerNickname,sellerPicPath, latString, lngString;
	int counter  = 0;
	Button favouriteButton, chatUserButton, buyButton, priceSubmitButton;
	ImageButton backButton;
	SharedPreferences preferences;
	EditText buyPriceInput;
	ViewStub viewStub;
	LinearLayout upLayout, downLayout, up1Layout, down1Layout,up2Layout, down2Layout, previousPriceLayout, priceBoxLayout, submitButtonLayout;
	
	/**
	 * Created and registered in onViewCreated and unregistered in onDestroy, so both methods share
	 * this field.
	 */
	ViewProductBackupFinishReceiver finishReceiver;
	IntentFilter intentFilter;
	
	/**
	 * All are started in onViewCreated and none is joined here; primaryThread is assigned twice,
	 * so afterwards it holds the first image loader, not the status loader.
	 */
	Thread primaryThread=null,secondaryThread=null,tertiaryThread=null, quaternaryThread=null, spareThread=null;
	
	ImageView image1View, image2View, image3View, image4View;
	
	HttpClient httpClient;
	HttpPost httpPost;
	
	List requestParams;
	String spareString1=null, imageName=null, image1Name=null, image2Name=null, image3Name=null, spareString2=null, spareString3=null, spareString4=null,spareString5=null,spareString6=null,spareString7=null,spareString8=null,spareString9=null,spareString10=null;
	int spareInt1 = 0;
	ProgressDialog progressDialog = null;
	
	double latitude, longitude;
	String subThoroughFare, localityName, subAdminArea, postalCode, countryName, countryCode, adminArea, addressLine, spareString11,spareString12,spareString13;
	int spareInt2 = 0;
	
	/**
	 * imageSlots starts at 4 and drops by one for each empty image name, and each imageNPresent
	 * flag goes from 1 to 0 when its name is empty; for example, with only imageName and
	 * image2Name non-empty, imageSlots ends at 2 and image2Present and image4Present are 0.
	 */
	int imageSlots=4, image1Present=1, image2Present=1, image3Present=1, image4Present=1;
	
	String offeredPrice="", offerTimestamp="", offerConfirmed="", productInfoReply = "0";
	
	/**
	 * Field initialisers run before onViewCreated assigns nickname, so the second element is null
	 * and later assignments to nickname do not change this array.
	 */
	String[] productInfoFields = {"0",nickname};
	
	
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			
			View view = inflater.inflate(R.layout.view_product, container, false);
			// Tells the framework this fragment takes part in the options menu, so its menu
			// callbacks are invoked.
			setHasOptionsMenu(true);
			return view;
		}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only requestCode 2 with resultCode 2 is handled; any other result does nothing beyond
		// the superclass call.
		switch(requestCode) { 
	    case (2) :
	    
	    if (resultCode == 2) {
	    	// Bundle of the returned product details; it is not used further.
	    	Bundle extras = new Bundle();	    	
	    	
			// These keys, including the lowercase "imagename1" to "imagename3", are the same ones
			// onViewCreated reads from the arguments bundle; a null data intent would throw here.
			String imageName = data.getStringExtra("imageName");
			String imageName1 = data.getStringExtra("imagename1");
			String imageName2 = data.getStringExtra("imagename2");
			String imageName3 = data.getStringExtra("imagename3");
			String fav = data.getStringExtra("faved");
			String product_id = data.getStringExtra("product_id");
			String product_name = data.getStringExtra("product_name");
			String price_range = data.getStringExtra("priceRange");		
			String descrip = data.getStringExtra("description");
			String loc = data.getStringExtra("location");
			String tg1 = data.getStringExtra("tag1");
			String tg2 = data.getStringExtra("tag2");
			String tg3 = data.getStringExtra("tag3");
			String latit = data.getStringExtra("lat");
			String longit = data.getStringExtra("lng");
			String sub_thoroughfare = data.getStringExtra("subThoroughFare");
			String local = data.getStringExtra("locality");
			String sub_admin_area = data.getStringExtra("subadmin_area");
			String postalC = data.getStringExtra("postal_code");
			String ctryName = data.getStringExtra("country_name");
			String ctryCode = data.getStringExtra("country_code");
			String adminArea = data.getStringExtra("admin_area");
			String ad_line = data.getStringExtra("addLine");
			
			extras.putString("imageName", imageName);
			extras.putString("imagename1", imageName1);
			extras.putString("imagename2", imageName2);
			extras.putString("imagename3", imageName3);
			extras.putString("faved", fav);
			
			extras.putString("product_id", product_id);
			extras.putString("product_name", product_name);
			extras.putString("priceRange", price_range);
			extras.putString("description", descrip);
			extras.putString("location", loc);
			extras.putString("tag1", tg1);
			extras.putString("tag2", tg2);
			extras.putString("tag3", tg3);		
			extras.putString("lat", latit);
			extras.putString("lng", longit);	
			extras.putString("subThoroughFare", sub_thoroughfare);
			extras.putString("locality", local);
			extras.putString("subadmin_area", sub_admin_area);
			extras.putString("postal_code", postalC);
			extras.putString("country_name", ctryName);
			extras.putString("country_code", ctryCode);
			extras.putString("admin_area", adminArea);
			extras.putString("addLine", ad_line);
	    	
	    }
	 }
	}
	
	@Override
	public void onDestroy() {
	
		super.onDestroy();				
        
        // The map lives in the platform fragment manager, not the support one, and
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        android.app.Fragment fragment = (getActivity().getFragmentManager().findFragmentById(R.id.map1));
        if (fragment != null)
            getActivity().getFragmentManager().beginTransaction()
                            .remove(fragment).commitAllowingStateLoss();
		// Pairs with the registration in onViewCreated so the receiver does not outlive this
		// fragment.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(finishReceiver);
	}
		
	public void onViewCreated(View view,Bundle savedInstanceState){		
		// Each missing key yields an empty string rather than null.
		preferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		ipAddress=preferences.getString("ip_address","");
		nickname=preferences.getString("nname","");
		emailAddress=preferences.getString("email_add","");
		emailDomain=preferences.getString("email_domain","");
		
		// Views are found through the host activity rather than the inflated view, so these ids
		// must resolve in the activity's hierarchy; an id that does not resolve gives null, and
		// the later setText or listener call throws.
		productNameView = (TextView)getActivity().findViewById(R.id.vp_product_name);
		priceView = (TextView)getActivity().findViewById(R.id.vp_price);
		descriptionView  = (TextView)getActivity().findViewById(R.id.vp_description);
		tag1View  = (TextView)getActivity().findViewById(R.id.vp_tag1);
		tag2View  = (TextView)getActivity().findViewById(R.id.vp_tag2);
		tag3View  = (TextView)getActivity().findViewById(R.id.vp_tag3);
		productIdView  = (TextView)getActivity().findViewById(R.id.vp_product_id);
		chatUserButton  = (Button)getActivity().findViewById(R.id.btn_chat_user);
		backButton  = (ImageButton)getActivity().findViewById(R.id.imgbtn_back_view_product);
		locationView  = (TextView)getActivity().findViewById(R.id.vp_location);
		favouriteButton  = (Button)getActivity().findViewById(R.id.btn_favourite);
		otherItemsView = (TextView)getActivity().findViewById(R.id.tv_vp_seller_other_items);
		buyButton = (Button)getActivity().findViewById(R.id.btn_buy);
		upLayout = (LinearLayout)getActivity().findViewById(R.id.linlay_vp_up);
		downLayout = (LinearLayout)getActivity().findViewById(R.id.linlay_vp_down);
		viewStub = (ViewStub)getActivity().findViewById(R.id.vp_viewstub);
		timestampView = (TextView)getActivity().findViewById(R.id.vp_timestamp);
		priceSubmitButton = (Button)getActivity().findViewById(R.id.btn_price_submit);
		usdPriceLabel = (TextView)getActivity().findViewById(R.id.lbl_price_usd);
		buyPriceInput = (EditText)getActivity().findViewById(R.id.et_buy_price);
		
		previousPriceLayout = (LinearLayout)getActivity().findViewById(R.id.linlay_previous_price_pb);
		priceBoxLayout = (LinearLayout)getActivity().findViewById(R.id.linlay_price_box_pb);
		submitButtonLayout = (LinearLayout)getActivity().findViewById(R.id.linlay_submit_btn_pb);
		offeredTimestampView = (TextView)getActivity().findViewById(R.id.tv_price_offerd_timestamp_pb);
		priceOfferedView = (TextView)getActivity().findViewById(R.id.tv_price_offered_pb);
		confirmedView  = (TextView)getActivity().findViewById(R.id.tv_confirmed_pb);
		
		timestampLabel = (TextView)getActivity().findViewById(R.id.lbl_timestamp_pb);
		priceOfferedLabel  = (TextView)getActivity().findViewById(R.id.lbl_price_offered_pb);
		confirmedLabelView  = (TextView)getActivity().findViewById(R.id.lbl_confirmed_pb);
		
		up1Layout = (LinearLayout)getActivity().findViewById(R.id.linlay_vp_up1);
		down1Layout = (LinearLayout)getActivity().findViewById(R.id.linlay_vp_down1);
		up2Layout = (LinearLayout)getActivity().findViewById(R.id.linlay_vp_up2);
		down2Layout = (LinearLayout)getActivity().findViewById(R.id.linlay_vp_down2);
		
		image1View = (ImageView)getActivity().findViewById(R.id.vp_image1);
		image2View = (ImageView)getActivity().findViewById(R.id.vp_image2);
		image3View = (ImageView)getActivity().findViewById(R.id.vp_image3);
		image4View = (ImageView)getActivity().findViewById(R.id.vp_image4);
		
		otherItemsView.setOnClickListener(new ProductInfoClickListener(this));
		
		// If no arguments were set, this is null: the first read inside the try throws and is
		// swallowed, but the address reads further down are outside the try and throw uncaught.
		Bundle bundle = this.getArguments(); 
		
	// Any exception in this block, such as a null faved or image name or an unparsable coordinate,
	// ends it silently and leaves every later field in it at its prior value.
	try{	
		productId = bundle.getString("product_id");
		productName = bundle.getString("product_name");
		priceRange = bundle.getString("priceRange");		
		description = bundle.getString("description");
		location = bundle.getString("location");
		tag1 = bundle.getString("tag1");
		tag2 = bundle.getString("tag2");
		tag3 = bundle.getString("tag3");
		faved = bundle.getString("faved");
		timestamp = bundle.getString("timestamp");
		
		// Only "0" or "1" (case-insensitive) change the button text; any other value keeps the
		// layout's text.
		if (faved.equalsIgnoreCase("0")) favouriteButton.setText("+ Favourite");
		if (faved.equalsIgnoreCase("1")) favouriteButton.setText("- Favourite");
		
		imageName = bundle.getString("imageName");
		image1Name = bundle.getString("imagename1");
		image2Name = bundle.getString("imagename2");
		image3Name = bundle.getString("imagename3");
		
		
		// Slot mapping is offset by one: imageName drives image1View and up1Layout, image1Name
		// image2View and up2Layout, image2Name image3View and down1Layout, image3Name image4View
		// and down2Layout. A null name makes trim throw, ending the whole try block.
		if(imageName.trim().equalsIgnoreCase("") || imageName.trim() == null){
			 image1View.setVisibility(View.INVISIBLE);
			 imageSlots--;
			 image1Present = 0;
			 up1Layout.setVisibility(View.GONE);
			 }
			 
			 if(image1Name.trim().equalsIgnoreCase("") || image1Name.trim() == null){
			 image2View.setVisibility(View.INVISIBLE);
			 imageSlots--;
			 image2Present = 0;
			 up2Layout.setVisibility(View.GONE);
			 }
			 
			 // The upper row is dropped only when both of its images are missing; with one present
			 // it stays so the remaining image shows.
			 if((imageName.trim().equalsIgnoreCase("") || imageName.trim() == null) && (image1Name.trim().equalsIgnoreCase("") || image1Name.trim() == null)){
			 upLayout.setVisibility(View.GONE);
			 }
			 
			 if(image2Name.trim().equalsIgnoreCase("") || image2Name.trim() == null){
			 image3View.setVisibility(View.INVISIBLE);
			 imageSlots--;
			 down1Layout.setVisibility(View.GONE);
			 image3Present = 0;
			 }
			 
			 if(image3Name.trim().equalsIgnoreCase("") || image3Name.trim() == null){
			 image4View.setVisibility(View.INVISIBLE);
			 imageSlots--;
			 image4Present = 0;
			 down2Layout.setVisibility(View.GONE);
			 }
			 
			 // Same rule for the lower row, built from the third and fourth image slots.
			 if((image2Name.trim().equalsIgnoreCase("") || image2Name.trim() == null) && (image3Name.trim().equalsIgnoreCase("") || image3Name.trim() == null)){
			 downLayout.setVisibility(View.GONE);
			 } 
		
		latString  = bundle.getString("lat");
		lngString  = bundle.getString("lng");
		
		// A coordinate stored as the text "null" throws NumberFormatException, which is swallowed,
		// so latitude and longitude keep their default of 0.0.
		latitude = Double.parseDouble(latString);
		longitude = Double.parseDouble(lngString);
	
		
	}catch(Exception e){}
		
		// Done outside the try, so the receiver is registered even when reading the arguments
		// failed.
		intentFilter = new IntentFilter("view_product_finish");
		finishReceiver = new ViewProductBackupFinishReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(finishReceiver, intentFilter);
		
		favouriteButton.setOnClickListener(new FavouriteClickListener2(this));
		backButton.setOnClickListener(new BackStackClickListener(this));
		chatUserButton.setOnClickListener(new ReserveClickListener(this));
		// Started before the image loaders, but nothing orders it against them; all threads run
		// concurrently.
		primaryThread = new Thread(new StatusLoadRunnable(this));
		primaryThread.start();
		buyButton.setVisibility(View.GONE);
		image1View.setOnClickListener(new OpenFullscreenFirstListener(this));
		image2View.setOnClickListener(new OpenFullscreenSecondListener(this));
		image3View.setOnClickListener(new OpenImage2Listener(this));
		image4View.setOnClickListener(new OpenImage3Listener(this));
		
	
    		// runOnUiThread runs the action at once when called from the UI thread, which
    		// onViewCreated already is, so this is not deferred.
    		if(latString != "null" && lngString !="null"){
    		getActivity().runOnUiThread(new NoOpRunnable3(this));
    		}			
	
			
			// Read outside the try; a null arguments bundle throws here.
			subThoroughFare = 	bundle.getString("subThoroughFare");
			localityName = 	bundle.getString("locality");
			
			subAdminArea = 	bundle.getString("subadmin_area");
			postalCode = 	bundle.getString("postal_code");
			countryName = 	bundle.getString("country_name");
			countryCode = 	bundle.getString("country_code");
			adminArea = 	bundle.getString("admin_area");
			addressLine = 	bundle.getString("addLine");
			
			
			
		
		productIdView.setText(productId);
		productNameView.setText(productName);
		priceView.setText(priceRange);
		descriptionView.setText(description);
		tag1View.setText(tag1);
		tag2View.setText(tag2);
		tag3View.setText(tag3);
		timestampView.setText(timestamp);
		
		// The address is shown only when neither part is the text "null"; for example, addressLine
		// "A" and countryName "B" show "A , B". A null addressLine or countryName throws instead.
		if(!(addressLine.trim().equalsIgnoreCase("null")) && !(countryName.trim().equalsIgnoreCase("null"))){
		locationView.setText(addressLine+" , "+countryName);
		}
		else
			locationView.setText("Location unavailable");
		
		
		
		// One thread per image slot, all started without waiting, so images may finish loading in
		// any order.
		primaryThread = new Thread(new LoadPrimaryImageRunnable(this));
		primaryThread.start();
		secondaryThread = new Thread(new LoadSecondImageRunnable2(this));
		secondaryThread.start();
		tertiaryThread = new Thread(new LoadThirdImageRunnable2(this));
		tertiaryThread.start();
        quaternaryThread = new Thread(new LoadFourthImageRunnable2(this));
		quaternaryThread.start();
		
	
	}
	
	}
