/*
 * Plays the bundled success sound once with its own player.
 */
package com.galtefen.basemoudle.util;

import android.app.Activity;
import android.media.MediaPlayer;

import com.elviza.szruanjian.R;

public class AudioPlayUtil {

    /**
     * Plays the short success sound once.
     */
    public static void palyWin(Activity activity) {
        MediaPlayer player = MediaPlayer.create(activity, R.raw.win);
        // MediaPlayer.create returns null when the resource cannot be prepared.
        if (player != null) {
            // Releasing the player on completion frees it after the single play.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
