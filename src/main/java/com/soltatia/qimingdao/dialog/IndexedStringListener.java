/*
 * Callback that receives a picked entry's position and its text.
 */
package com.soltatia.qimingdao.dialog;

public interface IndexedStringListener {
    public void onIndexedStringSelected(int index, String item);
}
