/*
 * Feedback screen: the user types into one field, and the header's right button posts the text to
 * the feedback URL through the app-wide Volley queue. Success and error responses go to
 * FeedbackCallback and FeedbackErrorCallback, which receive both this activity and the base
 * activity reference.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.view.View;
import android.widget.EditText;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.setting.api.SettingApi;
import com.soltatia.qimingdao.net.RequestFactory;

/**
 * Name: FeedbackActivity <br />
 * Description: 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
  private EditText feedbackInput;

  private void submitFeedback() {
    // The field's current text is sent as is, including an empty string.
    StringRequest request = RequestFactory.newPostRequest(SettingApi.getDomain(),
        SettingApi.buildFeedbackParams(feedbackInput.getText().toString()), new FeedbackCallback(this, activity),
        new FeedbackErrorCallback(this, activity));
    AppContext.getInstance().addToRequestQueue(request);
  }

  @Override
  protected int getLayoutId() {
    return 2130903067;
  }

  @Override
  protected void initData() {
    helper.subTitle = getString(2131493092);
    helper.titleIcon = 2130837660;
    helper.title = getString(2131492894);
    helper.actionIcon = 2130837660;
    helper.actionTitle = getString(2131492901);
    // Header clicks are routed to onClick, where only the right button submits.
    helper.actionClickListener = this;
  }

  /**
   * No listeners are set here; the header click is wired through helper in initData.
   */
  @Override
  protected void initListeners() {

  }

  @Override
  protected void initViews() {
    feedbackInput = (EditText) findViewById(R.id.feedback_input_content);
  }

  @Override
  protected void initOthers() {
    // Relies on initViews having assigned feedbackInput before this hook runs.
    feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.titlebar_ll_right:
      submitFeedback();
      break;
    default:
      break;
    }
  }
}
