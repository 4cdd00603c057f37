/*
 * Callback that receives the value picked from a dropdown list.
 */
package com.soltatia.qimingdao.dialog;

public interface StringSelectListener {
    public void onStringSelected(String item);
}
