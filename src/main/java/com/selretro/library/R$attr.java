package com.selretro.library;

/**
 * Attribute ids must match the first three StaggeredGridView entries.
 */
public final class R$attr {
	public static final int drawSelectorOnTop = 2130771991;
	public static final int itemMargin = 2130771993;
	public static final int numColumns = 2130771992;
}
