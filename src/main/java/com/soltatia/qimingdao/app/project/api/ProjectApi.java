/*
 * Builds request URL strings for the project endpoints of the remote API. Most builders use state
 * inherited from ApiUrls in a fixed sequence: buildApiUrl with the project/Project pair and an
 * action name, then entries put into the shared params, then appendParams, whose result is
 * returned. getDomain and getSaveTaskUrl return the buildApiUrl result directly, and the feed URL
 * is built by WeiboApi.
 */
package com.soltatia.qimingdao.app.project.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;

public class ProjectApi extends ApiUrls {

	public static String getDomain() {
		return buildApiUrl("project", "Project", "get_my_project");
	}

	public static String getOtherProjectUrl(int page) {
		// The value returned here is discarded; the URL comes from appendParams after the page is
		// added.
		buildApiUrl("project", "Project", "get_other_project");
		params.put("page", page + "");
		return appendParams();
	}

	public static String getWikiListUrl(String category, int projectId, int page, int pageSize) {
		buildApiUrl("project", "Project", "get_project_wiki");
		params.put("project_id", projectId + "");
		// Concatenating with an empty string turns a null category into the text null instead of
		// failing.
		params.put("type", category + "");
		params.put("trim_user", "2");
		addPagingParams(page, pageSize, 20);
		return appendParams();
	}

	public static String getWikiDetailUrl(int projectId, int wikiId) {
		buildApiUrl("project", "Project", "get_project_wiki_detail");
		params.put("project_id", projectId + "");
		params.put("wiki_id", wikiId + "");
		params.put("trim_user", "2");
		return appendParams();
	}

	public static String getProjectFeedUrl(int projectId, int page) {
		// Reuses the shared feed builder, passing the project module name and the project_feed
		// type.
		return WeiboApi.getFeedList(AppModule.project.name(), "project_feed", projectId, page);
	}

	public static String getTaskListUrl(String category, int projectId, int page) {
		buildApiUrl("project", "Project", "get_project_task");
		params.put("project_id", projectId + "");
		params.put("category", category);
		params.put("page", page + "");
		params.put("trim_user", "2");
		return appendParams();
	}

	public static String getTaskModuleUrl(int projectId) {
		buildApiUrl("project", "Project", "get_task_module");
		params.put("project_id", projectId + "");
		params.put("trim_user", "1");
		return appendParams();
	}

	public static String getTaskTypeUrl(int projectId) {
		buildApiUrl("project", "Project", "get_task_type");
		params.put("project_id", projectId + "");
		params.put("trim_user", "1");
		return appendParams();
	}

	public static String getWikiCategoryUrl(int projectId) {
		buildApiUrl("project", "Project", "get_project_wiki_category");
		params.put("project_id", projectId + "");
		params.put("trim_user", "1");
		return appendParams();
	}

	public static String getSaveTaskUrl(int taskId) {
		// A taskId of -1 selects create_task and any other value selects edit_task; no params are
		// added, so the task id is not part of the URL.
		return taskId == -1 ? buildApiUrl("project", "Project", "create_task") : buildApiUrl("project", "Project", "edit_task");
	}
}
