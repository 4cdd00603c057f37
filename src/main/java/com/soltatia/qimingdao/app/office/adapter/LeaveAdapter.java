/*
 * Leave version of OfficeBaseAdapter. It picks the row thumbnail from the leave's own user or its
 * user list, leaves the amount text empty, builds the leave list URLs, shows the date range and
 * supplies its own written-off labels. A tap opens LeaveDetailActivity with the item's reason and
 * id. getView and setStatusView in the base adapter call these hooks while binding each row.
 */
package com.soltatia.qimingdao.app.office.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;
import com.soltatia.qimingdao.app.office.ui.LeaveDetailActivity;

import java.util.List;

public class LeaveAdapter extends OfficeBaseAdapter {
    public LeaveAdapter(Activity activity, List dataList, int listType,
                        String listKey, int status, int flag) {
        super(activity, dataList, listType, listKey, status, flag);
    }

    @Override
    public UserModel getThumbnail(LeaveTravelExpense item) {
        // A leave with parent id 0 shows its own user. Otherwise the first user in its list is
        // shown. If that list is empty, null is returned and getView blanks the name and avatar.
        if (item.getParentLeaveId() == 0)
            return item.getUser();
        else if (!item.getLteUserList().isEmpty())
            return (UserModel) item.getLteUserList().get(0);
        return null;
    }

    @Override
    public String getSubtitle(LeaveTravelExpense item) {
        // Leave rows show no amount, so the action text stays empty.
        return "";
    }

    @Override
    public String getPullDownText() {
        // A pull-down reloads page 1, so the next pull-up index is reset to 2; for example, a
        // pageIndex of 5 becomes 2.
        if (pageIndex > 2)
            pageIndex = 2;

        return OfficeRequests.leaveListUrl(listKey, status, flag, 1);
    }

    @Override
    public String getPullUpText() {
        return OfficeRequests.leaveListUrl(listKey, status, flag, pageIndex);
    }

    @Override
    public int getDateVisibility() {
        // Leave rows show the "start ~ end" range built in getView.
        return View.VISIBLE;
    }

    @Override
    public int getStatusTextRes() {
        return 2131493296;
    }

    @Override
    public int getActionTextRes() {
        return 2131493298;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The view's own adapter is asked, so positions line up with the list; a null item opens
        // nothing.
        Adapter adapter = adapterView.getAdapter();
        LeaveTravelExpense item = (LeaveTravelExpense) adapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(activity, LeaveDetailActivity.class);
            intent.putExtra("INTENT_STR", item.getReason());
            // The detail screen receives the reason as its string extra and the expense id as its
            // int extra.
            intent.putExtra("INTENT_INT", item.getExpenseId());

            activity.startActivity(intent);
        }
    }
}
