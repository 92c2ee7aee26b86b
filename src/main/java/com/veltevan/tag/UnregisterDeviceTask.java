package com.veltevan.tag;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

class UnregisterDeviceTask extends AsyncTask {

    final velteVan_service outer;

    UnregisterDeviceTask(velteVan_service velteVan_service) {
        this.outer = velteVan_service;
    }

    @Override
    protected Object doInBackground(Object...params) {
        String errorMsg = null;

        try {
            if (outer.gcm == null) {
                outer.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(outer.appContext);
            }
            outer.gcm.unregister();

            Log.d("LaunchActivity", "########################################");
            Log.d("LaunchActivity", "DEVICE GCM UNREGISTERED");

            // Clearing the stored registration ID.
            outer.prefsEditor = outer.prefs.edit();
            outer.prefsEditor.putString("registration_id", "");
            outer.prefsEditor.commit();

            String dataStore=2+","+"NIL"+","+outer.prefs.getString("nname","")+","+outer.prefs.getString("email_add","")+"@"+outer.prefs.getString("email_domain","");

            new GcmRegistrationTask(outer).execute(new String[]{dataStore});

            System.out.println("Current Device's Registration ID is: "+outer.registrationId);

        } catch (IOException ex) {
            errorMsg = "Error :" + ex.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object msg) {

    }
}
