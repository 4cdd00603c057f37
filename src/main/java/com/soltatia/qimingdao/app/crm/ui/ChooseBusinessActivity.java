/*
 * Lets the user pick opportunities from a refreshable list. The list is pre-marked with the
 * selection passed in the DATA extra. Saving from the title bar returns the adapter's current
 * selection in DATA with RESULT_OK and closes the screen.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.crm.adapter.ChooseBusinessAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import java.util.ArrayList;

public class ChooseBusinessActivity extends BaseActivity {

    /**
     * The selection passed in by the caller. It is given to the adapter, which tracks changes from
     * there.
     */
    private ArrayList selectedBusinesses;

    private QMPtrUpAndDownListview listView;
    private ChooseBusinessAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crm_list;
    }

    @Override
    protected void initData() {
        helper.title = getString(R.string.business_title);
        helper.actionTitle = getString(R.string.profile_btn_save);
        helper.actionIcon = R.drawable.save_selector;
        helper.actionClickListener = this;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        selectedBusinesses = (ArrayList) intent.
                getSerializableExtra("DATA");
        
        adapter = new ChooseBusinessAdapter(this, new ArrayList<>());
        // A missing DATA extra becomes an empty list, so the adapter always receives a non-null
        // selection.
        if (selectedBusinesses == null) {
            selectedBusinesses = new ArrayList();
        }
        adapter.setSelectedItems(selectedBusinesses);
        listView = (QMPtrUpAndDownListview) findViewById(R.id.weibo_listview);
        Drawable drawable = getResources().getDrawable(R.drawable.home_list_divider);
        ((ListView) listView.getRefreshableView()).setDivider(drawable);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // Starts the pull-to-refresh load that fills the adapter.
        listView.setRefreshing();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initOthers() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_right:
                // The selection is read back from the adapter, not from selectedBusinesses, so the
                // result reflects the taps made on this screen.
                ArrayList selectedItems = (ArrayList) adapter.getSelectedItems();
                Intent data = new Intent();
                data.putExtra("DATA", selectedItems);
                activity.setResult(RESULT_OK, data);
                activity.finish();
                break;
            default:
                break;
        }
    }

}
