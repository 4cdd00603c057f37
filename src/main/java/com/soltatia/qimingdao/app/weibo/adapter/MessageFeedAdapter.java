/*
 * Adapter for the received-comments list. It replaces cache type 2 on refresh, pages with
 * getReceivedComments and parses with CommentParser. It can remove a comment by row id and opens a
 * comment action menu on click.
 */
package com.soltatia.qimingdao.app.weibo.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.action.CommentActions;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.core.parser.CommentParser;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;

import java.util.List;

/**
 * 评论列表适配器
 */
public class MessageFeedAdapter extends WeiboListAdapter {

	public MessageFeedAdapter(Activity activity, List dataList, int fromCache) {
		super(activity, dataList, fromCache);
	}

	/**
	 * 刷新数据
	 * @param dataList 
	 */
	@Override
	public void refreshData(List dataList) {
		WeiboCacheHelper weiboCacheHelper = new WeiboCacheHelper(activity);
		weiboCacheHelper.deleteByType(2);
		weiboCacheHelper.saveWeiboList(dataList, 2);
	}

	/**
	 * 删除Item
	 * @param commentId 
	 */
	public void removeItem(int commentId) {
		// The match is found first and removed after the loop, because removing inside the
		// for-each would throw ConcurrentModificationException.
		Marker toRemove = null;
		for (Marker item : (List<Marker>) dataList) {
			// Every item must be a CommentModel, and only the first one with a matching row id is
			// removed.
			if (((CommentModel) item).getRowId() == commentId) {
				toRemove = item;
				break;
			}
		}
		// With no match, the list and view stay unchanged; only an actual removal notifies.
		if (toRemove != null) {
			dataList.remove(toRemove);
			notifyDataSetChanged();
		}
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullDownText() {
		return WeiboApi.getReceivedComments(0, 0, 0);
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullUpText() {
		// The next page uses the last item's id, so the list must not be empty.
		return WeiboApi.getReceivedComments(0, idOf(getItem(getCount() - 1)), 0);
	}

	/**
	 * 实现方法
	 */
	@Override
	public JsonParser getEmptyInfo() {
		return new CommentParser();
	}

	/**
	 * 列表项点击
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommentModel item = (CommentModel) ((Adapter) parent.getAdapter()).getItem(position);
		// The menu is built for the clicked comment, read through the wrapping adapter.
		new CommentActions(item, activity).showCommentMenu();
	}
}
