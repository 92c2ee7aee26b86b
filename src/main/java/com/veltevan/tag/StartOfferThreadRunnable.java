/*
 * Runs on the thread started by OfferSubmitClickListener2 and starts UpdatePriceTask with the
 * offered price for the fragment, reached through owner.owner.owner.owner. If starting the task
 * throws, the submit button is enabled again through runOnUiThread, because this code runs off the
 * UI thread.
 */
package com.veltevan.tag;

class StartOfferThreadRunnable implements Runnable
	{
		final OfferSubmitClickListener2 owner;
		private final String offerPrice;
		@Override
		public void run()
			{
				try
					{
						
						new UpdatePriceTask(owner.owner.owner.owner)
								.execute(offerPrice);

					}
				catch (Exception e)
					{
						owner.owner.owner.owner.getActivity().runOnUiThread(new Runnable()
							{
								@Override
								public void run()
									{
										owner.owner.owner.owner.priceSubmitButton
												.setEnabled(true);
									}
							});
					}
			}

		StartOfferThreadRunnable(OfferSubmitClickListener2 offerSubmitListener, String price)
			{
				owner = offerSubmitListener;
				offerPrice = price;
			}
	}
