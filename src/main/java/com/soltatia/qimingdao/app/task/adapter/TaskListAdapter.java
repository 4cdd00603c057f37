/*
 * Backs the task list by loading tasks from the server a page at a time, drawing each row and
 * mirroring the list into the local database through TaskDatabaseHelper. Rows are expected in
 * groups, with unfinished tasks by level first and finished ones (isOver 2) after them. Segment
 * titles appear where a group changes, and updateTask reinserts a changed task to keep that order.
 * The joiner's checkbox posts a status change answered by TaskCompleteCallback, an item click
 * opens TaskDetailActivity, and a long press offers deletion through TaskActionClickListener.
 */
package com.soltatia.qimingdao.app.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.task.db.TaskDatabaseHelper;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.app.task.parser.TaskParser;
import com.soltatia.qimingdao.app.task.ui.TaskDetailActivity;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListAdapter extends BaseListAdapter
		implements
			View.OnClickListener,
			AdapterView.OnItemLongClickListener {
	/**
	 * This goes into every getMyTasks URL. When it is 0 or the current user's id, setData also
	 * writes the list to the database cache.
	 */
	protected int filterType;
	protected String keyword;
	/**
	 * Size of the most recent page, written by TaskListLoadCallback after each load.
	 */
	int lastLoadedCount;

	public TaskListAdapter() {
	}

	public TaskListAdapter(Activity activity, List list, int filterType) {
		super(activity, list);
		this.filterType = filterType;
	}

	/**
	 * The title shows on row 0 and wherever the row above belongs to another group. Unfinished
	 * rows compare level, so levels 1, 1, 2 give titles on rows 0 and 2. A finished row gets a
	 * title only when the row above is unfinished, which marks the start of the finished group.
	 */
	private void updateSegmentTitle(TextView titleView, Task task, int position) {
		boolean isDone = task.getIsOver() == 2;
		Logger.error("QM_TaskListAdapter", "setSegmentTitle    position====>" + position);
		if (position == 0) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(getSegmentTitle(task));
		} else {
			Task preTask = (Task) getItem(position - 1);
			if (!isDone) {
				if (task.getLevel() != preTask.getLevel()) {
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(getSegmentTitle(task));
				} else {
					titleView.setVisibility(View.GONE);
				}
			} else if (preTask.getIsOver() != 2) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(getSegmentTitle(task));
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * All finished tasks share the task_done title. Unfinished levels 0, 1 and 2 map to their own
	 * strings, and any other level gives an empty title.
	 */
	private String getSegmentTitle(Task task) {
		int isDone = task.getIsOver() == 2 ? 1 : 0;
		String title = "";

		if (isDone != 0) {
			title = activity.getString(R.string.task_done);
		} else {
			int level = task.getLevel();
			if (level == 0) {
				title = activity.getString(R.string.task_level_no_level);
			} else if (level == 1) {
				title = activity.getString(R.string.task_level_important);
			} else if (level == 2) {
				title = activity.getString(R.string.task_level_urgent);
			}
		}
		Logger.error("QM_TaskListAdapter", "getSegmentTitle  title===>" + title);
		return title;
	}

	/**
	 * A linear scan by row id that returns the first match or -1; indexOfTask below does the same
	 * with the given task's row id.
	 */
	private int indexOfTaskId(int taskId) {
		int index = -1;
		for (int i = 0; i < dataList.size(); i++) {
			if (((Task) getItem(i)).getRowId() == taskId) {
				index = i;
				break;
			}
		}

		return index;
	}

	private int indexOfTask(Task task) {
		int index = -1;
		for (int i = 0; i < dataList.size(); i++) {
			if (((Task) getItem(i)).getRowId() == task.getRowId()) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Requests the first page of 20 with the current filter. TaskListLoadCallback appends the
	 * result to dataList rather than replacing it.
	 */
	private void loadTasks() {
		enqueueRequest(
				RequestFactory.newGetRequest(TaskApi.getMyTasks("", filterType, 1, 0, 0, 20),
						new TaskListLoadCallback(this, activity, new TaskParser()),
						new TaskListErrorCallback(this, activity)));
	}

	/**
	 * The cached table is cleared first so that it ends up holding exactly dataList.
	 */
	private void cacheTasks() {
		TaskDatabaseHelper databaseHelper = new TaskDatabaseHelper(activity);
		databaseHelper.clearTasks();
		databaseHelper.saveTasks(dataList);
	}

	/**
	 * 通过调用此方法删除此任务
	 */
	public void removeTaskById(int taskId) {
		// An unknown id leaves the list, the view and the database unchanged.
		int index = indexOfTaskId(taskId);
		if (index != -1) {
			dataList.remove(index);
			notifyDataSetChanged();
			new TaskDatabaseHelper(activity).deleteTask(taskId);
		}
	}

	/**
	 * Reloads the whole list through the pull-to-refresh view instead of patching the given task.
	 */
	public void onTaskUpdated(Task task) {
		((QMPtrUpAndDownListview) getLoadingView()).setRefreshing();
	}

	/**
	 * Takes the task out, then puts it back only for its creator when finished is not 1, or for
	 * its joiner when finished is 2; otherwise the task leaves this list. When the task was found,
	 * its isOver is also saved to the database.
	 */
	public void updateTask(Task task, int finished) {
		int index = indexOfTask(task);
		if (index != -1) {
			dataList.remove(index);
			if ((SessionStore.isCurrentUser(task.getFromUid(), activity) && finished != 1)
					|| (SessionStore.isCurrentUser(task.getJoinerUid(), activity) && finished == 2)) {
				if (task.getIsOver() == 0) {
					dataList.add(0, task);
				} else {
					if (!dataList.isEmpty()) {
						// find the slot where the finished tasks begin
						int index2 = 0;
						boolean flag = false;
						// The scan stops at the first finished row, or just past the last row, and
						// inserts there. For example, isOver values 0, 1, 2, 2 stop with index2 at
						// 2, so the task lands ahead of the first finished row. Values 2, 2 stop
						// at 0, and a single 0 gives 1, which appends.
						while (index2 < dataList.size()) {
							// The last row has no next element to compare, so the task is inserted
							// after it.
							if (index2 == dataList.size() - 1) {
								index2 += 1;
								flag = true;
								break;
							}
							int curIsOver = ((Task) dataList.get(index2)).getIsOver();
							int nextIsOver = ((Task) dataList.get(index2 + 1)).getIsOver();
							if (curIsOver != 2 && nextIsOver == 2) {
								flag = true;
								index2 += 1;
								break;
							} else if (curIsOver == 2 && nextIsOver == 2) {
								flag = true;
								break;
							} else {
								index2 += 1;
							}
						}
						if (flag) {
							dataList.add(index2, task);
						}
					} else {
						dataList.add(0, task);
					}
				}
			}
			notifyDataSetChanged();
			new TaskDatabaseHelper(activity).setTaskOver(task.getRowId(), task.getIsOver());
		}
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	@Override
	public void setData(List dataList) {
		// Stores the given list and starts a first-page load whose results are appended to it. The
		// cache is written only for filter 0 or the user's own id.
		setDataList(dataList);
		loadTasks();
		if (filterType == 0 || filterType == SessionStore.getUserId(activity)) {
			cacheTasks();
		}
	}

	@Override
	public void addData(List dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder taskViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_taskmanage_1, null);
			taskViewHolder = new TaskViewHolder(this);
			taskViewHolder.backgroundView = (RelativeLayout) convertView.findViewById(R.id.liBackground);
			taskViewHolder.titleView = (TextView) convertView.findViewById(R.id.txvTitleBar);
			taskViewHolder.checkBox = (ImageView) convertView.findViewById(R.id.chkCheckBox);
			taskViewHolder.contentView = (TextView) convertView.findViewById(R.id.txvContent);
			taskViewHolder.timeView = (TextView) convertView.findViewById(R.id.txvCompleteTime);
			taskViewHolder.finisherView = (TextView) convertView.findViewById(R.id.txvFinisher);
			taskViewHolder.checkBox.setOnClickListener(this);
			convertView.setTag(taskViewHolder);
		} else {
			taskViewHolder = (TaskViewHolder) convertView.getTag();
		}
		// Row positions go into the view tags because rows are recycled; onClick reads the
		// checkbox tag to find its task.
		taskViewHolder.checkBox.setTag(Integer.valueOf(position));
		taskViewHolder.contentView.setTag(Integer.valueOf(position));
		Task task = (Task) dataList.get(position);
		updateSegmentTitle(taskViewHolder.titleView, task, position);
		// isOver 1 prefixes the title with the assigned_text string in brackets.
		if (task.getIsOver() == 1) {
			taskViewHolder.contentView
					.setText((new StringBuilder("[ ")).append(activity.getString(R.string.assigned_text)).append(" ] ")
							.append(task.getTitle()).toString());
		} else {
			taskViewHolder.contentView.setText(task.getTitle());
		}
		if (task.getIsOver() == 2) {
			taskViewHolder.backgroundView.setBackgroundResource(R.drawable.bg_task_item_done);
			taskViewHolder.checkBox.setImageResource(R.drawable.btn_checkbox_selected);
			taskViewHolder.checkBox.setSelected(true);
			taskViewHolder.contentView.setTextColor(activity.getResources().getColor(R.color.task_done_text_color));
			// The strike-through marks finished titles. The other branch sets ANTI_ALIAS_FLAG alone,
			// which clears the strike-through on recycled rows.
			taskViewHolder.contentView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// Finished rows show the done date, and other rows show the deadline.
			taskViewHolder.timeView.setText(TimeUtils.formatDateOnly(task.getDoneTime()));
			taskViewHolder.timeView.setTextColor(activity.getResources().getColor(R.color.task_deadline_passed));
			// The finisher line needs joiner user info. Without it the view is INVISIBLE, so the
			// layout keeps its space.
			if (task.getJoinerUserInfo() != null) {
				taskViewHolder.finisherView.setText((new StringBuilder("由 "))
						.append(task.getJoinerUserInfo().getUname()).append(" 完成").toString());
				taskViewHolder.finisherView.setVisibility(View.VISIBLE);
			} else {
				taskViewHolder.finisherView.setVisibility(View.INVISIBLE);
			}
		} else {
			taskViewHolder.checkBox.setImageResource(R.drawable.btn_checkbox_normal);
			taskViewHolder.checkBox.setSelected(false);
			taskViewHolder.contentView.setTextColor(activity.getResources().getColor(R.color.msg_timeline_friend));
			taskViewHolder.contentView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			taskViewHolder.timeView.setText(TimeUtils.formatDateOnly(task.getDeadline()));
			taskViewHolder.timeView.setTextColor(Color.parseColor("#ff6600"));
			taskViewHolder.finisherView.setVisibility(View.INVISIBLE);
			taskViewHolder.backgroundView.setBackgroundResource(R.drawable.bg_task_item);
		}
		// Only the task's joiner sees the checkbox, so only the joiner can toggle the status.
		if (task.getJoinerUid() == SessionStore.getUserId()) {
			taskViewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			taskViewHolder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public String getPullDownText() {
		return TaskApi.getMyTasks("", filterType, 0, 0, 0, 0);
	}

	@Override
	public String getPullUpText() {
		// Pull-up continues only from a last row whose isOver is not 0, with its done time in
		// seconds as the cursor (for example, 5000 ms becomes 5). An empty list or an open last
		// row gives null.
		Task task = getCount() == 0 ? null : (Task) getItem(getCount() - 1);
		String url = null;
		if (task != null && task.getIsOver() != 0) {
			url = TaskApi.getMyTasks("", filterType, 1, 0, (int) (task.getDoneTime() / 1000L), 20);
		}
		return url;
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new TaskParser();
	}

	@Override
	public void notifyChanged() {
		// Starts over by clearing the rows, requesting the first page again and then rewriting the
		// cache.
		Logger.info("QM_TaskListAdapter", "no unfinished task!!!!!");
		getDataList().clear();
		loadTasks();
		cacheTasks();
	}

	@Override
	public void onClick(View view) {
		Task task = (Task) getItem((Integer) view.getTag());
		int finished = task.getIsOver();
		ImageView checkBox = (ImageView) view;
		switch (view.getId()) {
			case R.id.chkCheckBox : {
				Map params = new HashMap();
				params.put("task_id", new StringBuilder(String.valueOf(task.getRowId())).toString());
				params.put("trim_user", "2");
				// The task's isOver from before the tap goes to TaskCompleteCallback in its
				// position argument. The checkbox view is passed too, so its selected state
				// decides the new status when the response arrives.
				StringRequest request = RequestFactory.newPostRequest(TaskApi.changeTaskStatus(task),
						params, new TaskCompleteCallback(this, activity, view, task, finished),
						new TaskCompleteErrorCallback(this, activity));
				activity.startRequest(request, true);
			}
				break;
		}

	}

	@Override
	public void onItemClick(AdapterView adv, View view, int position, long id) {
		Task task = (Task) ((AdapterView< ? >) adv).getAdapter().getItem(position);
		if (task != null) {
			Intent intent = new Intent(activity, TaskDetailActivity.class);
			intent.putExtra("INTENT_INT", task.getRowId());
			// is_sub_task is true when the task has any replies.
			intent.putExtra("is_sub_task", task.getReplyCount() > 0);
			activity.startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView adv, View view, int position, long id) {
		Object obj = adv.getAdapter().getItem(position);
		if (obj != null && (obj instanceof Task)) {
			Task task = (Task) obj;
			// The creator may always delete a task, while the joiner may delete it only once it is
			// finished (isOver 2). Anyone else gets no dialog.
			boolean isMe = task.getFromUid() == SessionStore.getUserId();
			boolean isFinished = task.getJoinerUid() == SessionStore.getUserId() && task.getIsOver() == 2;
			if (isFinished || isMe) {
				DialogUtil.showConfirmDialog(activity, R.string.delete_tip,
						new TaskActionClickListener(this, isMe, task, isFinished, position));
			}
		}

		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
