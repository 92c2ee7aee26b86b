/*
 * Removes the current product from the user's favourites by posting the nickname, the product id
 * and deleted=1 to user_fav_delete.php, off the UI thread. The request is built in the screen's
 * shared httpClient, httpPost and requestParams fields, replacing whatever they held. Each outcome
 * is posted back with runOnUiThread: FavouriteDeletedSuccess, FavouriteDeleteRetryError, a timeout
 * toast or FavouriteDeleteFailed. The task's own result is null and carries no information.
 */
package com.veltevan.tag;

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

/** Delete a product item from the user's favourite list on the server. */
class FavouriteDeleteTask extends AsyncTask {
    /**
     * Screen that supplies ipAddress, nickname and productId, receives the posted runnables and
     * serves as the Context for the toasts.
     */
    final view_product_settings_fragment fragment;

    FavouriteDeleteTask(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    protected Void deleteFavourite(Void... params){
        try {
            this.fragment.httpClient = new DefaultHttpClient();
            this.fragment.httpPost = new HttpPost(
                    "http://" + this.fragment.ipAddress + "/user_fav_delete.php");
            this.fragment.requestParams = new ArrayList<NameValuePair>(2);
            this.fragment.requestParams.add(new BasicNameValuePair("nickname", this.fragment.nickname));
            this.fragment.requestParams.add(new BasicNameValuePair("product_id", this.fragment.productId));
            this.fragment.requestParams.add(new BasicNameValuePair("deleted", "1"));
            this.fragment.httpPost.setEntity(new UrlEncodedFormEntity(this.fragment.requestParams));
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler returns the body as a string and throws for any status of 300
            // or above, which lands in the last catch.
            final String response = this.fragment.httpClient.execute(this.fragment.httpPost,
                    responseHandler);
            String reply = response.toString();
            reply = reply.trim();
            // Only a body of "deleted", after trimming and in any letter case, counts as success,
            // so " Deleted\n" matches. An empty or any other reply asks the user to retry.
            if (reply.equalsIgnoreCase("deleted")) {
                this.fragment.runOnUiThread(new FavouriteDeletedSuccess(this));
            } else {
                this.fragment.runOnUiThread(new FavouriteDeleteRetryError(this));
            }
        } catch (ConnectTimeoutException cte) {
            // Both timeout catches must stay above the catch of Exception, because Java rejects a
            // catch of a subclass placed after its superclass. Their toasts differ only in the
            // final "!".
            this.fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragment, "Connection to Tag timed out!", Toast
                            .LENGTH_SHORT).show();
                }
            });
        } catch (SocketTimeoutException ste) {
            this.fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragment, "Connection to Tag timed out", Toast
                            .LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Any other failure, such as an error status or an I/O error, shows the generic delete
            // error.
            this.fragment.runOnUiThread(new FavouriteDeleteFailed(this));
        }
        return null;
    }

    protected void finishDelete(Void result){
        // The null result gets nothing beyond AsyncTask's own onPostExecute, so all user feedback
        // comes from the runnables posted during deleteFavourite.
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds only when execute was given a Void array or null. deleteFavourite never
        // reads the values.
        return deleteFavourite((Void[]) params);
    }

    @Override
    protected void onCancelled() {

    }

    @Override
    protected void onPostExecute(Object result) {
        finishDelete((Void) result);
    }
}
