/*
 * Language choice screen: a list whose OptionAdapter both supplies the rows and handles item
 * clicks, shown under the settings title.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.setting.adapter.OptionAdapter;

public class SettingLanguageActivity extends BaseActivity {

    private ListView languageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_language;
    }

    @Override
    protected void initViews() {
        languageList = (ListView) findViewById(R.id.listView_language);
    }

    @Override
    protected void initOthers() {
        OptionAdapter adapter = new OptionAdapter(activity);
        languageList.setAdapter(adapter);
        // Because the adapter is also the click listener, choosing a language is handled entirely
        // inside OptionAdapter.
        languageList.setOnItemClickListener(adapter);
    }

    @Override
    protected void initData() {
        helper.title = getString(R.string.text_settings_title);
        helper.type = 0;
    }

    /**
     * Nothing to set up here; the list listener is attached in initOthers.
     */
    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {

    }

}
