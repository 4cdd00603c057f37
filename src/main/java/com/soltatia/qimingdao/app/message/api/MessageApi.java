/*
 * Builds message request URLs on the inherited ApiUrls helpers: the by-app call sets the endpoint
 * first, then adds app_name and paging values before appending them.
 */
package com.soltatia.qimingdao.app.message.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;

public class MessageApi extends ApiUrls {

    public static String getNotificationsByApp(String appName, int appId, int lastId, int limit) {
        buildApiUrl("core", "System", "get_notifications_by_app");
        params.put("app_name", appName);
        addPagingParams(appId, lastId, limit);
        return appendParams();
    }

    public static String getDomain() {
        return buildApiUrl("core", "System", "get_system_message");
    }
}
