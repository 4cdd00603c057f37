/*
 * Handles the two-item avatar source dialog of UserInfoEditActivity by launching either a gallery
 * picker or the camera, both through startActivityForResult so the activity's result handling
 * receives the image; request code 0 marks a gallery pick and 1 a camera shot.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.soltatia.qimingdao.util.FileUtils;

import java.io.File;

class AvatarPickerListener implements DialogInterface.OnClickListener {
        final UserInfoEditActivity activity;

        AvatarPickerListener(UserInfoEditActivity userinfoeditactivity) {
            this.activity = userinfoeditactivity;
        }

        @Override
        public void onClick(DialogInterface dialoginterface, int i) {
            // Only indices 0 and 1 act; any other index falls through and does nothing.
            switch (i) {
                case 0:
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    activity.startActivityForResult(intent, 0);
                    break;

                case 1:
                    Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
                    // Without an SD card the camera is never started and the tap simply ends;
                    // otherwise the capture is written to activity.avatarFileName at the external
                    // storage root.
                    if (FileUtils.hasSdCard(activity.activity)) {
                        intent1.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), activity.avatarFileName)));
                        activity.startActivityForResult(intent1, 1);
                    }
                    break;
            }
        }
    }
