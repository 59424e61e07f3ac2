/*
 * Holds process-wide playback state for audio. A single instance, built when the holder class is
 * first touched by getInstance, stores the current audio id and MediaPlayer that callers set and
 * read. It never creates, plays or releases a player itself, and its accessors are not
 * synchronized.
 */
package com.torratix.hybridengine.utils;

import android.media.MediaPlayer;

public class AudioManager {
    private String mLocalAudioId; //当前播放时的音频id
    private MediaPlayer mMediaPlayer;

    public static class AudioManagerHolder {
        private final static AudioManager mInstance = new AudioManager();

        private AudioManagerHolder() {
        }
    }

    private AudioManager() {
    }

    public static AudioManager getInstance() {
        return AudioManagerHolder.mInstance;
    }

    public String getLocalAudioId() {
        return mLocalAudioId;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public void setLocalAudioId(String mLocalAudioId) {
        this.mLocalAudioId = mLocalAudioId;
    }

    public void setMediaPlayer(MediaPlayer mMediaPlayer) {
        this.mMediaPlayer = mMediaPlayer;
    }
}
