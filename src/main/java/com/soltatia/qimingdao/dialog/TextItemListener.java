/*
 * Callback that receives a popup row's index and the TextView that was tapped.
 */
package com.soltatia.qimingdao.dialog;

import android.widget.TextView;

public interface TextItemListener {
    public void onTextItemSelected(int index, TextView pick);
}
