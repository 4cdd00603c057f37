/*
 * Drives attendance punching. Setup starts a location client whose results go to
 * PunchLocationListener, then loads the punch page. That listener builds an address with
 * appendPlace on the shared textBuilder and calls submitPunch, which posts the place and
 * coordinates and passes the reply to PunchResponseListener. Both submitPunch and the reply
 * listener read the inherited locationEnabled flag to choose start or end values.
 */
package com.soltatia.qimingdao.app.F7;

import android.text.TextUtils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.base.ui.QMBaseWebViewActivity;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;
import com.soltatia.qimingdao.app.office.parser.PunchResultParser;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 考勤
 */
public class PunchActivity extends QMBaseWebViewActivity {

    /**
     * Kept in a field so that the object handed to the client in resumeLocation is the same one
     * passed again in onDestroy.
     */
    private BDLocationListener locationListener = new PunchLocationListener(this);

    /**
     * Each call creates a new client on the application context and gives it the option object and
     * the listener. locationClient is assigned nowhere else in this class.
     */
    private void resumeLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.a(LocationClientOption.LocationMode.Hight_Accuracy);
        option.a("bd09ll");
        option.a(true);
        option.a(10);
        option.b(false);
        locationClient.a(option);
        locationClient.b(locationListener);
    }

    /**
     * Example: addr "A,B", latitude "30.1" and lontitude "120.2" with locationEnabled true send
     * start_place "A,B" and start_coord "30.1,120.2" to OfficeRequests.getDomain(). With false,
     * the end_place and end_coord keys go to getEntryPath(); trim_user is "1" in both cases.
     */
    public void submitPunch(String addr, String latitude, String lontitude){
        Map<String, String> params = new HashMap<String, String>();
        params.put(locationEnabled ? "start_place" : "end_place", addr);
        params.put(locationEnabled ? "start_coord" : "end_coord", latitude + "," + lontitude);
        params.put("trim_user", "1");
        enqueueRequestWithDialog(RequestFactory.newPostRequest(
                locationEnabled ? OfficeRequests.getDomain() : OfficeRequests.getEntryPath(), params,
                new PunchResponseListener(this, activity, new PunchResultParser())), true);
    }

    /**
     * Null or empty pieces are skipped. Each kept piece gets a trailing comma, which
     * PunchLocationListener removes after the last piece.
     */
    public void appendPlace(String place){
        if(!TextUtils.isEmpty(place)){
            textBuilder.append(place).append(",");
        }
    }

    @Override
    protected void initListeners() {
        // Location is started before the page load is issued.
        resumeLocation();
        String url = ApiUrls.buildWorkspaceUrl("ioffice/PunchMobile/index", false);
        if (NetworkUtil.isIntranet(activity)) {
            webView.loadUrl(ApiUrls.buildRedirectUrl(url));
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * locationClient is set only in resumeLocation, so this relies on initListeners having run
     * first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.c(locationListener);
        locationClient.e();
    }
}
