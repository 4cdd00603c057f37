/*
 * Base for tab-host activities that follows the same setup pattern as BaseActivity, with an extra
 * initTitleBar step and its own static list of live instances for finishAll. onCreate logs each
 * stage and runs setContentView, initViews, TitleBar creation, initData, initTitleBar, a title bar
 * refresh and initListeners, in that order. Requests go to the shared queue without a tag.
 * Receivers registered here are unregistered in onDestroy.
 */
package com.soltatia.qimingdao.app.base.ui;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseTabActivity extends TabActivity implements View.OnClickListener {

	public BaseTabActivity activity = this;
	protected Resources resources;

	private static List activities = new ArrayList();

	protected TitleBar helper;

	private List receivers = new ArrayList();

	public static void finishAll() {
		for (Object item : activities) {
			((Activity) item).finish();
		}
	}

	protected abstract int getLayoutId();

	public void startRequest(Request request, boolean showDialog) {
		if (request != null) {
			if (showDialog) {
				DialogUtil.showProgress(this.activity);
			}
			AppContext.getInstance().addToRequestQueue(request);
		}
	}

	protected abstract void initData();

	protected abstract void initTitleBar();

	protected abstract void initViews();

	protected abstract void initListeners();

	public TitleBar getHelper() {
		return this.helper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.info("QM_QMBaseActivity", this + ";onCreate");
		super.onCreate(savedInstanceState);
		activities.add(this.activity);
		this.activity.setContentView(getLayoutId());

		Logger.info("QM_QMBaseActivity", this + ";initView");
		initViews();
		// resources is assigned only after initViews, so initViews sees it as null.
		this.resources = getResources();

		this.helper = new TitleBar(this.activity);

		Logger.info("QM_QMBaseActivity", this + ";fillData");
		initData();

		Logger.info("QM_QMBaseActivity", this + ";initTitleBar");
		initTitleBar();

		this.helper.refreshIfShown();

		Logger.info("QM_QMBaseActivity", this + ";regListener");
		initListeners();
	}

	@Override
	protected void onDestroy() {
		// The instance leaves the static list first, so finishAll no longer reaches it while it is
		// being torn down.
		activities.remove(this.activity);

		Iterator iterator = this.receivers.iterator();
		BroadcastReceiver broadcastReceiver = null;
		while (iterator.hasNext()) {
			broadcastReceiver = (BroadcastReceiver) iterator.next();
			if (broadcastReceiver != null) {
				try {
					unregisterReceiver(broadcastReceiver);
				} catch (Exception localException) {
				}
			}
		}
		super.onDestroy();
	}

	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// Every receiver is recorded, including null; onDestroy skips nulls and ignores unregister
		// failures.
		this.receivers.add(receiver);
		return super.registerReceiver(receiver, filter);
	}
}
