/*
 * Shows the supported languages as a list and asks for confirmation when one is clicked. A row's
 * position indexes the country-code array for identity and the language-name array for its label,
 * so both arrays must list the same languages in the same order. A confirmed click is handled by
 * OptionConfirmListener.
 */
package com.soltatia.qimingdao.app.setting.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.prefs.LanguageHelper;

public class OptionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

  Activity activity;

  public OptionAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return LanguageHelper.getCountryCodes().length;
  }

  @Override
  public Object getItem(int position) {
    return LanguageHelper.getCountryCodes()[position];
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView view = null;
    if (convertView == null) {
      view = (TextView) activity.getLayoutInflater().inflate(2130903123, null);
    } else {
      view = (TextView) convertView;
    }
    view.setText(LanguageHelper.getLanguageNames()[position]);
    // The row whose code equals the current language gets the accent color and the first icon.
    // Every other row is reset to black and the second icon, so recycled rows do not keep a stale
    // highlight.
    if (getItem(position).toString().equals(LanguageHelper.getLanguageCode(activity))) {
      view.setTextColor(Color.rgb(255, 97, 34));
      view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838202, 0);
    } else {
      view.setTextColor(Color.rgb(0, 0, 0));
      view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838247, 0);
    }
    return view;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The dialog carries the clicked position; nothing changes until it is confirmed.
    notifyDataSetChanged();
    DialogUtil.showConfirmDialog(activity, 2131493009, new OptionConfirmListener(this, position));
  }

}
