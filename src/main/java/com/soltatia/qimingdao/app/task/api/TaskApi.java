package com.soltatia.qimingdao.app.task.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.task.model.Task;

/**
 *
 * 任务API
 * 
 */
public class TaskApi extends ApiUrls {
	/**
	 * 完成任务
	 * 
	 * @param task_id
	 * @return
	 */
	public static String finishTask(int task_id) {
		// Every builder here calls buildApiUrl first and adds params after it, and appendParams
		// returns the finished url. Keep that order when adding a builder.
		buildApiUrl("task", "Task", "finish_task");
		params.put("task_id", task_id + "");
		// The same trim_user value "2" is sent by finishTask, setTaskFinished, getMyTasks,
		// unfinishTask, getTaskDetail and getDomain.
		params.put("trim_user", "2");
		return appendParams();
	}

	/**
	 * 设置任务完成状态，is_over为0时置为未完成
	 * 
	 * @param is_over
	 * @param task_id
	 * @return
	 */
	public static String setTaskFinished(int is_over, int task_id) {
		// Only 0 selects unfinish_task. Any other value, negatives included, selects finish_task.
		if (is_over == 0) {
			buildApiUrl("task", "Task", "unfinish_task");
		} else {
			buildApiUrl("task", "Task", "finish_task");
		}
		params.put("task_id", task_id + "");
		params.put("trim_user", "2");
		return appendParams();
	}

	/**
	 * 任务日志列表
	 * 
	 * @param task_id
	 * @param pageNumber
	 * @param pageSize
	 * @param list_order
	 * @return
	 */
	public static String getLogList(int task_id, int pageNumber, int pageSize, int list_order) {
		buildApiUrl("task", "Task", "get_log_list");
		params.put("task_id", task_id + "");
		addPagingParams(pageNumber, pageSize, list_order);
		return appendParams();
	}

	/**
	 * 新建子任务
	 * 
	 * @param task_id
	 * @param comment
	 * @return
	 */
	public static String addTask(int task_id, String comment) {
		buildApiUrl("task", "Task", "add_task");
		// The parent task id is sent as pid, and the comment text becomes the title of the new
		// subtask.
		params.put("pid", task_id + "");
		params.put("title", comment);
		return appendParams();
	}

	/**
	 * 回复评论
	 * 
	 * @param task_id
	 * @param comment
	 * @param to_log_id
	 * @param to_uid
	 * @return
	 */
	public static String replyComment(int task_id, String comment, int to_log_id, int to_uid) {
		buildApiUrl("task", "Task", "reply_comment");
		params.put("task_id", task_id + "");
		params.put("comment", comment);
		params.put("to_log_id", to_log_id + "");
		params.put("to_uid", to_uid + "");
		return appendParams();
	}

	/**
	 * 改变任务状态
	 * 
	 * @param item
	 * @return
	 */
	public static String changeTaskStatus(Task item) {
		// Here 2 selects unfinish_task and every other is_over selects finish_task. The url is
		// returned with no task_id or other params.
		if (item.getIsOver() == 2) {
			return buildApiUrl("task", "Task", "unfinish_task");
		} else {
			return buildApiUrl("task", "Task", "finish_task");
		}
	}

	/**
	 * 获取个人分栏任务列表
	 * 
	 * @param category_id
	 *            分类
	 * @param using_uid
	 *            非0：拿指定用户的任务，0：拿自己的任务
	 * @param is_finish
	 * @param pageNumber
	 * @param pageSize
	 * @param list_order
	 * @return
	 */
	public static String getMyTasks(String category_id, int using_uid, int is_finish, int pageNumber, int pageSize,
			int list_order) {
		buildApiUrl("task", "Task", "get_my_task");
		params.put("category", category_id);
		params.put("is_finish", is_finish + "");
		addPagingParams(pageNumber, pageSize, list_order);
		params.put("trim_user", "2");
		// As the parameter doc says, 0 leaves uid out so the caller's own tasks are fetched. Any
		// other value is sent as uid.
		if (using_uid != 0) {
			params.put("uid", using_uid + "");
		}
		return appendParams();
	}

	/**
	 * 置任务为未完成
	 * 
	 * @param task_id
	 * @return
	 */
	public static String unfinishTask(int task_id) {
		buildApiUrl("task", "Task", "unfinish_task");
		params.put("task_id", task_id + "");
		params.put("trim_user", "2");
		return appendParams();
	}

	/**
	 * 发布评论
	 * 
	 * @param task_id
	 * @param comment
	 * @return
	 */
	public static String addComment(int task_id, String comment) {
		buildApiUrl("task", "Task", "add_comment");
		params.put("task_id", task_id + "");
		params.put("comment", comment);
		return appendParams();
	}

	/**
	 * 删除附件
	 * 
	 * @param task_id
	 * @param attach_id
	 * @return
	 */
	public static String deleteAttach(int task_id, int attach_id) {
		buildApiUrl("task", "Task", "del_attach");
		params.put("task_id", task_id + "");
		params.put("attach_id", attach_id + "");
		return appendParams();
	}

	/**
	 * 保存任务 task_id=-1表示新建一个任务
	 * 
	 * @param task_id
	 * @return
	 */
	public static String saveTask(int task_id) {
		// Only -1 selects add_task, and any other id selects edit_task. Neither url gets params,
		// not even task_id.
		if (task_id == -1) {
			return buildApiUrl("task", "Task", "add_task");
		} else {
			return buildApiUrl("task", "Task", "edit_task");
		}
	}

	/**
	 * 删除评论
	 * 
	 * @param task_id
	 * @param log_id
	 * @return
	 */
	public static String deleteComment(int task_id, int log_id) {
		buildApiUrl("task", "Task", "del_comment");
		params.put("task_id", task_id + "");
		params.put("log_id", log_id + "");
		return appendParams();
	}

	/**
	 * 获取任务详情
	 * 
	 * @param task_id
	 * @return
	 */
	public static String getTaskDetail(int task_id) {
		buildApiUrl("task", "Task", "get_task_detail");
		params.put("task_id", task_id + "");
		params.put("trim_user", "2");
		return appendParams();
	}

	/**
	 * 删除任务
	 * 
	 * @param task_id
	 * @return
	 */
	public static String deleteTask(int task_id) {
		buildApiUrl("task", "Task", "del_task");
		params.put("task_id", task_id + "");
		return appendParams();
	}

	/**
	 * 获取任务领域分栏列表
	 * 
	 * @return
	 */
	public static String getDomain() {
		buildApiUrl("task", "Task", "get_task_tab");
		params.put("trim_user", "2");
		return appendParams();
	}

	/**
	 * 编辑任务的接口地址
	 * 
	 * @return
	 */
	public static String getEntryPath() {
		// This is the same edit_task endpoint that saveTask uses for a real id, but it goes
		// through appendParams without adding params of its own.
		buildApiUrl("task", "Task", "edit_task");
		return appendParams();
	}

}
