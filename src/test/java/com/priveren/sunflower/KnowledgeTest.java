/*
 * Robolectric tests of the knowledge base: the library and its audio lessons, the illness tabs,
 * patient stories, article detail with likes and favourites, search on three screens, and how a
 * sync merges server changes into the Knowledge table. freshProcess() runs before each test and
 * resets state held in static fields of AudioPlayer and DownloadQueue. Robolectric reuses the JVM
 * between tests, so without this one test's selection and downloads would carry into the next.
 * Each test reaches its screen through library(), illness() or detail(), which chain from home. It
 * then checks the UI against the database through number(), count() and db(), and against the
 * requests the test ApiServer recorded. Reflection helpers read private state: AudioPlayer's
 * static MediaPlayer and a view's progress field.
 */
package com.priveren.sunflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priveren.sunflower.Utility.SunflowerStorage;
import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.activity.KnowledgeDetailActivity;
import com.priveren.sunflower.activity.KnowledgeFavoriteActivity;
import com.priveren.sunflower.activity.KnowledgeIllnessActivity;
import com.priveren.sunflower.activity.KnowledgeLibActivity;
import com.priveren.sunflower.activity.KnowledgePatientStoryActivity;
import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.ReminderEntry;
import com.priveren.sunflower.service.AudioPlayer;
import com.priveren.sunflower.service.DownloadQueue;
import com.priveren.sunflower.stubs.ApiServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Knowledge base: library, lessons, illness tabs, stories, reading, likes, favourites, search. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest extends AppTest {

    /** A fresh process: the app's process-wide singletons start empty, as after a cold start. */
    @Before
    public void freshProcess() throws Exception {
        // No lesson is remembered as selected, and the player reports ready, as after a cold
        // start.
        AudioPlayer.setSelectedKnowledgeId(0);
        AudioPlayer.setReady(true);
        // The three lists are private statics, so they are cleared through reflection; a renamed
        // field makes every test fail here.
        for (String queue : new String[] {"queuedKeys", "queuedItems", "runningKeys"}) {
            Field f = DownloadQueue.class.getDeclaredField(queue);
            f.setAccessible(true);
            ((List<?>) f.get(null)).clear();
        }
        // The lesson audio as the device's decoder would report it: 1 h 2 min 5 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3725000, 0));
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void homeShowsNewKnowledgeDotAndOpeningTheLibraryHidesIt() {
        HomeActivity home = home();
        // btn_single_point is the dot that marks new knowledge on home.
        View dot = home.findViewById(R.id.btn_single_point);
        // Home syncs on create and again on resume: both answers show the dot.
        await(() -> server.requestsTo("kbs").size() >= 2 && dot.getVisibility() == View.VISIBLE);
        settle();
        pastDoubleTapGuard();
        // The dot is hidden as soon as the button is clicked, before the library screen is
        // followed.
        home.findViewById(R.id.btn_know_lib).performClick();
        assertEquals(View.INVISIBLE, dot.getVisibility());
        follow(home, KnowledgeLibActivity.class);
    }

    @Test
    public void librarySyncsArticlesThenRefreshesLikeCounts() {
        KnowledgeLibActivity lib = library();
        // On a first visit, the latest kbs request asks for everything since time zero.
        assertEquals(ApiServer.stamp(0), server.requestsTo("kbs").get(server.requestsTo("kbs").size() - 1).body.opt("After"));
        // All 13 articles are stored, but only 3 of them appear in the lesson list.
        assertEquals(13, count("SELECT * FROM Knowledge"));
        assertEquals(3, ((ListView) lib.findViewById(R.id.lb_knowledge)).getCount());
        // The server counts more likes; the next visit asks for changes since the last sync and
        // refreshes every count.
        article(51).likes = 77;
        // The last sync time is read before the visit, so it can be compared with the After field
        // the next request sends.
        String synced = ApiServer.stamp(number("SELECT Value FROM Setting WHERE Id = ?", "LastUpdateTime"));
        library();
        // Article 51's update date is untouched, so only the like-count refresh can bring 77 into
        // the table.
        await(() -> number("SELECT AgreeCount FROM Knowledge WHERE Id = ?", "51") == 77);
        assertEquals(synced, server.requestsTo("kbs").get(server.requestsTo("kbs").size() - 1).body.opt("After"));
    }

    @Test
    public void lessonDownloadsWithProgressRingThenPlaysPausesSeeksAndSteps() throws Exception {
        KnowledgeLibActivity lib = library();
        // The library is reported as the top task before the lesson is tapped.
        onTop(lib);
        ListView list = lib.findViewById(R.id.lb_knowledge);
        // Row 1 is the middle lesson; its file id names the file that must land under the storage
        // root.
        ReminderEntry lesson = (ReminderEntry) list.getItemAtPosition(1);
        tapItem(list, 1);
        // The tap downloads the lesson and then plays it; the wait ends once the player is
        // playing.
        await(() -> AudioPlayer.getInstance().isPlaying());
        assertTrue(new File(new SunflowerStorage().getRootPath() + lesson.getFileId()).exists());
        View ring = lib.findViewById(R.id.progressBar);
        // After the download, the ring's private progress field is 100 and the ring is hidden.
        assertEquals(100, intField(ring, "progress"));
        assertEquals(View.INVISIBLE, ring.getVisibility());
        assertEquals(lesson.getTitle(), text(lib, R.id.knowledgeName));
        // 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, so the label reads 01:02:05.
        assertEquals("01:02:05", text(lib, R.id.timeText));
        // Playing a lesson sets its IsRead flag to 1.
        assertEquals(1, number("SELECT IsRead FROM Knowledge WHERE Id = ?", String.valueOf(lesson.getId())));

        tap(lib.findViewById(R.id.playButton));
        assertFalse(AudioPlayer.getInstance().isPlaying());
        SeekBar seekBar = lib.findViewById(R.id.seekBar);
        drag(seekBar, 0.5f);
        int position = player().getCurrentPosition();
        // Half the bar should land near 1862500 ms; the check allows a tenth of the duration,
        // 372500 ms, either way.
        assertTrue("seeked to " + position, Math.abs(position - 3725000 / 2) < 3725000 / 10);

        tap(lib.findViewById(R.id.nextButton));
        // Next moves to index 2, the last lesson, so the next button is disabled.
        assertEquals(2, lib.getSelectedIndex());
        assertEquals(((ReminderEntry) list.getItemAtPosition(2)).getTitle(), text(lib, R.id.knowledgeName));
        assertFalse(lib.findViewById(R.id.nextButton).isEnabled());
        tap(lib.findViewById(R.id.prevButton));
        assertEquals(1, lib.getSelectedIndex());
        // Going back to lesson 1 shows its duration again.
        assertEquals("01:02:05", text(lib, R.id.timeText));
        tap(lib.findViewById(R.id.playButton));
        assertTrue(AudioPlayer.getInstance().isPlaying());
    }

    @Test
    public void failedLessonDownloadOffersRetry() {
        KnowledgeLibActivity lib = library();
        onTop(lib);
        ListView list = lib.findViewById(R.id.lb_knowledge);
        String file = ((ReminderEntry) list.getItemAtPosition(0)).getFileId();
        // Removing the file from the server makes the download fail; the bytes are kept so they
        // can be put back.
        byte[] audio = server.files.remove(file);
        tapItem(list, 0);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog retry = ShadowDialog.getLatestDialog();
        // The failure shows the retry dialog. OK closes it, and the later play tap downloads again
        // once the file is back.
        assertEquals(lib.getString(R.string.retry_dialog_text), text(retry, R.id.tv_content));
        tap(retry.findViewById(R.id.btn_ok));
        assertFalse(retry.isShowing());
        server.files.put(file, audio);
        tap(lib.findViewById(R.id.playButton));
        await(() -> AudioPlayer.getInstance().isPlaying());
    }

    /** With no storage folder the download cannot start; once the folder is back, a tap downloads it. */
    @Test
    public void lessonWhoseDownloadCouldNotStartDownloadsOnTheNextTap() throws Exception {
        KnowledgeLibActivity lib = library();
        onTop(lib);
        ListView list = lib.findViewById(R.id.lb_knowledge);
        // The storage root is moved aside and a plain file is created at its path, so the download
        // cannot use that folder.
        File folder = new File(new SunflowerStorage().getRootPath());
        File aside = new File(folder.getPath() + ".aside");
        assertTrue(folder.renameTo(aside));
        try {
            assertTrue(folder.createNewFile());
            tapItem(list, 0);
            settle();
            assertTrue(folder.delete());
        } finally {
            // The real folder is moved back even when an assertion fails, so later tests keep
            // their storage.
            aside.renameTo(folder);
        }
        // A second tap on the same lesson downloads and plays it now that the folder exists again.
        tapItem(list, 0);
        await(() -> AudioPlayer.getInstance().isPlaying());
    }

    @Test
    public void libraryTogglesListAndDetailAndShowsItsNotice() {
        KnowledgeLibActivity lib = library();
        ListView list = lib.findViewById(R.id.lb_knowledge);
        // lb_frame toggles between the list and the explore panel; while the list is hidden, the
        // label reads the knowledge_list text.
        tap(lib.findViewById(R.id.lb_frame));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, lib.findViewById(R.id.explore).getVisibility());
        assertEquals(lib.getString(R.string.knowledge_list), text(lib, R.id.lbExpand));
        tap(lib.findViewById(R.id.lb_frame));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, lib.findViewById(R.id.explore).getVisibility());

        // btnFeed shows a notice dialog that its OK button closes.
        tap(lib.findViewById(R.id.btnFeed));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(lib.getString(R.string.appoinment_dialog_headering_other_content), text(notice, R.id.text_header_content));
        tap(notice.findViewById(R.id.btn_ok));
        assertFalse(notice.isShowing());
    }

    @Test
    public void illnessKnowledgeOpensTabByTab() {
        KnowledgeIllnessActivity illness = illness();
        // Each row names a tab's button, the panel that tab shows and the list under it. For the
        // last tab, the list is its own panel.
        int[][] tabs = {{R.id.category_panel_0, R.id.top_panel, R.id.knowledge_list_0},
                {R.id.category_panel_3, R.id.mid_panel, R.id.knowledge_list_3},
                {R.id.category_panel_1, R.id.lower_panel, R.id.knowledge_list_1},
                {R.id.category_2_icon_3, R.id.knowledge_list_2, R.id.knowledge_list_2}};
        for (int[] tab : tabs) {
            tap(illness.findViewById(tab[0]));
            for (int[] other : tabs) {
                // Rows are compared by reference, so only the tapped tab's panel must be visible
                // and every other panel gone.
                assertEquals(other == tab ? View.VISIBLE : View.GONE, illness.findViewById(other[1]).getVisibility());
            }
            // Each tab lists two articles.
            assertEquals(2, ((ListView) illness.findViewById(tab[2])).getCount());
        }
        // Tapping the last tab again hides its list, so that tab toggles.
        tap(illness.findViewById(R.id.category_2_icon_3));
        assertEquals(View.GONE, illness.findViewById(R.id.knowledge_list_2).getVisibility());
    }

    @Test
    public void patientStoriesShowTheirImages() {
        KnowledgeLibActivity lib = library();
        tap(lib.findViewById(R.id.lbStories));
        KnowledgePatientStoryActivity stories = follow(lib, KnowledgePatientStoryActivity.class);
        ListView list = stories.findViewById(R.id.lb_stories);
        // There are two stories, and row 0 is article 52, whose image is story-52.png.
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(article(52).title, ((TextView) row.findViewById(R.id.smallname)).getText().toString());
        ImageView photo = row.findViewById(R.id.smallPhoto);
        // The request is recorded on the server's thread, which may come after the image shows.
        await(() -> photo.getDrawable() != null
                && server.requestsTo("attachment").toString().contains("filename=story-52.png"));

        // Row 1 is article 51, and its detail loads story-51.png.
        tapItem(list, 1);
        KnowledgeDetailActivity detail = follow(stories, KnowledgeDetailActivity.class);
        ImageView image = detail.findViewById(R.id.knowledge_detail_image);
        // The request is recorded on the server's thread, which may come after the image shows.
        await(() -> image.getDrawable() != null
                && server.requestsTo("attachment").toString().contains("filename=story-51.png"));
    }

    @Test
    public void readingAnArticleMarksItRead() {
        KnowledgeIllnessActivity illness = illness();
        ListView list = illness.findViewById(R.id.knowledge_list_0);
        ReminderEntry article = (ReminderEntry) list.getItemAtPosition(0);
        String id = String.valueOf(article.getId());
        // The article starts unread; opening its detail sets IsRead to 1.
        assertEquals(0, number("SELECT IsRead FROM Knowledge WHERE Id = ?", id));
        tapItem(list, 0);
        KnowledgeDetailActivity detail = follow(illness, KnowledgeDetailActivity.class);
        assertEquals(article.getTitle(), text(detail, R.id.knowledge_detail_title_text));
        assertEquals(1, number("SELECT IsRead FROM Knowledge WHERE Id = ?", id));
        tap(detail.findViewById(R.id.knowledge_detail_back_button));
        assertTrue(detail.isFinishing());
        // Back finishes the detail screen with result code 20.
        assertEquals(20, shadowOf(detail).getResultCode());
    }

    @Test
    public void likeAndUnlikeSendTheStateAndKeepTheServersCount() {
        KnowledgeDetailActivity detail = detail();
        ReminderEntry article = (ReminderEntry) detail.getIntent().getSerializableExtra("knowledge");
        String id = String.valueOf(article.getId());
        // The like count before the tap: one tap adds one, and a second tap takes it back.
        long before = article.getLikeCount();
        View like = detail.findViewById(R.id.knowledge_detail_agree_button);
        tap(like);
        // AgreeCount is awaited instead of asserted at once, because it can change after the tap
        // has returned.
        await(() -> number("SELECT AgreeCount FROM Knowledge WHERE Id = ?", id) == before + 1);
        assertEquals(1, number("SELECT IsAgree FROM Knowledge WHERE Id = ?", id));
        ApiServer.Recorded sent = server.requestsTo("like").get(server.requestsTo("like").size() - 1);
        // The request names the article by its global id, not its local row id, and sends Like as
        // true.
        assertEquals(article.getGlobalId(), sent.body.opt("KnowledgeId"));
        assertEquals(Boolean.TRUE, sent.body.opt("Like"));
        tap(like);
        await(() -> number("SELECT AgreeCount FROM Knowledge WHERE Id = ?", id) == before);
        assertEquals(0, number("SELECT IsAgree FROM Knowledge WHERE Id = ?", id));
        // Unliking sends Like as false and restores both the count and IsAgree.
        assertEquals(Boolean.FALSE, server.requestsTo("like").get(server.requestsTo("like").size() - 1).body.opt("Like"));
    }

    @Test
    public void favouriteAddedInDetailIsListedAndRemovedFromTheList() {
        KnowledgeDetailActivity detail = detail();
        ReminderEntry article = (ReminderEntry) detail.getIntent().getSerializableExtra("knowledge");
        String id = String.valueOf(article.getId());
        tap(detail.findViewById(R.id.knowledge_detail_favorite_button));
        // The favourite flag is written as soon as the button is tapped.
        assertEquals(1, number("SELECT IsFav FROM Knowledge WHERE Id = ?", id));
        tap(detail.findViewById(R.id.knowledge_detail_back_button));

        KnowledgeLibActivity lib = library();
        tap(lib.findViewById(R.id.lbFav));
        KnowledgeFavoriteActivity favourites = follow(lib, KnowledgeFavoriteActivity.class);
        ListView list = favourites.findViewById(R.id.knowledge_favorite_list);
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(article.getTitle(), ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        // Deleting from the favourites list clears IsFav, empties the list and shows the empty
        // notice.
        tap(row.findViewById(R.id.delete_button));
        assertEquals(0, number("SELECT IsFav FROM Knowledge WHERE Id = ?", id));
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.knowledge_favorite_empty).getVisibility());
        tap(favourites.findViewById(R.id.knowledge_detail_back_button));
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void searchFindsArticlesOnEachScreenAndSaysWhenNothingMatches() {
        KnowledgeLibActivity lib = library();
        // Library and stories open search with btnSearch; the illness screen uses
        // knowledge_action_toggle_search.
        search(lib, R.id.btnSearch);
        tap(lib.findViewById(R.id.lbAcronym));
        search(follow(lib, KnowledgeIllnessActivity.class), R.id.knowledge_action_toggle_search);
        // The stories screen is opened from the same library instance after the illness search.
        tap(lib.findViewById(R.id.lbStories));
        Activity stories = follow(lib, KnowledgePatientStoryActivity.class);
        search(stories, R.id.btnSearch);
        // search() ends by typing the word found in two stories again, so this list holds hits to
        // tap.
        ListView hits = stories.findViewById(R.id.lv_search_result);
        tapItem(hits, 0);
        follow(stories, KnowledgeDetailActivity.class);
    }

    // ------------------------------------------------------------------ rules

    /** The sync's merge: server changes replace the row but keep my like and favourite; deletions go. */
    @Test
    public void syncKeepsLocalLikeAndFavouriteAndRemovesDeletedArticles() {
        library();
        // The local like and favourite are set directly on row 11 before the server changes it.
        db().execSQL("UPDATE Knowledge SET IsAgree = ?, IsFav = ? WHERE Id = ?", new Object[] {1, 1, 11});
        article(11).title = "病症知识 新版";
        // Dating the change a minute ahead makes it newer than the saved sync time.
        article(11).updateDate = ApiServer.stamp(System.currentTimeMillis() + 60000);
        article(12).deleted = true;
        // Article 12 is deleted with the same date, so one sync carries both changes.
        article(12).updateDate = article(11).updateDate;
        library();
        // Once row 12 is gone, row 11 must have the new title but still have IsAgree and IsFav at
        // 1.
        await(() -> count("SELECT * FROM Knowledge WHERE Id = ?", "12") == 0);
        try (Cursor c = db().rawQuery("SELECT Title, IsAgree, IsFav FROM Knowledge WHERE Id = ?", new String[] {"11"})) {
            assertTrue(c.moveToFirst());
            assertEquals("病症知识 新版", c.getString(0));
            assertEquals(1, c.getInt(1));
            assertEquals(1, c.getInt(2));
        }
    }

    /** A sync that removes the remembered lesson falls back to the first lesson. */
    @Test
    public void syncRemovingTheRememberedLessonSelectsTheFirst() {
        KnowledgeLibActivity lib = library();
        ListView list = lib.findViewById(R.id.lb_knowledge);
        ReminderEntry last = (ReminderEntry) list.getItemAtPosition(2);
        // Two taps on next select index 2, the third lesson, which becomes the remembered
        // selection.
        tap(lib.findViewById(R.id.nextButton));
        tap(lib.findViewById(R.id.nextButton));
        assertEquals(last.getTitle(), text(lib, R.id.knowledgeName));
        // Deleting the lesson on the server with a newer date removes it on the next sync.
        article(last.getId()).deleted = true;
        article(last.getId()).updateDate = ApiServer.stamp(System.currentTimeMillis() + 60000);
        KnowledgeLibActivity again = library();
        ListView shown = again.findViewById(R.id.lb_knowledge);
        // The list shrinks to two, the selection falls back to index 0, and next is enabled
        // because another lesson follows.
        await(() -> shown.getCount() == 2);
        assertEquals(0, again.getSelectedIndex());
        assertEquals(((ReminderEntry) shown.getItemAtPosition(0)).getTitle(), text(again, R.id.knowledgeName));
        assertTrue(again.findViewById(R.id.nextButton).isEnabled());
    }

    // ------------------------------------------------------------------ steps

    /** Home, then the library button; returns once the library's sync and like refresh are in. */
    private KnowledgeLibActivity library() {
        HomeActivity home = home();
        // The count of like requests before the tap. The library counts as ready once one more has
        // been sent.
        int likes = server.requestsTo("like").size();
        tap(home.findViewById(R.id.btn_know_lib));
        KnowledgeLibActivity lib = follow(home, KnowledgeLibActivity.class);
        await(() -> server.requestsTo("like").size() > likes);
        // A non-empty list shows the sync has filled the lesson list.
        await(() -> ((ListView) lib.findViewById(R.id.lb_knowledge)).getCount() > 0);
        idle();
        return lib;
    }

    private KnowledgeIllnessActivity illness() {
        KnowledgeLibActivity lib = library();
        tap(lib.findViewById(R.id.lbAcronym));
        return follow(lib, KnowledgeIllnessActivity.class);
    }

    /** The first article of the first illness tab, opened. */
    private KnowledgeDetailActivity detail() {
        KnowledgeIllnessActivity illness = illness();
        // Opens the first article of the first illness tab.
        tapItem(illness.findViewById(R.id.knowledge_list_0), 0);
        return follow(illness, KnowledgeDetailActivity.class);
    }

    /**
     * Opens the screen's search, types a word found in two stories, then one found nowhere and
     * submits it from the keyboard.
     */
    private void search(Activity screen, int toggle) {
        tap(screen.findViewById(toggle));
        SearchView field = screen.findViewById(R.id.knowledge_search);
        assertTrue(field.isShown());
        // The SearchView's inner text field is found by the framework id
        // android:id/search_src_text.
        TextView input = field.findViewById(screen.getResources().getIdentifier("android:id/search_src_text", null, null));
        // This word matches two stories.
        input.setText("患者故事");
        idle();
        ListView hits = screen.findViewById(R.id.lv_search_result);
        assertEquals(View.VISIBLE, hits.getVisibility());
        assertEquals(2, hits.getCount());
        // A word with no match hides the list and shows main_no_search_result.
        input.setText("没有这篇");
        idle();
        assertEquals(View.GONE, hits.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.main_no_search_result).getVisibility());
        // Submitting from the keyboard with nothing found keeps the list hidden.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(View.GONE, hits.getVisibility());
        // Typing the matching word again leaves two hits showing for the caller to tap.
        input.setText("患者故事");
        idle();
    }

    /** The system reports the library as the top task (what getRunningTasks shows on a phone). */
    private static void onTop(Activity lib) {
        // The shadowed ActivityManager reports a single task whose top activity is the given
        // screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(lib, lib.getClass());
        shadowOf((ActivityManager) lib.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private static void tapItem(ListView list, int position) {
        pastDoubleTapGuard();
        // The id passed is the adapter's item id for the position, so listeners that use the id
        // receive the real one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** A finger pressed on the bar and lifted at the given fraction of its width. */
    private static void drag(SeekBar bar, float fraction) {
        // A bar that has not been laid out has width 0, so it is first measured and laid out at
        // 400 by 40 px.
        if (bar.getWidth() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 400, 40);
        }
        // x is the fraction across the track between the paddings; with no padding, 0.5 on a 400
        // px bar gives 200.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        // Down and up at the same x and mid-height, 50 ms apart, with no move events in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();
    }

    private ApiServer.Article article(int id) {
        // Finds the server article with this id; an unknown id fails the test.
        for (ApiServer.Article a : server.articles) if (a.id == id) return a;
        throw new AssertionError("no article " + id);
    }

    private static android.database.sqlite.SQLiteDatabase db() {
        // Uses the app's own DatabaseHelper instance, so reads see what the app wrote.
        return DatabaseHelper.getInstance(app()).getWritableDatabase();
    }

    private static long number(String sql, String... args) {
        try (Cursor c = db().rawQuery(sql, args)) {
            // A query with no row fails with the SQL in the message; otherwise the first column of
            // the first row is returned as a long.
            assertTrue("no row for " + sql, c.moveToFirst());
            return c.getLong(0);
        }
    }

    private static MediaPlayer player() throws Exception {
        // mediaPlayer is static, so it is read with a null receiver.
        Field f = AudioPlayer.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(null);
    }

    private static int intField(Object view, String name) throws Exception {
        // getDeclaredField looks only at the view's own class, so the field must be declared there
        // and not in a superclass.
        Field f = view.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(view);
    }
}
