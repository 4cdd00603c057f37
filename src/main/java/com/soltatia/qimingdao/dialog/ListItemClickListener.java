/*
 * Reports the tapped suggestion's position and ListEntry text, then hides the list and its parent,
 * so the suggestion panel closes after every pick.
 */
package com.soltatia.qimingdao.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final IndexedStringListener listener;
    private final SuggestionAdapter adapter;
    private final ListView listView;

    ListItemClickListener(IndexedStringListener listener, SuggestionAdapter adapter, ListView listView) {
        this.listener = listener;
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null listener only skips the callback; the list is still hidden.
        if (listener != null) {
            // position indexes the same adapter that fills the list, so the reported text matches
            // the row shown.
            listener.onIndexedStringSelected(position, ((ListEntry) adapter.getItem(position)).getText());
        }
        listView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).setVisibility(View.GONE);
    }
}
