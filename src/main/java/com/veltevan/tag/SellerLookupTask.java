/*
 * Looks up the seller of the current product at get_nn_product_id.php, sending only the product
 * id, and opens the sellers_items screen for that seller. A reply other than "error" is split on
 * commas into a count, the nickname, the picture path, two account fields and a run of integer
 * ratings. From the ratings it computes the average positive and negative values. Timeouts and
 * other failures are shown as toasts on the UI thread. onPostExecute re-enables the seller items
 * text once the lookup ends, and the result itself is null.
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

/** Look up seller for current product. */
class SellerLookupTask extends AsyncTask {
    final view_product_settings_fragment fragment;

    SellerLookupTask(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Never reads its parameters and returns null. Its effects are the started screen, the
     * screen's fields and the toasts.
     */
    protected String lookupSellers(String... params) {
        try {
            fragment.httpClient = new DefaultHttpClient();
            fragment.httpPost = new HttpPost("http://" + fragment.ipAddress +
                    "/get_nn_product_id.php");
            fragment.requestParams = new ArrayList<NameValuePair>(2);
            fragment.requestParams.add(new BasicNameValuePair("product_id",
                    fragment.productId));
            fragment.httpPost.setEntity(new UrlEncodedFormEntity(
                    fragment.requestParams));
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String response = null;
            response = fragment.httpClient.execute(fragment.httpPost,
                    responseHandler);
            String reply = response.toString();
            reply = reply.trim();
            // A reply of "error", in any case and after trimming, opens nothing and shows no
            // message.
            if (!reply.equalsIgnoreCase("error")) {
                // open the seller's items page
                String delims = "[,]";
                // The untrimmed response is split, so every token that is used is trimmed before
                // parsing or sending.
                String[] tokens = response.split(delims);
                // the long form: count, nn, picpath, month, year, then the ratings (as SellerInfoTask reads it)
                fragment.sellerNickname = tokens[1]; //nn
                fragment.sellerPicPath = tokens[2]; //picpath
                // Positive and negative ratings keep separate sums and counts. A zero rating is
                // skipped, and a negative one adds its absolute value to neg.
                int pos = 0, posVotes = 0, neg = 0, negVotes = 0;
                // The first token bounds the loop index, so ratings are read from index 5 up to
                // that value minus one. For "8, bob, pic, m, y, 4, -2, 5", it reads 4, -2 and 5. A
                // non-numeric token, or a bound past the last token, throws into the last catch.
                for (int i = 5; i < Integer.parseInt(tokens[0].trim()); i++) {
                    int rate = Integer.parseInt(tokens[i].trim());
                    if (rate > 0) { pos += rate; posVotes++; }
                    if (rate < 0) { neg -= rate; negVotes++; }
                }

                Intent intent = new Intent(fragment, sellers_items.class);
                intent.putExtra("nickname", fragment.sellerNickname.trim());
                intent.putExtra("picpath", fragment.sellerPicPath.trim());
                // Averages use integer division and fall back to 0 when there are no votes. In the
                // example, pos 9 over 2 votes gives 4, and neg 2 over 1 vote gives 2.
                intent.putExtra("positive_rate", String.valueOf(posVotes == 0 ? 0 : pos / posVotes));
                intent.putExtra("negative_rate", String.valueOf(negVotes == 0 ? 0 : neg / negVotes));
                intent.putExtra("acc_month", tokens[3].trim());
                intent.putExtra("acc_year", tokens[4].trim());
                // Request code 2 is what the screen's onActivityResult sees when sellers_items
                // returns.
                fragment.startActivityForResult(intent, 2);
            }
        }
        catch (ConnectTimeoutException cte) {
            // Both timeout catches must stay above the catch of Exception, because Java rejects a
            // catch of a subclass placed after its superclass. Their toasts differ only in the
            // final "!".
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragment, "Connection to Tag timed out!", Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (SocketTimeoutException ste) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragment, "Connection to Tag timed out", Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e) {
            // Other failures, such as an error status, a short reply or a non-numeric rating, show
            // the exception's message.
            fragment.runOnUiThread(new SellerLookupErrorToast(this, e));
        }
        return null;
    }

    protected void onSellerLookupDone(String result){
        // Runs after every outcome, including an "error" reply that opened nothing.
        this.fragment.sellerItemsText.setEnabled(true);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return lookupSellers((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSellerLookupDone((String) result);
    }
}
