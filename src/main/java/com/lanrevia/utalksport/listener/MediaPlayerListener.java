/*
 * Turns MediaPlayer callbacks into commands for MediaPlayService and into broadcasts for the UI,
 * and keeps the shared PlaybackController.loading flag in step. When a track is prepared, it
 * starts playback and the seek display. On completion it stops the seek display and asks for the
 * next item. If the server dies it replays the current song by id, and system or I/O errors stop
 * playback and show a toast. Every info event broadcasts media_state, which ScheduleFragment's
 * receiver uses to redraw its list.
 */
package com.lanrevia.utalksport.listener;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.lanrevia.utalksport.json.ToastUtil;
import com.lanrevia.utalksport.service.MediaPlayService;
import com.lanrevia.utalksport.service.PlaybackController;

public class MediaPlayerListener implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnInfoListener, View.OnClickListener {
	private Context context;

	public MediaPlayerListener(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int buffering) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.e("MediaListener", "onPrepared-----------");
		PlaybackController.loading = false;
		context.startService(new Intent(this.context, MediaPlayService.class).setFlags(PlaybackController.START_ONLY));
		// Sent after the START_ONLY command so the seek display starts once playback has been
		// requested.
		context.sendBroadcast(new Intent("mediaview_start_seek"));
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e("MediaListener", "---------onCompletion--------"+mp);
		// The seek display is stopped before PLAY_NEXT is requested.
		context.sendBroadcast(new Intent("mediaview_stop_seek"));
		context.startService(new Intent(this.context, MediaPlayService.class)
				.setFlags(PlaybackController.PLAY_NEXT));
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("MediaListener", "onError----what:extra---" + what + ":" + extra);
		// Only server death and an unknown error with a system or I/O extra lead to action. All
		// other codes are only logged.
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			PlaybackController.loading = false;
			// Skipped when no current song is set, because its model id is sent with PLAY_BY_ID.
			if (PlaybackController.currentSong != null)
				context.startService(new Intent(this.context,MediaPlayService.class).setFlags(PlaybackController.PLAY_BY_ID).putExtra("ModelId",	PlaybackController.currentSong.getId()));
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:

			switch (extra) {
			case MediaPlayer.MEDIA_ERROR_SYSTEM:
			case MediaPlayer.MEDIA_ERROR_IO:
				PlaybackController.loading = false;
				context.startService(new Intent(this.context,MediaPlayService.class).setFlags(PlaybackController.STOP));
				ToastUtil.show(context, "连接不上播放源，请检查网络。。。");
				break;
			default:
				break;
			}
			break;
		}
		// Returning true marks every error as handled, so MediaPlayer does not follow it with
		// onCompletion, which here would request PLAY_NEXT.
		return true;
	}

	/**
	 * True only when there is an active network that reports itself available. No active network
	 * gives false.
	 */
	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isAvailable()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Other info codes leave loading unchanged but still send the broadcast below.
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// loading is true while buffering and false once buffering ends.
			PlaybackController.loading = true;			
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			PlaybackController.loading = false;
			break;
		}	
		context.sendBroadcast(new Intent("media_state"));
		return true;
	}
}
