/*
 * Screen for creating or editing one expense item, with fields for amount, date, type and a
 * currency checkbox. The launching intent picks the mode: when START_FOR_INT is present, the
 * screen runs in edit mode, reads the item id, and fills the fields from the serialized
 * LeaveTravelExpense in INTENT_OBJECT. The date row opens a DatePickerDialog seeded from the
 * current date text. The type row starts ChooseTypeActivity with request code 19, and its result
 * sets both the type label and typeId. Saving validates the fields, puts a fresh
 * LeaveTravelExpense and itemId into the result intent, and finishes.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;

import java.util.Calendar;

public class OfficeCreateExpenseActivity extends BaseActivity {

	private LinearLayout typeRow;
	private LinearLayout dateRow;
	TextView dateText;
	private TextView typeText;
	private EditText amountInput;
	private CheckBox currencyBox;

	/**
	 * Set only in edit mode; in create mode it keeps the int default 0, and that 0 is what gets
	 * returned.
	 */
	private int itemId;
	/**
	 * Assigned only in onActivityResult from the picker's INTENT_INT extra, falling back to -1
	 * when that extra is absent.
	 */
	private int typeId;
	/**
	 * -1 means create mode; any other value from START_FOR_INT means edit mode.
	 */
	private int requestMode;

	/**
	 * The checkbox maps to money type 2 when checked and 1 when not. Money is the raw input text,
	 * with no currency symbol. The type label text doubles as the description.
	 */
	private LeaveTravelExpense buildExpense() {
		int currencyType = currencyBox.isChecked() ? 2 : 1;
		String datetime = dateText.getText().toString();
		String amount = amountInput.getText().toString();
		String txtType = typeText.getText().toString();
		LeaveTravelExpense output = new LeaveTravelExpense();
		output.setMoneyType(currencyType);
		output.setStartTime(datetime);
		output.setMoney(amount);
		output.setType(typeId);
		output.setDescription(txtType);
		return output;
	}

	/**
	 * Checks amount, then date, then type, and shows a toast only for the first empty field.
	 * Returns true only when all three are non-empty; a field holding only spaces counts as
	 * filled.
	 */
	private boolean checkInput() {
		boolean output = false;
		if (amountInput.getText().toString().equals("")) {
			showToast(getString(R.string.notice_amount));
		} else if (dateText.getText().toString().equals("")) {
			showToast(getString(R.string.notice_datetime));
		} else if (typeText.getText().toString().equals("")) {
			showToast(getString(R.string.notice_type));
		} else {
			output = true;
		}
		return output;
	}

	@Override
	protected int getLayoutId() {
		// Both extras are read here, and initData and initListeners branch on requestMode.
		requestMode = getIntent().getIntExtra("START_FOR_INT", -1);
		if (requestMode != -1) {
			itemId = getIntent().getIntExtra("INTENT_INT", -1);
		}
		return R.layout.activity_office_create_expense;
	}

	@Override
	protected void initData() {
		// The title switches between the update and create strings by mode.
		if (requestMode != -1) {
			helper.title = getString(R.string.activity_office_expense_update);
		} else {
			helper.title = getString(R.string.activity_office_create_expense);
		}
		helper.actionIcon = R.drawable.ic_check_selector;
		helper.actionTitle = getString(R.string.button_str_save);
		helper.actionClickListener = this;
	}

	@Override
	protected void initListeners() {
		if (requestMode != -1) {
			// The stored money string is split on its first character as a currency symbol. For
			// example, "￥120" leaves the box unchecked with amount "120", while "$50" checks the
			// box with amount "50"; any first character other than ￥ checks it.
			LeaveTravelExpense item = (LeaveTravelExpense) getIntent().getSerializableExtra("INTENT_OBJECT");
			if (item != null) {
				typeText.setText(item.getDescription());
				dateText.setText(item.getStartTime());
				String amount = item.getMoney();
				String currency = amount.substring(0, 1);
				currencyBox.setChecked(!(currency.equals("￥")));
				amount = amount.substring(1);
				amountInput.setText(amount);
				// Puts the cursor after the prefilled amount.
				amountInput.setSelection(amountInput.getText().length());
			}
		}
	}

	@Override
	protected void initViews() {
		amountInput = (EditText) findViewById(R.id.amount_input);
		typeText = (TextView) findViewById(R.id.text_view_type);
		dateText = (TextView) findViewById(R.id.text_view_date);
		dateRow = (LinearLayout) findViewById(R.id.linear_layout_date);
		typeRow = (LinearLayout) findViewById(R.id.linear_layout_type);
		currencyBox = (CheckBox) findViewById(R.id.currency_type_box);
	}

	@Override
	protected void initOthers() {
		dateRow.setOnClickListener(this);
		typeRow.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 19 is the request code that onClick uses when it starts the type picker.
			case 19:
				String type = data.getStringExtra("INTENT_STR");
				typeId = data.getIntExtra("INTENT_INT", -1);
				typeText.setText(type);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_layout_date:
			onCreateDialog(0).show();
			break;
		case R.id.linear_layout_type:
			Intent i = new Intent(activity, ChooseTypeActivity.class);
			i.putExtra("START_FOR_INT", 20);
			startActivityForResult(i, 19);
			break;
		case R.id.titlebar_ll_right:
			if (checkInput()) {
				buildExpense();
				Intent data = new Intent();
				data.putExtra("INTENT_OBJECT", buildExpense());
				// The item id returns alongside the expense; it is 0 when the screen was opened in
				// create mode.
				data.putExtra("INTENT_INT", itemId);
				activity.setResult(RESULT_OK, data);
				activity.finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		int year;
		int month;
		int day;
		String originDate = dateText.getText().toString();
		if (originDate.equals("")) {
			year = Calendar.getInstance().get(Calendar.YEAR);
			month = Calendar.getInstance().get(Calendar.MONTH);
			day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		} else {
			String[] datetime = originDate.split("-");
			year = Integer.parseInt(datetime[0]);
			month = Integer.parseInt(datetime[1]) - 1;
			day = Integer.parseInt(datetime[2]);
		}
		return new DatePickerDialog(activity, new ExpenseDateSetListener(this), year, month, day);
	}
}
