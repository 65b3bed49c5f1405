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

/**
 * Moves to the next question. On the last one, it saves the samples (for selfChild only) and ends
 * the evaluation.
 */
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
            // With 10 questions, index 8 relabels the next button and swaps the image before
            // stepping onto the last question.
            if (tableActivity.currentIndex == tableActivity.questions.size() - 2) {
                tableActivity.nextButton.setText(R.string.evaluation_finish_text);
                resultImage.setImageResource(R.drawable.evaluation_finish_image);
            }

            // On the last index nothing advances. Otherwise the index grows by one.
            if (tableActivity.currentIndex == tableActivity.questions.size() - 1) {
                if (tableActivity.selfChild) {
                    ProfileDao userId = new ProfileDao(tableActivity);
                    int profileId = userId.getProfileId();
                    // All samples from one submission share this single timestamp.
                    long currentTime = System.currentTimeMillis();
                    ArrayList samples = new ArrayList();

                    for (int resultDao = 0; resultDao < tableActivity.questions.size(); ++resultDao) {
                        MeasureSample offset;
                        // Type 8 questions are stored as two samples, types 8 and 9
                        if (((DiaryEntry) tableActivity.questions.get(resultDao)).getRating() == 8) {
                            offset = new MeasureSample();
                            offset.setIndex(profileId);
                            offset.setTimestamp(Long.valueOf(currentTime));
                            offset.setScore(((DiaryEntry) tableActivity.questions.get(resultDao)).getYear());
                            offset.setWeight(tableActivity.weight);
                            offset.setDuration(8);
                            samples.add(offset);
                            offset = new MeasureSample();
                            offset.setIndex(profileId);
                            offset.setTimestamp(Long.valueOf(currentTime));
                            offset.setScore(((DiaryEntry) tableActivity.questions.get(resultDao)).getYear());
                            offset.setWeight(tableActivity.height);
                            offset.setDuration(9);
                            samples.add(offset);
                        } else {
                            offset = new MeasureSample();
                            offset.setIndex(profileId);
                            // The weight is the score at the same index as the question, so scores
                            // and questions must stay aligned.
                            offset.setWeight((float) tableActivity.scores[resultDao]);
                            offset.setTimestamp(Long.valueOf(currentTime));
                            offset.setScore(((DiaryEntry) tableActivity.questions.get(resultDao)).getYear());
                            // The sample type is the question's rating.
                            offset.setDuration(((DiaryEntry) tableActivity.questions.get(resultDao)).getRating());
                            samples.add(offset);
                        }
                    }

                    ResultDao resultDao1 = new ResultDao(tableActivity);
                    // All samples are written in one call after the loop.
                    resultDao1.saveResults(samples);
                }

                // finishEvaluation runs whether or not results were saved.
                tableActivity.finishEvaluation();
            } else {
                ++tableActivity.currentIndex;
                // Progress is 1-based: index 0 shows 1.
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
