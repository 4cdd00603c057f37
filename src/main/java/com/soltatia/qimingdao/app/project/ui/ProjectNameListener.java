/*
 * Handles a picked project name. It shows the name as the subtitle and stores its position in
 * items as projectType (-1 if absent, per List.indexOf). It then rebuilds the list.
 */
package com.soltatia.qimingdao.app.project.ui;

import com.soltatia.qimingdao.dialog.StringSelectListener;

/**
 * 项目动态-项目选择监听器
 * 
 */
class ProjectNameListener implements StringSelectListener
{
	final ProjectActivity projectActivity;

	ProjectNameListener(ProjectActivity project)
	{
		projectActivity = project;
	}

	@Override
	public void onStringSelected(String projectName)
	{
		projectActivity.helper.subTitle = projectName;
		projectActivity.helper.refresh();
		projectActivity.projectType = projectActivity.items.indexOf(projectName);
		projectActivity.setupList();
	}

}
