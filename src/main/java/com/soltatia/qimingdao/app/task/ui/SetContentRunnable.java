/*
 * Pushes the editor activity's content into its web view by calling the page's setContent function
 * with a JavaScript string literal.
 */
package com.soltatia.qimingdao.app.task.ui;

import org.json.JSONObject;

/**
 * 设置富文本内容
 */
class SetContentRunnable implements Runnable {
	final TaskEditJsBridge bridge;

	/**
	 * 构造方法
	 */
	SetContentRunnable(TaskEditJsBridge bridge) {
		this.bridge = bridge;
	}

	/**
	 * 实现方法
	 */
	@Override
	public void run() {
		bridge.activity.getWebView().loadUrl(String.format("javascript:setContent(%s)", toJsString(bridge.activity.getContent2())));
	}

	/**
	 * 转为js字符串字面量
	 */
	private static String toJsString(Object value) {
		// quote escapes quotes, backslashes and control characters; U+2028 and U+2029 are escaped
		// too, since older JavaScript engines reject them raw inside string literals.
		return JSONObject.quote(String.valueOf(value))
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
