/*
 * Plays chat voice messages through one static MediaPlayer shared by all instances and writes each
 * message's play status back with ChatMessage.updateStatus. The static currentMessage holds the
 * message last handed to a constructor, and every status write goes to that message. Status 3 is
 * written when playback starts. Status 2 is written when playback fails, is replaced or completes.
 */
package com.soltatia.qimingdao.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.soltatia.qimingdao.app.chat.model.ChatMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 实际播放声音的类
 */
public class VoicePlayer {

	private static final MediaPlayer player = new MediaPlayer();

	private static ChatMessage currentMessage;

	private String path;

	private Context context;

	private int playCount;
	
	private int state = 2;

	/**
	 * 初始化 
	 */
	public VoicePlayer() {
		super();
	}

	public VoicePlayer(Context context) {
		this.context = context;
		// The shared player keeps only the newest listener, so completion is reported through the
		// instance created last.
		player.setOnCompletionListener(new PlayCompletionListener(this));
	}

	public VoicePlayer(ChatMessage entity, Context context) {
		this(context);
		if (entity != null) {
			path = entity.getPath();
		}

		if (currentMessage != null) {
			// This runs before currentMessage is replaced, so it sets the previous message to
			// status 2. playCount becomes 1 only when the new entity has the same local id. In
			// that case, togglePlayback on this instance stops a playing clip without restarting
			// it.
			updateState(2);
			if (entity != null) {
				if (currentMessage.getLocalId() == entity.getLocalId()) {
					playCount++;
				}
			}
		}
		currentMessage = entity;
	}

	final void updateState(int playing) {
		ChatMessage.updateStatus(context.getContentResolver(), currentMessage, playing);
	}

	/**
	 * 开始播放该资源
	 * 
	 * @return 播放状态
	 */
	private int startPlayback() {
		try {
			// reset returns the shared player to its idle state, so a new data source can be set
			// whatever it played before.
			player.reset();
			path.replaceAll("/", File.separator);
			Logger.info("MediaPlayerUtil", "isPlaying---->" + path);
			try (FileInputStream fis = new FileInputStream(new File(path))) {
				player.setDataSource(fis.getFD());
			}
			player.prepare();
			player.start();
			state = 3;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			state = 2;
			Logger.info("MediaPlayerUtil", "e---->" + e.getMessage() + " "
							+ e.getCause());
		} catch (SecurityException e) {
			e.printStackTrace();
			state = 2;
			Logger.info("MediaPlayerUtil", "e---->" + e.getMessage() + " "
							+ e.getCause());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			state = 2;
			Logger.info("MediaPlayerUtil", "e---->" + e.getMessage() + " "
							+ e.getCause());
		} catch (IOException e) {
			e.printStackTrace();
			state = 2;
			Logger.info("MediaPlayerUtil", "e---->" + e.getMessage() + " "
							+ e.getCause());
		}

		return state;
	}

	public void stop() {
		// stop the player
		if (player.isPlaying()) {
			player.pause();
			player.stop();
		}
	}

	/**
	 * 切换播放状态(在播放的过程中，若同一段语音，取消播放 )
	 */
	public void togglePlayback() {
		if (player.isPlaying()) {
			player.pause();
			player.stop();

			// 若是同一段语音，多次播放的情况，若为奇数次，则不播放
			if (playCount % 2 == 1) {
				return;
			}
		}

		state = startPlayback();

		// 修改消息的状态
		updateState(state);
	}

}
