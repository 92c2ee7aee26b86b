package com.veltevan.tag;

import android.os.AsyncTask;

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

class AddFavouriteTask2 extends AsyncTask<Void, Void, Void> {

    final view_product_backup owner;

    AddFavouriteTask2(view_product_backup owner) {
        this.owner = owner;
    }

    protected Void submitFavourite(Void... nothing) {//to insert item in user database therefore adding it to favourites
        try {
            owner.httpClient = new DefaultHttpClient();
            owner.httpPost = new HttpPost("http://" + owner.ipAddress + "/user_fav_insertion.php");

            //form parameters for the request
            owner.requestParams = new ArrayList<NameValuePair>(2);
            owner.requestParams.add(new BasicNameValuePair("nickname", owner.nickname));
            owner.requestParams.add(new BasicNameValuePair("product_id", owner.productId));
            owner.requestParams.add(new BasicNameValuePair("deleted", "" + 0));

            //to assign the httppost file a value which is in this case to add entity of items as formurlencodedentity
            owner.httpPost.setEntity(new UrlEncodedFormEntity(owner.requestParams));

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String responseBody = owner.httpClient.execute(owner.httpPost, responseHandler);
            responseBody = responseBody.toString().trim();

            if (responseBody.equalsIgnoreCase("inserted")) {
                owner.getActivity().runOnUiThread(new AddFavouriteSuccessRunnable2(this));
            } else {
                owner.getActivity().runOnUiThread(new AddFavouriteFailureRunnable2(this));
            }
        } catch (ConnectTimeoutException connectTimeout) {
            owner.getActivity().runOnUiThread(new TagTimeoutToastRunnable(owner.getActivity(), "Connection to Tag timed out!"));
        } catch (SocketTimeoutException socketTimeout) {
            owner.getActivity().runOnUiThread(new TagTimeoutToastRunnable(owner.getActivity(), "Connection to Tag timed out"));
        } catch (Exception e) {
            owner.getActivity().runOnUiThread(new AddFavouriteErrorRunnable2(this));
        }
        return null;
    }

    protected void handleResult(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        //Usually you want to do nothing in this method because if onCancelled() is called
        //then onPostExecute() is not called.
    }

    // This happens on the UI thread, so it is okay to update the UI directly in this function
    @Override
    protected void onPostExecute(final Void result) {
        handleResult(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return submitFavourite(params);
    }
}
