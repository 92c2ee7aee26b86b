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
	Context context;
	ArrayList items;
	private SparseBooleanArray selectedPositions;
	private ImageLoader imageLoader;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ContactRecord item_position = (ContactRecord) items.get(position);
		TextView nn, pr, dt;
		Button confirm_buy;
		Button pic_chat;
		String buyer_nn;	
		String offered_pr;
		String product_name;
		String product_id;
		
		
		if (convertView == null) {

			// Create a new view
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.view_offers_inflate, null);
			
		}

		nn = (TextView) convertView.findViewById(R.id.tv_nn_voi);
		String r_email = item_position.getEmail();
		nn.setText(r_email + " offered: ");

		pr = (TextView) convertView.findViewById(R.id.tv_price_voi);
		String r_phone = item_position.getPhone();
		buyer_nn=r_email;
		offered_pr=r_phone;
		pr.setText("$ " + r_phone);
		
		
		
		dt = (TextView) convertView.findViewById(R.id.tv_date_voi);
		
	
			//do the calculations
			String r_name = item_position.getName().trim().toString(); 
			String values[]=r_name.split(" ");
			
	         String r_city = item_position.getCity();	         
	         Calendar.getInstance();
	         SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	         String st1=r_city.trim().toString();
	         String st2=r_name.trim().toString();
	         try{
	         Date offer_d = df.parse(st2);
	         Date current_d = df.parse(st1);
	         
	         DateTime dt1 = new DateTime(offer_d);
	    		DateTime dt2 = new DateTime(current_d);


	    		Seconds s = Seconds.secondsBetween(dt1, dt2);
	    		seconds =  ( s.getSeconds()%60   ) ;  
	    		
	    		Minutes m = Minutes.minutesBetween(dt1, dt2);
	    		minutes =  ( m.getMinutes()%60   ) ;            
	    		
	    		Hours h = Hours.hoursBetween(dt1, dt2);
	    		hours =  (h.getHours()%24   ) ;
	    		
	    		Days d = Days.daysBetween(dt1, dt2);
	    		days =   (d.getDays()  ) ;
	    		
	    		// relative label for the offer time; older than 3 days shows the date
	    		if(days==0 & hours==0 & minutes==0 & seconds<60)
	    		 dt.setText(" Just now! ");
	    		
	    		if(days==0 & hours==0 & minutes>0 & minutes<60)
	    		 dt.setText(minutes+" mins ago ");
	    		
	    		if(days==0 & hours==1 )
	    		 dt.setText(hours+" hour ago ");
	    		
	    		if(days==0 & hours>1 & hours<24)
	    		 dt.setText(hours+" hours ago ");
	    		
	    		if( days==1)
	    		 dt.setText(" Yesterday ");
	    		
	    		if(days==2)
	    		 dt.setText(" 2 days ago ");
	    		
	    		if( days== 3)
	    		 dt.setText(" 3 days ago ");
	    		
	    		if(days>3 )
	    		 dt.setText(values[0]);
	    		 
	    		            
	         }catch(Exception e) {  
	        	dt.setText(values[0]);
	         }
			
			
		confirm_buy=(Button)convertView.findViewById(R.id.btn_confirm_voi);
		pic_chat=(Button)convertView.findViewById(R.id.btn_chat_voi);
		String r_p_name=item_position.getNotes();		
		
		r_p_name=r_p_name.trim().toString();
		product_name=r_p_name;
		
		
		String r_p_id=item_position.getAddress();
		product_id=r_p_id.trim().toString();
		
		String r_sold=item_position.getState();
		r_sold=r_sold.trim().toString();
		if(convertView.getTag()!=item_position){
			// a row view reused from another offer starts as an open offer's
			confirm_buy.setEnabled(true);
			confirm_buy.setText("Confirm");
			convertView.setTag(item_position);
		}
		if(r_sold.equalsIgnoreCase("1")){
			confirm_buy.setEnabled(false);
    		confirm_buy.setText("Sold");
		}
		
		confirm_buy.setOnClickListener(new BuyConfirmDialogListener(this, confirm_buy, buyer_nn, offered_pr, product_name, product_id, r_name));
		
		pic_chat.setOnClickListener(new PicPathClickListener(this, buyer_nn));
		
		// OVERWRITE BACKGROUND COLOR if view is SELECTED
		if (selectedPositions.get(position)) {
			convertView.setBackgroundColor(0x9934b5e4);
				} else {
			convertView.setBackgroundColor(0x00000000);
		}
		
		final ImageView profileImage = (ImageView) convertView
						.findViewById(R.id.profilepic_voi);	
		
		String r_website=item_position.getWebsite();
		
		//setting up profile photo
	    String imageurl2="http://"+ipAddress+"/uploads/"+r_website;
	    
	    Ion.with(context).load(imageurl2).withBitmap().placeholder(R.drawable.change_image42_blue).error(R.drawable.ic_launch).intoImageView(profileImage);
		
		// highlight the row when its flag is set
		final LinearLayout lk = (LinearLayout) convertView
				.findViewById(R.id.linlay_view_offers_inflate);
		String strr = item_position.getZip().trim().toString();
		

		if (strr.equalsIgnoreCase("1")) {
			int b = Color.parseColor("#b2d6ef");
			lk.setBackgroundColor(b);
		}

		return convertView;
	}

}
