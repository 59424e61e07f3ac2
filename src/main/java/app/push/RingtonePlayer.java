/*
 * Plays one of a few bundled sounds by name through a single shared instance. It maps the name to
 * a raw resource, sets the music stream to two thirds of its maximum and starts a new MediaPlayer,
 * using the context that PushManager2.init stored.
 */
package app.push;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.torratix.pushsdk.R;

public class RingtonePlayer {

    private RingtonePlayer() {

    }

    public void play(String ringtone) {
        // -1 means no sound was found; it stays -1 only for a non-empty name that is not one of
        // the three cases.
        int resID = -1;
        if (TextUtils.isEmpty(ringtone)) {
            resID = R.raw.system_ring;
        }
        // A null name is switched as "" and falls to default, keeping the system_ring chosen
        // above. For example, "getup" selects R.raw.getup, and "beep" leaves -1 and returns.
        switch (ringtone == null ? "" : ringtone) {
            case "system_ring":
                resID = R.raw.system_ring;
                break;
            case "getup":
                resID = R.raw.getup;
                break;
            case "getoff":
                resID = R.raw.getoff;
                break;
            default:
                break;
        }
        if (resID == -1) {
            return;
        }
        try {
            if (PushManager2.appContext != null) {
                AudioManager mAudioManager = (AudioManager) PushManager2.appContext.getSystemService(Context.AUDIO_SERVICE);
                int currentVolume;
                if (mAudioManager != null) {
                    // Integer math rounds down: a maximum of 15 gives 30 / 3 = 10, and 16 gives 32
                    // / 3 = 10.
                    currentVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3;
                    /**
                     * STREAM_NOTIFICATION 通知声音
                     * STREAN_RING 来电声音和短信提示音
                     * STREAM_MUSIC  音乐回放
                     */
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_VIBRATE);
                }
            }
            // A null result from MediaPlayer.create, or a null appContext, would throw here and is
            // caught below, so play never throws to its caller.
            MediaPlayer.create(PushManager2.appContext, resID).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RingtonePlayer getInstance() {
        return RingtonePlayerHolder.get();
    }

    private static class RingtonePlayerHolder {
        private final static RingtonePlayer INSTANCE = new RingtonePlayer();

        private static RingtonePlayer get() {
            return INSTANCE;
        }
    }

}
