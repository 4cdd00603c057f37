/*
 * Lets the user pick a notification sound. loadSoundItems builds the list with the default sound
 * first and then every system notification ringtone. RingtoneLoadTask is started from
 * initListeners, and item clicks go to RingtonePreviewListener. The header's right button stores
 * the checked item's name and URI in preferences and returns the name to the caller; the
 * MediaPlayer made in initViews is released in onDestroy.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.setting.adapter.SoundAdapter;
import com.soltatia.qimingdao.app.setting.model.SoundItem;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Name: PickNotificationSoundActivity <br />
 * Description: 设置铃声
 */
public class PickNotificationSoundActivity extends BaseActivity {
  /** 铃声列表 */
  ListView soundListView;
  /** 多媒体对象 */
  MediaPlayer mediaPlayer;
  /** 声音适配器 */
  SoundAdapter soundAdapter;

  /**
   * 获取默认铃声及系统通知铃声
   * 
   * @return 铃声列表
   */
  final List loadSoundItems() {
    List soundItems = new ArrayList<>();
    SoundItem defaultSound = new SoundItem();
    defaultSound.setName(this.getString(2131493605));
    // The default entry uses the resolved default ringtone URI, or an empty string when none is
    // set.
    Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION);
    defaultSound.setUri(defaultUri != null ? defaultUri.toString() : "");
    soundItems.add(defaultSound);

    // 从多媒体获取全部铃声
    RingtoneManager manager = new RingtoneManager(activity);
    manager.setType(RingtoneManager.TYPE_NOTIFICATION);
    Cursor cursor = manager.getCursor();
    if (cursor != null) {
      Logger.error("SettingNotificationSoundActivity", "count=====>" + cursor.getCount());

      // On an empty cursor moveToFirst leaves it after the last row, so the loop adds nothing and
      // only the default entry remains. With three system sounds the list has four items, with the
      // default at index 0.
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        Ringtone rt = manager.getRingtone(cursor.getPosition());
        SoundItem sound = new SoundItem();
        sound.setName(rt.getTitle(activity));
        Uri uri = manager.getRingtoneUri(cursor.getPosition());
        sound.setUri(uri != null ? uri.toString() : "");
        soundItems.add(sound);
        cursor.moveToNext();
      }
    }
    return soundItems;
  }

  /**
   * 保存选择的铃声
   */
  private void saveSelectedSound() {
    // Requires a checked row: getCheckedItemPosition returns -1 when none is checked.
    int index = soundListView.getCheckedItemPosition();
    Logger.error("SettingNotificationSoundActivity", "checked position=====>" + index);
    SoundItem sound = (SoundItem) soundAdapter.getItem(index);
    // The saved name is what SoundAdapter.findCurrentSoundIndex matches against and what
    // NotificationSettingActivity shows.
    PrefsHelper.putString2(activity, "notification_sound_name", sound.getName());
    PrefsHelper.putString2(activity, "notification_sound_uri", sound.getUri());
    Intent data = new Intent();
    data.putExtra("name", sound.getName());
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  protected int getLayoutId() {
    return 2130903089;
  }

  @Override
  protected void initData() {
    helper.title = getString(2131493606);
    helper.actionIcon = 2130837660;
    helper.actionTitle = getString(2131492902);
    helper.actionClickListener = this;
  }

  @Override
  protected void initListeners() {
    soundListView.setOnItemClickListener(new RingtonePreviewListener(this));
    new RingtoneLoadTask(this).execute();

  }

  @Override
  protected void initViews() {
    soundListView = (ListView) findViewById(R.id.notification_sound_list);
    mediaPlayer = new MediaPlayer();
  }

  @Override
  protected void initOthers() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.titlebar_ll_right:
      saveSelectedSound();
      break;
    }
  }

  @Override
  protected void onDestroy() {
    // Released before super.onDestroy and set to null so later code can tell it is gone.
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    super.onDestroy();
  }

}
