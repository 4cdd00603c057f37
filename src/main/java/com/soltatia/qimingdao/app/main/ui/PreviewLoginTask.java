/*
 * Handles the token response of PreviewActivity's login. It saves the user id with the account
 * name, and the token with its expiry and save time, to preferences, and puts the user id and
 * token in SessionStore. It then asks the activity to load spaces.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Context;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.NamedItem;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class PreviewLoginTask extends ResponseListener {
    final PreviewActivity activity;
    private final String account;

    PreviewLoginTask(PreviewActivity previewActivity, Context context, JsonParser parser, String username)
    {
        super(context, parser);
    	activity = previewActivity;
        account = username;
    }

    public void onData(List list)
    {
        NamedItem namedItem = (NamedItem)list.get(0);
        // Stored as "userId,account", for example "42,name"; SplashActivity parses the part before
        // the comma back into the user id.
        String s = (new StringBuilder(String.valueOf(namedItem.getCount()))).append(",").append(account).toString();
        PrefsHelper.putString2(activity.activity, "loginuser", s);

        long l = System.currentTimeMillis();
        // Stored as "token,expiry,savedAt". SplashActivity reads the middle field as seconds and
        // the last as epoch milliseconds, so a token saved at t with expiry 3600 expires once now
        // minus t exceeds 3,600,000 ms.
        String s1 = (new StringBuilder(String.valueOf(namedItem.getName()))).append(",").append(namedItem.getUrl()).append(",").append(l).toString();
        PrefsHelper.putString2(activity.activity, "access_token", s1);

        SessionStore.setUserId(namedItem.getCount(), activity.activity);
        SessionStore.setToken(namedItem.getName(), activity.activity);

        activity.loadSpacesAndEnter();
    }

    public void onEmpty()
    {
        activity.showToast(R.string.toast_login_failed);
    }
}
