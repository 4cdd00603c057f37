/*
 * Shows the members of a chat group followed by two extra cells: an add button and, last, a button
 * that switches to remove mode. getCount reports the member count plus two, and getView chooses
 * the cell type from the position. inEditMode, set by GroupMemberAddListener, hides both extra
 * cells and reveals a remove mark on each member. notifyDataSetChanged also rewrites the hosting
 * GroupInfoActivity's title with the member count.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.chat.ui.GroupInfoActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.List;

public class GroupMemberAdapter extends ArrayAdapter {

	private int layoutResId;
	/**
	 * Read by getView on every bind; true shows remove marks on members and hides both button
	 * cells.
	 */
	public boolean inEditMode;
	ChatGroup groupInfo;
	List members;
	BaseActivity activity;
	boolean canEdit;

	public GroupMemberAdapter(BaseActivity activity, int res, ChatGroup group) {
		super(activity, res, group.getMemberList());
		this.activity = activity;
		this.members = group.getMemberList();
		layoutResId = res;
		this.inEditMode = false;
		this.groupInfo = group;
	}

	public GroupMemberAdapter(BaseActivity activity, int res, ChatGroup group,
			boolean canEdit) {
		super(activity, res, group.getMemberList());
		this.activity = activity;
		this.members = group.getMemberList();
		layoutResId = res;
		this.inEditMode = false;
		this.groupInfo = group;
		this.canEdit = canEdit;
	}

	// 末尾多出添加、移除两个按钮
	@Override
	public int getCount() {
		System.err.println("count===" + super.getCount());
		// With 3 members this returns 5: positions 0 to 2 are members, 3 is the add cell and 4 is
		// the last cell.
		return super.getCount() + 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.err.println("position===>" + position);
		// A recycled view may have shown any kind of cell, so each branch below resets the
		// visibility it depends on.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					layoutResId, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.member_avatar);
		TextView tv = (TextView) convertView.findViewById(R.id.item_name);

		// The last cell shows the remove image, but its listener is GroupMemberAddListener, which
		// turns on edit mode; outside edit mode the creator sees it.
		if (position == getCount() - 1) {
			tv.setText("");
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.chat_remove_user_button)
					.showImageForEmptyUri(R.drawable.chat_remove_user_button)
					.showImageOnFail(R.drawable.chat_remove_user_button).cacheInMemory(true).cacheOnDisk(true)
					.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

			AppContext.getImageLoader().displayImage("drawable://"+ R.drawable.chat_remove_user_button, iv, options);

			// 只有创建人才能看见“-”号按钮
			if (groupInfo.getUid() != SessionStore.getUserId()) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				if (inEditMode) {
					convertView.setVisibility(View.INVISIBLE);
				} else {
					convertView.setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.remove).setVisibility(View.INVISIBLE);
				}
				iv.setOnClickListener(new GroupMemberAddListener(this));
			}
		} else if (position == getCount() - 2) {
			// The add cell is visible to every member outside edit mode, and tapping its image
			// goes to AddUserClickListener.
			tv.setText("");
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.chat_add_user_button)
					.showImageForEmptyUri(R.drawable.chat_add_user_button)
					.showImageOnFail(R.drawable.chat_add_user_button).cacheInMemory(true).cacheOnDisk(true)
					.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

			AppContext.getImageLoader().displayImage("drawable://"+ R.drawable.chat_add_user_button, iv, options);

			if (inEditMode) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				convertView.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.remove).setVisibility(View.INVISIBLE);
			}

			iv.setOnClickListener(new AddUserClickListener(this));

		} else {
			// Member cells take their item from the underlying member list; the remove mark
			// follows inEditMode, and tapping the avatar goes to DeleteUserClickListener for that
			// member.
			UserModel bean = (UserModel) getItem(position);
			tv.setText(bean.getUname());
			convertView.setVisibility(View.VISIBLE);
			iv.setVisibility(View.VISIBLE);

			AppContext.getImageLoader().displayImage(bean.getAvatarBig(), iv, AppContext.getAvatarOptions());
			if (inEditMode) {
				convertView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.remove).setVisibility(View.INVISIBLE);
			}
			iv.setOnClickListener(new DeleteUserClickListener(this, bean));
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Besides refreshing the views, it sets the activity's title to the member title plus the
		// count in parentheses; 3 members give the title followed by (3). The activity must be a
		// GroupInfoActivity, or the cast throws.
		super.notifyDataSetChanged();
		GroupInfoActivity groupInfoActivity = (GroupInfoActivity) activity;
		groupInfoActivity.getHelper().title = groupInfoActivity
				.getString(R.string.group_member_title) + "("
				+ members.size() + ")";
		groupInfoActivity.getHelper().refresh();
	}
}
