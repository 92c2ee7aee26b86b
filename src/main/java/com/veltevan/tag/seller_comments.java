/*
 * Screen that shows a seller's profile summary and the comments left about them. onCreate reads
 * the server address and the viewer's details from the MyPref preferences, and takes the seller's
 * nickname, picture path, rates and join date from the launching intent. It then tints and fills
 * two progress bars and starts two background threads: one to fetch the seller's picture, and one
 * to load comments, started only when a network is connected. loadComments posts to the server,
 * parses the JSON array into CommentItem objects in the comments field, and hands them to the grid
 * on the UI thread.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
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

public class seller_comments extends SherlockFragmentActivity {

	/**
	 * These request objects are rebuilt on each loadComments call and kept in fields.
	 */
	List requestParams;
	HttpClient httpClient;
	HttpPost postRequest;
	
	String imagePath, nickName, ipAddress, email, emailDomain;
	ProgressBar greenRatingBar, redRatingBar;
	/**
	 * Seller details come from the launching intent's extras, and the rate and date values arrive
	 * as strings.
	 */
	String sellerNickName, sellerPicPath, positiveRate, negativeRate, accMonth, accYear, monthName;
	TextView nicknameView, joinDateView;
	CircleImageView profilePic;
	/**
	 * Written by ProfileImageLoadTask on its worker thread and read when that task sets the image
	 * on the UI thread.
	 */
	Bitmap profileBitmap;
	/**
	 * Raw response body from the last loadComments call, or null when reading failed;
	 * SetCommentsAdapterRunnable also reads it.
	 */
	protected String responseJson;
	/**
	 * Reassigned by each loadComments call on the worker thread, then passed to the adapter on the
	 * UI thread.
	 */
	ArrayList comments;
	CommentsAdapter commentsAdapter;
	StaggeredGridView commentsGrid;
	SharedPreferences prefs;
	int counter = 0;
	
	/**
	 * Reports whether the active network is connected; it returns false when there is no active
	 * network or when the lookup throws.
	 */
	public boolean isNetworkAvailable() {
		try {
		    ConnectivityManager cm = 
		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		  	if (networkInfo != null && networkInfo.isConnected()) {		  	    	

		  	    return true;
		  	} 
		} catch(Exception e) { }

		return false;
	}
	
	/**
	 * Blocking call, so it runs on a worker thread through LoadCommentsRunnable. It posts the
	 * seller nickname to seller_comments.php on the stored server, reads the whole body as UTF-8
	 * lines, and parses it. Only if every step succeeded does it post SetCommentsAdapterRunnable
	 * to the UI thread; any failure leaves the grid as it was.
	 */
	public void loadComments() {

		// Cleared by any failure in reading, closing or parsing; it gates both the parse and the
		// UI update.
		boolean dataConnected = true;

		httpClient = new DefaultHttpClient(new BasicHttpParams());
		postRequest = new HttpPost("http://" + this.ipAddress + "/seller_comments.php");

		InputStream inStream = null;
		responseJson = null;

		try {

			// Only one pair is added; 2 is just the initial capacity.
			this.requestParams = new ArrayList(2);
			this.requestParams.add(new BasicNameValuePair("nickname", sellerNickName));

			this.postRequest.setEntity(new UrlEncodedFormEntity(this.requestParams));

			HttpResponse httpResponse = this.httpClient.execute(this.postRequest);
			HttpEntity httpEntity = httpResponse.getEntity();

			inStream = httpEntity.getContent();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"), 8);

			StringBuilder stringBuilder = new StringBuilder();

			String bufferedStrChunk = null;

			while ((bufferedStrChunk = bufferedReader.readLine()) != null) {

				// Each line gets its newline back, so the text keeps its line breaks, which JSON
				// parsing treats as whitespace.
				stringBuilder.append(bufferedStrChunk + "\n");

			}

			responseJson = stringBuilder.toString();

		} catch (ConnectTimeoutException e) {

			dataConnected = false;

		} catch (SocketTimeoutException e) {

			dataConnected = false;

		} catch(Exception e) { 

			dataConnected = false;

		} finally {

			// The stream is closed even after a failure, and an error while closing also marks the
			// load as failed.
			try {if (inStream != null)inStream.close();

			} catch(Exception e) { 
				dataConnected = false;
			}
		}

		// Parse the JSON string
		this.comments = new ArrayList<CommentItem>();
		this.comments.clear();
		JSONArray commentsJsonArray;

		if(dataConnected) {

			try {

				List<String> commentsArray = new ArrayList<String>();
				List<String> ratingArray= new ArrayList<String>();
				List<String> picturesArray= new ArrayList<String>();
				List<String>nicknameArray= new ArrayList<String>();

				// The response is a JSON array of comment objects
				commentsJsonArray = new JSONArray(responseJson);				

				// Missing keys give empty strings through optString, so an item is still built; an
				// element that is not an object throws JSONException and cancels the UI update.
				for(int s=0;s<commentsJsonArray.length(); s++){
					JSONObject elem = commentsJsonArray.getJSONObject(s);

					String comm = elem.optString("comments");
					commentsArray.add(comm);

					String rat = elem.optString("rate");
					ratingArray.add(rat);

					String pic = elem.optString("picpath");
					picturesArray.add(pic);

					String nn = elem.optString("commenter_nickname");
					nicknameArray.add(nn);

					CommentItem item = new CommentItem();
					item.setComment(comm);
					item.setRating(rat);
					item.setPicture(pic);
					item.setNickname(nn);

					this.comments.add(item);
				}

			} catch (JSONException e) {

				// A body that is not a valid JSON array ends up here; items added before the error
				// stay in comments but are not shown.
				dataConnected = false;
			}
		}

		// The adapter and grid are views, so they are set from the UI thread rather than from this
		// worker thread.
		if(dataConnected) {

			this.runOnUiThread(new SetCommentsAdapterRunnable(this));
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_comments);
		
		// The server address and the viewer's own account fields come from the shared MyPref
		// preferences, and each falls back to an empty string when unset.
		this.prefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE); 
		this.ipAddress = this.prefs.getString("ip_address", "");
		this.nickName = this.prefs.getString("nname", "");
		this.email = this.prefs.getString("email_add", "");
		this.emailDomain = this.prefs.getString("email_domain", "");
		this.imagePath = this.prefs.getString("img_path", "");
		
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(
				"#0078CC")));
		
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);			
		
		this.profilePic = (CircleImageView) findViewById(R.id.profilepic_sc);
		this.nicknameView = (TextView) findViewById(R.id.tv_nn_sc);
		this.joinDateView = (TextView) findViewById(R.id.tv_join_date_sc);
		this.redRatingBar = (ProgressBar) findViewById(R.id.ratingbar_red_seller_comments);
		this.greenRatingBar = (ProgressBar) findViewById(R.id.ratingbar_green_seller_comments);
		this.commentsGrid = (StaggeredGridView) findViewById(R.id.staggeredGridView_seller_comments);

		// The screen must be started with all six extras set, as OpenSellerCommentsListener does;
		// a missing bundle or value throws here or in the parsing below.
		Bundle data=getIntent().getExtras();
		
		this.sellerNickName = data.getString("nickname");
		this.sellerPicPath = data.getString("picpath");
		this.positiveRate = data.getString("positive_rate");
		this.negativeRate = data.getString("negative_rate");
		this.accMonth = data.getString("acc_month");
		this.accYear = data.getString("acc_year");
		
		// Layer 2 is the filled progress, layer 1 the secondary progress and layer 0 the track;
		// the fill is tinted red and the other two layers white.
		LayerDrawable red = (LayerDrawable) redRatingBar.getProgressDrawable();
		Drawable selectedProgressR = red.getDrawable(2);
		selectedProgressR.setColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_ATOP);	
		Drawable secondaProgressR = red.getDrawable(1);
		secondaProgressR.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
		Drawable trackProgressR = red.getDrawable(0);
		trackProgressR.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
		
		// Same layering as the red bar, with the fill tinted green.
		LayerDrawable green = (LayerDrawable) greenRatingBar.getProgressDrawable();
		Drawable selectedProgressG = green.getDrawable(2);
		selectedProgressG.setColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_ATOP);	
		Drawable secondaProgressG = green.getDrawable(1);
		secondaProgressG.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
		Drawable trackProgressG = green.getDrawable(0);
		trackProgressG.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
	
		// Rates must be plain integer text, for example "85" gives progress 85; Integer.parseInt
		// throws on anything else, including surrounding spaces.
		redRatingBar.setProgress(Integer.parseInt(this.negativeRate));
		greenRatingBar.setProgress(Integer.parseInt(this.positiveRate));
		
		 // Maps the month number text to its English name. Only exact "1" to "12" match, so "01"
		 // leaves monthName null and the label reads "Joined on null" followed by the year.
		 if(this.accMonth.equalsIgnoreCase("1")){this.monthName = "January";}
		 if(this.accMonth.equalsIgnoreCase("2")){this.monthName = "February";}
		 if(this.accMonth.equalsIgnoreCase("3")){this.monthName = "March";}
		 if(this.accMonth.equalsIgnoreCase("4")){this.monthName = "April";}
		 if(this.accMonth.equalsIgnoreCase("5")){this.monthName = "May";}
		 if(this.accMonth.equalsIgnoreCase("6")){this.monthName = "June";}
		 if(this.accMonth.equalsIgnoreCase("7")){this.monthName = "July";}
		 if(this.accMonth.equalsIgnoreCase("8")){this.monthName = "August";}
		 if(this.accMonth.equalsIgnoreCase("9")){this.monthName = "September";}
		 if(this.accMonth.equalsIgnoreCase("10")){this.monthName = "October";}
		 if(this.accMonth.equalsIgnoreCase("11")){this.monthName = "November";}
		 if(this.accMonth.equalsIgnoreCase("12")){this.monthName = "December";}
		
		this.joinDateView.setText("Joined on " + this.monthName + " " + this.accYear);
		this.nicknameView.setText(this.sellerNickName);
		
		// The picture thread starts whatever the network state, and its failures are swallowed.
		new Thread(new FetchProfileImageRunnable(this)).start();

		// Comments load only if a network is connected at creation; otherwise the grid stays empty
		// and this method does not retry.
		if(isNetworkAvailable()) {

			new Thread(new LoadCommentsRunnable(this)).start();
		}
	}
}
