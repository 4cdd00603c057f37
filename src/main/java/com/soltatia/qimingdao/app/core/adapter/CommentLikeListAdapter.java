/*
 * Base adapter for comment lists. It fills rows from CommentModel items, replaces or appends pages
 * through setData and addData, and leaves the count display to subclasses through setTotalCount.
 * Tapping a row opens the copy, reply and delete menu from CommentActions, while the reply view
 * inside each row opens ReplyFeedActivity with the comment's text.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.action.CommentActions;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.CommentParser;
import com.soltatia.qimingdao.app.weibo.ui.ReplyFeedActivity;
import com.soltatia.qimingdao.customview.RoundedImageView;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.List;

/**
 * 评论列表适配器的基类（动态、文件、任务的评论）。子类提供评论数的显示 setTotalCount。
 */
public abstract class CommentLikeListAdapter extends BaseListAdapter implements View.OnClickListener {

	public CommentLikeListAdapter(Activity activity, List dataList) {
		super(activity, dataList);
	}

	/**
	 * 显示评论总数
	 */
	public abstract void setTotalCount(int count);

	@Override
	public void setData(List list) {
		dataList.clear();
		dataList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public void addData(List list) {
		dataList.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 下拉刷新没有评论：清空列表，评论数为0
	 */
	@Override
	public void notifyChanged() {
		dataList.clear();
		notifyDataSetChanged();
		// The count is reset after the list is emptied, so the shown total matches the empty list.
		setTotalCount(0);
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new CommentParser();
	}

	/**
	 * 分页用的评论id，列表为空时(item为null)返回0
	 */
	public int idOf(Object item) {
		return item == null ? 0 : ((CommentModel) item).getRowId();
	}

	/**
	 * 按评论id移除一条评论
	 */
	public void removeComment(int commentRowId) {
		// Removes only the first comment with that row id, and returning right after remove means
		// the loop never advances over the changed list. An unknown id leaves the list and view
		// unchanged.
		for (Object o : dataList) {
			if (((CommentModel) o).getRowId() == commentRowId) {
				dataList.remove(o);
				notifyDataSetChanged();
				return;
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_list_item, parent, false);
		}
		CommentModel item = (CommentModel) getItem(position);
		RoundedImageView avatar = (RoundedImageView) convertView.findViewById(R.id.id_commentItem_avatar);
		TextView name = (TextView) convertView.findViewById(R.id.comment_item_name);
		TextView time = (TextView) convertView.findViewById(R.id.comment_item_time);
		TextView content = (TextView) convertView.findViewById(R.id.comment_item_content);
		View reply = convertView.findViewById(R.id.commentItem_reply_viewForA);

		UserModel user = item.getUserInfo();
		name.setText(user.getUname());
		AppContext.getImageLoader().displayImage(user.getAvatarBig(), avatar,
				AppContext.getAvatarOptions());
		time.setText(TimeUtils.formatFriendlyTime(activity, item.getCreateTime()));
		content.setText(item.getContent());
		// Rows are recycled, so the tag is set on every bind; the click handler reads the comment
		// from it, not from a position.
		reply.setTag(item);
		reply.setOnClickListener(this);
		return convertView;
	}

	/**
	 * 回复评论
	 */
	@Override
	public void onClick(View v) {
		// Only the reply view is registered with this listener in getView, and the id check
		// ignores any other view.
		if (v.getId() == R.id.commentItem_reply_viewForA) {
			CommentModel comment = (CommentModel) v.getTag();
			Intent intent = new Intent(activity, ReplyFeedActivity.class);
			// Only the comment's text is passed, under INTENT_STR, not the comment object.
			intent.putExtra("INTENT_STR", comment.getText());
			activity.startActivity(intent);
		}
	}

	/**
	 * 点击评论弹出评论菜单（复制、回复、删除）
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The instanceof test ignores any row that is not a comment, such as a header row added to
		// the list.
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof CommentModel) {
			new CommentActions((CommentModel) item, activity).showCommentMenu();
		}
	}
}
