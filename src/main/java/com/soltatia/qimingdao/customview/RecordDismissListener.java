/*
 * Forwards every dismissal of the dialog it is attached to into the owning RecordButton's
 * onRecordDialogDismissed.
 */
package com.soltatia.qimingdao.customview;

import android.content.DialogInterface;

/**
 * 录音
 */
class RecordDismissListener implements DialogInterface.OnDismissListener
{
    final RecordButton owner;

    RecordDismissListener(RecordButton rb)
    {
        owner = rb;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        owner.onRecordDialogDismissed();
    }

}
