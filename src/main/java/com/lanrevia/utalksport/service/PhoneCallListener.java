package com.lanrevia.utalksport.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 *
 * 手机通话状态监听.
 */
class PhoneCallListener extends PhoneStateListener {

    final MediaPlayService owner;

    PhoneCallListener(MediaPlayService owner) {
        this.owner = owner;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // 电话状态回复正常自动恢复听音
                if (owner.pausedByCall) {
                    owner.pausedByCall = false;
                    owner.player.resumePlayback();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                // 如果电话为响铃状态则记录来电暂停，播放器暂停
                // Only a player that is playing counts as paused by the call, so a pause of the
                // user's own is not undone when the call ends.
                owner.pausedByCall = PlaybackController.mediaPlayer != null
                        && PlaybackController.mediaPlayer.isPlaying();
                owner.player.pausePlayback();
                break;
        }
    }
}
