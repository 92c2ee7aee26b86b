package com.veltevan.tag;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/** Submit wanted price input to the server. */
class ProductBuyInsertTask extends AsyncTask {
    final view_product_settings_fragment fragment;

    ProductBuyInsertTask(view_product_settings_fragment fragment) {
        this.fragment = fragment;
    }

    protected String submitInsert(String... params){
        String cachedText12 = params[0];
        String txt;
        try {
            this.fragment.httpClient = new DefaultHttpClient();
            this.fragment.httpPost = new HttpPost("http://" + this.fragment.ipAddress +
                    "/product_buy_insert.php");
            this.fragment.requestParams = new ArrayList<NameValuePair>(2);
            this.fragment.requestParams.add(new BasicNameValuePair("buyer_nn", this.fragment.nickname));
            this.fragment.requestParams.add(new BasicNameValuePair("price", cachedText12));
            this.fragment.requestParams.add(new BasicNameValuePair("deleted", "0"));
            this.fragment.requestParams.add(new BasicNameValuePair("product_id", this.fragment.productId));
            this.fragment.httpPost.setEntity(new UrlEncodedFormEntity(this.fragment.requestParams));
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String response = null;
            response = fragment.httpClient.execute(fragment.httpPost,
                    responseHandler);
            txt = "0";
            String st = response.toString();
            st = st.trim();
            if (st.equalsIgnoreCase("inserted")) {
                txt = "1";
            }
        } catch (Exception e) {
            this.fragment.runOnUiThread(new ProductBuyInsertErrorToast(this));
            txt = "0";
        }
        return txt;
    }

    protected void showInsertResult(String s){
        if(s.equalsIgnoreCase("1")){
            this.fragment.submitPriceButton.setText("Submitted!");
            this.fragment.buyPriceInput.setEnabled(false);
        }
        if(s.equalsIgnoreCase("0")){
            this.fragment.submitPriceButton.setEnabled(true);
            Toast.makeText(this.fragment, "Error, try again!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return submitInsert((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showInsertResult((String) result);
    }
}
