/*
 * Grid adapter that binds each record in a list to a cell and reports viewed items to a server.
 * getView casts the item at a position to CompanyRecord and writes its fields into the cell's
 * TextViews, which ProductItemClickListener2 later reads back on click. It then loads the main
 * image from the server whose address comes from shared preferences, and starts a 3-second
 * CountdownTaskTimer carrying the product id. Each bind overwrites the shared tagId and imageName
 * fields, so they reflect the last cell bound. sendViewedItems posts that tagId together with the
 * joined viewedItems list.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ProductGridAdapter extends BaseAdapter
{
	Context context;
	/**
	 * Raw list whose elements getView casts to CompanyRecord; an element of any other type throws
	 * ClassCastException there.
	 */
	ArrayList items;
	/**
	 * Positions mapped to true get the highlight tint in getView; all others are transparent.
	 */
	private SparseBooleanArray selected;
	ImageView productImage;
	/**
	 * Set to the bound record's main image path on every getView, then read straight back to build
	 * the image URL.
	 */
	String imageName;
	private ImageLoader imageLoader;
	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	/**
	 * sendViewedItems joins these entries into a quoted, comma-separated string.
	 */
	ArrayList viewedItems;
	
	//variable for timer
	private final long totalMillis = 3000;
	/**
	 * Together with totalMillis, this gives each cell's timer a 3000 ms span that ticks every 1
	 * ms.
	 */
	private final long intervalMillis = 1;
	/**
	 * Replaced on every getView; the earlier timer is not cancelled here, so it keeps running.
	 */
	private CountDownTimer timer;
	/**
	 * Taken from the most recently bound record's getSource and sent by sendViewedItems.
	 */
	String tagId;
	SharedPreferences prefs;
	/**
	 * Read once in the constructor, each defaulting to "" when absent from the "MyPref"
	 * preferences.
	 */
	String			ipAddress,nickname,emailAddress,emailDomain;
	//variables for connection
			HttpClient httpClient;
			/**
			 * Recreated on every sendViewedItems call.
			 */
			HttpPost post;
			List params;
	
	public ProductGridAdapter(Context context, ArrayList items)
	{
		viewedItems = new ArrayList();
		this.context = context;
		this.items = items;
		selected = new SparseBooleanArray();
		imageLoader = new ImageLoader(context);
		//get ip address of server from shared preferences
		try{
		// If reading preferences throws, the exception is swallowed and any fields not yet read
		// stay null.
		prefs = context.getSharedPreferences(
				 "MyPref", context.MODE_PRIVATE);
					ipAddress = prefs.getString("ip_address", "");
		nickname = prefs.getString("nname", "");
		emailAddress = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
		}catch(Exception ex)
		{
			
		}
	}
	
	//send viewed items to the server
	public void sendViewedItems()
	{
		// Builds and sends one POST. Every exception, including connect and socket timeouts, is
		// caught and ignored, so the caller cannot tell whether it succeeded.
		try{
		
			//initialize objects for connection
			httpClient = new DefaultHttpClient();
			post = new HttpPost("http://"+ipAddress+"/viewed_items_collector.php");
			params = new ArrayList(2);
			//loop through list of items viewed and separate by commas and single quotes
			
			
			params.add(new BasicNameValuePair("tag_id", tagId));
			String itemsViewed = "";
			// For example, entries 12 and 15 give '12','15'; an empty list sends an empty string.
			for(int i=0;i<viewedItems.size();i++)
			{
				if(i==0)
					itemsViewed = "'"+viewedItems.get(i).toString()+"'";
				else
					itemsViewed = itemsViewed+","+"'"+viewedItems.get(i).toString()+"'";
				
				
				
			}
			params.add(new BasicNameValuePair("viewed_items", itemsViewed));
			
		// The two pairs are sent as a form-encoded body.
		post.setEntity(new UrlEncodedFormEntity(params));
		// Execute HTTP Post Request
		BasicResponseHandler responseHandler = new BasicResponseHandler();
		// execute blocks the calling thread until a response arrives or an exception is thrown.
		String response = httpClient.execute(post, responseHandler);
		
		
		response.toString().trim().equalsIgnoreCase("ok");
		
		
		
		}catch(ConnectTimeoutException ex)
		{
		}catch(SocketTimeoutException ex)
		{
		}catch(Exception ex)
		{
		}
		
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
		// The position doubles as the id, so ids follow positions rather than records.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		// A recycled cell is reused as is, so every field below is rewritten on each bind to avoid
		// showing an earlier record's values.
		View cell = view;
		/* take CompanyRecord instance positioned at <position> */
		CompanyRecord record = (CompanyRecord) items.get(position);
				
		/* checks if an existing View is being reused, otherwise inflate the View */
		if (cell == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cell = inflater.inflate(R.layout.gridview_sell_inflate2, null);
		}

		TextView category = (TextView) cell.findViewById(R.id.tv_category_listview_sell_inflate);
		category.setText(record.getCode());

		TextView timestamp = (TextView) cell.findViewById(R.id.tv_timestamp_listview_sell_inflate);
		timestamp.setText(record.getTimestamp());

		TextView lat = (TextView) cell.findViewById(R.id.tv_lat_listview_sell_inflate);
		lat.setText(record.getLat());
		
		TextView lng = (TextView) cell.findViewById(R.id.tv_lng_listview_sell_inflate);
		lng.setText(record.getLng());

		TextView imagepath = (TextView) cell.findViewById(R.id.tv_imagepath_listview_sell_inflate);
		String imagepath_to_show = record.getImage();
		imagepath.setText(imagepath_to_show);
		TextView imagepath1 = (TextView) cell.findViewById(R.id.tv_imagepath_listview_sell_inflate11);
		imagepath1.setText(record.getImage1());
		
		TextView imagepath2 = (TextView) cell.findViewById(R.id.tv_imagepath_listview_sell_inflate22);
		imagepath2.setText(record.getImage2());
		
		TextView imagepath3 = (TextView) cell.findViewById(R.id.tv_imagepath_listview_sell_inflate33);
		imagepath3.setText(record.getImage3());

		TextView product_id = (TextView) cell.findViewById(R.id.product_id_listview_sell_inflate);
		product_id.setText(record.getProductId());

		TextView productName = (TextView) cell.findViewById(R.id.product_name_listview_sell_inflate);
		productName.setText(record.getProductName());		

		TextView desc = (TextView) cell.findViewById(R.id.description_listview_sell_inflate);
		desc.setText(record.getDescription());
		
		TextView price = (TextView) cell.findViewById(R.id.priceRange_listview_sell_inflate);
		// The price gets a "$ " prefix, which travels on with the click broadcast.
		price.setText("$ "+record.getPriceRange());
		
		TextView tag1 = (TextView) cell.findViewById(R.id.tag_1_listview_sell_inflate);
		tag1.setText(record.getTag1());
		
		
		TextView tag2 = (TextView) cell.findViewById(R.id.tag_2_listview_sell_inflate);
		tag2.setText(record.getTag2());
		
		TextView tag3 = (TextView) cell.findViewById(R.id.tag_3_listview_sell_inflate);
		tag3.setText(record.getTag3());
		
		TextView faved = (TextView) cell.findViewById(R.id.tv_faved_listview_sell_inflate);
		faved.setText(record.getFaved());
		 ImageView tick_faved = (ImageView) cell.findViewById(R.id.tick_gridview_sell_inflate);
		 try{
		 // Only "1", in any case, shows the tick, and other values hide it. An exception, such as
		 // a null faved value, is ignored and leaves the tick as the recycled cell had it.
		 if(record.getFaved().toString().equalsIgnoreCase("1"))
		 {
		 tick_faved.setImageResource(R.drawable.fav);	  
		 tick_faved.setVisibility(View.VISIBLE);	
		 }
		 else tick_faved.setVisibility(View.GONE);
		 }catch(Exception ex)
		 {
			 
		 }
		
		TextView location = (TextView) cell.findViewById(R.id.location_listview_sell_inflate);
		String address = record.getAddLine();
		String country = record.getCountryName();
		

		// Only the literal text "null" counts as missing; otherwise the cell shows "address ,
		// country".
		if(address.equalsIgnoreCase("null"))
		{
			//it means the user didn't input location
			
			location.setText("Location unavailable");
		}		
		else
			location.setText(address+" , "+country);
	
		
		TextView subThoroughFare = (TextView) cell.findViewById(R.id.tv_subThoroughFare_listview_sell_inflate);
		subThoroughFare.setText(record.getSubThoroughFare());

		TextView locality = (TextView) cell.findViewById(R.id.tv_locality_listview_sell_inflate);
		locality.setText(record.getLocality());
		
		TextView subadmin_area = (TextView) cell.findViewById(R.id.tv_subadmin_area_listview_sell_inflate);
		subadmin_area.setText(record.getSubadminArea());
		
		
		TextView postal_code = (TextView) cell.findViewById(R.id.tv_postal_code_listview_sell_inflate);
		postal_code.setText(record.getPostalCode());
		
		
		TextView country_name = (TextView) cell.findViewById(R.id.tv_country_name_listview_sell_inflate);
		country_name.setText(country);
		
		TextView country_code = (TextView) cell.findViewById(R.id.tv_country_code_listview_sell_inflate);
		country_code.setText(record.getCountryCode());
		
		
		TextView admin_area = (TextView) cell.findViewById(R.id.tv_admin_area_listview_sell_inflate);
		admin_area.setText(record.getAdminArea());
		
		TextView addLine = (TextView) cell.findViewById(R.id.tv_addLine_listview_sell_inflate);
		addLine.setText(address);
		// Set on every bind so that a recycled cell drops a previous selection tint.
		cell.setBackgroundColor(selected.get(position) ? 0x9934B5E4
				: Color.TRANSPARENT);

		setImageName(imagepath_to_show);
		productImage = (ScaleImageView)cell.findViewById(R.id.product_image_listview_sell_inflate);
		String imageFileName =  getImageName().toString();
		String imgUrl = "http://"+ipAddress+"/uploads/"+imageFileName;
		// An empty name clears the image so a recycled cell does not keep an earlier picture.
		// Otherwise Ion shows a placeholder while loading and a fallback drawable on error.
		if(!imageFileName.equalsIgnoreCase(""))
		{
		Ion.with(context)
		.load(imgUrl)
		.withBitmap()
		.placeholder(R.drawable.change_image42_blue)
		.error(R.drawable.ic_launch)
		.intoImageView(productImage);
		}
		else productImage.setImageDrawable(null);
		
		// Overwritten on each bind, so it holds the source of whichever cell was bound last.
		tagId = record.getSource();
		
		
		//3 second countdown for the displayed item
		timer = new CountdownTaskTimer(this, totalMillis, intervalMillis,record.getProductId());
		timer.start();
			
		return cell;
	}
}
