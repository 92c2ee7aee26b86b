package com.veltevan.tag;

import android.content.Intent;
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

class OpenSellersTask extends AsyncTask<String, Void, String> {

    final view_product_backup owner;

    OpenSellersTask(view_product_backup owner) {
        this.owner = owner;
    }

    protected String openSellers(String... params) {

        //to allow us connect to the internet and fetch data from a server file
        try {

            owner.httpClient = new DefaultHttpClient();
            owner.httpPost = new HttpPost("http://" + owner.ipAddress + "/get_nn_product_id.php");

            //to insert the data we are going to send
            owner.requestParams = new ArrayList<NameValuePair>(2);
            owner.requestParams.add(new BasicNameValuePair("product_id", owner.productId));

            //to assign the httppost file a value which is in this case to add entity of items as formurlencodedentity
            owner.httpPost.setEntity(new UrlEncodedFormEntity(owner.requestParams));

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String responseBody = owner.httpClient.execute(owner.httpPost, responseHandler);

            if(!responseBody.toString().trim().equalsIgnoreCase("error")) {
                String[] stringResultArray = responseBody.split(",");

                // the long form: count, nn, picpath, month, year, then the ratings (as SellerInfoTask reads it)
                owner.sellerNickname = stringResultArray[1];
                owner.sellerPicPath = stringResultArray[2];
                int pos = 0, posVotes = 0, neg = 0, negVotes = 0;
                for (int i = 5; i < Integer.parseInt(stringResultArray[0].trim()); i++) {
                    int rate = Integer.parseInt(stringResultArray[i].trim());
                    if (rate > 0) { pos += rate; posVotes++; }
                    if (rate < 0) { neg -= rate; negVotes++; }
                }

                Intent sellersListViewIntent = new Intent(owner.getActivity(), sellers_items.class);
                sellersListViewIntent.putExtra("nickname",owner.sellerNickname.trim());
                sellersListViewIntent.putExtra("picpath",owner.sellerPicPath.trim());
                sellersListViewIntent.putExtra("positive_rate", String.valueOf(posVotes == 0 ? 0 : pos / posVotes));
                sellersListViewIntent.putExtra("negative_rate", String.valueOf(negVotes == 0 ? 0 : neg / negVotes));
                sellersListViewIntent.putExtra("acc_month", stringResultArray[3].trim());
                sellersListViewIntent.putExtra("acc_year", stringResultArray[4].trim());
                owner.startActivityForResult(sellersListViewIntent, 2);

            }

        } catch (ConnectTimeoutException connectTimeout) {
            owner.getActivity().runOnUiThread(new TagTimeoutToastRunnable(owner.getActivity(), "Connection to Tag timed out!"));
        } catch (SocketTimeoutException socketTimeout) {
            owner.getActivity().runOnUiThread(new TagTimeoutToastRunnable(owner.getActivity(), "Connection to Tag timed out"));
        } catch (Exception e) {
            owner.getActivity().runOnUiThread(new OpenSellersErrorRunnable(this, e));
        }

        return null;
    }

    protected void enableSellersButton(String result) {
        owner.otherItemsView.setEnabled(true);
    }

    @Override
    protected String doInBackground(String... params) {
        return openSellers(params);
    }

    // This happens on the UI thread, so it is okay to update the UI directly in this function
    @Override
    protected void onPostExecute(final String result) {
        enableSellersButton(result);
    }
}
