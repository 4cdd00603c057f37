/*
 * Receives location results for PunchActivity. With an address present, it submits the punch with
 * an assembled address. With the address missing, it asks the user whether to punch anyway, and
 * the dialog's continue button submits with empty values.
 */
package com.soltatia.qimingdao.app.F7;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.soltatia.qimingdao.util.Logger;

/**
 * @Description: 获取地址
 */
class PunchLocationListener implements BDLocationListener {
    final PunchActivity activity;

    PunchLocationListener(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BDLocation location) {
        // A null result is ignored, with no dialog and no submit.
        if (location != null) {
            Logger.error("current----", "" + location.e());
            // A fresh builder for each callback keeps pieces from an earlier result out of this
            // address.
            this.activity.textBuilder = new StringBuilder();
            StringBuffer sb = new StringBuffer(256);
            sb.append("latitude---->");
            sb.append(location.b());
            sb.append(" longitude---->");
            sb.append(location.c());
            sb.append(" addr--->");
            sb.append(location.h());
            // When h() returns null, this method submits nothing; a punch then comes only from
            // LocationDialogListener on the continue button.
            if (location.h() == null) {
                AlertDialog alertDialog = (new AlertDialog.Builder(this.activity.activity)).setTitle("提示").setMessage("获取地理位置失败，是否继续进行打卡？").setPositiveButton("继续打卡", new LocationDialogListener(this)).setNegativeButton("重新签到", new DismissClickListener(this)).create();
                // Neither outside touches nor back can close the dialog, so the user must pick one
                // of its two buttons.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);

                // Any exception from show() is printed, and the callback ends without submitting.
                try {
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Example: pieces "A", "", "B", "C" and "D" leave "A,B,C,D," in the builder, and
                // the trim below turns it into "A,B,C,D".
                this.activity.appendPlace(location.n());
                this.activity.appendPlace(location.i());
                this.activity.appendPlace(location.j());
                this.activity.appendPlace(location.k());
                this.activity.appendPlace(String.valueOf(location.l()) + location.m());
                // Trims only when something was appended, since deleteCharAt(-1) on an empty
                // builder would throw.
                if (!TextUtils.isEmpty(this.activity.textBuilder)) {
                    this.activity.textBuilder.deleteCharAt(this.activity.textBuilder.length() - 1);
                }
                // The address goes out as addr, and b() and c() are passed as the latitude and
                // longitude arguments.
                this.activity.submitPunch(this.activity.textBuilder.toString(), String.valueOf(location.b()), String.valueOf(location.c()));
                this.activity.locationClient.e();
            }
        }
    }

    @Override
    public void b(BDLocation location) {
    }
}
