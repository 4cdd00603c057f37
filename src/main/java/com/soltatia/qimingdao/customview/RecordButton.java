package com.soltatia.qimingdao.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.util.FileUtils;
import com.soltatia.qimingdao.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

@SuppressLint("NewApi")
public class RecordButton extends Button implements View.OnTouchListener {
	/**
	 * 录制界面的音量显示图标
	 */
	private ImageView volumeView;

	/**
	 * the dialog volume icons
	 */
	static int[] volumeIcons = { R.drawable.anim_bg_record_volume_01,
			R.drawable.anim_bg_record_volume_02, R.drawable.anim_bg_record_volume_03,
			R.drawable.anim_bg_record_volume_04, R.drawable.anim_bg_record_volume_05,
			R.drawable.anim_bg_record_volume_06, R.drawable.anim_bg_record_volume_07 };

	/**
	 * the record icon in the record dialog
	 */
	static ImageView recordIcon;

	/**
	 * the hint text of the record dialog
	 */
	private TextView hintText;

	/**
	 * the voice file full path
	 */
	private String filePath = null;

	/**
	 * the folder to save voice files
	 */
	private String savePath = null;

	/**
	 * the measured with of the button
	 */
	private float measuredWidth;

	/**
	 * the measured height of the button
	 */
	private float measuredHeight;

	/**
	 * the starting y
	 */
	private float startY;

	/**
	 * the current x
	 */
	private float currentX;

	/**
	 * the current y
	 */
	private float currentY;

	/**
	 * notified when a record is finished
	 */
	private OnRecordFinishedListener finishedListener;

	/**
	 * the recorder instance
	 */
	MediaRecorder recorder;

	/**
	 * the dialog to do recording
	 */
	Dialog recordDialog;

	/**
	 * when set, releasing the button does not finish the recording
	 */
	boolean stopped;

	/**
	 * records the start time, compare with end time
	 */
	long startTime;

	/**
	 * records the duration that the recorder runs
	 */
	long recordDuration;

	/**
	 * the ui handler, used to send messages to UI thread
	 */
	Handler uiHandler;

	/**
	 * volume update thread
	 */
	AmplitudeThread volumeUpdater;

	/**
	 * the click listener, notified when the button is pressed down
	 */
	private View.OnClickListener clickListener;

	/**
	 * the content view of the record dialog
	 */
	private View dialogView;

	/**
	 * whether the finger moved out of range, meaning the record will be discarded
	 */
	private boolean cancelled;

	/**
	 * the thread started after a too short record
	 */
	ShortRecordThread shortRecordThread;

	/**
	 * the listener for dismissal of the record dialog
	 */
	private DialogInterface.OnDismissListener dismissListener = new RecordDismissListener(this);

	/**
	 * Instantiates a new record button.
	 * 
	 * @param context
	 *            the context
	 */
	public RecordButton(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Instantiates a new record button.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Instantiates a new record button.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * set the dialog state
	 * 
	 * @param state
	 *            the state to set <br />
	 *            0--started record or continue to record<br />
	 *            2--finger moved out of range, meaning that the user wants to discard
	 *            current record<br />
	 *            3--record too short, discard current record<br />
	 */
	private void setState(int state) {
		// Only states 0, 2 and 3 are handled; any other value does nothing.
		switch (state) {
		case 0:
			// Restarts the volume updater when the finger returns into range after state 2 stopped
			// it; an updater is never started while one is running.
			if (!cancelled && recorder != null && volumeUpdater == null) {
				volumeUpdater = new AmplitudeThread(this);
				volumeUpdater.start();
			}
			volumeView.setVisibility(View.VISIBLE);
			recordIcon.setImageResource(R.drawable.anim_bg_record_volume_01);
			hintText.setText(getContext().getString(R.string.message_record_hint));
			// Resource 0 clears the hint background.
			hintText.setBackgroundResource(0);
			setText(getContext().getString(R.string.message_record_hint_dialog));
			break;

		case 2:
			// onTouch sets cancelled before calling this, so the updater is stopped on entering
			// state 2.
			if (cancelled && volumeUpdater != null) {
				volumeUpdater.stopRunning();
				volumeUpdater = null;
			}

			volumeView.setVisibility(View.GONE);
			recordIcon.setImageResource(R.drawable.anim_bg_record_volume_cancel);
			hintText.setText(getContext().getString(R.string.message_record_hint_cancel));
			hintText.setBackgroundResource(R.drawable.bg_record_volume_hint);
			setText(getContext().getString(R.string.message_record_hint_cancel));
			break;

		case 3:
			volumeView.setVisibility(View.GONE);
			recordIcon.setImageResource(R.drawable.ic_record_volume_too_short);
			hintText.setText(getContext().getString(R.string.message_record_hint_too_short));
			hintText.setBackgroundResource(0);
			break;
		}
	}

	/**
	 * init record button state
	 * 
	 * @param context
	 *            the context
	 */
	private void init(Context context) {
		uiHandler = new RecordHandler(this);
		// onTouch consumes every event, so the button's own click handling never runs.
		setOnTouchListener(this);
	}

	/**
	 * init and begin recording
	 */
	private void onPressDown() {
		stopped = false;
		cancelled = false;
		startRecording();
	}

	/**
	 * show start dialog and start media recorder
	 */
	private void startRecording() {
		Date date = new Date();
		// setSavePath must be called before the first press, because savePath starts as null.
		// Files are named by timestamp with an .amr extension.
		filePath = savePath + "/" + TimeUtils.formatFileStamp(date) + ".amr";
		setPressed(true);
		startTime = System.currentTimeMillis();

		recordDialog = new Dialog(getContext(), R.style.style_dialog_record);
		dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_audio_record, null);
		recordDialog.setContentView(dialogView);
		recordDialog.setOnDismissListener(dismissListener);
		WindowManager.LayoutParams attrs = recordDialog.getWindow().getAttributes();
		attrs.gravity = Gravity.CENTER;

		// Must run before setState, which uses these views.
		findDialogViews();
		setState(0);
		startMediaRecorder();
		recordDialog.show();
	}

	/**
	 * fill UI variables
	 */
	private void findDialogViews() {
		volumeView = (ImageView) dialogView.findViewById(R.id.btn_record_volume);
		recordIcon = (ImageView) dialogView.findViewById(R.id.btn_audio_record);
		hintText = (TextView) dialogView.findViewById(R.id.txtview_audio_hint);
	}

	/**
	 * stop recording; a record shorter than one second is discarded, otherwise
	 * the listener gets the file and its length in seconds
	 */
	final void finishRecording() {
		stopMediaRecorder();
		// Recordings under 1000 ms are discarded. Longer ones report whole seconds, truncated:
		// 2500 ms is reported as 2.
		if (recordDuration < 1000) {
			setState(3);
			(new File(filePath)).delete();
			// The dialog stays open on this path.
			shortRecordThread = new ShortRecordThread(this);
			shortRecordThread.start();
		} else {
			if (finishedListener != null) {
				finishedListener.onRecordFinished(filePath, (int) (recordDuration / 1000));
			}
			recordDialog.dismiss();
		}
	}

	/**
	 * stop recording and delete the record file
	 */
	private void cancelRecording() {
		stopMediaRecorder();
		recordDialog.dismiss();
		(new File(filePath)).delete();
	}

	/**
	 * start recorder
	 */
	private void startMediaRecorder() {
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(filePath);
		try {
			recorder.prepare();
			recorder.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			// If prepare or start fails, the dialog is dismissed.
			recordDialog.dismiss();
			stopMediaRecorder();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			recordDialog.dismiss();
			stopMediaRecorder();
			return;
		}

		volumeUpdater = new AmplitudeThread(this);
		volumeUpdater.start();
	}

	/**
	 * the record dialog was dismissed; stop the recorder unless a newer dialog is showing
	 */
	final void onRecordDialogDismissed() {
		if (!recordDialog.isShowing()) {
			stopMediaRecorder();
		}
	}

	/**
	 * stop recorder
	 */
	final void stopMediaRecorder() {
		// Repeat calls do nothing once both fields are null.
		if (volumeUpdater != null) {
			volumeUpdater.stopRunning();
			volumeUpdater = null;
		}

		if (recorder != null) {
			try {
				// Exceptions from stop are ignored; recorder is released and cleared either way.
				recorder.stop();
			} catch (Exception e) {
			}
			recorder.release();
			recorder = null;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Cached for the cancel test in onTouch.
		measuredWidth = this.getMeasuredWidth();
		measuredHeight = this.getMeasuredHeight();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			onPressDown();
			// The listener fires on press-down, not on release, and must be set before the first
			// touch.
			clickListener.onClick(this);
			break;
		case MotionEvent.ACTION_UP:
			setPressed(false);
			setText(getContext().getString(R.string.message_record_hint_normal));
			// A cancelled release, or one whose recorder failed to start, deletes the file. When
			// stopped is set, the recording already ended at the time limit.
			if (cancelled || (recorder == null && !stopped)) {
				cancelRecording();
			} else if (!stopped) {
				finishRecording();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			setPressed(true);
			currentX = event.getX();
			currentY = event.getY();
			// Cancels when the finger is past both the width and the height, or within 60 px of
			// the left edge and below the height, or more than four heights vertically from the
			// start. Example: with a height of 100, moving 401 px cancels.
			if ((Math.abs(currentX) > measuredWidth && Math.abs(currentY) > measuredHeight)
					|| (Math.abs(currentX) < 60 && Math.abs(currentY) > measuredHeight)
					|| Math.abs(currentY - startY) > measuredHeight * 4) {
				cancelled = true;
				setState(2);
			} else {
				setState(0);
				cancelled = false;
			}
			break;
		}
		// Consuming all events keeps the View's own click and long-press handling from running.
		return true;
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// The listener is only stored here; it is not passed to super.
		clickListener = l;
	}

	/**
	 * Sets the on finished record listener.
	 * 
	 * @param finishedListener
	 *            the new on finished record listener
	 */
	public void setOnFinishedRecordListener(OnRecordFinishedListener finishedListener) {
		this.finishedListener = finishedListener;
	}

	/**
	 * Sets the save path.
	 * 
	 * @param path
	 *            the new save path
	 */
	public void setSavePath(String path) {
		// The directory is created when the path is set, not when recording starts.
		FileUtils.createDirectory(path);
		this.savePath = path;
	}
}
