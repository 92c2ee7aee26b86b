/*
 * Tutorial page fragment that shows the tut1 layout. Once its activity is created, it reads the
 * server address, nickname, email and email domain from the "MyPref" preferences, each defaulting
 * to an empty string.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

public class tut1 extends SherlockFragment {
	SharedPreferences preferences;
	String ipAddress, nickname, email, emailDomain;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after onCreateView, so these fields are still unset while the
		// view is built.
		preferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

		this.ipAddress = this.preferences.getString("ip_address", "");
		this.nickname = this.preferences.getString("nname", "");
		this.email = this.preferences.getString("email_add", "");
		this.emailDomain = this.preferences.getString("email_domain", "");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.tut1, container, false);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
