/*
 * Shows the popup_menu layout as a screen of its own; every setup hook and onClick is empty, so it
 * wires no listeners and loads no data.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;

public class OperationActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.popup_menu;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initOthers() {
    }

    @Override
    public void onClick(View v) {
    }

}
