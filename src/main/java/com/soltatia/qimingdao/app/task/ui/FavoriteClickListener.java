package com.soltatia.qimingdao.app.task.ui;

import android.view.View;
import android.widget.ImageView;

import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.net.RequestFactory;

/**
 *  收藏 点击监听 
 */
class FavoriteClickListener implements View.OnClickListener {
	/**
	 * activity
	 */
	final TaskDetailActivity activity;
	
	/**
	 * toggleView
	 */
	private final ImageView toggleView;
	
	/**
	 * task
	 */
	private final Task task;

	/**
	 * 构造函数
	 * @param activity
	 * @param toggleView
	 * @param task
	 */
	FavoriteClickListener(TaskDetailActivity activity, ImageView toggleView, Task task) {
		this.activity = activity;
		this.toggleView = toggleView;
		// Keeps the task given at construction, not whatever activity.task later becomes.
		this.task = task;
	}

	/**
	 * 实现方法
	 */
	@Override
	public void onClick(View v) {
		// A selected (done) toggle reopens the sub-task, an unselected one finishes it. The toggle
		// itself flips only when FavoriteCallback sees success.
		com.android.volley.toolbox.StringRequest request = RequestFactory.newGetRequest(
				TaskApi.setTaskFinished(toggleView.isSelected() ? 0 : 1, task.getRowId()),
				new FavoriteCallback(this, activity.activity, toggleView));
		activity.enqueueRequestWithDialog(request, true);
	}

}
