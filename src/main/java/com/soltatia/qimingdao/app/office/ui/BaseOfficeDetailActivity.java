/*
 * Shows one bill (a LeaveTravelExpense): it reads an id and a title from the launching intent,
 * fetches the bill with a GET request, fills a list header with its fields, and offers approve,
 * reject, edit, delete and comment actions. Subclasses supply the URLs, the adapter, the string
 * and array resources and the permission check through the abstract methods. Every network call
 * goes through executeRequest, which reads actionUrl at that moment, so each caller sets actionUrl
 * first and then executes. initOthers registers three broadcast receivers, for bill edits and for
 * comments being created and deleted. onClick ignores every click while bill is still null.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.office.adapter.OfficeLogAdapter;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.parser.LeaveParser;
import com.soltatia.qimingdao.app.office.parser.ResultParser;
import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

public abstract class BaseOfficeDetailActivity extends BaseActivity {

    /**
     * Read from the INTENT_INT extra, or -1 when it is absent; DeleteBillTask broadcasts this
     * value after a successful delete.
     */
    protected int intentInt;
    /**
     * Read from the INTENT_STR extra and used as the title bar text in initData.
     */
    String intentStr;

    /**
     * bindData and onClick check this for null, but isEditable, isSubmitter, refreshDealLayout,
     * showBottomMenu and startEditActivity read it without a check, so they must run only once it
     * is set.
     */
    protected LeaveTravelExpense bill;
    protected TextView titleText;
    protected TextView statusText;
    protected TextView typeText;
    protected TextView itemsText;
    protected TextView infoText;
    protected TextView numberText;
    protected TextView dateText;
    protected TextView amountText;
    protected TextView stampText;
    protected LinearLayout topLayout;
    protected LinearLayout dealLayout;
    protected TextView remarkText;
    protected TextView extraText;
    protected TextView summaryText;
    protected TextView noteText;
    protected LinearLayout bottomLayout;

    protected TextView ownerText;
    protected TextView leftButton;
    protected TextView rightButton;
    /**
     * Holds the latest request built by executeRequest; each call replaces it.
     */
    private com.android.volley.toolbox.StringRequest request = null;

    /**
     * URL for the next executeRequest; loadData, reloadWithType and DeleteConfirmListener each
     * overwrite it right before they execute.
     */
    String actionUrl = "";
    private ImageView expandIcon;
    private ImageView collapseIcon;

    /**
     * Also serves as the list's item click listener; the comment count and status taps switch its
     * view mode between 4 and 6.
     */
    OfficeLogAdapter adapter;

    protected RelativeLayout titleLayout;
    protected RelativeLayout detailLayout;
    protected RelativeLayout dateLayout;
    protected LinearLayout attachmentLayout;

    RelativeLayout errorLayout;
    RelativeLayout loadingLayout;
    QMPtrUpAndDownListview listView;

    protected TextView countText;
    protected TextView statusButton;
    protected LinearLayout commentLayout;

    @Override
    protected int getLayoutId() {
        // Both extras are read before loadData starts the first request, so buildInitialUrl can
        // already use them.
        intentInt = getIntent().getIntExtra("INTENT_INT", -1);
        intentStr = getIntent().getStringExtra("INTENT_STR");
        loadData();

        return R.layout.layout_officetest1;
    }

    private void loadData() {
        // actionUrl has to be set before executeRequest, because executeRequest builds the request
        // from it.
        actionUrl = buildInitialUrl();
        // LeaveParser is used for loading the bill itself, while reloadWithType uses ResultParser
        // for action results.
        executeRequest(new BillRequestCallback(this, new LeaveParser()));
    }

    @Override
    protected void initData() {
        helper.title = intentStr;
    }

    @Override
    protected void initViews() {
        listView = (QMPtrUpAndDownListview) findViewById(R.id.feedlist);
        dealLayout = (LinearLayout) findViewById(R.id.deal_all_layout);
        leftButton = (TextView) findViewById(R.id.before_leave_but);
        rightButton = (TextView) findViewById(R.id.after_leavel_but);
        loadingLayout = (RelativeLayout) findViewById(R.id.content_layout);
        errorLayout = (RelativeLayout) findViewById(R.id.error_info_layout);
        // The bill's fields live in a header view, inflated with no parent and added above the log
        // list, so they scroll together with the list.
        View headerView = getLayoutInflater().inflate(R.layout.layout_officetest2, null);
        // findViews must run before bindData and initOthers, which use the fields it assigns, such
        // as countText and statusButton.
        findViews(headerView);
        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setRefreshing();
    }

    @Override
    protected void initListeners() {
        // If bill is still null at this point, bindData only sets the type label.
        bindData();
    }

    @Override
    protected void initOthers() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        countText.setOnClickListener(this);
        statusButton.setOnClickListener(this);

        // Each receiver is constructed with this activity; the three actions cover bill edits, new
        // comments and deleted comments.
        IntentFilter filter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_OFFICE_BILL_EDIT");
        this.registerReceiver(new BillUpdateReceiver(this), filter);
        IntentFilter filter1 = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
        this.registerReceiver(new BillIncrementReceiver(this), filter1);
        IntentFilter filter2 = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE");
        this.registerReceiver(new BillDecrementReceiver(this), filter2);
    }

    public abstract int getTitleRes();

    public abstract String buildInitialUrl();

    public abstract OfficeLogAdapter createAdapter();

    public abstract void bindExtraInfo();

    public abstract int getPendingTextRes();

    public abstract int getDoneTextRes();

    public abstract int getOptionsArrayRes();

    public abstract boolean hasPermission();

    public abstract String buildDeleteUrl();

    public abstract int getOfficeType();

    public abstract Class getEditActivityClass();

    /**
     * Retry handler: when the error panel is showing it is swapped for the loading panel, and the
     * bill is then reloaded from buildInitialUrl in every case.
     */
    public void errorTxtClick(View v) {
        if (errorLayout.isShown()) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        loadData();

    }

    /**
     * The view names do not match the getters: numberText gets the start time, dateText the end
     * time and amountText the description. Follow the calls, not the names.
     */
    final void bindData() {
        typeText.setText(getString(getTitleRes()));
        if (bill != null) {
            setCount(bill.getCommentCount());
            titleText.setText(bill.getReason());
            bindStatus(statusText, bill);
            List<UserModel> list = bill.getLteUserList();
            if (list != null && !list.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    UserModel userModel = list.get(i);
                    sb.append(userModel.getUname() + ",");
                }
                // The loop leaves a trailing comma. For users A and B, "A,B," becomes "A,B". The
                // non-empty check above keeps this from running on an empty builder. With no
                // users, itemsText keeps its old text.
                sb.deleteCharAt(sb.length() - 1);
                itemsText.setText(sb.toString());
            }
            bindExtraInfo();
            numberText.setText(bill.getStartTime());
            dateText.setText(bill.getEndTime());
            amountText.setText(bill.getDescription());
            ownerText.setText(bill.getUser().getUname());
            // addAttachments clears the layout first, so binding again does not duplicate the
            // rows.
            addAttachments(bill.getExpenseList());
        }
    }

    private void findViews(final View root) {
        titleText = (TextView) root.findViewById(R.id.title_text);
        statusText = (TextView) root.findViewById(R.id.status_text);
        typeText = (TextView) root.findViewById(R.id.leave_type);
        itemsText = (TextView) root.findViewById(R.id.leave_for_who);
        titleLayout = (RelativeLayout) root.findViewById(R.id.title_linear);
        infoText = (TextView) root.findViewById(R.id.time_info_text);
        detailLayout = (RelativeLayout) root.findViewById(R.id.leave_number);
        numberText = (TextView) root.findViewById(R.id.leave_time_text);
        dateLayout = (RelativeLayout) root.findViewById(R.id.leave_money_layout);
        dateText = (TextView) root.findViewById(R.id.leave_money_text);
        amountText = (TextView) root.findViewById(R.id.leave_date_text);
        stampText = (TextView) root.findViewById(R.id.job_leave_instruction);
        topLayout = (LinearLayout) root.findViewById(R.id.top_layout);
        bottomLayout = (LinearLayout) root.findViewById(R.id.leave_remark);
        remarkText = (TextView) root.findViewById(R.id.comment_text);
        ownerText = (TextView) root.findViewById(R.id.personal_leave_text);
        expandIcon = (ImageView) root.findViewById(R.id.menu_expand);
        collapseIcon = (ImageView) root.findViewById(R.id.menu_collapse);
        countText = (TextView) root.findViewById(R.id.comment_count_text);
        statusButton = (TextView) root.findViewById(R.id.comment_text_status);
        commentLayout = (LinearLayout) root.findViewById(R.id.comment_comment_comment_replay_layout);
        attachmentLayout = (LinearLayout) root.findViewById(R.id.attachment_layout);
    }

    /**
     * A split bill (isSplit() == 1) always shows the split label. Otherwise the first match among
     * pending, rejected, pending-written-off and written-off wins. If none of them matches, the
     * text and background stay unchanged.
     */
    void bindStatus(TextView statusText, LeaveTravelExpense bill) {
        if (bill.isSplit() != 1) {
            if (bill.isPending()) {
                statusText.setText(R.string.leave_status_pending);
                statusText.setBackgroundResource(R.drawable.bg_biz_comment_pending_info);
            } else if (bill.isRejected()) {
                statusText.setText(R.string.leave_status_reject);
                statusText.setBackgroundResource(R.drawable.bg_biz_comment_reject_info);
            } else if (bill.isPendingWrittenOff()) {
                // Subclasses supply the wording for these two states; the two earlier states use
                // shared strings.
                statusText.setText(getPendingTextRes());
                statusText.setBackgroundResource(R.drawable.bg_biz_comment_readed_info);
            } else if (bill.isWrittenOff()) {
                statusText.setText(getDoneTextRes());
                statusText.setBackgroundResource(R.drawable.bg_biz_comment_done_info);
            }
        } else {
            statusText.setText(R.string.rpt_splited);
            statusText.setBackgroundResource(R.drawable.bg_biz_comment_done_info);
        }
    }

    private void addAttachments(List<Attachment> expenseList) {
        attachmentLayout.removeAllViews();
        for (Attachment attachment : expenseList) {
            // Attachments whose name is null or empty are skipped, so no blank rows appear.
            if (!TextUtils.isEmpty(attachment.getName())) {
                // Inflated with attachToRoot false, so the view can be set up before addView
                // attaches it.
                TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_officetest_attachment, attachmentLayout, false);
                textView.setText(attachment.getName());
                attachmentLayout.addView(textView);
                textView.setOnClickListener(new AttachmentClickListener(this, attachment));
            }
        }
    }

    /**
     * True when the current user is the bill's direct leader, and false while bill is null.
     */
    private boolean isAgreeable() {
        return bill != null ? SessionStore.isCurrentUser(bill.getDirectLeader(), activity) : false;
    }

    /**
     * True when the current user is the bill's senior leader, and false while bill is null.
     */
    private boolean isRejectable() {
        return bill != null ? SessionStore.isCurrentUser(bill.getSeniorLeader(), activity) : false;
    }

    /**
     * True only while directStatus is 0 and the bill is pending.
     */
    private boolean isEditable() {
        boolean underApprove = bill.getDirectStatus() != 0;
        if (!underApprove && bill.isPending()) {
            return true;
        }
        return false;
    }

    /**
     * Shows the buttons in two cases. The first is when the user is the direct leader and both
     * rejectStatus and directStatus are 0. The second is when the user is the senior leader,
     * seniorStatus is 0, and directStatus is 1 or directLeader is 0. For example, directStatus 1
     * with seniorStatus 0 shows them only to the senior leader. For a split bill the visibility is
     * left as it was.
     */
    final void refreshDealLayout() {
        if (bill.isSplit() != 1) {
            if ((isAgreeable() && bill.getRejectStatus() == 0 && bill.getDirectStatus() == 0) ||
                    (isRejectable() && bill.getSeniorStatus() == 0 && (bill.getDirectStatus() == 1 || bill.getDirectLeader() == 0))) {
                dealLayout.setVisibility(View.VISIBLE);
            } else {
                dealLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onClick's titlebar_ll_right case checks actionIcon, so the icon chosen here also decides whether
     * that click opens the edit screen.
     */
    final void showBottomMenu() {
        // These are the same submitter conditions that open dialog 0 in onClick, plus
        // hasPermission. When none of them holds, the add icon with the comment title is used
        // instead.
        if ((isSubmitter() && isEditable()) || (isSubmitter() && bill.isRejected()) || hasPermission()) {
            helper.actionIcon = R.drawable.menu_titlebar_letters;
            helper.actionTitle = "";
        } else {
            helper.actionIcon = R.drawable.menu_titlebar_add;
            helper.actionTitle = getString(R.string.postPortal_comment);
        }
        helper.actionClickListener = this;
        helper.refresh();
    }

    /**
     * Runs an action request: the subclass maps the type to a URL, and the callback gets
     * ResultParser together with the type. The two deal buttons send 8 and 9.
     */
    final void reloadWithType(int actionType) {
        actionUrl = getUrlForType(actionType);
        executeRequest(new BillRequestCallback(this, new ResultParser(), actionType));
    }

    /**
     * Option 1 of the HR/finance dialog (驳回): the reject action.
     */
    void rejectBill() {
        reloadWithType(9);
    }

    /**
     * Requires bill to be set.
     */
    private boolean isSubmitter() {
        return SessionStore.isCurrentUser(bill.getUid(), activity);
    }

    /**
     * Passes bill.getText() as INTENT_STR to the subclass's edit screen.
     */
    void startEditActivity() {
        Intent intent = new Intent(this, getEditActivityClass());
        intent.putExtra("INTENT_STR", bill.getText());
        startActivity(intent);
    }

    public abstract String getUrlForType(int type);

    /**
     * Requires the bill to be pending write-off and not split (isSplit() == 0);
     * canShowSecondaryAction drops the split check.
     */
    protected boolean canShowPrimaryAction() {
        return bill.isPendingWrittenOff() && bill.isSplit() == 0;
    }

    protected boolean canShowSecondaryAction() {
        return bill.isPendingWrittenOff();
    }

    @Override
    public void onClick(View v) {
        if (bill != null) {
            switch (v.getId()) {
                case R.id.titlebar_ll_right:
                    // && binds tighter than ||, so this reads as (submitter and editable) or
                    // (submitter and rejected), the same as in showBottomMenu.
                    if (isSubmitter() && isEditable() || (isSubmitter() && bill.isRejected())) {
                        onCreateDialog(0).show();
                    }
                    // These checks are independent, so a submitter who also has permission gets
                    // both dialogs. The add icon is set only when none of these conditions held at
                    // the last showBottomMenu call, so in that case only the edit screen opens.
                    if (hasPermission()) {
                        onCreateDialog(2).show();
                    }
                    // the "add" menu icon opens the edit screen
                    if (helper.actionIcon == R.drawable.menu_titlebar_add) {
                        startEditActivity();
                    }
                    break;
                case R.id.before_leave_but:
                    reloadWithType(8);
                    break;
                case R.id.after_leavel_but:
                    reloadWithType(9);
                    break;
                case R.id.comment_count_text:
                    // The empty-comment panel is shown only when the bill has no comments; the
                    // adapter then switches to mode 4 and the list refreshes.
                    if (bill.getCommentCount() == 0) {
                        commentLayout.setVisibility(View.VISIBLE);
                    }
                    expandIcon.setVisibility(View.VISIBLE);
                    collapseIcon.setVisibility(View.GONE);
                    adapter.setViewMode(4);
                    listView.setRefreshing();
                    break;
                case R.id.comment_text_status:
                    // The reverse of the count tap: it hides the panel, swaps the icons back and
                    // uses mode 6.
                    commentLayout.setVisibility(View.GONE);
                    expandIcon.setVisibility(View.GONE);
                    collapseIcon.setVisibility(View.VISIBLE);
                    adapter.setViewMode(6);
                    listView.setRefreshing();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // A new dialog is built on every call. Id 0 uses the shared edit options with
        // OfficeOptionsListener, and id 2 uses the subclass's option array with
        // BillDialogClickListener. Any other id except 1 returns null.
        switch (id) {
            case 0:
                String[] array = getResources().getStringArray(R.array.leave_edit_options);
                return new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.leave_edit_ok))
                        .setItems(array, new OfficeOptionsListener(this)).create();
            case 1:
                // The dialog id (1) is handed to DeleteBillTask as its request type; on success it
                // broadcasts the bill's id.
                return new AlertDialog.Builder(this).setTitle(R.string.delete_confirm)
                        .setPositiveButton(getString(R.string.delete_button_text), new DeleteConfirmListener(this, id)).setNegativeButton(R.string.cancel,
                                null).create();
            case 2:
                String[] optionsTexts = resources.getStringArray(getOptionsArrayRes());
                return new AlertDialog.Builder(this)
                        .setTitle(R.string.leave_edit_ok)
                        .setItems(optionsTexts, new BillDialogClickListener(this)).create();
            default:
                break;
        }
        return null;
    }

    boolean isImageFile(Attachment attachment) {
        String extension = attachment.getExtension();
        // The match is by substring and case-sensitive: "png" or "image/png" matches, but "PNG"
        // does not.
        return extension.contains("png") || extension.contains("jpg") || extension.contains("jpeg") || extension.contains("bmp");
    }


    protected void executeRequest(ResponseListener callback) {
        // Each call builds a new GET request from actionUrl as it stands and keeps it in request.
        request = RequestFactory.newGetRequest(actionUrl, callback, new ToggleViewCallback(this, activity));
        startRequest(request);
    }

    public void setCount(int count) {
        // Shows the count, a space and the comment label, for example "3 " plus the label. A count
        // of 0 also shows the empty-comment panel, and any other count hides it.
        countText.setText(new StringBuilder().append(count).append(" ").append(getString(R.string.postPortal_comment)).toString());
        if ((count == 0)) {
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }
}
