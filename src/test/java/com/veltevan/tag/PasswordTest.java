package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	@Test
	public void forgotPasswordSetsAndMailsANewOne() throws Exception {
		Store.User dave = AppTestSupport.backend().addUser("Dave", "85290001111", "secret12", "dave@mail.example");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.forgotPasswordLink.performClick();
		Forgot_pass forgot = Robolectric.buildActivity(Forgot_pass.class, shadowOf(main).getNextStartedActivity()).setup().get();

		forgot.emailField.setText("dave@mail.example");
		forgot.confirmButton.performClick();
		AppTestSupport.waitFor(() -> forgot.isFinishing() && ShadowToast.getLatestToast() != null);
		assertEquals("If your email was registered, an email has been sent to you.", ShadowToast.getTextOfLatestToast());
		assertEquals(Backend.sha256Hex(dave.mailedPassword), dave.hp);
	}

	Change_password openChangePassword() {
		AppTestSupport.loginAs(RuntimeEnvironment.getApplication(), "Dave", "dave@mail.example");
		userpage page = Robolectric.buildActivity(userpage.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(page).clickMenuItem(R.id.menu_settings);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent next = shadowOf(page).getNextStartedActivity();
		return Robolectric.buildActivity(Change_password.class, next).setup().get();
	}

	void submit(Change_password change, String current, String newPassword, String confirm) {
		change.currentPasswordField.setText(current);
		change.newPasswordField.setText(newPassword);
		change.confirmPasswordField.setText(confirm);
		change.confirmButton.performClick();
	}

	@Test
	public void changePasswordRefusesAWrongConfirmAndTakesTheRightOne() throws Exception {
		Store.User dave = AppTestSupport.backend().addUser("Dave", "85290001111", "secret12", "dave@mail.example");
		Change_password change = openChangePassword();

		submit(change, "secret12", "Better99", "better99");
		assertEquals("New password do not match", change.noteView.getText().toString());
		assertTrue(change.confirmButton.isEnabled());

		submit(change, "secret12", "Better99", "Better99");
		// the task finishes the screen, then posts its toast
		AppTestSupport.waitFor(() -> change.isFinishing() && ShadowToast.getLatestToast() != null);
		assertEquals("Password change successful", ShadowToast.getTextOfLatestToast());
		assertEquals(Backend.sha256Hex("Better99"), dave.hp);
	}

	@Test
	public void changePasswordWithAWrongCurrentOneShowsTheErrorAndAllowsAnotherTry() throws Exception {
		Store.User dave = AppTestSupport.backend().addUser("Dave", "85290001111", "secret12", "dave@mail.example");
		Change_password change = openChangePassword();
		submit(change, "wrong123", "Better99", "Better99");
		AppTestSupport.waitFor(() -> change.confirmButton.isEnabled());
		assertEquals("Error! Please try again!", change.noteView.getText().toString());
		assertEquals(Backend.sha256Hex("secret12"), dave.hp);
		assertTrue(!change.isFinishing());

		AppTestSupport.backend().stop();
		submit(change, "secret12", "Better99", "Better99");
		assertTrue(!change.confirmButton.isEnabled());
		AppTestSupport.waitFor(() -> change.confirmButton.isEnabled());
		assertEquals("Error! Please try again!", change.noteView.getText().toString());
	}
}
