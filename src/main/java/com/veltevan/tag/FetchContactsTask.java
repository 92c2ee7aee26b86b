/*
 * Fetches the user's contacts from the server in the background and rebuilds the page's contact
 * list from the JSON reply. doInBackground posts the nickname to get_phone_contacts.php and
 * returns the raw body, or null on any failure. It records success in the page's contactsFetchOk
 * flag. onPostExecute hands the body to showContacts on the UI thread, which clears the local
 * contacts table, parses the array, skips the user's own entry and posts ContactsListUpdater while
 * the flag is still true. The flag is state shared by both phases, so doInBackground has to set it
 * before showContacts reads it.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchContactsTask extends AsyncTask<String, Void, String>
{
    final userpage page;

	FetchContactsTask(userpage activity)
	{
		page = activity;
	}

	protected String doInBackground(String... urls)
	{
		// any failure while setting up the request yields no result
		try
		{
			// Set first; the failure paths below reset it to false, and showContacts relies on it
			// to decide whether to parse and display.
			page.contactsFetchOk = true;
		      
		    String response = null;
		    String myurl = "http://" + page.ipAddress + "/get_phone_contacts.php";
		    int BUFFER_SIZE = 8;
		    
		    HttpParams params = new BasicHttpParams();
		    HttpClient client = new DefaultHttpClient(params);
		    HttpPost post = new HttpPost(myurl);
		    HttpEntity entity = null;
		    InputStream stream = null;
		    
		    try
			{
		    	List<NameValuePair> value_pairs = new ArrayList<NameValuePair>(2);
		    	value_pairs.add(new BasicNameValuePair("nickname", page.nickname));
				post.setEntity(new UrlEncodedFormEntity(value_pairs));
				HttpResponse http_response = client.execute(post);

				entity = http_response.getEntity();
				stream = entity.getContent();

				BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"), BUFFER_SIZE);
				StringBuilder builder = new StringBuilder();

				String line;
				// Reads the body line by line and re-adds a newline after each line, so a
				// non-empty result always ends with a newline.
				while ((line = reader.readLine()) != null)
				{
					builder.append(line + "\n");
				}
				response = builder.toString();
			}
			catch (SocketTimeoutException e)
			{
				// Timeouts and all other request failures clear the flag and return null, which
				// showContacts treats as nothing to show.
				page.contactsFetchOk = false;
				return null;
			}
			catch (ConnectTimeoutException e)
			{
				page.contactsFetchOk = false;
				return null;
			}
			catch (Exception e)
			{
				page.contactsFetchOk = false;
			    return null;
			}
		    finally
			{
		        if (stream != null)
				{
		            try
					{
		                stream.close();;
		            }
		            catch (Exception e)
					{
		            	 // A failure to close only clears the flag; the body already read is still
		            	 // returned below.
		            	 page.contactsFetchOk = false;
		            }
		        }
		    }

			return response;
		}
		catch (Exception e)
		{
			// Catches failures while building the client, URL or request, which sit outside the
			// inner try.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		showContacts(result);
	}
	
	protected void showContacts(String rows)
	{	
	    // Any exception not caught inside is swallowed, so the contact list is simply not shown.
	    try
		{
    		List<String> phones = null;
    		List<String> nicknames = null;
    		List<String> pictures = null;
    		List<String> firstnames = null;
    		List<String> lastnames = null;
    		
    		// The table name is the nickname plus _table, the same name the DELETE below uses.
    		ContactsDatabase contactsdb = new ContactsDatabase(page.getBaseContext(), page.nickname, page.nickname + "_table", 1);
    		
    		// A null body from a failed fetch, or the reply nocontacts (trimmed, any case), leaves
    		// both the table and the current contact list untouched.
    		if (rows != null && !rows.trim().equalsIgnoreCase("nocontacts"))
    		{
    			// delete db table rows
    			contactsdb.execute("DELETE FROM " + page.nickname + "_table");

    			// build the contact items from the response
		    	try
				{			    		
    				// The page gets a new list before the flag check, so after a failed fetch it
    				// holds an empty list instead of the old contacts.
    				page.contactItems = new ArrayList<ContactItem>();
    				page.contactItems.clear();

    				if (page.contactsFetchOk)
					{
	    				phones = new ArrayList<String>();
	    				nicknames = new ArrayList<String>();
	    				pictures = new ArrayList<String>();
	    				firstnames = new ArrayList<String>();
	    				lastnames = new ArrayList<String>();
	    				// Throws JSONException when the body is not a JSON array; that clears the
	    				// flag and skips the UI update.
	    				JSONArray jsonarraycontacts = new JSONArray(rows);
	    			
	    				for (int i = 0; i < jsonarraycontacts.length(); i++)
	    				{
	    					JSONObject contact = jsonarraycontacts.getJSONObject(i);
	    					
	    					String realname = contact.optString("nickname");
	    					
	    					// Entries whose nickname matches the user's own, ignoring case and
	    					// surrounding spaces, are skipped; with nickname sam, an entry " SAM "
	    					// is left out.
	    					if (!page.nickname.toString().trim().equalsIgnoreCase(realname.trim()))
							{
		    					ContactItem contactItem = new ContactItem();
		    					// optString gives an empty string for a missing field, so
		    					// incomplete entries still become items.
		    					String mobile = contact.optString("phone_number");
		    					phones.add(mobile);
		    					String nname= contact.optString("nickname");
		    					nicknames.add(nname);
		    					String picpath = contact.optString("picpath");
		    					pictures.add(picpath);
		    					String firstname = contact.optString("first_name");
		    					firstnames.add(firstname);
		    					String lastname = contact.optString("last_name");
		    					lastnames.add(lastname);
		    					contactItem.setPhone(mobile);
		    					contactItem.setName(nname);
		    					contactItem.setPicturePath(picpath);
		    					contactItem.setFirstName(firstname);
		    					contactItem.setLastName(lastname);		    							    					
		    					page.contactItems.add(contactItem);
	    					}			
	    				}
					}
    			}
    			catch (JSONException e)
				{
    				page.contactsFetchOk = false;
    			}
		    	
		    	// show the fetched contacts
		    	if (page.contactsFetchOk)
				{
		    		// showContacts runs from onPostExecute on the UI thread, so runOnUiThread
		    		// executes ContactsListUpdater straight away.
		    		this.page.runOnUiThread(new ContactsListUpdater(this, rows));
				}
		    	
		    	contactsdb.database.close();	
    		}
		}
		catch (Exception e)
		{

		}
	}	
}
