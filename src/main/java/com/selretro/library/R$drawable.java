package com.selretro.library;

public final class R$drawable {
	/**
	 * Resource id for the icon drawable in this package.
	 */
	public static final int icon = 2130838664;
}
