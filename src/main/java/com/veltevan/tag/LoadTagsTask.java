package com.veltevan.tag;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

class LoadTagsTask extends AsyncTask<Void, Void, Void> {

	final Fragment_Buy fragmentBuy;

	LoadTagsTask(Fragment_Buy fragment) {
		fragmentBuy = fragment;
	}

	protected Void loadUserTags(Void... params) {
		if (!isCancelled()) {
			if (fragmentBuy.isNetworkAvailable()) {
				fragmentBuy.httpClient = new DefaultHttpClient(new BasicHttpParams());
				fragmentBuy.deleteRequest = new HttpPost("http://" + fragmentBuy.ipAddress + "/user_tags_read.php");
				
				fragmentBuy.fallbackText = null;

				InputStream is = null;
			
				boolean succ = false;

				try {
					fragmentBuy.pendingTags = new ArrayList<NameValuePair>(2);

					fragmentBuy.pendingTags.add(new BasicNameValuePair("nickname",fragmentBuy.username));
					fragmentBuy.deleteRequest.setEntity(new UrlEncodedFormEntity(fragmentBuy.pendingTags));

					HttpResponse httpEntity1 = fragmentBuy.httpClient.execute(fragmentBuy.deleteRequest);
					is = httpEntity1.getEntity().getContent();
					succ = true;
				

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is, "UTF-8"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");

					}

					fragmentBuy.fallbackText = sb.toString();

				} catch (Exception e) {
					succ = false;
					
				} finally {

					
				
					try {
						if (is != null)
							is.close();
						is = null;
					} catch (Exception squish) {
						succ = false;
					}
				}

				
				fragmentBuy.selectedTags = new ArrayList<ExtendedProfile>();
				fragmentBuy.selectedTags.clear();
				if (succ) {
					
					try {
						
						List<String> tag_id = new ArrayList<String>(); 
						List<String> updated = new ArrayList<String>(); 
						List<String> num_rows = new ArrayList<String>();
						List<String> image1 = new ArrayList<String>();
						List<String> image2 = new ArrayList<String>();
						List<String> image3 = new ArrayList<String>();
						List<String> tag1 = new ArrayList<String>(); 
						List<String> tag2 = new ArrayList<String>();
						List<String> tag3 = new ArrayList<String>();
						List<String> lat = new ArrayList<String>();
						List<String> lng = new ArrayList<String>();
						List<String> addLine = new ArrayList<String>();
						List<String> country_name = new ArrayList<String>();
						List<String> country_code = new ArrayList<String>(); 
						List<String> admin_area = new ArrayList<String>(); 
						List<String> postal_code = new ArrayList<String>(); 
						List<String> subadmin_area = new ArrayList<String>();
						List<String> locality = new ArrayList<String>();
						List<String> subThoroughFare = new ArrayList<String>();
						List<String> location_search = new ArrayList<String>();
						List<String> search_whole_country = new ArrayList<String>();
						List<String> similarity = new ArrayList<String>();
						List<String> search_distance = new ArrayList<String>();
						List<String> circle_drawn_or_not = new ArrayList<String>();
						
						
						JSONArray jsonarray = new JSONArray(fragmentBuy.fallbackText);
						for (int i = 0; i < jsonarray.length(); i++) {
							JSONObject jsonobject = jsonarray.getJSONObject(i);							
							final String USER = jsonobject.optString("updated");
							if(USER.equalsIgnoreCase("1"))								
							{
								
								fragmentBuy.offset = 1;
							}
							updated.add(USER);
							final String USER1 = jsonobject.optString("num_rows");
							num_rows.add(USER1);
							final String USER2 = jsonobject.optString("image1");
							image1.add(USER2);
							final String USER3 = jsonobject.optString("image2");
							image2.add(USER3);
							final String USER4 = jsonobject.optString("image3");
							image3.add(USER4);
							final String USER05 = jsonobject.optString("tag_id");
							tag_id.add(USER05);
							final String USER6 = jsonobject.optString("lat");
							lat.add(USER6);
							final String USER7 = jsonobject.optString("tag1");
							tag1.add(USER7);
							final String USER8 = jsonobject.optString("tag2");
							tag2.add(USER8);
							final String USER9 = jsonobject.optString("tag3");
							tag3.add(USER9);
							final String USER10 = jsonobject.optString("lng");
							lng.add(USER10);
							final String USER11 = jsonobject.optString("addLine");
							addLine.add(USER11);
							final String USER12 = jsonobject.optString("country_name");
							country_name.add(USER12);
							final String USER13 = jsonobject.optString("country_code");
							country_code.add(USER13);
							final String USER14 = jsonobject.optString("admin_area");
							admin_area.add(USER14);
							final String USER15 = jsonobject.optString("postal_code");
							postal_code.add(USER15);
							final String USER16 = jsonobject.optString("subadmin_area");
							subadmin_area.add(USER16);
							final String USER17 = jsonobject.optString("locality");
							locality.add(USER17);
							final String USER18 = jsonobject.optString("subThoroughFare");
							subThoroughFare.add(USER18);
							final String USER19 = jsonobject.optString("location_search");
							location_search.add(USER19);
							final String USER20 = jsonobject.optString("search_whole_country");
							search_whole_country.add(USER20);
							final String USER21 = jsonobject.optString("similarity");
							similarity.add(USER21);
							final String USER22 = jsonobject.optString("search_distance");
							search_distance.add(USER22);
							final String USER23 = jsonobject.optString("circle_drawn_or_not");
							circle_drawn_or_not.add(USER23);
							
							
							
							
							ExtendedProfile person = new ExtendedProfile();
							person.setCity(USER05);//tag_id
							person.setTitle(USER);//updated
							person.setPhone(USER1);//num_rows
							person.setState(USER2);//image1
							person.setZip(USER3);//image2
							person.setCountry(USER4);//image3
							person.setFax(USER7);//tag1
							person.setWebsite(USER8);//tag2
							person.setMobile(USER9);//tag3
							person.setStreet(USER6);//lat
							person.setSuburb(USER10);//lng
							person.setAddressLine(USER11);//Address
							person.setRegion(USER12);//Country
							person.setPostcode(USER13);//country_code
							person.setGender(USER14);//admin_area
							person.setBirthDate(USER15);//postal_code
							person.setOccupation(USER16);//subadmin_area
							person.setEducation(USER17);//locality
							person.setReligion(USER18);//subThoroughFare
							person.setHobby(USER19);//location_search
							person.setLanguage(USER20);//search_whole_country
							person.setNationality(USER21);//similarity
							person.setEmployer(USER22);//search_distance
							person.setCompany(USER23);//circle_drawn_or_not
							
							
							
							fragmentBuy.selectedTags.add(person);

						}
						/*send broadcast*/
						if(fragmentBuy.offset == 1){							
								Intent intent = new Intent("change_cloud_down");							
								intent.putExtra("cloud_down_state", 1);							
								LocalBroadcastManager.getInstance(fragmentBuy.getActivity()).sendBroadcast(intent);								

							
						}
						
						if(fragmentBuy.offset == 0){							
							Intent intent = new Intent("change_cloud_down");							
							intent.putExtra("cloud_down_state", 0);							
							LocalBroadcastManager.getInstance(fragmentBuy.getActivity()).sendBroadcast(intent);								

						
						}
						
						
						
					} catch (Exception u) {
						succ = false;
						
					}
					if(succ){
					try {
					fragmentBuy.getActivity().runOnUiThread(new ApplyTagsRunnable(this));
					} catch (Exception t) {
						
					}
					}
					else{
						try {
							fragmentBuy.getActivity().runOnUiThread(new ShowEmptyFragmentRunnable(this));
							} catch (Exception t) {
								
							}						
					}
				}			
			}
		}

		return null;
	}

	@Override
	protected void onCancelled() {

	}

	protected void finishLoad(Void result) {

		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadUserTags(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishLoad(result);

	}
}
