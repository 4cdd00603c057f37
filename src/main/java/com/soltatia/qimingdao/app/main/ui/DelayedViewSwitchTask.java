/*
 * Runnable posted by IntentAnimatorListener after it starts an activity. When it runs, it shows
 * the tab host and hides the popup container.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.view.View;

class DelayedViewSwitchTask implements Runnable {

    /**
     * Gives access to the MainTabActivity whose views are switched.
     */
    final IntentAnimatorListener host;

    DelayedViewSwitchTask(IntentAnimatorListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.tabHost.setVisibility(View.VISIBLE);
        host.activity.popupContainer.setVisibility(View.INVISIBLE);
    }
}
