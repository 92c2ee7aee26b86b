/*
 * Click handler that opens the buy_insert_tags screen from a Fragment_Buy, using the fragment's
 * activity as the Intent context.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.view.View;

class OpenInsertTagsListener implements View.OnClickListener 
{
	final Fragment_Buy fragment;

	OpenInsertTagsListener(Fragment_Buy fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) 
	{
		fragment.startActivity(new Intent(fragment.getActivity(), buy_insert_tags.class));
	}
}
