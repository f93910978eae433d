/*
 * Wraps one MediaPlayer at a time. startPlay prepares it asynchronously, and the completion and
 * error callbacks both use stopPlay to release it and notify the listener.
 */
package com.evvemex.smdroid.widget;

import android.media.MediaPlayer;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays a voice recording; a second start while it plays stops it. The length in seconds is
 * shown on the given view once the recording is ready.
 */
public class RecordButtonUtil {

    private MediaPlayer mPlayer;
    private OnPlayListener mListener;

    public void setOnPlayListener(OnPlayListener listener) {
        mListener = listener;
    }

    public void startPlay(String audioPath, TextView timeView) {
        // A call while a player exists only stops playback; the new path and view are ignored.
        if (mPlayer != null) {
            stopPlay();
            return;
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(audioPath);
        } catch (IOException e) {
            e.printStackTrace();
            // A bad data source releases the player at once, so the next call starts fresh.
            mPlayer.release();
            mPlayer = null;
            return;
        }
        mPlayer.setOnPreparedListener(mp -> {
            if (timeView != null) {
                // The duration is rounded to the nearest second: 2499 ms shows 2, and 2500 ms
                // shows 3.
                timeView.setText((mp.getDuration() + 500) / 1000 + "\"");
            }
            mp.start();
            if (mListener != null) {
                mListener.starPlay();
            }
        });
        mPlayer.setOnCompletionListener(mp -> stopPlay());
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            stopPlay();
            return true;
        });
        mPlayer.prepareAsync();
    }

    private void stopPlay() {
        mPlayer.release();
        mPlayer = null;
        if (mListener != null) {
            mListener.stopPlay();
        }
    }

    public interface OnPlayListener {
        void stopPlay();

        void starPlay();
    }
}
