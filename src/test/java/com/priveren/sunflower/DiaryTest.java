/*
 * Drives the diary the way a user would: Home opens the list, the list opens the editor, the
 * editor is filled in and left, and its result is handed back to the list before the test checks
 * stored notes, files and the player. Notes are read back through NoteDao, and recordings are read
 * from the Sunflower folder on external storage. Some tests store notes and recording files
 * directly after Home is up and before the list opens. Dialog buttons are reached through
 * ShadowDialog's latest dialog, so each dialog tap has to come right after the step that opened
 * that dialog.
 */
package com.priveren.sunflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.SeekBar;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import com.priveren.sunflower.activity.DiaryActivity;
import com.priveren.sunflower.activity.DiaryEditActivity;
import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.dao.NoteDao;
import com.priveren.sunflower.Utility.SunflowerStorage;
import com.priveren.sunflower.model.SessionRecord;
import com.priveren.sunflower.service.AudioPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest extends AppTest {

    /** A cold start: the database helper and the player are process-wide and would outlive a test's app. */
    @Before
    public void freshProcess() throws Exception {
        // AudioPlayer keeps its MediaPlayer in a static field, so it is nulled by reflection
        // before each test and no player from an earlier test is left in it.
        Field player = AudioPlayer.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        player.set(null, null);
        // Every recording plays as the device's decoder would report it: 1 h 2 min 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3723000, 0));
    }

    /**
     * Resolves a name inside the app's Sunflower folder on external storage; stored("") is the
     * folder itself, which the recording tests list to find a new take.
     */
    private static File stored(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Sunflower/" + name);
    }

    /** Home from the launcher, then its diary button. */
    private DiaryActivity openDiary() {
        return openDiary(home());
    }

    /**
     * Taking Home as a parameter lets a test store notes after Home has started and before the
     * list reads them. follow fails unless the diary button started DiaryActivity.
     */
    private static DiaryActivity openDiary(HomeActivity home) {
        tap(home.findViewById(R.id.btn_diary));
        return follow(home, DiaryActivity.class);
    }

    /** The finished editor hands its result back to the list, as the system does. */
    private static void backTo(DiaryActivity diary, Activity edit) {
        // Only a finished editor has a final result code and intent. receiveResult hands them to
        // the list as the answer to the editor's own start intent, and idle runs whatever the list
        // posts in reply.
        assertTrue(edit.isFinishing());
        shadowOf(diary).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void pressBack(Activity a) {
        // Back is sent as a key-down event through dispatchKeyEvent; idle then runs whatever the
        // editor posts while it saves or finishes.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** A finger on the list at (x1, y) moved to (x2, y) and lifted; x1 == x2 is a tap. */
    private static void touch(ListView list, float x1, float x2, float y) {
        // Every event shares the down time t. The five moves step evenly from x1 to x2, so x1 = 90
        // and x2 = 10 move through 74, 58, 42, 26 and 10. The up event comes 300 ms after the
        // down.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x2, y, 0));
        // Advancing the main looper's clock by one second runs callbacks the list posts with a
        // delay, such as a tap's click or the end of a swipe.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static ListView list(DiaryActivity diary) {
        return (ListView) diary.findViewById(R.id.listing);
    }

    /**
     * getChildAt indexes the rows that are laid out, so row 0 is the first row drawn. The tests
     * only use it while the list is at its top.
     */
    private static String rowTitle(DiaryActivity diary, int row) {
        return text(list(diary).getChildAt(row).findViewById(R.id.title_text));
    }

    @SuppressWarnings("unchecked")
    private static List<SessionRecord> notes() {
        // A new NoteDao is made on every call, so each call reads what is stored now. The tests
        // read index 0 as the newest note: after Closed and then Done are saved, get(0) is Done.
        return new NoteDao(app()).getAllNotes();
    }

    /** Writes a new entry from the list and leaves it by Back. */
    /** A stored entry "Voice" whose recording 1.amr holds the given bytes; the diary opened and its row tapped. */
    private static DiaryActivity tapVoiceNote(String audio) throws Exception {
        // Home starts first, so the note and its file are written after the app's start-up and
        // before the list loads.
        HomeActivity home = home();
        SessionRecord note = new SessionRecord();
        note.setTitle("Voice");
        note.setContent("");
        note.setAudioFile("1.amr");
        new NoteDao(app()).insertNote(note);
        // The recording goes through SunflowerStorage.createFile, so it lands at the path the app
        // uses for "1.amr". Its bytes are the given text in ASCII and may be empty.
        Files.write(new SunflowerStorage().createFile("1.amr").toPath(), audio.getBytes(StandardCharsets.US_ASCII));
        DiaryActivity diary = openDiary(home);
        View row = list(diary).getChildAt(0);
        // x1 == x2, so this is a tap at x = 50 on the vertical middle of row 0; the list then asks
        // for the editor, which the caller follows.
        touch(list(diary), 50, 50, row.getTop() + row.getHeight() / 2f);
        return diary;
    }

    /**
     * Adds one entry from the list: the given add button opens the editor, the title and body are
     * typed, Back leaves it, and the result goes back to the list. Callers pass diary_add_note
     * while the list is empty and list_add once rows show.
     */
    private static void write(DiaryActivity diary, int addButton, String title, String body) {
        tap(diary.findViewById(addButton));
        DiaryEditActivity edit = follow(diary, DiaryEditActivity.class);
        type(edit, R.id.diary_title_input, title);
        type(edit, R.id.diary_body_input, body);
        pressBack(edit);
        backTo(diary, edit);
    }

    @Test
    public void addEntriesListNewestFirstAndSearch() throws Exception {
        DiaryActivity diary = openDiary();
        assertEquals(View.VISIBLE, diary.findViewById(R.id.diary_empty_content).getVisibility());
        write(diary, R.id.diary_add_note, "Monday", "Slept well");
        // A short pause before the second entry, so the two are not written in the same
        // millisecond and newest first has a single answer.
        Thread.sleep(5);
        // Once the list shows, its own add button starts the next entry.
        assertEquals(View.VISIBLE, diary.findViewById(R.id.list_add).getVisibility());
        write(diary, R.id.list_add, "Tuesday", "Homework was hard");
        assertEquals(2, notes().size());
        assertEquals("Tuesday", rowTitle(diary, 0));
        assertEquals("Monday", rowTitle(diary, 1));

        SearchView search = (SearchView) diary.findViewById(R.id.list_query);
        // The upper-case query "SLEPT" matches only Monday's body "Slept well", so the filter
        // ignores case and searches the body as well as the title. submit is false, so it filters
        // as typing would.
        search.setQuery("SLEPT", false);
        idle();
        assertEquals(1, list(diary).getAdapter().getCount());
        assertEquals("Monday", rowTitle(diary, 0));
    }

    @Test
    public void editAnEntryFromItsRow() {
        DiaryActivity diary = openDiary();
        write(diary, R.id.diary_add_note, "Monday", "Slept well");
        View row = list(diary).getChildAt(0);
        touch(list(diary), 50, 50, row.getTop() + row.getHeight() / 2f);
        DiaryEditActivity edit = follow(diary, DiaryEditActivity.class);
        assertEquals("Monday", text(edit, R.id.context_title));

        // The first toggle tap switches the editor to editing and shows the stored body in the
        // input. The second tap switches back and opens a dialog whose audio_save button keeps the
        // change.
        tap(edit.findViewById(R.id.diary_toggle_base));
        assertEquals("Slept well", text(edit, R.id.diary_body_input));
        type(edit, R.id.diary_body_input, "Slept badly");
        tap(edit.findViewById(R.id.diary_toggle_base));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.audio_save));
        backTo(diary, edit);
        // The entry is changed in place: its content is new and the count stays at one.
        assertEquals("Slept badly", notes().get(0).getContent());
        assertEquals(1, notes().size());
    }

    @Test
    public void leaveTheEditorByCloseOrBackAndDoneSaves() {
        DiaryActivity diary = openDiary();
        // Close saves what was typed.
        tap(diary.findViewById(R.id.diary_add_note));
        DiaryEditActivity edit = follow(diary, DiaryEditActivity.class);
        type(edit, R.id.diary_title_input, "Closed");
        tap(edit.findViewById(R.id.context_close));
        backTo(diary, edit);
        assertEquals("Closed", notes().get(0).getTitle());
        // Back on an empty entry keeps nothing.
        tap(diary.findViewById(R.id.list_add));
        edit = follow(diary, DiaryEditActivity.class);
        // Back without a title or body stores nothing, so the count below is still the one entry
        // from Close.
        pressBack(edit);
        backTo(diary, edit);
        assertEquals(1, notes().size());
        // Done asks first; cancel stays, confirm saves and leaves.
        tap(diary.findViewById(R.id.list_add));
        edit = follow(diary, DiaryEditActivity.class);
        type(edit, R.id.diary_title_input, "Done");
        tap(edit.findViewById(R.id.diary_save));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_cancel));
        // Cancel only closes the question; the editor stays open, so Done is tapped again and
        // confirmed.
        assertFalse(edit.isFinishing());
        tap(edit.findViewById(R.id.diary_save));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm));
        backTo(diary, edit);
        assertEquals("Done", notes().get(0).getTitle());
        assertEquals(2, notes().size());
    }

    @Test
    public void recordStopPlayPauseSeekAndDeleteTheRecording() throws Exception {
        DiaryActivity diary = openDiary();
        tap(diary.findViewById(R.id.diary_add_note));
        DiaryEditActivity edit = follow(diary, DiaryEditActivity.class);
        type(edit, R.id.diary_title_input, "Voice");
        // The record control opens the recording dialog. Saving it stores the new file's name on
        // the note, and the file has to exist on storage.
        tap(edit.findViewById(R.id.audio_record_layout));
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());
        tap(recording.findViewById(R.id.audio_save));
        assertFalse(recording.isShowing());
        String audio = notes().get(0).getAudioFile();
        assertTrue(stored(audio).exists());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.diary_playback).getVisibility());
        // The play time is built from the provider's 3723000 ms and shown as two-digit hours,
        // minutes and seconds.
        assertEquals("01:02:03", text(edit, R.id.diary_play_time));

        // The same audio_toggle control starts and then pauses playback.
        tap(edit.findViewById(R.id.audio_toggle));
        assertTrue(AudioPlayer.getInstance().isPlaying());
        tap(edit.findViewById(R.id.audio_toggle));
        assertFalse(AudioPlayer.getInstance().isPlaying());
        // Drag the seek bar to its middle and let go: the player goes to half the length.
        SeekBar bar = (SeekBar) edit.findViewById(R.id.diary_seekbar);
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the bar's horizontal middle, with no move in between, put the thumb
        // at the middle.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        idle();
        Field f = AudioPlayer.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        // The expected position is 3723000 / 2 = 1861500 ms, within 3723000 / 50 = 74460 ms.
        assertEquals(3723000 / 2, ((MediaPlayer) f.get(null)).getCurrentPosition(), 3723000 / 50);

        // Without RECORD_AUDIO (taken back in the system's settings), a tap on the record control asks
        // to delete the recording; OK deletes it, the text stays.
        PackageInfo installed = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // Only RECORD_AUDIO is filtered out; every other requested permission stays as it was.
        installed.requestedPermissions = Arrays.stream(installed.requestedPermissions)
                .filter(permission -> !permission.equals(Manifest.permission.RECORD_AUDIO)).toArray(String[]::new);
        tap(edit.findViewById(R.id.audio_toggle));
        // Playback runs before the delete so that the delete can be seen to stop it.
        assertTrue(AudioPlayer.getInstance().isPlaying());
        tap(edit.findViewById(R.id.audio_record_layout));
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.diary_dialog_delete_title), text(delete, R.id.context_title));
        // On the delete dialog, audio_save is the OK button.
        tap(delete.findViewById(R.id.audio_save));
        assertFalse(delete.isShowing());
        assertFalse(stored(audio).exists());
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertNull(notes().get(0).getAudioFile());
        assertEquals("Voice", notes().get(0).getTitle());
        assertEquals(View.GONE, edit.findViewById(R.id.diary_playback).getVisibility());
    }

    @Test
    public void deleteAnEntryBySwipingItsRow() throws Exception {
        SessionRecord kept = new SessionRecord();
        kept.setTitle("Kept");
        kept.setContent("");
        SessionRecord gone = new SessionRecord();
        gone.setTitle("Gone");
        gone.setContent("");
        gone.setTimestamp(System.currentTimeMillis());
        // Only Gone has a time and a recording set, and the row check below expects it first.
        gone.setAudioFile("1500000000000.amr");
        HomeActivity home = home();
        new NoteDao(app()).insertNote(kept);
        new NoteDao(app()).insertNote(gone);
        new SunflowerStorage().createFile(gone.getAudioFile());
        DiaryActivity diary = openDiary(home);
        assertEquals("Gone", rowTitle(diary, 0));

        View row = list(diary).getChildAt(0);
        // A right-to-left swipe from 90% to 10% of the row width (900 to 100 for a width of 1000)
        // shows the row's delete button.
        touch(list(diary), row.getWidth() * 0.9f, row.getWidth() * 0.1f, row.getTop() + row.getHeight() / 2f);
        tap(row.findViewById(R.id.delete_button));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_button));
        // Deleting removes the note, its recording file and its row, and leaves the other note as
        // it was.
        assertEquals(1, notes().size());
        assertEquals("Kept", notes().get(0).getTitle());
        assertFalse(stored("1500000000000.amr").exists());
        assertEquals(1, list(diary).getAdapter().getCount());
    }

    @Test
    public void aSecondTakeIsAppendedToTheRecordingBehindOneHeader() throws Exception {
        // Both the stored recording and the new take start with the header "#!AMR\n"; the stored
        // one holds AAAA after it.
        DiaryActivity diary = tapVoiceNote("#!AMR\nAAAA");
        DiaryEditActivity edit = follow(diary, DiaryEditActivity.class);
        tap(edit.findViewById(R.id.diary_toggle_base));
        tap(edit.findViewById(R.id.audio_record_layout));
        // What the recorder writes into its new file (the shadow recorder writes nothing).
        File[] takes = stored("").listFiles((dir, name) -> !name.equals("1.amr"));
        assertEquals(1, takes.length);
        Files.write(takes[0].toPath(), "#!AMR\nBBBB".getBytes(StandardCharsets.US_ASCII));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.audio_save));

        String merged = notes().get(0).getAudioFile();
        // The merged file keeps one header and appends the take's bytes after it, giving AAAABBBB.
        // The note names the merged file, and both sources are removed.
        assertEquals("#!AMR\nAAAABBBB", new String(Files.readAllBytes(stored(merged).toPath()), StandardCharsets.US_ASCII));
        assertFalse(stored("1.amr").exists());
        assertFalse(takes[0].exists());
    }

    @Test
    public void playbackStopsWhenTheScreenPausesAndSavingLeavesAPausedClipStill() throws Exception {
        DiaryActivity diary = tapVoiceNote("");
        // The editor is built from the intent the list asked for and kept as a controller, so the
        // test can drive pause, stop, restart, start and resume as leaving by Home and coming back
        // would.
        ActivityController<DiaryEditActivity> screen =
                Robolectric.buildActivity(DiaryEditActivity.class, shadowOf(diary).getNextStartedActivity()).setup();
        View toggle = screen.get().findViewById(R.id.audio_toggle);
        // Paused, then Home and back: the clip stays still.
        tap(toggle);
        tap(toggle);
        // The lifecycle runs from pause back to resume on the same activity, so the toggle view
        // found above is still the one shown.
        screen.pause().stop().restart().start().resume();
        assertFalse(AudioPlayer.getInstance().isPlaying());
        // Playing, then Home: the clip stops.
        tap(toggle);
        assertTrue(AudioPlayer.getInstance().isPlaying());
        screen.pause().stop().restart().start().resume();
        assertFalse(AudioPlayer.getInstance().isPlaying());
        // Saving (edit, then back to view) leaves the paused clip still.
        tap(screen.get().findViewById(R.id.diary_toggle_base));
        tap(screen.get().findViewById(R.id.diary_toggle_base));
        assertFalse(AudioPlayer.getInstance().isPlaying());
    }

    @Test
    public void aTakeIsKeptWhenTheStoredRecordingIsGone() throws Exception {
        DiaryActivity diary = tapVoiceNote("#!AMR\nAAAA");
        DiaryEditActivity edit = follow(diary, DiaryEditActivity.class);
        tap(edit.findViewById(R.id.diary_toggle_base));
        // The stored recording goes away while the editor is open (removed from the card meanwhile).
        assertTrue(stored("1.amr").delete());
        tap(edit.findViewById(R.id.audio_record_layout));
        // 1.amr is gone, so the new take is the only file in the folder.
        File[] takes = stored("").listFiles();
        assertEquals(1, takes.length);
        Files.write(takes[0].toPath(), "#!AMR\nBBBB".getBytes(StandardCharsets.US_ASCII));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.audio_save));

        // The merge fails, so the new take is neither deleted nor replaced by an empty file.
        assertEquals(Arrays.asList(takes), Arrays.asList(stored("").listFiles()));
        assertEquals("#!AMR\nBBBB", new String(Files.readAllBytes(takes[0].toPath()), StandardCharsets.US_ASCII));
        assertEquals("1.amr", notes().get(0).getAudioFile());
    }
}
