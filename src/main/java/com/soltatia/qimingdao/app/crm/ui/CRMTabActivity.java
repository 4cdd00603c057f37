/*
 * Hosts the four CRM sections as tabs, each a CRMListActivity started with its own section index
 * in START_FOR_INT. The tab switching is driven by layout TextViews that carry their index as a
 * tag. A click switches the TabHost, marks the view as selected and updates startFor, so the
 * title-bar action matches the section on screen. The side bar appears only on the client tab, and
 * a broadcast receiver lets other screens act on it through this activity.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseTabActivity;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.customview.SideBar;

import java.util.Arrays;
import java.util.List;

public class CRMTabActivity extends BaseTabActivity {
    private TabHost tabHost;

    /**
     * The section the title-bar action applies to, 0 to 3. It starts from the intent and is then
     * set by selectTab.
     */
    private int startFor;

    private TextView feedTab;
    private TextView eventTab;
    private TextView businessTab;
    private TextView clientTab;

    SideBar sideBar;

    @Override
    protected void initTitleBar() {
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crm_tab;
    }

    @Override
    protected void initData() {
        // Only startFor comes from the extra. The TabHost itself always opens on tab 0 in
        // initViews.
        startFor = getIntent().getIntExtra("START_FOR_INT",
        		0);
    }

    @Override
    protected void initViews() {
        tabHost = getTabHost();
        sideBar = (SideBar) findViewById(R.id.sidebar);

        feedTab = (TextView) findViewById(R.id.crm_tab_indicator_feed);
        eventTab = (TextView) findViewById(R.id.crm_tab_indicator_events);
        businessTab = (TextView) findViewById(R.id.crm_tab_indicator_business);
        clientTab = (TextView) findViewById(R.id.crm_tab_indicator_client);

        addTab(0, R.id.crm_tab_indicator_feed);
        addTab(1, R.id.crm_tab_indicator_events);
        addTab(2, R.id.crm_tab_indicator_business);
        addTab(3, R.id.crm_tab_indicator_client);
        // Tab 0 is opened here, matching feedTab being marked selected in initListeners.
        tabHost.setCurrentTab(0);
    }

    /**
     * Adds one tab whose content is a CRMListActivity for section intExtra. It also tags the
     * matching layout indicator with that index, so onClick can switch to it.
     */
    private void addTab(int intExtra, int locRes) {
        Intent intent = new Intent(this, CRMListActivity.class);
        intent.putExtra("START_FOR_INT", intExtra);
        // The tab tag and the built-in indicator are both the index as text. The visible tab
        // labels are the layout TextViews.
        TabHost.TabSpec spec = tabHost.newTabSpec(intExtra + "")
                .setContent(intent)
                .setIndicator(intExtra + "");
        tabHost.addTab(spec);

        TextView indicator = (TextView) findViewById(locRes);
        // The tag is stored as an Integer and read back as one in onClick.
        indicator.setTag(intExtra);
        indicator.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        feedTab.setOnClickListener(this);
        eventTab.setOnClickListener(this);
        businessTab.setOnClickListener(this);
        clientTab.setOnClickListener(this);

        // Title-bar clicks arrive in onClick as titlebar_ll_right.
        helper.actionClickListener = this;
        
        feedTab.setSelected(true);
        IntentFilter filter = new IntentFilter(
                "com.soltatia.qimingdao.action.RECEIVER_CLIENT_SIDE_CHANGE");
        // Registers CRMTabSidebarReceiver for side-bar change broadcasts, bound to this activity.
        registerReceiver(new CRMTabSidebarReceiver(this), filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crm_tab_indicator_feed:
            case R.id.crm_tab_indicator_events:
            case R.id.crm_tab_indicator_business:
            case R.id.crm_tab_indicator_client:
                // The tag set in addTab gives the tab index directly. For example, the events
                // indicator carries 1.
                Integer currentTab = (Integer) v.getTag();
                tabHost.setCurrentTab(currentTab);
                selectTab(v);
                // The side bar is shown only on the client tab and hidden on the other three.
                if (v.getId() == R.id.crm_tab_indicator_client) {
                    sideBar.setVisibility(View.VISIBLE);
                } else {
                    sideBar.setVisibility(View.GONE);
                }
                break;
            case R.id.titlebar_ll_right:
                onActionSelected(v, startFor);
                break;
            default:
                break;
        }
    }

    private void selectTab(View v) {
        // All indicators are cleared first, so exactly one stays selected after the switch below.
        feedTab.setSelected(false);
        eventTab.setSelected(false);
        businessTab.setSelected(false);
        clientTab.setSelected(false);
        switch (v.getId()) {
            case R.id.crm_tab_indicator_feed:
                feedTab.setSelected(true);
                startFor = 0;
                break;
            case R.id.crm_tab_indicator_events:
                eventTab.setSelected(true);
                startFor = 1;
                break;
            case R.id.crm_tab_indicator_business:
                businessTab.setSelected(true);
                startFor = 2;
                break;
            case R.id.crm_tab_indicator_client:
                clientTab.setSelected(true);
                startFor = 3;
                break;
            default:
                break;
        }
    }

    /**
     * 右上角操作
     * 
     * @param view
     * @param viewType
     */
    private void onActionSelected(View view, int viewType) {
        // Mirrors CRMListActivity's actions, but the filter choice for section 1 goes to
        // TabTextStyler.
        switch (viewType) {
            case 0:
                startActivity(new Intent(this, CreateCrmFeedActivity.class));
                break;
            case 1:
                List<String> items = Arrays.asList(getResources()
                        .getStringArray(R.array.array_crm_filter));
                DialogUtil.showPopupList(view, items, new TabTextStyler(
                        this));
                break;
            case 3:
                IntentHelper.startActivityOfClass(this,ClientCreateActivity.class);
                break;
            case 2:
                IntentHelper.startActivityOfClass(this,BusinessCreateActivity.class);
                break;
            default:
                break;
        }
    }
}
