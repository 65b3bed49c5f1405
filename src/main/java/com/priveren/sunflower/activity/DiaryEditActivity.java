/*
 * Shows one SessionRecord in read mode or edit mode, saves it through NoteDao, records audio and
 * plays it through an AudioPlayer bound to a seek bar. Whether editPanel is enabled serves as the
 * edit-mode flag read by updateLayout, finish and onDestroy. A new recording is appended to the
 * entry's existing audio by merging the two files into a fresh one. Listener objects built with
 * this activity are wired to its buttons, seek bar, dialogs and player. The entry is saved after
 * each recording, on finish and on destroy while in edit mode, and finish deletes the entry's row
 * when nothing was entered.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.Utility.SunflowerStorage;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.NoteDao;
import com.priveren.sunflower.model.SessionRecord;
import com.priveren.sunflower.service.AudioPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows and edits a single diary entry, including its audio recording.
 */
public class DiaryEditActivity extends Activity {
    TextView titleView;
    TextView bodyView;
    EditText titleInput;
    EditText bodyInput;
    LinearLayout editPanel;
    private LinearLayout playbackPanel;
    private RelativeLayout recordLayout;
    TextView hintText;
    private Button doneButton;
    private Button playPauseButton;
    private Button editToggle;
    SessionRecord entry;
    /**
     * Appended to the millisecond-based name given to each merged audio file.
     */
    private final String audioExtension = ".amr";
    SunflowerStorage fileHelper = new SunflowerStorage();
    private NoteDao database;
    MediaRecorder recorder;
    File recordFile;
    Dialog recordDialog;
    private Chronometer timer;
    SeekBar seekBar;
    AudioPlayer player;
    Boolean paused = false;
    /**
     * Holds the audio length in milliseconds set by updateTimeDisplay. showRecordDialog then
     * reuses it as the recording timer's base.
     */
    private long playbackPosition = 0;
    /**
     * True while the player stands still (pausePlayback pauses it, startPlayback starts it).
     * saveEntry and onPause call pausePlayback only when it is false.
     */
    Boolean playerIdle = true;
    /**
     * Cleared by finish when the entry has no text and no audio. That stops saveEntry from filling
     * in a default title and makes finish delete the row.
     */
    Boolean shouldSave = true;

    public DiaryEditActivity() {
        // The DAO is created in the constructor with this activity as context, before onCreate.
        database = new NoteDao(this);
    }


    // Update edit panel visibility
    final void hideEditPanel() {
        // Being disabled is what updateLayout, finish and onDestroy read as read mode.
        editPanel.setEnabled(false);
        editPanel.setVisibility(View.GONE);
    }

    // Merge audio files, skipping the header of every file after the first; false if any failed
    private boolean mergeAudioFiles(String[] files, String outPath) {
        // FileOutputStream truncates any existing output file. Each input is copied in 8 KB
        // chunks, and every file after the first starts at byte 6. For example, inputs of 1000 and
        // 500 bytes give 1000 + 494 = 1494 bytes. On any exception the method returns false and
        // leaves the partly written output for the caller.
        File outFile = new File(outPath);
        try (FileOutputStream opStream = new FileOutputStream(outFile)) {
            for (int idx = 0; idx < files.length; idx++) {
                try (RandomAccessFile randomFile = new RandomAccessFile(files[idx], "r")) {
                    if (idx != 0) {
                        randomFile.seek(6);
                    }
                    byte buffer[] = new byte[8192];
                    int count;
                    while ((count = randomFile.read(buffer)) != -1) {
                        opStream.write(buffer, 0, count);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Update edit panel visibility
    final void showEditPanel() {
        editPanel.setEnabled(true);
        editPanel.setVisibility(View.VISIBLE);
    }

    // Show record dialog
    final void showRecordDialog() {
        recordDialog = DialogHelper
                .createDialog(this, R.layout.dialog_audio_layout, false, false);

        timer = (Chronometer) recordDialog.findViewById(R.id.timer);

        // The recorded length is turned into a chronometer base so the timer starts from it. For
        // example, 5000 ms gives a base of now - 5000, so the timer shows 00:05 at start. The
        // field is overwritten either way and is reset by the next updateTimeDisplay.
        playbackPosition = SystemClock.elapsedRealtime() - playbackPosition;
        // count on from the length of the existing recording
        if (entry.getAudioFile() != null) {
            timer.setBase(playbackPosition);
        }
        timer.start();

        Button recordToggle = (Button) recordDialog.findViewById(R.id.audio_save);
        recordToggle.setOnClickListener(new DiaryEditConfirmListener(this));

        recordDialog.show();

    }

    // Update layout on edit panel launch
    final void updateLayout() {
        // In edit mode the inputs, record area and a hint matching the audio state are shown. In
        // read mode the plain text views are shown. Both modes show the playback panel only when
        // the entry has an audio file.
        if (editPanel.isEnabled()) {
            playbackPanel.setVisibility(View.GONE);
            if (entry.getAudioFile() != null) {
                playbackPanel.setVisibility(View.VISIBLE);
                hintText.setText(R.string.diary_play_hint);
            } else {
                playbackPanel.setVisibility(View.GONE);
                hintText.setText(R.string.diary_record_hint);
            }
            recordLayout.setVisibility(View.VISIBLE);
            titleInput.setVisibility(View.VISIBLE);
            bodyInput.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            bodyView.setVisibility(View.GONE);
            editToggle.setBackgroundResource(R.drawable.icon_view);
            doneButton.setVisibility(View.VISIBLE);

            // focus title field
            titleInput.setFocusable(true);
            titleInput.setFocusableInTouchMode(true);
            titleInput.requestFocus();
            titleInput.findFocus();
        } else {
            playbackPanel.setVisibility(View.GONE);
            if (entry.getAudioFile() != null) {
                playbackPanel.setVisibility(View.VISIBLE);
            }
            recordLayout.setVisibility(View.GONE);
            titleInput.setVisibility(View.GONE);
            bodyInput.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            bodyView.setVisibility(View.VISIBLE);
            editToggle.setBackgroundResource(R.drawable.icon_edit);
            doneButton.setVisibility(View.INVISIBLE);
        }
    }

    // Show audio delete confirmation dialog
    final void showDiscardDialog() {
        Dialog dialog = DialogHelper
                .createDialog(this, R.layout.dialog_confirm_delete_audio_layout);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.context_title);
        dialogTitle.setText(R.string.diary_dialog_delete_title);
        TextView dialogText = (TextView) dialog.findViewById(R.id.context_text);
        dialogText.setText(R.string.diary_dialog_delete_text);
        Button saveClose = (Button) dialog.findViewById(R.id.audio_save);
        saveClose.setOnClickListener(new DiaryEditClearListener(this, dialog));
        dialog.show();
    }

    // Show confirmation dialog on cancel/delete press
    final void showConfirmDialog() {
        Dialog dialog = DialogHelper.createDialog(this, R.layout.dialog_confirm_discard_layout);

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.context_title);
        dialogTitle.setText(R.string.diary_dialog_cancel_title);

        TextView dialogText = (TextView) dialog.findViewById(R.id.context_text);
        dialogText.setText(R.string.diary_dialog_cancel_text);

        Button dialogCancel = (Button) dialog.findViewById(R.id.confirm_cancel);
        dialogCancel.setOnClickListener(new DiaryEditCancelListener(this, dialog));

        Button dialogConfirm = (Button) dialog.findViewById(R.id.confirm_confirm);
        dialogConfirm.setOnClickListener(new DiaryEditSaveListener(this, dialog));

        dialog.show();
    }


    // Close activity
    final void returnToList() {
        // The result code is not checked by DiaryActivity, which reloads whatever it receives.
        // finish below runs the save and discard logic.
        setResult(20, new Intent());
        finish();
    }


    // Function to stop player
    final void pausePlayback() {
        // pausePlayback and startPlayback keep playerIdle and the button icon in step with the
        // player.
        player.pause();
        playerIdle = true;
        playPauseButton.setBackgroundResource(R.drawable.icon_play);
    }

    // Function to start player
    final void startPlayback() {
        player.start();
        playerIdle = false;
        playPauseButton.setBackgroundResource(R.drawable.icon_pause);
    }

    private void updateTimeDisplay() {
        // getDuration gives the total length, so this displays length, not the current position.
        // Example: 3723000 ms gives hours 1, remainder 123000 giving minutes 2, remainder 3000
        // giving seconds 3, shown as "01:02:03".
        long millis = player.getDuration();
        playbackPosition = millis;
        // split into hours, minutes, seconds
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        // create string
        String timeDisplay = String.format("%02d", hours) + ":" + String.format("%02d", minutes)
                + ":" + String.format("%02d", seconds);

        // display
        TextView timeDisp = (TextView) findViewById(R.id.diary_play_time);
        // Looked up on each call rather than kept as a field.
        timeDisp.setText(timeDisplay);

    }

    // Load the entry's audio into the player and show its length
    final void startPlayer() {
        // The stored audio file is a file name relative to the storage base directory.
        player.load(fileHelper.getRootPath() + entry.getAudioFile());
        updateTimeDisplay();
    }

    // Save entry to database
    final void saveEntry() {
        // set group value
        entry.setType(0);
        // The default title is filled in only when the entry is being kept, so an empty entry that
        // finish is about to delete stays untitled.
        if ("".equals(titleInput.getText().toString()) && shouldSave) {
            titleInput.setText(R.string.diary_default_note_title);
        }
        entry.setTitle(titleInput.getText().toString());
        entry.setContent(bodyInput.getText().toString());
        // Every save refreshes the timestamp, including saves made only because a recording
        // stopped.
        entry.setTimestamp(System.currentTimeMillis());

        // An id of 0 means not yet stored. The id returned by insertNote is kept so later saves
        // update the same row.
        if (entry.getId() == 0) {
            entry.setId(database.insertNote(entry));
        } else {
            database.updateNote(entry);
        }
        if (!playerIdle) {
            pausePlayback();
        }
    }

    // Show audio save confirmation dialog
    final void showDeleteAudioDialog() {
        Dialog dialog = DialogHelper
                .createDialog(this, R.layout.dialog_confirm_delete_audio_layout);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.context_title);
        dialogTitle.setText(R.string.diary_dialog_audio_title);
        TextView dialogText = (TextView) dialog.findViewById(R.id.context_text);
        dialogText.setText(R.string.diary_dialog_audio_save);
        Button saveClose = (Button) dialog.findViewById(R.id.audio_save);
        saveClose.setOnClickListener(new DiaryEditSaveListener(this, dialog));
        dialog.show();
    }

    // Stop recording and update player
    final void stopRecording() {
        // The recorder is released only when both it and the file exist. Nulling timer afterwards
        // tells onPause that no recording is in progress.
        if (recordFile != null && recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        timer.stop();
        timer = null;

        // check if audio record is being added to existing file
        if (!(recordFile.getName().equals(entry.getAudioFile()))) {
            // Named from the current time in milliseconds plus the extension.
            String newRecordName = String.valueOf(System.currentTimeMillis() + audioExtension);
            String[] inputFiles = {fileHelper.getRootPath() + entry.getAudioFile(),
                    fileHelper.getRootPath() + recordFile.getName()};
            // The parts are deleted and the entry moved to the merged file only if the merge
            // succeeded; otherwise the unfinished merged file goes, both parts stay and the entry
            // keeps its stored name.
            if (mergeAudioFiles(inputFiles, fileHelper.getRootPath() + newRecordName)) {
                fileHelper.deleteFile(entry.getAudioFile());
                fileHelper.deleteFile(recordFile.getName());
                entry.setAudioFile(newRecordName);
            } else {
                fileHelper.deleteFile(newRecordName);
            }

        }
        // The entry is saved first so the new audio file is stored, then the player loads it, then the
        // layout reflects the audio.
        saveEntry();
        startPlayer();
        updateLayout();
    }

    // Save, close back to note list activity
    @Override
    public void finish() {
        // read edit panel contents
        String candidateTitle = titleInput.getText().toString();
        String candidateDescription = bodyInput.getText().toString();
        String titleText = titleView.getText().toString();
        String bodyText = bodyView.getText().toString();

        // do not save if the input is empty
        // Condition for panel view
        if (bodyInput.getVisibility() == View.VISIBLE) {
            if ("".equals(candidateTitle)
                    && "".equals(candidateDescription)
                    && recordFile == null
                    && entry.getAudioFile() == null) {

                shouldSave = false;
            }

        } else {

            // condition for non-panel view
            if ("".equals(titleText) && "".equals(bodyText) && recordFile == null
                    && entry.getAudioFile() == null) {
                shouldSave = false;
            }
        }

        // In edit mode saveEntry may insert a new row. When shouldSave is false, that row is
        // deleted again just below.
        if (editPanel.isEnabled()) {
            saveEntry();
        }

        if (!shouldSave) {
            // Removes the row for an entry judged empty, whether it was stored earlier or just
            // inserted by saveEntry.
            database.deleteNote(entry.getId());
        }

        super.finish();
    }

    // On launch
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // The screen stays on while this activity's window is showing, for example during
        // recording or playback.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.diary_form_layout);

        editToggle = (Button) findViewById(R.id.diary_toggle_base);
        playPauseButton = (Button) findViewById(R.id.audio_toggle);
        doneButton = (Button) findViewById(R.id.diary_save);
        seekBar = (SeekBar) findViewById(R.id.diary_seekbar);
        titleInput = (EditText) findViewById(R.id.diary_title_input);
        bodyInput = (EditText) findViewById(R.id.diary_body_input);
        ScrollView frameScroller = (ScrollView) findViewById(R.id.diary_frame_scroller);
        playbackPanel = (LinearLayout) findViewById(R.id.diary_playback);
        recordLayout = (RelativeLayout) findViewById(R.id.audio_record_layout);
        hintText = (TextView) findViewById(R.id.diary_playback_hint);
        titleView = (TextView) findViewById(R.id.context_title);
        bodyView = (TextView) findViewById(R.id.context_text);
        editPanel = (LinearLayout) findViewById(R.id.diary_edit_panel);

        seekBar.setOnSeekBarChangeListener(new DiaryEditSeekBarListener(this));
        // The seek-bar listener is set before the player is attached to the bar, and the
        // completion listener after it.
        player = AudioPlayer.attach(seekBar);
        player.setOnCompletionListener(new AudioCompletionListener(this));

        // The "diary" extra must be present. An id of 0 opens straight into edit mode.
        entry = (SessionRecord) getIntent().getSerializableExtra("diary");

        if (entry.getId() == 0) {
            showEditPanel();
        } else {
            hideEditPanel();
            titleView.setText(entry.getTitle());
            bodyView.setText(entry.getContent());
            if (entry.getAudioFile() != null) {
                // A stored audio file name whose file no longer exists is cleared, so the entry is treated as
                // having no audio.
                if (!fileHelper.fileExists(entry.getAudioFile())) {
                    entry.setAudioFile(null);
                } else {
                    startPlayer();
                }
            }
        }

        // Runs after the mode is chosen and missing audio is cleared, so the panels reflect the
        // entry's real state.
        updateLayout();

        Button close = (Button) findViewById(R.id.context_close);
        close.setOnClickListener(new DiaryEditCloseListener(this));

        recordLayout.setOnClickListener(new DiaryAudioRecordListener(this));


        // edit toggle button event listener
        editToggle.setOnClickListener(new DiaryEditModeToggleListener(this, frameScroller));

        doneButton.setOnClickListener(new DiaryEditDoneListener(this));


        bodyInput.setOnFocusChangeListener(new DiaryEditFocusListener(this));


        playPauseButton.setOnClickListener(new DiaryEditPlayToggleListener(this));


        editPanel.setOnClickListener(new DiaryEditTextFocusListener(this));

        // track page
        PageTracker.trackPage(this.getApplication(), Const.START_ACTIVITY_DIARY_CREATE);

    }

    @Override
    protected void onDestroy() {
        // Saves again if the activity is still in edit mode when destroyed.
        if (editPanel.isEnabled()) {
            saveEntry();
        }
        super.onDestroy();
    }


    // Key handler
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        switch (keyCode) {
            // Back key
            case KeyEvent.KEYCODE_BACK:
                // Back goes through returnToList and so through finish, saving or discarding just
                // as the close button does.
                returnToList();
                result = true;
                break;

            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    protected void onPause() {
        // Order matters here: playback is paused first, then a running recording (timer not null)
        // is stopped, merged and saved. The second recorder check covers a recorder still held
        // with no timer running.
        if (!playerIdle) {
            pausePlayback();
        }
        paused = true;
        if (timer != null) {
            stopRecording();
        }
        if (recordFile != null && recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        if (recordDialog != null) {
            // Dismissed so the record dialog does not stay attached to a paused window; the field
            // itself keeps its reference.
            recordDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
