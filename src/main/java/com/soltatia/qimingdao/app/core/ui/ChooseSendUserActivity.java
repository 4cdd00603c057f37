/*
 * User picker with a search box over a pull-to-refresh list of FilterableAdapter entries.
 * startType comes from the START_FOR_INT extra and goes to each new adapter; setupList builds a
 * fresh adapter and refreshes, and runs at start, on the title-bar action and on taps of the empty
 * view. Typing reaches filterUsers through SearchTextWatcher, which filters the adapter by the
 * trimmed text and shows the empty view when nothing matches.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.adapter.FilterableAdapter;
import com.soltatia.qimingdao.app.core.adapter.SingleSelectAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.util.EnterKeyListener;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.TextShadowHelper;

public class ChooseSendUserActivity extends BaseActivity
{
	private QMPtrUpAndDownListview listView;
	/**
	 * Read in initListeners; 0 when the extra is absent.
	 */
	protected int startType;
	private EditText searchEdit;
	private TextView emptyView;
	/**
	 * The adapter last shown; filterUsers checks its class name to decide whether to switch back
	 * to userAdapter.
	 */
	private BaseListAdapter currentAdapter;
	private FilterableAdapter userAdapter;
	
	@Override
	protected void initListeners()
	{
		startType = getIntent().getIntExtra("START_FOR_INT", 0);
	}
	
	@Override
	protected void initData()
	{
		helper.subTitle = getString(R.string.choose_send_user_title);
	    helper.title = getString(R.string.title_ok);
		helper.titleIcon = R.drawable.title_back_normal;
		helper.actionIcon = R.drawable.title_back_normal;
		helper.actionTitle = getString(R.string.weibo_topic_choose_hint);
		helper.actionClickListener = this;
	}
	
	@Override
	protected void initViews()
	{
		TextShadowHelper.applyTextShadow(R.id.titleButton, activity);
		TextShadowHelper.applyTextShadow(R.id.titleName, activity);
		listView = (QMPtrUpAndDownListview) findViewById(R.id.detail_list_view);
	}
	
	
	@Override
	public void onClick(View arg0)
	{
			
		switch (arg0.getId())
		{
			case R.id.titlebar_ll_right: // 点击完成，刷新列表
				
				setupList();
				
				break;
				
			case R.id.empty_view:
				
				setupList();
				
				break;
				
			default:
		}
		
	}
	
	@Override
	protected void initOthers()
	{
		setupSearch();
		setupList();		
	}
	
	public FilterableAdapter createUserAdapter()
	{
		// The list starts as null here and is filled by the refresh that setupList starts.
		return new FilterableAdapter(activity, null, startType); 
	}
	
	private void setupList()
	{
        userAdapter = createUserAdapter();
        listView.setAdapter(userAdapter);
        listView.setOnItemClickListener(userAdapter);
        
        DialogUtil.showProgress(activity);
        listView.setRefreshing();
        currentAdapter = userAdapter;		
	}
	
	private void setupSearch()
	{
		searchEdit = (EditText) findViewById(R.id.search_edit_text);
		emptyView = (TextView) findViewById(R.id.empty_view);
		// The empty view also acts as a retry button: tapping it rebuilds the list.
		emptyView.setOnClickListener(this);
		searchEdit.setOnKeyListener(new EnterKeyListener());
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	void filterUsers(Editable s)
	{
		// Example: typing "  Li " filters on "Li"; an empty result shows the empty view, any match
		// hides it.
		String userName = s.toString().trim();
		userAdapter.filter(userName);
		
		if ( userAdapter.getDataList().size() == 0 ) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}

		// When the shown adapter's simple class name is SingleSelectAdapter, the filtered user
		// adapter becomes current and is told to redraw.
		if ( currentAdapter.getClass().getSimpleName().equals(SingleSelectAdapter.class.getSimpleName())) {
			currentAdapter = userAdapter;
			currentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.crm_list_view;
	}
}
