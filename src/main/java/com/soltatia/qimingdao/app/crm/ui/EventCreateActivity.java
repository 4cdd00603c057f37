/*
 * Runs a create-or-edit form for a CRM event whose layout depends on the event type. getLayoutId
 * reads the event, the mode (1 create, 0 edit) and the type from the Intent, so it must run before
 * initData, initListeners and any submit. initViews looks up each field only if the chosen layout
 * has it, initOthers attaches the click handlers, and in edit mode fillForm copies the event into
 * the fields. Picker screens hand back lists through onActivityResult into four shared ArrayList
 * fields. The submit action validates, collectEvent turns the form and lists into an Event with
 * comma-joined ids, and submitEvent posts it.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.model.CoreEntity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.ui.ChooseUserActivity;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.model.Business;
import com.soltatia.qimingdao.app.crm.model.Client;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.crm.model.Member;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.customview.DateTimePickerDialog;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加事件
 */
public class EventCreateActivity extends BaseActivity {

    /* 声明控件 */
    private EditText titleEdit;
    /**
     * Null when the layout has no privacy box; most methods check for that before use.
     */
    private CheckBox isPrivateCheck;

    /**
     * Holds the private-user picker row, which fillForm makes visible for a private event.
     */
    LinearLayout privateUsersLayout;
    private TextView privateUsersText;

    /**
     * In collectEvent this box sets isOut only when type is 1.
     */
    private CheckBox checkOne;

    /**
     * In collectEvent this box sets isOut only when type is 2.
     */
    private CheckBox checkTwo;

    private LinearLayout joinUsersLayout;
    private TextView joinUsersText;

    private LinearLayout startTimeLayout;
    private TextView startTimeText;

    private LinearLayout endTimeLayout;
    private TextView endTimeText;

    private EditText addressEdit;

    private LinearLayout customerLayout;
    private TextView customerText;

    private LinearLayout businessLayout;
    private TextView businessText;

    private EditText contentEdit;
    
    /**
     * Scratch reference reused by initViews for each lookup, so a view is cast only after it is
     * known to exist.
     */
    private View found;


    /* 声明变量 */
    private Event event;
    int mode; // 新增 - 1；编辑 - 0
    private int type; // 类型
    /**
     * Holds UserModel items, from fillForm or from picker request code 0; collectEvent casts each
     * item to UserModel.
     */
    private ArrayList privateUsers;// 私密用户
    private ArrayList joinUsers; // 参加用户
    /**
     * Holds Client items; fillForm converts Member entries to Client so that collectEvent's cast
     * works the same in create and edit mode.
     */
    private ArrayList customers; // 客户
    /**
     * Holds Business items; fillForm converts CoreEntity entries to Business for the same reason.
     */
    private ArrayList businesses;// 商机
    /**
     * Set by each submitEvent call to the Event that was just built and sent.
     */
    Event newEvent;// 封装好的新数据


    /**
     * 表单赋值，编辑时，将原数据初始化
     */
    private void fillForm() {
        // Each block is skipped when the layout has no such view, so one method serves all five
        // layouts.
        if (titleEdit != null) {
            titleEdit.setText(event.getName());
        }

        if (isPrivateCheck != null) {
            boolean isChecked = false;
            // Only "1" counts as private; any other value leaves the box unchecked.
            if (event.getIsPrivate().equals("1")) {// ?1:0
                isChecked = true;
            }
            isPrivateCheck.setChecked(isChecked);

            // The private-user row is shown only for a private event. It also rebuilds
            // privateUsers, so an unchanged edit resubmits the same users.
            if (isChecked == true) {
                privateUsersLayout.setVisibility(View.VISIBLE);

                List<UserModel> users = event.getPrivateUsers();
                if (users != null) {
                    StringBuffer buffer = new StringBuffer("");
                    privateUsers = new ArrayList();
                    for (int i = 0; i < users.size(); i++) {
                        UserModel user = users.get(i);
                        // Names are joined with a trailing space, e.g. "Li Wang ", and the same
                        // format is used in onActivityResult.
                        buffer.append(user.getUname() + " ");
                        privateUsers.add(user);
                    }
                    privateUsersText.setText(buffer.toString());
                }
            }
        }

        if (checkOne != null) {
            boolean isChecked = false;
            // Both boxes read isOut, but collectEvent reads back only the box that matches the
            // type.
            if (event.getIsOut().equals("1")) {// ?1:0
                isChecked = true;
            }
            checkOne.setChecked(isChecked);
        }

        if (checkTwo != null) {
            boolean isChecked = false;
            if (event.getIsOut().equals("1")) {// ?1:0
                isChecked = true;
            }
            checkTwo.setChecked(isChecked);
        }

        if (startTimeText != null) {
            // The stored start and end times are formatted for display; collectEvent parses the
            // same text back with TimeUtils.parseDateTimeMillis.
            startTimeText.setText(TimeUtils.formatDateTime(event.getStartTime()));
        }

        if (endTimeText != null) {
            endTimeText.setText(TimeUtils.formatDateTime(event.getEndTime()));
        }

        if (joinUsersText != null) {
            List<UserModel> users = event.getJoinUsers();
            if (users != null) {
                StringBuffer sbUsers = new StringBuffer();
                joinUsers = new ArrayList();
                for (int i = 0; i < users.size(); i++) {
                    UserModel user = users.get(i);
                    joinUsers.add(user);
                    sbUsers.append(user.getUname() + " ");
                }
                joinUsersText.setText(sbUsers.toString());
            }
        }

        if (customerText != null) {
            List<Member> customerList = event.getCustomer();
            if (customerList != null) {
                customers = new ArrayList();
                StringBuffer sbCustomer = new StringBuffer();
                for (int i = 0; i < customerList.size(); i++) {
                    Member member = customerList.get(i);
                    Client client = new Client();
                    // Only id and name are copied, which is all collectEvent and the customer
                    // label use.
                    client.setId(member.getId());
                    client.setName(member.getName());

                    customers.add(client);
                    sbCustomer.append(member.getName() + " ");
                }
                customerText.setText(sbCustomer.toString());
            }
        }

        if (businessText != null) {
            List<CoreEntity> opports = event.getOpport();
            if (opports != null) {
                businesses = new ArrayList();
                StringBuffer sbOpports = new StringBuffer();

                for (int i = 0; i < opports.size(); i++) {
                    CoreEntity entity = opports.get(i);
                    sbOpports.append(entity.getContent() + " ");

                    Business bus = new Business();
                    // rowId is turned into a string by concatenation, e.g. 17 becomes "17",
                    // because collectEvent joins Business ids as text.
                    bus.setId(entity.getRowId() + "");
                    bus.setName(entity.getContent());
                    businesses.add(bus);
                }

                businessText.setText(sbOpports.toString());
            }
        }

        if (addressEdit != null) {
            addressEdit.setText(event.getAddress());
        }

        if (contentEdit != null) {
            contentEdit.setText(event.getContent());
        }
    }

    /**
     * 提交数据校验
     * 
     * @return 校验是否通过
     */
    private boolean validate() {
        // Checks run in this order and stop at the first failure, which shows its toast and
        // returns false. The title and time checks apply only when the layout has those views.
        if (titleEdit != null && TextUtils.isEmpty(titleEdit.getText().toString())) {
            showToast(R.string.activity_event_title_empty);
        } else if (isPrivateCheck.isChecked() && (privateUsers == null || privateUsers.size() <= 0)) {
            showToast(R.string.activity_eventt_create_select_user_empty);
        } else if (startTimeText != null && TextUtils.isEmpty(startTimeText.getText().toString())) {
            showToast(R.string.activity_event_start_time_empty);
        } else if (endTimeText != null && TextUtils.isEmpty(endTimeText.getText().toString())) {
            showToast(R.string.activity_event_end_time_empty);
        } else {
            return true;
        }

        return false;
    }

    /* 数据提交 */
    private void submitEvent() {
        // collectEvent reads the current form, so any change made after submit starts is not sent.
        newEvent = collectEvent();

        String path = "";
        Map params = null;
        // mode 1 creates through CrmApi.getDomain; any other mode edits through
        // CrmApi.getEntryPath and also sends the event id.
        if (mode == 1) {
            // 新增
            path = CrmApi.getDomain();
            // Start and end go as the displayed text rather than the parsed millis. The type is
            // sent one higher than the screen's type: type 2 gives 2+1=3, then "3".
            params = CrmApi.buildEventParams(newEvent.getName(), startTimeText.getText().toString(), endTimeText.getText()
                    .toString(), type+1+"", newEvent.getIsOut(),
                    newEvent.getIsPrivate(), newEvent.getAddress(), newEvent.getContent(), newEvent.getSelectedPrivateIds(),
                    newEvent.getSelectedMemberIds(), newEvent.getSelectedClientIds(), newEvent.getSelectedBusinessIds());
        } else {
            // 编辑
            path = CrmApi.getEntryPath();
            params = CrmApi.buildEditEventParams(newEvent.getName(), startTimeText.getText().toString(), endTimeText.getText()
                    .toString(), type+1+"", newEvent.getIsOut(),
                    newEvent.getIsPrivate(), newEvent.getAddress(), newEvent.getContent(), newEvent.getSelectedPrivateIds(),
                    newEvent.getSelectedMemberIds(), newEvent.getSelectedClientIds(), newEvent.getSelectedBusinessIds(), newEvent.getId());
        }

        // EventSaveTask receives the server's response to this post.
        startRequest(RequestFactory.newPostRequest(path, params, new EventSaveTask(this, activity)));
    }

    @Override
    protected int getLayoutId() {
        // Missing extras give a null event, mode 1 (create) and type 0.
        event = (Event) getIntent().getSerializableExtra("INTENT_OBJECT");
        mode = getIntent().getIntExtra("START_FOR_INT", 1);
        type = getIntent().getIntExtra("INTENT_INT", 0);

        int layoutId = 0;
        // Types 0 to 4 each pick a layout; any other value returns 0 as the layout id.
        switch (type) {
        case 0:
            layoutId = R.layout.activity_event_create_tracking;
            break;

        case 1:
            layoutId = R.layout.activity_event_create_phone;
            break;

        case 2:
            layoutId = R.layout.activity_event_create_mail;
            break;

        case 3:
            layoutId = R.layout.activity_event_create_report;
            break;

        case 4:
            layoutId = R.layout.activity_event_create;
            break;

        default:
            break;
        }

        return layoutId;
    }

    @Override
    protected void initData() {
        // The type indexes the crm_event_type array, so it must be within that array's bounds.
        String[] types = getResources().getStringArray(R.array.crm_event_type);
        String prefix = mode == 1 ? getString(R.string.activity_event_create) : getString(R.string.activity_event_edit);
        // The subtitle is the create or edit prefix followed by the type name: mode 1 with type 2
        // gives the create string followed by the array's third entry.
        helper.subTitle = new StringBuilder(prefix).append(types[type]).toString();
        helper.title = getString(R.string.dialog_cancel);
        helper.titleIcon = 2130837660;
        helper.actionIcon = 2130837660;
        helper.actionTitle = getString(R.string.common_submit);
        // Routes the title-bar action to onClick, where titlebar_ll_right starts validation and
        // submit.
        helper.actionClickListener = this;
    }

    @Override
    protected void initListeners() {
        // The form is prefilled only when editing with an event passed in; create mode starts
        // empty.
        if (mode == 0 && event != null) {
            fillForm();
        }
    }

    @Override
    protected void initViews() {
        // Every lookup is optional because the five layouts hold different subsets of these views.
        found = findViewById(R.id.et_event_title);
        if (found != null) {
            titleEdit = (EditText) found;
        }

        found = findViewById(R.id.activity_event_create_is_private);
        if (found != null) {
            isPrivateCheck = (CheckBox) found;

        }
        
        found = findViewById(R.id.check_one);
        if (found != null) {
            checkOne = (CheckBox) found;

        }
        
        found = findViewById(R.id.check_two);
        if (found != null) {
            checkTwo = (CheckBox) found;

        }

        found = findViewById(R.id.layout_private_user);
        if (found != null) {
            privateUsersLayout = (LinearLayout) found;
            // The label is looked up only when its row exists, and the same holds for the later
            // row-and-label pairs.
            privateUsersText = (TextView) findViewById(R.id.text_private_user);

        }

        found = findViewById(R.id.layout_event_join_user);
        if (found != null) {
            joinUsersLayout = (LinearLayout) found;
            joinUsersText = (TextView) findViewById(R.id.text_event_join_user);
        }

        found = findViewById(R.id.layout_event_start_time);
        if (found != null) {
            startTimeLayout = (LinearLayout) found;
            startTimeText = (TextView) findViewById(R.id.text_event_start_time);
        }

        found = findViewById(R.id.layout_event_end_time);
        if (found != null) {
            endTimeLayout = (LinearLayout) found;
            endTimeText = (TextView) findViewById(R.id.text_event_end_time);
        }

        found = findViewById(R.id.et_event_address);
        if (found != null) {
            addressEdit = (EditText) found;
        }

        found = findViewById(R.id.layout_contact);
        if (found != null) {
            customerLayout = (LinearLayout) found;
            customerText = (TextView) findViewById(R.id.text_contact);
        }

        found = findViewById(R.id.layout_opportunity);
        if (found != null) {
            businessLayout = (LinearLayout) found;
            businessText = (TextView) findViewById(R.id.text_opportunity);
            
        }

        found = findViewById(R.id.et_event_description);
        if (found != null) {
            contentEdit = (EditText) found;
        }
    }

    @Override
    protected void initOthers() {// 私密
        if (isPrivateCheck != null) {
            // Attaches EventCreateToggleListener to the privacy box.
            isPrivateCheck.setOnCheckedChangeListener(new EventCreateToggleListener(this));
        }

        if (joinUsersLayout != null) {
            joinUsersLayout.setOnClickListener(this);
        }

        // 结束时间
        if (endTimeLayout != null) {
            endTimeLayout.setOnClickListener(this);
        }

        if (startTimeLayout != null) {// 开始时间
            startTimeLayout.setOnClickListener(this);
        }

        // These three rows are used without a null check.
        privateUsersLayout.setOnClickListener(this);
        customerLayout.setOnClickListener(this);

        businessLayout.setOnClickListener(this);
    }

    /**
     * 收集表单
     * 
     * @return 封装好的事件
     */
    public Event collectEvent() {
        // The result is a new Event, so the event passed in stays unchanged until the request
        // succeeds.
        Event event = new Event();

        // In edit mode, id, status, type, creation time and user info are carried over from the
        // original event because the form has no fields for them.
        if (this.event != null) {
            event.setId(this.event.getId());
            event.setStatus(this.event.getStatus());
            event.setType(this.event.getType());
            event.setCtime(this.event.getCtime());
            event.setUserInfo(this.event.getUserInfo());
        }

        event.setName(titleEdit == null ? "" : titleEdit.getText().toString());
        // A layout with no time view parses the empty string.
        event.setStartTime(TimeUtils.parseDateTimeMillis(startTimeText == null ? "" : startTimeText.getText()
                .toString()));
        event.setEndTime(TimeUtils.parseDateTimeMillis(endTimeText == null ? "" : endTimeText.getText().toString()));
        
        
        // isOut comes from checkOne only for type 1 and from checkTwo only for type 2. Every other
        // type sends "0". A ticked box gives "1" and an unticked one gives "0".
        String isOut="0";
        switch (type) {
        case 0:
            break;
        case 1:
            isOut = checkOne.isChecked()?"1":"0";
            break;
        case 2:
            isOut = checkTwo.isChecked()?"1":"0";
            break;

        default:
            break;
        }
    
        event.setIsOut(isOut);
        // The box maps to "1" or "0", the same values fillForm reads.
        event.setIsPrivate(isPrivateCheck.isChecked() ? "1" : "0");
        event.setAddress(addressEdit == null ? "" : addressEdit.getText().toString());
        event.setContent(contentEdit == null ? "" : contentEdit.getText().toString());

        StringBuffer sbSelectedPrivateUser = new StringBuffer();
        // An empty or never-set list gives "". Otherwise uids 5 and 9 build "5,9," and
        // deleteCharAt drops the trailing comma, giving "5,9".
        if (privateUsers == null || privateUsers.size() == 0) {
            sbSelectedPrivateUser.append("");
        } else {
            for (int i = 0; i < privateUsers.size(); i++) {
                UserModel user = (UserModel) privateUsers.get(i);
                sbSelectedPrivateUser.append(user.getUid() + ",");
            }
            sbSelectedPrivateUser.deleteCharAt(sbSelectedPrivateUser.length() - 1);
        }
        event.setSelectedPrivateIds(sbSelectedPrivateUser.toString());

        StringBuffer sbSelectedUser = new StringBuffer();
        if (joinUsers == null || joinUsers.size() == 0) {
            sbSelectedUser.append("");
        } else {
            for (int i = 0; i < joinUsers.size(); i++) {
                UserModel user = (UserModel) joinUsers.get(i);
                sbSelectedUser.append(user.getUid() + ",");
            }
            sbSelectedUser.deleteCharAt(sbSelectedUser.length() - 1);
        }
        // Joined with the same comma rule as the private users, from the join users picked with
        // request code 3.
        event.setSelectedMemberIds(sbSelectedUser.toString());

        StringBuffer sbSelectedCustomer = new StringBuffer();
        if (customers == null || customers.size() == 0) {
            sbSelectedCustomer.append("");
        } else {
            for (int i = 0; i < customers.size(); i++) {
                Client client = (Client) customers.get(i);
                sbSelectedCustomer.append(client.getId() + ",");
            }
            sbSelectedCustomer.deleteCharAt(sbSelectedCustomer.length() - 1);
        }
        // The ids come from Client objects, whether set by fillForm or by the customer picker.
        event.setSelectedClientIds(sbSelectedCustomer.toString());

        StringBuilder sbSelectedOpport = new StringBuilder();
        if (businesses == null || businesses.size() == 0) {
            sbSelectedOpport.append("");
        } else {
            for (int i = 0; i < businesses.size(); i++) {
                Business business = (Business) businesses.get(i);
                sbSelectedOpport.append(business.getId() + ",");
            }
            sbSelectedOpport.deleteCharAt(sbSelectedOpport.length() - 1);
        }
        // Business ids are strings, so fillForm's converted ids and picker results join the same
        // way.
        event.setSelectedBusinessIds(sbSelectedOpport.toString());

        return event;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers leave the lists and labels as they were.
        if (resultCode == RESULT_OK) {
            // Request codes match onClick: 0 private users, 1 customers, 2 businesses, 3 join
            // users.
            switch (requestCode) {
            case 0:
                // The returned list replaces the old one, but the label is rebuilt only when the
                // list has items.
                privateUsers = (ArrayList) data.getSerializableExtra("DATA");

                if (privateUsers != null && privateUsers.size() > 0) {
                    StringBuilder sbPrivateUsers = new StringBuilder();
                    for (int i = 0; i < privateUsers.size(); i++) {
                        UserModel user = (UserModel) privateUsers.get(i);
                        sbPrivateUsers.append(user.getUname() + " ");
                    }
                    privateUsersText.setText(sbPrivateUsers.toString());
                }

                break;

            case 1:
                // Items from this picker are cast to Client, the same type collectEvent expects.
                customers = (ArrayList) data.getSerializableExtra("DATA");

                if (customers != null && customers.size() > 0) {
                    StringBuilder sbCustomers = new StringBuilder();
                    for (int i = 0; i < customers.size(); i++) {
                        Client client = (Client) customers.get(i);
                        sbCustomers.append(client.getName() + " ");
                    }
                    customerText.setText(sbCustomers.toString());
                }

                break;

            case 2:
                // This picker returns Business items under the same "DATA" key that onClick used
                // to send the current selection.
                businesses = (ArrayList) data.getSerializableExtra("DATA");

                if (businesses != null && businesses.size() > 0) {
                    StringBuilder sbBusinesses = new StringBuilder();
                    for (int i = 0; i < businesses.size(); i++) {
                        Business business = (Business) businesses.get(i);
                        sbBusinesses.append(business.getName() + " ");
                    }
                    businessText.setText(sbBusinesses.toString());
                }
                break;

            case 3:
                joinUsers = (ArrayList) data.getSerializableExtra("DATA");

                if (joinUsers != null && joinUsers.size() > 0) {
                    StringBuilder sbJoinUsers = new StringBuilder();
                    for (int i = 0; i < joinUsers.size(); i++) {
                        UserModel user = (UserModel) joinUsers.get(i);
                        sbJoinUsers.append(user.getUname() + " ");
                    }
                    joinUsersText.setText(sbJoinUsers.toString());
                }
                break;

            default:
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The four picker cases set intent, request code and the flag; the time and submit cases
        // leave the flag false and start no activity.
        Intent intent = null;

        int reqeustCode = -1;
        boolean needStartIntent = false;

        switch (v.getId()) {

        case R.id.layout_private_user:
            reqeustCode = 0;
            intent = new Intent(this, ChooseUserActivity.class);
            intent.putExtra("CHOOSE_USER_SOURCE", 0);
            // The current list is sent to the picker; it is null if nothing has been picked yet.
            intent.putExtra("INTENT_OBJECT", privateUsers);
            needStartIntent = true;
            break;

        case R.id.layout_contact:
            reqeustCode = 1;
            intent = new Intent(this, ChooseUserActivity.class);
            intent.putExtra("CHOOSE_USER_SOURCE", 1);
            intent.putExtra("INTENT_OBJECT", customers);
            needStartIntent = true;
            break;

        case R.id.layout_opportunity:
            reqeustCode = 2;
            intent = new Intent(this, ChooseBusinessActivity.class);
            // The business picker takes its list under "DATA" instead of "INTENT_OBJECT" and has
            // no source extra.
            intent.putExtra("DATA", businesses);
            needStartIntent = true;
            break;

        case R.id.layout_event_join_user:
            reqeustCode = 3;
            intent = new Intent(this, ChooseUserActivity.class);
            intent.putExtra("CHOOSE_USER_SOURCE", 0);
            intent.putExtra("INTENT_OBJECT", joinUsers);
            needStartIntent = true;
            break;

        case R.id.layout_event_start_time:
            // Calling onCreateDialog directly builds a new picker on each click instead of using
            // Android's cached managed dialog.
            onCreateDialog(1).show();
            break;

        case R.id.layout_event_end_time:
            onCreateDialog(2).show();
            break;

        case R.id.titlebar_ll_right:
            // Validation runs in both create and edit mode.
            if (!validate()) {
                return;
            }

            // The loading dialog is shown only after validation passes, just before the request is
            // sent.
            DialogUtil.showLoading(this, getString(R.string.activity_create_saving_hint));
            submitEvent();
            break;

        }

        if (needStartIntent) {
            startActivityForResult(intent, reqeustCode);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case 1:
            // Each dialog's listener writes the chosen time into the matching text view; ids other
            // than 1 and 2 return null.
            return new DateTimePickerDialog(this, new EventDateTimeListener(this, startTimeText));

        case 2:
            return new DateTimePickerDialog(this, new EventDateTimeListener(this, endTimeText));
        }
        return null;

    }
}
