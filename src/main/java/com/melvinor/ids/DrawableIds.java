package com.melvinor.ids;

/**
 * This class aggregates ids of drawables
 */
public final class DrawableIds {

    public static final int costum_progress_bar = 0x7f0200f5;
    public static final int ic_launcher = 0x7f02047c;
    public static final int ic_pulltorefresh_arrow = 0x7f020485;
}
