/*
 * Pauses the shared AudioPlayer around phone calls. An outgoing-call broadcast pauses playback at
 * once. Any other broadcast registers this receiver's CallStateListener with TelephonyManager,
 * which pauses playback when a call rings.
 */
package com.priveren.sunflower.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneReceiver extends BroadcastReceiver {

    /**
     * Captured when the receiver is built; if AudioPlayer had no instance then, it stays null and
     * pausing does nothing.
     */
    private AudioPlayer player = AudioPlayer.getInstance();

    public PhoneReceiver() {

    }

    PhoneStateListener listener = new CallStateListener(this);

    /** The listener the last phone-state broadcast registered; the next one replaces it. */
    private static PhoneStateListener registered;

    /**
     * Pause playback if playing
     */
    final void pausePlayback() {

        if (player != null) {
            if (player.isPlaying()) {

                player.pause();

            }
        }
    }

    /**
     * Listen for an outgoing call
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("test", intent.getAction());

        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {

            this.pausePlayback();

        } else {

            // TelephonyManager used to register PhoneStateListener
            TelephonyManager telephony = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);

            // Each receiver object has its own listener, so the earlier one is unregistered to
            // leave a single listener active.
            if (registered != null) {
                telephony.listen(registered, PhoneStateListener.LISTEN_NONE);
            }
            registered = this.listener;
            telephony.listen(this.listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

}
