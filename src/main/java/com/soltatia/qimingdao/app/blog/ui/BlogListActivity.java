/*
 * Lists blogs in a pull-to-refresh view whose mode comes from the START_FOR_INT extra: 0 for the
 * switchable all/my list, 1 for the user's own list, and any other value for a personal list keyed
 * by INTENT_INT. initData picks blogType and the title. initOthers builds the adapter, seeded from
 * the local database except in mode 2, puts the list into its refreshing state, and registers
 * receivers for delete, comment and post broadcasts sent by other screens.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.blog.adapter.BlogListAdapter;
import com.soltatia.qimingdao.app.blog.db.BlogDbHelper;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import java.util.ArrayList;
import java.util.List;

public class BlogListActivity extends BaseActivity {

	private QMPtrUpAndDownListview listView;
	BlogListAdapter adapter;

	private int intentId = -1;
	String blogType; // "all" or "my"
	private int startType;

	private List loadBlogs() {
		// Mode 2 shows no cached rows. Other modes read the all_blog key when blogType is all, and
		// my_blog otherwise.
		if (startType == 2) {
			return null;
		}
		BlogDbHelper blogDb = new BlogDbHelper(activity);
		return blogDb.loadBlogs(blogType.equals("all") ?
				"all_blog" :
				"my_blog");
	}

	final void setupList() {
		// The adapter also handles item clicks. A progress dialog is shown and the list is put
		// into its refreshing state.
		adapter = new BlogListAdapter(activity, loadBlogs(), startType, blogType, intentId);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		DialogUtil.showProgress(activity);
		listView.setRefreshing();
	}

	@Override
	protected int getLayoutId() {
		startType = getIntent().getIntExtra("START_FOR_INT", 0);
		return R.layout.activity_bloglist;
	}

	@Override
	protected void initViews() {
		listView = (QMPtrUpAndDownListview) findViewById(R.id.id_pulltorefresh);
		listView.setBackgroundColor(getResources().getColor(R.color.list_bg));
	}

	@Override
	protected void initData() {
		int titleId = 0;
		// Mode 0 restores the last chosen type from preferences, defaulting to all, and makes the
		// title a dropdown.
		if (startType == 0) {
			blogType = PrefsHelper.getString2(activity, "blogType", "");
			// 默认值处理
			if (TextUtils.isEmpty(blogType)) {
				blogType = "all";
			}
			titleId = blogType.equals("all") ?
					R.string.msg_all_blog : R.string.msg_my_blog;
			helper.titleIcon = R.drawable.down_indictor;
			helper.backClickListener = this;
		} else if (startType == 1) {
			blogType = "my";
			titleId = R.string.msg_my_blog;
		} else {
			titleId = R.string.personal_msg_my_blog;
			// Only this branch reads INTENT_INT; in the other modes intentId stays -1.
			intentId = getIntent().getIntExtra("INTENT_INT", -1);
			blogType = "my";
		}
		helper.title = getResources().getString(titleId);
		helper.actionIcon = 0;
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {
		setupList();
		// CommentBlogActivity sends the comment-create action after a comment succeeds, and
		// RepostBlogActivity sends the create-weibo action after a repost succeeds.
		registerReceiver(new BlogListRemoveReceiver(this),
				new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_DELETE_BLOG"));
		registerReceiver(new BlogListStickReceiver(this),
				new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE"));
		registerReceiver(new BlogListRefreshReceiver(this),
				new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_CREATE_WEIBO"));
		registerReceiver(new BlogListUnstickReceiver(this),
				new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_ll_left:
			// The indicator points up while the type dropdown is open; BlogTypeSelectListener
			// handles the choice between all and my.
			helper.titleIcon = R.drawable.up_indictor;
			helper.refresh();
			List typeList = new ArrayList();
			typeList.add(getString(R.string.msg_all_blog));
			typeList.add(getString(R.string.msg_my_blog));
			DialogUtil.showDropdownPopup(typeList, helper.title, helper,
					2,
					new BlogTypeSelectListener(this));
			break;
		default:
			break;
		}
	}

}
