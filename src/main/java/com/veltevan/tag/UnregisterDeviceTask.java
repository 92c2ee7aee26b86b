/*
 * Unregisters the device from Google Cloud Messaging in the background and blanks the stored
 * registration ID. It then sends an action-2 record with NIL in place of the ID to
 * GcmRegistrationTask. An IOException skips the later steps and leaves the stored ID as it was.
 * onPostExecute does nothing.
 */
package com.veltevan.tag;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

class UnregisterDeviceTask extends AsyncTask {

    final velteVan_service service;

    UnregisterDeviceTask(velteVan_service chatService) {
        this.service = chatService;
    }

    @Override
    protected Object doInBackground(Object...params) {
        String errorMsg = null;

        try {
            // Shares the client created on first use with RegisterDeviceTask through the service
            // field.
            if (service.gcm == null) {
                service.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(service.appContext);
            }
            service.gcm.unregister();

            Log.d("LaunchActivity", "########################################");
            Log.d("LaunchActivity", "DEVICE GCM UNREGISTERED");

            // Clearing the stored registration ID.
            service.prefsEditor = service.prefs.edit();
            // The stored ID becomes empty, but service.registrationId keeps the old value, which
            // the log line below still prints.
            service.prefsEditor.putString("registration_id", "");
            service.prefsEditor.commit();

            // Same record layout as registration, with action code 2 and NIL where the ID would
            // be.
            String registrationString=2+","+"NIL"+","+service.prefs.getString("nname","")+","+service.prefs.getString("email_add","")+"@"+service.prefs.getString("email_domain","");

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
