package com.soltatia.qimingdao.app.main.ui.message;

import android.view.View;

class ShowViewListener implements com.d.a.b {

	final AnimatedPageFragment fragment;
	private final View view;

	ShowViewListener(AnimatedPageFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void a(com.d.a.a_2 animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(com.d.a.a_2 animation) {
		return;
	}

	@Override
	public void c(com.d.a.a_2 animation) {
		return;
	}

}
