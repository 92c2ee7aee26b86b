package com.veltevan.tag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registration, step 2: the user may add a profile picture, then the account is created on the
 * server (with the values registration_form passed on) and the picture uploaded.
 */
public class registration_confirm extends Activity {
	static final String[] DETAIL_KEYS = { "bD", "bM", "bY", "cc", "nname", "mobile", "password", "fname", "lname",
			"gender", "bday", "email", "shun", "shp", "sp", "actHashCode", "shme", "hun", "hp", "sme", "hme", "sun",
			"mobile_e164" };
	Button confirmButton, cancelButton;
	ImageView photoView;
	int cameraRequestCode = 1, galleryRequestCode = 2;
	Bundle details;
	File photoFile;
	String ipAddress, uploadFileName;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_confirm);
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		ipAddress = prefs.getString("ip_address", "www.shopserver.example");
		details = getIntent().getExtras();

		photoView = (ImageView) findViewById(R.id.img_reg_photo);
		confirmButton = (Button) findViewById(R.id.btn_reg_confirm);
		cancelButton = (Button) findViewById(R.id.btn_reg_cancel);
		photoView.setOnClickListener(new ConfirmPhotoClickListener(this));
		confirmButton.setOnClickListener(new CreateAccountClickListener(this));
		cancelButton.setOnClickListener(new FinishClickListener2(this));
	}

	void showPhotoDialog() {
		final CharSequence[] items = { "Take Photo", "Choose from Library", "Cancel" };
		new AlertDialog.Builder(this).setTitle("Profile picture")
				.setItems(items, new ImagePickerDialogListener(this, items)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && (requestCode == cameraRequestCode || requestCode == galleryRequestCode)) {
			photoFile = ImageUpload.pickedImageFile(this, data);
			if (photoFile == null) {
				runOnUiThread(new ImageMissingToastRunnable(this));
			} else {
				photoView.setImageBitmap(BitmapFactory.decodeFile(photoFile.getPath()));
			}
		}
	}

	/** Uploads the chosen picture under uploadFileName; true when it arrived. Runs off the UI thread. */
	boolean uploadPhoto() {
		if (!photoFile.isFile()) {
			runOnUiThread(new ImageMissingToastRunnable(this));
			return false;
		}
		uploadFileName = details.getString("nname") + "_" + System.currentTimeMillis() + ".jpg";
		try {
			if (ImageUpload.upload(ipAddress, photoFile, uploadFileName)) {
				runOnUiThread(new UploadCompleteRunnable2(this));
				return true;
			}
		} catch (MalformedURLException e) {
			runOnUiThread(new MalformedUrlToastRunnable(this));
			return false;
		} catch (Exception e) {
		}
		runOnUiThread(new UploadFailedToastRunnable(this));
		return false;
	}

	/** Creates the account (and its chat account) on the server; true when the server answered "inserted". */
	boolean createAccount(String picturePath) {
		try {
			HttpPost post = new HttpPost("http://" + ipAddress + "/registration.php");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for (String key : DETAIL_KEYS) {
				params.add(new BasicNameValuePair(key, details.getString(key, "")));
			}
			params.add(new BasicNameValuePair("picpath", picturePath));
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			String reply = new DefaultHttpClient().execute(post, new BasicResponseHandler());
			return reply.trim().equals("inserted");
		} catch (Exception e) {
			return false;
		}
	}

	/** Logs the new user in (prefs as after a login) and opens the after-registration splash. */
	void onAccountCreated(String picturePath) {
		String email = details.getString("email");
		prefs.edit().putString("nname", details.getString("nname"))
				.putString("email_add", email.substring(0, email.indexOf('@')))
				.putString("email_domain", email.substring(email.indexOf('@') + 1))
				.putString("img_path", picturePath).putInt("log_state", 1).commit();
		runOnUiThread(new RegistrationSuccessToastRunnable(this));
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_registration_form"));
		startActivity(new Intent(this, after_registration_splash.class));
		finish();
	}
}
