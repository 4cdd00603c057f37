/*
 * Base adapter for feed lists of Weibo items. getView binds author, time, body (through
 * WeiboContentHelper) and the repost, comment and like counts, and tags each clickable view with
 * its item so onClick can open the profile, comment or repost screen, or send a like toggle.
 * setData replaces the list and hands the page to refreshData, while addData only appends. The
 * update methods find a row by its row id, change the model in place and redraw, and do nothing
 * when the id is not in this list. Subclasses can override the module, feed type, screen classes
 * and source type.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.profile.ui.UserCenterActivity;
import com.soltatia.qimingdao.app.weibo.model.AtmeWeibo;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;
import com.soltatia.qimingdao.app.weibo.ui.CommentFeedActivity;
import com.soltatia.qimingdao.app.weibo.ui.RepostFeedActivity;
import com.soltatia.qimingdao.app.weibo.ui.WeiboDetailActivity;
import com.soltatia.qimingdao.dialog.WeiboContentHelper;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed列表适配器的基类。type 是列表类型，也是详情页的 START_FOR_INT（6 crm，7 project，其余 core）。
 * 子类提供刷新/加载更多的地址和缓存方法 refreshData。
 */
public abstract class WeiboListAdapter extends BaseListAdapter implements View.OnClickListener {

	protected int type;
	/**
	 * One helper serves every row; each getView call rebinds the content layout with it.
	 */
	private WeiboContentHelper contentHelper = new WeiboContentHelper();

	public WeiboListAdapter(Activity activity, List dataList, int type) {
		super(activity, dataList);
		this.type = type;
	}

	public WeiboListAdapter(Activity activity, List dataList) {
		this(activity, dataList, 0);
	}

	/**
	 * 下拉刷新得到的一页数据，子类用来写缓存
	 */
	public abstract void refreshData(List dataList);

	@Override
	public void setData(List list) {
		dataList.clear();
		dataList.addAll(list);
		notifyDataSetChanged();
		// refreshData runs after the view update and receives the list the caller passed in, not
		// dataList.
		refreshData(list);
	}

	@Override
	public void addData(List list) {
		// Appending does not call refreshData, so only pages given to setData reach the subclass.
		dataList.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 下拉刷新没有数据：清空列表和缓存
	 */
	@Override
	public void notifyChanged() {
		// Going through setData means refreshData is also called, with an empty list.
		setData(new ArrayList());
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new WeiboParser();
	}

	/**
	 * 分页用的id，列表为空时(item为null)返回0
	 */
	public int idOf(Object item) {
		// The cast assumes every item is a CoreModel.
		return item == null ? 0 : ((CoreModel) item).getRowId();
	}

	/**
	 * This and getFeedType go into CoreApi.digSource together with the row id and state when a
	 * like is toggled.
	 */
	protected String getModuleName() {
		return "core";
	}

	protected String getFeedType() {
		return "feed";
	}

	/**
	 * The comment and repost screens both receive the feed's text under INTENT_STR.
	 */
	protected Class getCommentActivity() {
		return CommentFeedActivity.class;
	}

	protected Class getRepostActivity() {
		return RepostFeedActivity.class;
	}

	/**
	 * WeiboContentHelper.bind 的 what 参数
	 */
	protected String getSourceType() {
		return "feed";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only reuse rows this adapter inflated, marked under R.id.version as InfoAdapter marks its own.
		if (convertView == null || !WeiboListAdapter.class.getSimpleName().equals(convertView.getTag(R.id.version))) {
			convertView = inflater.inflate(R.layout.weibolist_item, parent, false);
			convertView.setTag(R.id.version, WeiboListAdapter.class.getSimpleName());
		}
		Weibo item = (Weibo) getItem(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.weibolist_item_iv_header);
		TextView name = (TextView) convertView.findViewById(R.id.weibolist_item_tv_username);
		TextView time = (TextView) convertView.findViewById(R.id.weibolist_item_tv_time);
		LinearLayout content = (LinearLayout) convertView.findViewById(R.id.weibolist_item_ll_content);
		View tool = convertView.findViewById(R.id.weibolist_item_ll_tool);
		TextView repost = (TextView) convertView.findViewById(R.id.weibolist_item_tv_repost_count);
		TextView comment = (TextView) convertView.findViewById(R.id.weibolist_item_tv_comment_count);
		TextView dig = (TextView) convertView.findViewById(R.id.weibolist_item_iv_dig);

		UserModel user = item.getUserInfo();
		name.setText(user.getUname());
		AppContext.getImageLoader().displayImage(user.getAvatarBig(), avatar,
				AppContext.getAvatarOptions());
		time.setText(TimeUtils.formatFriendlyTime(activity, item.getCreateTime()));
		contentHelper.bind(content, item, getSourceType());

		// @我的和评论我的条目由各自的点击菜单处理转发和评论
		tool.setVisibility(item instanceof AtmeWeibo || item instanceof CommentModel ? View.GONE : View.VISIBLE);
		repost.setText(activity.getString(R.string.weibo_list_repost, item.getRepostCount()));
		comment.setText(activity.getString(R.string.weibo_list_comment, item.getCommentCount()));
		dig.setText(activity.getString(R.string.weibo_list_dig, item.getDigCount()));
		// A digged value of 1 shows the liked icon and any other value the not-liked icon, as the
		// left drawable only.
		dig.setCompoundDrawablesWithIntrinsicBounds(item.getDigged() == 1 ? R.drawable.btn_like_nor
				: R.drawable.btn_not_like, 0, 0, 0);

		// Rows are recycled, so every bind retags these views with the current item; onClick reads
		// the item from the tag, not from a position.
		View[] clickable = { avatar, name, repost, comment, dig };
		for (View v : clickable) {
			v.setTag(item);
			v.setOnClickListener(this);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Every view registered with this listener carries the Weibo tag set in getView.
		Weibo item = (Weibo) v.getTag();
		Intent intent = null;
		switch (v.getId()) {
		case R.id.weibolist_item_iv_header:
		case R.id.weibolist_item_tv_username:
			intent = new Intent(activity, UserCenterActivity.class);
			intent.putExtra("INTENT_INT", item.getUserInfo().getUid());
			break;
		case R.id.weibolist_item_tv_comment_count:
			intent = new Intent(activity, getCommentActivity());
			intent.putExtra("INTENT_STR", item.getText());
			break;
		case R.id.weibolist_item_tv_repost_count:
			intent = new Intent(activity, getRepostActivity());
			intent.putExtra("INTENT_STR", item.getText());
			break;
		case R.id.weibolist_item_iv_dig:
			// 1 点赞，0 取消点赞
			int state = item.getDigged() == 1 ? 0 : 1;
			// The row is not changed here; DigCallback only broadcasts the row id and new state
			// once the request succeeds.
			submitRequest(RequestFactory.newGetRequest(
					CoreApi.digSource(item.getRowId(), state, getFeedType(), getModuleName()),
					new DigCallback(activity, item.getRowId(), state)), false);
			break;
		}
		// A like click leaves intent null, so no screen is started for it.
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// 列表头（如个人中心的头部）没有数据
		if (!(item instanceof CoreModel)) {
			return;
		}
		Intent intent = new Intent(activity, WeiboDetailActivity.class);
		intent.putExtra("INTENT_INT", ((CoreModel) item).getRowId());
		intent.putExtra("START_FOR_INT", type);
		activity.startActivity(intent);
	}

	/**
	 * Linear scan that returns the first item with a matching row id, or null.
	 */
	private CoreModel findById(int id) {
		for (Object o : dataList) {
			if (((CoreModel) o).getRowId() == id) {
				return (CoreModel) o;
			}
		}
		return null;
	}

	public void removeItemById(int id) {
		CoreModel item = findById(id);
		if (item != null) {
			dataList.remove(item);
			notifyDataSetChanged();
		}
	}

	public void increaseCommentCount(int id) {
		CoreModel item = findById(id);
		if (item != null) {
			// Counts change locally by one: 3 comments become 4 and the row redraws with the new
			// count.
			item.setCommentCount(item.getCommentCount() + 1);
			notifyDataSetChanged();
		}
	}

	public void decreaseCommentCount(int id) {
		CoreModel item = findById(id);
		if (item != null) {
			item.setCommentCount(item.getCommentCount() - 1);
			notifyDataSetChanged();
		}
	}

	public void increaseRepostCount(int id) {
		CoreModel item = findById(id);
		if (item != null) {
			item.setRepostCount(item.getRepostCount() + 1);
			notifyDataSetChanged();
		}
	}

	/**
	 * state 1 已赞，0 未赞
	 */
	public void setLikeState(int id, int state) {
		CoreModel item = findById(id);
		// The state check makes repeated calls harmless: with digged 0 and 5 likes,
		// setLikeState(id, 1) gives digged 1 and 6 likes, and a second identical call changes
		// nothing. Going from 1 to 0 lowers the count by one.
		if (item != null && item.getDigged() != state) {
			item.setDigged(state);
			item.setDigCount(item.getDigCount() + (state == 1 ? 1 : -1));
			notifyDataSetChanged();
		}
	}

	public void updateCollection(int id, int collected) {
		CoreModel item = findById(id);
		if (item != null) {
			// Only the collected flag changes; no count is kept for collections.
			item.setCollected(collected);
			notifyDataSetChanged();
		}
	}
}
