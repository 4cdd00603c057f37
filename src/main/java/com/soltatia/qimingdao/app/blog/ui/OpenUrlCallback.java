/*
 * Receives the link request's response text, logs it, reads open_url from the JSON and copies that
 * value to the clipboard.
 */
package com.soltatia.qimingdao.app.blog.ui;

import com.android.volley.Response;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

class OpenUrlCallback implements Response.Listener {

	final BlogDetailModelActivity activity;

	OpenUrlCallback(BlogDetailModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object data) {
		handleResponse((String) data);
	}

	public void handleResponse(String response) {
		Logger.error("public url", response);
		try {
			JSONObject json = new JSONObject(response);
			// optString returns an empty string when open_url is missing, and that empty string is
			// copied too. Text that cannot be parsed is only printed.
			String public_url = json.optString("open_url");
			StringHelper.copyToClipboard(activity.activity, public_url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
