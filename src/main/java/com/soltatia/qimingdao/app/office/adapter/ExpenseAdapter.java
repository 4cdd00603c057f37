/*
 * Expense version of OfficeBaseAdapter. It supplies the row thumbnail, the amount text, the
 * reimbursement list URLs and the labels for the two written-off states, and it opens
 * ExpenseDetailActivity when a row is tapped. The base adapter calls these hooks from getView and
 * setStatusView. The pull-down URL loads page 1 and the pull-up URL loads the page held in
 * pageIndex.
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
import com.soltatia.qimingdao.app.office.ui.ExpenseDetailActivity;

import java.util.List;

public class ExpenseAdapter extends OfficeBaseAdapter {
    public ExpenseAdapter(Activity activity, List dataList, int listType,
                          String listKey, int status, int flag) {
        super(activity, dataList, listType, listKey, status, flag);
    }

    @Override
    public UserModel getThumbnail(LeaveTravelExpense item) {
        // Always the item's own user; the leave and travel adapters can instead fall back to a
        // listed user.
        return item.getUser();
    }

    @Override
    public String getSubtitle(LeaveTravelExpense item) {
        // A positive RMB total takes priority; otherwise a positive dollar total is shown. For
        // example, RMB 0 and dollar 12 gives " $12". With neither, the row's action text is blank.
        if (item.getMoneyTotalRmb() > 0)
            return "\uffe5" + item.getMoneyTotalRmb();
        else if (item.getMoneyTotalDollar() > 0)
            return " $" + item.getMoneyTotalDollar();
        return "";
    }

    @Override
    public String getPullDownText() {
        // A pull-down reloads page 1, so the next pull-up must ask for page 2. For example, after
        // pages 2 and 3 were appended, pageIndex is 4 and drops back to 2 here.
        if (pageIndex > 2)
            pageIndex = 2;

        return OfficeRequests.reimbListUrl(listKey, status, flag, 1);
    }

    @Override
    public String getPullUpText() {
        return OfficeRequests.reimbListUrl(listKey, status, flag, pageIndex);
    }

    @Override
    public int getDateVisibility() {
        // Expense rows hide the date range, so getView never writes it.
        return View.GONE;
    }

    @Override
    public int getStatusTextRes() {
        // String resources that setStatusView shows for the pending-written-off and written-off
        // states.
        return 2131493300;
    }

    @Override
    public int getActionTextRes() {
        return 2131493301;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Going through the view's own adapter keeps positions in line with what the list counts.
        // A null item at that position opens nothing.
        Adapter adapter = adapterView.getAdapter();
        LeaveTravelExpense item = (LeaveTravelExpense) adapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(activity, ExpenseDetailActivity.class);
            // The detail screen gets the reason as its string extra and the expense id as its int
            // extra.
            intent.putExtra("INTENT_STR", item.getReason());
            intent.putExtra("INTENT_INT", item.getExpenseId());

            activity.startActivity(intent);
        }
    }

}
