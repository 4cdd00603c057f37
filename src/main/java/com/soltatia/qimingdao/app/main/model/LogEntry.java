/*
 * Holds one cached activity log group: the uid, name and avatar it concerns, its date and a list
 * of parsed log lines. LogDao.loadLogs fills every field except space and logId, building logs
 * from the stored JSON text.
 */
package com.soltatia.qimingdao.app.main.model;

import com.soltatia.qimingdao.app.base.model.Marker;

import java.util.List;

public class LogEntry extends Marker{
	private int uid;
	private int space;
	private int logId;
	private String avatar;
	private String uname;
	private long date;
	/**
	 * A raw list that LogDao sets to whatever UserLogParser.parseStrings returns.
	 */
	private List logs;
	public void setLogId(int logId){
		this.logId = logId;
	}
	
	public void setDate(long date){
		this.date = date;
	}
	
	public void setLogs(List logs){
		this.logs = logs;
	}
	
	public void setSpace(int space){
		this.space = space;
	}
	
	public int getSpace(){
		return this.space;
	}
	
	public void setUid(int uid){
		this.uid = uid;
	}
	
	public void setAvatar(String avatar){
		this.avatar = avatar;
	}
	
	public long getDate(){
		return this.date;
	}
	
	public void setUname(String uname){
		this.uname = uname;
	}
	
	public int getUid(){
		return this.uid;
	}
	
	public List getLogs(){
		return this.logs;
	}
	
	public String getAvatar(){
		return this.avatar;
	}

	public String getUname(){
		return this.uname;
	}

}
