/*
 * Stand-in for the StarrySky audio player (not served by a registry here). It really plays a
 * queue of songs with android.media.MediaPlayer and goes on to the next song at the end of one,
 * unless the interceptor refuses it.
 * Only the members that this app calls.
 */
package com.lzx.starrysky;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StarrySky {

    private static final StarrySky INSTANCE = new StarrySky();
    private final List<SongInfo> queue = new ArrayList<>();
    private int index;
    private MediaPlayer player;
    private boolean prepared;
    private boolean playing;
    private OnSongChangeListener onSongChangeListener;
    private Interceptor interceptor;

    public static StarrySky with() {
        return INSTANCE;
    }

    /**
     * Makes list the queue and plays it from index.
     */
    public void playMusic(List<SongInfo> list, int index) {
        if (!mayPlay(list.get(index))) {
            return;
        }
        queue.clear();
        queue.addAll(list);
        play(index);
    }

    private void play(int i) {
        release();
        index = i;
        playing = true;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (playing) {
                p.start();
            }
        });
        mp.setOnCompletionListener(p -> {
            if (mayPlay(index + 1)) {
                play(index + 1);
            } else {
                playing = false;
                if (onSongChangeListener != null) {
                    onSongChangeListener.onSongChange(queue.get(index));
                }
            }
        });
        try {
            mp.setDataSource(queue.get(i).getSongUrl());
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w("StarrySky", "cannot play " + queue.get(i).getSongUrl(), e);
        }
        if (onSongChangeListener != null) {
            onSongChangeListener.onSongChange(queue.get(i));
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    public void pauseMusic() {
        playing = false;
        if (prepared) {
            player.pause();
        }
    }

    public void restoreMusic() {
        if (!mayPlay(index)) {
            return;
        }
        playing = true;
        if (prepared) {
            player.start();
        }
    }

    public void skipToNext() {
        if (mayPlay(index + 1)) {
            play(index + 1);
        }
    }

    public void skipToPrevious() {
        if (mayPlay(index - 1)) {
            play(index - 1);
        }
    }

    /**
     * Whether the queue has a song at i that the interceptor, if any, lets play.
     */
    private boolean mayPlay(int i) {
        return i >= 0 && i < queue.size() && mayPlay(queue.get(i));
    }

    private boolean mayPlay(SongInfo songInfo) {
        return interceptor == null || interceptor.mayPlay(songInfo);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The listener hears of each song that starts, and of the song whose end stops playback.
     */
    public void setOnSongChangeListener(OnSongChangeListener listener) {
        onSongChangeListener = listener;
    }

    public interface OnSongChangeListener {
        void onSongChange(SongInfo songInfo);
    }

    /**
     * Asked before any song starts or resumes; a song it refuses is not played.
     */
    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public interface Interceptor {
        boolean mayPlay(SongInfo songInfo);
    }
}
