/*
 * Gives the TextView with the given id a white one-pixel shadow, offset one pixel down.
 */
package com.soltatia.qimingdao.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

public class TextShadowHelper {

    public static void applyTextShadow(int viewId, Activity activity) {
        ((TextView) activity.findViewById(viewId)).setShadowLayer(1, 0, 1, Color.WHITE);
    }

}
