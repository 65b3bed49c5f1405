/*
 * Robolectric tests that launch the home screen and check the requests recorded by the inherited
 * server object, and the update dialog shown in reply.
 */
package com.priveren.sunflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.priveren.sunflower.service.RegKeyGenerator;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app against the API stand-in: version check, the client fields of a post. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest extends AppTest {

    /**
     * True only when the latest dialog is still showing and its title text equals
     * R.string.app_update_title, so a dismissed or different dialog gives false.
     */
    private boolean updateDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        return title != null && app().getString(R.string.app_update_title).equals(title.getText().toString());
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        // The client reports 1.0.9, and 1.0.10 must also count as newer, though a plain string
        // comparison ranks "1.0.10" below "1.0.9".
        for (String newer : new String[] {"1.1.0", "1.0.10"}) {
            server.setVersion(newer);
            // Counting earlier version requests makes each round wait for a new request, not the
            // previous round's.
            int asked = server.requestsTo("version").size();
            launchHome();
            await(() -> server.requestsTo("version").size() > asked && updateDialogShown());
            // Dismissing clears the dialog so the next round cannot pass on this one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertEquals("versionNo=1.0.9", server.requestsTo("version").get(0).query);
    }

    @Test
    public void sameServerVersionShowsNoDialog() {
        launchHome();
        await(() -> !server.requestsTo("version").isEmpty() && !server.requestsTo("kbs").isEmpty());
        await(() -> true);
        assertFalse(updateDialogShown());
    }

    @Test
    public void everyPostCarriesTheClientFieldsAndTheirKey() {
        launchHome();
        await(() -> !server.requestsTo("kbs").isEmpty());
        JSONObject body = server.requestsTo("kbs").get(0).body;
        String deviceId = (String) body.opt("DeviceId");
        assertNotNull(deviceId);
        assertEquals("1234", body.opt("PhoneNumber"));
        // ClientDateText holds whole seconds, so the loop below tries every millisecond of that
        // second, e.g. 5 gives dates 5000 to 5999 ms.
        long seconds = Long.parseLong((String) body.opt("ClientDateText"));
        String key = (String) body.opt("ClientKey");
        assertNotNull(key);
        boolean matches = false;
        for (int ms = 0; ms < 1000 && !matches; ms++) {
            matches = key.equals(RegKeyGenerator.getInstance().generateKey(deviceId, new Date(seconds * 1000 + ms)));
        }
        assertTrue("ClientKey is the key of DeviceId, PhoneNumber and the time", matches);
    }
}
