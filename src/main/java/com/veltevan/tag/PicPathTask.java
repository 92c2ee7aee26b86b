/*
 * Background request that looks up a picture path for a nickname. When the server answers anything
 * other than error, it returns the nickname and path to the calling activity with result code 2
 * and finishes that activity. The HTTP client, request and parameter list are stored in fields of
 * the owning BuysAdapter, which ProductConfirmTask also overwrites. The task always yields null,
 * and finishWith does nothing with it.
 */
package com.veltevan.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Pic path task fetches the picture path for a nickname and
 * returns it as the result of the calling activity
 */
@SuppressWarnings("Convert2Diamond")
class PicPathTask extends AsyncTask {

    final BuysAdapter owner;

    PicPathTask(BuysAdapter owner) {
        this.owner = owner;
    }

    protected String fetchPicPath(String... params) {
        String picpath;
        try {
            String nickname = params[0];
            // Posts the nickname as a form field to get_picpath.php on the server address held by
            // the adapter.
            owner.httpClient = new DefaultHttpClient();
            owner.httpPost = new HttpPost("http://" + owner.ipAddress
                    + "/get_picpath.php");
            owner.params = new ArrayList<NameValuePair>(2);
            owner.params.add(new BasicNameValuePair("nickname", nickname));
            owner.httpPost.setEntity(new UrlEncodedFormEntity(owner.params));
            BasicResponseHandler responseHandler = new BasicResponseHandler();
            picpath = owner.httpClient.execute(owner.httpPost, responseHandler);
            // The comparison ignores case and surrounding whitespace, so " Error " also counts as
            // failure; any other reply is treated as a path.
            if (!picpath.toString().trim().equalsIgnoreCase("error")) {
                picpath.split(",");
                Intent intent = new Intent();
                String buyerPicPath =
                        picpath.trim().toString();
                intent.putExtra("nickname", nickname);
                intent.putExtra("picpath", buyerPicPath);
                ((Activity) owner.context).setResult(2, intent);
                ((Activity) owner.context).finish();
            }
        } catch (ConnectTimeoutException | SocketTimeoutException e) {

        } catch (Exception e) {

        }
        return null;
    }

    protected void finishWith(@SuppressWarnings("UnusedParameters") String results) {
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The varargs arrive as Object[], so the cast to String[] works only when execute is given
        // a String[], as PicPathClickListener does.
        return fetchPicPath((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishWith((String) result);
    }
}
