package com.selretro.library;

public final class R {
	/**
	 * Attribute ids must match the first three StaggeredGridView entries.
	 */
	public static final class attr {
		public static final int drawSelectorOnTop = 2130771991;
		public static final int itemMargin = 2130771993;
		public static final int numColumns = 2130771992;
	}

	public static final class drawable {
		/**
		 * Resource id for the icon drawable in this package.
		 */
		public static final int icon = 2130838664;
	}

	public static final class id {
		/**
		 * View id used to look up the listview.
		 */
		public static final int listview = 2131427707;
	}

	public static final class layout {
		/**
		 * Layout id passed when inflating the main layout.
		 */
		public static final int main = 2130903115;
	}

	public static final class string {
		/**
		 * String ids; they resolve to text only through resources.
		 */
		public static final int app_name = 2131165184;
		public static final int hello = 2131165224;
	}

	public static final class styleable {
		/**
		 * Index into the StaggeredGridView array, not a resource id.
		 */
		public static final int StaggeredGridView_drawSelectorOnTop = 0;
		public static final int StaggeredGridView_itemMargin = 2;
		public static final int StaggeredGridView_numColumns = 1;

		/**
		 * Order matters: each StaggeredGridView_ index picks its attribute from this array, so entries
		 * 0, 1 and 2 must stay equal to drawSelectorOnTop, numColumns and itemMargin in R.attr.
		 */
		public static final int[] StaggeredGridView = new int[] {
				2130771991, 2130771992, 2130771993, 2130772126, 2130772127,
				2130772128, 2130772129, 2130772130, 2130772131, 2130772132,
				2130772133 };

	}
}
