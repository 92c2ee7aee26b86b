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

class LoadOffersTask extends AsyncTask<Void, Void, Void >
{
	final view_all_offers page;

	LoadOffersTask(view_all_offers page)
	{
		this.page = page;
	}
	
	@Override
	protected Void doInBackground(Void... arg)
	{
		boolean success = true;

		page.httpClient = new DefaultHttpClient(new BasicHttpParams());
		page.httpPost = new HttpPost("http://" + page.ipAddress + "/view_offers_received.php");
		HttpEntity entity = null;
		InputStream stream = null;
		page.response = null;
		
		try
		{
			page.params = new ArrayList<NameValuePair>(2);
			page.params.add(new BasicNameValuePair("nickname", page.nickname));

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

		page.offers = new ArrayList<TaggedContact>();
		page.offers.clear();

		if (success)
		{
			try
			{
				List<String> sold_statusz = new ArrayList<String>();
				List<String> confirms = new ArrayList<String>();
				List<String> deleteds = new ArrayList<String>();
				List<String> buyernames = new ArrayList<String>();
				List<String> images = new ArrayList<String>();
				List<String> productnames = new ArrayList<String>();
				List<String> prices = new ArrayList<String>();
				List<String> previouspricez = new ArrayList<String>();
				List<String> updatedz = new ArrayList<String>();
				List<String> timestampz = new ArrayList<String>();
				List<String> product_idz = new ArrayList<String>();
				List<String> current_timez = new ArrayList<String>();

				JSONArray jsonarraycontacts = new JSONArray(page.response);

				for (int i = 0; i < jsonarraycontacts.length(); i++)
				{
					JSONObject c2 = jsonarraycontacts.getJSONObject(i);

					String sold_status = c2.optString("sold_status");
					sold_statusz.add(sold_status);
					String confirmed = c2.optString("confirmed");
					confirms.add(confirmed);
					String deleted = c2.optString("deleted");
					deleteds.add(deleted);
					String buyer_nn = c2.optString("buyer_nn");
					buyernames.add(buyer_nn);
					String image = c2.optString("image");
					images.add(image);
					String product_name = c2.optString("product_name");
					productnames.add(product_name);
					String price = c2.optString("price");
					prices.add(price);
					String previous_price = c2.optString("previous_price");
					previouspricez.add(previous_price);
					String updated = c2.optString("updated");
					updatedz.add(updated);
					String timestamp = c2.optString("timestamp");
					timestampz.add(timestamp);
					String product_id = c2.optString("product_id");
					product_idz.add(product_id);
					String current_time = c2.optString("current_time");
					current_timez.add(current_time);
					TaggedContact rowLog = new TaggedContact();
					rowLog.setPhone(price);
					rowLog.setEmail(buyer_nn);
					rowLog.setName(timestamp);
					rowLog.setAddress(product_id);
					rowLog.setCity(current_time);
					rowLog.setZip(updated);
					rowLog.setState(confirmed);
					rowLog.setCountry(previous_price);
					rowLog.setWebsite(image);
					rowLog.setNotes(product_name);
					rowLog.setStatus(deleted);
					rowLog.setTag(sold_status);

					if (!sold_status.equalsIgnoreCase("1"))
					{
						page.offers.add(rowLog);
					}
					else if (!confirmed.equalsIgnoreCase("0"))
					{
						page.offers.add(rowLog);
					}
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
				page.runOnUiThread(new OffersUiUpdater(this));
			}
			else
			{
				page.runOnUiThread(new HideProgressOnFailure(this));
			}
		}
		catch (Exception e)
		{
		}

		return null;
	}

	
	protected void finishLoad(Void result)
	{
	    super.onPostExecute(result);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		finishLoad(result);
	}
	
	@Override
	protected void onCancelled()
	{
		
	}

}
