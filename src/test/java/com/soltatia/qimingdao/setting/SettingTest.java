/*
 * Walks the settings screens reached from the profile tab's settings icon. Each action is checked
 * by its effect in the StandInServer store, in the app's "config" shared preferences or in the
 * intent it starts. The update check compares against the server's version_number setting, and
 * links are read from the intent wrapped in a chooser. The logout, language, notification and
 * feedback flows each check where their result is saved. An @After step restores Chinese and the
 * server version, since both outlast a single test.
 */
package com.soltatia.qimingdao.setting;

import static com.soltatia.qimingdao.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.ui.LoginActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.SplashActivity;
import com.soltatia.qimingdao.app.main.ui.UserProfileActivity;
import com.soltatia.qimingdao.app.setting.ui.FeedbackActivity;
import com.soltatia.qimingdao.app.setting.ui.NotificationSettingActivity;
import com.soltatia.qimingdao.app.setting.ui.PickNotificationSoundActivity;
import com.soltatia.qimingdao.app.setting.ui.SetNoDisturbTimeActivity;
import com.soltatia.qimingdao.app.setting.ui.SettingActivity;
import com.soltatia.qimingdao.app.setting.ui.SettingLanguageActivity;
import com.soltatia.qimingdao.prefs.LanguageHelper;
import com.soltatia.qimingdao.receiver.BaiduPushMessageReceiver;
import com.soltatia.qimingdao.util.SessionStore;

import java.lang.reflect.Field;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Settings: the screen, update check, links, logout, language, notification settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@After
	public void resetLanguage() {
		// LanguageHelper keeps the chosen index in a static field: back to Chinese for later tests.
		LanguageHelper.setLanguage(LanguageHelper.SIMPLIFIED_CHINA_CODE, RuntimeEnvironment.getApplication());
		try {
			// The update test raises the server version to 8.3.1; putting back 8.3.0, the version
			// the settings screen shows, makes later checks find no update again.
			StandInServer.instance().store.settings.put("version_number", "8.3.0");
		} catch (org.json.JSONException e) {
			// The checked JSONException is rethrown unchecked, so this @After method needs no
			// throws clause.
			throw new AssertionError(e);
		}
	}

	private static SharedPreferences prefs() {
		// The private "config" file holds the access token, the language code and the notification
		// choices that these tests read.
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/** Main screen → profile tab → the settings icon. */
	private static SettingActivity openSettings(String login, String password) {
		MainTabActivity main = signIn(login, password);
		// Tab 3 of the main screen is the user profile.
		UserProfileActivity profile = tab(main, 3, UserProfileActivity.class);
		profile.findViewById(R.id.settings_image).performClick();
		return next(profile, SettingActivity.class);
	}

	private static void clickDialogButton(int which) {
		// Uses the most recent AlertDialog, then waits for any server reply its button sets off.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		waitForReplies();
	}

	private static Intent chosen(Activity activity) {
		// Links are opened through a chooser, so the target is the intent carried in its
		// EXTRA_INTENT extra.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void settingsScreenChecksForUpdatesAndOpensItsLinks() throws Exception {
		SettingActivity settings = openSettings(WANG, WANG_PW);
		assertEquals("8.3.0", ((TextView) settings.findViewById(R.id.text_version)).getText().toString());

		settings.findViewById(R.id.btn_checkupdate).performClick();
		// At the same version, 8.3.0, the check must report that there is no new version.
		waitForReplies();
		assertEquals(settings.getString(R.string.hint_update_version_message_no_new_version),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Raising the server's version makes the same button offer an update, and OK opens the
		// download link.
		StandInServer.instance().store.settings.put("version_number", "8.3.1");
		settings.findViewById(R.id.btn_checkupdate).performClick();
		waitForReplies();
		assertEquals(settings.getString(R.string.hint_update_version_message_new_version),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://www.app-download.example/release.apk", chosen(settings).getDataString());

		// the website opens in the browser, the phone numbers in the dialer
		settings.findViewById(R.id.text_website).performClick();
		assertEquals("http://www.appserver.example", chosen(settings).getDataString());
		settings.findViewById(R.id.text_tel_service_phone).performClick();
		// The phone number is dialed directly without a chooser, so the started intent itself must
		// be ACTION_DIAL with a tel: uri.
		Intent dial = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
	}

	@Test
	public void logoutClosesTheSocketUnbindsTheDeviceAndClearsTheSession() throws Exception {
		SettingActivity settings = openSettings(LI, LI_PW);
		// the push service bound this device: the server knows it for the user
		Field token = BaiduPushMessageReceiver.class.getDeclaredField("deviceToken");
		token.setAccessible(true);
		token.set(null, "device-li");
		StandInServer.instance().store.insert("device_tokens", "id",
				new JSONObject().put("uid", 12).put("device_token", "device-li"));
		try {
			settings.findViewById(R.id.btn_setting_logout).performClick();
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		} finally {
			token.set(null, null);
		}
		// Logout must delete the device row, take uid 12 offline in chat, clear the access token
		// and the session (user id -1, no user), and go on to the login screen.
		assertTrue(StandInServer.instance().store.where("device_tokens", "device_token", "device-li").isEmpty());
		// The user goes offline only after the server notices the closed socket, so this is
		// polled.
		waitFor(() -> !StandInServer.instance().chat().isOnline(12));
		assertEquals("", prefs().getString("access_token", ""));
		assertEquals(-1, SessionStore.getUserId());
		assertNull(SessionStore.getUser());
		assertTrue(settings.isFinishing());
		next(settings, LoginActivity.class);
	}

	@Test
	public void theChosenLanguageIsSavedAndTheAppRestartsInIt() {
		SettingActivity settings = openSettings(WANG, WANG_PW);
		settings.findViewById(R.id.btn_setting_language).performClick();
		SettingLanguageActivity language = next(settings, SettingLanguageActivity.class);
		ListView list = language.findViewById(R.id.listView_language);
		// Position 2 of the language list is the choice saved as "GBR"; after confirming, the app
		// restarts at the splash screen in Locale.UK.
		list.performItemClick(null, 2, 2);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("GBR", prefs().getString("language", ""));
		SplashActivity splash = next(language, SplashActivity.class);
		assertEquals(Locale.UK, splash.getResources().getConfiguration().locale);
	}

	@Test
	public void noDisturbPeriodAndSoundAreSavedWhereTheNotificationsReadThem() {
		SettingActivity settings = openSettings(WANG, WANG_PW);
		settings.findViewById(R.id.btn_setting_notification).performClick();
		NotificationSettingActivity notification = next(settings, NotificationSettingActivity.class);
		// The switch must store is_close_notification as true and show the no-disturb period row.
		notification.findViewById(R.id.notification_notify_switch).performClick();
		assertTrue(prefs().getBoolean("is_close_notification", false));
		assertEquals(View.VISIBLE, notification.findViewById(R.id.notification_not_disturb_time_layout).getVisibility());
		TextView period = notification.findViewById(R.id.notification_not_disturb_time);

		notification.findViewById(R.id.notification_not_disturb_time_layout).performClick();
		SetNoDisturbTimeActivity time = next(notification, SetNoDisturbTimeActivity.class);
		time.findViewById(R.id.setting_start_time_layout).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The start is set to 21:30 on the picker and applied with OK; saving then writes the hour
		// and the minute as separate preferences.
		picker.updateTime(21, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		time.findViewById(R.id.titlebar_ll_right).performClick();
		assertEquals(21, prefs().getInt("notification_not_disturb_time_start_hour", 0));
		assertEquals(30, prefs().getInt("notification_not_disturb_time_start_min", 0));
		// The time screen's result intent is delivered by hand; the row then shows the new start
		// with the unchanged end, "21:30 - 08:00".
		shadowOf(notification).receiveResult(time.getIntent(), Activity.RESULT_OK, shadowOf(time).getResultIntent());
		assertEquals("21:30 - 08:00", period.getText().toString());

		notification.findViewById(R.id.notification_sound_layout).performClick();
		PickNotificationSoundActivity sound = next(notification, PickNotificationSoundActivity.class);
		// The sound list fills later, so the test waits for its adapter before saving.
		waitFor(() -> ((ListView) sound.findViewById(R.id.notification_sound_list)).getAdapter() != null);
		sound.findViewById(R.id.titlebar_ll_right).performClick();
		// Saving without choosing keeps the follow-system entry, and a sound uri is still stored.
		assertEquals(sound.getString(R.string.notification_follow_system), prefs().getString("notification_sound_name", ""));
		assertNotNull(prefs().getString("notification_sound_uri", null));
		assertEquals(Activity.RESULT_OK, shadowOf(sound).getResultCode());
	}

	@Test
	public void feedbackIsSentAndAFailureIsNotReportedAsSuccess() {
		SettingActivity settings = openSettings(CHEN, CHEN_PW);
		settings.findViewById(R.id.btn_setting_feed_back).performClick();
		FeedbackActivity feedback = next(settings, FeedbackActivity.class);
		View send = feedback.findViewById(R.id.titlebar_ll_right);
		type(feedback, R.id.feedback_input_content, "x");
		// Typing and then clearing the text must leave send disabled, so an empty message cannot
		// be sent.
		type(feedback, R.id.feedback_input_content, "");
		assertFalse(send.isEnabled());
		// blanks only: the server refuses them
		type(feedback, R.id.feedback_input_content, "   ");
		// Three spaces enable send, but the failed send must show send_fail and leave no feedback
		// row for uid 14.
		send.performClick();
		waitForReplies();
		assertEquals(feedback.getString(R.string.send_fail), ShadowToast.getTextOfLatestToast());
		assertTrue(StandInServer.instance().store.where("feedbacks", "uid", 14).isEmpty());

		// A new feedback screen is opened from settings for the successful send.
		settings.findViewById(R.id.btn_setting_feed_back).performClick();
		feedback = next(settings, FeedbackActivity.class);
		type(feedback, R.id.feedback_input_content, "希望增加夜间模式");
		feedback.findViewById(R.id.titlebar_ll_right).performClick();
		waitForReplies();
		// Success shows its own toast, stores the content for uid 14 and finishes the screen.
		assertEquals(feedback.getString(R.string.send_advice_success_message), ShadowToast.getTextOfLatestToast());
		assertEquals("希望增加夜间模式",
				StandInServer.instance().store.where("feedbacks", "uid", 14).get(0).optString("content"));
		assertTrue(feedback.isFinishing());
	}
}
