package com.soltatia.qimingdao.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Object to help dealing with keyboard, like hiding or showing it.
 */
public class KeyboardUtil {

	/**
	 * Hide the keyboard
	 * 
	 * @param context
	 *            The parent fragmentActivity of the current View
	 */
	public static void hideKeyboard(Context context) {
		// context must be an Activity; it is cast without a check.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(
				Context.INPUT_METHOD_SERVICE);

		if (imm.isActive()) {
			Activity activity = (Activity) context;
			View currentFocus = null;
			IBinder windowToken = null;
			if (activity != null) {
				currentFocus = activity.getCurrentFocus();
				if (currentFocus != null)
					windowToken = currentFocus.getWindowToken();
			}

			// The window is switched to ADJUST_PAN before hiding, while showKeyboard sets
			// ADJUST_RESIZE.
			Window window = ((Activity) context).getWindow();
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

			// windowToken stays null when no view has focus.
			imm.hideSoftInputFromWindow(windowToken, 0);
		}
	}

	/**
	 * Show the keyboard
	 * 
	 * @param view
	 *            The view which the keyboard is linked to.
	 * @param context
	 *            The parent fragmentActivity of the current View.
	 */
	public static void showKeyboard(View view, Context context) {
		// The view is made focusable and focused before showSoftInput, so the input method has a
		// view to attach to.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();

		// context must be an Activity; it is cast without a check.
		Activity activity = (Activity) context;
		Window window = activity.getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}
}
