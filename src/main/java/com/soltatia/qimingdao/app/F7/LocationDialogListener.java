/*
 * Handles the continue button of the location-failure dialog by submitting the punch with an empty
 * place and empty coordinates, which submitPunch joins into the coordinate value ",".
 */
package com.soltatia.qimingdao.app.F7;

import android.content.DialogInterface;

/**
 * @Description: 定位失败时“继续打卡”按钮的监听
 */
class LocationDialogListener implements DialogInterface.OnClickListener {
    final PunchLocationListener locationListener;

    LocationDialogListener(PunchLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.locationListener.activity.submitPunch("", "", "");
    }
}
