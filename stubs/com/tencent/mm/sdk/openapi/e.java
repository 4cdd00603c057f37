// Stand-in for the WeChat SDK's WXAPIFactory, under its obfuscated name e. The API it makes
// stands for an installed WeChat client that takes every well-formed request.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class e {

	/** The API level the client reports: the first one that can share to the timeline. */
	static final int SUPPORTED_API = 0x21020001;

	private e() {
	}

	/** createWXAPI */
	public static b a(Context context, String appId, boolean checkSignature) {
		return new Api();
	}

	private static final class Api implements b {

		@Override
		public boolean a(String appId) {
			return true;
		}

		@Override
		public boolean a() {
			return true;
		}

		@Override
		public int b() {
			return SUPPORTED_API;
		}

		/** A request is taken when it carries a message. */
		@Override
		public boolean a(d req) {
			return req != null && req.b != null;
		}
	}
}
