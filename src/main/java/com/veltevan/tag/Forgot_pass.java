/*
 * Sets up the forgot-password screen. It loads the server address, username, email and email
 * domain from the private "MyPref" preferences, binds one email field, a note, a progress bar and
 * two buttons, and then gives itself to the submit and cancel listeners. Its random-letter,
 * random-token, SHA-256 hex and email-format helpers work only on their arguments and on fresh
 * random sources, and touch no fields.
 */
package com.veltevan.tag;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class Forgot_pass extends SherlockFragmentActivity{
	
	
	SharedPreferences prefs;
	Button cancelButton, confirmButton;
	EditText emailField;
	ProgressBar progressBar;
	TextView noteView;
	
	String email, emailDomain, username, savedPassword, savedNewPassword, savedConfirmPassword, ipAddress;
	
	HttpClient httpClient;
	HttpPost requestPost;
	List params;
	
	public Forgot_pass(){
		savedPassword = null;
		savedNewPassword = null;
		savedConfirmPassword = null;
		
	}
	/**
	 * Returns a random letter from 'a' to 'z'
	 */
	final String randomLetter() {
		// nextInt(26) gives 0 to 25, so adding it to 'a' yields 'a' through 'z'; for example 2
		// gives 'c'.
		int index = new Random().nextInt(26); // [0-25] of course!
		return Character.toString((char) ('a' + index));
	}
	
	/**
	 * Hashes the hex text of 64 random bytes rather than the bytes themselves, returning 64
	 * lowercase hex characters.
	 */
	public String hashedRandomToken() throws UnsupportedEncodingException, NoSuchAlgorithmException{
		String salt = randomToken();
		return sha256Hex(salt);
	}
	public String sha256Hex(String text)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest algorithm = MessageDigest.getInstance("SHA-256");
        algorithm.reset();
        byte[] bytes = algorithm.digest(text.getBytes("UTF-8"));
        StringBuffer buffer = new StringBuffer();
        for (int index = 0x00; index < bytes.length; index++) {
                // Each byte is masked to 0 to 255 and offset by 0x100 so it prints as three hex
                // digits; dropping the first digit keeps a zero-padded pair, for example 0x05
                // gives 261, then "105", then "05".
                String value = Integer.toString((bytes[index] & 0xFF) + 0x100, 0x10).substring(0x01);
                buffer.append(value);
        }
        return buffer.toString();
}
	boolean isValidEmail(CharSequence target) {
		// matches() requires the whole text to fit the address pattern, so leading spaces or extra
		// text make it false.
		return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}
	public  String randomToken() {
		// The BigInteger below reads the 64 bytes as one unsigned number, and its hex text drops
		// leading zeros, so it runs to at most 128 characters.
		byte[] bytes = randomBytes();
		// hex text of the random bytes
		return new BigInteger(1, bytes).toString(16);
}
	public byte[] randomBytes() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[0x40];
        random.nextBytes(bytes);
        return bytes;
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_pass);
		
		prefs=getSharedPreferences("MyPref",MODE_PRIVATE);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#0078CC")));
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		ipAddress = prefs.getString("ip_address", "");
		
		
		username = prefs.getString("nname", "");
		email = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
		
		cancelButton = (Button) findViewById(R.id.btn_cancel_forgot_password);
		confirmButton = (Button) findViewById(R.id.btn_confirm_forgot_password);
		
		
		emailField = (EditText) findViewById(R.id.et_email);
		
		noteView = (TextView) findViewById(R.id.tv_change_password_note);
		
		progressBar = (ProgressBar) findViewById(R.id.progressbar_change_password);
		
		confirmButton.setOnClickListener(new ForgotPasswordSubmitListener(Forgot_pass.this));
		cancelButton.setOnClickListener(new CloseForgotPasswordListener(Forgot_pass.this));
		
	}
	

}
