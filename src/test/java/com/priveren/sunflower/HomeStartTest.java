/*
 * Robolectric tests that start the app the way the launcher does, then check the home screen's
 * buttons and where each one leads. launch() looks up the package's launch intent, asserts that it
 * names HomeActivity, and starts that activity with it. Both tests go through launch(), so a
 * change to the manifest's launcher entry fails them first. The second test first drops the guide
 * screen that a first start queues. It then taps each button in turn and checks the screen that
 * opens, and ends with the two buttons that show a dialog before anything else.
 */
package com.priveren.sunflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.priveren.sunflower.activity.AlarmActivity;
import com.priveren.sunflower.activity.DiaryActivity;
import com.priveren.sunflower.activity.GuideActivity;
import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.activity.HospitalActivity;
import com.priveren.sunflower.activity.KnowledgeLibActivity;
import com.priveren.sunflower.activity.MedicineSearchActivity;
import com.priveren.sunflower.activity.SettingActivity;
import com.priveren.sunflower.activity.SettingChildrenInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest extends AppTest {

    private HomeActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // A missing launcher entry fails here with a message, before start() can be handed a null
        // intent.
        assertNotNull("the manifest declares a launcher", launcher);
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        return start(HomeActivity.class, launcher);
    }

    @Test
    public void appStartsFromItsManifestAndHomeShowsItsButtons() {
        assertTrue(app() instanceof AppApplication);
        HomeActivity home = launch();
        int[] buttons = {R.id.btn_search_medicine, R.id.btn_know_lib, R.id.btn_refresh, R.id.btn_self_evaluation,
                R.id.btn_diary, R.id.btn_clinic, R.id.btn_alarm, R.id.btn_danger};
        for (int id : buttons) {
            View button = home.findViewById(id);
            assertTrue(button instanceof Button);
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        // First start: the guide opens over Home.
        follow(home, GuideActivity.class);
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        HomeActivity home = launch();
        // A first start queues the guide screen. Throwing it away here means the first follow in
        // the loop sees the medicine search screen and not the guide.
        shadowOf(home).getNextStartedActivity();
        // Each row pairs a button id with the screen its tap must start; the alarm button leads to
        // the settings screen. The refresh and website buttons are left out of the table because
        // each shows a dialog first.
        Object[][] routes = {
                {R.id.btn_search_medicine, MedicineSearchActivity.class},
                {R.id.btn_know_lib, KnowledgeLibActivity.class},
                {R.id.btn_self_evaluation, SettingChildrenInfoActivity.class},
                {R.id.btn_diary, DiaryActivity.class},
                {R.id.btn_clinic, HospitalActivity.class},
                {R.id.btn_alarm, SettingActivity.class}};
        for (Object[] route : routes) {
            tap(home.findViewById((Integer) route[0]));
            @SuppressWarnings("unchecked")
            Activity screen = follow(home, (Class<? extends Activity>) route[1]);
            assertTrue(screen.getWindow().getDecorView().isShown() || !screen.isFinishing());
        }
        // Reminders: the disclaimer first, then the reminders screen.
        tap(home.findViewById(R.id.btn_refresh));
        // getLatestDialog returns the most recently shown dialog, so the disclaimer must be the
        // last dialog that the refresh tap showed.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        tap(disclaimer.findViewById(R.id.btn_ok));
        follow(home, AlarmActivity.class);
        // The website button asks first.
        tap(home.findViewById(R.id.btn_danger));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
    }
}
