/*
 * Post model on top of CoreModel that adds author uid, type, client id, a nested WeiboSource and
 * an untyped attachment list. WeiboParser starts from the object CollectParser builds and then
 * sets these fields. AtmeWeibo subclasses it and overrides both name getters.
 */
package com.soltatia.qimingdao.app.weibo.model;

import com.soltatia.qimingdao.app.core.model.CoreModel;

import java.util.List;

public class Weibo extends CoreModel{

    private int uid;

    private String type;
	 
	 private int fromClient;

    private WeiboSource source;

    /**
     * Raw List holding the Attachment objects from AttachmentParser.parseArray; it stays null when
     * the JSON has no attachment array.
     */
    private List attachs;
	 
	 public String getType() {
        return type;
    }
	 
    public WeiboSource getSource() {
		return source;
	}
    
    public List getAttachs() {
		return attachs;
	}
    
    public void setSource(WeiboSource source) {
		this.source = source;
	}
    
    public void setAttachs(List attachs) {
		this.attachs = attachs;
	}

    /**
     * Both name getters return null here; AtmeWeibo supplies its own values.
     */
    @Override
    public String getModelName() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    public void setUid(int uid) {
		this.uid = uid;
	}
    public void setFromClient(int fromClient) {
		this.fromClient = fromClient;
	}
    public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "Weibo [uid=" + uid + ", ctime=" + ", from_client="
				+ fromClient + ", type=" + type + ", source=" + source
				+ ", attachs=" + attachs + "]";
	}

	 public int getUid() {
		return uid;
	}
}
