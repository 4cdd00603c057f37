package com.soltatia.qimingdao.app.main.adapter;

import android.database.DataSetObserver;

import com.soltatia.qimingdao.util.Logger;

class ProfileAdapterObserver extends DataSetObserver{

	final ProfileAdapter adapter;
	
	ProfileAdapterObserver(ProfileAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onChanged() {
		Logger.error("ProfileAdapter", "onchange!!!!!!!!!");
		super.onChanged();
		adapter.notifyDataSetChanged();
	}
	
	
}
