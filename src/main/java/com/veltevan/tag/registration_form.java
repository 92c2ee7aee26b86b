package com.veltevan.tag;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registration, step 1: the form. RegistrationSubmitListener validates it and asks the server
 * whether mobile, nickname and email are free, then opens registration_confirm.
 */
public class registration_form extends Activity {
	EditText passwordField, confirmPasswordField, genderField, mobileField, nicknameField, firstNameField,
			lastNameField, dayField, monthField, yearField, emailField, countryCodeField;
	Button createButton;
	TextView birthdayLabel;
	int checkResult = 0;
	Thread checkThread;
	String mobileE164;
	String ipAddress;
	FormFinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.registration_form);
		ipAddress = getSharedPreferences("MyPref", MODE_PRIVATE).getString("ip_address", "www.shopserver.example");

		countryCodeField = (EditText) findViewById(R.id.et_reg_country_code);
		mobileField = (EditText) findViewById(R.id.et_reg_mobile);
		nicknameField = (EditText) findViewById(R.id.et_reg_nickname);
		passwordField = (EditText) findViewById(R.id.et_reg_password);
		confirmPasswordField = (EditText) findViewById(R.id.et_reg_confirm_password);
		firstNameField = (EditText) findViewById(R.id.et_reg_first_name);
		lastNameField = (EditText) findViewById(R.id.et_reg_last_name);
		genderField = (EditText) findViewById(R.id.et_reg_gender);
		dayField = (EditText) findViewById(R.id.et_reg_day);
		monthField = (EditText) findViewById(R.id.et_reg_month);
		yearField = (EditText) findViewById(R.id.et_reg_year);
		emailField = (EditText) findViewById(R.id.et_reg_email);
		birthdayLabel = (TextView) findViewById(R.id.tv_reg_birthday);
		createButton = (Button) findViewById(R.id.btn_reg_create);

		lastNameField.setOnFocusChangeListener(new AlphanumericFocusListener(this));
		firstNameField.setOnFocusChangeListener(new AlphanumericFocusListener2(this));
		nicknameField.setOnFocusChangeListener(new CapitalizeFocusListener(this));
		genderField.setOnFocusChangeListener(new GenderFocusListener(this));
		mobileField.setOnFocusChangeListener(new NumericFocusListener(this));
		createButton.setOnClickListener(new RegistrationSubmitListener(this));
		findViewById(R.id.tv_reg_back_to_login).setOnClickListener(new OpenMainClickListener(this));

		finishReceiver = new FormFinishReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("finish_registration_form"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	/**
	 * Asks the server whether mobile, nickname and email are free: 1 free, 2 email taken, 3 mobile
	 * taken, 4 nickname taken, 5 all taken, 0 when the check failed.
	 */
	int checkPhoneRegistered(String mobile, String nickname, String email) {
		try {
			HttpPost post = new HttpPost("http://" + ipAddress + "/registration_check.php");
			List<NameValuePair> params = new ArrayList<NameValuePair>(3);
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("nickname", nickname));
			params.add(new BasicNameValuePair("email", email));
			post.setEntity(new UrlEncodedFormEntity(params));
			String reply = new DefaultHttpClient().execute(post, new BasicResponseHandler());
			return Integer.parseInt(reply.trim());
		} catch (Exception e) {
			showMessage("Internet connection error!");
			return 0;
		}
	}

	boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	void showMessage(String message) {
		runOnUiThread(new ErrorDialogRunnable(this, message));
	}

	boolean isValidEmail(CharSequence target) {
		return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	static boolean isValidPhoneNumber(CharSequence target) {
		return Patterns.PHONE.matcher(target).matches();
	}

	/** The SIM's country (ISO code, upper case) for reading local numbers; Hong Kong without a SIM. */
	String getSimCountry() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String iso = tm == null ? null : tm.getSimCountryIso();
		if (iso == null || iso.isEmpty()) {
			return "HK";
		}
		return iso.toUpperCase();
	}

	String getAndroidId() {
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	String sha256Hex(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest algorithm = MessageDigest.getInstance("SHA-256");
		byte[] bytes = algorithm.digest(text.getBytes("UTF-8"));
		StringBuffer buffer = new StringBuffer();
		for (int index = 0; index < bytes.length; index++) {
			buffer.append(Integer.toString((bytes[index] & 0xFF) + 0x100, 16).substring(1));
		}
		return buffer.toString();
	}

	String generateActivationHash() throws NoSuchAlgorithmException, UnsupportedEncodingException {
		byte[] bytes = new byte[0x40];
		new SecureRandom().nextBytes(bytes);
		return sha256Hex(new BigInteger(1, bytes).toString(16));
	}
}
