/*
 * Moves the questionnaire forward one question, or finishes it on the last question. When the
 * click leads to the last question, the button and image switch to their finish look. On the last
 * question, if selfChild is set, samples are built with one shared profile id and timestamp and
 * saved through ResultDao before finishEvaluation runs. Otherwise the index advances, the progress
 * bar and the question are updated, and the navigation buttons are refreshed.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.dao.ProfileDao;
import com.priveren.sunflower.dao.ResultDao;
import com.priveren.sunflower.model.DiaryEntry;
import com.priveren.sunflower.model.MeasureSample;

class EvaluationTableNextListener implements View.OnClickListener {
    final EvaluationTableActivity tableActivity;
    final ImageView resultImage;
    final ProgressBar progressBar;

    EvaluationTableNextListener(EvaluationTableActivity activity, ImageView view, ProgressBar bar) {
        tableActivity = activity;
        resultImage = view;
        progressBar = bar;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            // With 10 questions this runs at index 8, so the click that leads to the last question
            // changes the button to its finish text.
            if (tableActivity.currentIndex == tableActivity.questions.size() - 2) {
                tableActivity.nextButton.setText(R.string.evaluation_finish_text);
                resultImage.setImageResource(R.drawable.evaluation_finish_image);
            }

            // At index 9 of 10, this click ends the questionnaire instead of moving forward.
            if (tableActivity.currentIndex == tableActivity.questions.size() - 1) {
                if (tableActivity.selfChild) {
                    ProfileDao profileDao = new ProfileDao(tableActivity);
                    int profileId = profileDao.getProfileId();
                    // One timestamp is taken for the whole batch, so every sample from this run
                    // shares it.
                    long currentTime = System.currentTimeMillis();
                    ArrayList samples = new ArrayList();

                    // Questions and scores are read at the same index, so scores needs at least as
                    // many entries as questions.
                    for (int i = 0; i < tableActivity.questions.size(); ++i) {
                        MeasureSample sample;
                        // Type 8 questions are stored as two samples, types 8 and 9
                        if (((DiaryEntry) tableActivity.questions.get(i)).getScaleId() == 8) {
                            sample = new MeasureSample();
                            sample.setProfileId(profileId);
                            sample.setTimestamp(Long.valueOf(currentTime));
                            sample.setQuestionId(((DiaryEntry) tableActivity.questions.get(i)).getId());
                            // For scale 8 the values come from the activity's weight and height,
                            // not from scores.
                            sample.setResult(tableActivity.weight);
                            sample.setScaleId(8);
                            samples.add(sample);
                            sample = new MeasureSample();
                            sample.setProfileId(profileId);
                            sample.setTimestamp(Long.valueOf(currentTime));
                            sample.setQuestionId(((DiaryEntry) tableActivity.questions.get(i)).getId());
                            sample.setResult(tableActivity.height);
                            sample.setScaleId(9);
                            samples.add(sample);
                        } else {
                            sample = new MeasureSample();
                            sample.setProfileId(profileId);
                            // The result is the score at the same index as the question, so scores
                            // and questions must stay aligned.
                            sample.setResult(tableActivity.scores[i]);
                            sample.setTimestamp(Long.valueOf(currentTime));
                            sample.setQuestionId(((DiaryEntry) tableActivity.questions.get(i)).getId());
                            // The sample's scale is the question's scale.
                            sample.setScaleId(((DiaryEntry) tableActivity.questions.get(i)).getScaleId());
                            samples.add(sample);
                        }
                    }

                    ResultDao resultDao = new ResultDao(tableActivity);
                    // Results are saved only when selfChild is set; otherwise the run reaches
                    // finishEvaluation without storing anything here.
                    resultDao.saveResults(samples);
                }

                // Runs on both selfChild branches, after any save.
                tableActivity.finishEvaluation();
            } else {
                ++tableActivity.currentIndex;
                // The progress bar counts from one; for example, index 3 shows 4 on the bar.
                progressBar.setProgress(tableActivity.currentIndex + 1);
                tableActivity.showCurrentQuestion();
                // Next is re-enabled only when both weightEntered and heightEntered hold.
                if (tableActivity.weightEntered && tableActivity.heightEntered) {
                    tableActivity.enableNextButton();
                }

                // After any forward step, Previous becomes visible and enabled.
                tableActivity.previousButton.setVisibility(View.VISIBLE);
                tableActivity.enablePreviousButton();
            }
        }

    }
}
