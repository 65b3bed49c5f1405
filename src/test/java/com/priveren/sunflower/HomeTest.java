/*
 * Robolectric tests of the app's first-start sequence, the retry of the start-up database copy,
 * the rating prompt that counts launches, the home screen's exits and the receiver that pauses
 * audio during calls. The tests drive the app through AppTest helpers such as launchHome, follow
 * and tap. They then read back the state the app left: the pref_login preferences through pref(),
 * SQLite rows, started intents, dialogs and toasts. exits() runs a step under a temporary
 * SecurityManager, so a System.exit call becomes a SecurityException the test can observe instead
 * of ending the JVM. The earlier manager is restored in finally, so a failing step cannot leave
 * the exit block in place.
 */
package com.priveren.sunflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priveren.sunflower.activity.GuideActivity;
import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.activity.KnowledgeLibActivity;
import com.priveren.sunflower.activity.PrivacyPolicyActivity;
import com.priveren.sunflower.activity.SettingActivity;
import com.priveren.sunflower.activity.SettingChildrenInfoActivity;
import com.priveren.sunflower.service.AudioPlayer;
import com.priveren.sunflower.service.PhoneReceiver;

import java.security.Permission;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** First start, the home screen's prompts and exits, and the phone receiver. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * A missing key reads as the empty string, which the tests treat as never written.
     */
    private static String pref(String key) {
        return app().getSharedPreferences("pref_login", Context.MODE_PRIVATE).getString(key, "");
    }

    /** Runs the step and tells whether it tried to end the process (System.exit is refused). */
    @SuppressWarnings("removal")
    private static boolean exits(Runnable step) {
        // Kept so the finally block can restore whatever manager was installed before, including
        // none.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so the step otherwise runs as usual; only the
            // exit check is refused.
            @Override public void checkPermission(Permission perm) { }
            // The message carries the exit status, but exits() only reports that an exception was
            // thrown.
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            step.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void firstStartRunsGuideThenPrivacyThenChildProfile() {
        HomeActivity home = launchHome();
        GuideActivity guide = follow(home, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // The guide has three pages; moving to the last one must switch the third indicator dot to
        // the indicator_on drawable.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        idle();
        assertEquals(R.drawable.indicator_on,
                shadowOf(guide.findViewById(R.id.indicator_3).getBackground()).getCreatedFromResId());
        tap(guide.findViewById(R.id.tv_enter));
        // Tapping enter finishes the guide, and the next follow shows that it starts the privacy
        // policy screen.
        assertTrue(guide.isFinishing());

        PrivacyPolicyActivity privacy = follow(guide, PrivacyPolicyActivity.class);
        assertTrue(((TextView) privacy.findViewById(R.id.tv_content)).getText().length() > 0);
        // OK starts disabled and becomes enabled only after btnCancel is tapped, so the order of
        // these taps matters.
        assertFalse(privacy.findViewById(R.id.btn_ok).isEnabled());
        tap(privacy.findViewById(R.id.btnCancel));
        assertTrue(privacy.findViewById(R.id.btn_ok).isEnabled());
        tap(privacy.findViewById(R.id.btn_ok));
        SettingChildrenInfoActivity child = follow(privacy, SettingChildrenInfoActivity.class);
        // The child profile screen learns through the parent extra that it was opened from the
        // privacy step.
        assertEquals("privacy", child.getIntent().getStringExtra("parent"));

        // The guide does not open again.
        HomeActivity again = launchHome();
        // A second launch starts no screen at all, so whatever the first run recorded has
        // persisted.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aFailedDatabaseCopyIsTriedAgainOnTheNextStart() {
        // A directory at the database path makes the copy on the first launch fail.
        java.io.File db = new java.io.File(app().getFilesDir().getParent() + "/databases/sunflower.sqlite");
        db.mkdirs();
        try {
            launchHome();
        } catch (RuntimeException cannotOpen) {
            // A folder stands where the copy goes: neither the copy nor the database opens.
        }
        // After the failed copy, the question preference is still empty, so the next start tries
        // again.
        assertEquals("", pref("question"));
        db.delete();
        launchHome();
        // With the directory removed, the second launch finishes the copy, records done, and the
        // Medicine table has rows.
        assertEquals("done", pref("question"));
        assertTrue(count("SELECT * FROM Medicine") > 0);
    }

    @Test
    public void homeKeyDuringGuideEndsTheApp() {
        GuideActivity guide = follow(launchHome(), GuideActivity.class);
        // Since API 21 the app sees only its own task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The faked task list reports the guide as the top activity when the broadcast arrives.
        task.topActivity = new ComponentName(app(), GuideActivity.class);
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        // ACTION_CLOSE_SYSTEM_DIALOGS with the reason homekey is the broadcast the system sends
        // when the home key is pressed.
        Intent homeKey = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // Both the broadcast and the looper run happen inside exits(), so the exit call made while
        // handling it is caught.
        assertTrue(exits(() -> { app().sendBroadcast(homeKey); idle(); }));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void ratingPromptCountsDownOverStarts() {
        // Seven launches bring shop_score down to 1, and the eighth launch shows the rating
        // prompt.
        for (int i = 0; i < 7; i++) {
            launchHome();
        }
        assertEquals("1", pref("shop_score"));
        launchHome();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.dialog_rating_title),
                ((TextView) prompt.findViewById(R.id.tv_dialog_title)).getText().toString());
        tap(prompt.findViewById(R.id.btn_cancel));
        // Cancelling the prompt resets the counter to 7. Six more launches then pass quietly, and
        // the seventh shows the prompt again.
        assertEquals("7", pref("shop_score"));
        for (int i = 0; i < 6; i++) {
            launchHome();
        }
        HomeActivity home = launchHome();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        // Submitting stores true instead of a count, opens the store page, and no prompt is shown
        // on any later start.
        assertEquals("true", pref("shop_score"));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://evaluation.example/api/evaluate?platformid=10001", store.getDataString());
        // Reset clears the recorded dialogs, so getLatestDialog returns null unless this launch
        // shows one.
        ShadowDialog.reset();
        launchHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void websiteDialogOpensTheSite() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.btn_danger));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        Intent site = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.club.example", site.getDataString());
        // The dialog is closed once the site has been opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backTwiceExits() {
        HomeActivity home = launchHome();
        // The same ACTION_DOWN event is dispatched twice. The first press only shows the app_exit
        // toast and leaves home running.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(exits(() -> home.dispatchKeyEvent(back)));
        assertEquals(app().getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second press both finishes home and calls System.exit.
        assertTrue(exits(() -> home.dispatchKeyEvent(back)));
        assertTrue(home.isFinishing());
    }

    /** Leaving from home releases the lesson player; a library opened after that attaches a new one. */
    @Test
    public void backTwiceReleasesTheLessonPlayerAndTheLibraryAttachesItAgain() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.btn_know_lib));
        follow(home, KnowledgeLibActivity.class);
        // The player singleton is awaited rather than asserted, because it may be set after the
        // library screen has started.
        await(() -> AudioPlayer.getInstance() != null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(exits(() -> home.dispatchKeyEvent(back)));
        assertTrue(exits(() -> home.dispatchKeyEvent(back)));
        // Exiting from home clears the singleton, so the library opened next must attach a new
        // player.
        assertNull(AudioPlayer.getInstance());
        HomeActivity again = home();
        tap(again.findViewById(R.id.btn_know_lib));
        follow(again, KnowledgeLibActivity.class);
        assertNotNull(AudioPlayer.getInstance());
    }

    @Test
    public void badgeAndScoreComeFromTheProfile() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.btn_alarm));
        SettingActivity settings = follow(home, SettingActivity.class);
        tap(settings.findViewById(R.id.setting_option_children_info));
        SettingChildrenInfoActivity child = follow(settings, SettingChildrenInfoActivity.class);
        // Choosing not sure and then the brain option completes the profile. The next home start
        // shows a score of 3 and the level-one badge.
        tap(child.findViewById(R.id.children_not_sure_selection_button));
        tap(child.findViewById(R.id.children_brain_selection_button));
        tap(child.findViewById(R.id.children_complete_button));
        assertTrue(child.isFinishing());

        HomeActivity again = launchHome();
        // The score label is the number followed by the localised score word.
        assertEquals("3" + app().getString(R.string.score),
                ((TextView) again.findViewById(R.id.btn_get_score)).getText().toString());
        assertEquals(R.drawable.badge_level_1,
                shadowOf(((android.widget.ImageView) again.findViewById(R.id.image_badge)).getDrawable())
                        .getCreatedFromResId());
    }

    @Test
    public void phoneCallPausesTheAudio() throws Exception {
        // ShadowMediaPlayer needs media info registered for the path before load: here a 60000 ms
        // clip with a preparation delay of 0.
        DataSource lesson = DataSource.toDataSource("/sdcard/Sunflower/lesson.wav");
        ShadowMediaPlayer.addMediaInfo(lesson, new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayer player = AudioPlayer.attach(new SeekBar(app()));
        assertTrue(player.load("/sdcard/Sunflower/lesson.wav"));
        player.start();
        // Android builds a manifest receiver for each broadcast; Robolectric built this one when the
        // app started, before any player existed. Put in the one the next broadcast would get.
        for (ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof PhoneReceiver) {
                // The replacement keeps the old intent filter, so only the receiver instance
                // changes.
                app().unregisterReceiver(w.broadcastReceiver);
                app().registerReceiver(new PhoneReceiver(), w.intentFilter);
            }
        }
        // An outgoing-call broadcast pauses the playing lesson.
        app().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        idle();
        assertFalse(player.isPlaying());

        player.start();
        // A bare phone-state broadcast leaves the restarted audio playing; only the ringing state
        // set next pauses it.
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle();
        assertTrue(player.isPlaying());
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // No broadcast is sent for the ringing state; the pause follows from the shadow's
        // call-state change alone.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        idle();
        assertFalse(player.isPlaying());
        player.reset();
    }
}
