package com.galtefen.basemoudle.util;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * One shared player for the app's audio. A new player() call stops what was playing.
 */
public class MediaPlayerUtil {

    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();
    private MediaPlayer mediaPlayer;

    public static MediaPlayerUtil getMediaPlayer() {
        return INSTANCE;
    }

    /**
     * Plays url and calls listener.onFinish() when it has played to its end. A url that cannot be
     * played is logged and nothing plays.
     */
    public void player(String url, OnPlayFinishListener listener) {
        stopPlay();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> {
            if (mediaPlayer == mp) {
                listener.onFinish();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w("MediaPlayerUtil", "cannot play " + url, e);
            stopPlay();
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface OnPlayFinishListener {
        void onFinish();
    }
}
