/*
 * Rewinds the media player to its start whenever playback completes, so the next start() plays the
 * sound from the beginning.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    final MipcaActivityCapture capture;

    BeepCompletionListener(MipcaActivityCapture capture) {
        this.capture = capture;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
