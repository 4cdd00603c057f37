/*
 * Keeps the side drawer locked shut except while it is open. Opening unlocks it so the user can
 * swipe it closed, and closing locks it again so it cannot be swiped open.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener implements DrawerLayout.DrawerListener {
    final TasksActivity activity;

    DrawerStateListener(TasksActivity activity) {
        this.activity = activity;
    }

    /**
     * Drag progress and state changes need no handling.
     */
    @Override
    public void onDrawerStateChanged(int state) {

    }

    @Override
    public void onDrawerSlide(View view, float offset) {

    }

    @Override
    public void onDrawerOpened(View view) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
