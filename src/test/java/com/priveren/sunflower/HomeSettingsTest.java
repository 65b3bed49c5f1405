/*
 * Checks the screens that Home's buttons lead to. Each test starts at Home through fromHome, taps
 * through settings, feedback or the medicine list, and checks the screens, dialogs, intents,
 * clipboard, preferences and toasts that follow. The feedback tests pick options on rows built by
 * the list's adapter. Send is enabled according to the answers picked, and the post is read back
 * from the test server once await has seen it arrive, or a notice is shown when the server's
 * feedback version differs. Dialogs are reached through ShadowDialog's latest dialog, so each
 * dialog check follows the tap that opened it.
 */
package com.priveren.sunflower;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.priveren.sunflower.activity.ContextActivity;
import com.priveren.sunflower.activity.GuideActivity;
import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.activity.MedicineDetailActivity;
import com.priveren.sunflower.activity.MedicineSearchActivity;
import com.priveren.sunflower.activity.SettingActivity;
import com.priveren.sunflower.activity.SettingChildrenInfoActivity;
import com.priveren.sunflower.activity.UserFeedbackActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, feedback and medicine search, each reached from Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest extends AppTest {

    /**
     * The Home screen that fromHome launched last; each test calls fromHome once.
     */
    private HomeActivity home;

    /**
     * Launches Home with its first-start guide passed over, taps the given button, and starts the
     * screen Home asked for. It fails if Home started a different class.
     */
    private <T extends Activity> T fromHome(int button, Class<T> type) {
        home = home();
        tap(home.findViewById(button));
        return follow(home, type);
    }

    /** The option of a feedback question, as its row draws it. */
    private static View option(ListView list, int question, int option) {
        // getView with a null convertView builds a new row for the question whether or not the
        // list has laid it out. question and option are both zero-based.
        View row = list.getAdapter().getView(question, null, list);
        ViewGroup options = row.findViewById(R.id.option_container);
        return options.getChildAt(option).findViewById(R.id.option_relative);
    }

    /** A user's tap on a list row, past the app's double-tap guard. */
    private static void pick(ListView list, View row, int position) {
        pastDoubleTapGuard();
        // performItemClick returns true only when the list has an item click listener, so a list
        // without one fails here. The position is passed as the row id too.
        assertTrue(list.performItemClick(row, position, position));
        idle();
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingActivity settings = fromHome(R.id.btn_alarm, SettingActivity.class);
        assertEquals("1.0.9", text(settings.findViewById(R.id.setting_version_label)));

        tap(settings.findViewById(R.id.setting_option_children_info));
        // The children-info screen is started with the extra "parent" set to "setting", and so is
        // the guide below.
        assertEquals("setting", follow(settings, SettingChildrenInfoActivity.class).getIntent().getStringExtra("parent"));

        tap(settings.findViewById(R.id.setting_option_privacy));
        ContextActivity privacy = follow(settings, ContextActivity.class);
        assertEquals(app().getString(R.string.set_privacy_policy), text(privacy.findViewById(R.id.context_title)));
        assertTrue(text(privacy.findViewById(R.id.context_text)).length() > 0);

        tap(settings.findViewById(R.id.setting_option_feedback));
        follow(settings, UserFeedbackActivity.class);

        tap(settings.findViewById(R.id.setting_option_guide));
        GuideActivity guide = follow(settings, GuideActivity.class);
        assertEquals("setting", guide.getIntent().getStringExtra("parent"));

        tap(settings.findViewById(R.id.setting_option_company));
        ContextActivity company = follow(settings, ContextActivity.class);
        assertEquals(app().getString(R.string.about_lilly), text(company.findViewById(R.id.context_title)));
    }

    @Test
    public void ratingConfirmationOpensTheStorePage() {
        SettingActivity settings = fromHome(R.id.btn_alarm, SettingActivity.class);
        tap(settings.findViewById(R.id.setting_option_option_1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_image_confirm_share_button));
        // Confirming the rating stores the string "true" under shop_score in pref_login, and the
        // store page is opened with ACTION_VIEW.
        assertEquals("true", app().getSharedPreferences("pref_login", Context.MODE_PRIVATE).getString("shop_score", ""));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://app.example/api/evaluate?platformid=10001", store.getDataString());
    }

    @Test
    public void shareDialogSendsImageCopiesLinkAndShowsQrCode() throws Exception {
        SettingActivity settings = fromHome(R.id.btn_alarm, SettingActivity.class);
        tap(settings.findViewById(R.id.setting_option_option_2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_image_button));
        Intent send = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The shared image is read from the stream URI's path as a file, and its bytes must equal
        // the bundled asset.
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        try (InputStream asset = app().getAssets().open("sunflower_download_address.png")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(image.toPath()));
        }

        tap(settings.findViewById(R.id.setting_option_option_2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.copy_link_button));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://app.example/appdownload", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the link puts it on the clipboard as the first item's text and shows the
        // copy-success toast.
        assertEquals(app().getString(R.string.Setting_Copy_Success), ShadowToast.getTextOfLatestToast());

        tap(settings.findViewById(R.id.setting_option_option_2));
        Dialog choice = ShadowDialog.getLatestDialog();
        // clear_cache_button on the share choice dialog closes that dialog and opens a new one.
        // Comparing the two by identity shows a second dialog is up.
        tap(choice.findViewById(R.id.clear_cache_button));
        assertFalse(choice.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != choice);
    }

    @Test
    public void feedbackAnswersAreSentThenThanked() throws Exception {
        SettingActivity settings = fromHome(R.id.btn_alarm, SettingActivity.class);
        tap(settings.findViewById(R.id.setting_option_feedback));
        UserFeedbackActivity feedback = follow(settings, UserFeedbackActivity.class);
        ListView list = feedback.findViewById(R.id.feedback_list);
        // Five questions. Send stays disabled until an answer makes it enabled.
        assertEquals(5, list.getCount());
        View send = feedback.findViewById(R.id.feedback_send);
        assertFalse(send.isEnabled());
        // Question 0 gets option 1, and question 3 gets options 0 and 2, so question 3 keeps more
        // than one choice.
        tap(option(list, 0, 1));
        tap(option(list, 3, 0));
        tap(option(list, 3, 2));
        assertTrue(send.isEnabled());
        tap(send);
        ContextActivity thanks = follow(feedback, ContextActivity.class);
        assertEquals(View.VISIBLE, thanks.findViewById(R.id.context_alt).getVisibility());
        // The post arrives after the thanks screen is already shown, so await runs the looper
        // until the server has recorded it.
        await(() -> !server.feedback.isEmpty());
        assertEquals("1", server.feedback.get(0).opt("Version"));
        // Answers follow question order, and a question left open is sent as [999]: question 0
        // gives [1] and question 3 gives [0,2]. The version sent is "1". With the server set to
        // "2", the next test gets a notice instead.
        assertEquals("[{\"Answer\":[1]},{\"Answer\":[999]},{\"Answer\":[999]},{\"Answer\":[0,2]},{\"Answer\":[999]}]",
                server.feedback.get(0).opt("Answers").toString());
    }

    @Test
    public void feedbackShowsNoticeWhenServerVersionDiffers() throws Exception {
        server.setFeedbackVersion("2");
        SettingActivity settings = fromHome(R.id.btn_alarm, SettingActivity.class);
        tap(settings.findViewById(R.id.setting_option_feedback));
        UserFeedbackActivity feedback = follow(settings, UserFeedbackActivity.class);
        tap(option(feedback.findViewById(R.id.feedback_list), 1, 0));
        // Clearing the latest dialog lets await wait for the notice itself rather than finding a
        // dialog shown earlier.
        ShadowDialog.reset();
        tap(feedback.findViewById(R.id.feedback_send));
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.feedback_version_changed_title), text(notice.findViewById(R.id.notice_title)));
        tap(notice.findViewById(R.id.notice_ok));
        assertFalse(notice.isShowing());
    }

    /** Send: any answered single-choice question enables it for good; a multi-choice one only while ticked. */
    @Test
    public void sendButtonFollowsTheAnswers() {
        SettingActivity settings = fromHome(R.id.btn_alarm, SettingActivity.class);
        tap(settings.findViewById(R.id.setting_option_feedback));
        UserFeedbackActivity feedback = follow(settings, UserFeedbackActivity.class);
        ListView list = feedback.findViewById(R.id.feedback_list);
        View send = feedback.findViewById(R.id.feedback_send);
        // Question 4: the first tap ticks option 1 and enables Send, and the second unticks it and
        // disables Send. After question 2 is answered, ticking and unticking question 4 leaves
        // Send enabled.
        tap(option(list, 4, 1));
        assertTrue(send.isEnabled());
        tap(option(list, 4, 1));
        assertFalse(send.isEnabled());
        tap(option(list, 2, 0));
        tap(option(list, 4, 1));
        tap(option(list, 4, 1));
        assertTrue(send.isEnabled());
    }

    @Test
    public void medicineListOpensEachPageAndTheNotice() {
        MedicineSearchActivity search = fromHome(R.id.btn_search_medicine, MedicineSearchActivity.class);
        ListView list = search.findViewById(R.id.lb_medicines);
        // Two medicines. For each row, the detail page's title is the row's full name, and its
        // content starts with that name.
        assertEquals(2, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = text(row.findViewById(R.id.fullNameTextView));
            pick(list, row, i);
            MedicineDetailActivity detail = follow(search, MedicineDetailActivity.class);
            assertEquals(name, text(detail.findViewById(R.id.lb_title)));
            assertTrue(text(detail.findViewById(R.id.tv_content)).startsWith(name));
        }
        tap(search.findViewById(R.id.btnFeedback));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.appoinment_dialog_headering_kind_please_note), text(notice.findViewById(R.id.text_header)));
        // The notice opened by btnFeedback closes on its OK button.
        tap(notice.findViewById(R.id.btn_ok));
        assertFalse(notice.isShowing());
    }
}
