/*
 * Caches a list row's avatar, letter header and name views; the row keeps it as its tag.
 */
package com.soltatia.qimingdao.app.profile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * adapter 加速函数用
 *
 */
public class UserViewHolder {
	ImageView avatar;
	TextView headerView;
	TextView nameView;
	
	protected UserViewHolder(){
		
	}
}
