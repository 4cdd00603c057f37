/*
 * Topic picker made of an input field over a pull-to-refresh list backed by a TopicPickerAdapter.
 * initViews finds the widgets and hides the empty view, initOthers attaches an enter-key listener
 * that hands typed text to TopicSendHandler and then loads the list, and the title-bar action
 * reloads it.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.view.View;
import android.widget.EditText;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.weibo.adapter.TopicPickerAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.util.EnterKeyListener;
import com.soltatia.qimingdao.dialog.TextShadowHelper;

import java.util.ArrayList;

public class ChooseSendTopicActivity extends BaseActivity
{
	private QMPtrUpAndDownListview listView;
	/**
	 * Package-visible so TopicSendHandler can read inputEdit and call selectTopic on the current
	 * adapter.
	 */
	TopicPickerAdapter topicAdapter;
	EditText inputEdit;
	
	@Override
	protected void initListeners()
	{
	}
	
	@Override
	protected void initData()
	{
		helper.subTitle = getString(R.string.topic_title);
		helper.titleIcon = R.drawable.title_back_normal;
	    helper.title = getString(R.string.title_ok);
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
		inputEdit = (EditText) findViewById(R.id.search_edit_text);
		
		findViewById(R.id.empty_view).setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View arg0)
	{
		switch (arg0.getId())
		{
			case R.id.titlebar_ll_right: // 点击完成，刷新列表
				
				loadTopics();
				
				break;
			default:
		}
	}
	
	@Override
	protected void initOthers()
	{
		// The handler acts on messages whose what is 0 by reading inputEdit and selecting its text
		// as a topic when it is not blank.
		inputEdit.setOnKeyListener(new EnterKeyListener(new TopicSendHandler(this)));
		loadTopics();
	}	

	/**
	 * Each call replaces the adapter with a new one over an empty list, so selections held by the
	 * previous adapter are dropped, then starts a refresh.
	 */
	private void loadTopics()
	{
        ArrayList topics = new ArrayList();
        topicAdapter = new TopicPickerAdapter(activity, topics);
        listView.setAdapter(topicAdapter);
        listView.setOnItemClickListener(topicAdapter);
        listView.setRefreshing();
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.crm_list_view;
	}
	
}
