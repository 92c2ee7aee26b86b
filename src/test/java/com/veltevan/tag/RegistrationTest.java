package com.veltevan.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.ChatServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	static void fill(registration_form form, String nickname, String mobile) {
		form.countryCodeField.setText("852");
		form.mobileField.setText(mobile);
		form.nicknameField.setText(nickname);
		form.passwordField.setText("secret12");
		form.confirmPasswordField.setText("secret12");
		form.firstNameField.setText("Erin");
		form.lastNameField.setText("Lee");
		form.genderField.setText("F");
		form.dayField.setText("1");
		form.monthField.setText("2");
		form.yearField.setText("1990");
		form.emailField.setText("erin@mail.example");
	}

	@Test
	public void registerWithPictureCreatesTheAccountAndOpensTheMainScreen() throws Exception {
		Backend backend = AppTestSupport.backend();
		backend.addUser("Alice", "85291234567", "alice123", "alice@example.com");
		ChatServer.start();

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.registerLink.performClick();
		Intent toForm = shadowOf(main).getNextStartedActivity();
		registration_form form = Robolectric.buildActivity(registration_form.class, toForm).setup().get();

		fill(form, "alice", "61234567");
		form.createButton.performClick();
		assertEquals("Nickname exists!", form.nicknameField.getHint().toString());
		assertEquals("", form.nicknameField.getText().toString());
		assertTrue(form.createButton.isEnabled());
		form.nicknameField.setText("erin");
		form.confirmPasswordField.setText("secret13");
		form.createButton.performClick();
		assertEquals("erin", form.nicknameField.getText().toString());
		fill(form, "   ", "61234567");
		form.createButton.performClick();
		assertEquals("Please enter nick name!", form.nicknameField.getHint().toString());
		assertEquals(null, shadowOf(form).getNextStartedActivity());

		fill(form, "erin", "61234567");
		form.createButton.performClick();
		Intent toConfirm = shadowOf(form).getNextStartedActivity();
		assertEquals(registration_confirm.class.getName(), toConfirm.getComponent().getClassName());
		assertTrue(form.isFinishing());

		registration_confirm confirm = Robolectric.buildActivity(registration_confirm.class, toConfirm).setup().get();
		confirm.photoView.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		File png = new File(confirm.getCacheDir(), "erin.png");
		Files.write(png.toPath(), Backend.makePng(60, 60, 0x3366CC, "Erin"));
		shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(png)));

		confirm.confirmButton.performClick();
		AppTestSupport.waitFor(() -> confirm.isFinishing()
				&& "Tag chat Registration successful".equals(ShadowToast.getTextOfLatestToast()));
		Store.User erin = backend.user("Erin");
		assertEquals("erin@mail.example", erin.email);
		assertEquals(Backend.sha256Hex("85261234567"), erin.hun);
		assertEquals(Backend.sha256Hex("secret12"), erin.hp);
		assertNotNull(backend.upload(erin.picpath));
		assertTrue(ChatServer.canLogin("erin", "erin@mail.example"));
		assertEquals("Tag chat Registration successful", ShadowToast.getTextOfLatestToast());
		SharedPreferences prefs = confirm.getSharedPreferences("MyPref", 0);
		assertEquals("Erin", prefs.getString("nname", null));
		assertEquals("erin", prefs.getString("email_add", null));
		assertEquals("mail.example", prefs.getString("email_domain", null));
		assertEquals(erin.picpath, prefs.getString("img_path", null));

		Intent toSplash = shadowOf(confirm).getNextStartedActivity();
		after_registration_splash splash = Robolectric.buildActivity(after_registration_splash.class, toSplash).setup().get();
		AppTestSupport.waitFor(() -> splash.isFinishing());
		assertEquals(userpage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void formRefusesBadFieldsWithoutAskingTheServer() throws Exception {
		Backend backend = AppTestSupport.backend();
		registration_form form = Robolectric.buildActivity(registration_form.class).setup().get();
		fill(form, "erin", "61234567");
		form.confirmPasswordField.setText("secret13");
		form.dayField.setText("31");
		form.monthField.setText("4");
		form.emailField.setText("erin");
		form.createButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Passwords do not match!", form.passwordField.getHint().toString());
		assertTrue(form.birthdayLabel.getText().toString().endsWith("Day of month is invalid"));
		assertEquals("Please enter correct email address!", form.emailField.getHint().toString());
		assertTrue(form.createButton.isEnabled());
		assertEquals(null, shadowOf(form).getNextStartedActivity());
		fill(form, "erin", "61234567");
		form.yearField.setText("19900000000");
		form.createButton.performClick();
		assertTrue(form.birthdayLabel.getText().toString().contains("Year"));
		assertEquals(0, backend.users().size());
	}

	@Test
	public void aNorthAmericanMobileIsAccepted() throws Exception {
		AppTestSupport.backend();
		registration_form form = Robolectric.buildActivity(registration_form.class).setup().get();
		shadowOf((TelephonyManager) form.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
		fill(form, "erin", "6502530000");
		form.countryCodeField.setText("1");
		form.createButton.performClick();
		assertEquals(registration_confirm.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}
}
