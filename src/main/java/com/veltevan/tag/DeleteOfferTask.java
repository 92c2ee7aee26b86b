/*
 * Background task that asks seller_delete_offer.php to delete one buyer's offer on a product and
 * yields "1" or "0". It stores its client, request and form parameters in the owning
 * OffersAdapter's fields. The result goes to an onResult on the UI thread that callers override.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class DeleteOfferTask extends AsyncTask {
    final OffersAdapter owner;

    DeleteOfferTask(OffersAdapter owner) {
        this.owner = owner;
    }

    /**
     * params[0] is the buyer nickname and params[1] the product id; a missing element is caught
     * and gives "0".
     */
    protected String deleteOffer(String... params) {
        try{
            String buyer_nn = params[0];
            String product_id = params[1];

            owner.httpClient = new DefaultHttpClient();

            owner.post = new HttpPost("http://"+owner.ipAddress+"/seller_delete_offer.php");

            owner.params = new ArrayList(2);
            owner.params.add(new BasicNameValuePair("buyer_nn",buyer_nn));
            owner.params.add(new BasicNameValuePair("product_id",product_id));

            owner.post.setEntity(new UrlEncodedFormEntity(owner.params));

            BasicResponseHandler responseHandler = new BasicResponseHandler();
            String response = owner.httpClient.execute(owner.post, responseHandler);
            String result = response.toString().trim();

            // The trimmed body "error" gives "0" and "inserted" gives "1", in any case.
            if (result.equalsIgnoreCase("error")) {
                return "0";
            }

            if (result.equalsIgnoreCase("inserted")) {
                return "1";
            }

        }catch ( ConnectTimeoutException e) {}
        catch( SocketTimeoutException e)
        {

        }
        catch (Exception e) {

        }
        // Reached by any other body, a status of 300 or above, a timeout or any exception.
        return "0";
    }

    protected void onResult(String result){

    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.deleteOffer((String[])params);
    }

    @Override
    protected void onPostExecute(Object result){
        this.onResult((String)result);
    }

}
