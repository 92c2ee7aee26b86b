/*
 * Fetches information about the current product for this buyer by posting the product id and the
 * user's nickname to view_product_info.php. The background step returns the raw reply, or a fixed
 * placeholder string after a failure. onPostExecute hides the progress bar whatever came back. The
 * request is built in the screen's shared httpClient, httpPost and requestParams fields, replacing
 * whatever they held.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/** Fetch product info for current product. */
class ProductInfoLoadTask extends AsyncTask {
    final view_product_settings_fragment fragment;

    ProductInfoLoadTask(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    protected String loadProductInfo(String... params){
        String requestParam = params[0];
        String resultLine;
        try {
            this.fragment.httpClient = new DefaultHttpClient();
            this.fragment.httpPost = new HttpPost("http://" + this.fragment.ipAddress +
                    "/view_product_info.php");
            this.fragment.requestParams = new ArrayList<NameValuePair>(2);
            this.fragment.requestParams.add(new BasicNameValuePair("product_id", this.fragment.productId));
            this.fragment.requestParams.add(new BasicNameValuePair("buyer_nn", this.fragment.nickname));
            this.fragment.httpPost.setEntity(new UrlEncodedFormEntity(this.fragment.requestParams));
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String response = null;
            response = fragment.httpClient.execute(fragment.httpPost,
                    responseHandler);
            // The reply is passed on untrimmed and unchecked, so any body returned with a status
            // below 300 counts as the result.
            resultLine = response;
        } catch (Exception e) {
            this.fragment.runOnUiThread(new ProductInfoErrorToast(this));
            // After a failure, the task returns this five-field comma-separated string, whose
            // first field is "0", in place of a server reply, and also posts the error toast.
            resultLine = "0, , , , ";
        }
        return resultLine;
    }

    protected void hideLoading(String result) {
        // The result is not read here, so the progress bar is hidden after success and failure
        // alike.
        this.fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadProductInfo((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        hideLoading((String) result);
    }
}
