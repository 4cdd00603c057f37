/*
 * A search field inflated from a layout, with a clear icon and a search button that shows only
 * while the trimmed input is non-empty. Pressing the button hides the keyboard and calls the
 * OnSearchDoListener. Key presses in the input go to an EnterKeyListener given a SearchHandler
 * bound to this bar, which searches only for non-empty input. The bar's context must be an
 * Activity, and setOnSearchDoListener must be called before a search can be triggered.
 */
package com.soltatia.qimingdao.customview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.util.EnterKeyListener;
import com.soltatia.qimingdao.util.KeyboardUtil;

public class SearchBar extends LinearLayout implements View.OnClickListener {
	EditText input;
	private ImageView clearButton;
	TextView searchButton;
	OnSearchDoListener searchListener;

	public SearchBar(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.search_bar, this);
		input = (EditText) findViewById(R.id.search_input);
		clearButton = (ImageView) findViewById(R.id.search_clear);
		searchButton = (TextView) findViewById(R.id.search_button);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchButton.setVisibility(View.GONE);

		input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Whitespace-only text counts as empty, so typing spaces keeps the search button
				// hidden.
				if (input.getText().toString().trim().length() > 0) {
					searchButton.setVisibility(View.VISIBLE);
				} else {
					SearchBar.this.searchButton.setVisibility(View.GONE);
				}
			}
		});
		input.setOnKeyListener( new EnterKeyListener( new SearchHandler(this) ) );
	}

	public String getText() {
		return input.getText().toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_clear:
			// Emptying the text also fires afterTextChanged, which hides the search button.
			input.setText("");
			break;
		case R.id.search_button:
			KeyboardUtil.hideKeyboard((Activity) getContext());
			searchListener.doSearch();
			break;
		default:
		}
	}

	public void setOnSearchDoListener(OnSearchDoListener listener) {
		searchListener = listener;
	}

	public void setText(String text) {
		input.setText(text);
	}
}
