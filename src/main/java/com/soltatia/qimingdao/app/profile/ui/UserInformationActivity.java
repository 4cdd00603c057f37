/*
 * Shows a read-only profile for the UserModel passed as INTENT_OBJECT and lets the viewer dial its
 * numbers or mail its address by tapping them. For the signed-in user's own profile, the title-bar
 * action opens UserInfoEditActivity with the same model. A registered receiver swaps in a changed
 * copy of the same user and calls refreshViews, which repaints every field from userInfo.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.StringHelper;

public class UserInformationActivity extends BaseActivity {

    /**
     * Read from the intent in initViews and replaced by UserInfoChangeReceiver; refreshViews reads
     * every field from it.
     */
    UserModel userInfo;
    private TextView nameView;
    private TextView genderView;
    private TextView occupationView;
    private TextView emailView;
    private TextView phoneView;
    private TextView companyView;
    private TextView addressView;
    private TextView hobbyView;

    public UserInformationActivity() {
    }

    /**
     * Appends "、" after each item and then cuts the final character, e.g. {"a","b"} builds "a、b、"
     * and returns "a、b"; a null or empty array returns "" early, since the cut would fail on an
     * empty builder.
     */
    private String joinWithSeparator(String parts[]) {
        if (parts == null || parts.length == 0) {
            return "";
        }
        StringBuilder stringbuilder = new StringBuilder();
        String values[] = parts;
        int i = values.length;
        for (int j = 0; j < i; j++) {
            String s = values[j];
            stringbuilder.append(s).append("、");
        }

        return stringbuilder.toString().substring(0, stringbuilder.length() - 1);
    }

    final void refreshViews() {
        nameView.setText(userInfo.getUname());
        // Sex code 1 selects the first label resource; any other value, including 2, selects the
        // second.
        genderView.setText(userInfo.getSex() == 1 ? 2131492915 : 2131492916);
        occupationView.setText(userInfo.getWorkPosition());
        emailView.setText(userInfo.getIntro());
        phoneView.setText(userInfo.getMobile());
        companyView.setText(userInfo.getEmail());
        hobbyView.setText(joinWithSeparator(userInfo.getUserTags()));
        // When getTel is blank after StringHelper.trimNullable, two views are hidden and the third
        // gets a different background; otherwise they are shown and addressView receives the
        // number.
        if (StringHelper.trimNullable(userInfo.getTel()).equals("")) {
            findViewById(2131427767).setVisibility(View.GONE);
            findViewById(2131427766).setVisibility(View.GONE);
            findViewById(2131427764).setBackgroundResource(2130838353);
        } else {
            findViewById(2131427764).setBackgroundResource(2130838354);
            findViewById(2131427767).setVisibility(View.VISIBLE);
            findViewById(2131427766).setVisibility(View.VISIBLE);
            addressView.setText(userInfo.getTel());
        }
    }

    @Override
    protected int getLayoutId() {
        return 2130903109;
    }

    @Override
    protected void initData() {
        helper.title = getString(2131492947);
        // The edit action is offered only on the signed-in user's own profile; a null userInfo
        // falls to the branch with no action.
        if (userInfo != null && SessionStore.isCurrentUser(userInfo.getUid(), activity)) {
            helper.actionIcon = 2130837660;
            helper.actionTitle = getString(2131493335);
            helper.actionClickListener = this;
        } else {
            helper.actionIcon = 0;
            helper.actionTitle = "";
        }
    }

    @Override
    protected void initListeners() {
        // Needs the views bound in initViews and a non-null userInfo.
        refreshViews();
    }

    @Override
    protected void initViews() {
        userInfo = (UserModel)getIntent().getSerializableExtra("INTENT_OBJECT");
        nameView = (TextView) findViewById(R.id.tv_name);
        genderView = (TextView) findViewById(R.id.tv_gender);
        occupationView = (TextView) findViewById(R.id.tv_occuption);
        emailView = (TextView) findViewById(R.id.tv_email);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        companyView = (TextView) findViewById(R.id.tv_company);
        addressView = (TextView) findViewById(R.id.tv_address);
        hobbyView = (TextView) findViewById(R.id.tv_hobby);
    }

    @Override
    protected void initOthers() {
        phoneView.setOnClickListener(this);
        companyView.setOnClickListener(this);
        addressView.setOnClickListener(this);

        // Listens for RECEIVER_REFRESH_USERINFO so edits made elsewhere show up here.
        UserInfoChangeReceiver r = new UserInfoChangeReceiver(this);
        registerReceiver(r, new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_REFRESH_USERINFO"));
    }

    /**
     * companyView holds the email address, so its tap composes a mail; phoneView and addressView
     * both dial the text they display.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_right:
                Intent intent = new Intent(activity, UserInfoEditActivity.class);
                intent.putExtra("INTENT_OBJECT", userInfo);
                startActivity(intent);
                break;
            case R.id.tv_phone:
                IntentHelper.dialPhone(activity, phoneView.getText().toString());
                break;
            case R.id.tv_company:
                IntentHelper.sendMail(activity, companyView.getText().toString(), null);
                break;
            case R.id.tv_address:
                IntentHelper.dialPhone(activity, addressView.getText().toString());
                break;
            default:
                break;
        }
    }
}
