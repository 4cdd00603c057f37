/*
 * Shows information lists as swipeable pages with a tab strip, inside a MainTabActivity tab.
 * initViews takes the parent tab activity as mainTab and wires together the pager, the adapter and
 * the tab strip. Title actions are routed through mainTab, and the activity listens for
 * "RECEIVER_CHANGE_SPACE".
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.customview.PagerSlidingTabStrip;

/**
 * 信息列表activity
 */
public class InfoListActivity extends BaseActivity {

  ViewPager viewPager;
  InfoPagerAdapter pagerAdapter;
  private MainTabActivity mainTab;
  private PagerSlidingTabStrip tabStrip;
  private InfoListSpaceReceiver spaceReceiver;

  @Override
  protected int getLayoutId() {
    return R.layout.layout_activity_info_list;
  }

  @Override
  protected void initData() {
    helper.actionIcon = R.drawable.icon_fix;
    // mainTab is set only in initViews, so this listener stays null unless initViews has already
    // run.
    helper.actionClickListener = mainTab;
  }

  @Override
  protected void initListeners() {
    // Relies on mainTab from initViews, and passes this activity as the click listener for the
    // action.
    mainTab.setupTitleAction(helper, R.drawable.icon_add, getResources().getColor(R.color.white),
        this);
  }

  @Override
  protected void initViews() {
    mainTab = (MainTabActivity) getParent();
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    pagerAdapter = new InfoPagerAdapter(InfoListActivity.this, getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // Setting the limit to the page count keeps every page's fragment alive instead of recreating
    // pages on swipe.
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tab);
    tabStrip.setViewPager(viewPager);
    // Page changes are reported to an InfoListPageListener built with this activity.
    tabStrip.setOnPageChangeListener(new InfoListPageListener(this));
  }

  @Override
  protected void initOthers() {
    spaceReceiver = new InfoListSpaceReceiver(this);
    IntentFilter filter = new IntentFilter("RECEIVER_CHANGE_SPACE");
    this.registerReceiver(spaceReceiver, filter);
  }

  @Override
  public boolean isFlingEnabled() {
    return false;
  }

  @Override
  public void onBackPressed() {
    if (getParent() != null) {
      ((MainTabActivity) getParent()).onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.titlebar_ll_right:
        // Guards against running outside a tab host, where mainTab would be null.
        if (mainTab != null) {
          mainTab.setupIcon(helper, R.drawable.icon_feed);
        }
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mainTab != null) {
      mainTab.getHelper().setVisibility(View.GONE);
    }
  }

}
