/*
 * Background task that asks get_picpath.php for a buyer's picture path. Unless the server answers
 * "error", it ends the hosting activity with a result. The result intent has result code 2 and
 * carries "value" "3", the buyer nickname and the trimmed response as "picpath". The owner's
 * context must be an Activity; otherwise the cast throws and the final catch hides it.
 */
package com.veltevan.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class FetchPicPathTask extends AsyncTask {
    final OffersAdapter owner;

    FetchPicPathTask(OffersAdapter owner) {
        this.owner = owner;
    }
    
    /**
     * params[0] is the buyer nickname, sent as the only form field.
     */
    protected String fetchPicPath(String... params) {
       try{
          String nickname = params[0];
          
          owner.httpClient = new DefaultHttpClient();
          
          owner.post = new HttpPost("http://"+owner.ipAddress+"/get_picpath.php");
                
          owner.params = new ArrayList(2);           
          owner.params.add(new BasicNameValuePair("nickname",nickname));
    
          owner.post.setEntity(new UrlEncodedFormEntity(owner.params));
                
          BasicResponseHandler responseHandler = new BasicResponseHandler();
          
          String response = owner.httpClient.execute(owner.post, responseHandler);
          
          // Any other trimmed body, including an empty one, is taken as the picture path.
          if(!response.toString().trim().equalsIgnoreCase("error")){
                response.split(",");
                
                Intent intent = new Intent();                
                
                String buyer_name=nickname;       
                String buyer_picpath=response.trim().toString();
                
                intent.putExtra("value", "3");
                intent.putExtra("nickname", buyer_name);
                intent.putExtra("picpath", buyer_picpath);
  
                ((Activity) owner.context).setResult(2, intent);
                ((Activity) owner.context).finish();
          }
       }catch ( ConnectTimeoutException e) {}
        catch( SocketTimeoutException e)
        {
        	
        }
        catch(Exception e){
                          
        }
        // Every path returns null, so onResult never receives a value; the outcome travels only
        // through the activity result.
        return null;
    }
    
    protected void onResult(String result){
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.fetchPicPath((String[])params);
    }

    @Override
    protected void onPostExecute(Object result){
        this.onResult((String)result);
    }

}
