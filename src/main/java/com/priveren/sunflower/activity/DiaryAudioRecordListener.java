/*
 * Starts a voice recording for the diary entry being edited. After the permission check it pauses
 * any playback, creates the recorder, shows the record dialog and saves the entry. It then gives
 * the entry an audio file name if it has none and records into a file made by fileHelper. The
 * recorder and file are stored on DiaryEditActivity, where DiaryEditConfirmListener later calls
 * stopRecording.
 */
package com.priveren.sunflower.activity;

import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryAudioRecordListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;

    DiaryAudioRecordListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if(DialogHelper.allowClick()) {
            String pkg = diaryEditActivity.getPackageName();
            int perm = diaryEditActivity.getPackageManager().checkPermission("android.permission.RECORD_AUDIO", pkg);
            // Without RECORD_AUDIO, no recorder is created and showDiscardDialog is shown instead.
            if (perm != PackageManager.PERMISSION_GRANTED) {
                diaryEditActivity.showDiscardDialog();
                return;
            }

            // Any running playback is paused and its seek bar set back to 0 before the recorder is
            // created.
            if (!diaryEditActivity.playerIdle) {
                diaryEditActivity.pausePlayback();
                diaryEditActivity.seekBar.setProgress(0);
            }

            diaryEditActivity.recorder = new MediaRecorder();
            diaryEditActivity.showRecordDialog();
            diaryEditActivity.saveEntry();
            // The name comes from the current epoch milliseconds plus ".amr", for example
            // 1234567890123.amr.
            String file = System.currentTimeMillis() + ".amr";
            // An entry that already names an audio file keeps that name.
            if (diaryEditActivity.entry.getAudioFile() == null) {
                diaryEditActivity.entry.setAudioFile(file);
            }

            try {
                diaryEditActivity.recordFile = diaryEditActivity.fileHelper.createFile(file);
                // The setup order is source, output format, encoder, output file, prepare and then
                // start, which is the order MediaRecorder requires.
                diaryEditActivity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                diaryEditActivity.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                diaryEditActivity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                diaryEditActivity.recorder.setOutputFile(diaryEditActivity.recordFile.getAbsolutePath());
                diaryEditActivity.recorder.prepare();
                diaryEditActivity.recorder.start();
            } catch (Exception e) {
                // A recorder that could not start is released, so stopRecording does not stop it.
                diaryEditActivity.recorder.release();
                diaryEditActivity.recorder = null;
            }
        }

    }
}
