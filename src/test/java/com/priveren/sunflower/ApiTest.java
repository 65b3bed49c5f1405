package com.priveren.sunflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.activity.KnowledgeLibActivity;
import com.priveren.sunflower.service.RegKeyGenerator;
import com.priveren.sunflower.stubs.ApiServer;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app against the API stand-in: version check, knowledge sync, the client fields of a post. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest extends AppTest {

    private HomeActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(HomeActivity.class, launcher);
    }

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
        server.setVersion("1.1.0");
        launch();
        await(() -> !server.requestsTo("version").isEmpty() && updateDialogShown());
        assertEquals("versionNo=1.0.9", server.requestsTo("version").get(0).query);
    }

    @Test
    public void sameServerVersionShowsNoDialog() {
        launch();
        await(() -> !server.requestsTo("version").isEmpty() && !server.requestsTo("kbs").isEmpty());
        await(() -> true);
        assertFalse(updateDialogShown());
    }

    @Test
    public void knowledgeSyncLandsArticlesAndNextStartAsksOnlyForChanges() {
        HomeActivity home = launch();
        View dot = home.findViewById(R.id.btn_single_point);
        await(() -> server.requestsTo("kbs").size() >= 2 && dot.getVisibility() == View.VISIBLE);
        settle();
        assertEquals("1970-01-01", ((String) server.requestsTo("kbs").get(0).body.opt("After")).substring(0, 10));

        pastDoubleTapGuard();
        home.findViewById(R.id.btn_know_lib).performClick();
        assertEquals(View.INVISIBLE, dot.getVisibility());
        follow(home, KnowledgeLibActivity.class);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("sunflower.sqlite").getPath(), null, 0);
        await(() -> count(db, "SELECT COUNT(*) FROM Setting WHERE Id='LastUpdateTime'") == 1);
        int live = 0;
        for (ApiServer.Article article : server.articles) {
            live += article.deleted ? 0 : 1;
        }
        assertEquals(live, count(db, "SELECT COUNT(*) FROM Knowledge"));

        Cursor setting = db.rawQuery("SELECT Value FROM Setting WHERE Id='LastUpdateTime'", null);
        setting.moveToFirst();
        String stored = ApiServer.stamp(setting.getLong(0));
        setting.close();
        server.requests.clear();
        launch();
        await(() -> !server.requestsTo("kbs").isEmpty());
        assertEquals(stored, server.requestsTo("kbs").get(0).body.opt("After"));
    }

    @Test
    public void everyPostCarriesTheClientFieldsAndTheirKey() {
        launch();
        await(() -> !server.requestsTo("kbs").isEmpty());
        JSONObject body = server.requestsTo("kbs").get(0).body;
        String deviceId = (String) body.opt("DeviceId");
        assertNotNull(deviceId);
        assertEquals("1234", body.opt("PhoneNumber"));
        long seconds = Long.parseLong((String) body.opt("ClientDateText"));
        String key = (String) body.opt("ClientKey");
        assertNotNull(key);
        boolean matches = false;
        for (int ms = 0; ms < 1000 && !matches; ms++) {
            matches = key.equals(RegKeyGenerator.getInstance().generateKey(deviceId, new Date(seconds * 1000 + ms)));
        }
        assertTrue("ClientKey is the key of DeviceId, PhoneNumber and the time", matches);
    }

    private static int count(SQLiteDatabase db, String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }
}
