/*
 * Handles a tap on the first-offer submit button. It locks the price field and the button, then
 * either asks again for a blank price or starts a BuyPriceSubmitTask with the text as typed.
 */
package com.veltevan.tag;

import android.view.View;

class BuyClickListener implements android.view.View.OnClickListener {
	final BuyLayoutRunnable holder;

	BuyClickListener(BuyLayoutRunnable buyLayout) {
		holder = buyLayout;
	}

	@Override
	public void onClick(View view) {
		(holder.holder.parent).buyPriceEdit.setEnabled(false);
		(holder.holder.parent).submitPriceButton.setEnabled(false);

		String price = (holder.holder.parent).buyPriceEdit
				.getText().toString();

		// Whitespace-only input such as "  " counts as blank, and only then are both views
		// unlocked. Any other text goes to the task untrimmed.
		if (price.trim().toString().equalsIgnoreCase("")) {
			(holder.holder.parent).buyPriceEdit
					.setHint("Please enter price");
			(holder.holder.parent).buyPriceEdit.setEnabled(true);
			(holder.holder.parent).submitPriceButton.setEnabled(true);
		} else {

			new BuyPriceSubmitTask((holder.holder.parent))
					.execute(new String[] { price });

		}

	}

}
