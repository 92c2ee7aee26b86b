/*
 * Holds int id constants for views: the pull-to-refresh header and its image, progress, text and
 * updated-at views, the load-more footer and its progress bar, and a top line.
 */
package com.melvinor.ids;

/**
 * This class aggregates ids of views
 */
public final class ViewIds {

    public static final int load_more_footer = 0x7f0b0178;
    public static final int load_more_progressBar = 0x7f0b017a;
    public static final int pull_to_refresh_header = 0x7f0b018e;
    public static final int pull_to_refresh_image = 0x7f0b0190;
    public static final int pull_to_refresh_progress = 0x7f0b018f;
    public static final int pull_to_refresh_text = 0x7f0b0191;
    public static final int pull_to_refresh_updated_at = 0x7f0b0192;
    public static final int top_line = 0x7f0b0179;
}
