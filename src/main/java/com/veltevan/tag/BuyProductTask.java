/*
 * Sends a purchase offer for the owner's product off the UI thread and shows the outcome.
 * doInBackground posts nickname, price, a deleted flag of 0 and the product id, reducing the reply
 * to "1" when it reads "inserted" and "0" otherwise. onPostExecute then updates the owner's submit
 * button and price input on the UI thread. The request objects are written into the owner's
 * httpClient, httpPost and requestParams fields, so they are shared with any other task using the
 * same owner.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class BuyProductTask extends AsyncTask<String, Void, String> {

    final view_product_backup owner;

    BuyProductTask(view_product_backup owner) {
        this.owner = owner;
    }

    protected String submitPurchase(String... params) {
        // params[0] must hold the offer price; it is read before the try, so calling execute with
        // no argument throws outside the catch.
        String buyPrice = params[0];

        String messageResult;
        try {
            owner.httpClient = new DefaultHttpClient();
            owner.httpPost = new HttpPost("http://" + owner.ipAddress + "/product_buy_insert.php");

            //form parameters for the request
            owner.requestParams = new ArrayList<NameValuePair>(2);
            owner.requestParams.add(new BasicNameValuePair("buyer_nn", owner.nickname));
            owner.requestParams.add(new BasicNameValuePair("price", buyPrice));//to add the bid price
            owner.requestParams.add(new BasicNameValuePair("deleted", "" + 0));
            owner.requestParams.add(new BasicNameValuePair("product_id", owner.productId));

            //to assign the httppost file a value which is in this case to add entity of items as formurlencodedentity
            owner.httpPost.setEntity(new UrlEncodedFormEntity(owner.requestParams));

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String responseBody = owner.httpClient.execute(owner.httpPost, responseHandler);
            // Example: a body of " Inserted \n" trims to "Inserted", matches ignoring case and
            // gives "1"; an empty body gives "0".
            messageResult = responseBody.toString().trim().equalsIgnoreCase("inserted") ? "1" : "0";

        } catch (Exception e) {
            owner.getActivity().runOnUiThread(new BuyProductErrorRunnable(this));
            // Any exception lands here, including the HttpResponseException that
            // BasicResponseHandler raises for a status of 300 or above.
            messageResult = "0";
        }

        return messageResult;
    }

    protected void showPurchaseResult(String result) {
        // On "1" the price input is locked and the button text changes; the button's enabled state
        // is not touched here.
        if(result.equalsIgnoreCase("1")) {
            owner.priceSubmitButton.setText("Submitted!");
            owner.buyPriceInput.setEnabled(false);
        }

        if(result.equalsIgnoreCase("0")) {
            owner.priceSubmitButton.setEnabled(true);
            Toast.makeText(owner.getActivity(), "Error, try again!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return submitPurchase(params);
    }

    // This happens on the UI thread, so it is okay to update the UI directly in this function
    @Override
    protected void onPostExecute(final String result) {
        showPurchaseResult(result);
    }
}
