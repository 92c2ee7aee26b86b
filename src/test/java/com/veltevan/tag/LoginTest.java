package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private MainActivity activity;
	private volatile boolean exitCalled;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.backend().addUser("Dave", "85290001111", "secret12", "dave@mail.example");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity ends the process after a login; here that exit becomes an exception.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitCalled = true;
				throw new SecurityException("exit " + status);
			}
		});
	}

	@After
	public void tearDown() {
		System.setSecurityManager(null);
	}

	private void logIn(String username, String password) {
		activity.usernameField.setText(username);
		activity.passwordField.setText(password);
		shadowOf(activity).setCurrentFocus(activity.passwordField);
		activity.loginButton.performClick();
	}

	@Test
	public void knownUserLogsInAndOpensTheMainScreen() throws Exception {
		logIn("85290001111", "secret12");
		AppTestSupport.waitFor(() -> exitCalled);
		SharedPreferences prefs = activity.getSharedPreferences("MyPref", 0);
		assertEquals("Dave", prefs.getString("nname", null));
		assertEquals("dave", prefs.getString("email_add", null));
		assertEquals("mail.example", prefs.getString("email_domain", null));
		assertEquals("NULL", prefs.getString("img_path", null));
		AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(userpage.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		logIn("85290001111", "wrongpass");
		AppTestSupport.waitFor(() -> activity.loginButton.isEnabled());
		assertEquals("Please enter correct username or password!", activity.notificationText.getText().toString());
		assertNull(activity.getSharedPreferences("MyPref", 0).getString("nname", null));
		assertTrue(!exitCalled);
	}

	@Test
	public void aServerThatCannotBeReachedClearsTheFieldsForAnotherTry() throws Exception {
		// the login screen always calls www.shopserver.example, so the server itself is taken down
		AppTestSupport.backend().stop();
		logIn("85290001111", "secret12");
		AppTestSupport.waitFor(() -> activity.loginButton.isEnabled());
		assertEquals("", activity.usernameField.getText().toString());
		assertEquals("", activity.passwordField.getText().toString());
		assertNull(activity.getSharedPreferences("MyPref", 0).getString("nname", null));
		assertTrue(!exitCalled);
	}
}
