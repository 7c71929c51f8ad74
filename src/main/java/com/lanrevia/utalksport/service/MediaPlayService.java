/*
 * Runs playback as a started service: each start intent carries a command number, which
 * onStartCommand applies to one PlaybackController and to the play marks of RadioData entries in
 * AppConstants.modelCache. onCreate must run first, since it builds the controller, gives it a
 * MediaPlayerListener bound to this service and registers a PhoneCallListener that pauses and
 * resumes through the same controller and the pausedByCall flag. Most commands end with a
 * "media_state" broadcast so screens can refresh, and onDestroy releases the player and stops
 * call-state updates.
 */
package com.lanrevia.utalksport.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.MainActivity;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.json.ToastUtil;
import com.lanrevia.utalksport.listener.MediaPlayerListener;
import com.lanrevia.utalksport.model.RadioData;

/**
 *
 * 播放控制service
 */

public class MediaPlayService extends Service {

    /** 切换节目前是否需要再按一次确认. */
    public boolean switchConfirmArmed = false;

    private TelephonyManager telephonyManager;
    private PhoneCallListener callListener;
    /**
     * Set by PhoneCallListener when a ringing call pauses a playing player, and cleared when the
     * call goes idle and playback resumes.
     */
    boolean pausedByCall = false;
    PlaybackController player;

    private Notification notification;
    private PendingIntent contentIntent;

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null leaves the service unbindable, so it is driven only through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The listener must be set before any command runs, because getPlayer attaches it to each
        // player the controller creates.
        player = new PlaybackController();
        // 设置播放状态监听
        player.setListener(new MediaPlayerListener(this));
        // 监听通话状态，电话来时暂停（回来时启动）
        registerCallListener();
    }
    /**
     * 服务前台化的通知设置
     */
    private void initNotification(){
        notification = new Notification();
        notification.icon = R.drawable.ic_launcher; // 状态栏图标
        notification.tickerText = "听音超播放服务"; // 状态栏显示的提示文字
        notification.flags = Notification.FLAG_AUTO_CANCEL ; // 设置通知显示
        Intent intent = new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 设置点击跳转
        contentIntent = PendingIntent.getActivity(this, 0, intent, 0); // 创建延时执行符
    }
    /**
     * Needs initNotification to have run first, since it fills in the notification and
     * contentIntent built there; a null radioData leaves the service out of the foreground.
     */
    private void showNotification(int resId,RadioData radioData){
        if(radioData != null){
            notification.when = System.currentTimeMillis(); // 设置通知的时间
            // 更新状态栏的信息
            notification.setLatestEventInfo(this,radioData.getTitle(), radioData.getTeam1()+" VS "+radioData.getTeam2(), contentIntent); // 填充信息
            startForeground(resId, notification); // 启动前台服务
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);

        // The command number travels in the intent's flags field, e.g. flags 4 selects PLAY_NEXT.
        int command = intent.getFlags();
        // While a source is loading, every other request is swallowed with a toast and the
        // flag is disarmed, so only the next request runs.
        if (PlaybackController.loading && switchConfirmArmed) {
            switchConfirmArmed = false;
            ToastUtil.show(getBaseContext(),"若确定需要转换节目，请再按一次。。");
            return START_NOT_STICKY;
        }

        // Trace while loading: request A finds the flag armed, is swallowed and disarms it;
        // request B passes and re-arms it here; request C is swallowed again.
        switchConfirmArmed = true;

        switch (command) {
            case PlaybackController.START_ONLY:
                player.resumePlayback();
                // START_ONLY returns here, so unlike the other commands it sends no media_state
                // broadcast.
                return super.onStartCommand(intent, flags, startId);
            case PlaybackController.PLAY_NEXT:
                // With no related list getNextModelId returns the current id, so PLAY_NEXT then
                // remarks and restarts the same entry.
                selectModel(player.getCurrentModelId(), false);
                RadioData rd = selectModel(player.getNextModelId(), true);
                // With no next entry, empty audio or audio state "-1", playback is not switched,
                // the next entry is unmarked again and the current entry stays unmarked.
                if (rd == null || isUnplayable(rd)) {
                    selectModel(player.getNextModelId(), false);
                    break;
                }
                player.playSong(rd);
                break;
            case PlaybackController.PLAY_BY_ID:
                // A missing ModelId extra becomes -1; if the cache yields null for it, playSong
                // ignores the null, but the current entry has already been unmarked.
                selectModel(player.getCurrentModelId(), false);
                player.playSong(selectModel(intent.getIntExtra("ModelId", -1), true));
                break;
            case PlaybackController.PAUSE:
                player.pausePlayback();
                break;
            case PlaybackController.RESUME:
                player.resumePlayback();
                break;
            case PlaybackController.STOP:
                player.stopPlayback();
                break;
            case PlaybackController.SEEK:
                // The seek fraction is read as a double from the "ModelId" extra with default 0,
                // which seeks to the start; -1 is ignored by seekToFraction.
                double seekProgress = intent.getDoubleExtra("ModelId", 0);
                player.seekToFraction(seekProgress);
                break;
        }
        sendBroadcast(new Intent("media_state"));

        return super.onStartCommand(intent, flags, startId);

    }

    /** 判断是否不可播放.
     * @param rd
     * @return
     */
    private boolean isUnplayable(RadioData rd) {
        // Example: audio "" has length 0 and counts as unplayable, as does audio state "-1"
        // whatever the audio.
        return rd.getAudio().length() < 1 || "-1".equals(rd.getAudioState());
    }

    /**  设置播放状态.
     * @param modelId
     * @param play
     * @return
     */
    private RadioData selectModel(final int modelId, boolean play) {
        // Marks or unmarks the cached entry for the id and returns it; a null result is passed on
        // untouched, so callers must check it.
        RadioData rd = AppConstants.modelCache.get(modelId);
        if (rd!=null){
            rd.setPlay(play);
        }
        return  rd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MediaPlayService", "-----stopService的时候调用-----");
        player.releasePlayer();
        // LISTEN_NONE stops call-state updates, so the listener no longer drives the released
        // player.
        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /** 手机通话状态监听.. */
    private void registerCallListener() {
        telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The listener keeps a reference to this service and drives its player on call state
        // changes, until onDestroy unregisters it.
        callListener = new PhoneCallListener(this);
        telephonyManager.listen(callListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }
}
