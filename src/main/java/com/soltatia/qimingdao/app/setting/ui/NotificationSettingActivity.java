/*
 * Settings screen for the do-not-disturb switch, its time range and the notification sound. The
 * switch state lives in the "is_close_notification" preference and is saved on every toggle; the
 * hour and minute preferences are only read here. The time row and the sound row open child
 * screens with request codes 1 and 2, and onActivityResult shows what they return. startTime and
 * endTime carry the range between this screen and the time picker.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.prefs.PrefsHelper;

/**
 * Name: NotificationSettingActivity <br />
 * Description: 设置>通知设置
 */
public class NotificationSettingActivity extends BaseActivity {

  /** 免扰开关 */
  private CheckedTextView notificationSwitch;
  /** 时间布局 */
  private RelativeLayout timeLayout;
  /** 时间 */
  private TextView timeText;
  /** 开始时间 */
  private String startTime = "23:00";
  /** 结束时间 */
  private String endTime = "08:00";
  /** 铃声布局 */
  private RelativeLayout soundLayout;
  /** 铃声 */
  private TextView soundText;

  /**
   * 切换开关并保存
   */
  private void toggleNotification() {
    // CheckedTextView does not toggle itself on click, so the state is flipped by hand. The time
    // row follows it and is visible only when checked.
    if (notificationSwitch.isChecked()) {
      notificationSwitch.setChecked(false);
      timeLayout.setVisibility(View.GONE);
    } else {
      notificationSwitch.setChecked(true);
      timeLayout.setVisibility(View.VISIBLE);
    }
    // Saved after the flip, so the stored value is the new state.
    PrefsHelper.putBoolean2(activity, "is_close_notification", notificationSwitch.isChecked());
  }

  /**
   * 打开铃声选择
   */
  private void openSoundPicker() {
    Intent intent = new Intent(activity, PickNotificationSoundActivity.class);
    startActivityForResult(intent, 2);
  }

  /**
   * 打开免扰时间选择后页面
   */
  private void openTimePicker() {
    Intent intent = new Intent(activity, SetNoDisturbTimeActivity.class);
    intent.putExtra("start_time", startTime);
    intent.putExtra("end_time", endTime);
    startActivityForResult(intent, 1);
  }

  @Override
  protected int getLayoutId() {
    return 2130903080;
  }

  @Override
  protected void initData() {
    helper.title = getString(2131493604);
  }

  @Override
  protected void initListeners() {
    // Restores the screen from preferences. The default sound name is the same string the sound
    // picker uses for its first entry.
    boolean isCloseNotification = PrefsHelper.getBoolean2(activity, "is_close_notification", false);
    String soundName = PrefsHelper.getString2(activity, "notification_sound_name",
        getString(2131493605));
    if (isCloseNotification) {
      // 获取免扰时间
      notificationSwitch.setChecked(true);
      timeLayout.setVisibility(View.VISIBLE);
      int startHour = PrefsHelper.getInt2(activity, "notification_not_disturb_time_start_hour", 23);
      int startMinute = PrefsHelper.getInt2(activity, "notification_not_disturb_time_start_min", 0);

      int endHour = PrefsHelper.getInt2(activity, "notification_not_disturb_time_end_hour", 8);
      int endMinute = PrefsHelper.getInt2(activity, "notification_not_disturb_time_end_min", 0);

      // Values below 10 get a leading zero: start 7 and 5 give "07:05", and 23 and 0 give "23:00".
      // The int and String branches are joined as text.
      startTime = (startHour > 9 ? startHour : "0" + startHour) + ":" + (startMinute > 9 ? startMinute : "0" + startMinute);
      endTime = (endHour > 9 ? endHour : "0" + endHour) + ":" + (endMinute > 9 ? endMinute : "0" + endMinute);

      timeText.setText(startTime + " - " + endTime);
    } else {
      // When the switch is off, startTime and endTime keep their defaults, "23:00" and "08:00",
      // which openTimePicker passes on.
      notificationSwitch.setChecked(false);
      timeLayout.setVisibility(View.GONE);
    }
    soundText.setText(soundName);
  }

  @Override
  protected void initViews() {
    notificationSwitch = (CheckedTextView) findViewById(R.id.notification_notify_switch);
    timeLayout = (RelativeLayout) findViewById(R.id.notification_not_disturb_time_layout);
    timeText = (TextView) findViewById(R.id.notification_not_disturb_time);
    soundLayout = (RelativeLayout) findViewById(R.id.notification_sound_layout);
    soundText = (TextView) findViewById(R.id.notification_sound);
  }

  @Override
  protected void initOthers() {
    timeLayout.setOnClickListener(this);
    soundLayout.setOnClickListener(this);
    notificationSwitch.setOnClickListener(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Cancelled children return nothing here, so the labels keep their last values.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
      case 1:
        // 设置时间返回
        startTime = intent.getStringExtra("start_time");
        endTime = intent.getStringExtra("end_time");
        timeText.setText(startTime + " - " + endTime);
        break;

      case 2:
        // 选择铃声返回
        String name = intent.getStringExtra("name");
        soundText.setText(name);
        break;
      }
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.notification_notify_switch:
      toggleNotification();
      break;

    case R.id.notification_not_disturb_time_layout:
      openTimePicker();
      break;

    case R.id.notification_sound_layout:
      openSoundPicker();
      break;
    }
  }
}
