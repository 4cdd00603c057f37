/*
 * Pairs a wiki page with the id of the project that links it; ProjectWikiLinkParser fills both
 * fields.
 */
package com.soltatia.qimingdao.app.project.model;

import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.wiki.model.WikiPage;

/**
 * 
 * @category 项目 WIKI 文档
 */
public class ProjectWikiLink extends CoreModel {
	private int projectId;
	private WikiPage wiki;

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public void setWiki(WikiPage wiki) {
		this.wiki = wiki;
	}

	@Override
	public String getModelName() {
		// name() of the enum constant gives "project", in lower case, unlike the fixed app name
		// below.
		return AppModule.project.name();
	}

	@Override
	public String getAppName() {
		return "Project";
	}

	public int getProjectId() {
		return projectId;
	}

	public WikiPage getWiki() {
		return wiki;
	}

}
