/*
 * Shows a pull-to-refresh list of configuration values of one type, named by the CONFIG_TYPE
 * intent extra. initViews reads the extras and finds the list. initData picks the title from the
 * type, so it relies on configType already being read. initOthers binds a TypeListAdapter, which
 * also handles item clicks, then puts the list into its refreshing state.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.adapter.TypeListAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import java.util.ArrayList;

/**
 * 
 * @Description: 选择配置项的窗口
 */
public class ChooseConfigActivity extends BaseActivity {

    private int extraInt;
    private String configType;

    private QMPtrUpAndDownListview listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // A type that matches none of the branches leaves the title empty.
        String title = "";
        if (configType.equals("opport")) {
            title = getString(R.string.opportunity_type);
        } else if (configType.equals("product")) {
            title = getString(R.string.product_type);
        } else if (configType.equals("opport_stage")) {
            title = getString(R.string.opportunity_stage);
        } else if (configType.equals("customer")) {
            title = getString(R.string.customer_type);
        } else if (configType.equals("project_task_type")) {
            title = getString(R.string.task_attribute);
        } else if (configType.equals("project_task_module")) {
            title = getString(R.string.task_module);
        }

        helper.title = title;
        helper.actionIcon = 0;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        configType = getIntent().getStringExtra("CONFIG_TYPE");
        // Defaults to -1 when the extra is absent and is passed on to the adapter unchanged.
        extraInt = getIntent().getIntExtra("INTENT_INT", -1);
        
        listView= (QMPtrUpAndDownListview) findViewById(R.id.main_listview);
        ((ListView)listView.getRefreshableView()).setDivider(resources.getDrawable(R.drawable.divider_line));
    }

    @Override
    protected void initOthers() {
        // The adapter starts with an empty list and receives both the type and the extra integer.
        TypeListAdapter typeAdapter = new TypeListAdapter(this, new ArrayList(), configType, extraInt);
        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener(typeAdapter);
        
        listView.setRefreshing();
    }

    @Override
    public void onClick(View v) {
    }
}
