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
		boolean success = true;

		page.httpClient = new DefaultHttpClient(new BasicHttpParams());
		page.httpPost = new HttpPost("http://" + page.ipAddress + "/product_buy_read.php");
		HttpEntity entity = null;
		InputStream stream = null;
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

		page.buys = new ArrayList<ContactRecord>();
		page.buys.clear();

		if (success)
		{
			try
			{
				List<String> usernicknames = new ArrayList<String>();
				List<String> sellerphones = new ArrayList<String>();
				List<String> prices = new ArrayList<String>();
				List<String> previouspricez = new ArrayList<String>();
				List<String> confirms = new ArrayList<String>();
				List<String> updatedz = new ArrayList<String>();
				List<String> timestampz = new ArrayList<String>();
				List<String> product_idz = new ArrayList<String>();
				List<String> current_timez = new ArrayList<String>();
				List<String> avatar_picps = new ArrayList<String>();

				JSONArray jsonarraycontacts = new JSONArray(page.response);

				for (int i = 0; i < jsonarraycontacts.length(); i++)
				{
					JSONObject c2 = jsonarraycontacts.getJSONObject(i);

					String usernickname = page.nickname;
					usernicknames.add(usernickname);

					String sellerphone = c2.optString("buyer_nn");
					sellerphones.add(sellerphone);

					String price = c2.optString("price");
					prices.add(price);

					String timestamp = c2.optString("timestamp");
					timestampz.add(timestamp);

					String product_id = page.productId;
					product_idz.add(product_id);

					String current_time = c2.optString("current_time");
					current_timez.add(current_time);

					String avatar_picp = c2.optString("picpath");
					avatar_picps.add(avatar_picp);

					String previous_price = c2.optString("previous_price");
					previouspricez.add(previous_price);

					String confirmed = c2.optString("confirmed");
					confirms.add(confirmed);

					String updated = c2.optString("updated");
					updatedz.add(updated);

					ContactRecord rowLog = new ContactRecord();
					rowLog.setPhone(price);
					rowLog.setEmail(sellerphone);
					rowLog.setName(timestamp);
					rowLog.setAddress(product_id);
					rowLog.setCity(current_time);
					rowLog.setWebsite(avatar_picp);
					rowLog.setZip(updated);
					rowLog.setState(confirmed);
					rowLog.setCountry(previous_price);
					rowLog.setNotes(page.productName);
					page.buys.add(rowLog);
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
