/*
 * Shows the log of one task, where entries with finished value 1 are comments and entries with any
 * other value are status changes. Status entries get a fixed status icon in place of the avatar
 * and lose the reply view. Comments keep the reply view, which opens ReplyTaskCommentActivity, and
 * their author can delete them after a confirm dialog handled by CommentDeleteClickListener. Both
 * paging URLs come from TaskApi.getLogList with taskId, and count updates go to the hosting
 * TaskDetailActivity.
 */
package com.soltatia.qimingdao.app.task.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.adapter.CommentLikeListAdapter;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.app.task.model.TaskStats;
import com.soltatia.qimingdao.app.task.parser.CommentParser;
import com.soltatia.qimingdao.app.task.ui.ReplyTaskCommentActivity;
import com.soltatia.qimingdao.app.task.ui.TaskDetailActivity;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.customview.RoundedImageView;

import java.util.List;

public class TaskCommentAdapter extends CommentLikeListAdapter {
	/**
	 * CommentDeleteClickListener also reads this to build the delete URL.
	 */
	int taskId;
	private Task taskListener;

	// avatar icon shown for each log status
	private final static int[] statusIcons = { R.drawable.task_state_none, R.drawable.task_state_reject,
			R.drawable.ic_task_report_done, R.drawable.task_state_reject, R.drawable.task_state_waitting,
			R.drawable.bg_task_none_waitting, R.drawable.task_state_waitting, R.drawable.task_state_reject,
			R.drawable.bg_task_none_waitting };

	public TaskCommentAdapter(Activity activity, List list, int taskId, Task taskListener) {
		super(activity, list);
		this.taskId = taskId;
		this.taskListener = taskListener;
	}

	/**
	 * The hosting activity is cast unchecked, so it must be a TaskDetailActivity.
	 */
	@Override
	public void setTotalCount(int totalCount) {
		((TaskDetailActivity) activity).showCount(totalCount);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskStats item = (TaskStats) getItem(position);
		// The base row is built first, and then only the reply view and the avatar are adjusted.
		convertView = super.getView(position, convertView, parent);
		if (item.getFinished() != 1) {
			convertView.findViewById(R.id.commentItem_reply_viewForA).setVisibility(View.GONE);
			RoundedImageView avatar = (RoundedImageView) convertView.findViewById(R.id.id_commentItem_avatar);
			// The finished value indexes statusIcons directly; for example, 2 selects
			// ic_task_report_done.
			int icon = statusIcons[item.getFinished()];
			DisplayImageOptions opts = (new DisplayImageOptions.Builder()).showImageOnLoading(icon).showImageOnFail(icon).showImageForEmptyUri(icon).build();
			AppContext.getImageLoader().displayImage("drawable://" + icon, avatar, opts);
		} else {
			// This is reset to visible because a recycled row may have had it hidden.
			convertView.findViewById(R.id.commentItem_reply_viewForA).setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public String getPullDownText() {
		return TaskApi.getLogList(taskId, 0, 0, 0);
	}

	@Override
	public String getPullUpText() {
		// The id of the last loaded entry serves as the paging cursor.
		return TaskApi.getLogList(taskId, 0, idOf(getItem(getCount() - 1)), 0);
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new CommentParser();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.commentItem_reply_viewForA :
				// The tag is cast to CommentModel and later to TaskStats, so it must hold a
				// TaskStats.
				CommentModel comment = (CommentModel) v.getTag();
				Intent intent = new Intent(activity, ReplyTaskCommentActivity.class);
				intent.putExtra("INTENT_STR", comment.getText());
				intent.putExtra("INTENT_INT", ((TaskStats) comment).getTotal());
				intent.putExtra("to_log_id", comment.getRowId());
				activity.startActivity(intent);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView adv, View view, int position, long id) {
		Object obj = adv.getAdapter().getItem(position);
		if (obj != null && obj instanceof TaskStats) {
			final TaskStats comment = (TaskStats) obj;
			// Only the user's own comment entries (finished 1) can be deleted; any other tap does
			// nothing.
			if (comment.getUid() == SessionStore.getUserId() && comment.getFinished() == 1) {
				new AlertDialog.Builder(activity).setTitle("删除").setMessage("删除评论")
						.setPositiveButton("确定", new CommentDeleteClickListener(this, comment))
						.setNegativeButton("取消", null).create().show();
			}
		}
	}
}
