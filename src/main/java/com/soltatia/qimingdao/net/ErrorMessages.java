/*
 * Turns a Volley error into the text that BaseErrorListener shows. It picks a string resource by
 * error type, or the server's own message for certain HTTP statuses.
 */
package com.soltatia.qimingdao.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;

/**
 * @Description: <错误提示>
 */
public class ErrorMessages {
    /**
     * Checks run in a fixed order: timeout first, then ServerError or AuthFailureError, then
     * network or no-connection errors. Any other object, including null, gets the last fallback
     * string.
     */
    public static String getErrorMessage(Object error, Context context) {
        String message;
        if (error instanceof TimeoutError) {
            message = context.getResources().getString(2131493470);
        } else if (isServerError(error)) {
            message = getApiErrorMessage(error, context);
        } else if (isNetworkError(error)) {
            message = context.getResources().getString(2131493403);
        } else {
            message = context.getResources().getString(2131493471);
        }
        return message;
    }

    private static boolean isNetworkError(Object error) {
        return error instanceof NetworkError || error instanceof NoConnectionError;
    }

    /**
     * Called only after isServerError, so the cast holds. For 401, 404 and 422 the error's own
     * message is used, which may be null. Any other status reuses the same string id as a timeout,
     * and a missing response reuses the final fallback id.
     */
    private static String getApiErrorMessage(Object error, Context context) {
        String message;
        VolleyError volleyError = (VolleyError) error;
        NetworkResponse response = volleyError.networkResponse;
        if (response != null) {
            switch (response.statusCode) {
                case 401:
                case 404:
                case 422:
                    message = volleyError.getMessage();
                    break;
                default:
                    message = context.getResources().getString(2131493470);
            }
        } else {
            message = context.getResources().getString(2131493471);
        }
        return message;
    }

    private static boolean isServerError(Object error) {
        return error instanceof ServerError
                || error instanceof AuthFailureError;
    }
}
