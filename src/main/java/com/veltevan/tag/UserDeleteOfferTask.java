/*
 * Sends a background form POST that marks the current buyer's offer on one product as deleted, and
 * broadcasts a local refresh intent when the server replies "deleted". doInBackground casts its
 * arguments to strings and passes them to deleteOffer. deleteOffer stores the client, request and
 * form list in fields of the owning adapter, so that adapter shares this state. The result is null
 * whether the request succeeds or fails, and onPostExecute passes it to showResult.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class UserDeleteOfferTask extends AsyncTask {
    final UserOffersAdapter owner;

    UserDeleteOfferTask(UserOffersAdapter adapter) {
        this.owner = adapter;
    }

    protected String deleteOffer(String... params) {
        try {

            // The first parameter is the product id. An empty array throws, the catch absorbs it,
            // and null is returned.
            String productId = params[0];
            owner.httpClient = new DefaultHttpClient();
            owner.httpPost = new HttpPost("http://" + UserOffersAdapter.ipAddress + "/product_buy_delete.php");
            owner.list = new ArrayList<>(2);
            owner.list.add(new BasicNameValuePair("buyer_nn", UserOffersAdapter.nickname));
            owner.list.add(new BasicNameValuePair("deleted", "1"));
            owner.list.add(new BasicNameValuePair("product_id", productId));
            owner.httpPost.setEntity(new UrlEncodedFormEntity(owner.list));


            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String response = owner.httpClient.execute(owner.httpPost, responseHandler);
            // The reply is trimmed and compared case-insensitively, so "Deleted\n" still matches.
            if ((response.trim().toString()).equalsIgnoreCase("deleted")) {
                Intent intent = new Intent("refresh_user_offer");
                // The broadcast uses the adapter's context and reaches only receivers in this app
                // that are registered for this action.
                LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
            }
        } catch (ConnectTimeoutException | SocketTimeoutException e) {

        } catch (Exception ignored) { }
        return null;
    }

    protected void showResult(String result) {
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast succeeds only if execute is given an actual String array.
        return this.deleteOffer((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showResult((String) result);
    }
}
