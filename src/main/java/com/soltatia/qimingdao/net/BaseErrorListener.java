package com.soltatia.qimingdao.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.a.a.ab;
import com.a.a.ac;
import com.a.a.v;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.dialog.DialogUtil;

/**
 * @Description: <Volley异常监听的基类>
 */
public abstract class BaseErrorListener implements v {
    private Context context;

    public BaseErrorListener() {
        this.context = AppContext.getInstance();
    }

    public BaseErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(ab error) {
        DialogUtil.dismissAll();
        DialogUtil.dismissPopupHolder();
        ac.c("Error: ", error.getMessage());
        String toast = ErrorMessages.getErrorMessage(error, context);
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            System.err.println(toast);
        }
        handleError(error);
    }

    public void handleError(ab error) {
    }
}
