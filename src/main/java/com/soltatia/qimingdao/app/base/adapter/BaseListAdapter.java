package com.soltatia.qimingdao.app.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.android.volley.Request;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.customview.RefreshableAdapter;
import com.soltatia.qimingdao.customview.SideBar;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表类adapter的基类
 * 
 */
public abstract class BaseListAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener, SectionIndexer, RefreshableAdapter {

	protected LayoutInflater inflater;
	public BaseActivity activity;
	// 数据列表
	public List dataList;
	// 下拉上拉列表
	public com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase loadingView;

	public BaseListAdapter() {
	}

	public BaseListAdapter(Activity activity, List dataList) {
		this.activity = (BaseActivity) activity;
		this.inflater = activity.getLayoutInflater();
		this.dataList = (dataList == null ? new ArrayList() : dataList);
	}

	public int getCount() {
		return this.dataList.size();
	}

	public Object getItem(int position) {
		return (this.dataList.isEmpty() ? null : this.dataList.get(position));
	}

	public long getItemId(int position) {
		return position;
	}

	public Activity getActivity() {
		return this.activity;
	}

	public com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase getLoadingView() {
		return this.loadingView;
	}

	public List getDataList() {
		return this.dataList;
	}

	/**
	 * 获取侧边拼音首字母字串
	 */
	public StringBuffer buildSideLetters() {
		Logger.info("QM_QMBaseAdapter", "sidebar请求生成lettersb，当前mlistdata内容是：" + dataList);
		return SideBar.buildLetters(dataList);
	}

	public com.android.volley.toolbox.StringRequest getPullDownLayout() {
		return RequestFactory.newGetRequest(getPullDownText(), new RefreshCallback(this,
				this.activity, getEmptyInfo()), new LoadFailedCallback(this, this.activity));
	}

	public com.android.volley.toolbox.StringRequest getPullUpLayout() {
		return RequestFactory.newGetRequest(getPullUpText(),
				new FirstPageCallback(this, this.activity, getEmptyInfo()),
				new MoreFailedCallback(this, this.activity));
	}

	/**
	 * 查看分类是否在列表中，在仅返回该位置，否则返回-1
	 * 
	 * @param group
	 *            分类索引(A b c d ...)
	 */
	public int getPositionForSection(int group) {
		Logger.info("QM_QMBaseAdapter", "sidebar请求定位");
		for (int i = 0; i < getCount(); i++) {
			Marker m = (Marker) dataList.get(i);
			if (m.getPrefix().toUpperCase().charAt(0) == group)
				return i;
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		return 0;
	}

	public Object[] getSections() {
		return null;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	/**
	 * 清空数据
	 */
	public void clearData() {
		this.dataList.clear();
		notifyDataSetChanged();
	}

	public void attachRefreshView(com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase loadingView) {
		this.loadingView = loadingView;
	}

	public void trackRequest(Request request) {
		if (request != null)
			AppContext.getInstance().addToRequestQueue(request,
					getClass().getSimpleName());
	}

	public void submitRequest(Request request, boolean showProgress) {
		if (request != null) {
			if (showProgress)
				DialogUtil.showProgress(this.activity);
			trackRequest(request);
		}
	}

	public void enqueueRequest(Request request) {
		if (request != null)
			AppContext.getInstance().addToRequestQueue(request);
	}

	public void enqueueRefreshRequest(Request request, boolean showProgress) {
		if (request != null) {
			if (showProgress)
				DialogUtil.showProgress(this.activity);
			AppContext.getInstance().addToRequestQueue(request);
		}
	}

	/**
	 * 每一页的数据默认20
	 */
	public int getPageSize() {
		return 20;
	}
}
