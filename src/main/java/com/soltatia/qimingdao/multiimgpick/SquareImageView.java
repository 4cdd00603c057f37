/*
 * An ImageView measured to a square whose side is its measured width.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 高度等于宽度的图片
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The normal pass runs first, then the height is replaced by the measured width, so the
        // height spec has no effect.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

}
