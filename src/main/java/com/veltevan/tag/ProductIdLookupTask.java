/*
 * Asks get_nn_product_id.php, sending the product id and format=short, for the seller of the
 * current product. It hands the seller's nickname and picture path back to the screen that started
 * this one. A reply other than "error" is split on commas and stored in the screen's
 * sellerNickname and sellerPicPath. The values then go into a result Intent with code 2, and the
 * screen is finished. Failures are reported by toasts posted to the UI thread, and onPostExecute
 * re-enables the chat user button once the lookup ends.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/** Look up product ID's nickname and picture path. */
class ProductIdLookupTask extends AsyncTask {
    final view_product_settings_fragment fragment;

    ProductIdLookupTask(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Never reads its parameters and returns null. Its effects are on the screen's fields, its
     * result and the toasts.
     */
    protected String lookupProductId(String... params) {
        try {
            fragment.httpClient = new DefaultHttpClient();
            fragment.httpPost = new HttpPost("http://" + fragment.ipAddress +
                    "/get_nn_product_id.php");
            fragment.requestParams = new ArrayList<NameValuePair>(2);
            fragment.requestParams.add(new BasicNameValuePair("product_id",
                    fragment.productId));
            // this screen reads the short reply "nickname,picpath" (view_product's reads the long one)
            fragment.requestParams.add(new BasicNameValuePair("format", "short"));
            fragment.httpPost.setEntity(new UrlEncodedFormEntity(
                    fragment.requestParams));
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String response = null;
            response = fragment.httpClient.execute(fragment.httpPost,
                    responseHandler);
            String reply = response.toString();
            reply = reply.trim();
            // A reply of "error", in any case and after trimming, leaves the screen open with no
            // message.
            if (!reply.equalsIgnoreCase("error")) {
                // return the seller's nickname and picture path to the caller
                String delims = "[,]";
                // The untrimmed response is split, so whitespace stays in the tokens until the
                // trim calls below. For example, "bob, pics/7.jpg\n" yields "bob" and
                // "pics/7.jpg". A reply with no comma leaves one token, and reading tokens[1]
                // throws into the last catch.
                String[] tokens = response.split(delims);
                fragment.sellerNickname = tokens[0]; //nn
                fragment.sellerPicPath = tokens[1]; //picpath
                Intent resultIntent = new Intent();
                resultIntent.putExtra("value", "2");
                resultIntent.putExtra("nickname", fragment.sellerNickname.trim());
                resultIntent.putExtra("picpath", fragment.sellerPicPath.trim());
                // Result code 2 and these extras reach the starting screen's onActivityResult once
                // finish closes this screen.
                fragment.setResult(2, resultIntent);
                fragment.finish();
            }
        } catch (ConnectTimeoutException cte) {
            // Both timeout catches must stay above the catch of Exception, because Java rejects a
            // catch of a subclass placed after its superclass.
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragment, "Connection to Tag timed out!", Toast
                            .LENGTH_SHORT).show();
                }
            });
        } catch (SocketTimeoutException ste) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragment, "Connection to Tag timed out", Toast
                            .LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Other failures, including an error status or a reply without a comma, show the
            // exception's message.
            fragment.runOnUiThread(new ProductIdLookupErrorToast(this, e));
        }
        return null;
    }

    protected void onLookupDone(String result){
        // Runs after every outcome, including an "error" reply and a finished screen.
        this.fragment.chatUserButton.setEnabled(true);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return lookupProductId((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLookupDone((String) result);
    }
}
