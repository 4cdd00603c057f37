/*
 * Settings screen. It routes clicks from its buttons and contact texts through one onClick, shows
 * the installed version and the current language name, and leads to the feedback, language and
 * notification screens, logout and an update check. The update check sends a GET to the settings
 * entry path. SettingInfoCallback stores the returned VersionInfo in settings and calls
 * onSettingsLoaded, which compares versions and shows a dialog whose DownloadUpdateListener reads
 * hasNewVersion.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.baidu.android.pushservice.PushManager;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.main.api.MsgApi;
import com.soltatia.qimingdao.app.setting.api.SettingApi;
import com.soltatia.qimingdao.app.setting.model.VersionInfo;
import com.soltatia.qimingdao.app.setting.parser.VersionParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.prefs.LanguageHelper;
import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.receiver.BaiduPushMessageReceiver;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    public static final String TAG = SettingActivity.class.getSimpleName();

    private Button notificationButton;
    private Button feedbackButton;
    private Button clearCacheButton;
    private Button languageButton;
    private Button updateButton;
    private Button logoutButton;

    private TextView emailText;
    private TextView websiteText;
    private TextView supportPhoneText;
    private TextView servicePhoneText;
    private TextView cacheSizeText;
    private TextView versionText;
    private TextView headerText;


    private WebView aboutWebView;

    /**
     * Installed version name read in initListeners; it stays null if the package lookup throws,
     * and then parses to 0.
     */
    private String versionName;

    /**
     * Holds the language name from LanguageHelper, which is displayed in cacheSizeText.
     */
    private String cacheSize;

    /**
     * Set by SettingInfoCallback just before it calls onSettingsLoaded, which reads it.
     */
    VersionInfo settings;

    /**
     * Only ever set to true, so once a check finds a newer version it stays set for later checks
     * in this activity instance.
     */
    boolean hasNewVersion;

    /**
     * Turns a dotted version string into one comparable int; a null or empty string gives 0, and a
     * non-numeric first or second part leaves the result at 0.
     */
    private int parseVersion(String version) {
        int value = 0;
        if (!TextUtils.isEmpty(version)) {
            try {
                // Each of the three parts counts in base 1000, so 8.10.0 is newer than 8.9.1, and
                // a missing part counts as 0.
                String[] parts = (version.trim() + ".0.0").split("\\.");
                value = (Integer.parseInt(parts[0]) * 1000 + Integer.parseInt(parts[1])) * 1000
                        + Integer.parseInt(parts[2]);
            } catch (NumberFormatException e) {
                Logger.error(TAG, "转换出错");
            }
            Logger.info(TAG, "转换结果===》" + value);
        }
        return value;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {
        feedbackButton = (Button) findViewById(R.id.btn_setting_feed_back);
        logoutButton = (Button) findViewById(R.id.btn_setting_logout);
        clearCacheButton = (Button) findViewById(R.id.btn_setting_clear_cache);
        notificationButton = (Button) findViewById(R.id.btn_setting_notification);
        updateButton = (Button) findViewById(R.id.btn_checkupdate);

        emailText = (TextView) findViewById(R.id.text_email);
        websiteText = (TextView) findViewById(R.id.text_website);
        servicePhoneText = (TextView) findViewById(R.id.text_tel_service_phone);
        supportPhoneText = (TextView) findViewById(R.id.text_tel_tech_support);
        languageButton = (Button) findViewById(R.id.btn_setting_language);
        cacheSizeText = (TextView) findViewById(R.id.text_cache);
        versionText = (TextView) findViewById(R.id.text_version);
        headerText = (TextView) findViewById(R.id.header_text);

        aboutWebView = (WebView) findViewById(R.id.web_about);
    }

    @Override
    protected void initOthers() {
        // 初始化按钮的点击事件
        feedbackButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        emailText.setOnClickListener(this);
        websiteText.setOnClickListener(this);
        servicePhoneText.setOnClickListener(this);
        supportPhoneText.setOnClickListener(this);
        languageButton.setOnClickListener(this);

        clearCacheButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        notificationButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        helper.title = getString(R.string.text_settings_title);
        helper.type = 0;
    }

    @Override
    protected void initListeners() {
        try {
            aboutWebView.loadDataWithBaseURL(null, getString(R.string.text_settings_about),
                "text/html", "utf-8", null);
            // If this lookup throws, the rest of the try block is skipped, so the language and
            // version texts stay unset.
            versionName =
                getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            cacheSize = LanguageHelper.getLanguageName(activity);
            cacheSizeText.setText(cacheSize);
            versionText.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the notification, language and feedback cases set an intent; the other cases act
        // directly and leave it null, so nothing is started below.
        Intent intent = null;
        String text = null;
        // The email, website and phone cases use the clicked view's own text as the address or
        // number; Button extends TextView, so buttons also yield text but do not use it.
        if (v instanceof TextView) {
            text = ((TextView) v).getText().toString();
        }
        switch (v.getId()) {
        case R.id.btn_setting_notification:
            // 如果选择推送信息，就设置下推送信息
            intent = new Intent(activity, NotificationSettingActivity.class);
            break;
        case R.id.btn_setting_language:
            intent = new Intent(activity, SettingLanguageActivity.class);
            break;
        // 意见反反馈
        case R.id.btn_setting_feed_back:
            intent = new Intent(activity, FeedbackActivity.class);
            break;
        case R.id.btn_setting_clear_cache:
            IntentHelper.openAppMarket(activity);
            break;
        case R.id.btn_checkupdate:
            checkUpdate();
            break;
        case R.id.btn_setting_logout:
            DialogUtil.showConfirmDialog(activity,
                R.string.text_settings_logout_dialog_message,
                new LogoutDialogListener(this));
            break;
        case R.id.text_email:
            IntentHelper.sendMail(activity, text, null);
            break;
        case R.id.text_website:
            IntentHelper.openBrowser(text, activity);
            break;
        case R.id.text_tel_service_phone:
        case R.id.text_tel_tech_support:
            IntentHelper.dialPhone(activity,text);
            break;
        default:
            break;
        }

        if (null != intent) {
            startActivity(intent);
        }

    }

    /**
     * 请求服务器解绑设备
     */
    final void unbindPush() {
        // Push work stops even when no token exists; the removal request is sent only for a
        // registered token, and SilentCallback ignores its outcome.
        PushManager.stopWork(activity);
        String deviceToken = BaiduPushMessageReceiver.getDeviceToken();
        if (!TextUtils.isEmpty(deviceToken)) {
            enqueueRequest(RequestFactory.newGetRequest(
                MsgApi.getDelDeviceTokenUrl(deviceToken),
                new SilentCallback(this, activity)));
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Success runs SettingInfoCallback with a VersionParser, and errors go to
        // SettingErrorCallback, which adds no handling of its own.
        StringRequest request =
            RequestFactory
                .newGetRequest(SettingApi.getEntryPath(),
                    new SettingInfoCallback(this, activity,
                        new VersionParser()),
                    new SettingErrorCallback(this, activity));
        AppContext.getInstance().addToRequestQueue(request);

    }

    /**
     * 更新版本信息加载完毕
     */
    final void onSettingsLoaded() {
        // Example: installed 8.9.1 gives 8009001 and server 8.10.0 gives 8010000, so the flag is
        // set; an empty server version gives 0 and reports no update.
        if (parseVersion(versionName) < parseVersion(settings.getVersion())) {
            hasNewVersion = true;
        }
        // The dialog appears whatever the result, so a manual check always gets an answer.
        showUpdateDialog();
    }

    private void showUpdateDialog() {
        int title = R.string.hint_update_version_newest;
        int msg;
        int button;
        if (hasNewVersion) {
            msg = R.string.hint_update_version_message_new_version;
            button = R.string.btn_update_version_confirm;
        } else {
            msg =  R.string.hint_update_version_message_no_new_version;
            button = R.string.btn_update_version_cancel;
        }
        DialogUtil.showAlertDialog(activity, title, msg, button, 0, new DownloadUpdateListener(this));
    }

}
