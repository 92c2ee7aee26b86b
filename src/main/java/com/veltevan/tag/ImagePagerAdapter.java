package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

/**
 * Pages of the product page's picture pager: one image per picture name, from /uploads/.
 */
class ImagePagerAdapter extends PagerAdapter {

	private final Context context;
	private final String[] imageNames;
	private final String ipAddress;

	ImagePagerAdapter(Context context, String[] imageNames) {
		this.context = context;
		this.imageNames = imageNames;
		SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		ipAddress = prefs.getString("ip_address", "");
	}

	@Override
	public int getCount() {
		return imageNames.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		Ion.with(context).load("http://" + ipAddress + "/uploads/" + imageNames[position])
				.withBitmap().placeholder(R.drawable.change_image42_blue)
				.error(R.drawable.ic_launch).intoImageView(image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
