/*
 * Walks the app from its launcher to the home tab and prints what each screen shows, using the
 * StartSupport helpers. Each call to next takes the activity the previous screen started, so the
 * steps must keep this order. The login button leads to the main screen only after the sign-in
 * reply has come back. The printout walks each screen's view tree and lists every visible,
 * non-empty text, with passwords masked.
 */
package com.soltatia.qimingdao;

import static com.soltatia.qimingdao.StartSupport.*;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltatia.qimingdao.app.main.ui.LoginActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.MsgListActivity;
import com.soltatia.qimingdao.app.main.ui.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test): runs the app from its launcher against the stand-in
 * server, signs in as a seeded user (-Dlogin, -Dpassword) and prints each screen it passes and the
 * texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void run() {
		Activity splash = launch();
		print(splash);
		PreviewActivity preview = next(splash, PreviewActivity.class);
		print(preview);
		preview.findViewById(R.id.loginButton).performClick();
		LoginActivity login = next(preview, LoginActivity.class);
		// The system properties override the seeded account; without -Dlogin and -Dpassword the
		// WANG pair is typed.
		type(login, R.id.account_input, System.getProperty("login", WANG));
		type(login, R.id.password_input, System.getProperty("password", WANG_PW));
		print(login);
		login.findViewById(R.id.login_button).performClick();
		// The main screen is started only from the sign-in reply, so next would find nothing
		// started without this wait.
		waitForReplies();
		MainTabActivity main = next(login, MainTabActivity.class);
		print(main);
		print(tab(main, 0, MsgListActivity.class));
	}

	private static void print(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("== " + screen.getClass().getName() + "\n" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// Returning here skips the whole subtree, because a hidden parent hides its children too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Any input type with the password variation bit set prints as six stars; a plain text
			// field with that variation has the bit set and is masked.
			boolean password = (((TextView) view).getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
			texts.append("   ").append(password ? "******" : ((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			// Children are visited depth first in index order, so texts come out in layout-tree
			// order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
