/*
 * Loads the buy offers for one product and shows them on the view_offers page. doInBackground
 * posts the page's productId to product_buy_read.php and keeps the raw body in page.response. It
 * parses each JSON object into a ContactRecord in page.buys. It then posts to the UI thread either
 * BuysUiUpdater, which binds the list, or a runnable that only hides the progress bar. The HTTP
 * client, request, params, response and list all live on the page, so they are shared with other
 * users of those fields and are replaced on every run.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.view.View;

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

class LoadBuysTask extends AsyncTask<Void, Void, Void >
{
	final view_offers page;

	LoadBuysTask(view_offers page)
	{
		this.page = page;
	}
	
	@Override
	protected Void doInBackground(Void... arg)
	{
		// One flag carries failure through the request, close and parse steps; a failure in any
		// step sends the final UI post to the hide-only branch.
		boolean success = true;

		page.httpClient = new DefaultHttpClient(new BasicHttpParams());
		page.httpPost = new HttpPost("http://" + page.ipAddress + "/product_buy_read.php");
		HttpEntity entity = null;
		InputStream stream = null;
		// Cleared first, so a failed request leaves null rather than the previous run's body.
		page.response = null;
		
		try
		{
			page.params = new ArrayList<NameValuePair>(2);
			page.params.add(new BasicNameValuePair("product_id", page.productId));
			page.httpPost.setEntity(new UrlEncodedFormEntity(page.params));
			HttpResponse http_response = page.httpClient.execute(page.httpPost);

			entity = http_response.getEntity();
			stream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"), 8);
			StringBuilder builder = new StringBuilder();

			String line;
			while ((line = reader.readLine()) != null)
			{
				builder.append(line + "\n");
			}
			page.response = builder.toString();
		}
		catch (Exception e)
		{
			success = false;
		}
		finally
		{
			if (stream != null)
			{
				try
				{
					stream.close();
				}
				catch (Exception e)
				{
					success = false;
				}
			}
		}

		// An empty list is installed before parsing; a parse error midway keeps the records added
		// so far, but the list is then not rebound.
		page.buys = new ArrayList<ContactRecord>();
		page.buys.clear();

		if (success)
		{
			try
			{
				List<String> usernicknames = new ArrayList<String>();
				List<String> buyer_nns = new ArrayList<String>();
				List<String> prices = new ArrayList<String>();
				List<String> previouspricez = new ArrayList<String>();
				List<String> confirms = new ArrayList<String>();
				List<String> updatedz = new ArrayList<String>();
				List<String> timestampz = new ArrayList<String>();
				List<String> product_idz = new ArrayList<String>();
				List<String> current_timez = new ArrayList<String>();
				List<String> avatar_picps = new ArrayList<String>();

				JSONArray json_offers = new JSONArray(page.response);

				for (int i = 0; i < json_offers.length(); i++)
				{
					JSONObject json_offer = json_offers.getJSONObject(i);

					// Nickname and product id come from the page, not the JSON, so each record
					// carries the same values for them.
					String usernickname = page.nickname;
					usernicknames.add(usernickname);

					String buyer_nn = json_offer.optString("buyer_nn");
					buyer_nns.add(buyer_nn);

					String price = json_offer.optString("price");
					prices.add(price);

					String timestamp = json_offer.optString("timestamp");
					timestampz.add(timestamp);

					String product_id = page.productId;
					product_idz.add(product_id);

					String current_time = json_offer.optString("current_time");
					current_timez.add(current_time);

					String avatar_picp = json_offer.optString("picpath");
					avatar_picps.add(avatar_picp);

					String previous_price = json_offer.optString("previous_price");
					previouspricez.add(previous_price);

					String confirmed = json_offer.optString("confirmed");
					confirms.add(confirmed);

					String updated = json_offer.optString("updated");
					updatedz.add(updated);

					// ContactRecord fields hold offer data: price in phone, buyer nickname in
					// email, timestamp in name, product id in address, current time in city,
					// picture path in website, updated in zip, confirmed in state, previous price
					// in country and the page's product name in notes. Any code reading these
					// records has to use the same mapping.
					ContactRecord offer = new ContactRecord();
					offer.setPhone(price);
					offer.setEmail(buyer_nn);
					offer.setName(timestamp);
					offer.setAddress(product_id);
					offer.setCity(current_time);
					offer.setWebsite(avatar_picp);
					offer.setZip(updated);
					offer.setState(confirmed);
					offer.setCountry(previous_price);
					offer.setNotes(page.productName);
					page.buys.add(offer);
				}
			}
			catch (Exception e)
			{
				success = false;
			}
		}

		try
		{
			if (success)
			{
				// doInBackground runs off the UI thread, so view changes are posted with
				// runOnUiThread.
				page.runOnUiThread(new BuysUiUpdater(this));
			}
			else
			{
				page.runOnUiThread(new Runnable()
				{
					public void run()
					{
						page.progressBar.setVisibility(View.GONE);
					}
				});
			}
		}
		catch (Exception e)
		{
			
		}

		// Results reach the UI through page fields, not through the return value.
		return null;
	}

	
	protected void finishLoad(Void result)
	{
	    super.onPostExecute(result);
	}

	/**
	 * onPostExecute only forwards to the base implementation; all UI work was already posted from
	 * doInBackground.
	 */
	@Override
	protected void onPostExecute(Void result)
	{
		finishLoad(result);
	}
	
	/**
	 * Cancellation performs no cleanup.
	 */
	@Override
	protected void onCancelled()
	{
		
	}

}
