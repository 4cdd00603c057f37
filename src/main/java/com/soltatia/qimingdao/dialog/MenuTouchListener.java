/*
 * Touch handler for popup menu rows. On press it moves the highlight to the touched row; on
 * release it broadcasts the row's value and closes the progress dialog and popup. Each row's tag
 * must be a two-element String array holding the current filter and the broadcast action.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.util.Logger;

class MenuTouchListener implements View.OnTouchListener {

    /**
     * In mode -1 the label is read from a row's textview child and highlighted by background; in
     * mode 0 the value comes from a keyed tag and is highlighted by the selected state.
     */
    private int mode = 0;

    public MenuTouchListener() {}

    public MenuTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView view = null;
        if (mode == -1) {// 默认单选菜单弹窗处理
            view = (TextView) v.findViewById(R.id.textview);
        } else {
            view = (TextView) v;
        }
        String value = view.getText().toString();
        if (mode == 0) {
            value = view.getTag(R.drawable.logo).toString();
        }
        // Only tag[0] and tag[1] are read: the filter and the broadcast name.
        String[] tag = (String[]) v.getTag();
        String filter = tag[0];
        String broadcastName = tag[1];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing the row that already equals the filter changes nothing on screen, but
                // its release still broadcasts.
                if (!value.equals(filter)) {
                    if (mode == -1) {
                        // buildSelectableLayout stores the initially highlighted row as the
                        // parent's tag.
                        LinearLayout last = (LinearLayout) ((View) v.getParent()).getTag();
                        if (last != null) {
                            last.setBackgroundDrawable(new ColorDrawable());
                        }
                        v.setBackgroundResource(R.drawable.bg_arrow);
                    } else {
                        TextView last = (TextView) ((View) v.getParent().getParent()).getTag();
                        Logger.info("QM_DialogUtil", "v=" + v + ";parent=" + v.getParent().getParent() + ";last=" + last);
                        if (last != null) {
                            last.setSelected(false);
                        }
                        v.setSelected(true); // 设置选中
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                Intent it = new Intent(broadcastName);
                // The same name serves as the action and the extra key, so a receiver reads the
                // value under its own action name.
                it.putExtra(broadcastName, value);
                v.getContext().sendBroadcast(it);
                DialogUtil.dismissAll();
                break;
            default:
                break;
        }
        // Returning true consumes every event, which is what lets the up event arrive here after
        // the down.
        return true;
    }
}
