/*
 * Registers the device with Google Cloud Messaging in the background and saves the returned
 * registration ID on the service and in preferences. It then passes a comma-joined registration
 * record to GcmRegistrationTask. An IOException from registering skips every later step and gives
 * no visible result. onPostExecute does nothing.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

class RegisterDeviceTask  extends AsyncTask {

    final velteVan_service service;

    RegisterDeviceTask(velteVan_service chatService) {
        this.service = chatService;
    }

    @Override
    protected Object doInBackground(Object...params) {
        String errorMsg = null;
        try {
            // The GCM client is created on first use and kept on the service, so the register and
            // unregister tasks share it.
            if (service.gcm == null) {
                service.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(service.appContext);
            }

            // register blocks while it contacts the server, which is why this runs in
            // doInBackground.
            service.registrationId = service.gcm.register(service.senderId);

            Log.d("LaunchActivity", "########################################");
            Log.d("LaunchActivity", "Current Device's Registration ID is: "+service.registrationId);

            // Storing the registration ID in the preferences.
            service.prefsEditor = service.prefs.edit();
            service.prefsEditor.putString("registration_id", service.registrationId);
            // commit writes to disk before returning; on this background thread that does not hold
            // up the UI.
            service.prefsEditor.commit();

            // Record layout: action code 1, the registration ID, the stored nick, then an email
            // built from email_add, an @ and email_domain.
            String registrationString=1+","+service.registrationId+","+service.prefs.getString("nname","")+","+service.prefs.getString("email_add","")+"@"+service.prefs.getString("email_domain","");

            // Starts a second AsyncTask from this background thread to send the record.
            new GcmRegistrationTask(service).execute(new String[]{registrationString});

            System.out.println("Current Device's Registration ID is: "+service.registrationId);

        } catch (IOException ex) {
            errorMsg = "Error :" + ex.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {

    }
}
