package com.veltevan.tag;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class ViewProductInfoTask extends AsyncTask<String, Void, String> {

    final view_product_backup owner;

    ViewProductInfoTask(view_product_backup owner) {
        this.owner = owner;
    }

    protected String fetchProductInfo(String... params) {
        //the first parameter is read but not sent
        String requestParam = params[0];
        String resultLine;

        try {
            owner.httpClient = new DefaultHttpClient();
            owner.httpPost = new HttpPost("http://" + owner.ipAddress + "/view_product_info.php");

            //form parameters for the request
            owner.requestParams = new ArrayList<NameValuePair>(2);
            owner.requestParams.add(new BasicNameValuePair("product_id", owner.productId));
            owner.requestParams.add(new BasicNameValuePair("buyer_nn", owner.nickname));

            //to assign the httppost file a value which is in this case to add entity of items as formurlencodedentity
            owner.httpPost.setEntity(new UrlEncodedFormEntity(owner.requestParams));

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String responseBody = owner.httpClient.execute(owner.httpPost, responseHandler);
            resultLine = responseBody;

        } catch (Exception e) {
            owner.getActivity().runOnUiThread(new ViewProductInfoErrorRunnable(this));
            resultLine = "0, , , , ";
        }

        return resultLine;
    }

    protected void handleInfoResult(String result) {

    }

    @Override
    protected String doInBackground(String... params) {
        return fetchProductInfo(params);
    }

    // This happens on the UI thread, so it is okay to update the UI directly in this function
    @Override
    protected void onPostExecute(final String result) {
        handleInfoResult(result);
    }
}
