/*
 * Animates a view's layout height from its height at construction to a target height. On each
 * frame it requests layout on both the view and its owning ResizableLayout.
 */
package com.soltatia.qimingdao.customview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 动画
 */
public class ResizeAnimation extends Animation
{

    final ResizableLayout owner;
    int targetHeight;
    int startHeight;
    View view;
    int heightDelta;

    protected ResizeAnimation(ResizableLayout p, View v, int height)
    {
        this.owner = p;
        this.view = v;
        this.targetHeight = height;
        // Read once at construction, so a view that has not been laid out yet starts from 0.
        this.startHeight = this.view.getHeight();
        this.heightDelta = this.targetHeight - this.startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // Example: start 100 and target 300 give a delta of 200. At time 0.25 the height is 300 −
        // 200·0.75 = 150, and at time 1 it reaches exactly 300.
        int newHeight = (int) (this.targetHeight - this.heightDelta
                * (1 - interpolatedTime));
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
        this.owner.requestLayout();
    }
}
