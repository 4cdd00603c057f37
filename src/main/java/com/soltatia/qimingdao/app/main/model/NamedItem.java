/*
 * Pairs a name with a URL and a count as a plain value object; the fields stay null, null and 0
 * until they are set.
 */
package com.soltatia.qimingdao.app.main.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class NamedItem extends Marker{
	private String name;
	private String url;
	private int count;
	
	public void setCount(int count){
		this.count = count;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getName(){
		return this.name;
	}
	public int getCount(){
		return this.count;
	}
	
	public void setUrl(String url){
		this.url = url;
	}
	
	public String getUrl(){
		return this.url;
	}
}
