package com.veltevan.tag;

import android.os.AsyncTask;

class DeleteTask extends AsyncTask<String, Void, String> {
    final Fragment_Sell fragmentBuy;

    DeleteTask(Fragment_Sell fragmentBuy2) {
        this.fragmentBuy = fragmentBuy2;
    }

    protected String deleteItem(String... params) {
        try {
            this.fragmentBuy.deleteItem(params[0], params[1]);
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
