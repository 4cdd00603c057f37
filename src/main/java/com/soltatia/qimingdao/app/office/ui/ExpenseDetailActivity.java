/*
 * Detail screen for one expense bill, plugged into BaseOfficeDetailActivity through these
 * overrides. Load, delete and action URLs are built from intentInt, and a reimbursement log
 * adapter is supplied. bindExtraInfo hides the stamp, detail and date sections and lists each
 * expense line with the bill's totals.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.office.adapter.OfficeLogAdapter;
import com.soltatia.qimingdao.app.office.adapter.ReimburseLogAdapter;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;
import com.soltatia.qimingdao.app.office.model.SingleExpense;

import java.util.List;

public class ExpenseDetailActivity extends BaseOfficeDetailActivity {
	@Override
	public String buildInitialUrl() {
		return OfficeRequests.reimbDetailUrl(intentInt);
	}

	@Override
	public boolean hasPermission() {
		// Only a finance user who can also show the secondary action gets this permission.
		return bill.isFinance() && canShowSecondaryAction();
	}

	@Override
	public int getTitleRes() {
		return R.string.ioffice_baoxiao_detail_title;
	}

	@Override
	public int getPendingTextRes() {
		return R.string.not_applied;
	}

	@Override
	public int getDoneTextRes() {
		return R.string.applied;
	}

	@Override
	public int getOptionsArrayRes() {
		return R.array.ioffice_baoxiao_detail_options;
	}

	public int getStatusArrayRes() {
		return R.array.ioffice_approved_statuses;
	}

	@Override
	public OfficeLogAdapter createAdapter() {
		return new ReimburseLogAdapter(activity, null, intentInt);
	}

	@Override
	public void bindExtraInfo() {
		stampText.setVisibility(View.GONE);
		isAgreeable();
		detailLayout.setVisibility(View.GONE);
		dateLayout.setVisibility(View.GONE);
	}

	private void isAgreeable() {
		// Cleared first so that binding again does not stack a second copy of the expense rows.
		if (bottomLayout.getChildCount() != 0) {
			bottomLayout.removeAllViews();
		}
		List<SingleExpense> expenses = bill.getSingleExpenseList();
		if (expenses == null || expenses.isEmpty()) {
			// 报销的金额详单,当详单为空的时候,不显示
		} else {
			for (int i = 0; i < expenses.size(); i++) {
				SingleExpense baoxiao = expenses.get(i);
				LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.office_expense_item, null);
				TextView approvalText = (TextView) ll.findViewById(R.id.office_approval_text);
				TextView sendText = (TextView) ll.findViewById(R.id.office_send_text);
				TextView copyText = (TextView) ll.findViewById(R.id.office_copy_text);
				try {
					// Keeps the first ten characters of the date; a null or shorter string throws,
					// so the catch runs and the date text stays as inflated.
					String date = baoxiao.getDate().substring(0, 10);
					approvalText.setText(date);
					// Type 1 maps to index 0 of the status array; a type below 1 or past the
					// array's length throws, and the catch shows the last entry instead.
					int status = baoxiao.getType() - 1;
					sendText.setText(resources.getStringArray(getStatusArrayRes())[status]);
				} catch (Exception e) {
					// 出错时显示类型数组的最后一项
					sendText.setText(resources.getStringArray(getStatusArrayRes())[resources
						.getStringArray(getStatusArrayRes()).length - 1]);
				}
				// Money type 1 is shown with the yuan sign and every other value with the dollar
				// sign.
				String unit = (baoxiao.getMoneyType() == 1) ? "￥" : "$";
				copyText.setText(unit + baoxiao.getMoney());
				bottomLayout.addView(ll);
			}
		}
		int UsDollars = bill.getMoneyTotalDollar();
		int RMB = bill.getMoneyTotalRmb();
		// 人民币 以￥符号代入
		String rmb = (RMB == 0) ? "" : "￥" + RMB;
		// 美元 以$符号代入
		String usd = (UsDollars == 0) ? "" : " $" + UsDollars;
		// Zero totals are left out. RMB 200 with 0 dollars gives the label followed by ￥200, and
		// with 50 dollars gives ￥200 $50. The totals are shown even when there are no expense
		// rows.
		remarkText.setText(new StringBuilder(getString(R.string.baoxiao_detail)).append(rmb).append(usd).toString());
		// 报销的详单,类型详述部分显示
		topLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public int getOfficeType() {
		return 3;
	}

	@Override
	public String buildDeleteUrl() {
		return OfficeRequests.deleteReimbUrl(intentInt);
	}

	@Override
	public Class getEditActivityClass() {
		return ExpenseCreateFeedActivity.class;
	}

	@Override
	public String getUrlForType(int type) {
		return OfficeRequests.reimbActionUrl(type, intentInt);
	}
}
