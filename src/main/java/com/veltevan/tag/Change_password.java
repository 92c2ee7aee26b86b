/*
 * Sets up a screen for changing the account password. It restores the server address, username,
 * email and email domain from the private "MyPref" preferences, and binds the three password
 * fields, a note, a progress bar and two buttons. It then hands itself to the confirm and cancel
 * click listeners, which are attached only after every field has been filled. Its hashing helpers
 * turn 64 random bytes into a lowercase SHA-256 hex string.
 */
package com.veltevan.tag;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class Change_password extends SherlockFragmentActivity{
	
	
	SharedPreferences prefs;
	Button cancelButton, confirmButton;
	EditText currentPasswordField, newPasswordField, confirmPasswordField;
	ProgressBar progressBar;
	TextView noteView;
	
	String email, emailDomain, username, currentPasswordHash, newPasswordHash, passwordSalt, ipAddress;
	
	HttpClient httpClient;
	HttpPost post;
	List params;
	
	public Change_password(){
		currentPasswordHash = null;
		newPasswordHash = null;
		passwordSalt = null;
		
	}
	
	/**
	 * Hashes the hex text of the random bytes rather than the bytes themselves, so the result is
	 * always 64 lowercase hex characters.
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
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 to
                // leave a zero-padded pair; for example byte 0x0A gives 266, then "10a", then
                // "0a", and byte -1 masks to 255, giving 511, then "1ff", then "ff".
                String value = Integer.toString((bytes[index] & 0xFF) + 0x100, 0x10).substring(0x01);
                buffer.append(value);
        }
        return buffer.toString();
}
	public  String randomToken() {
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
		setContentView(R.layout.change_password);
		
		prefs=getSharedPreferences("MyPref",MODE_PRIVATE);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#0078CC")));
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		ipAddress = prefs.getString("ip_address", "");
		
		
		username = prefs.getString("nname", "");
		email = prefs.getString("email_add", "");
		emailDomain = prefs.getString("email_domain", "");
		
		cancelButton = (Button) findViewById(R.id.btn_cancel_password_change);
		confirmButton = (Button) findViewById(R.id.btn_confirm_password_change);
		
		
		currentPasswordField = (EditText) findViewById(R.id.et_current_password);
		newPasswordField = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordField = (EditText) findViewById(R.id.et_confirm_new_password);
		
		noteView = (TextView) findViewById(R.id.tv_change_password_note);
		
		progressBar = (ProgressBar) findViewById(R.id.progressbar_change_password);
		
		confirmButton.setOnClickListener(new ChangePasswordClickListener(Change_password.this));
		cancelButton.setOnClickListener(new CloseChangePasswordListener(Change_password.this));
		
	}
	

}
