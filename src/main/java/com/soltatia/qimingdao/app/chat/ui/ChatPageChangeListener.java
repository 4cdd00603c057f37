package com.soltatia.qimingdao.app.chat.ui;

import android.support.v4.view.ViewPager;

class ChatPageChangeListener implements ViewPager.OnPageChangeListener {

	final ChatActivity activity;
	
	ChatPageChangeListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// pendingPage must follow the visible page because EmojiItemClickListener derives emoji
		// indexes from it.
		activity.pendingPage = position;
        activity.updatePageIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
