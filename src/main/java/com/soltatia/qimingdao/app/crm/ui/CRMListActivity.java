/*
 * Lists one of four CRM sections, chosen by the START_FOR_INT extra: 0 is the feed, 1 events, 2
 * opportunities and 3 clients. getLayoutId reads that extra and builds the title map that initData
 * uses. initListeners picks the matching adapter and list styling, then starts a refresh.
 * initOthers registers broadcast receivers for that section only, so other screens can add, remove
 * or update rows through intents. The title-bar action also depends on the same section value.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.crm.adapter.BusinessListAdapter;
import com.soltatia.qimingdao.app.crm.adapter.ClientListAdapter;
import com.soltatia.qimingdao.app.crm.adapter.CrmFeedAdapter;
import com.soltatia.qimingdao.app.crm.adapter.EventAdapter;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动态列表
 */
public class CRMListActivity extends BaseActivity
{
    /**
     * Section index in the range 0 to 3. It defaults to 0, the feed, when the extra is missing.
     */
    private int startFor = 0;

    /**
     * Maps each section index to the string resource id of its title.
     */
    private SparseArray titleResIds;

    public QMPtrUpAndDownListview listView;

    BaseListAdapter adapter = null;

    @Override
    protected int getLayoutId()
    {
        // This map is built inside getLayoutId, so initData's lookup depends on getLayoutId having
        // run first.
        titleResIds = new SparseArray();
        titleResIds.put(0, R.string.crm_item_feed);
        titleResIds.put(1, R.string.crm_section_event);
        titleResIds.put(2,
                R.string.crm_section_business);
        titleResIds.put(3,
                R.string.crm_section_customer);
        startFor = getIntent().getIntExtra("START_FOR_INT",
                0);
        return R.layout.activity_crm_list;
    }

    @Override
    protected void initData()
    {
        // A startFor outside 0 to 3 returns null from the map, and unboxing that null fails, so
        // the extra must be one of the four sections.
        Integer titleRes = (Integer) titleResIds.get(startFor);
        helper.title = getResources().getString(titleRes);

        // Every section gets the add icon. What it does depends on startFor in onActionSelected.
        helper.actionIcon = R.drawable.btn_menu_icon_add_selector;
        helper.actionClickListener = this;
    }

    @Override
    protected void initViews()
    {
        listView = (QMPtrUpAndDownListview) findViewById(R.id.weibo_listview);
    }

    @Override
    protected void initListeners()
    {

        Logger.debug("CRMListActivity", "fillData-mStartFor:" + startFor);
        switch (startFor) {
            case 0:
                // Only the feed adapter is seeded, from the local cache, so cached entries show
                // before the refresh finishes. The other adapters start with empty lists.
                adapter = new CrmFeedAdapter(this, loadFeeds(),
                        6, "-1");
                ((ListView) listView.getRefreshableView())
                        .setDivider(null);
                listView.setBackgroundColor(getResources().getColor(
                        R.color.weibo_listview_background));
                break;
            case 1:
                adapter = new EventAdapter(this, new ArrayList<>(),
                        startFor, "-1");
                ((ListView) listView.getRefreshableView())
                        .setDivider(null);
                listView.setBackgroundColor(getResources().getColor(
                        R.color.weibo_listview_background));
                break;
            case 2:
                adapter = new BusinessListAdapter(this,
                        new ArrayList<>(), startFor, "-1");
                ((ListView) listView.getRefreshableView())
                        .setDivider(null);
                listView.setBackgroundColor(getResources().getColor(
                        R.color.weibo_listview_background));
                break;
            case 3:
                adapter = new ClientListAdapter(this, new ArrayList<>());
                // Only the client list uses a divider and a different background color. The other
                // three sections clear the divider.
                Drawable drawable = getResources().getDrawable(R.drawable.home_list_divider);
                ((ListView) listView.getRefreshableView())
                        .setDivider(drawable);
                listView.setBackgroundColor(getResources().getColor(
                        R.color.weibo_item_divider));
                break;
            default:
                break;
        }
        listView.setAdapter(adapter);
        // The adapter also serves as the item click listener, so row taps are handled by the
        // adapter for the current section.
        listView.setOnItemClickListener(adapter);
        // Shows the progress dialog, then triggers the pull-to-refresh load for the chosen
        // adapter.
        DialogUtil.showProgress(activity);
        listView.setRefreshing();

    }

    /**
     * @return 从本地缓存获取动态数据
     */
    private List loadFeeds()
    {
        WeiboCacheHelper cacheHelper = new WeiboCacheHelper(activity);
        // Reads the cached entries stored under type 8.
        return cacheHelper.getCachedWeiboByType(8);
    }

    @Override
    protected void initOthers()
    {
        // Registers the receivers for the active section only, so each list reacts only to its own
        // section's broadcasts.
        if (startFor == 0)
        {
            getWeiboReceiver();
        }
        if (startFor == 1)
        {
            getEventReceiver();
        }
        if (startFor == 2)
        {
            getBusinessReceiver();
        }
        if (startFor == 3)
        {
            getCustomerReceiver();
        }
    }

    /**
     * Exposes the inner ListView that is wrapped by the pull-to-refresh view.
     */
    public ListView getListView()
    {
        return (ListView) listView.getRefreshableView();
    }

    /**
     * 右上角操作
     * 
     * @param view
     * @param viewType
     */
    private void onActionSelected(View view, int viewType)
    {
        // Sections 0, 2 and 3 open a create screen. Section 1 instead shows a filter popup, whose
        // choice goes to CRMListFilterListener.
        switch (viewType) {
            case 0:
                // 启动创建动态的Activity
                startActivity(new Intent(this, CreateCrmFeedActivity.class));
                break;
            case 1:
                List<String> items = Arrays.asList(getResources()
                        .getStringArray(R.array.array_crm_filter));
                DialogUtil.showPopupList(view, items,
                        new CRMListFilterListener(this));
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

    /**
     * 注册动态广播Receiver
     */
    private void getWeiboReceiver()
    {
        // 注册删除动态的广播接收者
        IntentFilter filter = new IntentFilter(
                "com.soltatia.qimingdao.action.RECEIVER_FEED_DELETE");
        // Every receiver is given this activity so that it can change the list when its action
        // arrives.
        registerReceiver(new ItemDeleteReceiver(this), filter);
        // 注册添加新动态的广播接收者
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_FEED_CREATE");
        registerReceiver(new ReloadListReceiver(this), filter);
        // 注册转发动态的广播接收者
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_FEED_SHARE");
        registerReceiver(new ItemChangeReceiver(this), filter);
        // 注册添加新评论的广播接收者
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
        registerReceiver(new RemoveItemReceiver(this), filter);
        // 注册删除评论的广播接收者
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE");
        registerReceiver(new ItemSelectReceiver(this), filter);
        // 注册点赞的广播接收者
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_DIG_CHANGE");
        registerReceiver(new ItemUpdateReceiver(this), filter);
    }

    /**
     * 注册日程广播Receiver
     */
    private void getEventReceiver()
    {
        // 添加新日程
        IntentFilter filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_EVENT_ADD");
        // Event broadcasts: an add refreshes the list, a delete carries a string, and a change
        // carries a serializable extra. This follows from the receiver names used here.
        registerReceiver(new RefreshListReceiver(this), filter);
        // 删除日程
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_EVENT_DELETE");
        registerReceiver(new StringUpdateReceiver(this), filter);
        // 修改日程状态
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_EVENT_CHANGE");
        registerReceiver(new SerializableUpdateReceiver(this), filter);
    }

    /**
     * 注册销售机会广播Receiver
     */
    private void getBusinessReceiver()
    {
        // 添加新销售机会
        IntentFilter filter = new IntentFilter(
                "com.soltatia.qimingdao.action.RECEIVER_BUSINESS_ADD");
        // Opportunity add, delete and change broadcasts each get their own receiver bound to this
        // list.
        registerReceiver(new CRMListBusinessRefreshReceiver(this), filter);
        // 删除销售机会
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_BUSINESS_DELETE");
        registerReceiver(new CRMListBusinessNameReceiver(this), filter);
        // 修改销售机会
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_BUSINESS_CHANGE");
        registerReceiver(new CRMListBusinessReceiver(this), filter);
    }

    /**
     * 注册客户广播Receiver
     */
    private void getCustomerReceiver()
    {
        // 添加新客户
        IntentFilter filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_CLIENT_ADD");
        // Client add, delete and change broadcasts each get their own receiver bound to this list.
        registerReceiver(new CRMListClientRefreshReceiver(this), filter);
        // 删除客户
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_CLIENT_DELETE");
        registerReceiver(new CRMListClientNameReceiver(this), filter);
        // 修改客户
        filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_CLIENT_CHANGE");
        registerReceiver(new CRMListClientReceiver(this), filter);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.titlebar_ll_right:
                // The title-bar action runs the section-specific behavior of onActionSelected.
                onActionSelected(v, startFor);
                break;
            default:
                break;
        }
    }
}
