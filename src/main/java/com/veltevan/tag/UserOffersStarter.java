/*
 * Runnable that starts an OffersLoadTask for its user_offers owner and ignores any exception from
 * execute.
 */
package com.veltevan.tag;

class UserOffersStarter implements Runnable {
	final user_offers owner;

	UserOffersStarter(user_offers owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
		  new OffersLoadTask(owner).execute(new Void[0]);
		} catch (Exception localException) {
		}
	}
}
