/*
 * List adapter for the at-me feed. It supplies the first-page and next-page request URLs, replaces
 * cache type 1 on each refresh and parses with AtmeWeiboParser. An item click opens a dialog that
 * leads to reposting or commenting.
 */
package com.soltatia.qimingdao.app.weibo.adapter;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;
import com.soltatia.qimingdao.app.weibo.model.AtmeWeibo;
import com.soltatia.qimingdao.app.weibo.parser.AtmeWeiboParser;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.List;

/**
 * Feed列表适配器
 */
public class AtMeFeedAdapter extends WeiboListAdapter {


	public AtMeFeedAdapter(BaseActivity activity, List dataList, int fromCache) {
		super(activity, dataList, fromCache);
	}

	/**
	 * 刷新数据
	 * @param dataList 
	 */
	@Override
	public void refreshData(List dataList) {
		// Type 1 rows are deleted before saving, so the cache holds only the latest list.
		WeiboCacheHelper weiboCacheHelper = new WeiboCacheHelper(activity);
		weiboCacheHelper.deleteByType(1);
		weiboCacheHelper.saveWeiboList(dataList, 1);
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullDownText() {
		return WeiboApi.getAtMe(0, 0, 0);
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullUpText() {
		// The next page is keyed by the last item's id; for example, with 20 items it uses
		// idOf(getItem(19)). An empty list would ask for getItem(-1).
		return WeiboApi.getAtMe(0, idOf(getItem(getCount() - 1)), 0);
	}

	/**
	 * 实现方法
	 */
	@Override
	public JsonParser getEmptyInfo() {
		return new AtmeWeiboParser();
	}

	/**
	 * 列表项点击事件
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading through parent.getAdapter() keeps positions right when the list wraps this
		// adapter, for example with header views.
		AtmeWeibo item = (AtmeWeibo) ((Adapter) parent.getAdapter()).getItem(position);
		DialogUtil.showTitledItemsDialog(activity, R.string.forward_message, R.array.atme_actions,
				new AtMeChoiceListener(this, item));
	}
}
