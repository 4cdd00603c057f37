package com.soltatia.qimingdao.app.base.ui;

import android.support.v4.app.Fragment;

import com.a.a.o;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.dialog.DialogUtil;

public class BaseFragment extends Fragment {

	public BaseFragment() {
	}

	public void startRequest(o request) {
		if (request != null) {
			AppContext.getInstance().addToRequestQueue(request, getClass().getSimpleName());
		}
	}

	public void startRequestWithDialog(o request, boolean b) {
		if (request != null) {
			if (b) {
				DialogUtil.showProgress(c());
			}

			startRequest(request);
		}
	}

	public void cancelRequest(o request, boolean b) {
		if (request != null) {
			if (b) {
				DialogUtil.showProgress(c());
			}

			AppContext.getInstance().addToRequestQueue(request);
		}
	}

	@Override
	public void j() {
		super.j();
	}

	@Override
	public void k() {
		super.k();
	}

}
