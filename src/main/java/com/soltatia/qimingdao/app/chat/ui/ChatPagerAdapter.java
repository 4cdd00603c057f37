/*
 * Pages through the activity's list of emoji page views, one pager page per list entry.
 * instantiateItem attaches the stored view itself and returns it as the page key, and
 * isViewFromObject matches that key by identity.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ChatPagerAdapter extends PagerAdapter {

	final ChatActivity activity;
	
	ChatPagerAdapter(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.emojiPages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position >= activity.emojiPages.size()) {
            // A position past the end wraps around: position 7 with 3 pages gives page 1.
            int realPosition = position % activity.emojiPages.size();
            position = realPosition;
        }
        View view = (View) activity.emojiPages.get(position);
        try {
            // Index 0 places the page before any children the container already holds.
            container.addView(view, 0);
        } catch (Exception e) {
            // the view may already be attached
        }
        return view;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position >= activity.emojiPages.size()) {
            int realPosition = position % activity.emojiPages.size();
            position = realPosition;
        }
    }
}
