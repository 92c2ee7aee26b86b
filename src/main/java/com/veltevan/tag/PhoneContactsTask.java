package com.veltevan.tag;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class PhoneContactsTask extends AsyncTask<String, Void, String> {
final velteVan_service service;

PhoneContactsTask(velteVan_service chatService) {
	service = chatService;
}

@Override
	protected String doInBackground(final String... args) {
	String phone_contacts = null;
	final HttpPost httppost_phone_contacts = new HttpPost("http://"+service.ipAddress+"/get_phone_contacts.php");
	try {

    // Add your data
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
    nameValuePairs.add(new BasicNameValuePair("nickname", service.prefs.getString("nname", "")));
    httppost_phone_contacts.setEntity(new UrlEncodedFormEntity(nameValuePairs));
} catch (UnsupportedEncodingException e1) {
		}
	// Execute HTTP Post Request
	try {
    // Create a new HttpClient and Post Header
    HttpClient httpclient = new DefaultHttpClient();

    // Create a response handler
    ResponseHandler<String> responseHandler = new BasicResponseHandler();
    phone_contacts = httpclient.execute(httppost_phone_contacts, responseHandler);
    
    	int responseLength = phone_contacts.length();
	    System.out.println("Response length: "+ responseLength+" Response : "+phone_contacts);
} catch (ClientProtocolException e) {}
	catch (IOException e) {}
	catch (Exception ex){}
	return phone_contacts;
}

@Override
	protected void onPostExecute(String result) {
		try {
    		ContactsDatabase contactsdatabase = new ContactsDatabase(
    				service.getBaseContext(), service.prefs.getString("nname", ""), service.prefs.getString("nname", "") + "_table", 1);
    if(result != null && !(result.equalsIgnoreCase("nocontacts"))) {
    contactsdatabase.execute("DELETE FROM " + service.username + "_table");
    // the response alternates phone number and nickname
    List<String> stringList = Arrays.asList(result.split(","));
    for (int y=0;y<stringList.size();y+=2){
        String phone_e164 = stringList.get(y);
        phone_e164 = phone_e164.trim();
        String nickname =  stringList.get(y+1);
        nickname = nickname.trim();
        if(!(service.prefs.getString("nname", "").toString().trim()).equalsIgnoreCase(nickname.trim())) {
		// quotes in the values are doubled so they stay inside their SQL literals
		String queryString = "INSERT INTO "+ service.prefs.getString("nname", "")
								+ "_table (phone_e164,nickname,firstName,lastName,user_pic_path) values ('"
								+ phone_e164.replace("'", "''") + "','" + nickname.replace("'", "''") + "','null','null','null')";
		System.out.println("nickname: " +service.prefs.getString("nname", "")+" nickname2: "+nickname
				+ " true or not: "+service.prefs.getString("nname", "").contentEquals(nickname));
		contactsdatabase.execute(queryString);
        }
    }
    contactsdatabase.database.close(); // closing database connection
}
		} catch(Exception e) {}
}

}
