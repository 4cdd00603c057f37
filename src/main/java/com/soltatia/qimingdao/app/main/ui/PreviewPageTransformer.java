package com.soltatia.qimingdao.app.main.ui;

import android.support.v4.view.bv;
import android.view.View;

import com.soltatia.qimingdao.R;

class PreviewPageTransformer implements bv {
    final PreviewActivity activity;
    private final float offsetFactor;
    private final float widthFactor;

    public PreviewPageTransformer(PreviewActivity previewActivity)
    {
    	activity = previewActivity;
        
        widthFactor = 2F;
        offsetFactor = 0.3F;
    }

    public void a(View view, float f)
    {
        float f1 = widthFactor * (float)view.getWidth();
        View view1 = view.findViewById(R.id.layoutLeftImage);
        View view2 = view.findViewById(R.id.layoutRightImage);
        float f2 = f1 * f;
        
        if (view1 != null)
            com.d.c.a_2.a(view1, f2);
            
        if (view2 != null)
            com.d.c.a_2.a(view2, offsetFactor * f2);

   
    }
}
