/*
 * Animator listener that makes the given view INVISIBLE when the animation ends; the start and
 * cancel callbacks do nothing.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.view.View;

class ViewHideAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final MainTabActivity activity;
    private final View view;

    ViewHideAnimatorListener(MainTabActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // INVISIBLE keeps the view's layout space, unlike GONE, so the surrounding layout does not
        // shift.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

    }


}
