/*
 * Adapter for the dropdown list. Each row shows text derived from its item, stores a value in the
 * view's tag for the click listener, and is coloured green when that value equals the current
 * selection. Mode 0 expects Tag or ChatDetail items, any other mode uses toString, and mode 1 also
 * adds a left icon chosen by label.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.util.Logger;

import java.util.ArrayList;
import java.util.List;

class WordListAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list directly.
     */
    private List<?> items = new ArrayList<Object>();
    private Context context;
    private String selectedValue;
    private int mode = 0;

    public WordListAdapter(List<?> items, Context context, String cur, int mode) {
        this.items = items;
        this.context = context;
        selectedValue = cur;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the inflated layout's root must be a TextView.
        TextView view = convertView == null ? (TextView) LayoutInflater.from(context).inflate(R.layout.title_pop_item, parent, false)
                : (TextView) convertView;
        Object item = getItem(position);
        Logger.info("QM_DialogUtil",
                "mstartFor---->" + mode + " object instanceOf ?" + (item instanceof Tag));
        String value = null;
        if (mode == 0) {
            // Items that are not a Tag are cast to ChatDetail, so mode 0 accepts only these two
            // types; for a ChatDetail the shown text is the name while the stored value is the
            // avatar field.
            if (item instanceof Tag) {
                value = ((Tag) item).getLabel();
                view.setText(((Tag) item).getLabel());
            } else {
                value = ((ChatDetail) item).getAvatar();
                view.setText(((ChatDetail) item).getUname());
            }
        } else {
            value = item.toString();
            view.setText(value);
        }
        // SelectionListener reads this tag back as the picked value.
        view.setTag(value);

        // selectedValue must be non-null; with ChatDetail items it is compared with the avatar
        // value, not with the shown name.
        if (selectedValue.equals(value)) {// 根据上次选项切换
            // Only mode 1 rows get an icon, in its highlighted form for the current row.
            if (mode == 1) {
                view.setCompoundDrawablesWithIntrinsicBounds(drawableFor(value, 1), 0, 0, 0);
            }
            view.setTextColor(context.getResources().getColor(R.color.color_transition_green));
            view.setBackgroundColor(context.getResources().getColor(R.color.bg_green));
        } else {
            if (mode == 1) {
                view.setCompoundDrawablesWithIntrinsicBounds(drawableFor(value, 0), 0, 0, 0);
            }
            view.setTextColor(context.getResources().getColor(R.color.color_text_gray));
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }

    /**
     * Maps three fixed labels to their own icon pairs and any other label to the recommend pair;
     * selected 0 gives the plain icon and any other value the highlighted one.
     */
    private int drawableFor(String label, int selected) {
        if (label.equals("最新词条")) {
            return selected == 0 ? R.drawable.icon_menu_up_latest : R.drawable.icon_menu_up_latest_c;
        } else if (label.equals("热门词条")) {
            return selected == 0 ? R.drawable.icon_menu_up_hot : R.drawable.icon_menu_up_hot_c;
        } else if (label.equals("精华词条")) {
            return selected == 0 ? R.drawable.icon_menu_up_wonderful : R.drawable.icon_menu_up_wonderful_c;
        } else {
            return selected == 0 ? R.drawable.left_icon_menu_up_recommend : R.drawable.left_icon_menu_up_recommend_c;
        }
    }
}
