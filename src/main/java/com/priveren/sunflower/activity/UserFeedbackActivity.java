/*
 * Shows the feedback questionnaire and sends the answers. onCreate loads questions from
 * QuestionDao into the list through FeedbackAdapter and wires up the close and send buttons.
 * submitFeedback turns each list row into an answer array, posts the versioned JSON to "feedback"
 * through ApiClient, and opens ContextActivity whether building or posting succeeded or threw.
 * When that activity returns with request code 0, this screen finishes.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.adapter.FeedbackAdapter;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.QuestionDao;
import com.priveren.sunflower.model.SelectionState;
import com.priveren.sunflower.service.ApiClient;

public class UserFeedbackActivity extends Activity {

    private ListView feedbackList;
    private Button sendButton;
    /**
     * Built in the constructor, so it already exists when onCreate reads the questions from it.
     */
    private QuestionDao questionStore;

    public UserFeedbackActivity() {
        super();
        questionStore = new QuestionDao(this);
    }

    /**
     * The context screen opens both after the post call returns and after any exception, so a
     * failed send still moves the user on.
     */
    final void submitFeedback() {
        try {
            JSONObject userAnswers = buildAnswersJson();
            // The reply is handled by UserFeedbackVersionCallback, which is tied to this activity.
            ApiClient.getInstance().post(this, userAnswers, "feedback", new UserFeedbackVersionCallback(this));
            openFeedbackContext();
        } catch (Exception e) {
            openFeedbackContext();
        }

    }

    /**
     * Builds {"Version":"1","Answers":[{"Answer":[...]},...]} with one entry per list row, in row
     * order. For example, a multiple-choice row with ids 2 and 5 gives [2,5], and a single-choice
     * row at position 3 gives [3].
     */
    private JSONObject buildAnswersJson() throws JSONException {
        JSONArray answers = new JSONArray();

        // Rows are read back through the list's adapter items, so every item must be a
        // SelectionState.
        for (int i = 0; i < feedbackList.getCount(); i++) {
            SelectionState answer = (SelectionState) this.feedbackList.getItemAtPosition(i);
            JSONObject answerEntry = new JSONObject();
            JSONArray answerItems = new JSONArray();
            // Types 4 and 5 are multiple choice; 999 marks an empty selection
            if (answer.getNumber() == 4 || answer.getNumber() == 5) {
                for (int j = 0; j < answer.getSelectedIds().size(); ++j) {
                    answerItems.put(answer.getSelectedIds().get(j));
                }
                if (answerItems.length() == 0) {
                    answerItems.put(Const.FEEDBACK_DEFAULT_SELECTED);
                }
            } else {
                // Every other type sends its single position as a one-item array.
                answerItems.put(answer.getPosition());
            }

            answerEntry.put("Answer", answerItems);
            answers.put(answerEntry);
        }

        JSONObject newAnswers = new JSONObject();
        newAnswers.put("Version", "1");
        newAnswers.put("Answers", answers);
        return newAnswers;
    }

    /**
     * Request code 0 links the return to onActivityResult, which finishes this screen.
     */
    private void openFeedbackContext() {
        Intent contextIntent = new Intent(this, ContextActivity.class);
        contextIntent.putExtra("contextName", "feedback");
        startActivityForResult(contextIntent, 0);
    }

    /**
     * Shows a notice that the feedback version has changed, with one OK button handled by
     * UserFeedbackDialogDismissListener.
     */
    final void showConfirmDialog() {
        Dialog confirmDialog = DialogHelper.createDialog(this, R.layout.dialog_notice);
        TextView titleView = (TextView)confirmDialog.findViewById(R.id.notice_title);
        titleView.setText(R.string.feedback_version_changed_title);
        TextView messageView = (TextView)confirmDialog.findViewById(R.id.notice_message);
        messageView.setText(R.string.feedback_version_changed_body);
        Button sure = (Button)confirmDialog.findViewById(R.id.notice_ok);
        sure.setOnClickListener(new UserFeedbackDialogDismissListener(this, confirmDialog));
        confirmDialog.show();
    }

    /**
     * The enabled flag and the background change together, so the button's look matches whether it
     * accepts clicks.
     */
    public void enableSendButton() {
        sendButton.setEnabled(true);
        sendButton.setBackgroundResource(R.drawable.feedback_send_enabled);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Mirror of enableSendButton: disables the button and sets the disabled background.
     */
    public void disableSendButton() {
        sendButton.setEnabled(false);
        sendButton.setBackgroundResource(R.drawable.feedback_send_disabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return for request code 0 closes the feedback screen, whatever its result code or
        // data.
        if(requestCode == 0) {
            finish();
        }

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default font is configured before setContentView inflates the layout.
        CalligraphyConfig.initDefault((new Builder()).setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf").setFontAttrId(R.attr.fontPath).build());
        setContentView(R.layout.user_feedback);
        Button close = (Button)findViewById(R.id.feedback_close);
        close.setOnClickListener(new UserFeedbackCloseListener(this));
        sendButton = (Button)findViewById(R.id.feedback_send);
        sendButton.setOnClickListener(new UserFeedbackSubmitListener(this));
        feedbackList = (ListView)findViewById(R.id.feedback_list);
        ArrayList questions = questionStore.getQuestions();
        FeedbackAdapter adapter = new FeedbackAdapter(this, R.layout.list_feedback_row, questions);
        feedbackList.setAdapter(adapter);
        // Reports the feedback page id to PageTracker once the screen is set up.
        PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_FEEDBACK);
    }
}
