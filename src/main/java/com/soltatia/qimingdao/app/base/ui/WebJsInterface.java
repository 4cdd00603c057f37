/*
 * Exposes methods that JavaScript in a page can call through the WebView bridge. Each one turns a
 * page event into an action: closing the host, opening an image picker, opening a preview screen,
 * or starting or pausing location tracking. Every method except preview and SaveData casts the
 * context to QMBaseWebViewActivity, so the object must be built with that activity. WebView calls
 * these methods on its own bridge thread, not the UI thread.
 */
package com.soltatia.qimingdao.app.base.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.soltatia.qimingdao.app.F7.PreviewActivity;
import com.soltatia.qimingdao.app.weibo.ui.ImageDisplayActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebJsInterface {

    Context context;

    public WebJsInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void backClick() {
        ((QMBaseWebViewActivity) context).finish();
    }

    @JavascriptInterface
    public void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        ((QMBaseWebViewActivity) context).startActivityForResult(Intent.createChooser(i, "选择图片"), 2);
    }

    @JavascriptInterface
    public void SaveData(String sharedUrl) {
    }

    @JavascriptInterface
    public void preview(String sharedUrl) {
        String typeArrays[] = {"png", "bmp", "gif", "jpeg", "jpg"};
        // The file type is the text after the last dot and is compared case-sensitively. "a/b.png"
        // opens the image viewer, while "a/b.PNG", "x.jpg?v=1" or a URL with no dot open
        // PreviewActivity.
        String[] types = sharedUrl.split("\\.");
        String fileType = types[types.length - 1];
        List<String> hello = Arrays.asList(typeArrays);
        if (hello.contains(fileType)) {
            Intent intent = new Intent();
            ArrayList<String> imagesUrl = new ArrayList<String>();
            imagesUrl.add(sharedUrl);
            // The image viewer gets a list holding this single URL under INTENT_OBJECT.
            intent.putExtra("INTENT_OBJECT",  imagesUrl);
            intent.setClass(context, ImageDisplayActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("preview_url", sharedUrl);
            intent.setClass(context, PreviewActivity.class);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void getToMettingList() {
        ((QMBaseWebViewActivity) context).finish();
    }

    @JavascriptInterface
    public void doPunch(String sharedUrl) {
        // The value goes into a static field of the activity before either branch runs. Only the
        // exact string "start_work" starts location, and any other value pauses it.
        QMBaseWebViewActivity.sharedUrl = sharedUrl;
        if (sharedUrl.equals("start_work")) {
            ((QMBaseWebViewActivity) context).startLocation();
        } else {
            ((QMBaseWebViewActivity) context).pauseLocation();
        }
    }

    @JavascriptInterface
    public void doResetPassword() {
        ((QMBaseWebViewActivity) context).finish();
    }

}
