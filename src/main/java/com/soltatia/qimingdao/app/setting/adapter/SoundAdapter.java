/*
 * Backs the notification sound list with SoundItem rows that show names only. The saved sound name
 * is read once at construction, so findCurrentSoundIndex reflects the preferences as they were
 * then.
 */
package com.soltatia.qimingdao.app.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.soltatia.qimingdao.app.setting.model.SoundItem;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Name: SoundAdapter <br />
 * Description: 铃声列表适配器
 */
public class SoundAdapter extends BaseAdapter {
  private Context context;
  private String currentSoundName;
  private List soundItems = new ArrayList<>();

  public SoundAdapter(Context context, List soundItems) {
    this.context = context;
    // A null list keeps the empty default; otherwise the caller's list is held directly, not
    // copied.
    if (soundItems != null) {
      this.soundItems = soundItems;
    }
    this.currentSoundName = PrefsHelper.getString2(context, "notification_sound_name", null);
    Logger.error("MsgSoundAdapter", "currentSoundName=====>" + currentSoundName);
  }

  /**
   * 寻找已选铃声索引
   * 
   * @return 当前铃声索引
   */
  public int findCurrentSoundIndex() {
    // Linear search for the first item whose name equals the saved one; TextUtils.equals treats
    // two nulls as equal. With names ["Default", "Chime"] and saved "Chime" the result is 1. With
    // no match the result is 0, which is also returned for an empty list, so callers must check
    // getCount first.
    int index = -1;
    for (int i = 0; i < soundItems.size(); i++) {
      SoundItem sound = (SoundItem) soundItems.get(i);
      if (TextUtils.equals(sound.getName(), currentSoundName)) {
        index = i;
        break;
      }
    }
    return index > -1 ? index : 0;
  }

  @Override
  public int getCount() {
    return soundItems.size();
  }

  @Override
  public Object getItem(int position) {
    return soundItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Only the text is bound here; this method never sets the checked state.
    CheckedTextView item = (CheckedTextView) (convertView == null ? LayoutInflater.from(context).inflate(
        2130903192, parent, false) : convertView);
    SoundItem sound = (SoundItem) getItem(position);
    item.setText(sound.getName());
    Logger.error("MsgSoundAdapter", "item name===>" + sound.getName());
    Logger.error("MsgSoundAdapter",
        "is equal====>" + TextUtils.equals(sound.getName(), this.currentSoundName));
    return item;
  }

}
