/*
 * On click, pops the top entry of the product fragment's back stack; when the stack is empty, the
 * click does nothing.
 */
package com.veltevan.tag;

import android.support.v4.app.FragmentManager;
import android.view.View;

class BackStackClickListener implements View.OnClickListener
	{
		final view_product_backup owner;
		@Override
		public void onClick(View v)
			{
				FragmentManager fm = owner.getFragmentManager();
				if (fm.getBackStackEntryCount() > 0)
					fm.popBackStack();
			}

		BackStackClickListener(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
