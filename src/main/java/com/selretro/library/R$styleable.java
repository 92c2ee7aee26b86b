package com.selretro.library;

public final class R$styleable {
	/**
	 * Index into the StaggeredGridView array, not a resource id.
	 */
	public static final int StaggeredGridView_drawSelectorOnTop = 0;
	public static final int StaggeredGridView_itemMargin = 2;
	public static final int StaggeredGridView_numColumns = 1;

	/**
	 * Order matters: each StaggeredGridView_ index picks its attribute from this array, so entries
	 * 0, 1 and 2 must stay equal to drawSelectorOnTop, numColumns and itemMargin in R$attr.
	 */
	public static final int[] StaggeredGridView = new int[] {
			2130771991, 2130771992, 2130771993, 2130772126, 2130772127,
			2130772128, 2130772129, 2130772130, 2130772131, 2130772132,
			2130772133 };

}
