/*
 * Steps the questionnaire back one question on an allowed click. It updates the progress bar and
 * the shown question, and restores the next button's label and image, which the next listener
 * switches to finish on the way to the last question.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class EvaluationTablePreviousListener implements View.OnClickListener {
    final EvaluationTableActivity tableActivity;
    final ProgressBar progressBar;
    final ImageView resultImage;

    EvaluationTablePreviousListener(EvaluationTableActivity activity, ProgressBar bar, ImageView view) {
        tableActivity = activity;
        progressBar = bar;
        resultImage = view;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            --tableActivity.currentIndex;
            progressBar.setProgress(tableActivity.currentIndex + 1);
            tableActivity.showCurrentQuestion();
            tableActivity.nextButton.setText(R.string.evaluation_next_text);
            // Next is enabled here without conditions, while the next listener enables it only
            // when weightEntered and heightEntered both hold.
            tableActivity.enableNextButton();
            resultImage.setImageResource(R.drawable.evaluation_next_image);
            // Once the first question is reached, Previous is disabled.
            if (tableActivity.currentIndex == 0) {
                tableActivity.disablePreviousButton();
            }
        }

    }
}
