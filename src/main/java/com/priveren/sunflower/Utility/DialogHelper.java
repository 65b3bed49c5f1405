/*
 * Static dialog helpers: build titleless dialogs in the screendialog style from a layout, throttle
 * rapid clicks through one shared timestamp, and show a network-error dialog when no connected
 * network is active.
 */
package com.priveren.sunflower.Utility;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;

public class DialogHelper {
    /**
     * Time of the last accepted click, shared by every caller; 0 at start.
     */
    private static long lastClickTime;

    /**
     * The dialog can be cancelled by back and by touching outside it.
     */
    public static Dialog createDialog(Context context, int layoutId) {
        return createDialog(context, layoutId, true, true);
    }

    public static Dialog createDialog(Context context, int layoutId, boolean canceledOnTouchOutside, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.screendialog);
        // FEATURE_NO_TITLE must be requested before setContentView, which is called below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        // setContentView comes after requestWindowFeature, and the dialog is returned without
        // being shown.
        dialog.setContentView(layoutId);
        return dialog;
    }

    // Rejects clicks that follow the previous accepted click within 200 ms
    public static boolean allowClick() {
        long time = System.currentTimeMillis();
        // Example: with the last accepted click at 1000 ms, a click at 1150 gives 150 and is
        // rejected without moving the timestamp; one at 1250 gives 250 and is accepted.
        boolean enoughTimePassed = 0 < time - lastClickTime && time - lastClickTime < 200;
        if (!enoughTimePassed) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    public static boolean checkNetworkAndShowDialog(Context context, String title, String message) {
        // "connectivity" is the ConnectivityManager service name; with no active network the info
        // is null.
        NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        boolean available = netInfo != null && netInfo.isConnected();
        if (!available) {
            Dialog dialog = createDialog(context, R.layout.networkerrors);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            ((TextView) dialog.findViewById(R.id.detail)).setText(message);
            ((Button) dialog.findViewById(R.id.loging_cancel)).setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
        }
        // False means the error dialog is now showing.
        return available;
    }
}
