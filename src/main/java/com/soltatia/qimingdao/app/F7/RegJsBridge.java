package com.soltatia.qimingdao.app.F7;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.soltatia.qimingdao.app.main.api.MsgApi;
import com.soltatia.qimingdao.app.main.parser.SpaceParser;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.prefs.PrefsHelper;

public class RegJsBridge {

	public RegJsBridge(Context paramContext) {
		this.context = paramContext;
	}

	private void initSpaceListFromNet() {
		RegActivity localRegActivity = (RegActivity) this.context;
		SpaceParser localSpaceParser = new SpaceParser();
		com.android.volley.toolbox.StringRequest localApiRequest = RequestFactory.newGetRequest(
				MsgApi.getDomain(), new LoginSuccessCallback(this,
						(RegActivity) this.context, localSpaceParser));
		localRegActivity.enqueueRequestWithDialog(localApiRequest, true);
	}

	@JavascriptInterface
	public void backClick() {
		((RegActivity) this.context).finish();
	}

	@JavascriptInterface
	public void doLogin(String paramString1, String paramString2) {
		String str = new StringBuilder(String.valueOf(paramString1)).append(
				",").toString();
		PrefsHelper.putString2((RegActivity) this.context, "loginuser", str);
		long l = System.currentTimeMillis();
		StringBuilder localStringBuilder = new StringBuilder(String
				.valueOf(paramString2)).append(",").append(",").append(l);
		PrefsHelper.putString2((RegActivity) this.context, "access_token",
				localStringBuilder.toString());
		SessionStore.setUserId(Integer.parseInt(paramString1),
				(RegActivity) this.context);
		SessionStore.setToken(paramString2, (RegActivity) this.context);
		initSpaceListFromNet();
	}

	Context context;
}
