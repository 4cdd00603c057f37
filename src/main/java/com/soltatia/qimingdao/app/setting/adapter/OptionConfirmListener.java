/*
 * Applies a confirmed language choice. It saves the code at the stored position and finishes every
 * activity tracked by both base classes. It then opens SplashActivity so the screens are built
 * again.
 */
package com.soltatia.qimingdao.app.setting.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.base.ui.BaseTabActivity;
import com.soltatia.qimingdao.app.main.ui.SplashActivity;
import com.soltatia.qimingdao.prefs.LanguageHelper;

class OptionConfirmListener implements DialogInterface.OnClickListener {

  final OptionAdapter adapter;
  private final int position;

  OptionConfirmListener(OptionAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    LanguageHelper.setLanguage(adapter.getItem(position).toString(), adapter.activity);
    BaseActivity.finishAll();
    BaseTabActivity.finishAll();
    adapter.activity.startActivity(new Intent(adapter.activity, SplashActivity.class));
  }
}
