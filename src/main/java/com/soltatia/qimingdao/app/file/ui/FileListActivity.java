/*
 * Shows a browsable file directory list with a header search bar. Entering a directory (through a
 * broadcast receiver) or running a search pushes the current adapter and title onto two parallel
 * stacks. Back pops both to restore the previous level. The activity is left only when the slide
 * panel is closed and no level is stacked. The first loadData call also wires the back button, the
 * search bar and the directory receiver.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.core.adapter.CategoryListAdapter;
import com.soltatia.qimingdao.app.core.ui.SlideListActivity;
import com.soltatia.qimingdao.app.file.adapter.FileDirectoryAdapter;
import com.soltatia.qimingdao.app.file.db.FileCacheHelper;
import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.customview.SearchBar;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class FileListActivity extends SlideListActivity {
	
	SearchBar searchView;
	FileDirectoryAdapter adapter; 
    /**
     * Stores titles to restore on back; each entry is paired with the adapter pushed just before
     * it onto adapterStack.
     */
    private List  directoryStack;   
    private List adapterStack;   
    private int listType;
    /**
     * Limits loadData's one-time view and receiver setup to the first call.
     */
    private boolean firstLoad = true;
    
    /**
     * Saves the current title before replacing it so onBackPressed can restore it. Callers push
     * the current adapter first to keep both stacks in step.
     */
    void enterDirectory(String directory) {
		getDirectoryStack().add(helper.title);
		helper.title = directory;
		helper.refresh();
	}
	
    private List getDirectoryStack() {
		if (directoryStack == null)
			directoryStack = new ArrayList();
		return directoryStack;
	}
	
    /**
     * Created lazily and shared with the directory receiver and search listener, which push onto
     * it.
     */
    final List getAdapterStack() {
		if (adapterStack == null)
			adapterStack = new ArrayList();
		return adapterStack;
	}

    
    @Override
    public BaseListAdapter createAdapter(WikiCategory category) 
    {
	    	// Adapter creation calls loadData, so the first creation also triggers the one-time
	    	// header setup.
	    	adapter = new FileDirectoryAdapter(activity,this.loadData(),listType);
	    	return adapter;
    }
    
    @Override
	protected void initOthers() {
		super.initOthers();
		slideHolder.setEnabled(false);
		// Hides the empty view and shows a progress dialog before the first pull-to-refresh starts
		// loading.
		helper.getEmptyView().setVisibility(View.GONE);
		DialogUtil.showProgress(activity);
		pullListView.setRefreshing();

	}
    
	@Override
	protected CategoryListAdapter createSideAdapter() {
		return null;
	}

	@Override
	protected String getKeyword() {
		return null;
	}
	
	@Override
	public void onBackPressed() {
		// Back is checked in a fixed order: first an open slide panel closes, then a stacked
		// directory level is popped, and only then does the activity handle back normally.
		if (slideHolder.isOpen())
			slideHolder.close();
		else  if(getDirectoryStack().size()>0)
        {
        	// 返回上一级目录，恢复之前的适配器和路径
        	adapter = (FileDirectoryAdapter) getAdapterStack().remove(getAdapterStack().size() - 1);
        	pullListView.setAdapter(adapter);
		    // The cast holds because enterDirectory pushes only the previous title onto this
		    // stack.
		    helper.title = (String) getDirectoryStack().remove(getDirectoryStack().size() - 1);
		    helper.refresh();
        }
		else
			super.onBackPressed();
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.back_button:
				this.onBackPressed();
				break;
			default:
				break;
		}
	}

	protected List loadData() {
		// 首次加载时初始化列表头部的搜索栏和目录点击广播
		if (firstLoad) {
			firstLoad = false;
		    findViewById(R.id.back_button).setOnClickListener(this);
		    Drawable drawable = resources.getDrawable(R.drawable.empty_photo);
		    ListView listView = pullListView.getRefreshableView();
		    listView.setDivider(drawable);
		    searchView = new SearchBar(activity);
		    listView.addHeaderView(searchView);
		    searchView.setOnSearchDoListener(new FileListSearchListener(this));		 
	
		    FileListDirectoryReceiver directoryReceiver = new FileListDirectoryReceiver(this);
		    registerReceiver(directoryReceiver,new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_FILE_LIST_DIRECTORY_ONCLICK"));
		}
		// Only list type 0 loads cached files from FileCacheHelper; any other type starts with no
		// data.
		if(listType==0)
			return new FileCacheHelper(activity).loadFiles(0);
		else 
			return null;
	}
}
