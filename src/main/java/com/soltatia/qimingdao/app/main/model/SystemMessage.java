/*
 * Carries a system notification's operation, ids and source and target app and model names.
 * MsgDao.saveSystemMessage copies each getter's value into its matching msg_list column, for
 * example getSourceAppName into source_app_name.
 */
package com.soltatia.qimingdao.app.main.model;

public class SystemMessage extends BaseMessage {

	String operation;
	int extId;
	private int sourceId;
	private String sourceAppName;
	private String sourceModelName;
	String appName;
	String modelName;

	public int getSourceId() {
		return this.sourceId;
	}

	public String getSourceAppName() {
		return this.sourceAppName;
	}

	public String getSourceModelName() {
		return this.sourceModelName;
	}

	public String getAppName() {
		return this.appName;
	}

	public String getModelName() {
		return this.modelName;
	}

	public int getExtId() {
		return this.extId;
	}

	public String getOperation() {
		return this.operation;
	}
}
