/*
 * Receives the parsed wiki categories for a project and loads them into the wiki activity's items
 * and wikiNames.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

/**
 * 获取wiki选单数据
 * 
 * 
 */
class WikiLoadCallback extends ResponseListener
{
	final ProjectWikiActivity wikiActivity;

	WikiLoadCallback(ProjectWikiActivity projectwikiactivity, Context context, JsonParser jsonParser)
	{
		super(context, jsonParser);
		wikiActivity = projectwikiactivity;
	}

	@Override
	public void onData(List data)
	{
		// items is cleared first, so it holds only this response; wikiNames is only appended to.
		wikiActivity.items.clear();
		for (Object o : data) {
			wikiActivity.items.add((WikiCategory) o);
			wikiActivity.wikiNames.add(((WikiCategory) o).getName());
		}
	}
}
