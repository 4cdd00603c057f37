/*
 * Animator listener for MainTabActivity that acts when an animation ends. With an Intent, it
 * starts the activity and swaps the views 200 ms later through DelayedViewSwitchTask; with a null
 * Intent, it swaps them at once.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Intent;
import android.view.View;

class IntentAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final MainTabActivity activity;
    private final Intent intent;

    IntentAnimatorListener(MainTabActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        if (intent != null) {
            activity.startActivity(intent);
            // The popup stays visible for 200 ms while the new activity starts. The task reaches
            // the views through this listener's activity field.
            activity.popupContainer.postDelayed(new DelayedViewSwitchTask(this), 200);
        } else {
            activity.tabHost.setVisibility(View.VISIBLE);
            activity.popupContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

    }
}
