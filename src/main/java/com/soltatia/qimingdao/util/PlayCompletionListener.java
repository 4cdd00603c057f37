/*
 * When the shared player finishes, marks the current chat message with status 2 through the
 * VoicePlayer that registered this listener.
 */
package com.soltatia.qimingdao.util;

import android.media.MediaPlayer;

/**
 * 当播放完成后的监听器
 */
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

	final VoicePlayer player;

	PlayCompletionListener(VoicePlayer voicePlayer) {
		super();
		player = voicePlayer;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		player.updateState(2);
	}
}
