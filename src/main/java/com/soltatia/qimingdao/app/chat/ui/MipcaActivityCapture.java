/*
 * Scans a group QR code with the camera and joins the group it names. The camera opens only once
 * the preview surface exists: onResume opens it at once or waits for surfaceCreated, and onPause
 * stops the decode handler and closes the camera, so the two must stay paired.
 * CaptureActivityHandler decodes frames and calls handleDecode. handleDecode beeps and vibrates,
 * then posts a join request if the text starts with this app's package name; any other text shows
 * an error and closes the screen.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.parser.GroupParser;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.RequestFactory;
import com.zxing.camera.ZxingActivityCamera;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 用于多人聊天扫码进群
 * 
 */
public class MipcaActivityCapture extends BaseActivity implements
		SurfaceHolder.Callback {
	private InactivityTimer inactivityTimer;

	private CaptureActivityHandler handler;

	private ViewfinderView viewfinderView;

	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; onResume checks it so the camera is
	 * never opened on a surface that does not exist yet.
	 */
	private boolean hasSurface;

	/**
	 * Neither this nor characterSet is given a non-null value here; both are passed unchanged to
	 * CaptureActivityHandler.
	 */
	private Vector decodeFormats;

	private String characterSet;

	private MediaPlayer mediaPlayer;

	/**
	 * Turned off in onResume when the ringer is silent or on vibrate, so the beep follows the
	 * ringer mode.
	 */
	private boolean playBeep;

	private boolean vibrate;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_scan;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.group_qr_code);
		helper.titleIcon = -1;
	}

	@Override
	protected void initViews() {
		// The camera helper must be initialized here, before onResume calls getInstance.
		ZxingActivityCamera.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {

	}

	@Override
	public void onClick(View v) {
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Null before the camera opens and after onPause.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	public void handleDecode(com.google.zxing.Result obj, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();

		String resultString = obj.getText();
		// An empty decode result ends the screen with a toast.
		if (resultString.equals("")) {
			Toast.makeText(MipcaActivityCapture.this, "Scan failed!",
					Toast.LENGTH_SHORT).show();
			finish();
		} else if (resultString.startsWith(this.getPackageName())) {
			// Keeps everything after the first slash, so "<package>/42" gives "42", the id written
			// by GroupInfoActivity.
			String str = resultString.substring((resultString.indexOf("/") + 1));

			joinGroup(str, SessionStore.getUserId(AppContext.getInstance())+"");
			System.out.println("groupId====" + str);
		} else {
			Toast.makeText(activity, getString(R.string.illeagal_qr_code),
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void joinGroup(String gid, String userId) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		params.put("user_id", userId);

		startRequest(RequestFactory.newPostRequest(
				ChatApi.getEntryPath(), params,
				new ScanResultCallback(MipcaActivityCapture.this, activity,
						new GroupParser())));
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			ZxingActivityCamera.getInstance().openCamera(surfaceHolder);
		} catch (IOException ioe) {
			// If the camera cannot be opened, no handler is created and no decoding happens.
			return;
		} catch (RuntimeException e) {
			return;
		}
		// Only one handler per camera session; onPause nulls it so the next resume builds a new
		// one.
		if (handler == null) {
			handler = new CaptureActivityHandler(MipcaActivityCapture.this,
					decodeFormats, characterSet);
		}
	}

	@Override
	protected void onDestroy() {
		// The beep player is released here rather than in onPause because initBeepSound reuses it
		// across resumes.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// Decoding is stopped before the camera is closed so the handler never works on a
			// closed camera.
			handler.quitSynchronously();
			handler = null;
		}
		ZxingActivityCamera.getInstance().closeCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Older Android versions need the push-buffers surface type for a camera preview.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal, such as silent or vibrate, disables the beep.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	private void initBeepSound() {
		// The player is built once and kept; if loading the sound fails it is dropped, and
		// playBeepSoundAndVibrate then skips the sound.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// Plays at one tenth of full volume on both channels.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 milliseconds.
			vibrator.vibrate(200);
		}
	}

	/**
	 * Created with the activity, so it already exists when initBeepSound attaches it.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(
			this);

}
