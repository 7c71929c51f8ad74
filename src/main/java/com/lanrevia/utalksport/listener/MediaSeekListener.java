/*
 * Passes seek-bar drags to MediaPlayService: touching the bar pauses, each move by the user seeks,
 * and letting go resumes.
 */
package com.lanrevia.utalksport.listener;

import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;

import com.lanrevia.utalksport.service.MediaPlayService;
import com.lanrevia.utalksport.service.PlaybackController;

public class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
	private Context context;
	private boolean tracking = false;

	public MediaSeekListener(Context context) {
		this.context = context;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			// Progress becomes a fraction of the maximum: 50 of 200 gives 0.25. Changes made in
			// code have fromUser false and send nothing.
			sendSeekCommand(progress * 1.0 / seekBar.getMax(),
					PlaybackController.SEEK);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		sendSeekCommand(-1, PlaybackController.PAUSE);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		sendSeekCommand(-1, PlaybackController.RESUME);
	}

	/**
	 * The fraction travels as a double in the ModelId extra. Pause and resume pass -1.
	 */
	private void sendSeekCommand(double fraction, int command) {
		context.startService(new Intent(this.context, MediaPlayService.class)
				.setFlags(command).putExtra(
						"ModelId", fraction));
	}
}
