/*
 * A Marker with a numeric row id and a text content, both plain fields with no checks; rowId stays
 * 0 and content stays null until set.
 */
package com.soltatia.qimingdao.app.core.model;

import com.soltatia.qimingdao.app.base.model.Marker;

/**
 * 
 * 带 id 属性和 内容信息的 实体类
 *
 */
public class CoreEntity extends Marker {
	
    protected int rowId;
    protected String content;

    public void setRowId(int rowId) {
    	this.rowId = rowId;
    }
    
    public int getRowId() {
    	return rowId;
    }
    
    public void setContent(String content) {
    	this.content = content;
    }
    
    public String getContent() {
    	return content;
    }
}
