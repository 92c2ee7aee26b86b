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
import android.widget.EditText;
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

public class UserOffersAdapter extends BaseAdapter {
	Context context;
	ArrayList offers;
	SharedPreferences prefs;
	static String ipAddress;
	static String nickname;
	private static String emailAddress;
	private static String emailDomain;
	private ImageLoader im;
	HttpClient httpClient;
	HttpPost httpPost;
	List list;
	String final_chosen_email;
	private SparseBooleanArray selectedPositions;

	public UserOffersAdapter(Context context, ArrayList offers) {
		this.context = context;
		this.offers = offers;
		selectedPositions = new SparseBooleanArray();
		im=new ImageLoader(context);
		try{

			prefs=context.getSharedPreferences("MyPref", context.MODE_PRIVATE);

			ipAddress=prefs.getString("ip_address", "");
			nickname = prefs.getString("nname", "");
			emailAddress = prefs.getString("email_add", "");
			emailDomain = prefs.getString("email_domain", "");


		}
		catch (Exception e)
		{


		}
	}


	public void refresh() {

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return offers.size();
	}

	@Override
	public Object getItem(int position) {
		return offers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		TaggedContact curEntry = (TaggedContact) offers.get(position);
		View view = convertView;
		if(view==null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view=inflater.inflate(R.layout.user_offer_inflate, null);
		}
		TextView tv = (TextView) view.findViewById(R.id.tv_product_name_uoi);
		TextView tv_price = (TextView) view.findViewById(R.id.tv_price_uoi);
		final String str_price = curEntry.getEmail();
		tv_price.setText("$ "+str_price);
		TextView tv_date = (TextView) view.findViewById(R.id.tv_date_uoi);

		
		String date = (curEntry.getName());
		String[] dateArray = date.split(" ");
		String state_data = (curEntry.getState());
		final String str_buy_nickname = (curEntry.getPhone());

		Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String state_data2 = state_data.trim().toString();
		String date_data2 = date.trim().toString();
        Date CurrentDate = null;
        
      
		try{
		Date state_date = df.parse(date_data2);
		 CurrentDate = df.parse(state_data2);
		 
		
		
		DateTime time1 = new DateTime(CurrentDate);
		DateTime time2 = new DateTime(state_date);
		
		long secs = Seconds.secondsBetween(time2, time1).getSeconds() % 60;
        long mins = Minutes.minutesBetween(time2, time1).getMinutes() % 60;
        long hours = Hours.hoursBetween(time2, time1).getHours() % 24;
        long days = Days.daysBetween(time2, time1).getDays();
        

        if(days==0 && hours==0 && mins==0 && secs<60){
        	tv_date.setText(" Just now! ");
        }
        if(days==0 && hours==0 && mins>0 && mins<60){
        	tv_date.setText(mins+" mins ago ");
        }
        if(days==0 && hours==1){
        	tv_date.setText(hours+" hour ago ");
        }
        if(days==0 && hours>1 && hours<24){
        	tv_date.setText(hours+" hours ago ");
        }
        if(days==1){
        	tv_date.setText(" Yesterday ");
        }
        if(days==2){
        	tv_date.setText(" 2 days ago ");
        }
        if(days==3){
        	tv_date.setText(" 3 days ago ");
        }
        if(days>3){
        	tv_date.setText(dateArray[0]);
        }
	}
	catch(Exception e)
	{
		tv_date.setText(dateArray[0]);
	}

    
	
		Button delete_button = (Button) view.findViewById(R.id.btn_delete_uoi);
		Button submit_button = (Button) view.findViewById(R.id.btn_price_submit);
		final EditText et_price = (EditText) view.findViewById(R.id.et_buy_price);
		final TextView lbl_price_usd = (TextView) view.findViewById(R.id.lbl_price_usd);
		TextView chat = (TextView) view.findViewById(R.id.tv_chat_user_offer_inflate);
		
		chat.setOnClickListener(new SellerChatClickListener(this,curEntry));
		delete_button.setOnClickListener(new ExecuteTaskClickListener(this,str_buy_nickname));
		String acceptedFlag = curEntry.getZip().trim().toString();
		String sold_flag = curEntry.getCountry().trim().toString();
		LinearLayout myLayout = (LinearLayout) view.findViewById(R.id.linlay_btn_price);
		final String seller_status = curEntry.getNotes().toString();
		et_price.setVisibility(View.VISIBLE);
		myLayout.setVisibility(View.VISIBLE);
		submit_button.setVisibility(View.VISIBLE);
		lbl_price_usd.setText("$");
		submit_button.setText("Update");
		delete_button.setText("Withdraw");

		if (acceptedFlag.equalsIgnoreCase("1")) {
			et_price.setVisibility(View.GONE);
			lbl_price_usd.setText("Seller accepted your offer");
			
			if(seller_status.equalsIgnoreCase("0"))
			{
				submit_button.setText("Feedback");
				submit_button.setOnClickListener(new RatingDialogClickListener(this, seller_status, str_buy_nickname, curEntry));
				
				delete_button.setText("Remove");
				
			}
			
			if(seller_status.equalsIgnoreCase("1"))
			{
				myLayout.setVisibility(View.GONE);
				submit_button.setVisibility(View.GONE);
			delete_button.setText("Remove");
			}
			
		}
		else{
			if (sold_flag.equalsIgnoreCase("1") && (acceptedFlag.equalsIgnoreCase("0"))) {
				et_price.setVisibility(View.GONE);
				lbl_price_usd.setText("This item has been sold");

				submit_button.setVisibility(View.GONE);
				myLayout.setVisibility(View.GONE);
				delete_button.setText("Remove");
			}
		}

		
		if (!acceptedFlag.equalsIgnoreCase("1")) {
			submit_button.setOnClickListener(new OfferPriceClickListener(this, et_price,
					submit_button, str_price, str_buy_nickname));
		}

		view.setBackgroundColor(selectedPositions.get(position) ? 0x9934B5E4
				: Color.TRANSPARENT);


		ImageView pic = (ImageView) view.findViewById(R.id.productpic_uoi);
		final String itemName=curEntry.getAddress();
		tv.setText(itemName);
		final String imageName=curEntry.getCity();
		final String my_address="http://"+ipAddress+"/uploads/"+imageName;
 
		Ion.with(context).
		load(my_address).
		withBitmap().placeholder(R.drawable.change_image42_blue).error(R.drawable.ic_launch).intoImageView(pic);
		LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.linlay_user_offer_inflate);
		
		String seen_status = curEntry.getWebsite().trim().toString();

		
		if (seen_status.equalsIgnoreCase("1")) {
			
			mainLayout.setBackgroundColor(Color.parseColor("#b2d6ef"));
		
		}
		

		return view;
	}

	
	
}
