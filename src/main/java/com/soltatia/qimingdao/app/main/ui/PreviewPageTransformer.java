/*
 * Gives the guide pages a parallax shift. Each page's left image layer moves twice the page width
 * per unit of page position, and the right layer moves 0.3 of that distance.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.soltatia.qimingdao.R;

class PreviewPageTransformer implements ViewPager.PageTransformer {
    final PreviewActivity activity;
    private final float offsetFactor;
    private final float widthFactor;

    public PreviewPageTransformer(PreviewActivity previewActivity)
    {
    	activity = previewActivity;
        
        widthFactor = 2F;
        offsetFactor = 0.3F;
    }

    public void transformPage(View view, float f)
    {
        float f1 = widthFactor * (float)view.getWidth();
        View view1 = view.findViewById(R.id.layoutLeftImage);
        View view2 = view.findViewById(R.id.layoutRightImage);
        // For a 400 px page at position 0.5 the left layer moves 2 * 400 * 0.5 = 400 px and the
        // right layer 120 px; at position 0 both stay in place.
        float f2 = f1 * f;
        
        if (view1 != null)
            com.nineoldandroids.view.ViewHelper.setTranslationX(view1, f2);
            
        if (view2 != null)
            com.nineoldandroids.view.ViewHelper.setTranslationX(view2, offsetFactor * f2);

   
    }
}
