/*
 * Abstract base screen for feed-style lists: subclasses supply the data list, the
 * WeiboListAdapter, the title, two broadcast action names and the submit behaviour, and this class
 * wires them into a pull-to-refresh list. getLayoutId captures the list type and intent extras,
 * initViews builds the data list and finds the list view, initListeners attaches the adapter and
 * starts a refresh behind a progress dialog, and initOthers registers six receivers that forward
 * broadcast extras to the shared adapter field.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.IntentFilter;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWeiboListActivity extends BaseActivity
{
	public QMPtrUpAndDownListview listView;
	protected WeiboListAdapter adapter;
	protected List dataList = new ArrayList();
	protected int listType;
	
	public abstract List createDataList();
    public abstract WeiboListAdapter createAdapter();
    /**
     * Action name for ListUpdateReceiver; those broadcasts remove an item by id from the adapter.
     */
    public abstract String getCreateAction();
    /**
     * Action name for ItemChangeReceiver; those broadcasts raise a repost count and reload the
     * list.
     */
    public abstract String getChangeAction();
    
    public abstract void onSubmit();
    public abstract String getTitleText();
    // 如果有专门的显示界面，需要修改此布局id
    protected int getLayoutResId() 
    {
    	return R.layout.user_multi_list_view;
    }
    
    public int getDefaultIcon() {
    	return R.drawable.title_create;
    }
    
    public abstract int getListType();
    
    /**
     * Filled from the launching intent in getLayoutId; intParam defaults to 0 and strParam is null
     * when INTENT_STR is absent.
     */
    public int intParam;
    public String strParam;
	
	@Override
	protected int getLayoutId()
	{
		
		// These fields are set as a side effect of asking for the layout id.
		listType = getListType();
		intParam = getIntent().getIntExtra("INTENT_INT", 0);
		strParam = getIntent().getStringExtra("INTENT_STR");
				
		return getLayoutResId();
	}	
	
	
	
	@Override
	protected void initData()
	{
		helper.title = getTitleText();
		helper.actionIcon = getDefaultIcon();
	    // The title-bar action routes clicks to onClick below, which calls onSubmit.
	    helper.actionClickListener = this;
	}
	
	@Override
	public void initListeners()
	{
		
		// Every receiver dereferences adapter, so it must be set before any broadcast arrives.
		adapter = createAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		
		DialogUtil.showProgress(activity);
        listView.setRefreshing();			
		
	}
	
	
	@Override
	protected void initViews()
	{
		dataList = createDataList();
		listView = (QMPtrUpAndDownListview) findViewById(R.id.detail_list_view);
		listView.setBackgroundColor(this.getResources().getColor(R.color.list_item_even));
	}
	
	@Override
	protected void initOthers()
	{
		
		// Each receiver holds this activity; two filters come from the subclass and four use fixed
		// action strings.
		ListUpdateReceiver receiver = new ListUpdateReceiver(this);
		registerReceiver(receiver, new IntentFilter(getCreateAction()));
		
		CommentCreateReceiver commentCreateReceiver = new CommentCreateReceiver(this);
		registerReceiver(commentCreateReceiver, new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE"));
		
		ItemChangeReceiver itemChangeReceiver = new ItemChangeReceiver(this);
		registerReceiver(itemChangeReceiver, new IntentFilter(getChangeAction()));
		
		CommentDeleteReceiver commentDeleteReceiver = new CommentDeleteReceiver(this);
		registerReceiver(commentDeleteReceiver, new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE"));
		
		DigChangeReceiver digChangeReceiver = new DigChangeReceiver(this);
		registerReceiver(digChangeReceiver, new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_DIG_CHANGE"));
		
		CollectionChangeReceiver collectionChangeReceiver = new CollectionChangeReceiver(this);
		registerReceiver(collectionChangeReceiver, new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COLLECTION_CHANGE"));
		
	}
	
	@Override
	public void onClick(View arg0)
	{
		switch (arg0.getId())
		{
			case R.id.titlebar_ll_right: // 点击完成
				
				onSubmit();
				
				break;
			default:
			
		}
	}

	/**
	 * Reloads by triggering the pull-to-refresh view in code, the same call ItemChangeReceiver
	 * makes directly.
	 */
	public void refreshList()
	{
		listView.setRefreshing();
	}
	
}
