/*
 * Plays a preview of the tapped sound in the pick list, reusing the activity's single MediaPlayer
 * for each tap.
 */
package com.soltatia.qimingdao.app.setting.ui;

import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.soltatia.qimingdao.app.setting.model.SoundItem;
import com.soltatia.qimingdao.util.Logger;

class RingtonePreviewListener implements AdapterView.OnItemClickListener {

    final PickNotificationSoundActivity pickSoundActivity;

    RingtonePreviewListener(PickNotificationSoundActivity pickSoundActivity) {

        this.pickSoundActivity = pickSoundActivity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Any exception, such as a source that cannot be set or prepared, is caught and logged, so
        // a failed preview leaves the list usable.
        try {
            Adapter adapter = parent.getAdapter();
            SoundItem ringtone = (SoundItem) adapter.getItem(position);
            Logger.error("SettingNotificationSoundActivity", "uri=====>" + ringtone.getUri());
            Uri defaultUri = Uri.parse(ringtone.getUri());
            // A playing clip is stopped, then reset returns the player to its idle state;
            // setDataSource is only allowed from idle, so without reset a second tap would fail.
            if (pickSoundActivity.mediaPlayer.isPlaying()) {
                pickSoundActivity.mediaPlayer.stop();
            }
            pickSoundActivity.mediaPlayer.reset();
            pickSoundActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            pickSoundActivity.mediaPlayer.setDataSource(pickSoundActivity.getApplicationContext(), defaultUri);
            // prepare is synchronous and blocks the UI thread until the source is ready.
            pickSoundActivity.mediaPlayer.prepare();
            pickSoundActivity.mediaPlayer.start();
        } catch (Exception e) {
            Logger.error("SettingNotificationSoundActivity", "play audio error");
            Logger.error("SettingNotificationSoundActivity", e.getMessage());
        }
    }
}
