/*
 * Holds database table and column names as string constants, so every query spells them the same
 * way. Table names come first, then columns grouped by a per-table prefix. Several constants share
 * one value, such as "Id", "Guid", "Title", "Type", "Content", "EditDate" and "Md5", so a value
 * alone does not tell which table it belongs to.
 */
package com.priveren.sunflower.constant;

public class DBConst {
	
	/**
	 * Table names; the COL_ constants below are named after these tables.
	 */
	public final static String TABLE_PROFILE = "Profile";
	public final static String TABLE_ALARM = "Alarm";
	public final static String TABLE_HOSPITAL = "Hospital";
	public final static String TABLE_KNOWLEDGE = "Knowledge";
	public final static String TABLE_SETTING = "Setting";
	public final static String TABLE_FEEDBACK = "Feedback";
	public final static String TABLE_MEDICINE = "Medicine";
	public final static String TABLE_ASSESSMENT = "Assessment";
	public final static String TABLE_DIARY = "Diary";
	public final static String TABLE_QUESTION = "Question";
	/**
	 * Profile names mix capitalized values with lower-case "age" and camel-case "scaleId";
	 * changing a value here changes the name every query using the constant refers to.
	 */
	public final static String COL_PROFILE_ID = "ProfileId";
	public final static String COL_PROFILE_GENDER = "Gender";
	public final static String COL_PROFILE_AGE = "age";
	public final static String COL_PROFILE_RELATION = "Relation";
	public final static String COL_PROFILE_MODIFIED_DATE = "ModifiedDate";
	public final static String COL_SCALE_ID = "scaleId";
	/**
	 * KEY_ID holds the same "Id" as COL_HOSPITAL_ID, COL_DIARY_ID and COL_QUESTION_ID, so these
	 * constants resolve to one identical string.
	 */
	public final static String KEY_ID = "Id";
	/**
	 * Alarm names; "Title" here is the same string as the knowledge and diary title constants.
	 */
	public final static String COL_ALARM_TITLE = "Title";
	public final static String COL_ALARM_DETAIL = "Detail";
	public final static String COL_ALARM_TYPE = "AlarmType";
	public final static String COL_ALARM_TIME = "AlarmTime";
	public final static String COL_ALARM_AHEAD = "Ahead";
	public final static String COL_ALARM_START_DATE = "StartDate";
	public final static String COL_ALARM_END_DATE = "EndDate";
	
	public final static String COL_HOSPITAL_ID = "Id";
	public final static String COL_HOSPITAL_GUID = "Guid";
	public final static String COL_HOSPITAL_PROVINCE = "Province";
	public final static String COL_HOSPITAL_CITY = "City";
	public final static String COL_HOSPITAL_NAME = "Name";
	public final static String COL_HOSPITAL_LOCATION = "Location";
	public final static String COL_HOSPITAL_PHONE = "Phone";
	public final static String COL_HOSPITAL_LATITUDE = "Latitude";
	public final static String COL_HOSPITAL_LONGITUDE = "Longitude";
	public final static String COL_HOSPITAL_INTRODUCTION = "Introduction";
	public final static String COL_HOSPITAL_MD_FIVE = "Md5";
	
	/**
	 * COL_KNOWLEDGE_GLOBAL_ID is "GlobalId" with no underscore, unlike the JSON key "Global_Id",
	 * so the two constants cannot be swapped.
	 */
	public final static String COL_KNOWLEDGE_GUID = "Guid";
	public final static String COL_KNOWLEDGE_GLOBAL_ID = "GlobalId";
	public final static String COL_KNOWLEDGE_TYPE = "Type";
	public final static String COL_KNOWLEDGE_TITLE = "Title";
	public final static String COL_KNOWLEDGE_EXCERPT = "Excerpt";
	public final static String COL_KNOWLEDGE_EDIT_DATE = "EditDate";
	public final static String COL_KNOWLEDGE_IS_READ = "IsRead";
	public final static String COL_KNOWLEDGE_IS_FAV = "IsFav";
	public final static String COL_KNOWLEDGE_CONTENT = "Content";
	public final static String COL_KNOWLEDGE_AGREE_COUNT = "AgreeCount";
	public final static String COL_KNOWLEDGE_IS_AGREE = "IsAgree";
	public final static String COL_KNOWLEDGE_MD_FIVE = "Md5";
	
	public final static String COL_SETTING_VALUE = "Value";
	/**
	 * The SETTING_ID_ strings carry their own prefix and share no value with any COL_ name.
	 */
	public final static String SETTING_ID_LAST_KNOWLEDGE = "LastKnowledge";
	public final static String SETTING_ID_LAST_UPDATE_TIME = "LastUpdateTime";
	public final static String SETTING_ID_HOSPITAL_LAST_UPDATE_TIME = "HospitalLastUpdateTime";
	
	public final static String COL_FEEDBACK_NO = "No";
	/**
	 * COL_FEEDBACK_QUESTION has the same value as TABLE_QUESTION, so a search for the string finds
	 * both.
	 */
	public final static String COL_FEEDBACK_QUESTION = "Question";
	public final static String COL_FEEDBACK_OPTIONS = "Options";
	
	public final static String COL_MEDICINE_MEDICINE_NAME = "MedicineName";
	public final static String COL_MEDICINE_FILE_NAME = "FileName";
	
	public final static String COL_ASSESSMENT_RESULT = "AssessmentResult";
	public final static String COL_ASSESSMENT_TIME = "AssessmentTime";
	public final static String COL_ASSESSMENT_QUESTION_ID = "QuestionId";
	
	/**
	 * Diary names include three numbered Guid entries side by side.
	 */
	public final static String COL_DIARY_ID = "Id";
	public final static String COL_DIARY_TYPE = "Type";
	public final static String COL_DIARY_TITLE = "Title";
	public final static String COL_DIARY_CONTENT = "Content";
	public final static String COL_DIARY_GUID1 = "Guid1";
	public final static String COL_DIARY_GUID2 = "Guid2";
	public final static String COL_DIARY_GUID3 = "Guid3";
	public final static String COL_DIARY_EDITDATE = "EditDate";
	
	public final static String COL_QUESTION_ID = "Id";
	public final static String COL_QUESTION_TYPE = "Type";
	/**
	 * "QuestionOrder" avoids the bare word ORDER, which is reserved in SQL.
	 */
	public final static String COL_QUESTION_ORDER = "QuestionOrder";
	public final static String COL_QUESTION_EXPLAIN = "Explain";
	public final static String COL_QUESTION_STEM = "Stem";
	/**
	 * The eight answer names follow one pattern, so index i maps to "Answer" followed by i, from 0
	 * to 7.
	 */
	public final static String COL_QUESTION_ANSWER_0 = "Answer0";
	public final static String COL_QUESTION_ANSWER_1 = "Answer1";
	public final static String COL_QUESTION_ANSWER_2 = "Answer2";
	public final static String COL_QUESTION_ANSWER_3 = "Answer3";
	public final static String COL_QUESTION_ANSWER_4 = "Answer4";
	public final static String COL_QUESTION_ANSWER_5 = "Answer5";
	public final static String COL_QUESTION_ANSWER_6 = "Answer6";
	public final static String COL_QUESTION_ANSWER_7 = "Answer7";
	public final static String COL_QUESTION_CORRECT_ANSWER = "CorrectAnswer";
	
}
