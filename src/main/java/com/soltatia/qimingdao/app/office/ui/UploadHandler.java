/*
 * Receives the result of a bill upload, closes all dialogs and reports the outcome if the activity
 * still exists. Success is a JSON reply without error_code whose first parsed item holds the saved
 * bill. On success it stores the bill, broadcasts an add or edit event and finishes the activity.
 * A recordId of -1 selects the add messages and broadcast, and any other value selects the edit
 * ones.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.model.UpdateLte;
import com.soltatia.qimingdao.app.office.parser.ResultParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

class UploadHandler extends Handler {

	/**
	 * Held weakly so a pending message does not keep a closed activity alive. handleMessage casts
	 * the activity to OfficeCreateActivity, so that is the type that must be passed in.
	 */
	WeakReference activityRef;

	public UploadHandler(BaseActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.error("OfficeCreateActivity", "handle upload file message");
		// Dialogs close before the activity check, so they are dismissed even when the result is
		// dropped.
		DialogUtil.dismissAll();
		if (activityRef != null) {
			OfficeCreateActivity activity = (OfficeCreateActivity)activityRef.get();
			// 界面已被回收时不再处理
			if (activity == null) {
				return;
			}
			// A null obj means there is no reply body, and it is reported as a failure.
			if (msg.obj == null) {
				if (activity.recordId == -1) {
					activity.showToast(activity.getString(R.string.bill_add_fail));
				} else {
					activity.showToast(activity.getString(R.string.bill_edit_fail));
				}
			} else {
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					Logger.error("OfficeCreateActivity", json.toString());
					if (json.has("error_code")) {
						if (activity.recordId == -1) {
							activity.showToast(activity.getString(R.string.bill_add_fail));
						} else {
							activity.showToast(activity.getString(R.string.bill_edit_fail));
						}
					} else {
						ResultParser result = new ResultParser();
						List abstractDataList = result.parseObject(json);
						UpdateLte ul = (UpdateLte) abstractDataList.get(0);
						activity.bill = (LeaveTravelExpense) ul.getLte();
						if(activity.recordId == -1){
							activity.showToast(activity.getString(R.string.bill_add_success));
							Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_OFFICE_BILL_ADD");
							activity.sendBroadcast(intent);
						}
						else{
							activity.showToast(activity.getString(R.string.bill_edit_success));
							Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_OFFICE_BILL_EDIT");
							intent.putExtra("START_FOR_INT", activity.mode);
							// The edit broadcast carries the mode and the updated bill, while the
							// add broadcast carries no extras.
							intent.putExtra("INTENT_OBJECT", activity.bill);
							activity.sendBroadcast(intent);
						}
						activity.finish();
					}
				} catch (Exception e) {
					// Any parse error or unexpected reply shape ends up here, such as an empty
					// list or an item that is not an UpdateLte. It shows a failure toast and
					// leaves the activity open.
					if (activity.recordId == -1) {
						activity.showToast(activity.getString(R.string.bill_add_fail));
					} else {
						activity.showToast(activity.getString(R.string.bill_edit_fail));
					}
				}
			}
		}
	}

}
