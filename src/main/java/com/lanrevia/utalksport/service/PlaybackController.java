/*
 * Keeps one process-wide MediaPlayer in static fields, together with the playing RadioData and a
 * loading flag, and works out which entry plays next from a list of related ids. playSong sets the
 * current song, taking the related list from AppConstants, and queues a CommandTask that rebuilds
 * the player and starts async preparation on a background thread; resumePlayback also goes through
 * a task. Commands run while holding this object's monitor, which releasePlayer also takes, and
 * each finished task broadcasts "media_state" through the listener's context.
 */
package com.lanrevia.utalksport.service;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.listener.MediaPlayerListener;
import com.lanrevia.utalksport.model.RadioData;

import java.io.IOException;
import java.util.List;

/**
 *
 * 放音控制器
 */
public class PlaybackController {
    /** 播放器. */
    public static MediaPlayer mediaPlayer = null;

    /** 播放命令:开始单曲. */
    public static final int START_ONLY = 1;
    /** 播放命令：暂停. */
    public static final int PAUSE = 2;
    /** 播放命令：继续播放. */
    public static final int RESUME = 3;
    /** 播放命令：下一曲. */
    public static final int PLAY_NEXT = 4;
    /** 播放命令:跳转播放点. */
    public static final int SEEK = 5;
    /** 播放命令:播放指定ID的曲目. */
    public static final int PLAY_BY_ID = 6;
    /** 播放命令:停止播放. */
    public static final int STOP = 7;

    /** 是否正在准备或缓冲. */
    public static Boolean loading = false;

    /** 当前播放曲目. */
    public static RadioData currentSong = null;

    /** 相关曲目列表. */
    private List<Integer> relatedModelIds;

    /**
     * Static so that the static getPlayer can attach it to each new player; set through
     * setListener.
     */
    private static MediaPlayerListener playbackListener;

    /**
     * 获取播放器，不存在时创建并设置监听.
     *
     * @return
     */
    public static MediaPlayer getPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // Listeners are reattached on every call, so an existing player picks up the current
        // listener the next time getPlayer runs.
        mediaPlayer.setOnPreparedListener(playbackListener);
        mediaPlayer.setOnCompletionListener(playbackListener);
        mediaPlayer.setOnBufferingUpdateListener(playbackListener);
        mediaPlayer.setOnErrorListener(playbackListener);
        mediaPlayer.setOnInfoListener(playbackListener);
        return mediaPlayer;
    }

    /** 获取下一首是哪个. */
    public int getNextModelId() {
        if (currentSong == null)
            return -1;
        if (relatedModelIds == null || relatedModelIds.size() == 0)
            return currentSong.getId();
        // Example: related [5, 7, 9] with current 7 gives index 2 and id 9; with current 9, index
        // 3 wraps to 0 and gives 5. A current id not in the list gives indexOf -1, so the search
        // starts at index 0.
        return findNextModelId(relatedModelIds.indexOf(currentSong.getId()) + 1);
    }

    private int findNextModelId(int index) {
        int nextId;
        // A list of one id always yields the current id.
        if (relatedModelIds.size() == 1) {
            nextId = currentSong.getId();
        } else {
            if (relatedModelIds.size() == index)
                index = 0;
            nextId = relatedModelIds.get(index);
            // Ids below 1 and the current id are skipped by moving on one place, wrapping at the
            // end as above.
            if (nextId < 1 || nextId == currentSong.getId())
                nextId = findNextModelId(index + 1);
        }
        return nextId;
    }

    /** 获取当前播放的是哪个. */
    public int getCurrentModelId() {
        return currentSong == null ? -1 : currentSong.getId();
    }

    /** 设置当前播放的节目. */
    private void setCurrentSong(final RadioData newSong) {
        this.currentSong = newSong;
        // Schedule ids win over programme ids. A song in neither list keeps the previous related list.
        if (AppConstants.scheduleIds.contains(this.currentSong.getId())) {
            this.relatedModelIds = AppConstants.scheduleIds;
            return;
        }
        if (AppConstants.programmeIds.contains(this.currentSong.getId())) {
            // The programme list is taken through clone(), while the schedule list above is kept
            // by reference.
            this.relatedModelIds = (List<Integer>) AppConstants.programmeIds.clone();
        }
    }

    /** 播放状态监听器. */
    public void setListener(final MediaPlayerListener listener) {
        playbackListener = listener;
    }

    /** 播放另一首. */
    public void playSong(final RadioData song) {
        if (song != null) {
            setCurrentSong(song);
            // Only the command is queued here; the player is rebuilt and prepared later on the
            // task's thread, so this returns before loading starts.
            new CommandTask().execute(START_ONLY);
        }
    }

    /** 启动播放. */
    public void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /** 暂停播放. */
    public void pausePlayback() {
        if (currentSong != null)
            currentSong.setPlay(false);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** 恢复播放. */
    public void resumePlayback() {
        // The mark is set even without a player; starting is left to a CommandTask, which checks
        // the player again.
        if (currentSong != null)
            currentSong.setPlay(true);

        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            new CommandTask().execute(RESUME);
        }
    }

    /** 刷新播放器状态. */
    public void notifyStateChanged() {
        if (playbackListener != null) {
            playbackListener.getContext().sendBroadcast(
                    new Intent("media_state"));
        }
    }

    /** 重置播放器. */
    private void resetPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
    }

    /** 停止播放. */
    public int stopPlayback() {
        if (currentSong != null)
            currentSong.setPlay(false);
        releasePlayer();
        return -1;
    }

    /**  移动播放位置.
     * @param deltaMs
     */
    public void seekBy(final int deltaMs) {
        if (mediaPlayer != null) {
            int currentMs = mediaPlayer.getCurrentPosition();
            int durationMs = mediaPlayer.getDuration();
            // Example: at 30000 ms of 40000, a delta of 15000 gives 45000, past the end, so
            // nothing happens; a delta of 5000 seeks to 35000 and starts playback.
            int targetMs = currentMs + deltaMs;
            if (targetMs <= durationMs) {
                mediaPlayer.seekTo(targetMs);
                mediaPlayer.start();
            }
        }
    }

    /** 释放播放器. */
    // Holds the lock that CommandTask runs under, so a running command never sees the player go.
    public synchronized void releasePlayer() {
        if (mediaPlayer != null) {
            if (currentSong != null)
                currentSong.setPlay(false);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            // Nulling the static field makes the next getPlayer call build a fresh player.
            mediaPlayer = null;
        }
    }

    /**
     * seekTo.
     *
     * @param d
     */
    public void seekToFraction(double d) {
        if (mediaPlayer != null) {
            if (d == -1)
                return;

            int duration = mediaPlayer.getDuration();

            if (duration != 0) {
                // Example: duration 180000 ms and d 0.25 give position 45000; a zero duration
                // skips the seek.
                int position = (int) (duration * d);
                mediaPlayer.seekTo(position);
            }
        }
    }

    /**
     * <p>
     * 放音控制命令
     * </p>
     *
     * 命令编号：1、开始播放；3、继续播放。
     *
     * AsyncTask参数说明： 参数1：整数。
     *
     * @see AsyncTask
     */
    class CommandTask extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            synchronized (PlaybackController.this) {
                return runCommand(params);
            }
        }

        /**
         * 执行命令.
         *
         * @param params
         *            0: 命令编号
         * @return 命令编号
         */
        protected Integer runCommand(Integer... params) {
            switch (params[0]) {
                case START_ONLY:
                    // Calling releasePlayer here re-enters the monitor doInBackground already
                    // holds, which Java allows for the same thread.
                    PlaybackController.this.releasePlayer();
                    getPlayer();

                    try {
                        // An IOException releases the player again, which clears the play mark,
                        // and skips prepareAsync, which an idle player would refuse.
                        mediaPlayer.setDataSource(currentSong.getAudio());
                    } catch (IOException e) {
                        e.printStackTrace();
                        PlaybackController.this.releasePlayer();
                        break;
                    }
                    mediaPlayer.prepareAsync();
                    // loading is set only once prepareAsync is issued; onStartCommand reads it to
                    // gate requests.
                    loading = true;
                    break;
                case RESUME:
                    // resumePlayback checked that mediaPlayer was not null, but a stop may have
                    // released it since.
                    if (mediaPlayer != null)
                        mediaPlayer.start();
                    break;
                default:
                    break;
            }
            // The command number is returned unchanged; onPostExecute ignores it and just
            // broadcasts.
            return params[0];
        }

        @Override
        protected void onPostExecute(Integer cmd) {
            super.onPostExecute(cmd);
            notifyStateChanged();
        }
    }
}
