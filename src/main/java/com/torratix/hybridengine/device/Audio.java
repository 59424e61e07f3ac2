/*
 * Controls audio playback for a bridged web page. The public play, pause, resume and stop entries
 * each parse a JSON request, take params.localAudioId and pass it to a private helper. Each helper
 * works on the single MediaPlayer held by the AudioManager singleton, along with the id of the
 * track it belongs to. Pause, resume and stop act only when the requested id equals that stored
 * id, so a request for any other id is ignored. Each entry first stores its callback in a shared
 * field. The helpers and the completion listener reply through that field, so the most recent
 * request's callback receives every later result, including end-of-playback notices.
 */
package com.torratix.hybridengine.device;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.torratix.hybridengine.R;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;
import com.torratix.hybridengine.utils.AudioManager;
import com.torratix.hybridengine.utils.ResultCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class Audio {
    private BridgeWebView mWebView;
    private Context mContext;
    private long mStartTime;
    /**
     * Overwritten by every public entry, and read later by the helpers and by the completion
     * listener, which fires long after play has returned.
     */
    private CallBackFunction mCallBackFunction;
    private MediaRecorder recorder;

    public Audio(BridgeWebView webView, Context context) {
        this.mWebView = webView;
        this.mContext = context;
    }

    /**
     * 依据语音ID,做暂停操作
     */
    private void pauseMedia(String localAudioId) {
        // Only the track that play last registered can be paused; nothing is sent back when the id
        // differs, when the player is already paused, or when it has been cleared.
        if (localAudioId.equals(AudioManager.getInstance().getLocalAudioId())) {
            MediaPlayer mediaPlayer = AudioManager.getInstance().getMediaPlayer();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                String callbackJs
                        = new ResultCallBack().onResultCallBack(0, "成功", null);
                mCallBackFunction.onCallBack(callbackJs);
            }
        }
    }

    /**
     * 播放音乐
     */
    private void playMedia(final String localAudioId) {
        if (TextUtils.isEmpty(localAudioId)) return;
        // Only the bundled wave resource is playable; any other non-empty id returns without a
        // reply, just as an empty one does above.
        if ("book_wave".equals(localAudioId)) {
            MediaPlayer previous = AudioManager.getInstance().getMediaPlayer();
            // The old player is released before a new one is created, so only one player holds
            // native resources at a time; its stored id is overwritten just below.
            if (previous != null) {
                previous.release();
                AudioManager.getInstance().setMediaPlayer(null);
            }
            // If create cannot prepare the resource and returns null, the start call below throws
            // and play's catch reports code 1.
            MediaPlayer mediaPlayer = MediaPlayer.create(mContext, R.raw.wave);
            AudioManager.getInstance().setMediaPlayer(mediaPlayer);
            AudioManager.getInstance().setLocalAudioId(localAudioId);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion reports through whatever callback is stored at that moment, and
                    // carries the id so the page can tell which track ended.
                    onPlayEnd(localAudioId);
                }
            });
            String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", null);
            mCallBackFunction.onCallBack(callbackJs);
        }
    }

    /**
     * 依据语音ID,做恢复播放操作
     */
    private void resumeMedia(String localAudioId) {
        if (localAudioId.equals(AudioManager.getInstance().getLocalAudioId())) {
            MediaPlayer mediaPlayer = AudioManager.getInstance().getMediaPlayer();
            // A player that is already playing is left alone with no reply. After stop, the player
            // reference is null, so resume does nothing for that id.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", null);
                mCallBackFunction.onCallBack(callbackJs);
            }
        }
    }

    /**
     * 依据语音ID,做停止操作
     */
    private void stopMedia(String localAudioId) {
        if (localAudioId.equals(AudioManager.getInstance().getLocalAudioId())) {
            MediaPlayer mediaPlayer = AudioManager.getInstance().getMediaPlayer();
            if (mediaPlayer != null) {
                // Stop, reset and release free the player. Clearing the singleton's reference
                // makes later pause, resume or stop calls for the same id do nothing, because the
                // stored id is kept but the player is gone.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                AudioManager.getInstance().setMediaPlayer(null);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("localAudioId", localAudioId);
                    String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", jsonObject);
                    mCallBackFunction.onCallBack(callbackJs);
                } catch (JSONException e) {
                    e.printStackTrace();
                    String callbackJs = new ResultCallBack().onResultCallBack(1, "失败", null);
                    mCallBackFunction.onCallBack(callbackJs);
                }
            }
        }
    }

    /**
     * Success reply carrying the id, e.g. {"localAudioId":"book_wave"} once the clip finishes; a
     * JSON failure sends code 1 with "失败" instead.
     */
    public void onPlayEnd(String localAudioId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("localAudioId", localAudioId);
            String callbackJs = new ResultCallBack().onResultCallBack(0, "成功", jsonObject);
            mCallBackFunction.onCallBack(callbackJs);
        } catch (JSONException e) {
            e.printStackTrace();
            String callbackJs = new ResultCallBack().onResultCallBack(1, "失败", null);
            mCallBackFunction.onCallBack(callbackJs);
        }
    }

    public void pause(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        // Malformed JSON, or a missing params or localAudioId, throws here and replies with code 1
        // through the callback passed in; play, resume and stop follow the same path.
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONObject json = jsonobject.getJSONObject("params");
            String localAudioId = json.getString("localAudioId");
            pauseMedia(localAudioId);
        } catch (Exception e) {
            e.printStackTrace();
            String callbackJs = new ResultCallBack().onResultCallBack(1, "失败", null);
            function.onCallBack(callbackJs);
        }
    }

    public void play(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONObject json = jsonobject.getJSONObject("params");
            String localAudioId = json.getString("localAudioId");
            playMedia(localAudioId);
        } catch (Exception e) {
            e.printStackTrace();
            String callbackJs = new ResultCallBack().onResultCallBack(1, "失败", null);
            function.onCallBack(callbackJs);
        }
    }

    public void resume(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONObject json = jsonobject.getJSONObject("params");
            String localAudioId = json.getString("localAudioId");
            resumeMedia(localAudioId);
        } catch (Exception e) {
            e.printStackTrace();
            String callbackJs = new ResultCallBack().onResultCallBack(1, "失败", null);
            function.onCallBack(callbackJs);
        }
    }

    public void stop(String data, CallBackFunction function) {
        this.mCallBackFunction = function;
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONObject json = jsonobject.getJSONObject("params");
            String localAudioId = json.getString("localAudioId");
            stopMedia(localAudioId);
        } catch (Exception e) {
            e.printStackTrace();
            String callbackJs = new ResultCallBack().onResultCallBack(1, "失败", null);
            function.onCallBack(callbackJs);
        }
    }
}
