/*
 * Login screen: it checks the account and password, saves the account for next time, and sends a
 * token request whose reply LoginSuccessCallback parses with LoginParser. loadSpaces sends a
 * second request for the user's spaces, which SpaceParser parses and FirstLoginCallback handles.
 * The static loggedIn flag is true from view setup until the activity is destroyed. The register
 * and forgot-password buttons open their own screens.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.F7.FindPasswordActivity;
import com.soltatia.qimingdao.app.F7.RegActivity;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.main.api.MsgApi;
import com.soltatia.qimingdao.app.main.parser.LoginParser;
import com.soltatia.qimingdao.app.main.parser.SpaceParser;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.EnterKeyListener;
import com.soltatia.qimingdao.util.KeyboardUtil;
import com.soltatia.qimingdao.util.Md5Util;
import com.soltatia.qimingdao.util.StringHelper;
import com.soltatia.qimingdao.net.RequestFactory;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

  /**
   * Shared across the whole process; set in initViews and cleared in onDestroy.
   */
  public static boolean loggedIn = false;

  TextView loginButton;
  private EditText accountInput;
  private EditText passwordInput;
  private TextView registerButton;
  private TextView findPasswordButton;

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  /* 视图初始化 */
  @Override
  public void initViews() {
    loggedIn = true;
    accountInput = (EditText) findViewById(R.id.account_input);
    // Pre-fills the last saved account and puts the cursor at its end.
    String account = PrefsHelper.getString2(activity, "account", "");
    accountInput.setText(account);
    accountInput.setSelection(accountInput.getText().length());
    passwordInput = (EditText) findViewById(R.id.password_input);
    loginButton = (TextView) findViewById(R.id.login_button);
    registerButton = (TextView) findViewById(R.id.register_button);
    findPasswordButton = (TextView) findViewById(R.id.find_password_button);
  }

  /* 初始化事件监听器 */
  @Override
  public void initListeners() {

  }

  /* 初始化其他 */
  @Override
  public void initOthers() {
    loginButton.setOnClickListener(this);
    registerButton.setOnClickListener(this);
    findPasswordButton.setOnClickListener(this);
    // Pressing Enter in the password field goes through LoginHandler instead of the button.
    passwordInput.setOnKeyListener(new EnterKeyListener(new LoginHandler(this)));
  }

  /* 初始化数据 */
  @Override
  protected void initData() {

  }

  @Override
  public boolean isFlingEnabled() {
    return false;
  }


  /* 验证输入框内容是否合法 */
  private boolean validateInput(String account, String password) {
    // Both fields must be non-empty; a failed check shows a toast and stops the login.
    if (account.length() == 0 || password.length() == 0) {
      showToast(getString(R.string.cannot_be_empty));
      return false;
    }
    // The minimum-length rule lives in StringHelper.isShortText.
    if (StringHelper.isShortText(password)) {
      showToast(getString(R.string.password_short_cannot_less5));
      return false;
    }
    return true;
  }

  /* 点击事件 */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.login_button:
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (validateInput(account, password)) {
          KeyboardUtil.hideKeyboard(activity);
          // The account is saved before the request is sent, so it is remembered even if the login
          // fails.
          PrefsHelper.putString2(activity, "account", account);
          login(account, password);
        }
        break;
      case R.id.find_password_button:
        startActivity(new Intent(activity, FindPasswordActivity.class));
        break;
      case R.id.register_button:
        startActivity(new Intent(activity, RegActivity.class));
        break;
    }

  }

  /* 登陆 */
  private void login(String account, String passwod) {
    // The password is not sent as typed: a fixed suffix is appended, the result is hashed with
    // Md5Util, and only the 16 characters from index 8 up to index 24 are used.
    String tempPassword = passwod + "SAAS";
    String encryptPassword = Md5Util.md5(tempPassword).substring(8, 24);
    String url = MsgApi.getAuthorizeTokenUrl(account, encryptPassword);
    // The account is handed to LoginSuccessCallback together with LoginParser, which handle the
    // reply.
    enqueueRequestWithDialog(RequestFactory.newGetRequest(url, new LoginSuccessCallback(this, activity,
        new LoginParser(), account)), true);
  }

  /* 加载节点 */
  final void loadSpaces() {
    // The spaces list is fetched from the URL that MsgApi.getDomain returns.
    String url = MsgApi.getDomain();

    enqueueRequestWithDialog(RequestFactory.newGetRequest(url, new FirstLoginCallback(this, activity,
        new SpaceParser())), true);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The flag is cleared after super.onDestroy, so it stays true until destruction finishes.
    loggedIn = false;
  }


}
