/*
 * A runnable bound to the product fragment whose run method does nothing.
 */
package com.veltevan.tag;

class NoOpRunnable3 implements Runnable
	{
		final view_product_backup owner;
		@Override
		public void run()
			{
			}

		NoOpRunnable3(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
