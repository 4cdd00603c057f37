/*
 * Creates or edits a leave, business-trip or reimbursement record; the integer mode from the
 * launching intent (1, 2 or 3) picks the layout, titles and type lists. getLayoutId reads the
 * intent, and in edit mode it also keeps the passed record. initViews looks up only the sections
 * the chosen layout contains, and later steps treat a null field as "section absent". Pickers are
 * started from onClick and their results land in onActivityResult, which updates both the shown
 * text and the backing fields. On submit the form is validated, rebuilt into a fresh record by
 * collectRecord, and uploaded together with the picked attachment paths.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.ui.ChooseSendUserActivity;
import com.soltatia.qimingdao.app.core.ui.ChooseUserActivity;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.model.SingleExpense;
import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.login.ImageUploadUtil;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.customview.DateTimePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The base class drives the lifecycle hooks below; the hooks depend on each other's order, as
 * noted on each one.
 */
public class OfficeCreateActivity extends BaseActivity {

	// 标题
	private EditText titleEdit;
	// 流程类型
	private LinearLayout typeLayout;
	private TextView typeText;
	// 开始时间
	private LinearLayout startDateLayout;
	private TextView startDateText;
	// 结束时间
	private LinearLayout expenseContainerLayout;
	private TextView endDateText;
	// 共享人
	private LinearLayout userLayout;
	private TextView userText;
	// 接收人
	private LinearLayout senderLayout;
	private TextView senderText;
	// 抄送人
	private LinearLayout copyLayout;
	private TextView copyText;
	// 抄报人
	private LinearLayout ccLayout;
	private TextView ccText;
	// 附件
	LinearLayout attachLayout;
	private TextView attachText;
	// 内容
	private EditText contentEdit;
	// 添加 (3)
	private ImageView addImageButton;
	// 添加区域 (3)
	private RelativeLayout currentView;
	// 费用流水容器layout
	private LinearLayout expenseListLayout;
	// 金额 (2)
	private EditText remarkEdit;
	// 币种 (2)
	private CheckBox priorityCheck;
	private View foundView;

	// 当前费用流水数
	private int rowCounter = 0;
	/**
	 * Rebuilt from the visible rows on each submit in mode 3; in edit mode it is first replaced by
	 * the record's own list.
	 */
	private List expenseList = new ArrayList();
	private com.android.volley.toolbox.StringRequest pendingRequest = null;
	/**
	 * Chosen sharing users, kept so their uids can be joined into the submitted id string.
	 */
	private ArrayList selectedUsers;
	/**
	 * Chosen notify users; only sent when the layout has the copies section.
	 */
	private ArrayList copyUsers;
	private UserModel senderUser;
	private UserModel ccUser;
	private UserModel relatedItem;

	/**
	 * Stays 0 for a new record; in edit mode it is copied from the passed record.
	 */
	private int recordType;
	// 类型索引
	private int typeIndex;
	/**
	 * Keyed by mode; initData reads these to choose the create or edit subtitle.
	 */
	private SparseArray titleResIds;
	private SparseArray editTitleResIds;
	/**
	 * Only modes 1 and 3 have option arrays, so any lookup with mode 2 returns null.
	 */
	private SparseArray optionArrays;

	/**
	 * Reads a shown expense row back into a record to hand to the row editor: the cost-type text
	 * goes into startTime, the remark into description, and the amount text, currency symbol
	 * included, into money.
	 */
	private LeaveTravelExpense record(View v) {
		LeaveTravelExpense record = new LeaveTravelExpense();
		TextView costTypeText = (TextView) v.findViewById(R.id.item_costtype);
		TextView remarkText = (TextView) v.findViewById(R.id.item_others);
		TextView amountText = (TextView) v.findViewById(R.id.item_money);
		String costType = costTypeText.getText().toString();
		String amount = amountText.getText().toString();
		String remark = remarkText.getText().toString();
		record.setMoney(amount);
		record.setDescription(remark);
		record.setStartTime(costType);
		return record;
	}

	/**
	 * 费用流水
	 */
	private void addRecordRow(LeaveTravelExpense record) {
		// Both the row and its delete icon carry the current counter as a tag, so later clicks and
		// updates can find the row with findViewWithTag.
		if (record != null) {
			View v = getLayoutInflater().inflate(R.layout.list_expense_item,null);
			LinearLayout item = (LinearLayout) v.findViewById(R.id.item);
			TextView costTypeText = (TextView) v.findViewById(R.id.item_costtype);
			TextView remarkText = (TextView) v.findViewById(R.id.item_others);
			TextView amountText = (TextView) v.findViewById(R.id.item_money);
			ImageView removeImage = (ImageView) v.findViewById(R.id.item_delete);
			// 将当前流水数保存到tag中(两处)
			removeImage.setTag(rowCounter);
			item.setTag(rowCounter);
			// 流程添加删除事件
			removeImage.setOnClickListener(this);
			// 流程修改事件
			item.setOnClickListener(this);
			costTypeText.setText(record.getStartTime());
			// Type 1 shows '￥' and any other type shows '$'; collectRecord later reverses this
			// from the first character.
			char moneyTag = '\0';
			// 货币标识
			if (record.getMoneyType() == 1) {
				moneyTag = '￥';
			} else {
				moneyTag = '$';
			}
			amountText.setText(new StringBuilder(String.valueOf(moneyTag)).append(record.getMoney()).toString());
			remarkText.setText(record.getDescription());
			expenseListLayout.addView(v);
			// 流水数累积
			rowCounter++;
		}
	}

	/**
	 * 修改流水
	 */
	private void updateRecordRow(LeaveTravelExpense record, int rowNum) {
		if (record != null) {
			// rowNum is the tag that was given to the row when it was added, and it comes back
			// from the editor as INTENT_INT.
			View recordView = expenseListLayout.findViewWithTag(rowNum);
			TextView costTypeText = (TextView) recordView.findViewById(R.id.item_costtype);
			TextView remarkText = (TextView) recordView.findViewById(R.id.item_others);
			TextView amountText = (TextView) recordView.findViewById(R.id.item_money);
			costTypeText.setText(record.getStartTime());
			char moneyTag = '\0';
			if (record.getMoneyType() == 1) {
				moneyTag = '￥';
			} else {
				moneyTag = '$';
			}
			amountText.setText(new StringBuilder(String.valueOf(moneyTag)).append(record.getMoney()).toString());
			remarkText.setText(record.getDescription());
		}
	}

	/**
	 * 添加附件views
	 */
	private void addItemViews(List attachments) {
		Iterator it = attachments.iterator();
		while (it.hasNext()) {
			Attachment attachment = null;
			// Attachments with an empty name are skipped; a long press on a row is handled by the
			// bill-delete listener for that attachment.
			if (!TextUtils.isEmpty((attachment = (Attachment) it.next()).getName())) {
				TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.list_attachment_item, attachLayout, false);
				textView.setText(attachment.getName());
				attachLayout.addView(textView);
				textView.setOnLongClickListener(new BillDeleteLongClickListener(this, attachment, textView));
			}
		}
	}

	/**
	 * Shows one picked file by its name and keeps the full path in the tag, so the long-press
	 * photo listener can tell which entry to drop.
	 */
	void addFileRow(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				if (file != null) {
					TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.list_attachment_item, attachLayout, false);
					textView.setText(file.getName());
					textView.setTag(filePath);
					attachLayout.addView(textView);
					textView.setOnLongClickListener(new PhotoDeleteLongClickListener(this, textView));
				}
			} catch (Exception e) {
				Logger.error("OfficeCreateActivity", e.getMessage());
			}
		}
	}

	/**
	 * 添加流水（默认值）
	 */
	private void addExpenseRows(List<SingleExpense> expenses) {
		// Builds edit-mode rows from saved expenses, tagged with their list ids instead of the
		// counter.
		for (int i = 0; i < expenses.size(); i++) {
			SingleExpense expense = (SingleExpense) expenses.get(i);
			View recordView = getLayoutInflater().inflate(R.layout.list_expense_item,null);
			LinearLayout item = (LinearLayout) recordView.findViewById(R.id.item);
			TextView typeText = (TextView) recordView.findViewById(R.id.item_costtype);
			TextView remarkText = (TextView) recordView.findViewById(R.id.item_others);
			TextView amountText = (TextView) recordView.findViewById(R.id.item_money);
			ImageView removeImage = (ImageView) recordView.findViewById(R.id.item_delete);
			// 将流水id保存到tag中
			removeImage.setTag(expense.getListId());
			item.setTag(expense.getListId());
			// Moves the counter past the largest saved id so new rows get fresh tags; saved ids 3
			// and 7 leave rowCounter at 8.
			rowCounter = Math.max(rowCounter, expense.getListId() + 1);
			removeImage.setOnClickListener(this);
			item.setOnClickListener(this);
			// 添加内容
			typeText.setText(expense.getDate());
			char moneyTag = '\0';
			if (expense.getMoneyType() == 1) {
				moneyTag = '￥';
			} else {
				moneyTag = '$';
			}
			amountText.setText(new StringBuilder(String.valueOf(moneyTag)).append(expense.getMoney()).toString());
			// Expense types are 1-based, so type 1 shows element 0 of the mode's option array.
			remarkText.setText(((String[]) optionArrays.get(mode))[expense.getType() - 1]);
			expenseListLayout.addView(recordView);
		}
	}

	/**
	 * 费用类型索引 根据类型获取索引
	 */
	private int indexOfOption(String tag) {
		// Returns the 1-based position of the label in the mode's option array, or 0 when no
		// element matches; for a match on element 1 it returns 2.
		int index = 0;
		String[] types = (String[]) optionArrays.get(mode);
		for (int i = 0; i < types.length; i++) {
			if (tag.equals(types[i])) {
				index = i + 1;
				break;
			}
		}
		return index;
	}

	/**
	 * 多种选取选项
	 */
	private void showOptionsDialog() {
		// 创建dialog
		String[] chooseCategory = getResources().getStringArray(R.array.array_dialog_choose_category);
		// The chosen item is handled by PhotoChooseListener.
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(getString(R.string.dialog_choose)).setItems(chooseCategory, new PhotoChooseListener(this)).create();
		dialog.show();
	}

	/**
	 * 1 is leave, 2 is business trip, and any other value is taken as reimbursement when the URL
	 * is picked.
	 */
	int mode;
	/**
	 * -1 means a new record; any other value means an existing one is being edited.
	 */
	int recordId;
	/**
	 * In edit mode this is the record that was passed in; each submit replaces it with the freshly
	 * collected one.
	 */
	LeaveTravelExpense bill;
	/**
	 * Last resolved attachment path; case 101 in onActivityResult tests it before offering the
	 * rename dialog.
	 */
	String filePath;
	/**
	 * Every path added here is uploaded with the form; the URIs are resolved in case 102.
	 */
	List attachPaths = new ArrayList();

	/**
	 * 提交请求
	 */
	private void submitRecord() {
		// collectRecord must run before the assignment completes, because in edit mode it still
		// reads the old bill's expense id.
		bill = collectRecord();
		// 表单参数
		Map formParams = OfficeRequests.buildFormParams(mode, recordId, bill);
		String uploadUrl;
		// The save URL is chosen by mode and carries recordId, which is -1 for a new record.
		if (mode == 1) {
			uploadUrl = OfficeRequests.leaveSaveUrl(recordId);
		} else {
			if (mode == 2) {
				uploadUrl = OfficeRequests.saveBusinessUrl(recordId);
			} else {
				uploadUrl = OfficeRequests.saveReimbUrl(recordId);
			}
		}
		try {
			// A failure while starting the upload is only logged.
			ImageUploadUtil.uploadFilesAsync(activity, uploadUrl, attachPaths, formParams, new UploadHandler(activity));
		} catch (Exception e) {
			Logger.error("OfficeCreateActivity", e.getMessage());
		}
	}

	/**
	 * 验证输入框
	 */
	private boolean validateInput() {
		boolean flag = true;
		// Checks run in form order, and the first empty or bad field shows a toast and stops
		// validation.
		if (titleEdit.getText().toString().equals("")) {
			showToast(getString(R.string.msg_common_value_empty_title));
			return false;
		} else {
			if (typeLayout != null && typeText.getText().toString().equals("")) {
				showToast(getString(R.string.msg_common_value_empty_type));
				return false;
			} else {
				// Stays empty when the layout has no start date, so any non-empty end time then
				// passes the ordering check.
				String beginTime = "";
				if (startDateLayout != null) {
					beginTime = startDateText.getText().toString();
					if (beginTime.equals("")) {
						showToast(getString(R.string.msg_common_value_empty_begin_time));
						return false;
					}
				}
				if (expenseContainerLayout != null) {
					String endTime = endDateText.getText().toString();
					// End must sort strictly after begin; this is a plain string comparison, so it
					// orders correctly only when both texts use the same zero-padded format.
					if (endTime.equals("")) {
						showToast(getString(R.string.msg_common_value_empty_end_time));
						return false;
					} else if (endTime.compareTo(beginTime) <= 0) {
						showToast(getString(R.string.msg_common_value_end_before_begin));
						return false;
					}
				}
				// A reimbursement needs at least one expense row.
				if (mode == 3 && expenseListLayout.getChildCount() == 0) {
					showToast(getString(R.string.msg_common_value_empty_reimbursement));
					flag = false;
				}
			}
		}
		return flag;
	}

	/**
	 * 初始化标题及类型选项
	 */
	private void initOptionMaps() {
		titleResIds = new SparseArray();
		editTitleResIds = new SparseArray();
		// Modes map to title strings for a new record and for an edit, matching the layout ids in
		// getLayoutId.
		titleResIds.put(Integer.valueOf(1), R.string.title_activity_leave);
		titleResIds.put(Integer.valueOf(2), R.string.title_activity_travel);
		titleResIds.put(Integer.valueOf(3), R.string.title_activity_expense);
		editTitleResIds.put(Integer.valueOf(1), R.string.title_activity_edit_leave);
		editTitleResIds.put(Integer.valueOf(2), R.string.title_activity_edit_travel);
		editTitleResIds.put(Integer.valueOf(3), R.string.title_activity_edit_expense);
		// Mode 2 gets no option array because the trip form has amount and currency fields instead
		// of a type list.
		optionArrays = new SparseArray();
		optionArrays.put(Integer.valueOf(1), getResources().getStringArray(R.array.array_dialog_leave_type));
		optionArrays.put(Integer.valueOf(3),getResources().getStringArray(R.array.array_dialog_expense_type));
	}

	/**
	 * 修改界面赋值
	 */
	private void fillFromRecord() {
		// bill is null for a new record, so nothing is prefilled. This also needs initViews to
		// have run, since it writes into the found views.
		if (bill != null) {
			titleEdit.setText(bill.getReason());
			titleEdit.setSelection(titleEdit.getText().length());
			// 共享人
			List shareUsers = bill.getLteUserList();
			if (shareUsers != null && !shareUsers.isEmpty()) {
				StringBuilder shareBuilder = new StringBuilder();
				selectedUsers = new ArrayList();
				for (int i = 0; i < shareUsers.size(); i++) {
					UserModel user = (UserModel) shareUsers.get(i);
					selectedUsers.add(user);
					shareBuilder.append(new StringBuilder(String.valueOf(user.getUname())).append(",").toString());
				}
				// Drops the trailing comma, so two users read "a,b".
				shareBuilder.deleteCharAt(shareBuilder.length() - 1);
				userText.setText(shareBuilder.toString());
			}
			if (mode != 3) {
				// 开始结束时间
				endDateText.setText(bill.getEndTime());
				startDateText.setText(bill.getStartTime());
				// 金额，币种
				if (mode == 2) {
					remarkEdit.setText(bill.getMoney());
					remarkEdit.setSelection(remarkEdit.getText().length());
					// The checkbox is checked for any money type other than 1, which matches the
					// 2/1 mapping in collectRecord.
					boolean isIntercept = bill.getMoneyType() != 1;
					priorityCheck.setChecked(isIntercept);
				} else {
					// 类型
					int index = bill.getType() - 1;
				// The stored type is 1-based, while typeIndex is 0-based, as returned by the type
				// picker.
				typeIndex = index;
					typeText.setText(((String[]) optionArrays.get(mode))[index]);
				}
			} else {
				// This list field is replaced by the record's list, and collectRecord later clears
				// and refills it.
				expenseList = bill.getSingleExpenseList();
				if (!expenseList.isEmpty()) {
					addExpenseRows(expenseList);
				}
			}
			// 接收人
			senderUser = bill.getDirectUser();
			if (senderUser != null) {
				senderText.setText(senderUser.getUname());
			}
			// 抄报人
			ccUser = bill.getSeniorUser();
			if (ccUser != null) {
				ccText.setText(ccUser.getUname());
			}
			// The users are copied even when the layout lacks a copies section; only the text
			// update is skipped.
			List ccArrays = bill.getNotifyUsers();
			if (ccArrays != null && !ccArrays.isEmpty()) {
				StringBuilder ccBuilder = new StringBuilder();
				copyUsers = new ArrayList();
				for (int i = 0; i < ccArrays.size(); i++) {
					UserModel user = (UserModel) ccArrays.get(i);
					copyUsers.add(user);
					ccBuilder.append(new StringBuilder(String.valueOf(user.getUname())).append(",").toString());
				}
				ccBuilder.deleteCharAt(ccBuilder.length() - 1);
				// The copies section exists only in some layouts.
				if (copyLayout != null) {
					copyText.setText(ccBuilder.toString());
				}
			}
			// 内容
			contentEdit.setText(bill.getDescription());
			// Existing attachments are listed from the record's expense list through addItemViews.
			addItemViews(bill.getExpenseList());
		}
	}

	/**
	 * 收集变量
	 */
	private LeaveTravelExpense collectRecord() {
		// A new object each time; only the sections the layout has are written into it.
		LeaveTravelExpense record = new LeaveTravelExpense();
		record.setRecordType(recordType);
		// In edit mode this keeps the server id of the record being changed.
		if (recordId != -1) {
			record.setExpenseId(bill.getExpenseId());
		}
		record.setReason(titleEdit.getText().toString());
		// typeIndex is 0-based, so the picker's first item is sent as 1.
		if (typeLayout != null) {
			record.setType(typeIndex + 1);
		}
		if (startDateLayout != null) {
			record.setStartTime(startDateText.getText().toString());
		}
		if (expenseContainerLayout != null) {
			record.setEndTime(endDateText.getText().toString());
		}
		record.setDescription(contentEdit.getText().toString());
		// 币种
		if (priorityCheck != null) {
			// Only mode 2 finds this checkbox: checked sends money type 2, unchecked sends 1, with
			// the amount from remarkEdit.
			record.setMoneyType(priorityCheck.isChecked() ? 2 : 1);
			record.setMoney(remarkEdit.getText().toString());
		}
		// 流程
		if (mode == 3) {
			// Rows are read back from their text. A row showing "￥120" gives money "120" and type
			// 1, and "$80" gives "80" and type 2. The label in item_others becomes a 1-based type
			// through indexOfOption.
			int count = expenseListLayout.getChildCount();
			if (count > 0) {
				if (!expenseList.isEmpty()) {
					expenseList.clear();
				}
				for (int i = 0; i < count; i++) {
					View recordView = expenseListLayout.getChildAt(i);
					TextView typeText = (TextView) recordView.findViewById(R.id.item_costtype);
					TextView remarkText = (TextView) recordView.findViewById(R.id.item_others);
					TextView amountText = (TextView) recordView.findViewById(R.id.item_money);
					String dateStr = typeText.getText().toString();
					String money = amountText.getText().toString();
					String typeStr = remarkText.getText().toString();
					SingleExpense expense = new SingleExpense();
					expense.setType(indexOfOption(typeStr));
					expense.setMoney(money.substring(1));
					expense.setMoneyType(money.substring(0, 1).equals("￥") ? 1 : 2);
					expense.setDate(dateStr);
					expenseList.add(expense);
				}
				record.setSingleExpenseList(expenseList);
			}
		}
		// 共享人
		if (selectedUsers != null && selectedUsers.size() != 0) {
			StringBuffer shareBuffer = new StringBuffer();
			List shareUsers = new ArrayList();
			for (int i = 0; i < selectedUsers.size(); i++) {
				UserModel user = (UserModel) selectedUsers.get(i);
				shareUsers.add(user);
				shareBuffer.append(new StringBuilder(String.valueOf(user.getUid())).append(",").toString());
			}
			shareBuffer.deleteCharAt(shareBuffer.length() - 1);
			record.setLteUserId(shareBuffer.toString());
			record.setLteUserList(shareUsers);
		} else {
			record.setLteUserId("");
			record.setLteUserList((List) null);
		}
		if (relatedItem != null) {
			record.setRelatedUser(relatedItem);
			record.setRelatedUserId(relatedItem.getUid());
		}
		// 抄送人
		if (copyLayout != null) {
			// With no users chosen an empty id string is sent.
			if (copyUsers != null && copyUsers.size() != 0) {
				StringBuffer ccBuffer = new StringBuffer();
				for (int i = 0; i < copyUsers.size(); i++) {
					UserModel user = (UserModel) copyUsers.get(i);
					ccBuffer.append(new StringBuilder(String.valueOf(user.getUid())).append(",").toString());
				}
				ccBuffer.deleteCharAt(ccBuffer.length() - 1);
				record.setNotifyUserId(ccBuffer.toString());
			} else {
				record.setNotifyUserId("");
			}
		}
		// 接收人
		if (senderUser != null) {
			record.setDirectLeader(senderUser.getUid());
		}
		// 抄报人
		if (ccUser != null) {
			record.setSeniorLeader(ccUser.getUid());
		}
		return record;
	}

	/**
	 * Also reads the intent, so it must run before initData, which uses the maps built here. The
	 * mode must be 1, 2 or 3, since the lookup has no other entries.
	 */
	@Override
	protected int getLayoutId() {
		// The two extras carry the mode and the record id, and -1 marks a value that is missing.
		mode = getIntent().getIntExtra("START_FOR_INT", -1);
		recordId = getIntent().getIntExtra("START_FOR_STRING", -1);
		// In edit mode the passed record supplies the record type and the related user kept by
		// collectRecord.
		if (recordId != -1) {
			bill = (LeaveTravelExpense) getIntent().getSerializableExtra("INTENT_OBJECT");
			recordType = bill.getRecordType();
			relatedItem = bill.getRelatedUser();
		}
		initOptionMaps();
		SparseArray layoutIds = new SparseArray();
		layoutIds.put(Integer.valueOf(1), Integer.valueOf(R.layout.activity_leave));
		layoutIds.put(Integer.valueOf(2), Integer.valueOf(R.layout.activity_travel));
		layoutIds.put(Integer.valueOf(3), Integer.valueOf(R.layout.activity_expense));
		// The returned layout decides which optional sections initViews will find.
		return (Integer) layoutIds.get(mode);
	}

	/**
	 * The action button's listener is this activity, so its click reaches onClick.
	 */
	@Override
	protected void initData() {
		helper.title = getString(R.string.title_activity_back);
		helper.titleIcon = R.drawable.selector_topbar_blank;
		helper.actionIcon = R.drawable.selector_topbar_blank;
		// recordId -1 picks the create subtitle and any other value the edit subtitle.
		if (recordId == -1) {
			helper.subTitle = getString(((Integer) titleResIds.get(mode)).intValue());
		} else {
			helper.subTitle = getString(((Integer) editTitleResIds.get(mode)).intValue());
		}
		helper.actionTitle = getString(R.string.title_activity_office_impl);
		helper.actionClickListener = this;
	}

	/**
	 * Prefilling happens here, so it needs the views that initViews found.
	 */
	@Override
	protected void initListeners() {
		fillFromRecord();
	}

	/**
	 * Each section is looked up separately because the three layouts differ. A field left null
	 * tells validateInput, collectRecord and initOthers that the section is absent.
	 */
	@Override
	protected void initViews() {
		foundView = findViewById(R.id.et_office_title);
		// foundView is reused for each lookup, so the cast is made only after its null check.
		if (foundView != null) {
			titleEdit = (EditText) foundView;
		}
		foundView = findViewById(R.id.view_office_type);
		if (foundView != null) {
			typeLayout = (LinearLayout) foundView;
			typeText = (TextView) typeLayout.findViewById(R.id.tv_office_type);
		}
		foundView = findViewById(R.id.view_office_startdate);
		if (foundView != null) {
			startDateLayout = (LinearLayout) foundView;
			startDateText = (TextView) startDateLayout.findViewById(R.id.tv_office_startdate);
		}
		foundView = findViewById(R.id.view_office_enddate);
		if (foundView != null) {
			expenseContainerLayout = (LinearLayout) foundView;
			endDateText = (TextView) expenseContainerLayout.findViewById(R.id.tv_office_enddate);
		}
		foundView = findViewById(R.id.view_office_user);
		if (foundView != null) {
			userLayout = (LinearLayout) foundView;
			userText = (TextView) userLayout.findViewById(R.id.tv_office_user);
			// A new record starts by showing the session user's name in the sharing field, while
			// selectedUsers stays empty.
			if (recordId == -1) {
				userText.setText(SessionStore.getUser(activity).getUname());
			}
		}
		foundView = findViewById(R.id.view_office_sender);
		if (foundView != null) {
			senderLayout = (LinearLayout) foundView;
			senderText = (TextView) senderLayout.findViewById(R.id.tv_office_sender);
		}
		foundView = findViewById(R.id.view_office_copies);
		if (foundView != null) {
			copyLayout = (LinearLayout) foundView;
			copyText = (TextView) copyLayout.findViewById(R.id.tv_office_copies);
		}
		foundView = findViewById(R.id.view_office_cc);
		if (foundView != null) {
			ccLayout = (LinearLayout) foundView;
			ccText = (TextView) ccLayout.findViewById(R.id.tv_office_cc);
		}
		foundView = findViewById(R.id.view_office_attac);
		if (foundView != null) {
			attachLayout = (LinearLayout) foundView;
			attachText = (TextView) attachLayout.findViewById(R.id.tv_office_attach);
		}
		foundView = findViewById(R.id.et_office_content);
		if (foundView != null) {
			contentEdit = (EditText) foundView;
		}
		// The add-row controls exist only in the reimbursement layout.
		if (mode == 3) {
			addImageButton = (ImageView) findViewById(R.id.add_image);
			currentView = (RelativeLayout) findViewById(R.id.current_view);
		}
		foundView = findViewById(R.id.expense_list);
		if (foundView != null) {
			expenseListLayout = (LinearLayout) foundView;
			// In mode 2 the amount and currency controls are found inside the expense_list
			// container. In mode 3 the same container holds the expense rows.
			if (mode == 2) {
				remarkEdit = (EditText) expenseListLayout.findViewById(R.id.et_office_remunerk);
				priorityCheck = (CheckBox) expenseListLayout.findViewById(R.id.cb_office_priority);
			}
		}
	}

	/**
	 * Wires each click target to onClick, skipping sections the layout lacks.
	 */
	@Override
	protected void initOthers() {
		if (typeLayout != null) {
			typeLayout.setOnClickListener(this);
		}
		if (expenseContainerLayout != null) {
			expenseContainerLayout.setOnClickListener(this);
		}
		if (startDateLayout != null) {
			startDateLayout.setOnClickListener(this);
		}
		if (copyLayout != null) {
			copyLayout.setOnClickListener(this);
		}
		if (attachText != null) {
			attachText.setOnClickListener(this);
		}
		// These three are wired without null checks, so every layout must contain the sender, cc
		// and user sections.
		senderLayout.setOnClickListener(this);
		ccLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		if (addImageButton != null) {
			addImageButton.setOnClickListener(this);
			currentView.setOnClickListener(this);
		}
	}

	/**
	 * Request codes: 17 edits a row, 18 adds a row, 19 sets the type, 22 and 23 set the sharing
	 * and notify users, 24 and 25 set the sender and cc user, 101 offers a rename for a photo and
	 * 102 adds a picked file.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed pickers change nothing.
		if (resultCode == RESULT_OK) {
			UserModel user = null;
			LeaveTravelExpense leaveTravelExpense ;
			String titleString;
			switch (requestCode) {
			    // 修改流水信息
				case 17:
					leaveTravelExpense = (LeaveTravelExpense) data.getSerializableExtra("INTENT_OBJECT");
					// The row tag sent to the editor comes back here; it is -1 when the extra is
					// absent.
					int rowNum = data.getIntExtra("INTENT_INT", -1);
					updateRecordRow(leaveTravelExpense, rowNum);
					break;
				// 添加费用流水数
				case 18:
					leaveTravelExpense = (LeaveTravelExpense) data.getSerializableExtra("INTENT_OBJECT");
					addRecordRow(leaveTravelExpense);
					break;
				// 选择类型
				case 19:
					titleString = data.getStringExtra("INTENT_STR");
					// The picker returns a 0-based index, and collectRecord adds 1 to it.
					typeIndex = data.getIntExtra("INTENT_INT", -1);
					typeText.setText(titleString);
					break;
				// 共享人
				case 22:
					selectedUsers = (ArrayList) data.getSerializableExtra("DATA");
					StringBuilder usersBuilder = new StringBuilder();
					// An empty selection clears the text, while the list field keeps what the
					// picker returned.
					if (selectedUsers != null && !selectedUsers.isEmpty()) {
						Iterator it = selectedUsers.iterator();
						while (it.hasNext()) {
							user = (UserModel) it.next();
							usersBuilder.append(new StringBuilder(String.valueOf(user.getUname())).append(",").toString());
						}
						usersBuilder.deleteCharAt(usersBuilder.length() - 1);
						userText.setText(usersBuilder.toString());
					} else {
						userText.setText("");
					}
					break;
				// 抄送人
				case 23:
					copyUsers = (ArrayList) data.getSerializableExtra("DATA");
					StringBuilder copiesBuilder = new StringBuilder();
					if (copyUsers != null && !copyUsers.isEmpty()) {
						Iterator it = copyUsers.iterator();
						while (it.hasNext()) {
							user = (UserModel) it.next();
							copiesBuilder.append(new StringBuilder(String.valueOf(user.getUname())).append(",").toString());
						}
						copiesBuilder.deleteCharAt(copiesBuilder.length() - 1);
						copyText.setText(copiesBuilder.toString());
					} else {
						copyText.setText("");
					}
					break;
				// 接收人
				case 24:
					senderUser = (UserModel) data.getSerializableExtra("INTENT_OBJECT");
					if (senderUser != null) {
						titleString = senderUser.getUname();
						senderText.setText(titleString);
					}
					break;
				// 抄报人
				case 25:
					ccUser = (UserModel) data.getSerializableExtra("INTENT_OBJECT");
					if (ccUser != null) {
						titleString = ccUser.getUname();
						ccText.setText(titleString);
					}
					break;
				// Shown only when a path was recorded. The rename text is handled by
				// PhotoRenameListener.
				case 101:
					if (!TextUtils.isEmpty(filePath)) {
						EditText editText = new EditText(activity);
						editText.setPadding(5, 20, 20, 5);
						editText.setBackgroundColor(getResources().getColor(R.color.textColorWhite));
						AlertDialog renameDialog = new AlertDialog.Builder(activity)
								  .setTitle(R.string.title_resize_photo)
								  .setView(editText).setCancelable(false)
								  .setPositiveButton(getString(R.string.btn_ok), new PhotoRenameListener(this, editText))
								  .create();
						renameDialog.show();
					}
					break;
				// 添加附件
				case 102:
					if (data != null) {
						Uri uri = data.getData();
						try {
							Logger.error("OfficeCreateActivity","file url=======>" + uri.toString());
							// An empty path or any exception shows the same failure toast, and the
							// path is stored only when it is non-empty.
							filePath = FileUtils.getPath(activity, uri);
							if (TextUtils.isEmpty(filePath)) {
								Toast.makeText(activity,R.string.msg_photo_get_fail,Toast.LENGTH_SHORT).show();
							} else {
								attachPaths.add(filePath);
								addFileRow(filePath);
							}
						} catch (Exception e) {
							Toast.makeText(activity,R.string.msg_photo_get_fail,Toast.LENGTH_SHORT).show();
						}
					}
					break;
			}
		}
	}

	/**
	 * Most cases start a picker whose result comes back through onActivityResult with the request
	 * code given here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 添加流水
			case R.id.current_view:
			case R.id.add_image:
				// Adding is allowed while there are at most 10 rows, so with 10 rows one more can
				// be added, which reaches 11.
				if (expenseListLayout.getChildCount() > 10) {
					showToast(getString(R.string.msg_max_reimbursement_number));
				} else {
					Intent intent = new Intent(this,OfficeCreateExpenseActivity.class);
					startActivityForResult(intent, 18);
				}
				break;
			// 选择接收人
			case R.id.view_office_sender:
				// 选择抄报人
			case R.id.view_office_cc:
				Intent intent = new Intent(this, ChooseSendUserActivity.class);
				intent.putExtra("START_FOR_INT", 2);
				// Sender and cc share one chooser, and the request code (24 or 25) tells
				// onActivityResult which field to fill.
				startActivityForResult(intent, v.getId() == R.id.view_office_sender ? 24 : 25);
				break;
				// 选择共享人
			case R.id.view_office_user:
				intent = new Intent(this, ChooseUserActivity.class);
				intent.putExtra("CHOOSE_USER_SOURCE", 2);
				// The current selection is passed along so the chooser can start from it.
				intent.putExtra("INTENT_OBJECT", selectedUsers);
				startActivityForResult(intent, 22);
				break;
				// 添加抄送人
			case R.id.view_office_copies:
				intent = new Intent(this, ChooseUserActivity.class);
				intent.putExtra("CHOOSE_USER_SOURCE", 3);
				intent.putExtra("INTENT_OBJECT", copyUsers);
				startActivityForResult(intent, 23);
				break;
				// 类型
			case R.id.view_office_type:
				Intent typeIntent = new Intent(activity,ChooseTypeActivity.class);
				typeIntent.putExtra("START_FOR_INT", 21);
				startActivityForResult(typeIntent, 19);
				break;
				// 开始时间
			case R.id.view_office_startdate:
				onCreateDialog(1).show();
				break;
				// 结束时间
			case R.id.view_office_enddate:
				onCreateDialog(2).show();
				break;
				// 流水修改事件
			case R.id.item:
				// The tag is the row's counter or saved list id. record(v) can read the row's
				// fields because v is the row view itself.
				int position = (Integer) v.getTag();
				intent = new Intent(this, OfficeCreateExpenseActivity.class);
				intent.putExtra("START_FOR_INT", 17);
				intent.putExtra("INTENT_OBJECT", record(v));
				intent.putExtra("INTENT_INT", position);
				startActivityForResult(intent, 17);
				break;
				// 删除流水
			case R.id.item_delete:
				position = (Integer) v.getTag();
				// The delete icon and its row share the tag, so the lookup by tag finds the row to
				// remove.
				View view = expenseListLayout.findViewWithTag(position);
				expenseListLayout.removeView(view);
				break;
				// 选择附件
			case R.id.tv_office_attach:
				showOptionsDialog();
				break;
				// 提交
			case R.id.titlebar_ll_right:
				// The loading dialog is shown only after validation passes and before the upload
				// starts.
				if (validateInput()) {
					DialogUtil.showLoading(this,getString(R.string.msg_common_processing));
					submitRecord();
				}
				break;
		}
	}

	/**
	 * Called directly from onClick with 1 for the start time and 2 for the end time.
	 */
	@Override
	protected Dialog onCreateDialog(int paramInt) {
		if (mode == 3) {
			String dateStr;
			if (paramInt == 1) {
				dateStr = startDateText.getText().toString();
			} else {
				dateStr = endDateText.getText().toString();
			}
			int year;
			int month;
			int day;
			// Empty text opens the picker on today's date, using Calendar YEAR, MONTH and
			// DAY_OF_MONTH.
			if (dateStr.equals("")) {
				year = Calendar.getInstance().get(1);
				month = Calendar.getInstance().get(2);
				day = Calendar.getInstance().get(5);
			} else {
				String dates[] = dateStr.split("-");
				year = Integer.parseInt(dates[0]);
				// The text is split on '-' into year, month and day. A middle part of 3 becomes
				// month index 2 because the date picker counts months from 0.
				month = Integer.parseInt(dates[1]) - 1;
				day = Integer.parseInt(dates[2]);
			}
			if (paramInt == 1) {
				return new DatePickerDialog(activity,new DateSetListener(this, startDateText), year, month, day);
			} else if (paramInt == 2) {
				return new DatePickerDialog(activity,new DateSetListener(this, endDateText), year, month, day);
			}
		} else if (paramInt == 1) {
			// Modes other than 3 use a date-and-time picker with no prefilled value.
			return new DateTimePickerDialog(this,new DateTimeSetListener(this, startDateText));
		} else if (paramInt == 2) {
			return new DateTimePickerDialog(this,new DateTimeSetListener(this, endDateText));
		}
		// Reached for any id other than 1 or 2.
		return null;
	}
}
