/*
 * Animator listener that slideIn attaches to each image animation. The view, hidden by slideIn,
 * becomes visible when the animation starts, so it does not show in place during the start delay.
 * End and cancel leave the view as it is.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.view.View;

class ShowViewListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

	final AnimatedPageFragment fragment;
	private final View view;

	ShowViewListener(AnimatedPageFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		return;
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
		return;
	}

}
