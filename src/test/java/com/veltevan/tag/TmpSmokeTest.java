package com.veltevan.tag;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpSmokeTest {
	void prefs() {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putString("nname", "Alice").putString("ip_address", "www.shopserver.example").commit();
	}
	@Test public void add() {
		prefs();
		sell_add_new_item a = Robolectric.buildActivity(sell_add_new_item.class).setup().get();
		a.findViewById(R.id.btn_submit_sell_add_new_item).performClick();
		assertEquals("Please enter a name!", a.productNameField.getHint().toString());
		a.addLocationButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(a.googleMap);
	}
	@Test public void edit() {
		prefs();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), edit_product_sell.class);
		i.putExtra("product_id", "p1"); i.putExtra("product_name", "Lamp"); i.putExtra("priceRange", "30"); i.putExtra("lat", "22.3"); i.putExtra("lng", "114.1"); i.putExtra("category", "furniture"); i.putExtra("imageName", "a.jpg");
		edit_product_sell a = Robolectric.buildActivity(edit_product_sell.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Lamp", a.nameInput.getText().toString());
		assertEquals(R.id.rb_furniture, a.categoryGroup.getCheckedRadioButtonId());
		a.locationIcon.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(a.marker);
	}
	@Test public void offers() {
		prefs();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), view_offers.class);
		i.putExtra("product_id", "p1"); i.putExtra("product_name", "Lamp"); i.putExtra("imagename", "a.jpg");
		Robolectric.buildActivity(view_offers.class, i).setup().get();
		Robolectric.buildActivity(view_all_offers.class).setup().get();
		Intent f = new Intent(RuntimeEnvironment.getApplication(), fullscreen_image_view.class);
		f.putExtra("no_of_images", 2); f.putExtra("image", 1); f.putExtra("image1", 1); f.putExtra("imageName", "a.jpg"); f.putExtra("imagename1", "b.jpg");
		fullscreen_image_view fv = Robolectric.buildActivity(fullscreen_image_view.class, f).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((ExtendedViewPager) fv.findViewById(R.id.view_pager)).getChildCount());
	}
	@Test public void sell() {
		prefs();
		SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
		FrameLayout frame = new FrameLayout(host); frame.setId(4242); host.setContentView(frame);
		Fragment_Sell fs = new Fragment_Sell();
		host.getSupportFragmentManager().beginTransaction().add(4242, fs).commit();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(fs.listView);
	}
}
