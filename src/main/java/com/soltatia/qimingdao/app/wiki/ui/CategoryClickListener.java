/*
 * Handles a pick in the category dropdown opened by WikiListActivity. It finds the first category
 * whose name equals the chosen text, sets the title, installs a new adapter for that category and
 * starts a refresh behind a progress dialog.
 */
package com.soltatia.qimingdao.app.wiki.ui;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.wiki.adapter.WikiListAdapter;
import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.StringSelectListener;

class CategoryClickListener implements StringSelectListener {

    final WikiListActivity listActivity;

    CategoryClickListener(WikiListActivity listActivity){
        this.listActivity = listActivity;
    }

    @Override
    public void onStringSelected(String itemValue) {
        for (Marker module : listActivity.wikiItems) {
            WikiCategory model = (WikiCategory)module;
            if (model.getName().equals(itemValue)) {

                // selectedNames is rebuilt from wikiItems each time the dropdown opens, so a name
                // found here is normally listed and becomes the title; otherwise a fixed list
                // title is used.
                if (listActivity.selectedNames.contains(itemValue)){
                    listActivity.helper.title = itemValue;
                } else {
                    listActivity.helper.title = listActivity.activity.getResources().getString(R.string.name_list);
                }
                listActivity.helper.refresh();
                WikiListAdapter adapter = listActivity.createAdapter(model);
                listActivity.listView.setAdapter(adapter);
                DialogUtil.showProgress(listActivity.activity);
                listActivity.listView.setRefreshing();
                // Only the first category with that name is used. If none matches, nothing
                // changes.
                break;
            }
        }
    }
}
