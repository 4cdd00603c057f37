/*
 * Animator listener that makes the given view VISIBLE as the animation starts; the end and cancel
 * callbacks leave it unchanged.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.view.View;

class ViewShowAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final MainTabActivity activity;
    private final View view;

    ViewShowAnimatorListener(MainTabActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // Setting visibility at start rather than at end lets the animation be seen from its first
        // frame.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {

    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

    }

}
