/*
 * Common Volley error handling: it closes open dialogs, logs the error, shows the text chosen by
 * ErrorMessages as a short toast, and then calls the handleError hook.
 */
package com.soltatia.qimingdao.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.Response;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.dialog.DialogUtil;

/**
 * @Description: <Volley异常监听的基类>
 */
public abstract class BaseErrorListener implements Response.ErrorListener {
    private Context context;

    /**
     * With no context given, the application-wide instance from AppContext is used for resources
     * and the toast.
     */
    public BaseErrorListener() {
        this.context = AppContext.getInstance();
    }

    public BaseErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dialogs are closed before the message, so a loading dialog does not outlive a failed
        // request.
        DialogUtil.dismissAll();
        DialogUtil.dismissPopupHolder();
        VolleyLog.e("Error: ", error.getMessage());
        String toast = ErrorMessages.getErrorMessage(error, context);
        // An empty or null message, such as a 404 whose error has no text, shows no toast;
        // handleError still runs.
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            System.err.println(toast);
        }
        handleError(error);
    }

    /**
     * No-op hook for subclasses, called after the toast on every error.
     */
    public void handleError(VolleyError error) {
    }
}
