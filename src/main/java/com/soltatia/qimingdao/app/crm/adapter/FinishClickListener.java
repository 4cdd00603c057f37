/*
 * Handles a tap on an event's check icon: it sets the row to the progress background and sends a
 * GET that asks the server for the opposite status ("0" becomes "1", anything else "0").
 * FinishCallback then updates the event and reorders the owner's list, or shows a failure toast.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.net.RequestFactory;

/**
 * 点击Item的对勾，切换完成状态
 */
class FinishClickListener implements View.OnClickListener {

    private final Event event;
    private final RelativeLayout layout;
    /**
     * Package-visible because FinishCallback reads the adapter's dataList and activity through it.
     */
    final EventAdapter owner;

    FinishClickListener(EventAdapter eventAdapter, RelativeLayout layout, Event event2) {
        this.owner = eventAdapter;
    	this.layout = layout;
        this.event = event2;
    }

    @Override
    public void onClick(View v) {
        layout.setBackgroundResource(R.drawable.bg_event_progress_selector);
        // Sends the new status. The local status is flipped only in FinishCallback.onSuccess.
        com.android.volley.toolbox.StringRequest request = RequestFactory.newGetRequest(
                CrmApi.changeEventStatus(event.getId(), event.getStatus().equals("0") ? "1" : "0"),new FinishCallback(this,owner.activity,event));
        owner.enqueueRequest(request);
    }

}
