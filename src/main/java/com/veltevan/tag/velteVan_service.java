package com.veltevan.tag;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The chat service. Placeholder written by the account area; the chat area's version wins. */
public class velteVan_service extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
