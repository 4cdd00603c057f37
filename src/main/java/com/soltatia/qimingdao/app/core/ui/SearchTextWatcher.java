/*
 * Filters the contact picker by name as the user types: afterTextChanged hands the live editable
 * to the activity's filterUsers, and the other two callbacks do nothing.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框文字变化时按名字筛选联系人
 */
class SearchTextWatcher implements TextWatcher
{
	final ChooseSendUserActivity activity;

	SearchTextWatcher(ChooseSendUserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		activity.filterUsers(s);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
