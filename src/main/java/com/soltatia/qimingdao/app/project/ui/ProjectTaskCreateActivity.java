/*
 * Form for creating or editing a project task, where START_FOR_INT 5 means edit. In edit mode the
 * task and its id are read from the intent, and fillFields preloads the inputs. Type, module and
 * responsible user are picked in child activities started for result with request codes 8, 7 and
 * 6, and their answers set ids kept in fields. Dates come from DatePickerDialogs. Submitting
 * validates the form, collects a ProjectTask, turns it into POST params and sends them to the save
 * URL chosen by mode, with TaskCreateCallback handling the reply.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.model.CoreEntity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.ui.ChooseConfigActivity;
import com.soltatia.qimingdao.app.core.ui.ChooseSendUserActivity;
import com.soltatia.qimingdao.app.project.api.ProjectApi;
import com.soltatia.qimingdao.app.project.model.ProjectTask;
import com.soltatia.qimingdao.app.project.parser.UpdateProjectTaskResultParser;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ProjectTaskCreateActivity extends BaseActivity {

    // view elements
    private EditText titleInput, descInput;
    private TextView beginDateText, endDateText, typeText, moduleText, userText;
    private LinearLayout beginDateLayout, endDateLayout, typeLayout, moduleLayout, userLayout;

    /**
     * Project id from INTENT_INT, -1 when absent. It is sent as project_id and passed to the
     * config pickers.
     */
    private int projectId;
    /**
     * Task being edited in mode 5. submitTask replaces it with a task collected from the form.
     */
    ProjectTask taskData;

    private int taskId;

    /**
     * Start mode from START_FOR_INT. 5 means edit and any other value means create; the mode also
     * selects the save URL.
     */
    int mode;

    private CoreEntity selectedConfig;
    private UserModel selectedUser;
    /**
     * Ids behind the chosen module, type and user. They start at 0, are set from the edited task
     * or from picker results, and are sent in the request.
     */
    private int moduleId, typeId, userId;

    @Override
    protected int getLayoutId() {
        // Reads the start extras, and in mode 5 also the task to edit and its id.
        projectId = getIntent().getIntExtra("INTENT_INT", -1);
        mode = getIntent().getIntExtra("START_FOR_INT", -1);
        if (mode == 5) {
            taskData = (ProjectTask) getIntent().getSerializableExtra("INTENT_OBJECT");
            taskId = getIntent().getIntExtra("INTENT_STR", -1);
        }
        return R.layout.act_create_project_task;
    }

    @Override
    protected void initData() {
        helper.titleIcon = R.drawable.bt_back;
        helper.title = getString(R.string.ptr_back);

        helper.actionIcon = R.drawable.bt_back;
        helper.actionTitle = getString(R.string.action_submit);
        helper.actionClickListener = this;

        if (mode == 5) {
            helper.subTitle = getString(R.string.project_update_task_title);
        } else {
            helper.subTitle = getString(R.string.project_create_task_title);
        }
    }

    @Override
    protected void initViews() {
        // components
        titleInput = (EditText) findViewById(R.id.project_task_title_et);
        descInput = (EditText) findViewById(R.id.project_task_desc_et);
        beginDateText = (TextView) findViewById(R.id.project_task_beginTime_tv);
        endDateText = (TextView) findViewById(R.id.project_task_endTime_tv);
        typeText = (TextView) findViewById(R.id.project_task_type_tv);
        moduleText = (TextView) findViewById(R.id.project_task_module_tv);
        userText = (TextView) findViewById(R.id.project_task_respon_tv);

        // layouts
        beginDateLayout = (LinearLayout) findViewById(R.id.project_task_begin_layout);
        endDateLayout = (LinearLayout) findViewById(R.id.project_task_end_layout);
        typeLayout = (LinearLayout) findViewById(R.id.project_task_type_layout);
        moduleLayout = (LinearLayout) findViewById(R.id.project_task_module_layout);
        userLayout = (LinearLayout) findViewById(R.id.project_task_respon_layout);

        fillFields();

    }

    @Override
    protected void initOthers() {
        beginDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        moduleLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);

    }

    @Override
    protected void initListeners() {

    }

    // 接收返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String text;
        // A cancelled pick changes nothing, and a null payload is also ignored, so the previous
        // choice stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 7 answers the module picker, 8 the type picker and 6 the user picker, matching
                // the codes used in onClick. selectedConfig is shared by both config pickers and
                // holds whichever was returned last.
                case 7:
                    selectedConfig = (CoreEntity) data.getSerializableExtra("DATA");
                    if (selectedConfig != null) {
                        text = selectedConfig.getContent();
                        moduleId = selectedConfig.getRowId();
                        moduleText.setText(text);
                    }
                    break;
                case 8:
                    selectedConfig = (CoreEntity) data.getSerializableExtra("DATA");
                    if (selectedConfig != null) {
                        text = selectedConfig.getContent();
                        typeId = selectedConfig.getRowId();
                        typeText.setText(text);
                    }
                    break;
                case 6:
                    selectedUser = (UserModel) data.getSerializableExtra("INTENT_OBJECT");
                    if (selectedUser != null) {
                        text = selectedUser.getUname();
                        userId = selectedUser.getUid();
                        userText.setText(text);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.project_task_begin_layout) {
            // Dialog id 1 edits the begin date and id 2 the end date.
            onCreateDialog(1).show();
        } else if (viewId == R.id.project_task_end_layout) {
            onCreateDialog(2).show();
        } else if (viewId == R.id.project_task_type_layout) {
            Intent intent = new Intent(this, ChooseConfigActivity.class);
            intent.putExtra("CONFIG_TYPE", "project_task_type");
            intent.putExtra("INTENT_INT", projectId);
            startActivityForResult(intent, 8);
        } else if (viewId == R.id.project_task_module_layout) {
            Intent intent = new Intent(this, ChooseConfigActivity.class);
            intent.putExtra("CONFIG_TYPE", "project_task_module");
            intent.putExtra("INTENT_INT", projectId);
            startActivityForResult(intent, 7);
        } else if (viewId == R.id.project_task_respon_layout) {
            // 此处是用来选择负责人
            Intent intent = new Intent(this, ChooseSendUserActivity.class);
            intent.putExtra("START_FOR_INT", 2);
            startActivityForResult(intent, 6);
        } else if (viewId == R.id.titlebar_ll_right) {
            // Nothing is sent unless validation passes. The loading dialog appears before the
            // request starts.
            if (validateInput()) {
                DialogUtil.showLoading(this, getString(R.string.project_uploading_task));
                submitTask();
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Holds the text of whichever date field the dialog is for, not only the begin date.
        String beginTime;
        if (id == 1) {
            beginTime = beginDateText.getText().toString();
        } else {
            beginTime = endDateText.getText().toString();
        }
        int year, month, day;
        DatePickerDialog dialog = null;
        // An empty field opens the picker on today. Otherwise the text is split on hyphens into
        // year, month and day, and the month is lowered by one because DatePickerDialog counts
        // months from 0; a month part of 3 gives index 2. Text with fewer than three parts, or
        // parts that are not numbers, throws.
        if (beginTime.equals("")) {
            year = Calendar.getInstance().get(Calendar.YEAR);
            month = Calendar.getInstance().get(Calendar.MONTH);
            day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        } else {
            String[] arr = beginTime.split("-");
            year = Integer.parseInt(arr[0]);
            month = Integer.parseInt(arr[1]) - 1;
            day = Integer.parseInt(arr[2]);
        }
        // Any id other than 1 or 2 returns null. onClick only passes 1 and 2.
        if (id == 1) {
            dialog = new DatePickerDialog(activity, new TaskDateSetListener(this, beginDateText),
                    year, month, day);
        } else if (id == 2) {
            dialog = new DatePickerDialog(activity, new TaskDateSetListener(this, endDateText),
                    year, month, day);
        }
        return dialog;
    }

    /**
     * 发送request
     */
    private void submitTask() {
        // Form values are copied into taskData first, because buildParams reads from it.
        taskData = collectTaskData();
        Map params = buildParams();
        startRequest(RequestFactory.newPostRequest(ProjectApi.getSaveTaskUrl(mode),
                params,
                new TaskCreateCallback(this, activity, new UpdateProjectTaskResultParser())));
    }

    private Map buildParams() {
        Map params = new HashMap();
        // Every value is sent as a string, and numeric ids are turned into text by concatenation.
        params.put("project_id", projectId + "");
        if (mode == 5) {
            // task_id is added only when editing, so a create request carries no task id.
            params.put("task_id", taskId + "");
        }
        params.put("title", taskData.getName());
        params.put("begin_time", taskData.getBeginTime());
        params.put("end_time", taskData.getEndTime());
        params.put("module", taskData.getModuleId() + "");
        params.put("type", taskData.getCategoryId() + "");
        // The user comes from userId rather than from taskData, although collectTaskData stores
        // the same value there.
        params.put("user", userId + "");
        params.put("description", taskData.getDescription());
        params.put("trim_user", "2");
        return params;
    }

    private boolean validateInput() {
        boolean isInputValid = false;
        // Checks run in order and stop at the first failure, showing one toast each time: title,
        // begin date, end date, begin not after end, then responsible user.
        if (titleInput.getText().toString().equals("")) {
            showToast(getString(R.string.null_task_title));
        } else {
            String beginDate = beginDateText.getText().toString();
            if (beginDate.equals("")) {
                showToast(getString(R.string.project_enter_begin_time_toast));
            } else {
                String endDate = endDateText.getText().toString();
                if (endDate.equals("")) {
                    showToast(getString(R.string.project_enter_end_time_toast));
                } else if (beginDate.compareTo(endDate) > 0) {
                    showToast(getString(R.string.bg_end_time_toast));
                } else if (userText.getText().toString().equals("")) {
                    showToast(getString(R.string.project_choose_task_responsible_toast));
                } else {
                    isInputValid = true;
                }
            }
        }

        return isInputValid;
    }

    /**
     * 填充内容
     */
    private void fillFields() {
        // Fills the form only in edit mode, where taskData came from the intent; create mode
        // leaves it empty.
        if (taskData != null) {
            moduleId = taskData.getModuleId();
            typeId = taskData.getCategoryId();
            userId = taskData.getResponsibeUid();
            selectedUser = taskData.getResponsibler();
            titleInput.setText(taskData.getName());
            // Moves the cursor to the end of the preloaded title.
            titleInput.setSelection(titleInput.getText().length());
            beginDateText.setText(taskData.getBeginTime());
            endDateText.setText(taskData.getEndTime());
            typeText.setText(taskData.getCategory());
            moduleText.setText(taskData.getModule());
            // getResponsibler() is used without a null check, so an edited task must carry a
            // responsible user.
            userText.setText(taskData.getResponsibler().getUname());
            String desc = taskData.getDescription();
            if (desc != null) {
                descInput.setText(desc);
            }
        }
    }

    private ProjectTask collectTaskData() {
        // Builds a fresh task from the current inputs and ids. The category and module names and
        // the responsible-user object are not copied.
        ProjectTask task = new ProjectTask();
        task.setName(titleInput.getText().toString());
        task.setBeginTime(beginDateText.getText().toString());
        task.setEndTime(endDateText.getText().toString());
        task.setModuleId(moduleId);
        task.setCategoryId(typeId);
        task.setResponsibeUid(userId);
        task.setDescription(descInput.getText().toString());
        return task;
    }
}
