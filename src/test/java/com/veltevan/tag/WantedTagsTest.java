package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.costum.android.widget.PullAndLoadListView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

/** The WANTED page: wanted tags, their matches, creating, editing and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class WantedTagsTest {

	/** The main screen's WANTED page root (buy_root_frame), holding Fragment_Buy as the app does. */
	public static class WantedPage extends SherlockFragmentActivity {
		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			FrameLayout root = new FrameLayout(this);
			root.setId(R.id.buy_root_frame);
			setContentView(root);
			getSupportFragmentManager().beginTransaction().replace(R.id.buy_root_frame, new Fragment_Buy()).commit();
		}
	}

	Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestSupport.backend();
		backend.addUser("Dave", "85290001111", "secret12", "dave@mail.example");
		backend.addUser("Erin", "85290002222", "secret34", "erin@mail.example");
		AppTestSupport.loginAs(RuntimeEnvironment.getApplication(), "Dave", "dave@mail.example");
	}

	/** A wanted tag of Dave's, stored the way the insert screen stores it. */
	static void tag(String id, String word) throws Exception {
		post("user_tags_insertion.php", "nickname", "Dave", "tag_id", id, "tag1", word,
				"similarity", "100", "search_whole_country", "0", "location_search", "0");
	}

	/** A form POST to the backend stand-in, as the app sends it; returns the reply. */
	static String post(String path, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.shopserver.example/" + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8").trim();
	}

	@Test
	public void myTagsShowTheirMatches() throws Exception {
		tag("Dave1", "lamp");
		backend.addProduct("Erin", "Desk lamp", 20, "furniture", "lamp");
		backend.addProduct("Erin", "Floor lamp", 35, "furniture", "lamp");
		WantedPage page = Robolectric.buildActivity(WantedPage.class).setup().get();
		PullAndLoadListView list = (PullAndLoadListView) page.findViewById(R.id.buy_listview);
		AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
		View row = list.getChildAt(1);
		assertEquals("lamp", ((TextView) row.findViewById(R.id.tv_tag1_listview_buy_inflate)).getText().toString());
		assertEquals("2 Items", ((TextView) row.findViewById(R.id.noItemsFound)).getText().toString());
	}
}
