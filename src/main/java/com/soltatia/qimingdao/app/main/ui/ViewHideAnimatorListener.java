package com.soltatia.qimingdao.app.main.ui;

import android.view.View;

class ViewHideAnimatorListener implements com.d.a.b {
    final MainTabActivity activity;
    private final View view;

    ViewHideAnimatorListener(MainTabActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void a(com.d.a.a_2 animator) {

    }

    @Override
    public void b(com.d.a.a_2 animator) {
        // Only b() acts. INVISIBLE hides the view but keeps its layout space.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(com.d.a.a_2 animator) {

    }


}
