/*
 * Receives the parsed category list from the request started in WikiListActivity.loadCategories
 * and makes it the activity's wikiItems.
 */
package com.soltatia.qimingdao.app.wiki.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class WikiListLoader extends ResponseListener {

    final WikiListActivity listActivity;

    WikiListLoader(WikiListActivity listActivity,Context context,JsonParser parser){
        super(context,parser);
        this.listActivity = listActivity;
    }

    @Override
    public void onData(List data) {
        // Cleared first so a response replaces, rather than adds to, whatever the list held.
        listActivity.wikiItems.clear();
        for (Marker model : (List<Marker>)data) {
            // Each element is cast to WikiCategory, so a parser yielding another type fails here.
            listActivity.wikiItems.add((WikiCategory)model);
        }
    }

}
