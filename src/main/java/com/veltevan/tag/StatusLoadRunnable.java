package com.veltevan.tag;

import java.util.concurrent.ExecutionException;

/**
 * Must run off the UI thread, because get() blocks until ViewProductInfoTask finishes. It then
 * picks the sold, offer, accepted or buy layout.
 */
class StatusLoadRunnable implements Runnable
	{
		final view_product_backup owner;
		@Override
		public void run()
			{
				try
					{
						try
							{
								// If the task is interrupted or fails, productInfoFields keeps its
								// earlier value. A null value then throws below and is swallowed.
								owner.productInfoReply = new ViewProductInfoTask(
										owner).execute("").get();
								
								owner.productInfoFields = owner.productInfoReply
										.split(",");
								
							}
						catch (InterruptedException | ExecutionException e)
							{
								
							}
						
						// Reply fields are status, owner nickname, offered price, timestamp and
						// confirmation. When the viewer's nickname matches the owner's, no layout
						// is shown.
						if (!(owner.productInfoFields[1].equalsIgnoreCase(owner.nickname)))
							// user is allowed to perform operations on this
							// product
							{
								if (owner.productInfoFields[0].equalsIgnoreCase("1"))
									{
										owner.getActivity().runOnUiThread(
												new SoldOutLayoutRunnable(this));
										

									}
								else if (owner.productInfoFields[0]
										.equalsIgnoreCase("0"))
									{
										// A status of "0" needs at least five fields; fewer fields
										// throw and leave the view unchanged.
										owner.offeredPrice = owner.productInfoFields[2]
												.trim().toString();
										owner.offerTimestamp = owner.productInfoFields[3]
												.trim().toString();
										owner.offerConfirmed = owner.productInfoFields[4]
												.trim().toString();
								
										// A non-empty offered price means an offer already exists,
										// and the confirmation flag then picks between the pending
										// form and the accepted view.
										if (!(owner.offeredPrice
												.equalsIgnoreCase("")))
											// user has made an offer and is
											// waiting for the seller's response
											{
												if (owner.offerConfirmed
														.trim()
														.toString()
														.equalsIgnoreCase("0"))// seller hasn't yet confirmed buyer's offer
													{
														try
															{
																owner.getActivity()
																		.runOnUiThread(
																				new OfferFormRunnable(
																						this));
															}
														
														catch (Exception e)
															{
																
															}

													}
												if (owner.offerConfirmed
														.trim()
														.toString()
														.equalsIgnoreCase("1"))// seller has confirmed buyer's offer
													{
														owner.getActivity()
														.runOnUiThread(
																new AcceptedLayoutRunnable(
																		this));
													}

											}
										if (owner.offeredPrice
												.equalsIgnoreCase(""))
											// user has not yet made an offer
											{
											// An empty offered price means no offer yet, so the
											// first-time buy form is shown.
											owner.getActivity()
													.runOnUiThread(
															new BuyFormRunnable(
																	this));
										}
									}
								
							}
						
					}

				catch (Exception e)
					{
						
					}
			}

		StatusLoadRunnable(view_product_backup productFragment)
			{
				owner = productFragment;
			}
	}
