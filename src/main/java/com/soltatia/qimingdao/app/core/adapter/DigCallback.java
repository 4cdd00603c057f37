/*
 * Runs after a like toggle request. On success it broadcasts RECEIVER_DIG_CHANGE with the row id
 * and the new state (1 liked, 0 not); on failure it sends nothing, so every listener keeps the old
 * state.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * 列表中点赞/取消点赞的回调：成功后发出 RECEIVER_DIG_CHANGE，各列表和详情据此更新
 */
class DigCallback extends DefaultResponseListener {
	private final int id;
	private final int state;

	DigCallback(Context context, int id, int state) {
		super(context);
		this.id = id;
		this.state = state;
	}

	@Override
	public void onSuccess() {
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_DIG_CHANGE");
		intent.putExtra("INTENT_INT", id);
		intent.putExtra("INTENT_INT_2", state);
		context.sendBroadcast(intent);
	}

	@Override
	public void onFailure() {
	}
}
