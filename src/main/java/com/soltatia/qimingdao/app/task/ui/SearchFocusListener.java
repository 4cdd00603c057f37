/*
 * Hides the search box hint while the box has focus by storing the hint text in the view's tag and
 * clearing the hint. When focus leaves, it restores the hint from the tag.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.view.View;
import android.widget.EditText;

class SearchFocusListener implements View.OnFocusChangeListener {
    final TaskListFragment fragment;

    SearchFocusListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText input = (EditText) view;
        if (!hasFocus) {
            input.setHint(input.getTag().toString());
        } else {
            input.setTag(input.getHint().toString());
            input.setHint("");
        }
    }
}
