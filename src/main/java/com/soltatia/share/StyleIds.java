/*
 * Style resource IDs. share_dialog is the theme ShareDialog passes when it constructs its Dialog.
 */
package com.soltatia.share;

public final class StyleIds {
    public static final int AppBaseTheme = 2131361797;
    public static final int AppTheme = 2131361798;
    public static final int share_dialog;
    public static final int DataSheetAnimation = 2131361800;

    static {
        share_dialog = 2131361799;
    }
}
