/*
 * Background job that posts a buy update to product_buy_update.php on the server address held by
 * UserOffersAdapter. It sends the buyer nickname, current price, previous price and product id. It
 * then posts a UI step to the main looper, chosen by outcome: ButtonUpdatedRunnable when the
 * trimmed reply equals "inserted" ignoring case, ReenableButtonRunnable for any other reply, and
 * PurchaseErrorRunnable for any exception.
 */
package com.veltevan.tag;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class BuyUpdateRunnable implements Runnable {
	final OfferPriceClickListener offerPriceClickListener;
	private final String currentPrice;
	private final String previousPrice;
	private final String productId;
	private final Button button;
	private final TextView priceView;

	BuyUpdateRunnable(
			OfferPriceClickListener offerPriceClickListener, 
			String currentPrice, 
			String previousPrice, 
			String productId, 
			Button button,
			TextView priceView) {
		this.offerPriceClickListener = offerPriceClickListener;
		this.currentPrice = currentPrice;
		this.previousPrice = previousPrice;
		this.productId = productId;
		this.button = button;
		this.priceView = priceView;
	}

	@Override
	public void run() {


		try {
			// The client, request and parameter list are stored in the listener's adapter fields,
			// not locals, so each run overwrites them.
			offerPriceClickListener.adapter.httpClient = new DefaultHttpClient();
			offerPriceClickListener.adapter.httpPost = new HttpPost("http://"
					+ UserOffersAdapter.ipAddress + "/product_buy_update.php");

			// 2 is only the initial capacity; the list grows to hold the four pairs added below.
			offerPriceClickListener.adapter.list = new ArrayList<NameValuePair>(
					2);
			offerPriceClickListener.adapter.list.add(new BasicNameValuePair(
					"buyer_nn", UserOffersAdapter.nickname));
			offerPriceClickListener.adapter.list.add(new BasicNameValuePair(
					"current_price", currentPrice));
			offerPriceClickListener.adapter.list.add(new BasicNameValuePair(
					"previous_price", previousPrice));
			offerPriceClickListener.adapter.list.add(new BasicNameValuePair(
					"product_id", productId));

			offerPriceClickListener.adapter.httpPost
					.setEntity(new UrlEncodedFormEntity(
							offerPriceClickListener.adapter.list));

			// BasicResponseHandler returns the body as a string and throws for a status of 300 or
			// above. That exception lands in the catch, which posts the error runnable.
			final ResponseHandler<String> responseHandler = new BasicResponseHandler();
			final String response = offerPriceClickListener.adapter.httpClient.execute(
					offerPriceClickListener.adapter.httpPost, responseHandler);
			if (response.toString().trim().equalsIgnoreCase("inserted")) {

				// The button and price view may only be changed on the main thread, so the update
				// is posted through a Handler on the main looper.
				new Handler(Looper.getMainLooper())
						.post(new ButtonUpdatedRunnable(this, button, priceView));

			} else {
				new Handler(Looper.getMainLooper())
						.post(new ReenableButtonRunnable(this, button));
			}

		} catch (Exception e) {
			new Handler(Looper.getMainLooper())
					.post(new PurchaseErrorRunnable(this, button));
		}

	}
}
