package com.soltatia.qimingdao.app.main.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d.a.ag;
import com.d.a.q;

class ScaleTouchListener implements View.OnTouchListener {

    final MainTabActivity activity;

    ScaleTouchListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The view must be a LinearLayout with an ImageView at child 0 and a TextView at child 1.
        // Otherwise the cast throws ClassCastException.
        ImageView icon = (ImageView) ((LinearLayout) view).getChildAt(0);
        TextView tv = (TextView) ((LinearLayout) view).getChildAt(1);
        switch (event.getAction()) {
            // A press scales to 1.2 over 500 ms with overshoot tension 3. Up or cancel returns to
            // 1 the same way. Other actions such as MOVE do nothing.
            case MotionEvent.ACTION_DOWN: {
                q animator = q.a(view,
                        new ag[]{ag.a("scaleX", new float[]{1.2f}), ag.a("scaleY", new float[]{1.2f})});
                animator.a(500L);
                animator.a(new OvershootInterpolator(3f));
                animator.a();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                q animator = q.a(view,
                        new ag[]{ag.a("scaleX", new float[]{1f}), ag.a("scaleY", new float[]{1f})});
                animator.a(500L);
                animator.a(new OvershootInterpolator(3f));
                animator.a();
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

}
