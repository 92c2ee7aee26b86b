/*
 * Posted by SearchTask2 when a reply is not valid JSON; run changes nothing.
 */
package com.veltevan.tag;

class JsonErrorRunnable implements Runnable {

	final SearchTask2 outer;

	JsonErrorRunnable(SearchTask2 searchTask) {
		outer = searchTask;
		}

	public void run() {
		}
		}
