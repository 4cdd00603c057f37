/*
 * Location callback for MsgListActivity. It stores the values of b() and c() in the activity's
 * latitude and longitude fields and builds a place name from several location fields through
 * appendPlaceName. It then asks the activity to request a route and calls e() on its location
 * client.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationListener implements BDLocationListener {

    final MsgListActivity activity;

    LocationListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BDLocation location) {
        // A null location is ignored, leaving the activity's earlier values in place.
        if (location != null) {
            activity.latitude = location.b();
            activity.longitude = location.c();
            // A fresh builder on each callback keeps names from an earlier fix from piling up.
            activity.placeNameBuilder = new StringBuilder();
            activity.appendPlaceName(location.j());
            activity.appendPlaceName(location.k());

            // The results of l() and m() are joined into one piece before being appended.
            activity.appendPlaceName(String.valueOf(location.l()) + location.m());

            // Drop the trailing separator
            if (!TextUtils.isEmpty(activity.placeNameBuilder)) {
                activity.placeNameBuilder.deleteCharAt(activity.placeNameBuilder.length()
                        - 1);
            }

            String msg = "latitude---->" + activity.latitude + " longitude---->"
                    + activity.longitude + " addr--->" + location.h();
            // The route request runs only after the coordinates and place name are set.
            activity.requestRoute();
            activity.locationClient.e();
        }
    }

    @Override
    public void b(BDLocation bdLocation) {

    }
}
