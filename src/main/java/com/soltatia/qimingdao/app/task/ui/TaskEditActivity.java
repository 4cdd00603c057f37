/*
 * Edits one text passed in the "content" extra and returns it as the "content" result under
 * RESULT_OK. The is_web flag picks the editor: plain mode uses an EditText, and web mode uses a
 * WebView running a local rich-text editor page that has a JavaScript bridge named "Android".
 * TaskDetailActivity opens this screen with codes 500 and 501.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;

public class TaskEditActivity extends BaseActivity {

    /**
     * Holds the text from the intent; in plain mode it is replaced by the edited text before
     * returning. getContent2 exposes it.
     */
    public String content;
    private EditText editText;
    private WebView webView;
    private boolean isWebMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_edit;
    }

    @Override
    protected void initViews() {
        editText = (EditText) findViewById(R.id.et_reply);

        webView = (WebView) findViewById(R.id.web_content);

        webView.loadUrl("file:///android_asset/simditor/sample.html");

        // Exposes TaskEditJsBridge to page scripts under the name "Android".
        webView.addJavascriptInterface(new TaskEditJsBridge(this), "Android");

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setBuiltInZoomControls(false);
        setting.setUseWideViewPort(false);
    }

    @Override
    protected void initData() {
        // Configures the title bar and makes this activity its action click listener, so the done
        // action reaches onClick.
        helper.subTitle = "编辑";
        helper.titleIcon = R.drawable.btn_selector;
        helper.title = getString(2131492894);
        helper.actionIcon = R.drawable.btn_selector;
        helper.actionTitle = "完成";
        helper.actionClickListener = this;
    }

    @Override
    protected void initListeners() {
        // Reads the intent here: web mode hides the EditText, and plain mode fills the EditText
        // and hides the WebView.
        content = getIntent().getStringExtra("content");
        isWebMode = getIntent().getBooleanExtra("is_web", false);
        if (isWebMode) {
            editText.setVisibility(View.GONE);
        } else {
            editText.setText(content);
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initOthers() {

    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_right:
                if (isWebMode) {
                    // Web mode asks the page to run getContent(). No result is set here, so the
                    // reply has to come through the bridge.
                    webView.loadUrl("javascript:getContent()");
                } else {
                    content = editText.getText().toString();
                    Intent dataIntent = new Intent();
                    dataIntent.putExtra("content", content);
                    setResult(RESULT_OK, dataIntent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public String getContent2() {
        return content;
    }

}
