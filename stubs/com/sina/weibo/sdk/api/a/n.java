// Stand-in for the Sina Weibo share SDK's WeiboShareSDK, under its obfuscated name n. The API it
// makes stands for an installed Weibo client that takes every request carrying a message.
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public final class n {

	/** The API level the client reports: one that takes text-and-image messages. */
	static final int SUPPORTED_API = 10351;

	private n() {
	}

	/** createWeiboAPI */
	public static f a(Context context, String appKey) {
		return new Api();
	}

	private static final class Api implements f {

		@Override
		public boolean a(boolean showDownloadDialog) {
			return true;
		}

		@Override
		public boolean d() {
			return true;
		}

		@Override
		public boolean b() {
			return true;
		}

		@Override
		public int c() {
			return SUPPORTED_API;
		}

		@Override
		public boolean a() {
			return true;
		}

		@Override
		public boolean a(g request) {
			return request != null && request.b != null;
		}

		@Override
		public boolean a(h request) {
			return request != null && request.b != null;
		}
	}
}
