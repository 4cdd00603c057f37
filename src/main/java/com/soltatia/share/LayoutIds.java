/*
 * Holds the layout resource ID that ShareDialog inflates as its content.
 */
package com.soltatia.share;

public final class LayoutIds {
    public static final int share_dialog;

    static {
        share_dialog = 2130903220;
    }
}
