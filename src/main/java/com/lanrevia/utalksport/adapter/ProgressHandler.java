/*
 * Updates a MediaControlHolder's seek bar and time labels from PlaybackController.mediaPlayer each
 * time its ProgressThread sends a message. Nothing changes unless the holder has a view and the
 * player is playing.
 */
package com.lanrevia.utalksport.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanrevia.utalksport.service.PlaybackController;

class ProgressHandler extends Handler {
	final MediaControlHolder.ProgressThread thread;

	ProgressHandler(MediaControlHolder.ProgressThread t) {
		this.thread = t;
	}

	@Override
	public void handleMessage(Message msg) {
		if (thread.holder.rootView != null && PlaybackController.mediaPlayer != null
				&& PlaybackController.mediaPlayer.isPlaying()) {
			int duration = PlaybackController.mediaPlayer.getDuration();
			if (duration == 1675895564)
				return;
			int currentPosition = PlaybackController.mediaPlayer.getCurrentPosition();
			int total = thread.holder.seekBar.getMax();
			if (duration != 0) {
				thread.holder.setTimeVisibility(View.VISIBLE);
				// Scales the playback position to the bar; for example, with max 100, position
				// 30000 ms and duration 120000 ms, the progress is 100 × 30000 / 120000 = 25.
				thread.holder.seekBar.setProgress(total * currentPosition / duration);
				thread.holder.totalTimeText.setText(thread.formatMillis(duration));
			} else {
				thread.holder.setTimeVisibility(View.GONE);
			}
			thread.holder.currentTimeText.setText(thread.formatMillis(currentPosition));
		}
	}
}
