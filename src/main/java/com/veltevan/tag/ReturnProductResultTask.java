/*
 * Looks up a product's nickname and picture path on the server and hands them back to the calling
 * activity as its result. doInBackground posts the product id. On any reply other than "error" it
 * splits the reply on commas, sets result code 2 with the extras "value" "3", "nickname" and
 * "picpath", finishes the activity and returns the path. onPostExecute then shows a toast on null
 * or calls finish again otherwise. The task writes the adapter's httpClient, httpPost and list
 * fields and reads its static ipAddress.
 */
package com.veltevan.tag;

import android.app.Activity;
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

class ReturnProductResultTask extends AsyncTask<String, Void, String> {

    final UserOffersAdapter adapter;

    ReturnProductResultTask(UserOffersAdapter adapter) {
        this.adapter = adapter;
    }

    protected String fetchPicPath(String... params) {
        try {
            // params[0] is the product id; it is read inside the try, so a missing argument is
            // swallowed below and ends as null and the error toast.
            String  productId = params[0];

            adapter.httpClient = new DefaultHttpClient();
            adapter.httpPost = new HttpPost("http://" + UserOffersAdapter.ipAddress + "/get_picpath_from_product_id.php");

            //to insert the data we are going to send
            adapter.list = new ArrayList<NameValuePair>(2);
            adapter.list.add(new BasicNameValuePair("product_id", productId));

            //to assign the httppost file a value which is in this case to add entity of list as formurlencodedentity
            adapter.httpPost.setEntity(new UrlEncodedFormEntity(adapter.list));

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String responseBody = adapter.httpClient.execute(adapter.httpPost, responseHandler);

            if(!responseBody.toString().trim().equalsIgnoreCase("error")) {
                // Example: "seller1,pics/p1.jpg" splits into nickname "seller1" and path
                // "pics/p1.jpg"; a body with no comma throws at index 1, which the catch turns
                // into null.
                String[] stringResultArray = responseBody.split(",");

                Intent messageResultIntent = new Intent();
                String otherProductNickname = stringResultArray[0];
                String picPath = stringResultArray[1];
                // The constant "3" travels with the result, next to result code 2, for whatever
                // the caller reads.
                messageResultIntent.putExtra("value", "3");

                messageResultIntent.putExtra("nickname", otherProductNickname);
                messageResultIntent.putExtra("picpath", picPath);
                ((Activity) adapter.context).setResult(2, messageResultIntent);
                ((Activity) adapter.context).finish();
                // A non-null return is the only signal to closeActivity that the result was set.
                return picPath;
            }

        } catch (ConnectTimeoutException connectTimeout) {
        } catch (SocketTimeoutException socketTimeout) {
        } catch (Exception e) {
        }

        // Reached when the body is "error" or when any exception, timeouts included, was swallowed
        // above.
        return null;
    }

    protected void closeActivity(String result) {
        // On null the activity stays open with no result set, so the user can tap again.
        if (result == null) {
            Toast.makeText(adapter.context, "Error, try again!", Toast.LENGTH_SHORT).show();
            return;
        }
        ((Activity)adapter.context).finish();
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchPicPath(params);
    }

    // This happens on the UI thread, so it is okay to update the UI directly in this function
    @Override
    protected void onPostExecute(final String result) {
        closeActivity(result);
    }
}
