package com.veltevan.tag;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class ContactsUploadTask extends AsyncTask<String, Void, String> {
	
	final velteVan_service service;
	
	ContactsUploadTask(velteVan_service chatService) {
		service = chatService;
	}
	
	@Override
	protected String doInBackground(final String... args) {
		String result = null;
		try {
			List<String> phones = new ArrayList<String>();
			ContentResolver cr = service.getContentResolver();
			PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
			Set<String> supportedRegions = phoneUtil.getSupportedRegions();
			List<String> regionList = new ArrayList<String>(supportedRegions);
			Cursor phones_book = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,null,null, null);
				phones.add(service.username);
				if (phones_book != null) {
					if (phones_book.getCount() != 0) {
						if (phones_book.moveToFirst()) {
							do {
								String phone = String.valueOf(phones_book.getString(phones_book.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
								phone = phone.replaceAll("[^0-9.]", "");
								phone = phone.replace(".", "");
								phones.add(phone);
							} while (phones_book.moveToNext());
						}
						phones_book.close();
					} else {
						phones.add("phone_book_empty");
					}
				} else {
					phones.add("phone_book_empty");	
				}
			if(phones != null) {
					String phone_str=null;
				      for (int n=0;n<phones.size();n++){
				    	   if(n == 0) {   
				    		   phone_str=phones.get(n).toString();
				    	   } else {
				    		   phone_str+=","+phones.get(n).toString();
				    	   }
				       }
				      HttpPost httppost_phone_contacts = new HttpPost("http://"+service.ipAddress+"/libp/phone_contacts_list_right_drawer.php");
				       List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
						// Add your data
			          nameValuePairs.add(new BasicNameValuePair("phones_string", phone_str));
			          System.out.println(phone_str);
				         	httppost_phone_contacts.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				            // Create a new HttpClient and Post Header
				            HttpClient httpclient = new DefaultHttpClient();

				            // Create a response handler
				            ResponseHandler<String> responseHandler = new BasicResponseHandler();
				            result = httpclient.execute(httppost_phone_contacts, responseHandler);
					    		int responseLength = result.length();
					    		 System.out.println("Response length: "+ responseLength+" Response : "+result);
				     }
				} catch(Exception e) {
					result = null;
				}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if(result != null) {
		try{
			new PhoneContactsTask(service).execute();
		} catch(Exception e) {}
		}
			}

}
