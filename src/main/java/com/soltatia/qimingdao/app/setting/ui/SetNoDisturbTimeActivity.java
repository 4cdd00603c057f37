/*
 * Edits the start and end of the quiet period. The times arrive as "start_time" and "end_time"
 * text extras and are shown in two labels. Clicking a row opens a 24-hour TimePickerDialog whose
 * listener receives this activity. The header's right button returns the labels' current text
 * under the same keys with RESULT_OK, which NotificationSettingActivity reads for request code 1.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;

/**
 * Name: SetNoDisturbTimeActivity <br />
 * Description: 通知设置>免扰时间
 */
public class SetNoDisturbTimeActivity extends BaseActivity {
  /** 开始时间布局 */
  private RelativeLayout startTimeLayout;
  /** 结束时间布局 */
  private RelativeLayout endTimeLayout;
  /** 开始时间 */
  TextView startTimeText;
  /** 结束时间 */
  TextView endTimeText;

  /**
   * 选择结束时间
   */
  private void pickEndTime() {
    // Opens at 08:00 each time, not at the time currently shown.
    new TimePickerDialog(activity, new NoDisturbEndTimeListener(this), 8, 0, true).show();
  }

  /**
   * 选择开始时间
   */
  private void pickStartTime() {
    // Opens at 22:00 each time, not at the time currently shown.
    new TimePickerDialog(activity, new NoDisturbStartTimeListener(this), 22, 0, true).show();
  }

  @Override
  protected int getLayoutId() {
    return 2130903097;
  }

  @Override
  protected void initData() {
    helper.title = getString(2131493607);
    helper.actionIcon = 2130837660;
    helper.actionTitle = getString(2131492902);
    helper.actionClickListener = this;
  }

  @Override
  protected void initListeners() {
    Intent intent = getIntent();
    if (intent != null) {
      // A missing extra yields null, which leaves the label empty.
      startTimeText.setText(intent.getStringExtra("start_time"));
      endTimeText.setText(intent.getStringExtra("end_time"));
    }
  }

  @Override
  protected void initViews() {
    startTimeLayout = (RelativeLayout) findViewById(R.id.setting_start_time_layout);
    endTimeLayout = (RelativeLayout) findViewById(R.id.setting_end_time_layout);
    startTimeText = (TextView) findViewById(R.id.setting_start_time);
    endTimeText = (TextView) findViewById(R.id.setting_end_time);
  }

  @Override
  protected void initOthers() {
    startTimeLayout.setOnClickListener(this);
    endTimeLayout.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.titlebar_ll_right:
      Intent data = new Intent();
      // The text is returned as displayed; nothing is parsed or checked here.
      data.putExtra("start_time", this.startTimeText.getText().toString());
      data.putExtra("end_time", this.endTimeText.getText().toString());
      setResult(RESULT_OK, data);
      finish();
      break;

    case R.id.setting_start_time_layout:
      pickStartTime();
      break;

    case R.id.setting_end_time_layout:
      pickEndTime();
      break;
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }
}
