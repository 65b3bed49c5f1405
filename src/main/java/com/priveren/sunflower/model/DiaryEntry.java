package com.priveren.sunflower.model;

/**
 *
 * The data bean for a scale question.
 *
 */
public class DiaryEntry {

    /**
     * This bean does not implement Serializable, unlike PatientRecord or ReminderEntry, so it
     * cannot be passed where a Serializable is required.
     */
    private String explanation;
    /**
     * stem and answer1 are free strings with no fixed set of values, and both are null until set.
     */
    private String stem;
    private String answer1;
    /**
     * correctAnswer and scaleId are unchecked ints. Negative or out-of-scale values are stored as given,
     * and an unset one reads 0.
     */
    private int correctAnswer;
    private int scaleId;
    /**
     * id is the question row's Id. questionOrder, type and correctAnswer hold its QuestionOrder, Type
     * and CorrectAnswer, which nothing reads back.
     */
    private int id;
    private int questionOrder;
    private int type;
    /**
     * The answer texts from answer0 to answer7 are free text, nullable, and not length-limited
     * here.
     */
    private String answer0;
    private String answer2;
    private String answer3;
    private String answer4;
    private String answer5;
    private String answer6;
    private String answer7;

    public String getExplanation() {
        return explanation;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets explanation.
     *
     * @param explanation the explanation
     */
    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Sets questionOrder.
     *
     * @param questionOrder the questionOrder
     */
    public void setQuestionOrder(int questionOrder) {
        this.questionOrder = questionOrder;
    }

    /**
     * Sets stem.
     *
     * @param stem the stem
     */
    public void setStem(String stem) {
        this.stem = stem;
    }

    /**
     * @return stem
     */
    public String getStem() {
        return stem;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets answer0.
     *
     * @param answer0 the answer0
     */
    public void setAnswer0(String answer0) {
        this.answer0 = answer0;
    }

    /**
     * @return answer0
     */
    public String getAnswer0() {
        return answer0;
    }

    /**
     * Sets correctAnswer.
     *
     * @param correctAnswer the correctAnswer
     */
    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    /**
     * Sets answer1.
     *
     * @param answer1 the answer1
     */
    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    /**
     * Returns the answer1.
     *
     * @return the answer1
     */
    public String getAnswer1() {
        return this.answer1;
    }

    /**
     * Sets scaleId.
     *
     * @param scaleId the scaleId
     */
    public void setScaleId(int scaleId) {
        this.scaleId = scaleId;
    }

    /**
     * Sets answer2.
     *
     * @param answer2 the answer2
     */
    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    /**
     * @return the answer2
     */
    public String getAnswer2() {
        return answer2;
    }

    /**
     * Sets answer3.
     *
     * @param answer3 the answer3
     */
    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    /**
     * @return the answer3
     */
    public String getAnswer3() {
        return answer3;
    }

    /**
     * Sets answer4.
     *
     * @param answer4 the answer4
     */
    public void setAnswer4(String answer4) {
        this.answer4 = answer4;
    }

    /**
     * @return the answer4
     */
    public String getAnswer4() {
        return answer4;
    }

    /**
     * Sets answer5.
     *
     * @param answer5 the answer5
     */
    public void setAnswer5(String answer5) {
        this.answer5 = answer5;
    }

    /**
     * Returns the answer5.
     *
     * @return the answer5
     */
    public String getAnswer5() {
        return this.answer5;
    }

    /**
     * Sets answer6.
     *
     * @param answer6 the answer6
     */
    public void setAnswer6(String answer6) {
        this.answer6 = answer6;
    }

    /**
     * Returns the answer6.
     *
     * @return the answer6
     */
    public String getAnswer6() {
        return this.answer6;
    }

    /**
     * Sets answer7.
     *
     * @param answer7 the answer7
     */
    public void setAnswer7(String answer7) {
        this.answer7 = answer7;
    }

    /**
     * @return the answer7
     */
    public String getAnswer7() {
        return this.answer7;
    }

    /**
     * Returns the scaleId.
     *
     * @return the scaleId
     */
    public int getScaleId() {
        return this.scaleId;
    }
}
