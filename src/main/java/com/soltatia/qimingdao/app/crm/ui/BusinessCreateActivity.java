/*
 * Form for creating a business (mode 1, the default) or editing one passed as INTENT_OBJECT (mode
 * 0). Source, stage and product come back from config choosers, and users and customers from
 * ChooseUserActivity. All five return through onActivityResult under request codes 0 to 4. Those
 * results, together with fillForm in edit mode, set the shared selection fields that validate
 * checks and buildBusiness reads. Tapping the title bar's right action validates the form, then
 * submitBusiness posts create or edit parameters with a BusinessSaveTask callback.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Intent;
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
import com.soltatia.qimingdao.app.crm.model.Member;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessCreateActivity extends BaseActivity {

	/**
	 * Set by submitBusiness to the Business just built from the form.
	 */
	Business business;
	/**
	 * The business being edited, taken from the intent; null when the caller passed none.
	 */
	private Business original;

	private EditText nameEdit;
	private EditText contentEdit;
	private CheckBox privateCheck;

	private TextView categoryText, stageText, productText, userText,
			customersText;
	TextView timeText;

	private TextView labelText;

	private LinearLayout stageLayout, companyLayout, opportLayout,
			customerLayout, productLayout;
	LinearLayout userLayout;
	/**
	 * Raw lists. selectedUsers holds UserModel and selectedCustomers holds Client, matching the
	 * casts in onActivityResult and buildBusiness.
	 */
	private ArrayList selectedUsers;
	private ArrayList selectedCustomers;
	private CoreEntity category, stage, product;

	/**
	 * 1 means create and 0 means edit; read in initViews.
	 */
	int mode;

	@Override
	protected int getLayoutId() {
		return 2130903053;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			// Save submits only when every check in validate passes.
			if (validate()) {
				submitBusiness();
			}
			break;
		case R.id.business_create_user_layout: {
			Intent i = new Intent(this, ChooseUserActivity.class);
			// Source 0 picks users and 1 picks customers. The current selection is sent as
			// INTENT_OBJECT so the chooser can preselect it.
			i.putExtra("CHOOSE_USER_SOURCE", 0);
			i.putExtra("INTENT_OBJECT", selectedUsers);
			startActivityForResult(i, 3);
			break;
		}
		case R.id.business_create_business_layout:
			// Request codes 0, 1 and 2 match the category, stage and product cases in
			// onActivityResult.
			IntentHelper.startChooseConfig(this, "opport", 0);
			break;
		case R.id.business_create_business_stege_layout:
			IntentHelper.startChooseConfig(this,
					"opport_stage", 1);
			break;
		case R.id.business_create_receiver_time_layout:
			DialogUtil.showDatePicker(this, new BusinessCreateDateSetListener(this));
			break;
		case R.id.business_create_business_product_layout:
			IntentHelper.startChooseConfig(this, "product", 2);
			break;
		case R.id.business_create_client_layout: {
			Intent i = new Intent(this, ChooseUserActivity.class);
			i.putExtra("CHOOSE_USER_SOURCE", 1);
			i.putExtra("INTENT_OBJECT", selectedCustomers);
			startActivityForResult(i, 4);
			break;
		}
		}
	}

	/**
	 * Copies original into the widgets and the selection fields; called only in edit mode. Source,
	 * stage and product are read without null checks, so original must carry all three.
	 */
	private void fillForm() {
		nameEdit.setText(original.getName());
		boolean isPrivate = "1".equals(original.getIsPrivate());
		privateCheck.setChecked(isPrivate);
		if (isPrivate) {
			userLayout.setVisibility(View.VISIBLE);
			List<UserModel> users = original.getPrivateUsers();
			if (users != null) {
				selectedUsers = new ArrayList();
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < users.size(); i++) {
					UserModel user = users.get(i);
					selectedUsers.add(user);
					// Names are joined with a trailing space, for example "Ann Bo ".
					buffer.append(user.getUname() + " ");
				}
				userText.setText(buffer.toString());
			}
		}
		category = original.getOpportSource();
		stage = original.getCurrentStage();
		product = original.getOpportProduct();
		categoryText.setText(original.getOpportSource().getContent());
		stageText.setText(original.getCurrentStage().getContent());
		timeText.setText(TimeUtils.formatDateOnly(original.getEndTime()));
		productText.setText(original.getOpportProduct().getContent());
		List<Member> customers = original.getCustomers();
		if (customers != null) {
			StringBuffer buffer = new StringBuffer();
			selectedCustomers = new ArrayList();
			for (int i = 0; i < customers.size(); i++) {
				Member member = customers.get(i);
				// Members are converted to Client so the list has the type that the customer
				// chooser returns and that buildBusiness casts to.
				Client client = new Client();
				client.setId(member.getId());
				client.setName(member.getName());
				selectedCustomers.add(client);
				buffer.append(member.getName() + " ");
			}
			customersText.setText(buffer.toString());
		}
		contentEdit.setText(original.getContent());
		
	}

	private void submitBusiness() {
		business = buildBusiness();
		Map params;
		String url;
		// Only creation sends a stage row id; edit sends the business id instead. Row ids become
		// strings by concatenating "". The end date is sent as the text shown on screen.
		if (mode == 1) {
			url = CrmApi.createBusiness();
			params = CrmApi.buildBusinessParams(business.getName(),
					business.getIsPrivate(), business.getCurrentStage().getRowId()+"",
					business.getOpportSource().getRowId()+"",
					timeText.getText().toString(),
					business.getOpportProduct().getRowId()+"",
					business.getCustomerIds(), business.getContent(),
					business.getUserIds());
		} else {
			url = CrmApi.editBusiness();
			params = CrmApi.buildEditBusinessParams(business.getId(),
					business.getName(), business.getIsPrivate(),
					business.getUserIds(),
					business.getOpportSource().getRowId()+"",
					business.getOpportProduct().getRowId()+"",
					timeText.getText().toString()+"",
					business.getContent(),
					business.getCustomerIds());
		}
		enqueueRequestWithDialog(RequestFactory.newPostRequest(url, params,
				new BusinessSaveTask(this, activity)), false);
	}

	@Override
	protected void initData() {
		helper.subTitle = mode == 1 ? getString(2131493214) : getString(2131493215);
		helper.title = getString(2131492894);
		helper.actionTitle = getString(2131493211);
		helper.actionIcon = 2130837660;
		helper.actionClickListener = this;
	}

	@Override
	protected void initListeners() {
		// The form is prefilled only when editing and a business was passed.
		if (mode == 0) {
			if (original != null) {
				fillForm();
			}
		}
	}

	@Override
	protected void initViews() {
		// With no START_FOR_INT extra the screen opens in create mode.
		mode = getIntent().getIntExtra("START_FOR_INT", 1);
		original = (Business) getIntent().getSerializableExtra("INTENT_OBJECT");

		nameEdit = (EditText) findViewById(R.id.business_create_name_edit);
		privateCheck = (CheckBox) findViewById(R.id.business_create_private_check);
		userText = (TextView) findViewById(R.id.business_create_private_users_value_text);
		categoryText = (TextView) findViewById(R.id.business_creat_business_category_value_text);
		stageText = (TextView) findViewById(R.id.business_create_business_stage_value_text);
		timeText = (TextView) findViewById(R.id.business_create_receiver_time_value_text);
		productText = (TextView) findViewById(R.id.business_create_business_product_value_text);
		customersText = (TextView) findViewById(R.id.business_create_client_value_text);
		contentEdit = (EditText) findViewById(R.id.business_create_content_text);

		labelText = (TextView) findViewById(R.id.business_create_label_text);

		userLayout = (LinearLayout) findViewById(R.id.business_create_user_layout);
		opportLayout = (LinearLayout) findViewById(R.id.business_create_business_layout);
		stageLayout = (LinearLayout) findViewById(R.id.business_create_business_stege_layout);
		companyLayout = (LinearLayout) findViewById(R.id.business_create_receiver_time_layout);
		customerLayout = (LinearLayout) findViewById(R.id.business_create_client_layout);
		productLayout = (LinearLayout) findViewById(R.id.business_create_business_product_layout);

		// The stage row and the label are shown only when creating. In edit mode the stage layout
		// and its value are hidden.
		if (mode == 1) {
			stageLayout.setVisibility(View.VISIBLE);
			labelText.setVisibility(View.VISIBLE);
		} else {
			stageLayout.setVisibility(View.GONE);
			stageText.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initOthers() {
		// Listeners are attached here because the views they use are looked up in initViews.
		privateCheck.setOnCheckedChangeListener(new BusinessCreateToggleListener(this));
		customerLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		companyLayout.setOnClickListener(this);
		productLayout.setOnClickListener(this);
		stageLayout.setOnClickListener(this);
		opportLayout.setOnClickListener(this);
	}

	/**
	 * Checks run in a fixed order and only the first failure is reported: name, private users,
	 * category, date, product, then stage when creating. Checking private with no users returns
	 * false at once.
	 */
	public boolean validate() {
		String name = nameEdit.getText().toString();
		String isPrivate = privateCheck.isChecked() ? "1" : "0";
		boolean isGood = true;
		if (name == null || "".equals(name)) {
			isGood = false;
			showToast(2131493216);
		} else {
			if (isPrivate.equals("1")) {// 如果是选中状态
				if (selectedUsers == null || selectedUsers.size() == 0) {
					showToast(2131493217);
					return false;
				}
			} else {
				// A public business drops any earlier user picks, so buildBusiness sends empty
				// user ids.
				selectedUsers = new ArrayList();
			}
			if (category == null) {
				isGood = false;
				showToast(2131493218);
			} else if (timeText.getText().toString()
					.equals(getString(2131493176))) {
				isGood = false;
				showToast(2131493219);
			} else if (product == null) {
				isGood = false;
				showToast(2131493220);
			} else if (mode == 1 && stage == null) {
				// Creation needs a stage, so the stage chooser is opened.
				isGood = false;
				// A missing stage on create opens the stage chooser instead of showing a toast.
				// Choosing one does not resubmit, so the user taps save again.
				IntentHelper.startChooseConfig(this, "opport_stage", 1);
			}
		}
		return isGood;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Names are appended with commas and the last character is then removed, so "Ann,Bo,"
		// becomes "Ann,Bo". An empty or null result still replaces the selection but leaves the
		// shown text unchanged.
		StringBuilder builder = new StringBuilder("");
		// A cancelled chooser changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:// 商机分类
				category = (CoreEntity) data.getSerializableExtra("DATA");
				if (category != null) {
					categoryText.setText(category.getContent());
				}
				break;
			case 1:// 商机阶段
				stage = (CoreEntity) data.getSerializableExtra("DATA");
				if (stage != null) {
					stageText.setText(stage.getContent());
				}
				break;
			case 2:
				product = (CoreEntity) data.getSerializableExtra("DATA");
				if (product != null) {
					productText.setText(product.getContent());
				}
				break;

			case 3:// 选择的用户
				selectedUsers = (ArrayList) data.getSerializableExtra("DATA");
				if (selectedUsers != null && selectedUsers.size() > 0) {
					for (UserModel model : (ArrayList<UserModel>) selectedUsers) {
						builder.append(model.getUname() + ",");
					}
					builder.deleteCharAt(builder.length() - 1);
					userText.setText(builder.toString());
				}
				break;
			case 4:// 客户
				selectedCustomers = (ArrayList) data
						.getSerializableExtra("DATA");
				if (selectedCustomers != null && selectedCustomers.size() > 0) {
					for (Client client : (ArrayList<Client>) selectedCustomers) {
						builder.append(client.getName() + ",");
					}
					builder.deleteCharAt(builder.length() - 1);
					customersText.setText(builder.toString());
				}
				break;
			}
		}
	}

	/**
	 * Builds a Business from the current form state. The id and userInfo come from original, so an
	 * edit keeps the existing record's identity. User uids and customer ids are comma-joined, for
	 * example uids 5 and 9 give "5,9", or an empty string when nothing is selected.
	 */
	public Business buildBusiness() {
		Business project = new Business();
		if (original != null) {
			project.setId(original.getId());
			project.setUserInfo(original.getUserInfo());
		}
		project.setName(nameEdit.getText().toString());
		project.setIsPrivate(privateCheck.isChecked() ? "1" : "0");
		if (selectedUsers == null || selectedUsers.size() == 0) {
			project.setUserIds("");
		} else {
			StringBuffer buffer = new StringBuffer();
			UserModel user;
			for (int i = 0; i < selectedUsers.size(); i++) {
				user = (UserModel) selectedUsers.get(i);
				buffer.append(user.getUid() + ",");
			}
			// Drops the trailing comma left by the loop.
			buffer.deleteCharAt(buffer.length() - 1);
			project.setUserIds(buffer.toString());
		}
		project.setOpportSource(category);
		project.setCurrentStage(stage);
		// The end time is parsed back from the displayed date text, not kept from the picker.
		project.setEndTime(TimeUtils.parseDateMillis(timeText.getText().toString()));
		project.setOpportProduct(product);
		if (selectedCustomers == null || selectedCustomers.size() == 0) {
			project.setCustomerIds("");
		} else {
			StringBuffer buffer = new StringBuffer();
			Client client;
			for (int i = 0; i < selectedCustomers.size(); i++) {
				client = (Client) selectedCustomers.get(i);
				buffer.append(client.getId() + ",");
			}
			buffer.deleteCharAt(buffer.length() - 1);
			project.setCustomerIds(buffer.toString());
		}
		project.setContent(contentEdit.getText().toString());
		return project;
	}
}
