/*
 * Manual invite screen where the user types an email address or phone number. onClick trims the
 * text and rejects empty input. Text matching the email pattern is sent as an email invitation by
 * Volley POST. Text matching the phone pattern opens the SMS composer addressed to that number.
 * Anything else shows an error toast. The SMS route clears the field at once, and
 * InviteSuccessCallback clears it after a successful email invite.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.setting.parser.VersionParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.StringHelper;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class InviteUserInputActivity extends BaseActivity {
    private Button sendButton;
    EditText inputField;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_user_input;
    }

    /**
     * The whole string must be an 11-digit mobile number starting 13x, 150–153, 155–159, 180 or
     * 185–189, or a landline shaped 0xx-xxxxxxxx or 0xxx-xxxxxxx. For example, "13812345678"
     * matches and "14812345678" does not. An exception during matching leaves the result false.
     */
    private boolean isPhoneNumber(String str) {
        boolean isPhoneNumber = false;
        try {
            isPhoneNumber = Pattern.compile("^(((13[0-9])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$").matcher(str).matches();
        } catch (Exception ex) {

        }
        return isPhoneNumber;
    }

    private boolean isEmail(String str) {
        boolean isEmail = false;
        try {
            isEmail = Pattern.compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$").matcher(str).matches();
        } catch (Exception ex) {

        }
        return isEmail;
    }

    /**
     * The POST URL comes from CoreApi.sendEmail and the address is also sent as the "email" form
     * field. The response is parsed with VersionParser. Success goes to InviteSuccessCallback and
     * errors to InviteFailCallback, and the request is added straight to the app-wide queue.
     */
    private void sendInvitation(String email) {
        String inviteUrl = CoreApi.sendEmail(email);
        Map<String, String> map = new HashMap<String, String>();
        map.put("email", email);
        VersionParser parser = new VersionParser();
        com.android.volley.toolbox.StringRequest request = RequestFactory.newPostRequest(inviteUrl, map, new InviteSuccessCallback(this, activity, parser),
                new InviteFailCallback(this, activity));
        AppContext.getInstance().addToRequestQueue(request);
    }

    private String buildInviteText() {
        ChatDetail chat = SessionStore.getSpace();
        UserModel user = SessionStore.getUser();
        return user.getUname() + " 邀请你加入“" + chat.getUname() + "”，点击加入" + chat.getUrl() + " 【示例应用】";
    }

    @Override
    protected void initData() {
        helper.title = "手动邀请同事";
    }

    @Override
    protected void initViews() {
        inputField = (EditText) findViewById(R.id.invite_user_input);
        sendButton = (Button) findViewById(R.id.invite_send_button);
    }

    @Override
    protected void initOthers() {
        sendButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
        String message = inputField.getText().toString().trim();
        switch (v.getId()) {
        case R.id.invite_send_button:
            // The text is already trimmed, so whitespace-only input also counts as empty here.
            if (StringHelper.getDisplayLength(message) < 1) {
                DialogUtil.showToastText(activity, "请输入邮件或电话号码");
                return;
            }
            // Email is tested before phone; the phone pattern allows no '@', so no input matches
            // both.
            if (isEmail(message)) {
                sendInvitation(message);
            } else if (isPhoneNumber(message)) {
                Uri smsUri = Uri.parse("smsto:" + message);
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
                smsIntent.putExtra("sms_body", buildInviteText());
                startActivity(smsIntent);
                inputField.setText("");
            } else {
                DialogUtil.showToastText(activity, "请输入正确的邮件或电话号码");
            }
            break;
        default:
            break;
        }
    }

}
