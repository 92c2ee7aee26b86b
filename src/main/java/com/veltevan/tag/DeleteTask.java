/*
 * Asks the fragment, off the main thread, to delete one item, passing the first two strings as the
 * id and then the name.
 */
package com.veltevan.tag;

import android.os.AsyncTask;

class DeleteTask extends AsyncTask<String, Void, String> {
    final Fragment_Sell fragment;

    DeleteTask(Fragment_Sell sellFragment) {
        this.fragment = sellFragment;
    }

    /**
     * Every path returns null. Any exception is swallowed, including the one thrown when fewer
     * than two params are given, so the result cannot tell success from failure.
     */
    protected String deleteItem(String... params) {
        try {
            this.fragment.deleteItem(params[0], params[1]);
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    protected void finishDelete(String result) {
    }

    @Override
    protected void onPostExecute(String result) {
        finishDelete(result);
    }

    @Override
    protected String doInBackground(String... params) {
        return deleteItem(params);
    }
}
