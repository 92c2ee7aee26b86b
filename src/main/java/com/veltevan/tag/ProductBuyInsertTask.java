/*
 * Submits the user's wanted price for the current product to product_buy_insert.php, sending the
 * nickname, the price, deleted=0 and the product id. The background step reduces the reply to a
 * code: "1" for success and "0" for anything else. onPostExecute then turns that code into the
 * button and input state on the UI thread. The request is built in the screen's shared httpClient,
 * httpPost and requestParams fields, replacing whatever they held.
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

/** Submit wanted price input to the server. */
class ProductBuyInsertTask extends AsyncTask {
    final view_product_settings_fragment fragment;

    ProductBuyInsertTask(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    protected String submitInsert(String... params){
        // The price is the first value handed to execute. An empty array throws here, outside the
        // try, so no code is returned.
        String price = params[0];
        String resultCode;
        try {
            this.fragment.httpClient = new DefaultHttpClient();
            this.fragment.httpPost = new HttpPost("http://" + this.fragment.ipAddress +
                    "/product_buy_insert.php");
            this.fragment.requestParams = new ArrayList<NameValuePair>(2);
            this.fragment.requestParams.add(new BasicNameValuePair("buyer_nn", this.fragment.nickname));
            this.fragment.requestParams.add(new BasicNameValuePair("price", price));
            this.fragment.requestParams.add(new BasicNameValuePair("deleted", "0"));
            this.fragment.requestParams.add(new BasicNameValuePair("product_id", this.fragment.productId));
            this.fragment.httpPost.setEntity(new UrlEncodedFormEntity(this.fragment.requestParams));
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String response = null;
            response = fragment.httpClient.execute(fragment.httpPost,
                    responseHandler);
            // Defaults to "0" so that any reply other than "inserted" reads as failure.
            resultCode = "0";
            String reply = response.toString();
            reply = reply.trim();
            // Matched after trimming and ignoring case, so " INSERTED\n" gives "1".
            if (reply.equalsIgnoreCase("inserted")) {
                resultCode = "1";
            }
        } catch (Exception e) {
            // On an exception, the error runnable is posted and "0" is returned as well.
            // showInsertResult then shows the same toast and re-enables the button a second time.
            this.fragment.runOnUiThread(new ProductBuyInsertErrorToast(this));
            resultCode = "0";
        }
        return resultCode;
    }

    /**
     * Runs on the UI thread. "1" locks the price input and relabels the button; "0" enables the
     * button again for a retry. submitInsert returns no other value.
     */
    protected void showInsertResult(String result){
        if(result.equalsIgnoreCase("1")){
            this.fragment.submitPriceButton.setText("Submitted!");
            this.fragment.buyPriceInput.setEnabled(false);
        }
        if(result.equalsIgnoreCase("0")){
            this.fragment.submitPriceButton.setEnabled(true);
            Toast.makeText(this.fragment, "Error, try again!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds only when execute received an actual String array.
        return submitInsert((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showInsertResult((String) result);
    }
}
