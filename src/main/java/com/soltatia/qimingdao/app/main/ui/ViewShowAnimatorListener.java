package com.soltatia.qimingdao.app.main.ui;

import android.view.View;

class ViewShowAnimatorListener implements com.d.a.b {

    final MainTabActivity activity;
    private final View view;

    ViewShowAnimatorListener(MainTabActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void a(com.d.a.a_2 animator) {
        // Only a() acts: it makes the view visible. b() and c() do nothing.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.d.a.a_2 animator) {

    }

    @Override
    public void c(com.d.a.a_2 animator) {

    }

}
