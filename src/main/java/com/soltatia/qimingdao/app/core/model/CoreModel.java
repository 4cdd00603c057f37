/*
 * Base for feed-like content: it holds the row's id, times, flags, counters, title, text and
 * author, plus three web links built on demand. Each build method joins the gateway base for the
 * current mode, the session token read at build time and the URL-encoded redirect, then stores the
 * result in its own field, which its getter returns. Each link getter returns null until the
 * matching build method has run. Subclasses supply the model and app names.
 */
package com.soltatia.qimingdao.app.core.model;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.util.SessionStore;

import java.net.URLEncoder;

public abstract class CoreModel extends Marker{
	
    private int rowId;
    private long createTime; /*ctime*/
    private long modifyTime; /*mtime*/
    private int collected; /*is_collect*/
    private int digged; /*is_dig*/
    private String title;
    private String content;
    private String url;
    private int commentCount; /*comment_count*/
    private int repostCount; /*repost_count*/
    private int collectCount; /*collect_count*/
    private int digCount; /*dig_count*/
    /**
     * Author of the row; it stays null until setUserInfo runs, and getUserInfo hands back that
     * same object.
     */
    private UserModel userInfo; /*user_info*/
    private String digUrl;
    private String commentUrl;
    private String shareUrl;

    /**
     * ApiUrls.devMode picks the demo host or the live host, so a built link follows whatever mode
     * is set when its build method runs.
     */
    private String getBaseUrl(){
    	if(ApiUrls.devMode){
    		return "https://api.demo.service.example/core/Oauth2/gotoWebUrl?";
    	}else{
    		return "https://api.service.example/core/Oauth2/gotoWebUrl?";
    	}
    }
    
    public void setCreateTime(long createTime) {
    	this.createTime = createTime;
    }
    
    public void setUserInfo(UserModel userInfo){
    	this.userInfo = userInfo;
    }
    
    public void setModifyTime(long modifyTime) {
    	this.modifyTime = modifyTime;
    }
    
    public abstract String getModelName();
        
    public abstract String getAppName();
    
    public void buildCommentUrl(String redirectUrl){
    	// The token is copied into the string at this point, so a later login or token refresh
    	// leaves this link stale until buildCommentUrl is called again.
    	commentUrl = getBaseUrl()+"access_token="+SessionStore.getToken(AppContext.getInstance())
    	+"&app_version="+"8.3.0"
    	+"&redirect_url="+URLEncoder.encode(redirectUrl);
    }
    
    
    /**
     * Produces the same string as buildCommentUrl for the same redirect; only the field it is
     * stored in differs. URLEncoder keeps any ?, & or = in the redirect inside the one parameter
     * value, and a null redirect makes it throw NullPointerException.
     */
    public void buildShareUrl(String redirectUrl){
    	shareUrl = getBaseUrl()+"access_token="+SessionStore.getToken(AppContext.getInstance())
    	+"&app_version="+"8.3.0"
    	+"&redirect_url="+URLEncoder.encode(redirectUrl);
    }
    
    /**
     * Same string again, stored as the dig link.
     */
    public void buildDigUrl(String redirectUrl){
    	digUrl = getBaseUrl()+"access_token="+SessionStore.getToken(AppContext.getInstance())
    	+"&app_version="+"8.3.0"
    	+"&redirect_url="+URLEncoder.encode(redirectUrl);
    }
    
    public String getCommentUrl(){
    	return commentUrl;
    }
    
    public void setTitle(String title){
    	this.title = title;
    }
    
    public String getShareUrl(){
    	return shareUrl;
    }
    
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
    
    public void setContent(String content){
    	this.content = content;
    }

    public String getDigUrl(){
    	return digUrl;
    }
    
    public void setCollected(int collected) {
        this.collected = collected;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }

    public int getRowId() {
        return rowId;
    }
    

        
    public void setDigged(int digged) {
        this.digged = digged;
    }
    
    public UserModel getUserInfo(){
    	return userInfo;
    }
    
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
    
    public long getCreateTime() {
        return createTime;
    }
    
    public void setRepostCount(int repostCount){
    	this.repostCount = repostCount;
    }
    
    public long getModifyTime() {
        return modifyTime;
    }
    
    
    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }
    
    public int getCollected() {
        return collected;
    }
    
    public void setDigCount(int digCount){
    	this.digCount = digCount;
    }
    
    
    public int getDigged() {
        return digged;
    }
    
    public String getTitle(){
    	return title;
    }
    
    public String getContent(){
    	return content;
    }
    
    public String getUrl() {
        return url;
    }
    
    public int getCommentCount() {
        return commentCount;
    }
    
    public int getRepostCount() {
        return repostCount;
    }
    
    
    public int getCollectCount() {
        return collectCount;
    }
    
    
    public int getDigCount() {
        return digCount;
    }
    
    /**
     * Prints the data fields under the snake_case names noted beside them; the three built links
     * are left out.
     */
    @Override
    public String toString() {
        return "CoreModel [_id=" + rowId + ", ctime=" + createTime + ", mtime="
                + modifyTime + ", is_collect=" + collected + ", is_dig=" + digged + ", title="
                + title + ", content=" + content + ", url=" + url 
                + ", comment_count=" + commentCount + ", repost_count=" +repostCount+
                ", collect_count=" + collectCount + ", dig_count=" + digCount
                + ", user_info=" + userInfo  + "]";
    }
}
