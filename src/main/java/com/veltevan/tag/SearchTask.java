/*
 * Runs a search on a worker thread and hands the parsed rows to home. search reads options from
 * home's fields and views and POSTs nine form parameters to free_search_curl.php at home's
 * ipAddress. It reads the whole body as text and parses it as a JSON array of objects into
 * CompanyRecord objects. Rows reach home only when SearchSuccessRunnable2 is posted to the UI
 * thread. onPostExecute then clears pageLoadingFlag whatever the outcome.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.widget.RadioButton;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The input is search-term strings; the String result is always null, so the result passed to
 * onPostExecute carries nothing.
 */
class SearchTask extends AsyncTask<String, Void, String> {

    /**
     * home is both the source of the request parameters and the target for results and flags.
     * searchStatus, relevanceValue and selectedRadio are written here.
     */
    final home owner;

    SearchTask(home owner) {
        this.owner = owner;
    }

    /**
     * Needs at least one argument: args[0] is the search term and any further arguments are
     * ignored.
     */
    protected String search(String... args) {

        String searchTerm = args[0];

        String result = "";
        InputStream inputStream = null;
        // validResponse alone decides whether parsing runs. It becomes true only after the whole
        // body is read, and is cleared again if closing the stream fails.
        boolean validResponse = false;

        // initializing defaultHttpClient
        DefaultHttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());

        // append ip address here
        HttpPost httpPost = new HttpPost("http://" + owner.ipAddress + "/free_search_curl.php");

        // searchStatus is reset to 0 here and is not set anywhere else in this class.
        owner.searchStatus = 0;

        // read the sort order from the selected radio button
        if (owner.advSearchFlag == 1) {
            // Only advanced search reads the radio group; otherwise relevanceValue keeps whatever
            // value home already held.
            int relevanceButtonId = owner.relevanceGroup.getCheckedRadioButtonId();
            owner.selectedRadio = (RadioButton) owner.getActivity().findViewById(relevanceButtonId);
            // Labels are compared ignoring case: Ascending sends relevance 1, Descending sends 0,
            // and any other label leaves the value unchanged.
            if (owner.selectedRadio.getText().toString().equalsIgnoreCase("Ascending"))
                owner.relevanceValue = 1;

            if (owner.selectedRadio.getText().toString().equalsIgnoreCase("Descending"))
                owner.relevanceValue = 0;
        }

        // making POST request.
        try {
            int searchWithoutLocation = owner.searchWithoutLocation;

            // Default radius is "2"; the edit text value in metres is rounded up to whole km, so
            // 2500 becomes "3" and 999 becomes "1" (the circle shown is never cut).
            String search_distance = "2";
            // A blank radius keeps "2". A non-blank value that is not a plain integer, such as
            // "2.5", throws NumberFormatException and is caught below as a failed request. Trim is
            // used only for the blank check, so " 500" fails the same way.
            if (owner.advSearchFlag == 1)
                if (owner.radiusEdit.getText().toString().trim().length() != 0)
                    search_distance = Integer.toString((Integer.parseInt(owner.radiusEdit.getText().toString()) + 999) / 1000);
            // The capacity of 7 is only a sizing hint; nine pairs are added and the list grows.
            List<NameValuePair> requestParams = new ArrayList<NameValuePair>(7);

            requestParams.add(new BasicNameValuePair("search_term", searchTerm));
            requestParams.add(new BasicNameValuePair("search_without_location", Integer.toString(searchWithoutLocation)));
            requestParams.add(new BasicNameValuePair("relevance", Integer.toString(owner.relevanceValue)));
            requestParams.add(new BasicNameValuePair("int_chkbx_draw_circle_store", Integer.toString(owner.drawCircleFlag)));
            requestParams.add(new BasicNameValuePair("search_distance", search_distance));
            requestParams.add(new BasicNameValuePair("lat", String.valueOf(owner.lastLatitudeValue)));
            requestParams.add(new BasicNameValuePair("lng", String.valueOf(owner.lastLongitudeValue)));
            requestParams.add(new BasicNameValuePair("nickname", owner.nickname));
            // row sends home's rowOffset unchanged; this class never changes it.
            requestParams.add(new BasicNameValuePair("row", String.valueOf(owner.rowOffset)));

            // The pairs are form-encoded, so a term containing spaces or & reaches the server as
            // one value.
            httpPost.setEntity(new UrlEncodedFormEntity(requestParams));

            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            inputStream = entity.getContent();

            // json is UTF-8 by default
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();

            String line = null;
            // readLine drops line endings and a newline is appended to each line; the JSON parser
            // ignores this whitespace.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            result = sb.toString();
            // Any exception thrown above skips this line, so every failure leaves validResponse
            // false.
            validResponse = true;
        } catch (ConnectTimeoutException e) {
            // All three catches end the same way: result is null, validResponse stays false, and
            // nothing is posted to the UI thread.
            result = null;
        } catch (SocketTimeoutException e) {
            result = null;
        } catch (Exception e) {
            result = null;
        } finally {
            try {
                // Runs on success and failure alike. An error while closing throws away a body
                // that was otherwise read completely.
                if (inputStream != null) inputStream.close();
            } catch (Exception e) {
                // a response whose stream cannot be closed is not used
                validResponse = false;
            }
        }

        // parse json data and store into ArrayList variables
        ArrayList<CompanyRecord> items = new ArrayList<CompanyRecord>();
        items.clear();
        // If getActivity returns null, parsing still runs but neither outcome is posted to the UI
        // thread.
        android.app.Activity activity = owner.getActivity();
        if (validResponse) {
            try {

                // Each list gets one entry per row in step with i, so get(i) below reads the value
                // added in the same pass.
                List<String> faved = new ArrayList<String>();
                List<String> image = new ArrayList<String>();
                List<String> image1 = new ArrayList<String>();
                List<String> image2 = new ArrayList<String>();
                List<String> image3 = new ArrayList<String>();
                List<String> product_name = new ArrayList<String>();
                List<String> lat = new ArrayList<String>();
                List<String> lng = new ArrayList<String>();
                List<String> addLine1 = new ArrayList<String>();
                List<String> country_name = new ArrayList<String>();
                List<String> country_code = new ArrayList<String>();
                List<String> admin_area = new ArrayList<String>();
                List<String> postal_code = new ArrayList<String>();
                List<String> subadmin_area = new ArrayList<String>();
                List<String> locality = new ArrayList<String>();
                List<String> subThoroughFare = new ArrayList<String>();
                List<String> price_range = new ArrayList<String>();
                List<String> tag1 = new ArrayList<String>();
                List<String> tag2 = new ArrayList<String>();
                List<String> tag3 = new ArrayList<String>();


                List<String> description = new ArrayList<String>();

                List<String> product_id = new ArrayList<String>();


                JSONArray jArray;

                // A body that is not a JSON array, such as an object or empty text, throws
                // JSONException here, so no rows are kept.
                jArray = new JSONArray(result);
                String value = null;
                for (int i = 0; i < jArray.length(); ++i) {
                    // If any element is not an object, getJSONObject throws and the whole page is
                    // dropped.
                    JSONObject jObject = jArray.getJSONObject(i);
                    // optString does not throw for a missing key and returns a default instead, so
                    // a row with absent fields is still kept.
                    value = jObject.optString("image");
                    image.add(value);

                    value = jObject.optString("faved");
                    faved.add(value);

                    value = jObject.optString("image1");
                    image1.add(value);
                    value = jObject.optString("image2");
                    image2.add(value);
                    value = jObject.optString("image3");
                    image3.add(value);
                    value = jObject.optString("product_name");
                    product_name.add(value);
                    value = jObject.optString("lat");
                    lat.add(value);
                    value = jObject.optString("price_range");
                    price_range.add(value);
                    value = jObject.optString("description");
                    description.add(value);
                    value = jObject.optString("tag1");
                    tag1.add(value);
                    value = jObject.optString("tag2");
                    tag2.add(value);
                    value = jObject.optString("tag3");
                    tag3.add(value);
                    value = jObject.optString("product_id");
                    product_id.add(value);
                    value = jObject.optString("lng");
                    lng.add(value);
                    // The server key is "addLine"; it is stored in addLine1 and passed to
                    // setAddLine.
                    value = jObject.optString("addLine");
                    addLine1.add(value);
                    value = jObject.optString("country_name");
                    country_name.add(value);
                    value = jObject.optString("country_code");
                    country_code.add(value);
                    value = jObject.optString("admin_area");
                    admin_area.add(value);
                    value = jObject.optString("postal_code");
                    postal_code.add(value);
                    value = jObject.optString("subadmin_area");
                    subadmin_area.add(value);
                    value = jObject.optString("locality");
                    locality.add(value);
                    value = jObject.optString("subThoroughFare");
                    subThoroughFare.add(value);

                    // Each record copies the i-th entry of every list, so all of its fields come
                    // from the same jObject.
                    CompanyRecord product = new CompanyRecord();
                    product.setFaved(faved.get(i));
                    product.setImage(image.get(i));
                    product.setImage1(image1.get(i));
                    product.setImage2(image2.get(i));
                    product.setImage3(image3.get(i));
                    product.setProductId(product_id.get(i));
                    product.setProductName(product_name.get(i));

                    product.setDescription(description.get(i));
                    product.setPriceRange(price_range.get(i));

                    product.setTag1(tag1.get(i));
                    product.setTag2(tag2.get(i));
                    product.setTag3(tag3.get(i));
                    product.setLat(lat.get(i));
                    product.setLng(lng.get(i));
                    product.setAddLine(addLine1.get(i));
                    product.setCountryName(country_name.get(i));
                    product.setCountryCode(country_code.get(i));
                    product.setAdminArea(admin_area.get(i));
                    product.setPostalCode(postal_code.get(i));
                    product.setSubadminArea(subadmin_area.get(i));
                    product.setLocality(locality.get(i));
                    product.setSubThoroughFare(subThoroughFare.get(i));
                    // timestamp is read straight from jObject, without a parallel list.
                    product.setTimestamp(jObject.optString("timestamp"));


                    // Rows are kept in the order the server sent them.
                    items.add(product);


                }
            } catch (JSONException e) {
                // Rows parsed before the error are not handed to the adapter.
                validResponse = false;
                // On a parse error only the no-op runnable is posted, so productItems, the adapter
                // and lastPageFlag stay as they were.
                if (activity != null) activity.runOnUiThread(new NoopRunnable2(this));
            }
        }

        // The adapter and productItems are changed by SearchSuccessRunnable2 on the UI thread, not
        // on this worker thread. Example: a valid empty array "[]" posts an empty list, which sets
        // lastPageFlag to 1.
        if (validResponse && activity != null) {
            activity.runOnUiThread(new SearchSuccessRunnable2(this, items));
        }

        // Always null; results reach home only through the posted runnable.
        return null;

    }


    /**
     * Runs on the UI thread after search returns, on success and failure alike.
     * SearchSuccessRunnable2 was queued before this, so it runs first.
     */
    protected void onSearchResult(String result) {
        owner.pageLoadingFlag = 0;


    }


    /**
     * Runs on the worker thread and hands all the work to search.
     */
    protected String doInBackground(String... args) {
        return search(args);
    }

    protected void onPostExecute(String result) {
        onSearchResult(result);
    }
}
