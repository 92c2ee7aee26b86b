/*
 * Holds int id constants for string resources, including the pull-to-refresh labels for the pull,
 * release, refreshing and tap states.
 */
package com.melvinor.ids;

/**
 * This class aggregates ids of strings
 */
public final class StringIds {

    public static final int app_name = 0x7f070000;
    public static final int hello = 0x7f070028;
    public static final int pull_to_refresh_pull_label = 0x7f070029;
    public static final int pull_to_refresh_refreshing_label = 0x7f07002b;
    public static final int pull_to_refresh_release_label = 0x7f07002a;
    public static final int pull_to_refresh_tap_label = 0x7f07002c;
}
