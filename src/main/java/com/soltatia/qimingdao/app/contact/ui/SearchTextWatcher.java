/*
 * Runs a colleague search on the owning contact screen each time the search box text changes,
 * sending the full current text.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches colleagues as the search box text changes.
 */
class SearchTextWatcher implements TextWatcher {

    final BaseContactActivity activity;

    SearchTextWatcher(BaseContactActivity baseContactActivity) {
        activity = baseContactActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, and toString copies the text, so the search gets a fixed
        // string rather than the live editable.
        activity.searchContacts(s.toString());
    }
}
