/*
 * Shows the page whose address arrives in the "preview_url" intent extra, under a preview title,
 * and finishes on back instead of passing the key on.
 */
package com.soltatia.qimingdao.app.F7;

import android.view.KeyEvent;

import com.soltatia.qimingdao.app.base.ui.QMBaseWebViewActivity;

public class PreviewActivity extends QMBaseWebViewActivity {
    @Override
    protected void initData() {
        helper.reset();
        helper.title = "预览";
    }

    @Override
    protected void initListeners() {
        webView.loadUrl(getIntent().getStringExtra("preview_url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing here keeps back from reaching the base class handler; other keys still go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
