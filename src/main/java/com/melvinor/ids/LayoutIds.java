package com.melvinor.ids;

/**
 * This class aggregates ids of layouts
 */
public final class LayoutIds {

    public static final int load_more_footer = 0x7f03004a;
    public static final int pull_to_refresh_header = 0x7f030050;
}
