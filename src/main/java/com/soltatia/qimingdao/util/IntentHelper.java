/*
 * Builds and starts Intents for app screens and for outside apps: config choice, event creation,
 * the market page, dialing, mail, SMS, the browser and the in-app WebView. Mail, SMS and browsing
 * are offered through a system chooser. The market link is started only after checking that some
 * activity can handle it.
 */
package com.soltatia.qimingdao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.ui.ChooseConfigActivity;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.crm.ui.EventCreateActivity;
import com.soltatia.qimingdao.app.main.ui.WebViewActivity;
import com.soltatia.qimingdao.dialog.DialogUtil;

/**
 * 帮助处理Intent
 */
public class IntentHelper {

	/**
	 * 跳转到系统配置项选择的界面
	 * 
	 * @param context
	 *            ActivityForeResult的调用方法
	 * @param configType
	 *            配置类型
	 * @param requestCode
	 *            请求码
	 */
	public static void startChooseConfig(Activity context, String configType, int requestCode) {
		Intent intent = new Intent(context, ChooseConfigActivity.class);
		intent.putExtra("CONFIG_TYPE", configType);
		// The chosen value comes back to the context's onActivityResult under requestCode.
		context.startActivityForResult(intent, requestCode);
	}

	public static void openAppMarket(Context context){
		Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent mIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Checks for a handler before starting, because startActivity with no matching activity
		// would throw; when there is none, a toast is shown instead.
		boolean hasMarket = context.getPackageManager().queryIntentActivities(mIntent, 0).size() > 0;
		if (hasMarket) {
			context.startActivity(mIntent);
		} else {
			DialogUtil.showToastResId(context, R.string.about_app_update_fail, Toast.LENGTH_SHORT);
		}
	}

	private static void startChooser(Context context, Intent intent) {
		// A null title lets the chooser use its default title.
		context.startActivity(Intent.createChooser(intent, null));
	}

	/**
	 * 
	 * @param context
	 * @param event
	 *            跳转过去时默认事件实体对象
	 * @param requestCode
	 *            请求码
	 * @param selectedIndex
	 *            默认查看项
	 */
	public static void startEventCreate(Context context, Event event, int requestCode, int selectedIndex) {
		Intent intent = new Intent(context, EventCreateActivity.class);
		intent.putExtra("INTENT_OBJECT", event);
		// The activity is started with startActivity, so requestCode travels only as an extra for
		// the target screen to read; no result comes back here.
		intent.putExtra("START_FOR_INT", requestCode);
		intent.putExtra("INTENT_INT", selectedIndex);
		context.startActivity(intent);
	}

	/**
	 * 开启制定class的activity
	 * 
	 * @param context
	 * @param clazz
	 */
	public static void startActivityOfClass(Context context, Class clazz) {
		Intent intent = new Intent(context, clazz);
		context.startActivity(intent);
	}

	/**
	 * 拨打电话
	 * @param context
	 * @param phoneNumber
	 */
	public static void dialPhone(Context context, String phoneNumber){
		String number = StringHelper.trimNullable(phoneNumber);
		if (number.equals("")) {
			DialogUtil.showToastResId(context, R.string.err_mobile_invalid, Toast.LENGTH_SHORT);
		} else {
			Uri uri = Uri.parse("tel:" + number);
			// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
			// to the user.
			Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
			context.startActivity(callIntent);
		}
	}
	
	/**
	 * 通过email发送邮件
	 * @param context
	 * @param email
	 * @param text
	 */
	public static void sendMail(Context context, String email, String text) {
		String toEmail = StringHelper.trimNullable(email);
		Uri mailUri = Uri.parse("mailto:" + toEmail);
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, mailUri);
		// The body extra is added only for non-null text; the recipient comes from the mailto Uri.
		if (text != null) {
			mIntent.putExtra(Intent.EXTRA_TEXT, text);
		}
		startChooser(context, mIntent);
	}

	/**
	 * 通过短信的方式发送信息
	 * 
	 * @param strContent
	 * @param context
	 */
	public static void sendSms(String strContent, Context context) {
		// No recipient is given, so the user picks one in the SMS app; only the body is prefilled,
		// through the sms_body extra.
		Uri smsUri = Uri.parse("smsto:");
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
		mIntent.putExtra("sms_body", strContent);
		startChooser(context, mIntent);
	}

	/**
	 * 跳转到浏览器
	 * @param url
	 * @param ac
	 */
	public static void openBrowser(String url, Context ac){
		Logger.error("IntentHelper", "跳转到浏览器，url=" + url);
		String httpUrl = url.startsWith("http") ? url : "http://" + url;
		startChooser(ac, new Intent("android.intent.action.VIEW", Uri.parse(httpUrl)));
	}

	/**
	 * 在应用内的WebView中打开url
	 * @param url
	 * @param context
	 */
	public static void openWebView(String url, Context context){
		Logger.error("IntentHelper", "跳转到WebviewActivity，url=" + url);
		String httpUrl = url.startsWith("http") ? url : "http://" + url;
		// The target goes through StringHelper.urlEncode and then becomes the redirect_url
		// parameter of the gateway url, together with the session token from SessionStore. The
		// WebView activity receives the full url.
		httpUrl = StringHelper.urlEncode(httpUrl);
		httpUrl = "https://api.service.example/core/Oauth2/gotoWebUrl?redirect_url=" + httpUrl + "&access_token="
				+ SessionStore.getToken(context);
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("AC_STARTNEED_URL", httpUrl);
		context.startActivity(intent);
	}
}
