package com.soltatia.qimingdao.app.main.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2 {

	//圆形头像
	ImageView avatarView;

	TextView titleView;

	//内容
	TextView contentView;

	//时间
	TextView timeView;

	Button actionButton;

	TextView countView;

	ImageView icon;

	final MsgAdapter controller;

	ViewHolder2(MsgAdapter controller) {
		this.controller = controller;
	}

}
