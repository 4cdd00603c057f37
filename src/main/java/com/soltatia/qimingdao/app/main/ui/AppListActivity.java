/*
 * Hosts the app-grid fragment inside a MainTabActivity tab, under a titled bar. It listens for the
 * "RECEIVER_CHANGE_SPACE" broadcast, passes back presses to the parent tab activity when there is
 * one, and hides the parent's helper view on each resume.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.IntentFilter;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.main.ui.message.AppGridFragment;

/**
 * 应用中心
 */
public class AppListActivity extends BaseActivity {

  AppGridFragment fragment;
  private AppListSpaceReceiver receiver;

  @Override
  protected int getLayoutId() {
    return R.layout.layout_frame_content;
  }

  @Override
  protected void initData() {
    helper.getContainer().setVisibility(View.VISIBLE);
    helper.title = "应用中心";
    helper.titleIcon = -1;
  }

  @Override
  protected void initListeners() {
  }

  @Override
  protected void initViews() {
    fragment = (AppGridFragment) AppGridFragment.newInstance();
    // add places the fragment into the empty frame once, when the views are set up.
    getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commit();
  }

  @Override
  protected void initOthers() {
    receiver = new AppListSpaceReceiver(this);
    IntentFilter intentFilter = new IntentFilter(
        "RECEIVER_CHANGE_SPACE");
    // The receiver is registered once per activity instance, here rather than on resume.
    this.registerReceiver(receiver, intentFilter);

  }

  @Override
  public boolean isFlingEnabled() {
    return false;
  }

  @Override
  public void onBackPressed() {
    // Inside a tab the parent handles back, so the tab host decides what back does.
    if (getParent() != null) {
      ((MainTabActivity) getParent()).onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  protected void onResume() {
    super.onResume();
    ((MainTabActivity) getParent()).getHelper().setVisibility(View.GONE);
  }
}
