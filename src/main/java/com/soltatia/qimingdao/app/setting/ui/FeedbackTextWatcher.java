/*
 * Keeps the feedback submit action enabled only while the text box holds at least one character,
 * checking on every text change.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the submit button while the feedback text is not empty.
 */
class FeedbackTextWatcher implements TextWatcher {

  final FeedbackActivity feedbackActivity;

  FeedbackTextWatcher(FeedbackActivity feedbackActivity) {
    this.feedbackActivity = feedbackActivity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Any character counts, so a box holding only spaces still enables submit.
    feedbackActivity.helper.setActionEnabled(s.length() > 0);
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
