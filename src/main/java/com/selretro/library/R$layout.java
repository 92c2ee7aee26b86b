package com.selretro.library;

public final class R$layout {
	/**
	 * Layout id passed when inflating the main layout.
	 */
	public static final int main = 2130903115;
}
