package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.facebook.widget.LoginButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void freshInstallShowsLoginFormAndWritesDefaults() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.usernameField.getVisibility());
		assertEquals(View.VISIBLE, activity.passwordField.getVisibility());
		assertEquals("Login", activity.loginButton.getText().toString());
		assertTrue(activity.registerLink.isShown());
		assertTrue(activity.forgotPasswordLink.isShown());
		assertTrue(activity.findViewById(R.id.login_button) instanceof LoginButton);

		SharedPreferences prefs = activity.getSharedPreferences("MyPref", 0);
		assertEquals("www.shopserver.example", prefs.getString("ip_address", null));
		assertEquals(1, prefs.getInt("volume", -1));
		assertEquals(1, prefs.getInt("logged", -1));
		assertEquals(0, prefs.getInt("tutorial", -1));
	}

	@Test
	public void emptyFieldsAreRefusedWithoutSending() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// no field has focus yet
		activity.loginButton.performClick();
		assertEquals("Please enter username or password!", activity.notificationText.getText().toString());
		activity.usernameField.setText("85291234567");
		shadowOf(activity).setCurrentFocus(activity.usernameField);
		activity.loginButton.performClick();
		assertEquals("Please enter username or password!", activity.notificationText.getText().toString());
		assertTrue(activity.loginButton.isEnabled());
		assertNull(activity.worker);
	}

	@Test
	public void facebookButtonRunsTheSessionCallback() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.login_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("NULL: Facebook sign-in is not available", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("its null"));
	}
}
