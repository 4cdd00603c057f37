/*
 * Acts on the item chosen in the photo source dialog: index 0 opens a file picker and index 1
 * launches the camera.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.DialogInterface;

import com.soltatia.qimingdao.util.PictureUtil;

class PhotoChooserListener implements DialogInterface.OnClickListener {
    final TaskDetailActivity activity;

    PhotoChooserListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                PictureUtil.pickFile(activity.activity);
                break;
            case 1:
                // Only the camera choice records a path on the activity; picking a file leaves
                // filePath untouched, and any other index is ignored.
                activity.filePath = PictureUtil.takePhoto(activity.activity);
                break;
            default:
                break;
        }
    }
}
