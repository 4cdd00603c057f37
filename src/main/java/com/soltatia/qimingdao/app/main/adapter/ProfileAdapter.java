package com.soltatia.qimingdao.app.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.weibo.adapter.ConditionalFeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends BaseListAdapter {
	
	private List cache =new ArrayList();
	
	private int mode = 0;
	
	private int selectedPosition = -1;
	
	private boolean dirty = false;
	
	private InfoAdapter msgAdapter;
	private ConditionalFeedAdapter weiboAdapter;
	
	
	public ProfileAdapter(Activity activity, List msgData, List weiboData, int uid, String istatus) {
		super(activity, null);
		msgAdapter = new InfoAdapter(activity, msgData, uid, istatus);
		weiboAdapter = new ConditionalFeedAdapter(activity, weiboData, 5, uid);
		weiboAdapter.registerDataSetObserver(new ProfileAdapterObserver(this));
		setMode(weiboAdapter.getMode());
	}
	

	public void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}
	

	@Override
	public void notifyChanged() {
	}


	@Override
	public void setData(List data) {
			if(mode ==0){
				msgAdapter.setData(data);
			}else if(mode==1){
				weiboAdapter.setData(data);
			}
		notifyDataSetChanged();
	}
	
	@Override
	public void addData(List data) {
			if(mode ==0){
				msgAdapter.addData(data);
			}else if(mode==1){
				weiboAdapter.addData(data);
			}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(mode ==0){
			return msgAdapter.getCount();
		}else if(mode==1){
			return weiboAdapter.getCount();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if(mode ==0){
			return msgAdapter.getItem(position);
		}else if(mode==1){
			return weiboAdapter.getItem(position);
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(mode ==0){
			return msgAdapter.getView(position, convertView, parent);
		}else if(mode==1){
			return weiboAdapter.getView(position, convertView, parent);
		}
		return null;
	}

	@Override
	public String getPullDownText() {
		if(mode ==0){
			return msgAdapter.getPullDownText();
		}else if(mode==1){
			return weiboAdapter.getPullDownText();
		}
		return null;
	}

	@Override
	public String getPullUpText() {
		if(mode ==0){
			return msgAdapter.getPullUpText();
		}else if(mode==1){
			return weiboAdapter.getPullUpText();
		}
		return null;
	}

	@Override
	public JsonParser getEmptyInfo() {
		if(mode ==0){
			return msgAdapter.getEmptyInfo();
		}else if(mode==1){
			return weiboAdapter.getEmptyInfo();
		}
		return null;
	}
	public void refresh(){
		setMode(msgAdapter.getMode());
		setMode(weiboAdapter.getMode());
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if(mode ==0){
			msgAdapter.onItemClick(parent, view, position, id);
		}else if(mode==1){
			weiboAdapter.onItemClick(parent, view, position, id);
		}
	}


}
