/*
 * Drives a playback control bar over a view the caller sets as rootView: a play/pause button, a
 * seek bar and time labels. bind looks the item up in AppConstants.modelCache by id and keeps that
 * id in the button's tag; startProgress and refresh read the tag back to find the item again.
 * Progress runs as a ProgressThread: its run sends its ProgressHandler a message, and the handler
 * reads the player and updates the bar. The run then reposts itself a second later while
 * PlaybackController.mediaPlayer exists. stopProgress sets the play button's start image and
 * resets the bar to zero.
 */
package com.lanrevia.utalksport.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.listener.MediaSeekListener;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.service.PlaybackController;

public class MediaControlHolder extends BaseHolder {
	public View rootView;
	public ImageView playPauseButton;
	public SeekBar seekBar;
	public TextView currentTimeText;
	public TextView slashText;
	public TextView totalTimeText;

	public MediaControlHolder(Context context) {
		super(context);
	}

	@Override
	protected View createView() {
		// createView inflates nothing, so rootView must be set first; otherwise it returns null
		// and leaves the widget fields unset for bind.
		if (rootView == null)
			return null;
		playPauseButton = (ImageView) rootView.findViewById(R.id.media_play_pause);
		seekBar = (SeekBar) rootView.findViewById(R.id.media_seekBar);
		currentTimeText = (TextView) rootView.findViewById(R.id.media_current_time);
		slashText = (TextView) rootView.findViewById(R.id.media_slash);
		totalTimeText = (TextView) rootView.findViewById(R.id.media_total_time);
		seekBar.setOnSeekBarChangeListener(new MediaSeekListener(context));
		return rootView;
	}

	public static final String START_SEEK_ACTION = "mediaview_start_seek";
	public static final String STOP_SEEK_ACTION = "mediaview_stop_seek";

	@Override
	protected void bind(Integer id) {
		RadioData item = AppConstants.modelCache.get(id);
		if (item == null)
			return;
		// Audio type "0" hides the slash and total time and sets the bar's progress to 100.
		if ("0".equals(item.getAudioType())) {
			setTimeVisibility(View.GONE);
			seekBar.setProgress(100);
		} else {
			setTimeVisibility(View.VISIBLE);
		}
		playPauseButton.setTag(item.getId());
		playPauseButton.setOnClickListener(clickListener);
		updateButton(playPauseButton, item);
		startProgress();
	}

	void setTimeVisibility(int visibility) {
		slashText.setVisibility(visibility);
		totalTimeText.setVisibility(visibility);
	}

	private ProgressThread progressThread;

	public void startProgress() {
		if (!isPlayable(AppConstants.modelCache.get(playPauseButton.getTag())))
			return;
		if (progressThread == null)
			progressThread = new ProgressThread();
		// A Thread can be started only once, so only a fresh one is started; stopProgress drops it
		// so the next call builds a new one. A started one's chain may have ended with no player,
		// so it is set going again on its handler, after dropping any pending run.
		if (Thread.State.NEW == progressThread.getState())
			progressThread.start();
		else {
			progressThread.handler.removeCallbacks(progressThread);
			progressThread.handler.post(progressThread);
		}
	}

	public void stopProgress() {
		playPauseButton.setImageResource(R.drawable.media_play_start);
		if (progressThread != null) {
			progressThread.stopUpdates();
			if (progressThread.isInterrupted())
				progressThread.interrupt();
			progressThread = null;
		}
	}

	public void refresh() {
		RadioData item = AppConstants.modelCache.get(playPauseButton.getTag());
		if (!isPlayable(item))
			return;
		updateButton(playPauseButton, item);
	}

	// The same "unplayable" test as updateButton and the click listener; a missing item is not
	// playable.
	private boolean isPlayable(RadioData item) {
		return item != null && !hasNoAudio(item) && parseFlag(item) != -1;
	}

	class ProgressThread extends Thread {
		final MediaControlHolder holder = MediaControlHolder.this;

		@SuppressLint("HandlerLeak")
		Handler handler = new ProgressHandler(this);

		@Override
		public void run() {
			// Only the first run is on the new thread; every later run is posted to the handler
			// and so runs on the handler's looper thread.
			handler.sendMessage(Message.obtain());
			// repeat once a second while a player exists
			if (PlaybackController.mediaPlayer != null)
				handler.postDelayed(this, 1000L);
		}

		public void stopUpdates() {
			handler.removeCallbacks(this);
			seekBar.setProgress(0);
			currentTimeText.setText(formatMillis(0));
		}

		/**
		 * Integer division drops the leftover milliseconds; for example, 125900 ms becomes 125 s,
		 * formatted as "02:05".
		 */
		final String formatMillis(int milliseconds) {
			return formatSeconds(milliseconds / 1000);
		}

		private String formatSeconds(int seconds) {
			int minutes = (seconds / 60);
			seconds = seconds % 60;
			if (seconds < 100)
				return String.format("%02d:%02d", minutes, seconds); // mm:ss
			else
				return String.format("%03d:%02d", minutes, seconds); // mmm:ss
		}
	}
}
