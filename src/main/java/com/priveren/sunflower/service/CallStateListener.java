/*
 * Passes call-state changes to its PhoneReceiver, which pauses playback when a call rings; every
 * other state is ignored.
 */
package com.priveren.sunflower.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final PhoneReceiver receiver;

    CallStateListener(PhoneReceiver receiver) {

        this.receiver = receiver;

    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        super.onCallStateChanged(state, incomingNumber);

        switch (state) {

            case TelephonyManager.CALL_STATE_RINGING:

                this.receiver.pausePlayback();

                break;

            default:

                break;

        }

    }

}
