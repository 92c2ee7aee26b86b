/*
 * List adapter that turns each ContactRecord into an offer row: buyer nickname, price, a relative
 * offer time, confirm and chat buttons and a profile picture. getView recycles row views and tags
 * each view with the record it shows, so button state set by the dialog listeners survives redraws
 * of the same offer. Each call wires fresh listeners that carry the row's values. The server
 * address read from the "MyPref" preferences in the constructor builds the picture URLs.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

public class BuysAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, read preferences and load images; BuyConfirmDialogListener reads it to
	 * build its dialog.
	 */
	Context context;
	/**
	 * getView casts every element to ContactRecord, so an element of any other type throws
	 * ClassCastException.
	 */
	ArrayList items;
	private SparseBooleanArray selectedPositions;
	private ImageLoader imageLoader;
	/**
	 * Elapsed-time parts rewritten by every getView call, so they only hold the values of the row
	 * drawn last.
	 */
	long seconds,minutes,hours,days;
	SharedPreferences prefs;
	HttpClient httpClient;
	HttpPost httpPost;
	List params;
	String emailAddress,nickname,emailDomain,ipAddress;
	

	public BuysAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.selectedPositions = new SparseBooleanArray();
		imageLoader = new ImageLoader(context);
		
		// Any exception while reading preferences is swallowed, and fields not yet read stay null.
		try{
		prefs=this.context.getSharedPreferences("MyPref",
				this.context.MODE_PRIVATE);		
		ipAddress=prefs.getString("ip_address", "");		
		nickname=prefs.getString("nname","");		
		emailAddress = prefs.getString("email_add","");
		emailDomain=prefs.getString("email_domain","");
		}catch(Exception e){}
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
		return position;
	}

	/**
	 * Getter mapping: getEmail is the buyer nickname, getPhone the price, getName the offer
	 * timestamp, getCity the current time, getNotes the product name, getAddress the product id,
	 * getState the sold flag, getWebsite the picture path and getZip the highlight flag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ContactRecord offer = (ContactRecord) items.get(position);
		TextView nicknameView, priceView, dateView;
		Button confirm_buy;
		Button pic_chat;
		String buyer_nn;	
		String offered_pr;
		String product_name;
		String product_id;
		
		
		// A recycled view still holds the previous row's texts, button states and colors; only
		// what is set below gets overwritten.
		if (convertView == null) {

			// Create a new view
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.view_offers_inflate, null);
			
		}

		nicknameView = (TextView) convertView.findViewById(R.id.tv_nn_voi);
		String r_buyer_nn = offer.getEmail();
		nicknameView.setText(r_buyer_nn + " offered: ");

		priceView = (TextView) convertView.findViewById(R.id.tv_price_voi);
		String r_price = offer.getPhone();
		buyer_nn=r_buyer_nn;
		offered_pr=r_price;
		priceView.setText("$ " + r_price);
		
		
		
		dateView = (TextView) convertView.findViewById(R.id.tv_date_voi);
		
	
			//do the calculations
			String r_timestamp = offer.getName().trim().toString(); 
			// Element 0 is the text before the first space, the date part. It is shown when the
			// offer is more than three days old or when parsing fails.
			String dateAndTime[]=r_timestamp.split(" ");
			
	         String r_current_time = offer.getCity();	         
	         Calendar.getInstance();
	         // Both the offer and current strings must match this pattern; a mismatch throws
	         // ParseException, which is caught below.
	         SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	         String current_str=r_current_time.trim().toString();
	         String offer_str=r_timestamp.trim().toString();
	         try{
	         Date offer_d = df.parse(offer_str);
	         Date current_d = df.parse(current_str);
	         
	         DateTime offer_dt = new DateTime(offer_d);
	    		DateTime current_dt = new DateTime(current_d);


	    		Seconds elapsedSeconds = Seconds.secondsBetween(offer_dt, current_dt);
	    		// Each unit is the total elapsed in that unit, reduced modulo the next larger
	    		// unit. Example: offer at 10:00:00 and current at 11:30:20 gives 5420 s → 20, 90
	    		// min → 30, 1 h → 1 and 0 days, so the hours==1 branch shows "1 hour ago ".
	    		seconds =  ( elapsedSeconds.getSeconds()%60   ) ;  
	    		
	    		Minutes elapsedMinutes = Minutes.minutesBetween(offer_dt, current_dt);
	    		minutes =  ( elapsedMinutes.getMinutes()%60   ) ;            
	    		
	    		Hours elapsedHours = Hours.hoursBetween(offer_dt, current_dt);
	    		hours =  (elapsedHours.getHours()%24   ) ;
	    		
	    		Days elapsedDays = Days.daysBetween(offer_dt, current_dt);
	    		days =   (elapsedDays.getDays()  ) ;
	    		
	    		// relative label for the offer time; older than 3 days shows the date
	    		if(days==0 & hours==0 & minutes==0 & seconds<60)
	    		 dateView.setText(" Just now! ");
	    		
	    		// These are separate ifs, but their conditions never overlap, so at most one of
	    		// them sets the text.
	    		if(days==0 & hours==0 & minutes>0 & minutes<60)
	    		 dateView.setText(minutes+" mins ago ");
	    		
	    		if(days==0 & hours==1 )
	    		 dateView.setText(hours+" hour ago ");
	    		
	    		if(days==0 & hours>1 & hours<24)
	    		 dateView.setText(hours+" hours ago ");
	    		
	    		if( days==1)
	    		 dateView.setText(" Yesterday ");
	    		
	    		if(days==2)
	    		 dateView.setText(" 2 days ago ");
	    		
	    		if( days== 3)
	    		 dateView.setText(" 3 days ago ");
	    		
	    		if(days>3 )
	    		 dateView.setText(dateAndTime[0]);
	    		 
	    		            
	         }catch(Exception e) {  
	        	// Reached when either timestamp fails to parse; the date part is shown instead of
	        	// a relative time.
	        	dateView.setText(dateAndTime[0]);
	         }
			
			
		confirm_buy=(Button)convertView.findViewById(R.id.btn_confirm_voi);
		pic_chat=(Button)convertView.findViewById(R.id.btn_chat_voi);
		String r_product_name=offer.getNotes();		
		
		r_product_name=r_product_name.trim().toString();
		product_name=r_product_name;
		
		
		String r_product_id=offer.getAddress();
		product_id=r_product_id.trim().toString();
		
		String r_sold=offer.getState();
		r_sold=r_sold.trim().toString();
		// Reference comparison with the record last bound to this view. The same record means a
		// redraw, so a disabled or "Sold" button left by the listeners is kept. A different record
		// resets the button to an open offer.
		if(convertView.getTag()!=offer){
			// a row view reused from another offer starts as an open offer's
			confirm_buy.setEnabled(true);
			confirm_buy.setText("Confirm");
			convertView.setTag(offer);
		}
		// A server sold flag of "1" overrides both cases above.
		if(r_sold.equalsIgnoreCase("1")){
			confirm_buy.setEnabled(false);
    		confirm_buy.setText("Sold");
		}
		
		// setOnClickListener replaces the previous listener, so the button always acts on this
		// row's values.
		confirm_buy.setOnClickListener(new BuyConfirmDialogListener(this, confirm_buy, buyer_nn, offered_pr, product_name, product_id, r_timestamp));
		
		pic_chat.setOnClickListener(new PicPathClickListener(this, buyer_nn));
		
		// OVERWRITE BACKGROUND COLOR if view is SELECTED
		if (selectedPositions.get(position)) {
			// ARGB value with alpha 0x99, so the blue is translucent. The else branch sets full
			// transparency, clearing a color left on a recycled view.
			convertView.setBackgroundColor(0x9934b5e4);
				} else {
			convertView.setBackgroundColor(0x00000000);
		}
		
		final ImageView profileImage = (ImageView) convertView
						.findViewById(R.id.profilepic_voi);	
		
		String r_picpath=offer.getWebsite();
		
		//setting up profile photo
	    String imageUrl="http://"+ipAddress+"/uploads/"+r_picpath;
	    
	    // Ion loads the bitmap asynchronously, showing change_image42_blue meanwhile and ic_launch
	    // if loading fails.
	    Ion.with(context).load(imageUrl).withBitmap().placeholder(R.drawable.change_image42_blue).error(R.drawable.ic_launch).intoImageView(profileImage);
		
		// highlight the row when its flag is set
		final LinearLayout rowLayout = (LinearLayout) convertView
				.findViewById(R.id.linlay_view_offers_inflate);
		String r_updated = offer.getZip().trim().toString();
		

		// A flag of "1" colors the inner row layout rather than convertView, so this color is
		// separate from the selection color.
		if (r_updated.equalsIgnoreCase("1")) {
			int highlightColor = Color.parseColor("#b2d6ef");
			rowLayout.setBackgroundColor(highlightColor);
		}

		return convertView;
	}

}
