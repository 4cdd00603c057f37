/*
 * Single-choice contact list that reuses CommentAdapter's rows with the followed marker hidden.
 * Tapping a user opens ChatActivity with that user when mode is 1. Otherwise the user is returned
 * to the caller with RESULT_OK. Both paths finish the picker.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.chat.ui.ChatActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;

import java.util.List;

/**
 * 通过核心业务对象选择联系人（单选）
 */
public class SingleSelectAdapter extends CommentAdapter {
    /**
     * Copy of the constructor's type. Only the value 1 changes tap behaviour here.
     */
    protected int mode;

    public SingleSelectAdapter(Activity activity, List dataList, String nextUrl, int type) {
        super(activity, dataList, nextUrl);
        mode = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        convertView.findViewById(R.id.contact_item_followed).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Adapter adapter = adapterView.getAdapter();
        UserModel user = (UserModel) adapter.getItem(position);
        // A null item does nothing: no result is set and the activity stays open.
        if (user != null) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_OBJECT", user);
            if (mode == 1) { // 聊天消息跳转到聊天窗口
                intent.setClass(activity, ChatActivity.class);
                intent.putExtra("START_FOR_INT", 0);
                activity.startActivity(intent);
            } else {
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        }
    }
}
