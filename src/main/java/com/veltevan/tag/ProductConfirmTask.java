/*
 * Background request that posts a sale confirmation to product_confirm.php and reduces the reply
 * to "1" or "0". Callers subclass it and override handleResult, which onPostExecute calls on the
 * UI thread with that string. Like PicPathTask, it stores its HTTP client, request and parameters
 * in fields of the owning BuysAdapter.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Product confirm task contains method for sending confirmation
 */
@SuppressWarnings("Convert2Diamond")
class ProductConfirmTask extends AsyncTask {

    final BuysAdapter owner;

    ProductConfirmTask(BuysAdapter owner) {
        this.owner = owner;

    }

    /**
     * Expects five strings in this order: buyer nickname, seller nickname, product id, buyer
     * timestamp, offered price; fewer makes the array access throw, which ends as "0".
     */
    protected String sendConfirmation(String... params) {
        String results;
        try {
            String buyerNickname = params[0];
            String nickname = params[1];
            String productId = params[2];
            String buyerTimestamp = params[3];
            String offeredPrice = params[4];

            owner.httpClient = new DefaultHttpClient();
            owner.httpPost = new HttpPost("http://" + owner.ipAddress
                    + "/product_confirm.php");
            owner.params = new ArrayList<NameValuePair>(2);
            owner.params.add(new BasicNameValuePair("buyer_nn", buyerNickname));
            owner.params.add(new BasicNameValuePair("nickname", nickname));
            owner.params.add(new BasicNameValuePair("product_id", productId));
            owner.params.add(new BasicNameValuePair("buyer_timestamp",
                    buyerTimestamp));
            owner.params.add(new BasicNameValuePair("offered_price",
                    offeredPrice));
            owner.httpPost.setEntity(new UrlEncodedFormEntity(owner.params));
            BasicResponseHandler responseHandler = new BasicResponseHandler();
            results = owner.httpClient.execute(owner.httpPost, responseHandler);
            // Only a reply equal to confirmed, ignoring case and surrounding whitespace, yields
            // "1"; for example, " Confirmed\n" gives "1", while "ok" gives "0".
            if (results.toString().trim().equalsIgnoreCase("confirmed")) {
                return "1";
            } else {
                return "0";
            }
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            // Timeouts and every other failure also give "0", so callers cannot tell a refusal
            // from a network error.
            return "0";
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Empty hook; subclasses such as the one in ConfirmPurchaseListener replace it to act on the
     * result.
     */
    protected void handleResult(@SuppressWarnings("UnusedParameters") String results) {

    }

    @Override
    protected Object doInBackground(Object... args) {
        // The cast works when execute receives a String[], as ConfirmPurchaseListener passes.
        return sendConfirmation((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }
}
