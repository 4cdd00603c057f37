/*
 * Shows one task in full and lets the user act on it: the task's fields sit in a header view above
 * a comment list, and the user can edit, finish or reopen the task, comment on it and attach
 * files. The task id and sub-task flag come from the launching intent. Loading starts in
 * onAttachedToWindow through loadTaskData. refreshView rebuilds the header from the task field,
 * which it and the click handlers read. Field edits return through onActivityResult under fixed
 * request codes, change the task field and then send the whole task back with saveTask. Receivers
 * registered in initOthers react to comment and status broadcasts.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.ui.ChooseSendUserActivity;
import com.soltatia.qimingdao.app.project.api.ProjectApi;
import com.soltatia.qimingdao.app.task.adapter.TaskCommentAdapter;
import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.app.task.parser.TaskDetailParser;
import com.soltatia.qimingdao.app.task.parser.TaskParser;
import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.dialog.BitmapUtil;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.WebViewHelper;
import com.soltatia.qimingdao.login.ImageUploadUtil;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.PictureUtil;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.net.RequestFactory;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TaskDetailActivity extends BaseActivity {

    /**
     * Guards initHeaderView so the header is inflated and added to the list only once, even if it
     * is called again.
     */
    private boolean viewsNeedInit = true;
    DatePickerDialog datePicker; //时间选择器
    RelativeLayout errorLayout, loadingLayout;

    /**
     * Holds the most recent load or save request started by loadTaskData or saveTask.
     */
    private com.android.volley.toolbox.StringRequest pendingRequest = null;
    Task task;
    int pendingCount;
    QMPtrUpAndDownListview listView;
    TaskCommentAdapter adapter;
    private TextView titleText;
    int taskId;
    int selectedIndex;
    boolean dateDialogShown;
    private TextView assigneeText;
    private ImageView privacyIcon;
    private TextView statusText;
    private ImageView sendButton;
    TextView deadlineText;
    String filePath;
    private ViewGroup extraGroup;
    private LinearLayout emptyHint;
    private ViewGroup actionGroup;
    private LinearLayout ownerActions;
    private LinearLayout reopenActions;
    private LinearLayout finishActions;
    private Button confirmButton;
    private Button acceptButton;
    private Button completeButton;

    /**
     * Gets the date chosen in the picker that editDate opens; TaskDateSetListener receives this
     * activity.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new TaskDateSetListener(this);
    private TextView countText;
    private TextView descText;
    LinearLayout attachmentContainer;
    private boolean isSubTask;
    EditText commentInput;
    LinearLayout subTaskContainer;
    private TextView commentView;
    private ViewGroup webDescGroup;
    private TextView moreButton;
    private WebView descWebView;

    @Override
    protected int getLayoutId() {
        // Reads the task id and the sub-task flag; both default to 0 and false when the extras are
        // absent. The id is used by loadTaskData, submitComment and addAttachmentView, and the
        // flag by refreshView.
        taskId = getIntent().getIntExtra("INTENT_INT", 0);
        isSubTask = getIntent().getBooleanExtra("is_sub_task", false);
        return R.layout.activity_task;
    }

    @Override
    protected void initViews() {
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        loadingLayout = (RelativeLayout) findViewById(R.id.lay_topic_act);
        listView = (QMPtrUpAndDownListview) findViewById(R.id.lv_home);
        commentView = (TextView) findViewById(R.id.tv_bottombar_msg);
        // Pull-to-refresh is turned off, so the list only scrolls, and reloading goes through
        // loadTaskData instead.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        commentView.setOnClickListener(this);
        initHeaderView();
    }

    /**
     * Inflates the header with no parent, binds its views and sends their clicks to this
     * activity's onClick. It then adds the header to the list's inner ListView. Every later method
     * that touches header views depends on this having run.
     */
    private void initHeaderView() {
        if (viewsNeedInit) {
            View headerView = getLayoutInflater().inflate(R.layout.topic_header_view, null);
            titleText = (TextView) headerView.findViewById(R.id.task_content_view);
            assigneeText = (TextView) headerView.findViewById(R.id.task_assignee_view);
            deadlineText = (TextView) headerView.findViewById(R.id.deadline_view);
            emptyHint = (LinearLayout) headerView.findViewById(R.id.empty_hint_view);
            countText = (TextView) headerView.findViewById(R.id.sub_task_count_view);
            privacyIcon = (ImageView) headerView.findViewById(R.id.task_privacy_state_view);
            descWebView = (WebView) headerView.findViewById(R.id.task_web_desc_view);
            moreButton = (TextView) headerView.findViewById(R.id.icon_text);
            attachmentContainer = (LinearLayout) headerView.findViewById(R.id.attach_container);
            commentInput = (EditText) headerView.findViewById(R.id.et_bottombar_reply);
            subTaskContainer = (LinearLayout) headerView.findViewById(R.id.task_list_container);
            descText = (TextView) headerView.findViewById(R.id.task_desc_view);
            statusText = (TextView) headerView.findViewById(R.id.task_status_view);
            sendButton = (ImageView) headerView.findViewById(R.id.btn_bottombar_send);
            extraGroup = (ViewGroup) headerView.findViewById(R.id.deadline_group);
            actionGroup = (ViewGroup) headerView.findViewById(R.id.action_group);
            webDescGroup = (ViewGroup) headerView.findViewById(R.id.web_desc_group);
            ownerActions = (LinearLayout) headerView.findViewById(R.id.owner_action_group);
            reopenActions = (LinearLayout) headerView.findViewById(R.id.reopen_group);
            finishActions = (LinearLayout) headerView.findViewById(R.id.submit_group);
            confirmButton = (Button) headerView.findViewById(R.id.btn_confirm);
            acceptButton = (Button) headerView.findViewById(R.id.btn_accept);
            completeButton = (Button) headerView.findViewById(R.id.btn_confirm2);
            confirmButton.setOnClickListener(this);
            acceptButton.setOnClickListener(this);
            completeButton.setOnClickListener(this);
            sendButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            titleText.setOnClickListener(this);
            descText.setOnClickListener(this);
            commentInput.setOnClickListener(this);
            webDescGroup.setOnClickListener(this);
            // The Enter key in the comment box is handled by EnterKeyListener, which gets this
            // activity.
            commentInput.setOnKeyListener(new EnterKeyListener(this));
            ListView refreshView = listView.getRefreshableView();
            refreshView.addHeaderView(headerView);
            viewsNeedInit = false;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
    }

    /**
     * Swaps the error layout for the loading layout before retrying, so a retry shows progress and
     * not the stale error.
     */
    public void errorTxtClick(View v) {
        if (errorLayout.isShown()) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        loadTaskData();
    }

    @Override
    protected void initOthers() {
        // Registers three receivers, for created comments, deleted comments and task status
        // changes. Each one is given this activity.
        registerReceiver(new TaskRefreshReceiver(this), new IntentFilter(
                "com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE"));
        registerReceiver(new TaskTopicReceiver(this), new IntentFilter(
                "com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE"));
        registerReceiver(new TaskFinishReceiver(this), new IntentFilter(
                "com.soltatia.qimingdao.action.RECEIVER_TASK_STATUS_CHANGED"));
    }

    public void loadTaskData() {
        // Sends a GET for the task detail of taskId. TaskLoadCallback gets the response along with
        // a TaskParser, and ProgressHideCallback is the second listener passed to the request.
        pendingRequest = RequestFactory.newGetRequest(TaskApi.getTaskDetail(taskId),
                new TaskLoadCallback(this, activity, new TaskParser()),
                new ProgressHideCallback(this, activity));
        startRequest(pendingRequest, false);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK results are handled. Codes 100, 101 and 102 bring a file to attach, 500
        // and 501 bring an edited title or description from TaskEditActivity, and 0 brings the
        // user chosen in ChooseSendUserActivity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        filePath = PictureUtil.getPathFromUri(activity, data);
                        if (!TextUtils.isEmpty(filePath)) {
                            uploadAttachment();
                        }
                    }
                    break;
                case 101:
                    // The camera result carries no path of its own, so this relies on filePath
                    // having been set before the capture started.
                    if (!TextUtils.isEmpty(filePath)) {
                        // Uploads only if the file decodes as a bitmap; otherwise the file at
                        // filePath is deleted.
                        if (BitmapUtil.loadScaledBitmap(filePath, 200) != null) {
                            uploadAttachment();
                        } else {
                            File outFile = new File(filePath);
                            outFile.delete();
                        }
                    }
                    break;
                case 102:
                    if (data != null) {
                        Uri uri = data.getData();
                        Logger.error("QM-TaskDetailActivity", "file url=======>" + uri.toString());
                        // Turns the picked content Uri into a file path; an empty path means
                        // nothing is uploaded.
                        filePath = FileUtils.getFilePath(activity, uri);
                        if (!TextUtils.isEmpty(filePath)) {
                            uploadAttachment();
                        }
                    }
                    break;
                case 500:
                    if (data != null) {
                        String taskDesc = data.getStringExtra("content");
                        // Updates the header title and the model at once, then saves the whole
                        // task, not just the title.
                        titleText.setText(taskDesc);
                        task.setTitle(taskDesc);
                        saveTask();
                    }
                    break;
                case 501:
                    if (data != null) {
                        String desc = data.getStringExtra("content");
                        WebViewHelper
                                .loadRichHtmlOptional(descWebView, desc, false);
                        task.setDesc(desc);
                        saveTask();
                    }
                    break;
                case 0:
                    if (data != null) {
                        UserModel userModel = (UserModel) data
                                .getSerializableExtra("INTENT_OBJECT");
                        // Both the joiner model and its uid are set; saveTask sends to_userId from
                        // the uid.
                        task.setJoinerUserInfo(userModel);
                        task.setJoinerUid(userModel.getUid());
                        assigneeText.setText(userModel.getUname());
                        saveTask();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    private void uploadAttachment() {
        // Posts filePath as an edit_attach upload tagged with the task's row id to the task entry
        // path. A progress dialog is shown first, and the result arrives in UploadHandler. task
        // must already be loaded.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "edit_attach");
        params.put("trim_user", "2");
        params.put("task_id", task.getRowId() + "");
        String url = TaskApi.getEntryPath();
        DialogUtil.showProgress(activity);
        try {
            ImageUploadUtil.uploadFileAsync(activity, url, filePath, params, new UploadHandler(
                    this));
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Loads the task each time the window attaches, so reopening the screen fetches fresh
        // data.
        loadTaskData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottombar_send:
                submitComment();
                break;
            case R.id.tv_bottombar_msg:
                Intent intent = new Intent(activity, CommentTaskActivity.class);
                intent.putExtra("INTENT_STR", task.getText());
                activity.startActivity(intent);
                break;
            case R.id.task_privacy_state_view:
                // Uses sortIndex as the private flag, which saveTask sends as is_private. 0
                // becomes 1, and any other value becomes 0. The icon shows "on" for 0, and the
                // toast reports public for 0 and private for 1.
                int privacyState = task.getSortIndex();
                task.setSortIndex(privacyState == 0 ? 1 : 0);
                privacyIcon
                        .setImageResource(task.getSortIndex() == 0 ? R.drawable.task_privacy_icon_on
                                : R.drawable.task_privacy_icon_off);
                String tip = "设置任务为公开状态";
                if (task.getSortIndex() == 1) {
                    tip = "设置任务为私密状态";
                }
                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                saveTask();
                break;
            case R.id.task_assignee_view:
                actionSelectUser2TransferTask();
                break;
            case R.id.task_content_view:
                // Opens the plain editor on the current title; the result comes back as code 500.
                Intent editActivityIntent = new Intent(activity, TaskEditActivity.class);
                editActivityIntent.putExtra("content", titleText.getText().toString());
                startActivityForResult(editActivityIntent, 500);
                break;
            case R.id.task_desc_view:
                Intent descIntent = new Intent(activity, TaskEditActivity.class);
                descIntent.putExtra("content", descText.getText().toString());
                startActivityForResult(descIntent, 501);
                break;
            case R.id.web_desc_group:
                // Passes the raw HTML description and is_web, so the editor uses its WebView. Both
                // description paths come back as code 501.
                Intent webDescIntent = new Intent(activity, TaskEditActivity.class);
                webDescIntent.putExtra("content", task.getDesc());
                webDescIntent.putExtra("is_web", true);
                startActivityForResult(webDescIntent, 501);
                break;
            case R.id.deadline_view:
                editDate();
                break;
            case R.id.btn_confirm:
                // Posts the finish request through loadDetail.
                loadDetail();
                break;
            case R.id.btn_accept:
                // Posts an unfinish request with type 0 through requestAction.
                requestAction(true);
                break;
            case R.id.btn_confirm2:
                // One button does two jobs: while isOver is 0 it finishes the task, and in any
                // other state it posts an unfinish request with type 1.
                if (task.getIsOver() == 0) {
                    loadDetail();
                } else {
                    loadAttachments();
                }
                break;
            case R.id.icon_text:
                showMoreMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a date picker at the current deadline or at today. When a deadline exists,
     * deadlineText is parsed as year-month-day split on "-". The month is reduced by one because
     * DatePickerDialog counts months from 0, so a text with month 3 opens at month index 2. For a
     * task in state 2, updateStatusView has put the done time in that text, so the picker starts
     * from the done date.
     */
    private void editDate() {
        int year;
        int monthOfYear;
        int dayOfMonth;
        if (task.getDeadline() > 0) {
            String str = deadlineText.getText().toString();
            String[] arr = str.split("-");
            year = Integer.parseInt(arr[0]);
            monthOfYear = Integer.parseInt(arr[1]) - 1;
            dayOfMonth = Integer.parseInt(arr[2]);
        } else {
            Calendar c = Calendar.getInstance();
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            monthOfYear = c.get(Calendar.MONTH);
            year = c.get(Calendar.YEAR);
        }
        datePicker = new DatePickerDialog(activity, dateSetListener, year, monthOfYear,
                dayOfMonth);
        dateDialogShown = true;
        datePicker.show();
    }

    /**
     * Treats an attachment as an image when its extension contains png, jpg, jpeg or bmp as a
     * substring. The match is case-sensitive.
     */
    boolean isImage(Attachment result) {
        String ext = result.getExtension();
        return ext.contains("png") || ext.contains("jpg") || ext.contains("jpeg")
                || ext.contains("bmp");
    }

    /**
     * Reads the leading number from countText, which showCount and refreshView write as "<count>
     * <label>". Type 0 takes one away and any other type adds one; for example "5 x" with type 0
     * becomes 4. The new value is then redrawn through showCount.
     */
    void adjustCount(int type) {
        String text = countText.getText().toString();
        String[] arr = text.split(" ");
        int num = Integer.parseInt(arr[0]);
        if (type == 0) {
            num--;
        } else {
            num++;
        }
        showCount(num);
    }

    /**
     * With no task it only hides the description WebView. Otherwise it fills every header view
     * from the task, then applies buttons, permissions and status, and appends sub-task and
     * attachment rows.
     */
    final void refreshView() {
        if (task == null) {
            descWebView.setVisibility(View.GONE);
        } else {

            if (task.getCommentCount() == 0) {
                emptyHint.setVisibility(View.VISIBLE);
            } else {
                emptyHint.setVisibility(View.GONE);
            }

            countText.setText(task.getCommentCount() + " " + resources.getString(R.string.task));

            // An empty description shows a grey placeholder in the WebView instead of a blank
            // area.
            if (!TextUtils.isEmpty(task.getDesc())) {
                WebViewHelper.loadRichHtml(descWebView, task.getDesc());
            } else {
                WebViewHelper.loadRichHtml(descWebView, "<font color=\"" + "#999999" + "\">"
                        + "描述..." + "</font>");
            }

            descWebView.setVisibility(View.VISIBLE);

            String title = "";
            // State 1 puts the finished label in brackets before the title; other states show the
            // bare title.
            if (task.getIsOver() == 1) {
                title = "【" + activity.getString(R.string.has_finish) + "】"
                        + task.getTitle();
            } else {
                title = task.getTitle();
            }
            titleText.setText(title);
            assigneeText.setText(task.getJoinerUserInfo().getUname());
            // A deadline of 0 or less shows an empty text. updateStatusView, called below,
            // overwrites this text again.
            String deadline = task.getDeadline() > 0 ? TimeUtils.formatDateOnly(task.getDeadline())
                    : "";
            deadlineText.setText(deadline);
            descText.setText(Html.fromHtml(task.getDesc()));
            // updatePermissions runs after updateButtons and before updateStatusView; each one
            // reads task and changes a separate set of views.
            updateButtons();
            updatePermissions();
            updateStatusView();
            addTaskItems();
            addAttachments();
            // A sub-task's detail hides the sub-task list, after addTaskItems has filled it.
            if (isSubTask) {
                subTaskContainer.setVisibility(View.GONE);
            }
        }
    }

    private void addTaskItems() {
        // Each entry in the task's logs is cast to Task and shown as a sub-task row.
        for (Object model : task.getLogs()) {
            addSubTaskView((Task) model);
        }
    }

    private void addAttachments() {
        // Each entry in the task's attachments is cast to Attachment and shown as a row.
        for (Object model : task.getAttachments()) {
            addAttachmentView((Attachment) model);
        }
    }

    /**
     * Posts the whole task as form fields: title, id, category, description and privacy. Assignee
     * and date are added only when they are non-zero. A positive getCommentCount2 is sent as
     * project_id and switches to the project save URL; otherwise the plain task save URL is used.
     * A loading dialog is shown, and TaskModifyCallback handles the reply.
     */
    final void saveTask() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", task.getTitle());
        params.put("task_id", task.getRowId() + "");
        params.put("category_id", task.getCategoryId() + "");
        params.put("description", task.getDesc());
        params.put("is_private", task.getSortIndex() + "");
        if (task.getJoinerUid() != 0) {
            params.put("to_userId", task.getJoinerUid() + "");
        }
        if (task.getDeadline() != 0) {
            params.put("date", TimeUtils.formatDateTime(task.getDeadline()));
        }
        String url;
        if (task.getCommentCount2() > 0) {
            params.put("project_id", task.getCommentCount2() + "");
            url = ProjectApi.getSaveTaskUrl(0);
        } else {
            url = TaskApi.saveTask(0);
        }
        DialogUtil.showLoading(activity, getString(R.string.saving_task));
        pendingRequest = RequestFactory.newPostRequest(url, params, new TaskModifyCallback(this,
                activity));
        startRequest(pendingRequest, true);
    }

    final void submitComment() {
        // Empty input only shows a toast. Otherwise the text and taskId go to TaskApi.addTask in a
        // GET request, whose reply is parsed by TaskDetailParser in TaskDetailCallback.
        if (TextUtils.isEmpty(commentInput.getText())) {
            Toast.makeText(activity, R.string.comment_can_not_empty, Toast.LENGTH_SHORT).show();
        } else {
            enqueueRequestWithDialog(RequestFactory.newGetRequest(
                    TaskApi.addTask(taskId, commentInput.getText().toString()),
                    new TaskDetailCallback(this, activity, new TaskDetailParser())), true);
        }
    }

    private void actionSelectUser2TransferTask() {
        Intent intent = new Intent(activity, ChooseSendUserActivity.class);
        // The picker is started with START_FOR_INT 2 and request code 0; its result is handled in
        // the case 0 branch of onActivityResult.
        intent.putExtra("START_FOR_INT", 2);
        startActivityForResult(intent, 0);
    }

    /**
     * Sets the clickability of the four editable header texts and shows or hides the action and
     * web-description groups together.
     */
    private void setEditable(boolean b) {
        assigneeText.setClickable(b);
        deadlineText.setClickable(b);
        titleText.setClickable(b);
        descText.setClickable(b);
        if (b) {
            actionGroup.setVisibility(View.VISIBLE);
            webDescGroup.setVisibility(View.VISIBLE);
        } else {
            actionGroup.setVisibility(View.GONE);
            webDescGroup.setVisibility(View.GONE);
        }
    }

    private void updatePermissions() {
        // For task and project_task apps, the fields are editable unless the state is 2. Other app
        // names leave the editable state as it was.
        if (task.getAppName().equals(AppModule.task.name())) {
            if (task.getIsOver() != 2) {
                setEditable(true);
                assigneeText.setOnClickListener(activity);
                deadlineText.setOnClickListener(activity);
            } else {
                setEditable(false);
            }
        } else if (task.getAppName().equals(AppModule.project_task.name())) {
            if (task.getIsOver() != 2) {
                setEditable(true);
                assigneeText.setOnClickListener(activity);
                deadlineText.setOnClickListener(activity);
            } else {
                setEditable(false);
            }
        }
        // This runs last, so for the creator the deadline, title and description are clickable in
        // any state, and for anyone else they are not. Assignee clickability is set only by the
        // branch above.
        if (SessionStore.isCurrentUser(task.getFromUid(), activity)) {
            deadlineText.setClickable(true);
            titleText.setClickable(true);
            descText.setClickable(true);
            privacyIcon.setVisibility(View.GONE);
            privacyIcon.setImageResource(task.getSortIndex() == 0 ? R.drawable.task_privacy_icon_on
                    : R.drawable.task_privacy_icon_off);
            privacyIcon.setOnClickListener(this);
        } else {
            deadlineText.setClickable(false);
            titleText.setClickable(false);
            descText.setClickable(false);
            privacyIcon.setVisibility(View.GONE);
        }
    }

    private void showMoreMenu() {
        // Offers the attach choices from a string array; the tapped item goes to
        // PhotoChooserListener.
        String[] items = getResources().getStringArray(R.array.task_create_attach_select);
        AlertDialog.Builder menu = new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.add_more)).setItems(items, new PhotoChooserListener(this));
        menu.create().show();
    }

    /**
     * True when the current session user created the given task; it decides whether a sub-task row
     * gets long-press delete.
     */
    private boolean canManage(Task model) {
        return SessionStore.isCurrentUser(model.getFromUid());
    }

    /**
     * Only the creator may edit. For task and project_task apps, state 2 also blocks editing,
     * while other app names need only the creator check. The result decides whether attachment
     * rows get a long-press handler.
     */
    private boolean canEdit() {

        if (SessionStore.isCurrentUser(task.getFromUid(), activity)) {
            if (task.getAppName().equals(AppModule.task.name())) {
                if (task.getIsOver() == 2) {
                    return false;
                }
            } else if (task.getAppName().equals(AppModule.project_task.name())) {
                if (task.getIsOver() == 2) {
                    return false;
                }
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * True when the current session user is the given task's assignee; it decides whether a
     * sub-task's status icon can be tapped.
     */
    private boolean isJoiner(Task model) {
        return SessionStore.isCurrentUser(model.getJoinerUid());
    }

    /**
     * Shows the action groups only to the assignee. State 0 shows the finish group, 1 shows the
     * reopen group, and 2 hides everything for project_task. For other apps, state 2 shows the
     * finish group with the button relabelled. Any other state leaves the child groups as they
     * were.
     */
    private void updateButtons() {
        if (task != null) {
            int count = task.getIsOver();
            if (task.getJoinerUid() == SessionStore.getUserId(activity)) {
                ownerActions.setVisibility(View.VISIBLE);

                if (count == 0) {
                    reopenActions.setVisibility(View.GONE);
                    finishActions.setVisibility(View.VISIBLE);
                } else if (count == 1) {
                    reopenActions.setVisibility(View.VISIBLE);
                    finishActions.setVisibility(View.GONE);
                } else if (count == 2) {
                    if (task.getAppName().equals(AppModule.project_task.name())) {
                        ownerActions.setVisibility(View.GONE);
                    } else {
                        reopenActions.setVisibility(View.GONE);
                        finishActions.setVisibility(View.VISIBLE);
                        completeButton.setText(R.string.detach_task);
                    }
                }
            } else {
                ownerActions.setVisibility(View.GONE);
            }
        }
    }

    /**
     * State 2 sets strike-through and a lighter colour, and the date text shows the done time. Any
     * other state clears the strike-through and shows the deadline. setFlags replaces all paint
     * flags, which is why ANTI_ALIAS_FLAG is set again in both branches.
     */
    private void updateStatusView() {
        if (task.getIsOver() == 2) {
            titleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            titleText.setTextColor(resources.getColor(R.color.text_lighter_lighter));
            deadlineText.setText(TimeUtils.formatDateOnly(task.getDoneTime()));
            Logger.error("QM-TaskDetailActivity", "done time====>" + task.getDoneTime());
            statusText.setText(R.string.task_is_done);
        } else {
            titleText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            titleText.setTextColor(resources.getColor(R.color.text_deep));
            deadlineText.setText(TimeUtils.formatDateOnly(task.getDeadline()));
            Logger.error("QM-TaskDetailActivity", "dead line======>" + task.getDeadline());
            statusText.setText(R.string.task_is_not_done);
        }
    }

    private void loadDetail() {
        // Posts the finish request for the task's row id; the reply goes to TaskFinishCallback.
        TaskFinishCallback callback = new TaskFinishCallback(this, activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("task_id", task.getRowId() + "");
        params.put("trim_user", "2");
        startRequest(RequestFactory.newPostRequest(TaskApi.finishTask(task.getRowId()),
                params, callback), true);
    }

    private void loadAttachments() {
        // Posts the unfinish request with type 1; the reply goes to TaskReopenCallback.
        TaskReopenCallback callback = new TaskReopenCallback(this, activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("task_id", task.getRowId() + "");
        params.put("trim_user", "2");
        params.put("type", "1");
        startRequest(RequestFactory.newPostRequest(TaskApi.unfinishTask(task.getRowId()),
                params, callback), true);
    }

    private void requestAction(boolean done) {
        // Uses the same unfinish endpoint as loadAttachments, but the type depends on done ("0"
        // when true), and the reply goes to TaskResumeCallback.
        TaskResumeCallback callback = new TaskResumeCallback(this, activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("task_id", task.getRowId() + "");
        params.put("trim_user", "2");
        params.put("type", done ? "0" : "1");
        startRequest(RequestFactory.newPostRequest(TaskApi.unfinishTask(task.getRowId()),
                params, callback), true);
    }

    /**
     * Builds one sub-task row. Only the assignee can tap the status icon, only the creator gets a
     * long-press handler, and any user can open the row. The icon is selected when the sub-task's
     * state is 2.
     */
    public void addSubTaskView(final Task model) {
        View subTask = LayoutInflater.from(activity).inflate(R.layout.item_subtask, subTaskContainer,
                false);
        ImageView taskStatus = (ImageView) subTask.findViewById(R.id.task_status_icon);
        TextView taskName = (TextView) subTask.findViewById(R.id.task_title_view);

        if (isJoiner(model)) {
            taskStatus.setOnClickListener(new FavoriteClickListener(this, taskStatus, model));
        }
        if (canManage(model)) {
            subTask.setOnLongClickListener(new DeleteLongClickListener(this, model, subTask));
        }
        subTask.setOnClickListener(new SubTaskClickListener(this, model));
        if (model.getIsOver() == 2) {
            taskStatus.setSelected(true);
        } else {
            taskStatus.setSelected(false);
        }
        taskName.setText(model.getTitle());
        // Inserts the row before the container's last child, so that child stays at the end. On an
        // empty container the index is -1, which ViewGroup treats as append.
        subTaskContainer.addView(subTask, subTaskContainer.getChildCount() - 1);
    }

    public void addAttachmentView(Attachment model) {
        // Stamps the attachment with this screen's taskId before it is handed to its listeners.
        model.setParentId(taskId);
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_attachment_2,
                attachmentContainer, false);
        ImageView downloadIcon = (ImageView) itemView.findViewById(R.id.attach_download_indicator);
        TextView nameView = (TextView) itemView.findViewById(R.id.attachment_name_view);
        // Tags the download icon with the index of the last item in the task's attachment list.
        // The icon itself is then hidden, and only the name is shown.
        downloadIcon.setTag(task.getAttachments().size() - 1);
        nameView.setVisibility(View.VISIBLE);
        downloadIcon.setVisibility(View.GONE);
        nameView.setText(model.getName());
        nameView.setOnClickListener(new ImageClickListener(this, model, downloadIcon));
        if (canEdit()) {
            // The long-press handler is attached only when canEdit allows it; a tap on the name
            // always goes to ImageClickListener.
            nameView.setOnLongClickListener(new ImageLongClickListener(this, model, itemView));
        }
        attachmentContainer.addView(itemView);
    }

    /**
     * Writes the count in the "<count> <label>" form that adjustCount parses back. A count of 0
     * shows the empty hint.
     */
    public void showCount(int count) {
        countText.setText(count + " " + getString(R.string.task));
        if (count == 0) {
            emptyHint.setVisibility(View.VISIBLE);
        } else {
            emptyHint.setVisibility(View.GONE);
        }
    }

}
