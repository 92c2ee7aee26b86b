/*
 * Login screen that skips straight to userpage when preferences already hold a user; otherwise it
 * writes default settings and shows the form. attemptLogin sends SHA-256 hex of the trimmed
 * username and password to check_new.php. On "User Found" it stores the nickname, split email and
 * image path in MyPref and opens userpage. Other replies and errors are shown through runnables
 * posted to the UI thread. Facebook login runs alongside through a UiLifecycleHelper that receives
 * the activity's lifecycle and result callbacks. While the worker thread is alive, back, pause and
 * destroy shut down httpClient's connection manager.
 */
package com.veltevan.tag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends Activity {
	/**
	 * params, httpClient and loginPost are rebuilt on every attemptLogin call; the lifecycle
	 * methods shut down whichever client was built last.
	 */
	List params;
	HttpClient httpClient;
	HttpPost loginPost;
	Button loginButton;
	ProgressDialog progressDialog = null;
	Thread worker = null;
	TextView notificationText, registerLink, forgotPasswordLink;
	EditText usernameField,passwordField;
	private LoginButton facebookLoginButton;
	private UiLifecycleHelper facebookHelper;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	String serverHost;
	/**
	 * Hex-encodes the SHA-256 of the UTF-8 bytes as two lowercase digits per byte, so the result
	 * is always 64 characters. Adding 0x100 forces three hex digits before the first is cut: byte
	 * 0x0A gives 266, "10a", then "0a", and byte -1 gives 255 + 256 = 511, "1ff", then "ff".
	 */
	public String sha256Hex(String stringToSha256)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
		sha256.reset();
		byte[] byt_arr = sha256.digest(stringToSha256.getBytes("UTF-8"));
		StringBuffer hex_str = new StringBuffer();
		for (int i = 0; i < byt_arr.length; i++)
			hex_str.append(Integer.toString(
					(byt_arr[i] & 0xFF) + 0x100, 16).substring(1));
		return hex_str.toString();
	}
	/**
	 * Blocks on the network and posts every UI change through runOnUiThread, so it is written to
	 * run off the UI thread. The reply is split on commas, with surrounding spaces dropped.
	 */
	void attemptLogin() {
		try {
			httpClient = new DefaultHttpClient();
			loginPost = new HttpPost("http://" + serverHost + "/check_new.php");
			params = new ArrayList(2);
			params.add(new BasicNameValuePair("hun",sha256Hex(usernameField.getText().toString().trim())));
			params.add(new BasicNameValuePair("hp",sha256Hex(passwordField.getText().toString().trim())));
			loginPost.setEntity(new UrlEncodedFormEntity(params));
			String response = httpClient.execute(loginPost,new BasicResponseHandler());
			String fields[] = response.split("\\s*,\\s*");
			// A "User Found" reply must carry nickname, email and image path in fields 1 to 3;
			// with fewer fields the lookup throws and the generic error runnable runs.
			if (fields[0].toString().trim().equalsIgnoreCase("User Found")) {
				String nname = fields[1].toString();
				String email_add = fields[2].toString();
				String img_path = fields[3].toString();
				runOnUiThread(new LoginSuccessRunnable(this));
				Intent intent = new Intent(MainActivity.this,
						userpage.class);
				// An email x@y is stored as email_add x and email_domain y. Without an @, the
				// index 1 lookup throws before anything is committed.
				String[] emailParts = email_add.split("@");
				preferencesEditor = preferences.edit();
				preferencesEditor.putString("nname",nname);
				preferencesEditor.putString("email_add",emailParts[0]);
				preferencesEditor.putString("email_domain",emailParts[1]);
				preferencesEditor.putString("img_path",img_path);
				// GcmIntentService, Start_on_boot and onCreate treat stored non-empty nname and
				// email_add as a logged-in user.
				preferencesEditor.putInt("log_state", 1);
				preferencesEditor.commit();
				startActivity(intent);
				finish();
				finish();
				this.onDestroy();
				System.exit(1);
			} else {
				if (fields[0].toString().equalsIgnoreCase(
						"No Such User Found")) {
					runOnUiThread(new NoSuchUserRunnable(this));
				} else {
					runOnUiThread(new LoginFailedRunnable(this));
				}
			}
		}
		catch (ConnectTimeoutException e) {
			// Connect and read timeouts get their own messages; every other failure, including
			// index errors from a short reply, shows the generic error.
			runOnUiThread(new LoginTimeoutRunnable(this, "Connection time out!!"));
		}
		catch (SocketTimeoutException e) {
			runOnUiThread(new LoginTimeoutRunnable(this, "No response from server!"));
		}
		catch (Exception e) {
			runOnUiThread(new LoginErrorRunnable(this));
		}
	}
	
	/**
	 * An opened session triggers a Graph "me" request handled by FacebookMeRequestCallback; a
	 * closed one is only logged.
	 */
	void onSessionStateChanged(final Session session, SessionState state,
			Exception exception) {
		if (state.isOpened()) {
			Log.i("facebook", "Logged in...");
			Request
			.newMeRequest(session, new FacebookMeRequestCallback(this))
			.executeAsync();
		} else if (state.isClosed()) {
			Log.i("facebook", "Logged out...");
		}
	}
	/**
	 * Handed to UiLifecycleHelper in onCreate, which reports session changes through it.
	 */
	private Session.StatusCallback sessionCallback = new FacebookSessionCallback(this);

	void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
		.show();
	}
	/**
	 * A null active network counts as unavailable.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null
				&& activeNetwork.isConnected();
		return isConnected;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// UiLifecycleHelper needs the result so the Facebook login flow can finish its session.
		facebookHelper.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("NewApi")
	public void onBackPressed() {
		// Back is always passed to super first; if the worker is still alive, httpClient's
		// connection manager is shut down as well.
		super.onBackPressed();
		if (worker != null) {
			if (worker.isAlive()) {
				httpClient.getConnectionManager().shutdown();
				super.onBackPressed();
			} else {
				if (!worker.isAlive()) {
					super.onBackPressed();
				}
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
		// Forwards when both keys exist and at least one is non-empty. If either key is missing,
		// defaults are written and the form is built; when both exist but are empty, neither
		// branch runs.
		if (preferences.getString("nname", null) != null
				&& preferences.getString("email_add", null) != null) {
			if (!preferences.getString("nname", null)
					.equalsIgnoreCase("")
					|| !preferences.getString("email_add", null)
					.equalsIgnoreCase("")) {
				Intent intent = new Intent(this, userpage.class);
				startActivity(intent);
				finish();
			}
		} else {
			preferencesEditor = preferences.edit();
			// These defaults are rewritten every time no user is stored, and serverHost is read
			// back from them.
			preferencesEditor.putString("ip_address","www.shopserver.example");
			preferencesEditor.putInt("volume", 1);
			preferencesEditor.putInt("logged", 1);
			preferencesEditor.putInt("tutorial", 0);
			preferencesEditor.commit();
			serverHost = preferences.getString("ip_address","www.shopserver.example");
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.tag_login);
			loginButton = (Button) findViewById(R.id.Button01);
			usernameField = (EditText) findViewById(R.id.reg_et_username);
			passwordField = (EditText) findViewById(R.id.reg_et_password);
			registerLink = (TextView) findViewById(R.id.login_regnewacc);
			notificationText = (TextView) findViewById(R.id.tv_notification);
			forgotPasswordLink = (TextView) findViewById(R.id.btn_forgotpass);
			facebookLoginButton = (LoginButton) findViewById(R.id.login_button);
			
			forgotPasswordLink.setOnClickListener(
					new ForgotPasswordClickListener(this));
			registerLink.setOnClickListener(
					new RegisterClickListener(this));
			loginButton.setOnClickListener(
					new LoginClickListener(this));
			facebookHelper = new UiLifecycleHelper(this, sessionCallback);
			facebookHelper.onCreate(savedInstanceState);
			List<String> permissions = new ArrayList<String>();
			permissions.add("email");
			permissions.add("public_profile");
			permissions.add("user_friends");
			try {
				facebookLoginButton.setReadPermissions(permissions);
			}catch (Exception ex) {
			}
			// Logs the Base64 of a "SHA" (SHA-1) digest of each signing certificate under the tag
			// KeyHash:, and ignores any failure.
			try {
				PackageInfo info = getPackageManager().getPackageInfo(
						"com.veltevan.tag", PackageManager.GET_SIGNATURES);
				for (Signature signature : info.signatures) {
					MessageDigest md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					Log.d("KeyHash:",
							Base64.encodeToString(md.digest(), Base64.DEFAULT));
				}
			} catch (Exception e) {
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// facebookHelper is only created when the form is built, hence the null check here.
		if (facebookHelper != null) {
			facebookHelper.onDestroy();
		}
		if (worker != null) {
			if (worker.isAlive()) {
				httpClient.getConnectionManager().shutdown();
				super.onDestroy();
			} else {
				if (!worker.isAlive()) {
					super.onDestroy();
				}
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		super.onPause();
		facebookHelper.onPause();
		if (worker != null) {
			if (worker.isAlive()) {
				httpClient.getConnectionManager().shutdown();
				super.onPause();
			} else {
				if (!worker.isAlive()) {
					super.onPause();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		facebookHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		facebookHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
