/*
 * Handles the settings response for MainTabActivity. It passes the VersionInfo to checkAppVersion,
 * then records its F7 version as the current version, and also as the last version when none is
 * stored yet.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.setting.model.VersionInfo;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class UserSettingCallback extends ResponseListener {

    final MainTabActivity activity;

    UserSettingCallback(MainTabActivity activity, Context context, JsonParser parser) {
        super(context, parser);
        this.activity = activity;
    }

    @Override
    public void onData(List data) {
        // 保存用户配置
        VersionInfo userInfo = (VersionInfo) data.get(0);
        activity.checkAppVersion(userInfo);
        // On the first run, last and current end up equal, for example both 5. Later responses
        // update only current, so last keeps its earlier value.
        if (PrefsHelper.getLastF7CacheVersion(activity.activity).isEmpty()) {
            PrefsHelper.setLastF7CacheVersion(activity.activity, userInfo.getF7Version());
        }
        PrefsHelper.setCurrentF7CacheVersion(activity.activity, userInfo.getF7Version());

    }
}
