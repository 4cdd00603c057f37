/*
 * Configures WebViews and loads content into them. loadRichHtml and loadRichHtmlOptional render an
 * HTML fragment with a transparent background and automatic image loading. loadUrl loads a page
 * with JavaScript and DOM storage turned on. Each entry point runs its setup before loading, so
 * the settings and client are in place before the first request.
 */
package com.soltatia.qimingdao.dialog;

import android.webkit.WebSettings;
import android.webkit.WebView;

// 管理webview的
public class WebViewHelper {

	public static void setSslCheckingClient(WebView webView) {
		final SslCheckingWebViewClient client = new SslCheckingWebViewClient();
		webView.setWebViewClient(client);
	}

	// 加载简单的体现丰富文本的html
	public static void loadRichHtml(WebView view, String content) {
		setupWebView(view);
		WebSettings webSettings = view.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadsImagesAutomatically(true);
		// The wrapper limits images to 100% of the width, fixes the h1 and h2 sizes, removes
		// paragraph margins, and breaks long words inside a div with 22px lines.
		content = "<style>img{max-width:100%}h1{font-size:20px}h2{font-size:18px}p{margin:0;padding:0}</style>"
				+ "<div style=\"word-wrap:break-word;line-height:22px\">"
				+ content + "</div>";
		// With a null base URL and null history URL, the fragment is loaded as data rather than
		// from a server address.
		view.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

	}

	// 加载html，autoAdapt为true时套用丰富文本的样式
	public static void loadRichHtmlOptional(WebView view, String content,
			boolean autoAdapt) {
		setupWebView(view);
		WebSettings webSettings = view.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadsImagesAutomatically(true);
		// When autoAdapt is false, the content is loaded exactly as given, without the wrapper
		// styles.
		if (autoAdapt) {
			content = "<style>img{max-width:100%}h1{font-size:20px}h2{font-size:18px}p{margin:0;padding:0}</style>"
					+ "<div style=\"word-wrap:break-word;line-height:22px\">"
					+ content + "</div>";
		}
		view.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

	}

	private static void setupWebView(WebView webView) {

		webView.setBackgroundColor(0);// 设置透明背景
		setSslCheckingClient(webView);
		webView.setWebViewClient(new UrlOpenWebViewClient());

	}

	public static void loadUrl(WebView view, String url) {
		// Setup runs first so that JavaScript, DOM storage and the client apply to this load.
		setupJsWebView(view);
		view.loadUrl(url);
	}

	private static void setupJsWebView(WebView webView) {
		webView.setBackgroundColor(0);// 设置透明背景
		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		setSslCheckingClient(webView);
		webView.setWebViewClient(new DebugWebViewClient());
	}
}
