package com.soltatia.qimingdao.net;

import android.content.Context;

import com.a.a.a_2;
import com.a.a.aa;
import com.a.a.ab;
import com.a.a.l;
import com.a.a.m;
import com.a.a.n;
import com.a.a.z;

/**
 * @Description: <错误提示>
 */
public class ErrorMessages {
    public static String getErrorMessage(Object error, Context context) {
        String message;
        if (error instanceof aa) {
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
        return error instanceof l || error instanceof n;
    }

    private static String getApiErrorMessage(Object error, Context context) {
        String message;
        ab volleyError = (ab) error;
        m response = volleyError.a;
        if (response != null) {
            switch (response.a) {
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
        return error instanceof z
                || error instanceof a_2;
    }
}
