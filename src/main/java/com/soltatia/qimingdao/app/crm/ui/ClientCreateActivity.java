/*
 * Screen for creating a client (mode 0) or editing one (mode 1). In edit mode the client comes
 * from the intent and prefills the form. Three picker handlers start child screens with request
 * codes 0, 1 and 2. onActivityResult stores their results in privateUsers, clientTypeConfig and
 * businesses. The title-bar action reaches onClick, which validates only in create mode, shows a
 * loading dialog and calls submitClient. submitClient turns the form into a Client through
 * buildClient and posts it to the create or edit endpoint, with ClientSaveTask handling the reply.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.contact.model.ContactInfo;
import com.soltatia.qimingdao.app.core.model.CoreEntity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.ui.ChooseConfigActivity;
import com.soltatia.qimingdao.app.core.ui.ChooseUserActivity;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.model.Business;
import com.soltatia.qimingdao.app.crm.model.Client;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClientCreateActivity extends BaseActivity {
	private CheckBox publicCheck;
	private CheckBox privateCheck;
	private TextView privateUsersText;
	private EditText nameEdit;
	private EditText phoneEdit;
	private TextView clientTypeText; // 选择客户分类
	private EditText contactEdit;
	private EditText contact2Edit;
	private TextView businessText;// 选择业务
	private EditText remarkEdit; // 备注
	private CoreEntity clientTypeConfig; // 选中的客户类型
	/**
	 * Raw list of UserModel items. It is null until the edit prefill or the user picker fills it,
	 * and it is passed back to the picker so the current choice is shown there.
	 */
	private ArrayList privateUsers; // 选中的私有人员
	/**
	 * Raw list of Business items, filled by the edit prefill or by ChooseBusinessActivity under
	 * the "DATA" extra.
	 */
	private ArrayList businesses; // 选中的业务
	/**
	 * Client being edited, read from the CLIENT_OBJ extra. buildClient reads it without a null
	 * check whenever mode is 1.
	 */
	private Client originalClient;
	Client clientData;
	/**
	 * 0 means create and 1 means edit. It selects the subtitle, the prefill, whether input is
	 * validated, and the endpoint used.
	 */
	int mode;
	LinearLayout privateUserLayout;

	@Override
	protected int getLayoutId() {
		return 2130903055;
	}
	
	@Override
	protected void initData() {
		// The default of 0 means a launch without the extra opens an empty create form.
		mode = getIntent().getIntExtra("AC_CLIENT_TYPE", 0);
		originalClient = (Client) getIntent().getSerializableExtra("CLIENT_OBJ");

		helper.title = getString(2131492894);
		helper.titleIcon = 2130837660;
		helper.subTitle = mode == 0 ? getString(2131493235) : getString(2131493236);
		helper.actionIcon = 2130837660;
		helper.actionTitle = getString(2131493211);
		// Registering this activity as the listener routes the title-bar action to onClick.
		helper.actionClickListener = this;
	}

	@Override
	protected void initViews() {
		publicCheck = (CheckBox) findViewById(R.id.client_create_public_client);
		privateCheck = (CheckBox) findViewById(R.id.client_create_private_client);
		privateUsersText = (TextView) findViewById(R.id.client_create_private_user);
		privateUserLayout = (LinearLayout) findViewById(R.id.client_create_private_user_layout);
		nameEdit = (EditText) findViewById(R.id.client_create_client_name_text);
		phoneEdit = (EditText) findViewById(R.id.client_create_telephone_text);
		clientTypeText = (TextView) findViewById(R.id.client_create_client_type_text);
		contactEdit = (EditText) findViewById(R.id.client_create_contact1_text);
		contact2Edit = (EditText) findViewById(R.id.client_create_contact2_text);
		businessText = (TextView) findViewById(R.id.client_create_relative_business_text);
		remarkEdit = (EditText) findViewById(R.id.client_create_remark_text);
	}

	@Override
	protected void initListeners() {
		// Prefill happens only in edit mode with an original client; create mode leaves every
		// field empty.
		if (mode == 1 && originalClient != null) { // 修改
			// The box is checked only when sex is 1. buildClient writes 1 when checked and 2
			// otherwise, so any stored value other than 1 is saved back as 2.
			publicCheck.setChecked(originalClient.getSex() == 1 ? true : false);
			nameEdit.setText(originalClient.getName());
			// 是否是私有
			boolean isPrivate = originalClient.getIsPrivate().equals("1") ? true : false;
			// Private means isPrivate is exactly "1". The user row is only made visible here,
			// and the toggle listener handles later changes.
			if (isPrivate) {
				privateUserLayout.setVisibility(View.VISIBLE);
				privateUsers = new ArrayList();
				List<Marker> uids = originalClient.getPrivateUser();
				// Every entry in getPrivateUser must be a UserModel, or the cast throws. A null list
				// throws in the for-each.
				for (Marker marker : uids) {
					UserModel user = (UserModel) marker;
					privateUsers.add(user);
				}
				// The names are joined with spaces and the last space is dropped, so users A and B
				// become "A B".
				if (privateUsers != null && privateUsers.size() != 0) {
					StringBuffer userBuffer = new StringBuffer();
					for (Object m : privateUsers) {
						UserModel um = (UserModel) m;
						userBuffer.append(um.getUname() + " ");
					}
					userBuffer.deleteCharAt(userBuffer.length() - 1);
					privateUsersText.setText(userBuffer);
				} else {
					privateUsersText.setText("");
				}
			}
			// The box is set after the user row has been shown, so the box and the row agree when
			// the form opens.
			privateCheck.setChecked(isPrivate);
			phoneEdit.setText(originalClient.getPosition());
			// 显示分类名称
			clientTypeText.setText(originalClient.getCustomerTypeName());
			// Only the first entry of each list is prefilled. contactEdit takes the first email,
			// and contact2Edit takes getEmail of the first tel entry.
			List<ContactInfo> emails = originalClient.getEmails();
			if (emails != null && emails.size() > 0) {
				contactEdit.setText(emails.get(0).getEmail());
			}
			List<ContactInfo> tels = originalClient.getTels();
			if (tels != null && tels.size() > 0) {
				contact2Edit.setText(tels.get(0).getEmail());
			}
			// 在拼接所关联的业务信息
			businesses = new ArrayList();
			// As with private users, every entry must be a Business, and a null list throws in the
			// for-each.
			List<Marker> bids = originalClient.getAllOpport();
			for (Marker b : bids) {
				Business business = (Business) b;
				businesses.add(business);
			}
			if (businesses != null && businesses.size() > 0) {
				StringBuffer businessBuffer = new StringBuffer();
				for (Object m : businesses) {
					Business business = (Business) m;
					businessBuffer.append(business.getName() + " ");
				}
				// Unlike the user names, the trailing space is kept here.
				businessText.setText(businessBuffer.toString());
			}
			remarkEdit.setText(originalClient.getContent());
		}
	}

	@Override
	protected void initOthers() {
		// 设置是否是私有或公开客户的事件处理器
		privateCheck.setOnCheckedChangeListener(new ClientCreateToggleListener(
				this));
	}
	
	/**
	 * Opens the user picker with request code 0 and passes the current selection under
	 * INTENT_OBJECT. The result lands in onActivityResult case 0.
	 */
	public void privateUser(View view) {
		Intent intent = new Intent(this, ChooseUserActivity.class);
		intent.putExtra("CHOOSE_USER_SOURCE", 0);
		intent.putExtra("INTENT_OBJECT", privateUsers);
		startActivityForResult(intent, 0);
	}

	/**
	 * Opens the config picker for the "customer" type with request code 1. The chosen CoreEntity
	 * lands in case 1.
	 */
	public void clientType(View view) {
		Intent intent = new Intent(this, ChooseConfigActivity.class);
		// 获取客户类型
		intent.putExtra("CONFIG_TYPE", "customer");
		startActivityForResult(intent, 1);
	}

	/**
	 * Opens the business picker with request code 2, passing the current selection as DATA.
	 */
	public void business(View view) {
		Intent intent = new Intent(this, ChooseBusinessActivity.class);
		intent.putExtra("DATA", businesses);
		startActivityForResult(intent, 2);
	}

	/**
	 * 构造客户对象
	 */
	public Client buildClient() {
		// In create mode no id is set, so the server call relies on the create endpoint alone.
		Client entity = new Client();
		// 0添加时将客户类型进行注册
		if (mode == 1) {
			// When editing, the type, user ids and business ids start from the original client.
			// They are overwritten below only if a non-empty selection exists. The type is taken
			// from the picker once one has been chosen.
			entity.setId(originalClient.getId());
			entity.setCustomerType(clientTypeConfig != null ? clientTypeConfig.getRowId() + ""
					: originalClient.getCustomerType());
			entity.setUserIds(originalClient.getUserIds());
			entity.setBusinessIds(originalClient.getBusinessIds());
		} else {
			// Create mode needs a chosen type. onClick runs validateInput first, which stops the
			// submit while clientTypeConfig is null.
			entity.setCustomerType(clientTypeConfig.getRowId() + "");
		}
		// 是否是私有的
		// 1为公开
		entity.setSex(publicCheck.isChecked() ? 1 : 2);
		// 客户名称
		entity.setName(nameEdit.getText().toString());
		// "1" marks a private client and "0" a public one, matching the "1" test in the edit
		// prefill.
		entity.setIsPrivate(privateCheck.isChecked() ? "1" : "0");
		// 手机号码
		entity.setPosition(phoneEdit.getText().toString());
		entity.setEmail(contactEdit.getText().toString());// 联系人1
		entity.setTel(contact2Edit.getText().toString());// 联系人2
		// 选择的私有用户
		if (privateUsers != null && privateUsers.size() > 0) {
			StringBuffer userBuffer = new StringBuffer();
			for (int i = 0; i < privateUsers.size(); i++) {
				UserModel um = (UserModel) privateUsers.get(i);
				userBuffer.append(um.getUid() + ",");
			}
			userBuffer.deleteCharAt(userBuffer.length() - 1);
			entity.setUserIds(userBuffer.toString());
		}
		// 在拼接所关联的业务信息
		if (businesses != null && businesses.size() > 0) {
			StringBuffer businessBuffer = new StringBuffer();
			for (int i = 0; i < businesses.size(); i++) {
				Business business = (Business) businesses.get(i);
				businessBuffer.append(business.getId() + ",");
			}
			businessBuffer.deleteCharAt(businessBuffer.length() - 1);
			entity.setBusinessIds(businessBuffer.toString());
		}
		// 客户备注
		entity.setRemark(remarkEdit.getText().toString());
		return entity;
	}

	private void submitClient() {
		String url;
		Map map;
		// The built client is kept in clientData as well as sent.
		clientData = buildClient();
		// The two builders take their arguments in different orders: create puts sex before name,
		// and update puts id then name then sex. Each call must follow its own builder's order.
		if (mode == 0) {
			url = CrmApi.createClient();
			map = CrmApi.buildCustomerParams(clientData.getSex(), clientData.getName(), 
					clientData.getIsPrivate(), clientData.getUserIds(), clientData.getPosition(), clientData.getCustomerType(), clientData.getEmail(), 
					clientData.getTel(), clientData.getBusinessIds(), clientData.getRemark());
		} else {
			url = CrmApi.editClient();
			map = CrmApi.buildCustomerUpdateParams(clientData.getId(), clientData.getName(),
					clientData.getSex(), clientData.getIsPrivate(), clientData.getUserIds(),
					clientData.getPosition(), clientData.getCustomerType(), clientData.getEmail(),
					clientData.getTel(), clientData.getBusinessIds(), clientData.getRemark());
		}
		this.startRequest(RequestFactory.newPostRequest(url, map, new ClientSaveTask(this, activity)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results, such as a cancel, leave every earlier selection and its text unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0: // 选择私有用户
				// The text is cleared first, so a null or empty result shows blank. The field is
				// replaced even by null, and buildClient then falls back to the original ids in
				// edit mode.
				privateUsersText.setText("");
				privateUsers = (ArrayList) data.getSerializableExtra("DATA");
				if (privateUsers != null && privateUsers.size() > 0) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < privateUsers.size(); i++) {
						UserModel um = (UserModel) privateUsers.get(i);
						sb.append(um.getUname() + " ");
					}
					privateUsersText.setText(sb.toString());
				}
				break;
			case 1: // 分类
				clientTypeText.setText("");
				// A null result also resets clientTypeConfig. In edit mode buildClient then reuses
				// the original client's type.
				clientTypeConfig = (CoreEntity) data.getSerializableExtra("DATA");
				if (clientTypeConfig != null) {
					clientTypeText.setText(clientTypeConfig.getContent());
				}
				break;
			case 2: // 选中的业务
				businessText.setText("");
				businesses = (ArrayList) data.getSerializableExtra("DATA");
				if (businesses != null && businesses.size() > 0) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < businesses.size(); i++) {
						Business b = (Business) businesses.get(i);
						sb.append(b.getName() + " ");
					}
					businessText.setText(sb.toString());
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 标题栏右侧按钮处理事件
	 */
	@Override
	public void onClick(View v) {
		// Only create mode is validated; edits are submitted as they stand.
		if ((mode == 0) && !validateInput()) {
			return;
		}
		DialogUtil.showLoading(ClientCreateActivity.this,
				getString(2131493221));
		submitClient();
	}

	/**
	 * 验证输入框的不能为空
	 */
	private boolean validateInput() {
		// The checks run in order, and the first one that fails shows its toast and returns false,
		// so each tap shows at most one message.
		boolean flat = false;
		if (nameEdit.getText().toString().equals("")) {
			DialogUtil.showToastText(this,
					getString(2131493237));
		} else if (privateCheck.isChecked()
				&& (privateUsers == null || privateUsers.size() <= 0)) {
			showToast(2131493217);
		} else if (phoneEdit.getText().toString().equals("")) {
			showToast(2131493238);
		} else if (clientTypeConfig == null) {
			showToast(2131493239);
		} else if (contactEdit.getText().toString().equals("")) {
			showToast(2131493240);
		} else if (contact2Edit.getText().toString().equals("")) {
			showToast(2131493241);
		} else {
			flat = true;
		}
		return flat;
	}
}
