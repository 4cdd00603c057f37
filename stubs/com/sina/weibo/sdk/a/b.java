// Stand-in for the Sina Weibo share SDK's WeiboShareException, under its obfuscated name b.
package com.sina.weibo.sdk.a;

public class b extends Exception {
}
