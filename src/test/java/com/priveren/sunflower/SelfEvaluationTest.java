/*
 * Drives the app's screens end to end under Robolectric, tapping views and following each newly
 * started activity, then checks what the screens show and which rows land in the Profile and
 * Assessment tables. The job tests walk whole flows: Home, guide, privacy step, child profile,
 * disclaimer, scale tables, results and the history charts. The rule tests start single screens or
 * seed the database directly to pin down scoring bands, button relabelling and history grouping.
 * Private helpers chain the common steps, and each one returns the activity it lands on so the
 * next step can carry on from it.
 */
package com.priveren.sunflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.priveren.sunflower.activity.ChildInfoConfirmActivity;
import com.priveren.sunflower.activity.EvaluationResultActivity;
import com.priveren.sunflower.activity.EvaluationTableActivity;
import com.priveren.sunflower.activity.GuideActivity;
import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.activity.PrivacyPolicyActivity;
import com.priveren.sunflower.activity.RecordActivity;
import com.priveren.sunflower.activity.SelfEvaluationActivity;
import com.priveren.sunflower.activity.SettingActivity;
import com.priveren.sunflower.activity.SettingChildrenInfoActivity;
import com.priveren.sunflower.activity.SettingOtherChildrenInfoActivity;
import com.priveren.sunflower.db.DatabaseHelper;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelfEvaluationTest extends AppTest {

    // ---- jobs ----

    @Test
    public void childProfileIsEnteredAfterThePrivacyStepAndEditedFromSettings() {
        HomeActivity home = launchHome();
        GuideActivity guide = follow(home, GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The enter control sits on the pager's third page (index 2), so the looper is idled to
        // let the page change settle before the tap.
        idle();
        tap(guide.findViewById(R.id.tv_enter));
        PrivacyPolicyActivity privacy = follow(guide, PrivacyPolicyActivity.class);
        // Cancel must not end the privacy step: press then asserts that OK on the same screen is
        // still enabled, and only OK leads on to the profile.
        tap(privacy.findViewById(R.id.btnCancel));
        press(privacy.findViewById(R.id.btn_ok));
        SettingChildrenInfoActivity info = follow(privacy, SettingChildrenInfoActivity.class);

        // On this first-run entry the profile screen's close button is hidden.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.close_button).getVisibility());
        tap(info.findViewById(R.id.children_age_button));
        // The age button opens the number picker dialog; pick sets 7 and confirms, and the day
        // text is expected to echo that value.
        pick(7);
        assertEquals("7", text(info, R.id.children_day_text));
        // Choosing the not-sure relation disables Complete, and choosing the original relation
        // enables it again, which press then asserts.
        tap(info.findViewById(R.id.children_not_sure_selection_button));
        assertFalse(info.findViewById(R.id.children_complete_button).isEnabled());
        tap(info.findViewById(R.id.children_original_selection_button));
        press(info.findViewById(R.id.children_complete_button));
        // Complete raises the disclaimer dialog; here its acknowledge box is ticked before the
        // dialog is closed.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        ((CheckBox) disclaimer.findViewById(R.id.acknowledge_checkbox)).setChecked(true);
        tap(disclaimer.findViewById(R.id.dialog_close_button));
        SelfEvaluationActivity evaluation = follow(info, SelfEvaluationActivity.class);
        assertEquals(View.VISIBLE,
                evaluation.findViewById(R.id.courtesy_inquiry_yellow_exclaimation_button).getVisibility());
        // The query result joins Gender, Relation and age with bars, so the first saved profile is
        // expected as 1, 1 and 7.
        assertEquals(List.of("1|1|7"), rows("SELECT Gender, Relation, age FROM Profile"));

        // Later, from Settings: the stored profile is shown and can be saved changed.
        tap(home.findViewById(R.id.btn_alarm));
        SettingActivity settings = follow(home, SettingActivity.class);
        tap(settings.findViewById(R.id.setting_option_children_info));
        SettingChildrenInfoActivity edit = follow(settings, SettingChildrenInfoActivity.class);
        // The Settings edit screen is refilled from the stored profile, so the day text shows 7
        // again.
        assertEquals("7", text(edit, R.id.children_day_text));
        tap(edit.findViewById(R.id.children_normal_selection_button));
        press(edit.findViewById(R.id.children_complete_button));
        // Saving from Settings finishes the edit screen rather than leading on to the scale list.
        assertTrue(edit.isFinishing());
        // The changed profile is expected as the second Profile row, with the first kept; the
        // normal selection stores 0 in Gender, while relation and age stay 1 and 7.
        assertEquals("0|1|7", rows("SELECT Gender, Relation, age FROM Profile").get(1));
    }

    @Test
    public void homeOpensTheProfileThenTheScaleListWithTheDisclaimerOnce() {
        HomeActivity home = home();
        // Passing false closes the disclaimer without acknowledging it, which is why Home shows it
        // again on the next tap.
        profileFromHome(home, false);
        // The disclaimer was not ticked: Home asks again, then opens the scale list.
        tap(home.findViewById(R.id.btn_self_evaluation));
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        ((CheckBox) disclaimer.findViewById(R.id.cb_no_set)).setChecked(true);
        tap(disclaimer.findViewById(R.id.btn_ok));
        SelfEvaluationActivity evaluation = follow(home, SelfEvaluationActivity.class);
        // With no answers saved yet, both scale entries are enabled but the results button is not.
        assertTrue(evaluation.findViewById(R.id.self_evaluation_button).isEnabled());
        assertTrue(evaluation.findViewById(R.id.describe_to_an_expert_btn).isEnabled());
        assertFalse(evaluation.findViewById(R.id.evaluation_results_button).isEnabled());
        // Ticked once: the next tap opens the list straight away.
        tap(home.findViewById(R.id.btn_self_evaluation));
        // No new dialog opens, so the latest dialog is still the one dismissed above and reports
        // that it is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        follow(home, SelfEvaluationActivity.class);
    }

    @Test
    public void connersForOwnChildShowsScoreSavesAnswersAndRetakes() {
        // The two Conners answers 2 and 3 average to (2 + 3) / 2 = 2.5, which is expected to fall
        // in the above band.
        EvaluationResultActivity result = conners(selfEvaluation(), 2, 3);
        assertEquals(app().getString(R.string.conner_score) + "2.5", text(result, R.id.btnScore));
        assertEquals(app().getString(R.string.conner_above_desc1) + app().getString(R.string.conner_above_desc2),
                text(result, R.id.score_title_tv));
        // Own-child answers are stored under scale 0 with question ids 1 and 2, and each result is
        // the raw choice index.
        assertEquals(List.of("0|1|2", "0|2|3"),
                rows("SELECT scaleId, QuestionId, AssessmentResult FROM Assessment ORDER BY Id"));
        tap(result.findViewById(R.id.retake_btn));
        SelfEvaluationActivity again = follow(result, SelfEvaluationActivity.class);
        // After one saved submission, both the results button and the growth record entry are
        // enabled.
        assertTrue(again.findViewById(R.id.evaluation_results_button).isEnabled());
        assertTrue(again.findViewById(R.id.good_to_know_exclaimation).isEnabled());
    }

    @Test
    public void snapForAnotherChildShowsLevelsAndSavesNothing() {
        SelfEvaluationActivity evaluation = selfEvaluation();
        tap(evaluation.findViewById(R.id.describe_to_an_expert_btn));
        ChildInfoConfirmActivity confirm = follow(evaluation, ChildInfoConfirmActivity.class);
        // The expert-description button leads to the SNAP scale, whose name the confirm screen
        // shows.
        assertEquals(app().getString(R.string.module_name_snap), text(confirm, R.id.smallname));
        // Answering no routes to the other-child profile instead of the stored one.
        tap(confirm.findViewById(R.id.btn_no));
        SettingOtherChildrenInfoActivity other = follow(confirm, SettingOtherChildrenInfoActivity.class);
        tap(other.findViewById(R.id.children_age_button));
        pick(9);
        // With only the age set, Complete stays disabled until a relation is chosen.
        assertFalse(other.findViewById(R.id.children_complete_button).isEnabled());
        tap(other.findViewById(R.id.children_not_sure_selection_button));
        // G12: the pair shows the second relation chosen.
        assertEquals(R.drawable.relation_one_normal, background(other, R.id.children_normal_selection_button));
        assertEquals(R.drawable.relation_two_selected, background(other, R.id.children_not_sure_selection_button));
        press(other.findViewById(R.id.children_complete_button));
        EvaluationTableActivity table = follow(other, EvaluationTableActivity.class);

        // The answers 0, 2 and 3 are expected to give score level 1, inattention level 3 and
        // hyperactivity level 4.
        EvaluationResultActivity result = answer(table, 0, 2, 3);
        assertEquals(app().getString(R.string.snap_score_level1), text(result, R.id.btnScore));
        assertEquals(app().getString(R.string.snap_att_level3), text(result, R.id.btnInattention));
        assertEquals(app().getString(R.string.snap_hyper_level4), text(result, R.id.btnHyper));
        // For another child the result screen hides the view button, and the Assessment table
        // stays empty.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.view_btn).getVisibility());
        assertEquals(List.of(), rows("SELECT * FROM Assessment"));
    }

    @Test
    public void growthRecordSavesDailyAnswersHeightAndWeight() {
        // A Conners submission comes first because the growth record entry is enabled only once
        // something has been saved.
        EvaluationResultActivity result = conners(selfEvaluation(), 0, 0);
        tap(result.findViewById(R.id.retake_btn));
        SelfEvaluationActivity evaluation = follow(result, SelfEvaluationActivity.class);
        press(evaluation.findViewById(R.id.good_to_know_exclaimation));
        EvaluationTableActivity table = follow(evaluation, EvaluationTableActivity.class);
        // The growth record has five pages: four daily questions, then a page with height and
        // weight.
        assertEquals("5", text(table, R.id.out_of_tv));
        // The second to fifth choices are tapped, one on each of the four daily questions.
        int[] choices = {R.id.choice2, R.id.choice3, R.id.choice4, R.id.choice5};
        for (int choice : choices) {
            tap(table.findViewById(choice));
            press(table.findViewById(R.id.btnNext));
        }
        // On the height and weight page, Next stays disabled while a field is empty.
        assertFalse(table.findViewById(R.id.btnNext).isEnabled());
        ((EditText) table.findViewById(R.id.grow_feet_et)).setText("120");
        EditText weight = table.findViewById(R.id.grow_pound_et);
        weight.setText("32");
        // Clearing the weight again takes Next away until it is entered anew.
        weight.setText("");
        assertFalse(table.findViewById(R.id.btnNext).isEnabled());
        weight.setText("32");
        press(table.findViewById(R.id.btnNext));
        // The last Next shows a dialog titled growStatus, and closing it finishes the table.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.growStatus), ((TextView) done.findViewById(R.id.modal_title_tv)).getText().toString());
        tap(done.findViewById(R.id.dialog_close_btn));
        assertTrue(table.isFinishing());
        // Filtering on scaleId > 0 drops the two Conners rows of scale 0. Daily questions use
        // scales 4 to 7 with question ids 6 to 9 and results 1 to 4 for the second to fifth
        // choice. Weight 32 goes to scale 8 and height 120 to scale 9, both with question id 10,
        // and the weight row comes first.
        assertEquals(List.of("4|6|1", "5|7|2", "6|8|3", "7|9|4", "8|10|32", "9|10|120"),
                rows("SELECT scaleId, QuestionId, AssessmentResult FROM Assessment WHERE scaleId > ? ORDER BY Id", "0"));
    }

    @Test
    public void historyFeedsEachChartPageThroughItsBridge() {
        SelfEvaluationActivity evaluation = selfEvaluation();
        tap(evaluation.findViewById(R.id.describe_to_an_expert_btn));
        ChildInfoConfirmActivity confirm = follow(evaluation, ChildInfoConfirmActivity.class);
        tap(confirm.findViewById(R.id.btn_yes));
        EvaluationResultActivity result = answer(follow(confirm, EvaluationTableActivity.class), 1, 2, 3);
        // All rows of one submission share a single AssessmentTime, so DISTINCT yields the one
        // value that every chart point must carry.
        long time = Long.parseLong(rows("SELECT DISTINCT AssessmentTime FROM Assessment").get(0));
        tap(result.findViewById(R.id.retake_btn));
        SelfEvaluationActivity again = follow(result, SelfEvaluationActivity.class);
        press(again.findViewById(R.id.evaluation_results_button));
        RecordActivity record = follow(again, RecordActivity.class);

        // Only SNAP was answered. Its page expects three series of one point each, scored 1, 2 and
        // 3 like the answers; daily expects four empty series and body two.
        String point = "{\"time\":" + time + ",\"score\":";
        String[][] pages = {
                {"snap", "[" + point + "1}],[" + point + "2}],[" + point + "3}]"},
                {"daily", "[],[],[],[]"},
                {"body", "[],[]"}};
        int[] webs = {R.id.evaluation_snap_webview, R.id.evaluation_daily_webview, R.id.evaluation_body_webview};
        for (int i = 0; i < 3; i++) {
            WebView web = record.findViewById(webs[i]);
            // Each chart view must expose the myObject bridge and have last loaded a javascript:
            // call to viewReport with the series. Its asset page must define viewReport and call
            // myObject.init(), tying the page to that bridge.
            assertTrue(shadowOf(web).getJavascriptInterface("myObject") != null);
            assertEquals("javascript:viewReport(" + pages[i][1] + ")", shadowOf(web).getLastLoadedUrl());
            String page = asset(pages[i][0] + ".html");
            assertTrue(page.contains("function viewReport(") && page.contains("myObject.init()"));
        }
        // The daily tab shows its page and hides the others.
        tap(record.findViewById(R.id.daily_report_button));
        assertEquals(View.VISIBLE, record.findViewById(webs[1]).getVisibility());
        assertEquals(View.GONE, record.findViewById(webs[0]).getVisibility());
    }

    @Test
    public void scoresAndHistoryReadBackUnderACommaLocale() {
        Locale saved = Locale.getDefault();
        // The German locale writes decimals with a comma, yet the score must still read 2.5 and
        // the history point score 3; finally restores the default so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            EvaluationResultActivity conners = conners(selfEvaluation(), 2, 3);
            assertEquals(app().getString(R.string.conner_score) + "2.5", text(conners, R.id.btnScore));
            tap(conners.findViewById(R.id.retake_btn));
            SelfEvaluationActivity evaluation = follow(conners, SelfEvaluationActivity.class);
            tap(evaluation.findViewById(R.id.describe_to_an_expert_btn));
            ChildInfoConfirmActivity confirm = follow(evaluation, ChildInfoConfirmActivity.class);
            tap(confirm.findViewById(R.id.btn_yes));
            EvaluationResultActivity snap = answer(follow(confirm, EvaluationTableActivity.class), 0, 2, 3);
            assertEquals(app().getString(R.string.snap_hyper_level4), text(snap, R.id.btnHyper));
            tap(snap.findViewById(R.id.retake_btn));
            SelfEvaluationActivity again = follow(snap, SelfEvaluationActivity.class);
            press(again.findViewById(R.id.evaluation_results_button));
            RecordActivity record = follow(again, RecordActivity.class);
            assertTrue(shadowOf((WebView) record.findViewById(R.id.evaluation_snap_webview))
                    .getLastLoadedUrl().endsWith(",\"score\":3}])"));
        } finally {
            Locale.setDefault(saved);
        }
    }

    // ---- rules ----

    @Test
    public void lastQuestionRelabelsNextAndPreviousRestoresIt() {
        // The Conners table has two questions, so after the first Next the last question is
        // showing. Next then reads as finish with the finish image, and Previous restores the next
        // label and image.
        SelfEvaluationActivity evaluation = selfEvaluation();
        tap(evaluation.findViewById(R.id.self_evaluation_button));
        ChildInfoConfirmActivity confirm = follow(evaluation, ChildInfoConfirmActivity.class);
        tap(confirm.findViewById(R.id.btn_yes));
        EvaluationTableActivity table = follow(confirm, EvaluationTableActivity.class);
        ImageView bear = table.findViewById(R.id.care_bear_iv);
        tap(table.findViewById(R.id.choice1));
        press(table.findViewById(R.id.btnNext));
        assertEquals(app().getString(R.string.evaluation_finish_text), text(table, R.id.btnNext));
        assertEquals(R.drawable.evaluation_finish_image, shadowOf(bear.getDrawable()).getCreatedFromResId());
        press(table.findViewById(R.id.btnPrevious));
        assertEquals(app().getString(R.string.evaluation_next_text), text(table, R.id.btnNext));
        assertEquals(R.drawable.evaluation_next_image, shadowOf(bear.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void resultScreenBandsScores() {
        launchHome();
        // result builds the screen's extras directly; Conners 1.5 is expected in the below band,
        // against 2.5 in the above band earlier.
        EvaluationResultActivity conners = start(EvaluationResultActivity.class, result("conner", "1.5", null, null));
        assertEquals(app().getString(R.string.conner_below_desc1) + app().getString(R.string.conner_below_desc2),
                text(conners, R.id.score_title_tv));
        // SNAP banding examples: 1.0 gives score level 1, 1.5 inattention level 2 and 2.0
        // hyperactivity level 3. Below, 2.1 gives level 4, 0.0 level 1 and 1.1 level 2.
        EvaluationResultActivity low = start(EvaluationResultActivity.class, result("snap", "1.0", "1.5", "2.0"));
        assertEquals(app().getString(R.string.snap_score_level1), text(low, R.id.btnScore));
        assertEquals(app().getString(R.string.snap_att_level2), text(low, R.id.btnInattention));
        assertEquals(app().getString(R.string.snap_hyper_level3), text(low, R.id.btnHyper));
        EvaluationResultActivity high = start(EvaluationResultActivity.class, result("snap", "2.1", "0.0", "1.1"));
        assertEquals(app().getString(R.string.snap_score_level4), text(high, R.id.btnScore));
        assertEquals(app().getString(R.string.snap_att_level1), text(high, R.id.btnInattention));
        assertEquals(app().getString(R.string.snap_hyper_level2), text(high, R.id.btnHyper));
    }

    @Test
    public void historyAveragesEachSubmissionAndKeepsTheLastOfAMonth() throws Exception {
        launchHome();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // Two days in one month and one in the next, parsed in the default time zone.
        long jan1 = day.parse("2024-01-05").getTime(), jan2 = day.parse("2024-01-20").getTime();
        long feb = day.parse("2024-02-03").getTime();
        android.database.sqlite.SQLiteDatabase db = DatabaseHelper.getInstance(app()).getWritableDatabase();
        // Each sample is a scale, a result and a time. Scale 4 gets 1 on the first day, 2 and 3 on
        // the second day, and 0 in the next month; scale 8 gets 31 in the next month.
        Object[][] samples = {{4, 1, jan1}, {4, 2, jan2}, {4, 3, jan2}, {4, 0, feb}, {8, 31, feb}};
        for (Object[] s : samples) {
            db.execSQL("INSERT INTO Assessment (ProfileId, scaleId, QuestionId, AssessmentResult, AssessmentTime)"
                    + " VALUES (?, ?, ?, ?, ?)", new Object[] {1, s[0], 1, s[1], s[2]});
        }
        RecordActivity record = start(RecordActivity.class, new Intent(app(), RecordActivity.class));
        idle();
        // Rows sharing one time are averaged into one point, (2 + 3) / 2 = 2.5. Of two points in
        // the same month only the later is kept, so the first day's 1 is dropped, and the next
        // month's 0 stands alone. Scale 4 fills the first daily series and scale 8 the first body
        // series; the others stay empty.
        assertEquals("javascript:viewReport([{\"time\":" + jan2 + ",\"score\":2.5},{\"time\":" + feb
                + ",\"score\":0}],[],[],[])",
                shadowOf((WebView) record.findViewById(R.id.evaluation_daily_webview)).getLastLoadedUrl());
        assertEquals("javascript:viewReport([{\"time\":" + feb + ",\"score\":31}],[])",
                shadowOf((WebView) record.findViewById(R.id.evaluation_body_webview)).getLastLoadedUrl());
    }

    /**
     * Scores travel as strings; the subscales are null for Conners, and selfChild marks the
     * answers as being for one's own child.
     */
    private static Intent result(String question, String odd, String inattention, String impulsivity) {
        Intent intent = new Intent(app(), EvaluationResultActivity.class);
        intent.putExtra("question", question);
        intent.putExtra("oddScore", odd);
        intent.putExtra("inattScore", inattention);
        intent.putExtra("impScore", impulsivity);
        intent.putExtra("selfChild", true);
        return intent;
    }

    // ---- helpers ----

    /** Home's self-evaluation button with no profile: the child's data, then the disclaimer. */
    private static SelfEvaluationActivity profileFromHome(HomeActivity home, boolean tick) {
        tap(home.findViewById(R.id.btn_self_evaluation));
        SettingChildrenInfoActivity info = follow(home, SettingChildrenInfoActivity.class);
        // These two selection taps are all the profile gets before Complete is pressed.
        tap(info.findViewById(R.id.children_normal_selection_button));
        tap(info.findViewById(R.id.children_brain_selection_button));
        press(info.findViewById(R.id.children_complete_button));
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        ((CheckBox) disclaimer.findViewById(R.id.acknowledge_checkbox)).setChecked(tick);
        tap(disclaimer.findViewById(R.id.dialog_close_button));
        return follow(info, SelfEvaluationActivity.class);
    }

    private static SelfEvaluationActivity selfEvaluation() {
        // Every flow built on this starts from a fresh Home and an acknowledged disclaimer.
        return profileFromHome(home(), true);
    }

    /** The Conners scale for one's own child, with the given answers (0..3). */
    private static EvaluationResultActivity conners(SelfEvaluationActivity evaluation, int... answers) {
        tap(evaluation.findViewById(R.id.self_evaluation_button));
        ChildInfoConfirmActivity confirm = follow(evaluation, ChildInfoConfirmActivity.class);
        tap(confirm.findViewById(R.id.btn_yes));
        return answer(follow(confirm, EvaluationTableActivity.class), answers);
    }

    /** Answers each question of the table with the given choice index and opens the result. */
    private static EvaluationResultActivity answer(EvaluationTableActivity table, int... answers) {
        int[] choices = {R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4};
        // The answer count must equal the question count shown, so that each answer lands on one
        // question and the last Next opens the result.
        assertEquals(String.valueOf(answers.length), text(table, R.id.out_of_tv));
        for (int answer : answers) {
            // An answer is an index into choices, so only 0 to 3 are valid; any other value throws
            // ArrayIndexOutOfBoundsException.
            tap(table.findViewById(choices[answer]));
            press(table.findViewById(R.id.btnNext));
        }
        return follow(table, EvaluationResultActivity.class);
    }

    /** A tap on a button the user can reach: it must be shown and enabled. */
    private static void press(View view) {
        // The failure message names the view that was found disabled.
        assertTrue("enabled: " + view, view.isEnabled());
        tap(view);
    }

    /** Turns the open number picker to the value and confirms it. */
    private static void pick(int value) {
        // The picker is taken as the latest dialog, so pick must be called right after the tap
        // that opens it.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.number_picker)).setValue(value);
        tap(picker.findViewById(R.id.dialog_close_button));
    }

    private static int background(Activity activity, int id) {
        // Returns the resource id that the view's background drawable was created from, so tests
        // can compare it with R.drawable values.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String asset(String name) {
        // Reads the whole asset as UTF-8 and closes the stream. An IOException becomes an
        // AssertionError, so the calling test fails without declaring checked exceptions.
        try (java.io.InputStream in = app().getAssets().open(name)) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
