/*
 * Posts a favourite insertion for the fragment's nickname and productId to the server at the
 * fragment's ipAddress, off the UI thread. doInBackground hands off to insertFavourite, which
 * keeps the client, the post and the form parameters in fields of the fragment rather than in
 * locals. Each outcome (an "inserted" reply, any other reply, a connect or read timeout, or any
 * other exception) is reported by posting a Runnable to the UI thread. onPostExecute only passes
 * the null result on to the superclass.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class InsertFavouriteTask extends AsyncTask {
    final view_product_settings_fragment fragment;
    InsertFavouriteTask(view_product_settings_fragment fragment) {
        this.fragment=fragment;
    }
    /**
     * Runs on the background thread and always returns null, because results reach the UI only
     * through runOnUiThread.
     */
    protected  Void insertFavourite(Void...voids){

        try {

            fragment.httpClient = new DefaultHttpClient();
            fragment.httpPost = new HttpPost("http://" + fragment.ipAddress + "/user_fav_insertion.php");
            // The capacity of 2 is only a sizing hint; three pairs are added, and the list grows
            // to hold them.
            fragment.requestParams = new ArrayList<>(2);

            fragment.requestParams.add(new BasicNameValuePair("nickname",fragment.nickname));
            fragment.requestParams.add(new BasicNameValuePair("product_id", fragment.productId));
            // The deleted flag is sent as "0" on every insert.
            fragment.requestParams.add(new BasicNameValuePair("deleted", "0"));

            fragment.httpPost.setEntity(new UrlEncodedFormEntity(fragment.requestParams));

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler returns the body as a string and throws for a status of 300 or
            // above, which lands in the generic catch below.
            String result = fragment.httpClient.execute(fragment.httpPost, responseHandler);



            // The reply is trimmed and compared ignoring case, so "INSERTED\n" also counts as
            // success; any other body goes to AddFavouriteRetryError.
            if (result.toString().trim().equalsIgnoreCase("inserted")) {

                fragment.runOnUiThread(new AddFavouriteSuccess(this));
            } else {
                fragment.runOnUiThread(new AddFavouriteRetryError(this));
            }

        } catch (ConnectTimeoutException ignored) {
            // Toasts must be shown on the UI thread
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragment,"Connection to Tag timed out!",Toast.LENGTH_SHORT).show();
                }
            });
        } catch (SocketTimeoutException e2) {
            // A read timeout shows its own toast, whose text differs from the connect-timeout
            // toast only by the missing exclamation mark.
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragment,"Connection to Tag timed out",Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Every other failure, including the status error from the response handler, is handed
            // to AddFavouriteFailed on the UI thread.
            fragment.runOnUiThread(new AddFavouriteFailed(this));
        }
        return null;
    }

    /**
     * Only delegates to the superclass and adds no UI work.
     */
    protected void showResult(Void result){
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
    }

    /**
     * Raw AsyncTask entry point: the cast to Void[] succeeds because the task is started with new
     * Void[0], which is passed through as the varargs array.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return this.insertFavourite((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showResult((Void) result);
    }
}
