/*
 * Background task that downloads the current user's offers from the server and parses the JSON
 * array into TaggedContact items on the user_offers activity. It then posts OffersShowRunnable on
 * success or HideProgressOnFailureRunnable on any failure. All request and result state lives in
 * fields of the activity (httpClient, httpPost, loadParams, response, items), so two tasks running
 * at once would share and overwrite them. doInBackground routes to loadOffers, and onPostExecute
 * only reaches the superclass.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

class OffersLoadTask extends AsyncTask {

	final user_offers offersActivity;
	
	OffersLoadTask(user_offers offersActivity) {
		this.offersActivity = offersActivity;
	}

	/**
	 * Runs on the worker thread and always returns null; results reach the UI only through the
	 * runnables posted at the end.
	 */
	protected Void loadOffers(Void... params) {

		offersActivity.httpClient = new DefaultHttpClient(new BasicHttpParams());
		// The host comes from offersActivity.ipAddress, and the request uses plain HTTP.
		offersActivity.httpPost = new HttpPost("http://"+offersActivity.ipAddress+"/user_read_offers.php");
		InputStream inputStream = null;
		// Reset so that a failed request does not leave an earlier response in place.
		offersActivity.response = null;
		// Starts true and turns false on any failure in the request, the stream close or the
		// parsing.
		boolean success = true;
		
		try {

			// 2 is only the initial capacity; a single nickname pair is sent as a form-encoded
			// body.
			offersActivity.loadParams = new ArrayList<NameValuePair>(2);
			offersActivity.loadParams.add(new BasicNameValuePair("nickname", offersActivity.nickname));

			offersActivity.httpPost.setEntity(new UrlEncodedFormEntity(offersActivity.loadParams));

			HttpResponse httpResponse = offersActivity.httpClient.execute(offersActivity.httpPost);
			HttpEntity entity = httpResponse.getEntity();

			// Read content
			inputStream = entity.getContent();
			// Reads the body as UTF-8 through an 8-char buffer, and each line gets "\n" appended,
			// so the stored response ends with a newline.
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			offersActivity.response = sb.toString();

		} catch (Exception e) {
			// Any network or read error skips parsing below and leads to the failure runnable.
			success = false;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception squish) {
				// A failure to close the stream also counts as failure, even when the body was
				// read in full.
				success = false;
			}
		}

		// items is replaced with a new empty list on every run, whether or not the request
		// succeeded.
		offersActivity.items = new ArrayList<TaggedContact>();
		offersActivity.items.clear();

		if (success == true) {
			try {

				List currentTimeList = new ArrayList();
				List priceOfferedList = new ArrayList();
				List timeStampList = new ArrayList();
				List productIdList = new ArrayList();
				List productNameList = new ArrayList();
				List productImageList = new ArrayList();
				List confirmedList = new ArrayList();
				List soldStatusList = new ArrayList();
				List updatedList = new ArrayList();
				List commentedList = new ArrayList();

				// The body must be a JSON array of objects; anything else throws and is caught as
				// a failure.
				JSONArray jsonArray = new JSONArray(offersActivity.response);
				for (int p = 0; p < jsonArray.length(); p++) {
					JSONObject jsonObj = jsonArray.getJSONObject(p);
					// optString gives "" for a missing key, so an absent field becomes an empty
					// string rather than an error.
					String commented = jsonObj.optString("commented");
					commentedList.add(commented);
					String current_time = jsonObj.optString("current_time");
					currentTimeList.add(current_time);
					String price_offered = jsonObj.optString("price_offered");
					priceOfferedList.add(price_offered);
					String timestamp = jsonObj.optString("timestamp");
					timeStampList.add(timestamp);
					String product_id = jsonObj.optString("product_id");
					productIdList.add(product_id);
					String product_name = jsonObj.optString("product_name");
					productNameList.add(product_name);
					String image = jsonObj.optString("image");
					productImageList.add(image);
					String confirmed = jsonObj.optString("confirmed");
					confirmedList.add(confirmed);
					String sold_status = jsonObj.optString("sold_status");
					soldStatusList.add(sold_status);
					String updated = jsonObj.optString("updated");
					updatedList.add(updated);

					// TaggedContact's fields carry offer data: state=current_time,
					// email=price_offered, name=timestamp, phone=product_id, address=product_name,
					// city=image, zip=confirmed, website=updated, country=sold_status,
					// notes=commented; code that reads items must use this mapping.
					TaggedContact offer = new TaggedContact();
					offer.setState(current_time);
					offer.setEmail(price_offered);
					offer.setName(timestamp);
					offer.setPhone(product_id);
					offer.setAddress(product_name);
					offer.setCity(image);
					offer.setZip(confirmed);
					offer.setWebsite(updated);
					offer.setCountry(sold_status);
					offer.setNotes(commented);
					offersActivity.items.add(offer);
				}
			} catch (Exception error) {
				// A parse error partway through leaves items holding the offers read before it,
				// but the failure runnable is posted, so they are not shown.
				success = false;
			}
		}

		// Exactly one runnable is posted to the UI thread, and any exception from posting is
		// ignored.
		try {
			if (success == true) {
				offersActivity.runOnUiThread(new OffersShowRunnable(this));
			} else {
				offersActivity.runOnUiThread(new HideProgressOnFailureRunnable(this));
			}
		} catch (Exception eggy) {
		}

		return null;
	}

	/**
	 * Receives the null from loadOffers and passes it through finishLoad to the superclass, so no
	 * UI work happens here.
	 */
	@Override
	protected void onPostExecute(Object onResult) {
		finishLoad((Void) onResult);
	}

	protected void finishLoad(Void onResult) {
		super.onPostExecute(onResult);
	}

	/**
	 * Cancelling does no extra work, so the progress bar keeps whatever state it had.
	 */
	@Override
	protected void onCancelled() {
	}

	/**
	 * Raw AsyncTask entry point on the worker thread, which delegates to loadOffers.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return loadOffers((Void[])params);
	}

}
