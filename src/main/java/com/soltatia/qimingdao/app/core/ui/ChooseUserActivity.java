/*
 * Multi-select screen that returns chosen users or clients to its caller. The CHOOSE_USER_SOURCE
 * extra picks the mode: 1 shows a ChooseClientAdapter seeded with the clients passed in
 * INTENT_OBJECT, any other value shows a MultiSelectAdapter seeded with users. The title-bar
 * action puts the adapter's current selection in a DATA extra and finishes with RESULT_OK.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.adapter.MultiSelectAdapter;
import com.soltatia.qimingdao.app.crm.adapter.ChooseClientAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.ArrayList;

public class ChooseUserActivity extends BaseActivity
{
	private QMPtrUpAndDownListview listView;
	/**
	 * From CHOOSE_USER_SOURCE, -1 when absent; 1 selects client mode and 2 pre-selects the session
	 * user when nothing was passed in.
	 */
	private int userSource;
	private ArrayList userList;
	private ArrayList crmUserList;
	private BaseListAdapter adapter = null;
	
	@Override
	protected void initListeners()
	{
	}
	
	@Override
	protected void initData()
	{
		// Source 1 shows the customer title; every other value shows the person title.
		if ( userSource == 1 ) {
			helper.subTitle = getString(R.string.select_choose_customer_title);
		} else {
			helper.subTitle = getString(R.string.select_choose_person_title);
		}
		
	    helper.title = getString(R.string.title_ok);
		helper.titleIcon = R.drawable.title_back_normal;
		helper.actionIcon = R.drawable.title_back_normal;
		helper.actionTitle = getString(R.string.select_choose_confirm);
		helper.actionClickListener = this;
	}
	
	@Override
	protected void initViews() 
	{
		userSource = getIntent().getIntExtra("CHOOSE_USER_SOURCE", -1);
		listView = (QMPtrUpAndDownListview) findViewById(R.id.detail_list_view);
		
		if ( userSource == 1 ) {
			crmUserList = (ArrayList) getIntent().getSerializableExtra("INTENT_OBJECT");
			// A missing extra becomes an empty list, so setSelectedClients gets a list rather than
			// null.
			if ( crmUserList == null ) 
				crmUserList = new ArrayList();
			
			adapter = new ChooseClientAdapter(this, null);
			((ChooseClientAdapter) adapter).setSelectedClients(crmUserList);
		} else {
			userList = (ArrayList) getIntent().getSerializableExtra("INTENT_OBJECT");
			// Example: source 2 with no extra starts with one selected entry, the session user;
			// source 0 with no extra starts empty.
			if ( userList == null ) { //当前没有已选用户
				userList = new ArrayList();
				// 来源为2时，将当前账户加入已选列表
				if ( userSource == 2 ) userList.add(SessionStore.getUser(activity));
			}
         
			// The adapter gets userSource and a null initial list; the refresh below loads the
			// entries.
			adapter = new MultiSelectAdapter(this, null, userSource);
			((MultiSelectAdapter) adapter).setSelected(userList);
		}

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        
        DialogUtil.showProgress(activity);
        listView.setRefreshing();		
		
	}
	
	
	@Override
	public void onClick(View arg0)
	{
			
		switch (arg0.getId())
		{				
			case R.id.titlebar_ll_right: // 点击完成，回传数据
				
				// data stays null only if the adapter is neither type, and then the result carries
				// no intent.
				Intent data = null;
				
				if ( adapter instanceof MultiSelectAdapter ) {
					ArrayList userList = (ArrayList) ((MultiSelectAdapter) adapter).getSelected();
					data = new Intent();
					// Both modes return their selection under the same DATA key.
					data.putExtra("DATA", userList);
				} else if ( adapter instanceof ChooseClientAdapter ) {
					ArrayList crmClients = (ArrayList) ((ChooseClientAdapter) adapter).getSelectedClients();
					data = new Intent();
					data.putExtra("DATA", crmClients);
				}
				this.setResult(RESULT_OK, data);
				finish();
				break;
				
		}
		
	}
	
	@Override
	protected void initOthers()
	{
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.user_multi_list_view;
	}
}
