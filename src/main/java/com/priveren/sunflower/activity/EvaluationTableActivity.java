/*
 * Runs a question-by-question assessment whose kind comes from the "parent" extra: "snap", "grow",
 * "conner", or anything else, which loads scale 0 questions. onCreate loads DiaryEntry questions
 * through ScaleQuestionDao, sizes the scores array to match and fills it with 100 to mark every
 * answer as unanswered. It then binds the views and listeners and shows the first question. The
 * package-private currentIndex and scores fields are the shared state: showCurrentQuestion and
 * updateChoiceStyles redraw the page from them, and the listener objects receive this activity.
 * finishEvaluation averages the scores, over all questions for conner and per scale group for
 * SNAP, and sends the rounded values as strings to EvaluationResultActivity. For grow it shows a
 * dialog instead.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.ScaleQuestionDao;
import com.priveren.sunflower.model.DiaryEntry;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/*
 * This class brings the questions of particular test to the user to answer.
 */
public class EvaluationTableActivity extends Activity {
	/* score holds all the scores for the answers in the test */
	int[] scores;
	/**
	 * Forwarded to the result page only for conner; the SNAP branch always sends false.
	 */
	boolean fromProfile;
	/**
	 * In updateChoiceStyles, score n highlights choice button n+1, so button 1 is score 0 and
	 * button 8 is score 7.
	 */
	private Button choiceButton1; 
	private Button choiceButton2;
	private Button choiceButton3;
	private Button choiceButton4;
	private Button choiceButton5;
	private Button choiceButton6;
	private Button choiceButton7;
	private Button choiceButton8;
	/**
	 * Labels 1 to 5 show getAnswer0 to getAnswer4; choice buttons 6 to 8 have no label field here.
	 */
	private TextView labelText1;
	private TextView labelText2;
	private TextView labelText3;
	private TextView labelText4;
	private TextView labelText5;
	/**
	 * Package-private so their state can be changed through the enable and disable helpers below.
	 */
	Button nextButton;
	Button previousButton;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	Boolean selfChild;
	/**
	 * Read from the intent in onCreate; showCurrentQuestion and finishEvaluation call equals on
	 * it, so it must be non-null by then.
	 */
	private String parent;
	/**
	 * Indexes both questions and scores, which onCreate gives the same length; it starts at the
	 * first question.
	 */
	int currentIndex = 0;
	/**
	 * Holds DiaryEntry items. Each item's getScaleId() is its scale, which the SNAP averaging
	 * reads.
	 */
	ArrayList questions = new ArrayList();
	/**
	 * Replaced on each showCurrentQuestion call, and showInfoDialog reads the explanation from it.
	 */
	private DiaryEntry currentQuestion = new DiaryEntry();
	float weight = 0;
	float height = 0;
	Boolean weightEntered = false;
	Boolean heightEntered = false;
	
	/*
	 * Enables the previous button.
	 */
	final void enablePreviousButton() {
		previousButton.setEnabled(true);
		previousButton.setBackgroundResource(R.drawable.orange_right_btn);
	}

	/*
	 * Builds the input filters for a field limited by the given value.
	 */
	private InputFilter[] createLengthFilter(int numLength) {
		// Returns a one-element array holding a MaxValueInputFilter built with the given limit.
		// Passing it to setFilters replaces any filters the field already had.
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new MaxValueInputFilter(this, numLength);
		return filterArray;
	}

	/*
	 * Enables the next button once the user has answered the question. 
	 */
	final void enableNextButton() {
		nextButton.setEnabled(true);
		nextButton.setBackgroundResource(R.drawable.orange_right_btn);
	}
	
	/*
	 * Disables the previous button when at the first question
	 */
	final void disablePreviousButton() {
		previousButton.setEnabled(false);
		previousButton.setBackgroundResource(R.drawable.gray_right_btn);
	}
	
	/*
	 * Disables the next button if the user has not answered the question 
	 */
	final void disableNextButton() {
		nextButton.setEnabled(false);
		nextButton.setBackgroundResource(R.drawable.gray_right_btn);
	}


	/*
	 * Resets the styles of the options that user had previously selected, and highlight the new selection	
	 */
	final void updateChoiceStyles() {
		// The current question's stored score decides the highlight; a value outside 0 to 7 and
		// 100 reaches the default case and changes nothing.
		int score = scores[currentIndex];

		switch (score) {
		case 0:
			// Each case resets the other seven buttons and then activates the chosen one. For
			// score 0 that is button 1, and its label is recoloured with the footer colour.
			choiceButton2.setBackgroundResource(R.drawable.rounded_inactive_btn2);
			choiceButton3.setBackgroundResource(R.drawable.rounded_inactive_btn3);
			choiceButton4.setBackgroundResource(R.drawable.rounded_inactive_btn4);
			choiceButton5.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton6.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton7.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton8.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton1.setBackgroundResource(R.drawable.rounded_active_btn1);
			enableNextButton();
			
			labelText1.setTextColor(getResources().getColor(R.color.footer));
			labelText2.setTextColor(getResources().getColor(R.color.subTitle));
			labelText3.setTextColor(getResources().getColor(R.color.subTitle));
			labelText4.setTextColor(getResources().getColor(R.color.subTitle));
			labelText5.setTextColor(getResources().getColor(R.color.subTitle));
			break;
			
		case 1:
			choiceButton1.setBackgroundResource(R.drawable.rounded_inactive_btn1);
			choiceButton3.setBackgroundResource(R.drawable.rounded_inactive_btn3);
			choiceButton4.setBackgroundResource(R.drawable.rounded_inactive_btn4);
			choiceButton5.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton6.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton7.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton8.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton2.setBackgroundResource(R.drawable.rounded_active_btn2);
			enableNextButton();
			labelText1.setTextColor(getResources().getColor(R.color.subTitle));
			labelText2.setTextColor(getResources().getColor(R.color.choice2_selected_text));
			labelText3.setTextColor(getResources().getColor(R.color.subTitle));
			labelText4.setTextColor(getResources().getColor(R.color.subTitle));
			labelText5.setTextColor(getResources().getColor(R.color.subTitle));
			break;
			
		case 2:
			choiceButton1.setBackgroundResource(R.drawable.rounded_inactive_btn1);
			choiceButton2.setBackgroundResource(R.drawable.rounded_inactive_btn2);
			choiceButton4.setBackgroundResource(R.drawable.rounded_inactive_btn4);
			choiceButton5.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton6.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton7.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton8.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton3.setBackgroundResource(R.drawable.rounded_active_btn3);
			enableNextButton();
			labelText1.setTextColor(getResources().getColor(R.color.subTitle));
			labelText2.setTextColor(getResources().getColor(R.color.subTitle));
			labelText3.setTextColor(getResources().getColor(R.color.choice3_selected_text));
			labelText4.setTextColor(getResources().getColor(R.color.subTitle));
			labelText5.setTextColor(getResources().getColor(R.color.subTitle));
			break;
			
		case 3:
			choiceButton3.setBackgroundResource(R.drawable.rounded_inactive_btn3);
			choiceButton1.setBackgroundResource(R.drawable.rounded_inactive_btn1);
			choiceButton2.setBackgroundResource(R.drawable.rounded_inactive_btn2);
			choiceButton5.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton6.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton7.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton8.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton4.setBackgroundResource(R.drawable.rounded_active_btn4);
			enableNextButton();
			labelText1.setTextColor(getResources().getColor(R.color.subTitle));
			labelText2.setTextColor(getResources().getColor(R.color.subTitle));
			labelText3.setTextColor(getResources().getColor(R.color.subTitle));
			labelText4.setTextColor(getResources().getColor(R.color.symptom_text));
			labelText5.setTextColor(getResources().getColor(R.color.subTitle));
			break;
			
		case 4:
			choiceButton1.setBackgroundResource(R.drawable.rounded_inactive_btn1);
			choiceButton2.setBackgroundResource(R.drawable.rounded_inactive_btn2);
			choiceButton3.setBackgroundResource(R.drawable.rounded_inactive_btn3);
			choiceButton4.setBackgroundResource(R.drawable.rounded_inactive_btn4);
			choiceButton6.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton7.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton8.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton5.setBackgroundResource(R.drawable.rounded_active_btn5);
			enableNextButton();
			labelText1.setTextColor(getResources().getColor(R.color.subTitle));
			labelText2.setTextColor(getResources().getColor(R.color.subTitle));
			labelText3.setTextColor(getResources().getColor(R.color.subTitle));
			labelText4.setTextColor(getResources().getColor(R.color.subTitle));
			labelText5.setTextColor(getResources().getColor(R.color.btnsubfavorites));
			break;
		
		// Cases 5 to 7 restyle buttons only; the five labels keep whatever colours the last
		// recolouring case set.
		case 5:
			choiceButton1.setBackgroundResource(R.drawable.rounded_inactive_btn1);
			choiceButton2.setBackgroundResource(R.drawable.rounded_inactive_btn2);
			choiceButton3.setBackgroundResource(R.drawable.rounded_inactive_btn3);
			choiceButton4.setBackgroundResource(R.drawable.rounded_inactive_btn4);
			choiceButton5.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton7.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton8.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton6.setBackgroundResource(R.drawable.rounded_active_longbtn);
			enableNextButton();
			break;
			
		case 6:
			choiceButton1.setBackgroundResource(R.drawable.rounded_inactive_btn1);
			choiceButton2.setBackgroundResource(R.drawable.rounded_inactive_btn2);
			choiceButton3.setBackgroundResource(R.drawable.rounded_inactive_btn3);
			choiceButton4.setBackgroundResource(R.drawable.rounded_inactive_btn4);
			choiceButton5.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton6.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton8.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton7.setBackgroundResource(R.drawable.rounded_active_longbtn);
			enableNextButton();
			break;
			
		case 7:
			choiceButton1.setBackgroundResource(R.drawable.rounded_inactive_btn1);
			choiceButton2.setBackgroundResource(R.drawable.rounded_inactive_btn2);
			choiceButton3.setBackgroundResource(R.drawable.rounded_inactive_btn3);
			choiceButton4.setBackgroundResource(R.drawable.rounded_inactive_btn4);
			choiceButton5.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton6.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton7.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton8.setBackgroundResource(R.drawable.rounded_active_longbtn);
			enableNextButton();
			break;

		// 100 marks an unanswered question: Next stays disabled until a choice is made, and
		// Previous is shown and enabled. onCreate undoes that for question 1 by calling
		// disablePreviousButton afterwards.
		case 100:
			disableNextButton();
			previousButton.setVisibility(View.VISIBLE);
			enablePreviousButton();
			// reset to default button style and default label color
			choiceButton1.setBackgroundResource(R.drawable.rounded_inactive_btn1);
			choiceButton2.setBackgroundResource(R.drawable.rounded_inactive_btn2);
			choiceButton3.setBackgroundResource(R.drawable.rounded_inactive_btn3);
			choiceButton4.setBackgroundResource(R.drawable.rounded_inactive_btn4);
			choiceButton5.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton6.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton7.setBackgroundResource(R.drawable.rounded_inactive_btn);
			choiceButton8.setBackgroundResource(R.drawable.rounded_inactive_btn);
			
			labelText1.setTextColor(getResources().getColor(R.color.subTitle));
			labelText2.setTextColor(getResources().getColor(R.color.subTitle));
			labelText3.setTextColor(getResources().getColor(R.color.subTitle));
			labelText4.setTextColor(getResources().getColor(R.color.subTitle));
			labelText5.setTextColor(getResources().getColor(R.color.subTitle));
			break;
			
		default:
			break;
		}
	}

	/*
	 * Show the current question of the assessment and its answer options
	 */
	final void showCurrentQuestion() {
		
		// Every choice is made visible first, so buttons hidden for the previous question do not
		// stay hidden when this one has more answers.
		choiceButton1.setVisibility(View.VISIBLE);
		choiceButton2.setVisibility(View.VISIBLE);
		choiceButton3.setVisibility(View.VISIBLE);
		choiceButton4.setVisibility(View.VISIBLE);
		choiceButton5.setVisibility(View.VISIBLE);
		choiceButton6.setVisibility(View.VISIBLE);
		choiceButton7.setVisibility(View.VISIBLE);
		choiceButton8.setVisibility(View.VISIBLE);
		firstLayout.setVisibility(View.VISIBLE);
		secondLayout.setVisibility(View.VISIBLE);
		// A 0x0 size collapses firstLayout while thirdLayout takes the full width; only the last
		// grow question swaps the two below.
		LinearLayout.LayoutParams numLayparam1 = new LinearLayout.LayoutParams(0, 0);
		LinearLayout.LayoutParams numLayparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		firstLayout.setLayoutParams(numLayparam1);
		thirdLayout.setLayoutParams(numLayparams);
		
		// Each question is stored as a DiaryEntry: getStem holds the text, and getAnswer0 through
		// getAnswer4 hold the five labels.
		currentQuestion = (DiaryEntry) questions.get(currentIndex);
		
		// The shown number is one-based, so index 0 displays as "1." followed by the stem.
		int currentNum = currentIndex + 1;
		TextView questionNo = (TextView) findViewById(R.id.question_number_tv);
		questionNo.setText(String.valueOf(currentNum) + "." + currentQuestion.getStem());
		labelText1.setText(currentQuestion.getAnswer0());
		labelText2.setText(currentQuestion.getAnswer1());
		labelText3.setText(currentQuestion.getAnswer2());
		labelText4.setText(currentQuestion.getAnswer3());
		labelText5.setText(currentQuestion.getAnswer4());
		
		// Choice button k+1 is hidden when getAnswerk is null. Button 1 is always shown, and
		// INVISIBLE keeps the remaining buttons in their positions.
		if (currentQuestion.getAnswer1() == null)
			choiceButton2.setVisibility(View.INVISIBLE);
		if (currentQuestion.getAnswer2() == null) 
			choiceButton3.setVisibility(View.INVISIBLE);
		if (currentQuestion.getAnswer3() == null)
			choiceButton4.setVisibility(View.INVISIBLE);
		if (currentQuestion.getAnswer4() == null)
			choiceButton5.setVisibility(View.INVISIBLE);
		if (currentQuestion.getAnswer5() == null)
			choiceButton6.setVisibility(View.INVISIBLE);
		if (currentQuestion.getAnswer6() == null) 
			choiceButton7.setVisibility(View.INVISIBLE);
		if (currentQuestion.getAnswer7() == null) 
			choiceButton8.setVisibility(View.INVISIBLE);
		// For grow, only the final question, where the one-based number equals the list size,
		// swaps firstLayout in and collapses thirdLayout.
		if (parent.equals("grow") && currentNum == questions.size()) {
			thirdLayout.setLayoutParams(numLayparam1);
			firstLayout.setLayoutParams(numLayparams);
		}
		
		// Update all the button states
		updateChoiceStyles();
	}

	/*
	 * Once the user answered all the questions, display the results and return to the parent page
	 */
	final void finishEvaluation() {
		// US symbols make the decimal separator a period in every locale, which Double.parseDouble
		// needs. The pattern keeps one decimal and rounds half-even, so 17/12 = 1.4166 becomes 1.4
		// and 0.25 becomes 0.2.
		DecimalFormat df = new DecimalFormat("#####0.0", new DecimalFormatSymbols(Locale.US));
		/* conners should produce a result and display it to user */
		if (parent.equals("conner")) {
			// Every question's score is summed. For example, scores 2, 1, 3 and 0 over 4 questions
			// average to 1.5, which the result page shows with the below description.
			int score = 0;
			for (int i = 0; i < questions.size(); i++) {
				score = score + scores[i];
			}
			double oddScore = score * 1.0 / questions.size();
			
			oddScore = Double.parseDouble(df.format(oddScore));
			String odd = String.valueOf(oddScore);
			
			Intent intent = new Intent(EvaluationTableActivity.this, EvaluationResultActivity.class);
			intent.putExtra("question", parent);
			intent.putExtra("oddScore", odd);
			// Profile origin is forwarded here, so the result page can switch its view button to
			// reset.
			intent.putExtra("fromProfile", fromProfile);
			intent.putExtra("selfChild", selfChild);
			startActivity(intent);
			// finish removes the question page, so the result page does not lead back to it.
			finish();
		} else if (parent.equals("snap")) {
			/* snap assessments do display results but they are not added to the child's profile */
			int count = 0, score = 0;
			// i is shared by the three loops below and is never reset, while score and count
			// restart for each group.
			int i = 0;
			int typeFlag = 1;
			// Relies on questions being ordered scale 1, then 2, then 3, as onCreate loads them.
			// i carries over, so each loop resumes where the last one stopped, and an out-of-place
			// scale ends its group early.
			while (i < questions.size() && ((DiaryEntry) questions.get(i)).getScaleId() == typeFlag) {
				score += scores[i];
				i++;
				count++;
			}
			// The scale-1 group supplies the overall score sent as "oddScore".
			double oddScore = score * 1.0 / count;
			// For example, a scale-1 group scored 1, 2 and 2 gives 5/3 = 1.666, which is formatted
			// and parsed back as 1.7.
			oddScore = Double.parseDouble(df.format(oddScore));
			
			// Only the totals are cleared here; i stays at the first question after the scale-1
			// group.
			score = 0;
			count = 0;
			typeFlag = 2;
			while (i < questions.size() && ((DiaryEntry) questions.get(i)).getScaleId() == typeFlag) {
				score += scores[i];
				i++;
				count++;
			}
			// The scale-2 group is sent as "inattScore".
			double attScore = score * 1.0 / count;
			attScore = Double.parseDouble(df.format(attScore));
			
			score = 0;
			count = 0;
			typeFlag = 3;
			while (i < questions.size() && ((DiaryEntry) questions.get(i)).getScaleId() == typeFlag) {
				score += scores[i];
				i++;
				count++;
			}
			// The scale-3 group is sent as "impScore".
			double impScore = score * 1.0 / count;
			impScore = Double.parseDouble(df.format(impScore));
			
			String odd = String.valueOf(oddScore);
			String att = String.valueOf(attScore);
			String imp = String.valueOf(impScore);
			Intent intent = new Intent(EvaluationTableActivity.this, EvaluationResultActivity.class);
			// SNAP results are always sent as not coming from the profile, whatever this activity
			// received.
			intent.putExtra("fromProfile", false);
			intent.putExtra("question", parent);
			intent.putExtra("oddScore", odd);
			intent.putExtra("inattScore", att);
			intent.putExtra("impScore", imp);
			intent.putExtra("selfChild", selfChild);
			startActivity(intent);
			finish();
		} else
		
		if (parent.equals("grow")) {
			// Grow sends nothing to the result page; the dialog's exit listener handles what comes
			// next.
			showGrowDialog();
		}
	}

	/*
	 * Shows the growth status dialog once the growth questions are finished
	 */
	private void showGrowDialog() {
		Dialog dialog = DialogHelper.createDialog(EvaluationTableActivity.this, R.layout.dialog_modal_close);
		
		TextView title = (TextView) dialog.findViewById(R.id.modal_title_tv);
		title.setText(R.string.growStatus);
		TextView desc = (TextView) dialog.findViewById(R.id.modal_desc_tv);
		desc.setText(R.string.growStatusDesc);

		Button dialogButton = (Button) dialog.findViewById(R.id.dialog_close_btn);			 
		// The exit listener receives the dialog together with this activity.
		dialogButton.setOnClickListener(new EvaluationTableExitListener(EvaluationTableActivity.this, dialog));
		dialog.show();
	}

	/*
	 * Show the info dialog about the current question
	 */
	final void showInfoDialog() {
		Dialog dialog = DialogHelper.createDialog(EvaluationTableActivity.this, R.layout.dialog_modal_close);
		TextView title = (TextView) dialog.findViewById(R.id.modal_title_tv);
		title.setText(R.string.analysis_btn);
		TextView desc = (TextView) dialog.findViewById(R.id.modal_desc_tv);
		// getExplanation holds the explanation shown for the current question.
		desc.setText(currentQuestion.getExplanation());
		
		Button dialogButton = (Button) dialog.findViewById(R.id.dialog_close_btn);			 
		dialogButton.setOnClickListener(new EvaluationTableDismissListener(EvaluationTableActivity.this, dialog));
 
		dialog.show();
	}

	/*
	 * Asks for confirmation when the user decides to exit the assessment test by pressing the 
	 * back button 
	 */
	final void showExitDialog() {
		Dialog dialog = DialogHelper.createDialog(EvaluationTableActivity.this, R.layout.dialog_modal_yes_no);
		
		TextView title = (TextView) dialog.findViewById(R.id.modal_title_tv);
		title.setText(R.string.assessment_exit_title_tv);
		TextView desc = (TextView) dialog.findViewById(R.id.modal_desc_tv);
		desc.setText(R.string.assessment_exit_msg_tv);
		
		Button yesButton = (Button) dialog.findViewById(R.id.modal_yes_btn);			 
		// Yes gets the retake listener and No gets the cancel listener; both receive the dialog.
		yesButton.setOnClickListener(new EvaluationTableRetakeListener(EvaluationTableActivity.this, dialog));
		Button noButton = (Button) dialog.findViewById(R.id.modal_no_btn);			 
		noButton.setOnClickListener(new EvaluationTableCancelListener(EvaluationTableActivity.this, dialog));
 
		dialog.show();
	}
	
    @Override 
    protected void attachBaseContext(Context newBase) { 
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase)); 
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }	
	/*
	 * Based the parent page we loaded, set up the page with the appropriate questions
	 * and buttons listeners when the user interacts with the page.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default font configuration is installed before setContentView so the inflated views
		// pick it up.
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
				.setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
				.setFontAttrId(R.attr.fontPath)
				.build()
		);
		
		setContentView(R.layout.activity_evaluation_table);

		ScaleQuestionDao scaleQuestionDao = new ScaleQuestionDao(this);
		
		TextView title = (TextView) findViewById(R.id.toolbar_title_tv);
		// Every later branch calls equals on this value, so the launching intent must supply
		// "parent".
		parent = getIntent().getStringExtra("parent");
		selfChild = getIntent().getBooleanExtra("selfChild", false);
		fromProfile = getIntent().getBooleanExtra("fromProfile", false);
		
		Button btnStart = (Button) findViewById(R.id.start_btn);
		btnStart.setOnClickListener(new EvaluationTableStartListener(EvaluationTableActivity.this));
		// Scales 1, 2 and 3 are appended in that order; finishEvaluation's grouped averaging
		// depends on that order.
		if (parent.equals("snap")) {
			title.setText(R.string.snap_toolbar_title);
			questions = scaleQuestionDao.getScaleQuestions("1");
			ArrayList list2 = scaleQuestionDao.getScaleQuestions("2");
			questions.addAll(list2);
			ArrayList list3 = scaleQuestionDao.getScaleQuestions("3");
			questions.addAll(list3);
			PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_EVALUATION_SNAP);
				
		} else if (parent.equals("grow")) {
			btnStart.setVisibility(View.GONE);
			title.setText(R.string.growStatus);
			// Grow takes all of scale 4 and then only the first question of scales 5 to 8. get(0)
			// throws if any of those lists is empty.
			questions = scaleQuestionDao.getScaleQuestions("4");
			ArrayList list2 = scaleQuestionDao.getScaleQuestions("5");
			questions.add(list2.get(0));
			ArrayList list3 = scaleQuestionDao.getScaleQuestions("6");
			questions.add(list3.get(0));
			ArrayList list4 = scaleQuestionDao.getScaleQuestions("7");
			questions.add(list4.get(0));
			ArrayList list8 = scaleQuestionDao.getScaleQuestions("8");
			questions.add(list8.get(0));
			EditText heightField = (EditText) findViewById(R.id.grow_feet_et);
			EditText weightField = (EditText) findViewById(R.id.grow_pound_et);
			// Height is limited with the value 200 and weight with 250, both through
			// MaxValueInputFilter.
			heightField.setFilters(createLengthFilter(200));
			weightField.setFilters(createLengthFilter(250));
			weightField.addTextChangedListener(new WeightWatcher(this, weightField));
			heightField.addTextChangedListener(new HeightWatcher(this, heightField));
			PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_EVALUATION_GROW);
		} else if (parent.equals("conner")) {
			title.setText(R.string.conner_toolbar_title);
			questions = scaleQuestionDao.getScaleQuestions("0");
			PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_EVALUATION_CONNER);
		} else {
			// Any other parent loads scale 0 with no title or page tracking, and finishEvaluation
			// has no branch for it.
			questions = scaleQuestionDao.getScaleQuestions("0");
		}
		
		// The scores array has one slot per question, in the same order as the questions list.
		scores = new int[questions.size()];
		/* setting default unanswered score */
		for (int i = 0; i < scores.length; i++) {
			// 100 is the unanswered marker that updateChoiceStyles turns into a disabled Next
			// button.
			scores[i] = 100;
		}
				
		choiceButton1 = (Button) findViewById(R.id.choice1);
		choiceButton2 = (Button) findViewById(R.id.choice2);
		choiceButton3 = (Button) findViewById(R.id.choice3);
		choiceButton4 = (Button) findViewById(R.id.choice4);
		choiceButton5 = (Button) findViewById(R.id.choice5);
		choiceButton6 = (Button) findViewById(R.id.choice6);
		choiceButton7 = (Button) findViewById(R.id.choice7);
		choiceButton8 = (Button) findViewById(R.id.choice8);
		firstLayout = (LinearLayout) findViewById(R.id.firstQuestionLayout);
		secondLayout = (LinearLayout) findViewById(R.id.secondQuestionLayout);
		thirdLayout = (LinearLayout) findViewById(R.id.boxesLayout);
		labelText1 = (TextView) findViewById(R.id.choice1TextView);
		labelText2 = (TextView) findViewById(R.id.choice2TextView);
		labelText3 = (TextView) findViewById(R.id.choice3TextView);
		labelText4 = (TextView) findViewById(R.id.choice4TextView);
		labelText5 = (TextView) findViewById(R.id.choice5TextView);
		
		nextButton = (Button) findViewById(R.id.btnNext);
		previousButton = (Button) findViewById(R.id.btnPrevious);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The progress maximum is the question count, and progress starts at 1 for the first
		// question shown.
		progressBar.setMax(questions.size());
		progressBar.setProgress(1);
		progressBar.setMinimumHeight(12);

		/* Setup the listeners */
		choiceButton1.setOnClickListener(new ResetScoreListener(EvaluationTableActivity.this));
		// Choice button 1 gets a reset listener and the others get per-answer listeners; each
		// receives this activity.
		choiceButton2.setOnClickListener(new SetScore1Listener(EvaluationTableActivity.this));
		choiceButton3.setOnClickListener(new SetScore2Listener(EvaluationTableActivity.this));
		choiceButton4.setOnClickListener(new SetScore3Listener(EvaluationTableActivity.this));
		choiceButton5.setOnClickListener(new SetScore4Listener(EvaluationTableActivity.this));
		choiceButton6.setOnClickListener(new SetScore5Listener(EvaluationTableActivity.this));
		choiceButton7.setOnClickListener(new EvaluationTableAnswerSixListener(EvaluationTableActivity.this));
		choiceButton8.setOnClickListener(new EvaluationTableAnswerSevenListener(EvaluationTableActivity.this));
		Button close = (Button) findViewById(R.id.close_btn);
		close.setOnClickListener(new EvaluationTableSkipListener(EvaluationTableActivity.this));
		ImageView ivCareBear = (ImageView) findViewById(R.id.care_bear_iv);
		// The next and previous listeners receive the progress bar and the image view along with
		// this activity.
		nextButton.setOnClickListener(new EvaluationTableNextListener(EvaluationTableActivity.this, ivCareBear, progressBar));
		previousButton.setOnClickListener(new EvaluationTablePreviousListener(EvaluationTableActivity.this, progressBar, ivCareBear));

		// The first question is drawn before disablePreviousButton, because its unanswered state
		// would otherwise leave Previous enabled on question 1.
		showCurrentQuestion();
		disablePreviousButton();

		// show the total number of questions
		TextView tvOutOf = (TextView) findViewById(R.id.out_of_tv);
		tvOutOf.setText(String.valueOf(questions.size()));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key opens the exit confirmation instead of reaching the superclass handler.
			showExitDialog();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
