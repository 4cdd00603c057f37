/*
 * Base adapter for user lists. Each UserModel row shows name, department, avatar and a followed
 * marker, and tapping a row opens that user's profile in UserCenterActivity. setData replaces the
 * list and addData appends a page, while addUser and removeUser edit single entries in place and
 * redraw.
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
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.profile.ui.UserCenterActivity;
import com.soltatia.qimingdao.customview.RoundedImageView;
import com.soltatia.qimingdao.util.StringHelper;

import java.util.List;

/**
 * 用户列表适配器的基类（关注、粉丝、选人）
 */
public abstract class UserListAdapter extends BaseListAdapter {

	public UserListAdapter(Activity activity, List dataList) {
		super(activity, dataList);
	}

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
	 * 下拉刷新没有数据：清空列表
	 */
	@Override
	public void notifyChanged() {
		dataList.clear();
		notifyDataSetChanged();
	}

	@Override
	public JsonParser getEmptyInfo() {
		return new UserParser();
	}

	/**
	 * 分页用的id，列表为空时(item为null)返回0
	 */
	public int userIdOf(Object item) {
		// The cast assumes every item in the list is a UserModel.
		return item == null ? 0 : ((UserModel) item).getUid();
	}

	public void addUser(UserModel user) {
		// New users go in at index 0, so the latest addition is shown first.
		dataList.add(0, user);
		notifyDataSetChanged();
	}

	public void removeUser(UserModel user) {
		// Removal depends on UserModel equality; with no equal entry the list stays the same but
		// the view still redraws.
		dataList.remove(user);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.user_item, parent, false);
		}
		UserModel user = (UserModel) getItem(position);
		RoundedImageView avatar = (RoundedImageView) convertView.findViewById(R.id.contact_item_image);
		TextView name = (TextView) convertView.findViewById(R.id.contact_item_name);
		TextView major = (TextView) convertView.findViewById(R.id.contact_item_major);
		name.setText(user.getUname());
		major.setText(StringHelper.trimNullable(user.getDepartment()));
		AppContext.getImageLoader().displayImage(user.getAvatarBig(), avatar, AppContext.getAvatarOptions());
		// Only a following value of 1 shows the divider and the followed label; any other value
		// hides both, which also clears them on recycled rows.
		int followed = user.getFollowing() == 1 ? View.VISIBLE : View.GONE;
		convertView.findViewById(R.id.follow_divider).setVisibility(followed);
		convertView.findViewById(R.id.contact_item_followed).setVisibility(followed);
		return convertView;
	}

	/**
	 * 打开用户的个人中心
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading through the parent's adapter keeps header offsets right, and rows that are not
		// users are ignored.
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof UserModel) {
			Intent intent = new Intent(activity, UserCenterActivity.class);
			// The profile screen gets the uid under INTENT_INT.
			intent.putExtra("INTENT_INT", ((UserModel) item).getUid());
			activity.startActivity(intent);
		}
	}
}
