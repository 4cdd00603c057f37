/*
 * Edits the phone number in two steps: the user requests an SMS code, the server's reply is stored
 * as verifyInfo, and the title-bar action checks the typed number and code against it. On a match
 * it returns number and code to the caller as an OK result and closes; otherwise it shows a toast
 * and stays open.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.profile.model.VerifyCode;
import com.soltatia.qimingdao.app.profile.parser.VerifyCodeParser;
import com.soltatia.qimingdao.app.profile.request.UserRequest;
import com.soltatia.qimingdao.net.RequestFactory;

public class UserInfoEditDetailActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    Button sendCodeButton;
    /**
     * Set by UserInfoEditDetailLoadCallback when the code request succeeds; stays null until then,
     * which submitEdit treats as a wrong number.
     */
    VerifyCode verifyInfo;

    @Override
    protected int getLayoutId() {
        return 2130903111;
    }

    @Override
    protected void initData() {
        helper.title = getString(2131493333);
        helper.actionIcon = 2130837660;
        helper.actionTitle = getString(2131492902);
        helper.actionClickListener = this;
    }

    /**
     * The caller must supply edit_content, since phone.length() throws if that extra is missing;
     * the cursor is placed after the last digit.
     */
    @Override
    protected void initListeners() {
        String phone = getIntent().getStringExtra("edit_content");
        phoneEdit.setText(phone);
        phoneEdit.setSelection(phone.length());
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void initViews() {
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);
        // The listener both sends the request and starts the resend countdown.
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
    }

    @Override
    protected void initOthers() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_right:
                submitEdit();
                break;
            default:
                break;
        }
    }

    private void submitEdit() {
        //判断是否跟获取验证码的手机号一致，验证码是否正确
        String enterPhone = phoneEdit.getText().toString().trim();
        String enterCode = codeEdit.getText().toString().trim();

        // Checks run in order: length 11, then a stored reply for this exact number, then the
        // code, e.g. a typed number differing from verifyInfo.getMobile() fails before the code is
        // compared.
        if (enterPhone.length() != 11) {
            showToast(2131493338);
        } else if (verifyInfo == null || !enterPhone.equals(verifyInfo.getMobile())) {
            showToast("请输入正确的手机号码");
        } else if (!enterCode.equals(verifyInfo.getMsgCode())) {
            showToast("请输入正确的验证码");
        } else {
            Intent intent = new Intent();
            intent.putExtra("edit_content", verifyInfo.getMobile());
            intent.putExtra("verify_code", verifyInfo.getMsgCode());
            // Values come from verifyInfo rather than the text fields, though they match at this
            // point.
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    /**
     * Reads the number at tap time, so a number edited after the request no longer matches
     * verifyInfo in submitEdit.
     */
    public void requestVerifyCode() {
        String mobile = phoneEdit.getText().toString().trim();

        com.android.volley.toolbox.StringRequest request = RequestFactory.newGetRequest(
                UserRequest.sendVerifyCode(mobile),
                new UserInfoEditDetailLoadCallback(this, activity, new VerifyCodeParser()),
                new VerifyCodeCallback(this, activity));

        // The request runs asynchronously through the app-wide queue; verifyInfo changes only when
        // the response arrives.
        AppContext.getInstance().addToRequestQueue(request);
    }
}
