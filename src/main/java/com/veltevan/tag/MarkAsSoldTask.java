/*
 * Marks a product as sold on the server off the UI thread, then updates edit_product_sell with the
 * outcome. doInBackground posts the form and reduces the outcome to "1" or "0", and onPostExecute
 * passes that to handleResult. The HTTP client, the request and the form pairs are stored in
 * fields of the activity, so each run replaces them there.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class MarkAsSoldTask extends AsyncTask {
    final edit_product_sell activity;

    MarkAsSoldTask(final edit_product_sell activity) { this.activity = activity; }

    @Override
    protected String doInBackground(Object... params) {
        // Expects a String array holding the nickname and then the product id, which is the order
        // SubmitSoldClickListener passes.
        return markAsSold((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    protected String markAsSold(String... params)
    {
        try {
            // A params array shorter than two throws here and, like every failure below, ends as
            // "0".
            String nickname=params[0], product_id=params[1];
            activity.httpClient = new DefaultHttpClient();
            activity.httpPost = new HttpPost("http://" + activity.ipAddress + "/mark_as_sold.php");
            activity.nameValuePairs = new ArrayList<NameValuePair>(2);
            activity.nameValuePairs.add(new BasicNameValuePair("nickname", nickname));
            activity.nameValuePairs.add(new BasicNameValuePair("product_id", product_id));
            activity.httpPost.setEntity(new UrlEncodedFormEntity(activity.nameValuePairs));

            BasicResponseHandler responseHandler;
            responseHandler = new BasicResponseHandler();
            String response = activity.httpClient.execute(activity.httpPost, responseHandler);

            // Success is only a body that trims to "confirmed", in any case. BasicResponseHandler
            // throws for status codes of 300 and above, and the catch turns that into "0".
            if (response.trim().equalsIgnoreCase("confirmed")) {

                return "1";
            }

            return "0";
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            return "0";
        }
        catch (Exception e) {
            return "0";
        }
    }

    protected void handleResult(String result){
        // "1" closes the activity; "0" re-enables the sold button so the user can retry.
        if (result.equalsIgnoreCase("1")) {
            activity.finish();
        }
        if (result.equalsIgnoreCase("0")) {
            activity.soldButton.setEnabled(true);
            Toast.makeText(activity, "Error... Please try again!", Toast.LENGTH_SHORT).show();
        }
    }
}
