package com.veltevan.tag;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

class FetchItemsTask extends AsyncTask<Void, Void, Void> {
    final Fragment_Sell fragmentSell;

    FetchItemsTask(Fragment_Sell sellFragment) {
        this.fragmentSell = sellFragment;
    }

    protected Void fetchItems(Void... params) {
        this.fragmentSell.httpClient = new DefaultHttpClient(new BasicHttpParams());
        this.fragmentSell.deleteRequest = new HttpPost("http://" + this.fragmentSell.ipAddress + "/user_item_data_read.php");
        InputStream response = null;
        this.fragmentSell.pageTitle = null;
        boolean success = true;
        try {
            this.fragmentSell.pendingItems = new ArrayList(2);
            this.fragmentSell.pendingItems.add(new BasicNameValuePair("nickname", this.fragmentSell.nickname));
            this.fragmentSell.deleteRequest.setEntity(new UrlEncodedFormEntity(this.fragmentSell.pendingItems));
            response = this.fragmentSell.httpClient.execute(this.fragmentSell.deleteRequest).getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(response, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(String.valueOf(line) + "\n");
            }
            this.fragmentSell.pageTitle = sb.toString();
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                    success = false;
                }
            }
        } catch (Exception e2) {
            success = false;
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e3) {
                }
            }
        } catch (Throwable th) {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e4) {
                }
            }
            throw th;
        }
        this.fragmentSell.selectedItems = new ArrayList();
        this.fragmentSell.selectedItems.clear();
        if (success) {
            try {
                List<String> mListImage = new ArrayList<>();
                List<String> mListImage1 = new ArrayList<>();
                List<String> mListImage2 = new ArrayList<>();
                List<String> mListImage3 = new ArrayList<>();
                List<String> mListLat = new ArrayList<>();
                List<String> mListLng = new ArrayList<>();
                List<String> mListAddLine = new ArrayList<>();
                List<String> mListCountry_name = new ArrayList<>();
                List<String> mListCountry_code = new ArrayList<>();
                List<String> mListAdmin_area = new ArrayList<>();
                List<String> mListPostal_code = new ArrayList<>();
                List<String> mListSubadmin_area = new ArrayList<>();
                List<String> mListLocality = new ArrayList<>();
                List<String> mListSubThoroughFare = new ArrayList<>();
                List<String> mListProduct_name = new ArrayList<>();
                List<String> mListPrice_range = new ArrayList<>();
                List<String> mListDescription = new ArrayList<>();
                List<String> mListTag1 = new ArrayList<>();
                List<String> mListTag2 = new ArrayList<>();
                List<String> mListTag3 = new ArrayList<>();
                List<String> mListProduct_id = new ArrayList<>();
                List<String> mListTimestamp = new ArrayList<>();
                List<String> mListPricelimit = new ArrayList<>();
                List<String> mListCategory = new ArrayList<>();
                JSONArray ja = new JSONArray(this.fragmentSell.pageTitle);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    String priceLimit = jo.optString("below_price");
                    System.out.println("pricelimit2: " + priceLimit);
                    mListPricelimit.add(priceLimit);
                    String category = jo.optString("category");
                    mListCategory.add(category);
                    String timestamp = jo.optString("timestamp");
                    mListTimestamp.add(timestamp);
                    String image = jo.optString("image");
                    mListImage.add(image);
                    String image1 = jo.optString("image1");
                    mListImage1.add(image1);
                    String image2 = jo.optString("image2");
                    mListImage2.add(image2);
                    String image3 = jo.optString("image3");
                    mListImage3.add(image3);
                    String product_name = jo.optString("product_name");
                    mListProduct_name.add(product_name);
                    String lat = jo.optString("lat");
                    mListLat.add(lat);
                    String price_range = jo.optString("price_range");
                    mListPrice_range.add(price_range);
                    String description = jo.optString("description");
                    mListDescription.add(description);
                    String tag1 = jo.optString("tag1");
                    mListTag1.add(tag1);
                    String tag2 = jo.optString("tag2");
                    mListTag2.add(tag2);
                    String tag3 = jo.optString("tag3");
                    mListTag3.add(tag3);
                    String product_id = jo.optString("product_id");
                    mListProduct_id.add(product_id);
                    String lng = jo.optString("lng");
                    mListLng.add(lng);
                    String addLine = jo.optString("addLine");
                    mListAddLine.add(addLine);
                    String country_name = jo.optString("country_name");
                    mListCountry_name.add(country_name);
                    String country_code = jo.optString("country_code");
                    mListCountry_code.add(country_code);
                    String admin_area = jo.optString("admin_area");
                    mListAdmin_area.add(admin_area);
                    String postal_code = jo.optString("postal_code");
                    mListPostal_code.add(postal_code);
                    String subadmin_area = jo.optString("subadmin_area");
                    mListSubadmin_area.add(subadmin_area);
                    String locality = jo.optString("locality");
                    mListLocality.add(locality);
                    String subthoroughfare = jo.optString("subThoroughFare");
                    mListSubThoroughFare.add(subthoroughfare);
                    CompanyRecord companyRecord = new CompanyRecord();
                    companyRecord.setImage(image);
                    companyRecord.setImage1(image1);
                    companyRecord.setImage2(image2);
                    companyRecord.setImage3(image3);
                    companyRecord.setProductId(product_id);
                    companyRecord.setProductName(product_name);
                    companyRecord.setDescription(description);
                    companyRecord.setPriceRange(price_range);
                    companyRecord.setTag1(tag1);
                    companyRecord.setTag2(tag2);
                    companyRecord.setTag3(tag3);
                    companyRecord.setLat(lat);
                    companyRecord.setLng(lng);
                    companyRecord.setAddLine(addLine);
                    companyRecord.setCountryName(country_name);
                    companyRecord.setCountryCode(country_code);
                    companyRecord.setAdminArea(admin_area);
                    companyRecord.setPostalCode(postal_code);
                    companyRecord.setSubadminArea(subadmin_area);
                    companyRecord.setLocality(locality);
                    companyRecord.setSubThoroughFare(subthoroughfare);
                    companyRecord.setTimestamp(timestamp);
                    companyRecord.setPriceLimit(priceLimit);
                    companyRecord.setCode(category);
                    this.fragmentSell.selectedItems.add(companyRecord);
                }
            } catch (Exception e5) {
                success = false;
            }
        }
        try {
            if (success) {
                this.fragmentSell.getActivity().runOnUiThread(new FetchCompleteRunnable(this));
            } else {
                this.fragmentSell.getActivity().runOnUiThread(new SectionEmptyUpdater(this));
            }
        } catch (Exception e6) {
        }
        return null;
    }

    protected void finishFetch(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchItems(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishFetch(result);
    }

    @Override
    protected void onCancelled() {
    }
}
