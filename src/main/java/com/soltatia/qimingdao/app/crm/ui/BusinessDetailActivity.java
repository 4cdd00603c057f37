/*
 * Shows the details of one CRM sales opportunity (a Business) and lets the user toggle its
 * reminder, open its related event, feed and reminder lists, and delete it. The screen starts from
 * either a Business object or a search keyword passed in the intent. initListeners and onRestart
 * request the full detail from the server, and the response goes to BusinessDetailLoadTask with a
 * BusinessParser. showBusiness is the public entry that replaces the held Business and fills every
 * view from it. The business field is shared by the click handlers, the delete request and the
 * title-bar setup, so those paths expect it to be set.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.model.Business;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.crm.model.Member;
import com.soltatia.qimingdao.app.crm.parser.BusinessParser;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.ui.WeiboDetailActivity;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.StringHelper;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.List;

public class BusinessDetailActivity extends BaseActivity
{
    private TextView nameView;
    private TextView amountView;
    private TextView remarkView;
    private TextView percentView;
    private TextView feedbackView;
    private CheckBox eventCheckbox;
    private TextView eventView;
    private TextView weiboAuthorView;
    private TextView weiboContent;
    private TextView ownerView;
    private TextView disputeView;
    private TextView contactView;
    private LinearLayout eventLayout;
    private LinearLayout weiboLayout;
    private LinearLayout eventListLayout;
    private LinearLayout feedListLayout;

    /**
     * Current opportunity. It starts as the object from the intent and is replaced by each
     * showBusiness call. It is null when the screen was opened by keyword and no detail has been
     * shown yet, and onClick and loadDetail dereference it without a check.
     */
    Business business;
    private TextView customView;
    /**
     * Keyword from INTENT_STR, used to look the business up only when no Business object came with
     * the intent.
     */
    private String businessKeyword;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_crm_business_detail;
    }

    @Override
    protected void initViews()
    {
        // Both extras may be absent, so both fields can be null here. initListeners and onRestart
        // choose the request from whichever one is set.
        business = (Business) getIntent().getSerializableExtra("INTENT_OBJECT");
        businessKeyword = getIntent().getStringExtra("INTENT_STR");
        nameView = (TextView) findViewById(R.id.title);
        amountView = (TextView) findViewById(R.id.crm_business_amount);
        remarkView = (TextView) findViewById(R.id.crm_business_remark);
        percentView = (TextView) findViewById(R.id.crm_business_number_eve);
        feedbackView = (TextView) findViewById(R.id.crm_business_number_feed);
        eventCheckbox = (CheckBox) findViewById(R.id.crm_remind_checkbox);
        eventView = (TextView) findViewById(R.id.crm_remind_appointment);
        weiboAuthorView = (TextView) findViewById(R.id.crm_business_weibo_right);
        weiboContent = (TextView) findViewById(R.id.crm_business_weibo_content);
        ownerView = (TextView) findViewById(R.id.crm_client_source);
        disputeView = (TextView) findViewById(R.id.crm_client_clue);
        contactView = (TextView) findViewById(R.id.crm_business_main_contact_name);
        customView = (TextView) findViewById(R.id.crm_business_time_wave_right);
        eventLayout = (LinearLayout) findViewById(R.id.crm_remind_layout);
        weiboLayout = (LinearLayout) findViewById(R.id.crm_business_weibo_layout);
        eventListLayout = (LinearLayout) findViewById(R.id.crm_business_content_appointment_layout);
        feedListLayout = (LinearLayout) findViewById(R.id.crm_business_content_weibo_layout);
    }

    /**
     * 网络获取数据
     * 
     * @param id
     * @param allstr
     */
    private void requestBusinessByKeyword(String id, String allstr)
    {
        // At the call sites in this class exactly one of id and allstr is non-null. It is an id
        // when a Business is held, otherwise the keyword. The parsed reply is handled by
        // BusinessDetailLoadTask.
        enqueueRequestWithDialog(RequestFactory.newGetRequest(CrmApi
                .getBusinessDetail(id, allstr), new BusinessDetailLoadTask(this,
                activity, new BusinessParser())), true);
    }

    /**
     * 删除销售机会
     */
    final void loadDetail()
    {
        // Sends the delete request for the held business id and hands the reply to
        // BusinessDeleteTask. It needs business to be non-null.
        startRequest(RequestFactory.newGetRequest(
                CrmApi.deleteBusiness(business.getId()),
                new BusinessDeleteTask(this, activity)));
    }

    /**
     * 更改提醒的完成状态
     * 
     * @param isChecked
     * @param mEvent
     */
    void updateEventStatus(boolean isChecked, Event mEvent)
    {
        // Encodes the checkbox as "1" for done and "0" for open. This is the same encoding
        // showEvent reads back from Event.getStatus().
        String status = isChecked ? "1" : "0";
        startRequest(RequestFactory.newGetRequest(CrmApi
                .changeEventStatus(mEvent.getId(), status),
                new BusinessStateTask(this, activity, isChecked, mEvent)));
    }

    /**
     * Replaces the held business and writes every detail field from it. It expects non-null money
     * type, content, source, stage and product objects, because those are dereferenced without
     * checks.
     */
    public void showBusiness(Business bus)
    {
        business = bus;
        nameView.setText(business.getName());
        String dMoney;
        // A missing amount is shown as zero. For example, money "null" with money type "$" is
        // displayed as "$0".
        if (business.getMoney() == null
                || business.getMoney().equals("null")
                || business.getMoney().equals("")) {
            dMoney = "0";
        } else {
            dMoney = business.getMoney();
        }
        // The placeholder "null" is overwritten on the Business object itself, so later reads of
        // the money type also see ￥.
        if (business.getMoneyType().equals("null")) {
            business.setMoneyType("￥");
        }
        amountView.setText(business.getMoneyType() + dMoney);
        // Empty content hides the remark row, and non-empty content is shown as the remark text.
        if (business.getContent().length() == 0) {
            remarkView.setVisibility(View.GONE);
        } else {
            remarkView.setText(business.getContent());
        }
        // Only the content strings go through StringHelper.trimNullable. The source, stage and
        // product objects that hold them are dereferenced directly.
        ownerView.setText(
                "：" + StringHelper.trimNullable(business.getOpportSource()
                        .getContent()));
        disputeView
                .setText(StringHelper.trimNullable(business.getCurrentStage().getContent()));
        contactView.setText(StringHelper.trimNullable(business
                .getOpportProduct().getContent()));
        // Customer names are joined with a trailing space after each one. For example, names A and
        // B give "A B ". A null list gives an empty string.
        StringBuffer sb = new StringBuffer("");
        List customers = business.getCustomers();
        if (customers != null) {
            for (int i = 0; i < customers.size(); i++) {
                String userName = ((Member) customers.get(i)).getName();
                sb.append(userName + " ");
            }
        }
        customView.setText(sb.toString());
        // Counts are shown in parentheses after two spaces. For example, an action count of 3 is
        // shown as "  (3)".
        percentView.setText("  (" + business.getActionCount() + ")");
        feedbackView.setText("  (" + business.getFeedCount() + ")");
        Event mEvent = business.getAction();
        // The old listener is removed before showEvent calls setChecked. Without this, filling the
        // view would fire a toggle and send a status change to the server. The listener is
        // attached again afterwards and bound to this business's event.
        eventCheckbox.setOnCheckedChangeListener(null);
        showEvent(mEvent);
        // 提醒状态切换
        eventCheckbox
                .setOnCheckedChangeListener(new BusinessDetailToggleListener(
                        this, mEvent));
        // The feed preview row is shown only when the business has a linked feed, and it is hidden
        // otherwise.
        Weibo mFeed = business.getFeed();
        if (mFeed != null) {
            weiboAuthorView.setText(mFeed.getUserInfo().getUname() + "：");
            weiboContent.setText(mFeed.getContent());
            weiboLayout.setVisibility(View.VISIBLE);
        } else {
            weiboLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示提醒
     * 
     * @param mEvent
     */
    public void showEvent(Event mEvent)
    {
        // A null event leaves the reminder views as they were. A status of exactly "1" counts as
        // finished, and any other value counts as open.
        if (mEvent != null) {
            boolean isfinish = false;
            if (mEvent.getStatus().equals("1"))
                isfinish = true;
            // Builds the reminder label from type and name. For example, type "Call" and name
            // "Visit" give "【Call】Visit".
            String showEvent = "【" + mEvent.getType().getContent() + "】"
                    + mEvent.getName();
            if (isfinish) {
                // Finished adds the strike-through to the paint flags; open replaces them with
                // anti-aliasing alone, which drops the strike-through.
                eventView.getPaint().setFlags(eventView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                eventView.setTextColor(getResources().getColor(
                        R.color.crm_event_checked));
                eventLayout
                        .setBackgroundResource(R.drawable.crm_event_finished_bg);
            } else {
                eventView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                eventView.setTextColor(getResources().getColor(
                        R.color.crm_event_unchecked));
                eventLayout
                        .setBackgroundResource(R.drawable.crm_event_unfinished_bg);
            }
            eventView.setText(showEvent);
            // When this is reached from showBusiness the listener is detached, so checking the box
            // here only updates the view.
            eventCheckbox.setChecked(isfinish);
            eventCheckbox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData()
    {
        // The delete icon is offered only when the business's owner uid is the signed-in user.
        // Other users get no action icon. When business is null the action fields keep their
        // earlier values before refresh.
        helper.title = getString(R.string.title_activity_crm_business_detail);
        if (business != null) {
            if (SessionStore.isCurrentUser(business.getUserInfo().getUid(),
                    activity)) {
                helper.actionIcon = R.drawable.btn_menu_icon_delete_selector;
                helper.actionClickListener = this;
            } else {
                helper.actionIcon = 0;
            }
        }
        helper.refresh();
    }

    @Override
    protected void initListeners()
    {
        // An id lookup is used whenever a Business is held. The keyword lookup runs only when the
        // keyword is non-empty.
        if (business != null) {
            requestBusinessByKeyword(business.getId(), null);
        } else if (!TextUtils.isEmpty(businessKeyword)) {
            requestBusinessByKeyword(null, businessKeyword);
        }
    }

    @Override
    protected void initOthers()
    {
        // All four rows route their clicks to onClick, which switches on the view id.
        eventListLayout.setOnClickListener(this);
        feedListLayout.setOnClickListener(this);
        eventLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.titlebar_ll_right:
                // Dialog 0 is the options list built in onCreateDialog.
                showDialog(0);
                break;
            case R.id.crm_business_content_weibo_layout:
                // Opens the feed list for this business, passing START_FOR_INT 0 along with the
                // business id and name.
                Intent intent2 = new Intent(this, AllFeedListActivity.class);
                intent2.putExtra("START_FOR_INT", 0);
                intent2.putExtra("INTENT_INT", business.getId());
                intent2.putExtra("INTENT_STR", business.getName());
                startActivity(intent2);
                break;
            case R.id.crm_remind_layout:
                // The reminder row opens the event detail only when the business has an event
                // attached.
                Event mEvent = business.getAction();
                if (mEvent != null) {
                    Intent intent3 = new Intent(this, EventDetailActivity.class);
                    intent3.putExtra("INTENT_OBJECT", mEvent);
                    startActivity(intent3);
                }
                break;
            case R.id.crm_business_content_appointment_layout:
                // Opens the event list with START_FOR_INT 2 and the same id and name extras as the
                // feed list.
                Intent intent4 = new Intent(this, AllEventListActivity.class);
                intent4.putExtra("START_FOR_INT", 2);
                intent4.putExtra("INTENT_INT", business.getId());
                intent4.putExtra("INTENT_STR", business.getName());
                startActivity(intent4);
                break;
            case R.id.crm_business_weibo_layout:
                Weibo mFeed = business.getFeed();
                if (mFeed != null) {
                    // Opens the linked feed by its row id, with START_FOR_INT 6.
                    Intent feedIntent = new Intent(activity,
                            WeiboDetailActivity.class);
                    feedIntent.putExtra("INTENT_INT", mFeed.getRowId());
                    feedIntent.putExtra("START_FOR_INT", 6);
                    activity.startActivity(feedIntent);
                }
                break;
        }
    }

    /**
     * These are managed dialogs: the activity builds each id once on its first showDialog call and
     * then reuses that dialog, so this method runs once per id.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        AlertDialog alertDialog;
        // Id 0 lists the business options. Id 1 confirms deletion, and its OK button is handled by
        // BusinessDetailConfirmListener.
        switch (id) {
            case 0:
                String[] options = getResources().getStringArray(
                        R.array.array_crm_business_options);
                // Item choices are handled by BusinessDetailOptionsListener, which receives this
                // activity.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setItems(options, new BusinessDetailOptionsListener(this))
                        .setTitle(
                                getString(R.string.crm_business_options_title))
                        .create();
                return dialog;
            case 1:
                // Cancel has no listener, so it only closes the dialog.
                alertDialog = new AlertDialog.Builder(this).setMessage(
                        getString(R.string.crm_delete_confirm_business))
                        .setPositiveButton(getString(R.string.dialog_ok),
                                new BusinessDetailConfirmListener(this))
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .create();
                return alertDialog;
            default:
                return null;
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Reloads the detail each time the user comes back to this screen, so changes made in the
        // screens opened from here are shown. Once showBusiness has run, business is set, so the
        // id path is taken.
        if (business != null) {
            requestBusinessByKeyword(business.getId(), null);
        } else if(businessKeyword != null){
            requestBusinessByKeyword(null, businessKeyword);
        }
    }
}
