package com.selretro.library;

public final class R$string {
	/**
	 * String ids; they resolve to text only through resources.
	 */
	public static final int app_name = 2131165184;
	public static final int hello = 2131165224;
}
