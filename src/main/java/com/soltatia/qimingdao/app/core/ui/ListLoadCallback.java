/*
 * Receives the category response for SlideListActivity and rebuilds the side list from the owner's
 * items. Each of the three outcomes ends the same way: a new adapter from createSideAdapter
 * becomes both the side list's adapter and its item-click listener, but only when it is not null.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.Iterator;
import java.util.List;

class ListLoadCallback extends ResponseListener {
    final SlideListActivity owner;

    ListLoadCallback(SlideListActivity owner, Context owner2, JsonParser parser) { super(owner2, parser); this.owner = owner; }

    @Override
    public void onEmpty() {
        // An empty result drops earlier categories, so the side adapter is built over an empty
        // list.
        owner.items.clear();
        owner.sideAdapter = owner.createSideAdapter();
        if (owner.sideAdapter != null) {
            owner.sideListView.setAdapter(owner.sideAdapter);
            owner.sideListView.setOnItemClickListener(owner.sideAdapter);
        }
    }

    @Override
    public void onData(List list) {
        owner.items.clear();
        // The list is replaced, not appended to, because items was cleared first; each element
        // must be a WikiCategory or the cast throws.
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            WikiCategory category = (WikiCategory) iterator.next();
            owner.items.add(category);
        }
        owner.sideAdapter = owner.createSideAdapter();
        if (owner.sideAdapter != null) {
            owner.sideListView.setAdapter(owner.sideAdapter);
            owner.sideListView.setOnItemClickListener(owner.sideAdapter);
        }
    }

    @Override
    public void onParseError() {
        // A parse failure leaves items untouched, so the rebuilt adapter still shows the previous
        // categories.
        owner.sideAdapter = owner.createSideAdapter();
        if (owner.sideAdapter != null) {
            owner.sideListView.setAdapter(owner.sideAdapter);
            owner.sideListView.setOnItemClickListener(owner.sideAdapter);
        }
    }
}
