/*
 * Touch listener for MainTabActivity tab items. It scales the touched view up to 1.2 on press and
 * back to 1 on release or cancel, each time over 500 ms with an overshoot interpolator. It returns
 * false, so the event is not consumed and the view's own touch handling still runs.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ObjectAnimator;

class ScaleTouchListener implements View.OnTouchListener {

    final MainTabActivity activity;

    ScaleTouchListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Requires a LinearLayout whose first child is an ImageView and whose second is a
        // TextView; any other layout throws ClassCastException.
        ImageView icon = (ImageView) ((LinearLayout) view).getChildAt(0);
        TextView tv = (TextView) ((LinearLayout) view).getChildAt(1);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                        new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.2f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.2f})});
                animator.setDuration(500L);
                // A tension of 3 makes the scale pass its target before settling back.
                animator.setInterpolator(new OvershootInterpolator(3f));
                animator.start();
                break;
            }
            case MotionEvent.ACTION_UP:
            // CANCEL shares the release path, so a gesture taken over by a parent still restores
            // scale 1.
            case MotionEvent.ACTION_CANCEL: {
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                        new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1f})});
                animator.setDuration(500L);
                animator.setInterpolator(new OvershootInterpolator(3f));
                animator.start();
                break;
            }
        }
        return false;
    }

}
