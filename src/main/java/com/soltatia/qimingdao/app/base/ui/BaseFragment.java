/*
 * Fragment base that queues network requests on the app's shared request queue, optionally showing
 * a progress dialog from the host activity first. startRequest tags each request with the
 * subclass's simple class name, while enqueueRequestWithDialog adds it untagged. Null requests are
 * ignored and show no dialog.
 */
package com.soltatia.qimingdao.app.base.ui;

import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.dialog.DialogUtil;

public class BaseFragment extends Fragment {

	public BaseFragment() {
	}

	public void startRequest(Request request) {
		if (request != null) {
			AppContext.getInstance().addToRequestQueue(request, getClass().getSimpleName());
		}
	}

	public void startRequestWithDialog(Request request, boolean showDialog) {
		if (request != null) {
			if (showDialog) {
				DialogUtil.showProgress(getActivity());
			}

			startRequest(request);
		}
	}

	public void enqueueRequestWithDialog(Request request, boolean showDialog) {
		if (request != null) {
			if (showDialog) {
				DialogUtil.showProgress(getActivity());
			}

			AppContext.getInstance().addToRequestQueue(request);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
