/*
 * Handles the result of the Facebook "me" request. When a user comes back, it reads name, email,
 * gender, last name, first name and birthday. Each read sits in its own try block, so one failing
 * field stays "" and the other reads still run. It then joins the six values with commas and
 * prints them. When no user comes back, it shows the response's error message in toasts.
 */
package com.veltevan.tag;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class FacebookMeRequestCallback implements GraphUserCallback{

	final MainActivity activity;
	FacebookMeRequestCallback(final MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompleted(GraphUser user, Response response) {
	     if (user != null) {
	      response.getGraphObject();
	      String name = "";
	      String email = "";
	      String gender = "";
	      String birthday = "";
	      String lastname = "";
	      String firstname = "";
	      try{
	    	  name = user.getName();
	      } catch (Exception e) {}
	      try{
	          email = (String)user.getProperty("email");
	      } catch (Exception e) {}
	      try{
	          gender = (String)user.getProperty("gender");
	      } catch (Exception e) {}
	      try{
	    	  lastname = user.getLastName();
	      } catch (Exception e) {}
	      try{
	          firstname = user.getFirstName();
	      } catch (Exception e) {}
	      try{
	    	  birthday = user.getBirthday();
	      } catch (Exception e) {}
	      System.out.println("email: "+ email);
	      // The order is fixed as name, email, gender, last name, first name, birthday, and there
	      // are six fields even when some are empty.
	      String userData = name + "," + email + "," + gender + "," +
	      lastname + "," + firstname + "," + birthday;
	      System.out.println("C: " + userData);
	      
	     } else {
	      activity.showToast("its null");
	  	  activity.showToast("NULL: " + response.getError().getErrorMessage());
	      
	     }
	    }
}
