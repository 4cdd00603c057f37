/*
 * Hosts the find-password web page under its own title and closes the screen when back is pressed.
 */
package com.soltatia.qimingdao.app.F7;

import android.view.KeyEvent;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.base.ui.QMBaseWebViewActivity;

public class FindPasswordActivity extends QMBaseWebViewActivity {

    @Override
    protected void initListeners() {
        webView.loadUrl(ApiUrls.getFindPasswordUrl());
    }

    @Override
    protected void initData() {
        helper.reset();
        helper.title = "找回密码";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by finishing the activity, so it never reaches the base class key
        // handling; every other key is passed on unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
