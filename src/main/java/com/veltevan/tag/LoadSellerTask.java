package com.veltevan.tag;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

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

class LoadSellerTask extends AsyncTask<String, Void, String> {

    final view_product_backup owner;

    LoadSellerTask(view_product_backup owner) {
        this.owner = owner;
    }

    protected String fetchSellerInfo(String... params) {

        //to allow us connect to the internet and fetch data from a server file
        try {
            owner.httpClient = new DefaultHttpClient();
            owner.httpPost = new HttpPost("http://" + owner.ipAddress + "/get_nn_product_id.php");

            //to insert the data we are going to send
            owner.requestParams = new ArrayList<NameValuePair>(2);
            owner.requestParams.add(new BasicNameValuePair("product_id", owner.productId));
            // the chat reads the short reply "nickname,picpath" (view_product's reads the long one)
            owner.requestParams.add(new BasicNameValuePair("format", "short"));

            //to assign the httppost file a value which is in this case to add entity of items as formurlencodedentity
            owner.httpPost.setEntity(new UrlEncodedFormEntity(owner.requestParams));

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String responseBody = owner.httpClient.execute(owner.httpPost, responseHandler);

            if(!responseBody.toString().trim().equalsIgnoreCase("error")) {
                String[] stringResultArray = responseBody.split(",");

                owner.sellerNickname = stringResultArray[0];
                owner.sellerPicPath = stringResultArray[1];

                Intent chatIntent = new Intent("product_view_chat");
                chatIntent.putExtra("nickname",owner.sellerNickname.trim());
                chatIntent.putExtra("picpath",owner.sellerPicPath.trim());
                LocalBroadcastManager.getInstance(owner.getActivity()).sendBroadcast(chatIntent);

            }

        } catch (ConnectTimeoutException connectTimeout) {
            owner.getActivity().runOnUiThread(new TagTimeoutToastRunnable(owner.getActivity(), "Connection to Tag timed out!"));
        } catch (SocketTimeoutException socketTimeout) {
            owner.getActivity().runOnUiThread(new TagTimeoutToastRunnable(owner.getActivity(), "Connection to Tag timed out"));
        } catch (Exception e) {
            owner.getActivity().runOnUiThread(new ChatLoadErrorRunnable(this, e));
        }

        return null;
    }

    protected void enableContactButton(String result) {
        owner.chatUserButton.setEnabled(true);
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchSellerInfo(params);
    }

    // This happens on the UI thread, so it is okay to update the UI directly in this function
    @Override
    protected void onPostExecute(final String result) {
        enableContactButton(result);
    }
}
