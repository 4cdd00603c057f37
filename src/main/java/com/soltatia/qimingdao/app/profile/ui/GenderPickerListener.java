/*
 * Applies a choice from the gender dialog to UserInfoEditActivity, updating both the visible label
 * and the numeric sex field.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.DialogInterface;

class GenderPickerListener implements DialogInterface.OnClickListener {
        final UserInfoEditActivity activity;

        GenderPickerListener(UserInfoEditActivity userinfoeditactivity) {
            this.activity = userinfoeditactivity;
        }

        @Override
        public void onClick(DialogInterface dialoginterface, int i) {
            // Dialog index 0 maps to code 1 and index 1 to code 2, with the label taken from
            // genderItems at the same index; other indices leave both unchanged.
            switch (i) {
                case 0:
                    activity.sexText.setText(activity.genderItems[0]);
                    activity.sex = 1;
                    break;

                case 1:
                    activity.sexText.setText(activity.genderItems[1]);
                    activity.sex = 2;
                    break;
            }
        }
    }
