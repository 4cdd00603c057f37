/*
 * BaseListAdapter that only passes the activity and list to its base class and adds no behaviour.
 * Its data hooks (setData, addData, notifyChanged, onItemClick) do nothing. getView, both pull
 * URLs and the empty-info parser all return null.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;

import java.util.List;

public class EmptyAdapter extends BaseListAdapter {
    /**
     * No fields of its own; all state lives in BaseListAdapter.
     */
    public EmptyAdapter(Activity activity, List dataList) {
        super(activity, dataList);
    }

    @Override
    public void setData(List data) {
        // 暂时不需要
    }

    @Override
    public void addData(List data) {
        // 暂时不需要
    }

    @Override
    public void notifyChanged() {
        // 暂时不需要
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 暂时不需要
        return null;
    }

    @Override
    public String getPullDownText() {
        return null;
    }

    @Override
    public String getPullUpText() {
        return null;
    }

    @Override
    public JsonParser getEmptyInfo() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // 暂时不需要
    }
}
