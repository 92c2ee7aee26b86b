/*
 * Activity that shows up to four images in a swipeable pager. It reads the server address from the
 * "MyPref" preferences. From the launching intent's extras it reads the image count, one int and
 * one name per image, and the page to open on. The intent must carry extras, because getExtras is
 * used without a null check.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class fullscreen_image_view extends SherlockFragmentActivity {
	
	int firstImageFlag;
	int secondImageFlag;
	int thirdImageFlag;
	int fourthImageFlag;
	Thread firstPageThread;
	Thread secondPageThread;
	Thread thirdPageThread;
	Thread fourthPageThread;
	String firstImageName;
	String secondImageName;
	String thirdImageName;
	String fourthImageName;
	/**
	 * Own loader, so this screen has its own memory cache and thread pool.
	 */
	public ImageLoader imageLoader; 
	int imageCount = 4;
	int currentPage = 0;
	String ipAddress;
	Context context;
	SharedPreferences prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen_image_view);
		
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#0078CC")));
		
		imageLoader=new ImageLoader(this);
		
		//To get ip address of server
	    prefs = getSharedPreferences("MyPref", MODE_PRIVATE); 
		// The address is empty when it was never stored.
		ipAddress 		= prefs.getString("ip_address", "");
		
		Bundle extras = getIntent().getExtras();
		
		// getInt returns 0 when the key is absent, which replaces the default of 4.
		imageCount = extras.getInt("no_of_images");
		
		ExtendedViewPager viewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
		
		final FullscreenPagerAdapter adapter = new FullscreenPagerAdapter(
				fullscreen_image_view.this);
		viewPager.setAdapter(adapter);
		// Keeps up to four pages on each side alive, so a set of four images is never rebuilt
		// while swiping.
		viewPager.setOffscreenPageLimit(4);

		
		// Missing int extras read as 0, and missing name extras read as null.
		firstImageFlag	= extras.getInt("image");
		secondImageFlag	= extras.getInt("image1");
		thirdImageFlag	= extras.getInt("image2");
		fourthImageFlag	= extras.getInt("image3");
		firstImageName	= extras.getString("imageName");
		secondImageName	= extras.getString("imagename1");
		thirdImageName	= extras.getString("imagename2");
		fourthImageName	= extras.getString("imagename3");
		currentPage	= extras.getInt("page");
		
		// This runs after setAdapter so the pager has pages to move to; a missing page extra opens
		// the first page.
		viewPager.setCurrentItem(currentPage);
		
	}

}
