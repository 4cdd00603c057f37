package com.soltatia.qimingdao.app.crm.adapter;

import android.content.Context;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * 完成回调
 *
 */
class FinishCallback extends DefaultResponseListener {

    private final Event event;
    final FinishClickListener listener2;

    FinishCallback(FinishClickListener finishClickListener, Context context, final Event event) {
        super(context);
        this.listener2 = finishClickListener;
        this.event = event;
    }

    @Override
    public void onSuccess() {
        // The old status is kept because it decides where the event moves.
        String status = event.getStatus();
        // "0" becomes "1", and any other value becomes "0".
        event.setStatus(event.getStatus().equals("0") ? "1" : "0");
        // The event is removed and re-added: one that was "0" is now finished and goes to the end,
        // below the open ones, and any other is now open and goes to the top. contains and
        // remove match using Event.equals.
        if(listener2.owner.dataList.contains(event)){
            listener2.owner.dataList.remove(event);
        }
        // 切换数据
        if (!status.equals("0")) {
            listener2.owner.dataList.add(0,event);
        } else {
            listener2.owner.dataList.add(listener2.owner.dataList.size(),event);
        }
        listener2.owner.notifyDataSetChanged();

    }

    @Override
    public void onFailure() {
        // 操作失败
        listener2.owner.activity.showToast(R.string.toast_common_operate_failure);
    }
}
