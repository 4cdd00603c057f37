/*
 * Shows one CRM event and lets its owner change or delete it. initViews takes the event or a
 * fallback numeric id from the Intent, initListeners fills the views from the passed copy, and
 * initOthers, like each onRestart, reloads the event from the server through EventDetailLoadTask.
 * The shared event field supplies the id for status, detail and delete requests. The owner's
 * title-bar action opens options dialog 0, and dialog 1 asks to confirm deletion.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.model.CoreEntity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.crm.model.Member;
import com.soltatia.qimingdao.app.crm.parser.EventParser;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.List;

/**
 * 日程事件 <li>详情界面</li>
 */
public class EventDetailActivity extends BaseActivity {

    private TextView nameText;
    private CheckBox toggleCheck;
    private TextView timeText;
    private TextView addressText;
    private TextView contentText;
    private TextView customerText;
    private TextView joinUsersText;
    private TextView opportText;

    /* 声明变量 */
    Event event;
    /**
     * Used as the detail id only when no event object was passed in.
     */
    private int eventId;


    // 绑定日程数据
    void bindEvent(Event event) {
        // A null event leaves every view untouched.
        if (event != null) {
            // Only status "1" counts as done and gets the done title style.
            boolean isDone = event.getStatus().equals("1");// 完成状态
            updateTitleState(isDone);

            String startTime = TimeUtils.formatDateTime(event.getStartTime());
            String endTime = TimeUtils.formatDateTime(event.getEndTime());
            // Both times are formatted and joined with a tilde, e.g. "start~end".
            timeText.setText(startTime + "~" + endTime);

            int eventType = event.getType().getRowId();
            // The address is shown only for type row ids 1 and 4 and hidden for all other types.
            boolean canShow = (eventType == 1 || eventType == 4) ? true : false;// 位置
            if (canShow) {
                addressText.setVisibility(View.VISIBLE);
                addressText.setText(event.getAddress());
            } else {
                addressText.setVisibility(View.GONE);
            }

            contentText.setText(event.getContent());// 内容

            if (event.getCustomer() != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < event.getCustomer().size(); i++) {
                    // Each customer is cast to Member and only its name is shown, with names
                    // separated by spaces.
                    String name = ((Member) event.getCustomer().get(i)).getName();// 客户
                    sb.append(name + " ");
                }
                customerText.setText(sb.toString());
            }

            List<UserModel> joinUsers = event.getJoinUsers();
            if (joinUsers != null) {
                StringBuilder sb = new StringBuilder();
                
                for(int i=0;i<joinUsers.size();i++){
                    UserModel user = joinUsers.get(i);
                    sb.append(user.getUname()+" ");
                }
                joinUsersText.setText(sb);
            }

            List<CoreEntity> opports = event.getOpport();
            if (opports != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < opports.size(); i++) {
                    String name = opports.get(i).getContent();
                    sb.append(name + " ");
                }
                opportText.setText(sb);
            }
        }
    }

    // 标题状态栏
    void updateTitleState(boolean isDone) {
        if (isDone) {
            toggleCheck.setButtonDrawable(R.drawable.event_checked);
        } else {
            toggleCheck.setButtonDrawable(R.drawable.event_unchecked);
        }

        // eg: 【电话】新增了一个惊天动地的联系人
        String name = "【" + event.getType().getContent() + "】" + event.getName();// 【类型】+ 任务名称

        nameText.setText(name);

        if (isDone) {
            // The done state adds the strike-through to the existing paint flags; the not-done
            // state replaces all paint flags, so it loses the strike-through.
            nameText.getPaint().setFlags(nameText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            nameText.setTextColor(getResources().getColor(R.color.text_tip_gray));
        } else {
            nameText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            nameText.setTextColor(getResources().getColor(R.color.text_white));
        }
    }

    /*
     * 状态切换
     */
    void changeStatus(boolean isDone) {
        // true maps to "1" and false to "0", the same status values bindEvent reads.
        String status = "";
        if (isDone) {
            status = "1";
        } else {
            status = "0";
        }
        // EventStateTask receives the requested state so it can act on the response.
        startRequest(RequestFactory.newGetRequest(
                CrmApi.changeEventStatus(event.getId(), status), new EventStateTask(this, activity, isDone)));
    }

    /* 加载数据 */
    private void loadEvent() {
        // The passed event's id is used when there is one; otherwise the Intent's int is turned
        // into text, e.g. 42 becomes "42".
        String id = event == null ? eventId + "" : event.getId();

        EventParser parser = new EventParser();
        // The true flag goes to enqueueRequestWithDialog together with the detail request.
        enqueueRequestWithDialog(RequestFactory.newGetRequest(CrmApi.getEventDetail(id), new EventDetailLoadTask(this,
                activity, parser)), true);
    }

    /**
     * Deletion is a GET request built from the current event's id; EventDeleteTask handles the
     * reply.
     */
    final void removeEvent() {
        startRequest(RequestFactory.newGetRequest(CrmApi.deleteEvent(event.getId()),
                new EventDeleteTask(this, activity)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void initData() {
        helper.title = getString(R.string.activity_event_detail);

        if (event != null) {
            // Only the event's owner gets the more-options action; anyone else gets icon 0 and no
            // listener.
            if (SessionStore.isCurrentUser(event.getUserInfo().getUid(), activity)) {
                helper.actionIcon = R.drawable.nav_btn_more_normal;
                helper.actionClickListener = this;
            } else {
                helper.actionIcon = 0;
            }
        }
        // Applies the title settings to the title bar after they are changed.
        helper.refresh();

    }

    @Override
    protected void initListeners() {
        bindEvent(event);
    }

    @Override
    protected void initViews() {
        event = (Event) getIntent().getSerializableExtra("INTENT_OBJECT");
        eventId = getIntent().getIntExtra("INTENT_INT", 0);

        nameText = (TextView) findViewById(R.id.tv_event_name);
        contentText = (TextView) findViewById(R.id.tv_event_description);
        toggleCheck = (CheckBox) findViewById(R.id.check_event_toggle);
        timeText = (TextView) findViewById(R.id.tv_event_time);
        addressText = (TextView) findViewById(R.id.tv_event_address);
        customerText = (TextView) findViewById(R.id.tv_event_contact);
        joinUsersText = (TextView) findViewById(R.id.tv_event_jion_user);
        opportText = (TextView) findViewById(R.id.tv_event_opportunity);
    }

    @Override
    protected void initOthers() {
        nameText.setOnClickListener(this);
        toggleCheck.setOnCheckedChangeListener(new EventDetailToggleListener(this));
        loadEvent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlebar_ll_right) {
            // showDialog creates dialog 0 once through onCreateDialog and reuses it after that.
            showDialog(0);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {

        case 0:
            String[] items = getResources().getStringArray(R.array.dialog_normal_options);
            dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.common_options))
                    .setItems(items, new EventDetailOptionsListener(this)).create();// 弹出对话框
            break;

        case 1:
            // The confirm dialog's positive button goes to EventDetailConfirmListener; cancel only
            // closes it.
            dialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.activity_event_detail_delete_confirm))
                    .setPositiveButton(getString(R.string.dialog_ok), new EventDetailConfirmListener(this))
                    .setNegativeButton(getString(R.string.dialog_cancel), null).create();
            break;

        }
        return dialog;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the screen comes back, so changes made elsewhere show up.
        loadEvent();
    }
}
