/*
 * Keeps one MediaPlayer and one SeekBar in static fields and keeps the bar in step with playback.
 * attach must run first: it creates the instance, the player and a Timer that fires
 * ProgressTimerTask every 50 ms, and that task asks ProgressHandler to move the bar while audio
 * plays. The instance methods all use the static player, so they need attach to have run with no
 * release since. release stops the timer and player and clears the fields, and a later attach
 * builds them again.
 */
package com.priveren.sunflower.service;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {

    private static AudioPlayer instance;
    /**
     * Package-visible so ProgressTimerTask and ProgressHandler read it directly; null before
     * attach and after release.
     */
    static MediaPlayer mediaPlayer;
    static SeekBar seekBar;
    /**
     * Receives the empty messages that the timer thread sends and moves the bar.
     */
    static Handler progressHandler = new ProgressHandler();
    static TimerTask progressTask = new ProgressTimerTask();
    private static Timer timer = new Timer();
    private static int selectedKnowledgeId = 0;
    private static boolean ready = true;

    public AudioPlayer() {

    }

    /**
     * Returns null until attach has run, and again after release.
     */
    public static AudioPlayer getInstance() {

        return instance;

    }

    /**
     * Attache seekBar widget to service
     *
     * @param bar
     * @return
     */
    public static AudioPlayer attach(SeekBar bar) {

        // Only the first attach, or the first after release, starts the timer; later calls just
        // swap in the new bar and keep the running timer.
        if (instance == null) {

            instance = new AudioPlayer();

            seekBar = bar;

            // release() cancels the timer and task; a cancelled one cannot be scheduled again.
            if (timer == null) {
                timer = new Timer();
                progressTask = new ProgressTimerTask();
            }

            // No delay and a 50 ms period, so about twenty checks per second.
            timer.schedule(progressTask, 0, 50);

            ready = true;

        } else {

            seekBar = bar;

        }


        // Checked apart from the instance, so attach also rebuilds a player that release cleared.
        if (mediaPlayer == null) {

            try {

                mediaPlayer = new MediaPlayer();

                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                mediaPlayer.setOnBufferingUpdateListener(instance);

            } catch (Exception ex) {

                Log.e("mediaPlayer", "error", ex);

            }

        }

        return instance;

    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {

        mediaPlayer.setOnCompletionListener(listener);

    }

    public static void setSelectedKnowledgeId(int id) {

        selectedKnowledgeId = id;

    }

    public static void setReady(boolean status) {

        ready = status;

    }

    public static int getSelectedKnowledgeId() {

        return selectedKnowledgeId;

    }

    public static boolean isReady() {

        return ready;

    }

    /**
     * Load audio file from filepath
     *
     * @param file
     * @return
     */
    public boolean load(String file) {

        // prepare is synchronous, so true means the player can start at once; false if reset,
        // setDataSource or prepare throws.
        boolean result = false;

        try {

            mediaPlayer.reset();

            mediaPlayer.setDataSource(file);

            mediaPlayer.prepare();

            result = true;

        } catch (Exception ex) {

        }

        return result;

    }

    public void seekTo(int msec) {

        mediaPlayer.seekTo(msec);

    }

    public void reset() {

        mediaPlayer.reset();

    }

    /**
     * Start playback
     */
    public void start() {

        mediaPlayer.start();

    }

    /**
     * Pause playback
     */
    public void pause() {

        mediaPlayer.pause();

    }

    /**
     * Release service
     */
    public void release() {

        // The timer and task are cancelled here; the next attach creates new ones.
        if (instance != null) {

            // Both are cancelled and dropped because a cancelled Timer or TimerTask cannot be
            // scheduled again.
            progressTask.cancel();
            timer.cancel();

            progressTask = null;
            timer = null;

            instance = null;

        }

        if (mediaPlayer != null) {
            // The field is nulled after release so the next attach builds a fresh player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Return duration in ms
     *
     * @return
     */
    public int getDuration() {

        return mediaPlayer.getDuration();

    }

    /**
     * True if playing
     *
     * @return
     */
    public boolean isPlaying() {

        return mediaPlayer.isPlaying();

    }

    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {
        // percent is the buffered share, from 0 to 100.
        seekBar.setSecondaryProgress(percent);
        // The long cast keeps the product in range: bar max 1000 times position 3,000,000 ms is
        // 3e9, beyond int.
        Log.e((((long) seekBar.getMax() * mediaPlayer.getCurrentPosition()) / mediaPlayer.getDuration()) + "% play", percent + "% buffer");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("mediaPlayer", "onCompletion");
    }

}
