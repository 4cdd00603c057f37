/*
 * Edits a user profile passed in as INTENT_OBJECT. The form is filled from that model, and child
 * screens return a chosen leader (code 3) and a verified phone (code 4). The avatar goes through
 * pick, crop and preview. On the title action, only fields that differ from the model go into a
 * parameter map, which is uploaded with the saved avatar path before the screen closes. The model
 * stays as the baseline for that comparison, except its mobile, which code 4 overwrites.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.login.ImageUploadUtil;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.dialog.BitmapUtil;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.customview.RoundedImageView;

import java.io.File;
import java.util.HashMap;

/**
 * 编辑用户资料
 */
public class UserInfoEditActivity extends BaseActivity{

	public static final String TAG = UserInfoEditActivity.class.getSimpleName();

	private RoundedImageView avatarView;
	private EditText nameEdit, positionEdit, emailEdit, telEdit;
	private TextView deptNameText, bossText, departmentText;
	TextView sexText;

	private UserModel user, boss;
	private Bitmap avatarBitmap;
	private String[] avatarMenuItems;
	String[] genderItems;
	private String menuTitle;
	/**
	 * The timestamp is taken when the activity object is created, so each instance has its own
	 * name for the camera file and the saved avatar.
	 */
	String avatarFileName = "userface_" + System.currentTimeMillis() + ".jpg";
	/**
	 * phone and verifyCode stay empty until code 4 returns; a non-empty phone sends both phone and
	 * msgcode. avatarPath stays empty unless a cropped bitmap is saved on submit.
	 */
	private String phone = "";
	private String avatarPath = "";
	private String verifyCode = "";
	/**
	 * Starts at 0 and is sent only when positive and different from the model's department id.
	 */
	private int departmentId;
	int sex;
	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_info_edit;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.title_activity_user_info_edit);
		helper.actionIcon = R.drawable.btn_publish;
		helper.actionTitle = getString(R.string.order_button_exit_order);
		helper.actionClickListener = this;
	}

	@Override
	protected void initListeners() {
		// Requires an INTENT_OBJECT extra, since every field below reads it.
		user = (UserModel) (getIntent().getExtras()
				.getSerializable("INTENT_OBJECT"));
		
		AppContext.getImageLoader().displayImage(user.getAvatarBig(), avatarView,
				AppContext.getAvatarOptions());
				
		nameEdit.setText(user.getUname());
		sexText.setText(user.getSex()==1?R.string.gender_male_value:R.string.gender_female_value);
		sex = user.getSex();

		positionEdit.setText(user.getWorkPosition());
		deptNameText.setText(user.getDepartment());
		bossText.setText(user.getWorkLeader());

		// departmentText shows the mobile number, and code 4 replaces it with the new value.
		departmentText.setText(user.getMobile());
		emailEdit.setText(user.getEmail());
		telEdit.setText(user.getTel());

		avatarMenuItems = getResources().getStringArray(R.array.menu_avatar);
		menuTitle = getResources().getString(R.string.photo_set_title);
		
		genderItems = getResources().getStringArray(R.array.gender);
	}

	@Override
	protected void initViews() {
		avatarView = (RoundedImageView) findViewById(R.id.user_icon_value);
		nameEdit = (EditText) findViewById(R.id.user_name_value);
		sexText = (TextView) findViewById(R.id.user_gender_value);
		positionEdit = (EditText) findViewById(R.id.user_position);
		deptNameText = (TextView) findViewById(R.id.user_dept_value);
		bossText = (TextView) findViewById(R.id.user_boss_value);
		departmentText = (TextView) findViewById(R.id.user_phone_value);
		emailEdit = (EditText) findViewById(R.id.user_email_value);
		telEdit = (EditText) findViewById(R.id.user_tel_value);
	}

	@Override
	protected void initOthers() {
		new UserInfoUpdateReceiver(this);
		UserInfoUpdateReceiver updateReceiver = new UserInfoUpdateReceiver(this);
		registerReceiver(updateReceiver, new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_REFRESH_USERINFO"));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// The chosen image goes to cropping, whose result returns under code 2.
				startCrop(data.getData());
				break;
			case 1:
				if (FileUtils.hasSdCard(activity)) {
					File temp = new File(Environment
							.getExternalStorageDirectory()
							+ "/"+avatarFileName);
					startCrop(Uri.fromFile(temp));
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				handleCropResult(data);
				break;
			case 3:
				// ChooseUserActivity, started with code 3, returns the chosen user. On submit it
				// becomes boss_uid only if its name differs from the current leader.
				boss = (UserModel) data
						.getSerializableExtra("INTENT_OBJECT");
				bossText.setText(boss.getUname());
				break;
			case 4:
				// UserInfoEditDetailActivity returns the edited number and its verify code.
				// Storing phone makes submit send both values.
				String content = data.getStringExtra("edit_content");
				departmentText.setText(content);
				user.setMobile(content);
				phone = content;
				verifyCode = data.getStringExtra("verify_code");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.user_icon_set:
			showAvatarDialog();
			break;
		case R.id.user_gender_set:
			showGenderDialog();
			break;
		case R.id.user_boss_set:
			intent = new Intent();
			intent.setClass(activity, ChooseUserActivity.class);
			startActivityForResult(intent, 3);
			break;
		case R.id.user_phone_set:
			intent = new Intent();
			intent.setClass(activity, UserInfoEditDetailActivity.class);
			intent.putExtra("edit_content", user.getMobile());
			startActivityForResult(intent, 4);
			break;
		case R.id.titlebar_ll_right:
			// The cropped bitmap is saved before the network check, so it is written even when
			// submit stops for lack of network.
			if(avatarBitmap!=null){
			avatarPath = BitmapUtil.saveBitmap(avatarFileName, avatarBitmap);
			}
			
			if(!NetworkUtil.isNetworkAvailable(activity)){
				showToast(R.string.string_check_network);
				return;
			}
			DialogUtil.showLoading(this, getString(R.string.dialog_message_updating_info));
			HashMap<String, String> params = new HashMap<String, String>();
			if(!phone.equals("")){
				params.put("phone", phone);
				params.put("msgcode", verifyCode);
			}
			// Picking the same leader again sends nothing, because the names match.
			if(boss!=null&&!user.getWorkLeader().equals(boss.getUname())){
				params.put("boss_uid", boss.getUid()+"");
			}
			// sex starts at the stored value and is sent only when the gender dialog changed it.
			if(sex!=user.getSex()){
				params.put("sex", sex+"");
			}
			if(departmentId>0&&departmentId!=user.getDepartmentId()){
				params.put("department_id", departmentId+"");
			}
			// Text fields are trimmed before comparing, so " Sales " against a stored "Sales" is
			// not sent.
			String position = positionEdit.getText().toString().trim();
			if(!position.equals(user.getWorkPosition())){
				params.put("position", position);
			}
			String userName = nameEdit.getText().toString().trim();
			if(!userName.equals(user.getUname())){
				params.put("uname", userName);
			}
			String tel = telEdit.getText().toString().trim();
			if(!tel.equals(user.getTel())){
				params.put("tel", tel);
			}
			String email = emailEdit.getText().toString().trim();
			if(!email.equals(user.getEmail())){
				params.put("email", email);
			}
			// All changes and the avatar path go into one upload call, and the screen closes right
			// after it returns.
			ImageUploadUtil.uploadUserAvatar(params, avatarPath, activity);
			finish();
			break;
		default:
			break;
		}
	}

	private void handleCropResult(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			avatarBitmap = (Bitmap) extras.getParcelable("data");
			// The size is estimated as height times row bytes. For example, 320 rows of 1280 bytes
			// (4 bytes per pixel) is 409600, under the 2097152-byte (2 MiB) limit, so the preview
			// is shown.
			if(avatarBitmap.getHeight()* avatarBitmap.getRowBytes()<2097152){
			avatarView.setImageBitmap(avatarBitmap);
			}else{
				Toast.makeText(activity, "图片不能超过2M", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Same request as the profile page: a square 320×320 crop, with the bitmap returned in the
	 * "data" extra that handleCropResult reads.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	/**
	 * AvatarPickerListener handles the chosen avatar source.
	 */
	private void showAvatarDialog() {
		new AlertDialog.Builder(activity)
				.setTitle(menuTitle)
				.setItems(avatarMenuItems, new AvatarPickerListener(this))
				.create().show();
	}
	/**
	 * Lists R.array.gender with an empty title, and GenderPickerListener handles the pick.
	 */
	private void showGenderDialog(){
		new AlertDialog.Builder(activity)
		.setTitle("")
		.setItems(genderItems, new GenderPickerListener(this))
		.create().show();
	}
}
