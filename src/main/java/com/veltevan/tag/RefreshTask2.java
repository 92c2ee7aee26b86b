/*
 * Fetches the product's state with ProductInfoTask, splits it on commas, and posts one layout
 * runnable to the UI thread based on the fields. Field 0 is compared with "1" and "0", field 1
 * with the user's nickName, and fields 2 to 4 are copied into offeredPrice, offerTimestamp and
 * offerConfirmed. When field 1 matches nickName, only the chat and favourite buttons are hidden.
 */
package com.veltevan.tag;

import android.view.View;

import java.util.concurrent.ExecutionException;

/**
 * refreshes UI elements after updating an item
 */
class RefreshTask2 implements Runnable {

	view_product parent;
	
	RefreshTask2(view_product parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		try {
			try {
				// get product state fields
				// get() blocks the calling thread until ProductInfoTask finishes.
				parent.productInfoReply = new ProductInfoTask(parent).execute("").get();
				
				parent.productInfoFields = parent.productInfoReply.split(",");
			} catch (InterruptedException ie) {
			} catch (ExecutionException ee) {
			}

			// If the fetch failed, productInfoFields is either stale or null. A null or too-short
			// array throws here, the outer catch swallows it, and nothing changes.
			if (parent.productInfoFields[1].equalsIgnoreCase(parent.nickName)) {
				parent.chatUserButton.setVisibility(View.GONE);
				parent.favouriteButton.setVisibility(View.GONE);

			}

			if (!parent.productInfoFields[1].equalsIgnoreCase(parent.nickName)) {
				if (parent.productInfoFields[0].equalsIgnoreCase("1")) {
					parent.runOnUiThread(new ShowItemSoldRunnable(this));
				}

				if (parent.productInfoFields[0].equalsIgnoreCase("0")) {

					// split drops trailing empty strings. For example, "0,x,,," gives only
					// ["0","x"], so reading index 2 throws and the outer catch ends the run.
					parent.offeredPrice = parent.productInfoFields[2].trim().toString();
					parent.offerTimestamp = parent.productInfoFields[3].trim().toString();
					parent.offerConfirmed = parent.productInfoFields[4].trim().toString();

					// When field 2 is set, field 4 "0" posts OfferUpdateLayoutRunnable and "1"
					// posts AcceptedOfferLayoutRunnable. Any other value posts nothing.
					if (!parent.offeredPrice.equalsIgnoreCase("")) {
						if (parent.offerConfirmed.trim().toString()
								.equalsIgnoreCase("0")) {
							try {
								parent.runOnUiThread(new OfferUpdateLayoutRunnable(this));

							} catch (Exception e) {
							}

						}

						if (parent.offerConfirmed.trim().toString()
								.equalsIgnoreCase("1")) {
							parent.runOnUiThread(new AcceptedOfferLayoutRunnable(this));
						}
					}

					// An empty field 2 shows the buy layout instead.
					if (parent.offeredPrice.equalsIgnoreCase("")) {
						parent.runOnUiThread(new BuyLayoutRunnable(this));
					}
				}// end if

			} // end if

		} catch (Exception e) {
		}
	}

}
