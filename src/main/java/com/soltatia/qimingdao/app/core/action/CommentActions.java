/*
 * Holds one comment and the screen it sits on, and offers the comment menu and the delete request.
 * showCommentMenu builds an ActionListener over the chosen menu array. A confirmed delete comes
 * back to deleteComment, and its DeleteCommentTask reads comment and activity from this object
 * when the server answers.
 */
package com.soltatia.qimingdao.app.core.action;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.SessionStore;

/**
 * 评论/回复的相关操作
 */
public class CommentActions {

	CommentModel comment;
	BaseActivity activity;
	
	public CommentActions(CommentModel comment, BaseActivity activity) {
		this.comment = comment;
		this.activity = activity;
	}
	
	final void deleteComment() {
		// Sends a GET request carrying the comment's row id; the response goes to
		// DeleteCommentTask, which broadcasts the deletion on success.
		StringRequest request = RequestFactory.newGetRequest(CoreApi.deleteComment(comment.getRowId()), 
				new DeleteCommentTask(CommentActions.this, activity));
		activity.enqueueRequestWithDialog(request, true);
	}
	
	/**
	 * 显示评论菜单
	 */
	public void showCommentMenu() {
		// Needs the comment's source and that source's user info to be set; a missing source fails
		// here, before any menu appears.
		boolean isMyCommentToMe = SessionStore.isCurrentUser(comment.getSource().getUserInfo().getUid(), activity);
		boolean isMyComment = SessionStore.isCurrentUser(comment.getUid(), activity);
        // Checks the lower-cased simple class name, so an activity named FeedDetailActivity counts
        // as a detail screen and FeedListActivity does not.
        boolean isInDetail = activity.getClass().getSimpleName().toLowerCase().contains("detail");
		int menuResId = -1;
        
		// 当前用户是原内容作者或评论作者
		if( isMyCommentToMe || isMyComment ) {
			if(isInDetail){
				menuResId = R.array.comment_operation_array;
			}else{
				menuResId = R.array.comment_operation_array_with_rowinfo;
			}
		} else {
			if(isInDetail){
				menuResId = R.array.comment_opt_without_delete;
			}else{
				menuResId = R.array.comment_opt_without_delete_with_rowinfo;
			}
		}
		
		DialogUtil.showTitledItemsDialog(activity, R.string.comment_operation, menuResId, new ActionListener(this, menuResId));
	}
}
