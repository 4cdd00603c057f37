/*
 * Base screen for submitting text against an office bill. clearInput parses the passed-in text
 * into the bill and shows the bold button. buildParams sends the text together with the bill, the
 * bold flag and a type string supplied by the subclass. A successful send broadcasts the bill's
 * expense id.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.parser.LeaveParser;

import java.util.Map;

public abstract class OfficeCreateBaseActivity
		extends AbCreateActivity {

	private LeaveTravelExpense bill;

	@Override
	public String getRequestUrl(){
		return CoreApi.getEntryPath();
	}

	/**
	 * 构造提交接口的参数
	 */
	@Override
	public Map buildParams(String content){

		return OfficeRequests.buildSubmitParams(initFacePages(),content,bill ,boldEnabled);
	}

	/**
	 * 界面title的字符串ID
	 */
	@Override
	public int getTitleResId(){
		return R.string.add_newtask;
	}

	/**
	 * 解析传入的数据, 并显示按钮
	 */
	@Override
	public void clearInput(){

		// Only the first parsed item is used. bill stays null until clearInput runs, and
		// onSendSuccess dereferences it.
		bill = (LeaveTravelExpense) new LeaveParser().parseString(initialText).get(0);
		boldButton.setVisibility(View.VISIBLE);

	}

	@Override
	public void onSendSuccess(){
		// Broadcasts a comment create message
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
		intent.putExtra("INTENT_INT", bill.getExpenseId());
		sendBroadcast(intent);
	}

	/**
	 * 子类实现, 返回提交时使用的类型字符串
	 */
	public abstract String initFacePages();


}
