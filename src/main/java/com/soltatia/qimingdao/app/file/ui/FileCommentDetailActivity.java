/*
 * Shows a file's details as a list header above its comment list, for a FileInfo passed in through
 * the intent. initListeners reads that object and initViews finds the list. initOthers then builds
 * the header, attaches a FileListAdapter keyed by the file's row id, starts a refresh and
 * registers receivers for comment-created and comment-deleted broadcasts. The title-bar action
 * opens the comment composer for this file.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.blog.ui.CommentBlogActivity;
import com.soltatia.qimingdao.app.file.adapter.FileListAdapter;
import com.soltatia.qimingdao.app.file.model.FileInfo;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import java.util.ArrayList;

public class FileCommentDetailActivity extends BaseActivity {
	QMPtrUpAndDownListview listView;

	private FileInfo fileInfo;

	/**
	 * Comment count shown in the header; updateCommentCount displays this field.
	 */
	int commentCount;

	private LinearLayout emptyLayout;

	private TextView commentCountView;
	private FileListAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.blog_comment_activity;
	}

	private void setupHeader() {
		// Inflates and attaches the header only when findViewById finds no layout_detail_body view
		// in the activity.
		if (findViewById(R.id.layout_detail_body) == null) {
			View itemView = getLayoutInflater().inflate(
					R.layout.layout_file_detail_header, null);
			commentCountView = (TextView) itemView
					.findViewById(R.id.fragment_file_detail_comment_count);
			emptyLayout = (LinearLayout) itemView
					.findViewById(R.id.layout_no_comment);
			((ListView) listView.getRefreshableView())
					.addHeaderView(itemView);
		}
		TextView nameView = (TextView) findViewById(R.id.layout_detail_body);
		TextView userView = (TextView) findViewById(R.id.file_detail_create_user);
		TextView timeView = (TextView) findViewById(R.id.file_detail_create_time);
		TextView downloadCountView = (TextView) findViewById(R.id.file_detail_download_count);

		nameView.setText(fileInfo.getName());
		userView.setText(fileInfo.getUserInfo().getUname());
		timeView.setText(TimeUtils.formatDateTime(fileInfo.getCreateTime()));
		downloadCountView.setText(fileInfo.getDownloadCount() + "");
		commentCount = fileInfo.getCommentCount();
		// With the field just set, the header reads, for 3 comments, as 3 followed by two spaces
		// and the comment label.
		updateCommentCount(commentCount);
	}

	public void updateCommentCount(int commentCount) {
		// shows the count held in the field, not the argument
		commentCountView.setText(this.commentCount + "  "
				+ getResources().getString(R.string.button_comment));
		// A count of zero reveals the empty-comments placeholder inside the header.
		if (this.commentCount == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.file_detail);
		helper.actionTitle = getString(R.string.button_comment);
		helper.actionClickListener = this;
		// 设置发布图标
		helper.actionIcon = R.drawable.create_bottom_confirm;
	}

	@Override
	protected void initListeners() {
		// Loads the FileInfo that initOthers and onClick dereference, so it must be set before
		// initOthers runs.
		fileInfo = (FileInfo) getIntent().getSerializableExtra(
				"INTENT_OBJECT");
	}

	@Override
	protected void initViews() {
		listView = (QMPtrUpAndDownListview) findViewById(R.id.file_comment_detail_listview);

	}

	@Override
	protected void initOthers() {

		// setupHeader needs listView from initViews and fileInfo from initListeners; it runs
		// before setAdapter because older Android versions require header views to be added before
		// the adapter is set.
		setupHeader();
		adapter = new FileListAdapter(activity, new ArrayList(),
				fileInfo.getRowId());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setRefreshing();

		IntentFilter commentCreateIntent = new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");

		FileCommentIncrementReceiver commentCreateReceiver = new FileCommentIncrementReceiver(
				this);
		// Each receiver is built with this activity, so comment broadcasts can reach it while it
		// is registered.
		registerReceiver(commentCreateReceiver, commentCreateIntent);

		IntentFilter commentDeleteIntent = new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE");

		FileCommentDecrementReceiver commentDeleteReceiver = new FileCommentDecrementReceiver(
				this);
		registerReceiver(commentDeleteReceiver, commentDeleteIntent);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			Intent intent = new Intent(activity, CommentBlogActivity.class);
			// Passes the file's text as the string extra that the comment screen receives.
			intent.putExtra("INTENT_STR", fileInfo.getText());
			startActivity(intent);
		}

	}

}
