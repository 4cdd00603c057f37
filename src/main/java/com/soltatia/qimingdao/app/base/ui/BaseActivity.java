/*
 * Common base for the app's fragment activities that fixes the setup order and ties network
 * requests, broadcast receivers and a swipe-to-close gesture to the activity lifecycle. Every
 * instance joins the static activityStack in onCreate and leaves it in onDestroy, which lets
 * finishAll close all of them. Requests sent with startRequest are tagged with the subclass's
 * simple name and cancelled in onStop. Requests sent with enqueueRequest carry no tag and keep
 * running. Receivers registered through this class are remembered and unregistered in onDestroy.
 */
package com.soltatia.qimingdao.app.base.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.baidu.mobstat.StatService;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity
		implements GestureDetector.OnGestureListener, View.OnClickListener {

	public BaseActivity activity = this;
	public Resources resources;

	/**
	 * Static, so it is shared by all subclasses and holds each BaseActivity that has been created
	 * but not yet destroyed.
	 */
	private static List activityStack = new ArrayList();
	public TitleBar helper;

	private GestureDetector gestureDetector;

	public static List getActivityStack() {
		return activityStack;
	}

	public static void finishAll() {
		for (Object item : activityStack) {
			((Activity) item).finish();
		}
	}

	public void showToast(int resId) {
		DialogUtil.showToastResId(this.activity, resId, Toast.LENGTH_SHORT);
	}

	public void startRequest(Request request, boolean showDialog) {
		if (request != null) {
			if (showDialog) {
				DialogUtil.showProgress(this.activity);
			}
			startRequest(request);
		}

	}

	/**
	 * The tag is the subclass's simple class name, the same name that onStop passes to cancelAll.
	 */
	public void startRequest(Request request) {
		if (request != null) {
			AppContext.getInstance().addToRequestQueue(request,
					getClass().getSimpleName());
		}
	}

	private List receivers = new ArrayList();

	protected abstract int getLayoutId();

	public void enqueueRequest(Request request) {
		if (request != null) {
			AppContext.getInstance().addToRequestQueue(request);
		}
	}

	public void enqueueRequestWithDialog(Request request, boolean showDialog) {
		if (request != null) {
			if (showDialog) {
				DialogUtil.showProgress(this.activity);
			}
			AppContext.getInstance().addToRequestQueue(request);
		}
	}

	protected abstract void initData();

	public void showToast(String text) {
		DialogUtil.showToastText(this.activity, text);
	}

	protected abstract void initListeners();

	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Feeding the detector here, before child views handle the event, lets a fling be seen
		// even when a child consumes the touch.
		if (isFlingEnabled()) {
			this.gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	protected abstract void initViews();

	protected abstract void initOthers();

	public boolean isFlingEnabled() {
		return true;
	}

	public TitleBar getHelper() {
		return this.helper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.resources = getResources();
		activityStack.add(this.activity);
		this.activity.setContentView(getLayoutId());
		initViews();
		this.helper = new TitleBar(this.activity);
		initData();
		this.helper.refreshIfShown();
		initListeners();
		initOthers();

		this.gestureDetector = new GestureDetector(this.activity, this);
	}

	protected void onDestroy() {
		Iterator iterator = this.receivers.iterator();

		BroadcastReceiver broadcastReceiver = null;
		while (iterator.hasNext()) {
			broadcastReceiver = (BroadcastReceiver) iterator.next();
			if (broadcastReceiver != null) {
				try {
					// Failures, such as a receiver that is already unregistered, are ignored so
					// that the rest still get unregistered and the activity is still removed from
					// the stack.
					unregisterReceiver(broadcastReceiver);
				} catch (Exception localException) {
				}
			}
		}

		activityStack.remove(this.activity);
		super.onDestroy();
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	// A fast swipe to the right closes the activity
	public boolean onFling(MotionEvent e1, MotionEvent e2, float volocityX,
			float volocityY) {
		// Closes the activity only after a rightward move of more than 400 px with horizontal
		// speed above 200 in either direction; for example, x going from 100 to 600 at -300 px/s
		// finishes it.
		if (e2.getX() - e1.getX() > 400.0F) {
			if ((volocityX > 200.0F) || (volocityX < -200.0F))
				this.activity.finish();

		}

		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this.activity);
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this.activity);
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	protected void onStop() {
		super.onStop();
		AppContext.getInstance().getRequestQueue()
				.cancelAll(this.activity.getClass().getSimpleName());
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (isFlingEnabled())
			return this.gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	public Intent registerReceiver(BroadcastReceiver receiver,
			IntentFilter filter) {
		if (receiver instanceof BroadcastReceiver) {
			this.receivers.add((BroadcastReceiver) receiver);
		}
		return super.registerReceiver(receiver, filter);
	}
}
