package com.selretro.library;

public final class R$id {
	/**
	 * View id used to look up the listview.
	 */
	public static final int listview = 2131427707;
}
