/*
 * Builds wiki API request URLs on top of ApiUrls. Each builder first calls buildApiUrl with a
 * module, controller and action, then adds entries to the inherited static params map, then calls
 * appendParams to produce the URL. Since params is shared static state, those three steps must run
 * in that order with no other build in between.
 */
package com.soltatia.qimingdao.app.wiki.api;

import android.text.TextUtils;

import com.soltatia.qimingdao.app.base.api.ApiUrls;

public class WikiUrlBuilder extends ApiUrls {

	public static String buildHotListUrl(int pageIndex) {
		buildApiUrl("wiki","Wiki","get_wiki_by_type");
		params.put("page", pageIndex + "");
		params.put("trim_user", "2");
		params.put("type", "hot");
		return appendParams();
	}

	public static String buildListUrl(String wikiType, int page, int pos,
			int catalog) {
		buildApiUrl("wiki","Wiki","get_wiki_by_type");
		addPagingParams(page, pos, catalog);
		if (!TextUtils.isEmpty(wikiType)) {
			params.put("type", wikiType);
		}
		params.put("trim_user", "2");
		return appendParams();
	}

	public static String buildDetailUrl(int id) {
		buildApiUrl("wiki","Wiki","get_wiki_detail");
		params.put("wiki_id", id + "");
		params.put("trim_user", "2");
		return appendParams();
	}

	public static String buildCategoryListUrl(String category, int page,
			int pos, int catalog) {
		buildApiUrl("wiki","Wiki","get_wiki_by_category");
		addPagingParams(page, pos, catalog);
		if (category != null) {
			params.put("Category_id", category);
		}
		params.put("trim_user", "2");
		return appendParams();
	}
	
	public static String buildLinkUrl(int id){
		buildApiUrl("wiki","Wiki", "copeLink");
		params.put("wiki_id", String.valueOf(id));
		return appendParams();
	}

	/**
	 * Returns buildApiUrl's result directly, with no params added.
	 */
	public static String getDomain() {
		return buildApiUrl("wiki","Wiki","get_wiki_category");
	}

}
