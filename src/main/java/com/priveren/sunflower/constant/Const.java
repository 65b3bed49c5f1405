package com.priveren.sunflower.constant;

/**
 * The type Const.
 */
public class Const {

    /**
     * The constant VERSION_NO.
     */
    public static final String VERSION_NO = "1.0.9";
    /**
     * The constant APP_LANG.
     */
    public static final String APP_LANG = "zh-CN";
    /**
     * The constant EXTRA_ALARM.
     */
    public static final String EXTRA_ALARM = "alarm";
    /**
     * The constant EXTRA_DIARY.
     */
    public static final String EXTRA_DIARY = "diary";
    /**
     * The constant EXTRA_MEDICINE.
     */
    public static final String EXTRA_MEDICINE = "medicine";
    /**
     * The constant EXTRA_KNOWLEDGE.
     */
    public static final String EXTRA_KNOWLEDGE = "knowledge";
    /**
     * The constant EXTRA_CITY.
     */
    public static final String EXTRA_CITY = "city";
    /**
     * The constant EXTRA_PROVINCE.
     */
    public static final String EXTRA_PROVINCE = "province";
    /**
     * The constant EXTRA_FROM_ACTIVITY.
     */
    public static final String EXTRA_FROM_ACTIVITY = "fromActivity";
    /**
     * The constant EXTRA_TO_ACTIVITY.
     */
    public static final String EXTRA_TO_ACTIVITY = "toActivity";
    /**
     * The constant EXTRA_CONTEXT_NAME.
     */
    public static final String EXTRA_CONTEXT_NAME = "contextName";
    /**
     * The constant EXTRA_KNOWLEDGE_AGREE.
     */
    public static final String EXTRA_KNOWLEDGE_AGREE = "agreeResult";
    /**
     * The constant EXTRA_KNOWLEDGE_AGREE_COUNT.
     */
    public static final String EXTRA_KNOWLEDGE_AGREE_COUNT = "agreeCount";
    /**
     * The constant EXTRA_KNOWLEDGE_FAV.
     */
    public static final String EXTRA_KNOWLEDGE_FAV = "favResult";
    /**
     * The constant EXTRA_KNOWLEDGE_ID.
     */
    public static final String EXTRA_KNOWLEDGE_ID = "knowledgeId";

    /**
     * The constant EXTRA_FROM_ACTIVITY_HOME.
     */
    public static final String EXTRA_FROM_ACTIVITY_HOME = "homeActivity";
    /**
     * The constant EXTRA_FROM_ACTIVITY_ALARM.
     */
    public static final String EXTRA_FROM_ACTIVITY_ALARM = "alarmActivity";
    /**
     * The constant EXTRA_FROM_PROFILE.
     */
    public static final String EXTRA_FROM_PROFILE = "fromProfile";

    /**
     * The constant EXTRA_TO_ACTIVITY_ALARM.
     */
    public static final String EXTRA_TO_ACTIVITY_ALARM = "alarm";
    /**
     * The constant EXTRA_MEDICINE_ALARM.
     */
    public static final String EXTRA_MEDICINE_ALARM = "medicineName";
    /**
     * The constant EXTRA_MEDICINE_NAME.
     */
    public static final String EXTRA_MEDICINE_NAME = "medicineName";
    /**
     * The constant EXTRA_HOSPITAL_ID.
     */
    public static final String EXTRA_HOSPITAL_ID = "HospitalId";
    /**
     * The constant KNOWLEDGE_HAVE_READ.
     */
    public static final int KNOWLEDGE_HAVE_READ = 1;
    /**
     * The constant FONTS_ROBOTO_CONDENSED_REGULAR_TTF.
     */
    public static final String FONTS_ROBOTO_CONDENSED_REGULAR_TTF = "fonts/RobotoCondensed-Regular.ttf";
    /**
     * The constant FONTS_ROBOTO_BOLD_TTF.
     */
    public static final String FONTS_ROBOTO_BOLD_TTF = "fonts/Roboto-Bold.ttf";

    /**
     *  SP_TOKEN
     */
    public static final String SP_TOKEN = "token";
    /**
     *  SP_FIRST_ASSESSMENT
     */
    public static final String SP_FIRST_ASSESSMENT = "firstAssessment";
    /**
     *  SP_FIRST_ASSESSMENT_NO
     */
    public static final String SP_FIRST_ASSESSMENT_NO = "no";
    /**
     *  The constant DB_FILE_NAME.
     */
    public static final String DB_FILE_NAME = "sunflower.sqlite";
    /**
     *  The constant DB_FILE_PATH.
     */
    public static final String DB_FILE_PATH = "databases";
    /**
     * The constant PRIVACY_FILE_NAME.
     */
    public static final String PRIVACY_FILE_NAME = "privacy_policy.txt";
    /**
     * The constant SP_COPY_DB.
     */
    public static final String SP_COPY_DB = "question";
    /**
     * The constant SP_COPY_DB_DONE.
     */
    public static final String SP_COPY_DB_DONE = "done";
    /**
     * The constant SP_INTRO_PAGE.
     */
    public static final String SP_INTRO_PAGE = "introPage";

    /**
     * The constant MAIL_TO.
     */
    public static final String MAIL_TO = "mailto:";

    /**
     * The constant MAIL_QR_NAME.
     */
    public static final String MAIL_QR_NAME = "sunflower_download_address.png";

    /**
     * The constant CHAR_SET_UTF8.
     */
    public static final String CHAR_SET_UTF8 = "UTF-8";

    /**
     * The constant SEND_MESSAGE.
     */
    public static final int SEND_MESSAGE = 1;
    /**
     * The constant UPDATE_KNOWLEDGE.
     */
    public static final int UPDATE_KNOWLEDGE = 2;

    /**
     * The constant FORMAT_URL_TIME.
     */
    public static final String FORMAT_URL_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * The constant DELETE_DIARY_FLAG.
     */
    public static final int DELETE_DIARY_FLAG = 0;

    /**
     * The constant CANCEL_FAV_FLAG.
     */
    public static final int CANCEL_FAV_FLAG = 0;

    /**
     * The constant CHANNEL.
     */
    public static final String CHANNEL = "CHANNEL";

    /**
     * The constant FEEDBACK_VERSION.
     */
    public static final String FEEDBACK_VERSION = "1";
    /**
     * The constant FEEDBACK_DEFAULT_SELECTED.
     */
    public static final int FEEDBACK_DEFAULT_SELECTED = 999;

    /**
     * The constant KNOWLEDGE_ACTIVITY_NAME.
     */
    public static final String KNOWLEDGE_ACTIVITY_NAME = "com.priveren.sunflower.activity.KnowledgeLibActivity";
    /**
     * The constant Google_Analytics_LAUNCH.
     */
    public static final String Google_Analytics_LAUNCH = "sunflower/applaunch";
    /**
     * The constant Google_Analytics_START_ACTIVITY_HOME.
     */
    public static final String Google_Analytics_START_ACTIVITY_HOME = "sunflower/homepage";
    /**
     * The constant Google_Analytics_START_ACTIVITY_ALARM.
     */
    public static final String Google_Analytics_START_ACTIVITY_ALARM = "sunflower/reminder";
    /**
     * The constant Google_Analytics_START_ACTIVITY_ALARM_NEW.
     */
    public static final String Google_Analytics_START_ACTIVITY_ALARM_NEW = "sunflower/reminder/create";
    /**
     * The constant Google_Analytics_START_ACTIVITY_ALARM_NEW_ASSESSMENT.
     */
    public static final String Google_Analytics_START_ACTIVITY_ALARM_NEW_ASSESSMENT = "sunflower/reminder/create/saveassessment";
    /**
     * The constant Google_Analytics_START_ACTIVITY_ALARM_NEW_MEDICATION.
     */
    public static final String Google_Analytics_START_ACTIVITY_ALARM_NEW_MEDICATION = "sunflower/reminder/create/savemedication";
    /**
     * The constant Google_Analytics_START_ACTIVITY_ALARM_NEW_APPOINTMENT.
     */
    public static final String Google_Analytics_START_ACTIVITY_ALARM_NEW_APPOINTMENT = "sunflower/reminder/create/saveappointment";
    /**
     * The constant Google_Analytics_START_ACTIVITY_EVALUATION.
     */
    public static final String Google_Analytics_START_ACTIVITY_EVALUATION = "sunflower/selfassessment";
    /**
     * The constant Google_Analytics_START_ACTIVITY_DIARY.
     */
    public static final String Google_Analytics_START_ACTIVITY_DIARY = "sunflower/diary";
    /**
     * The constant Google_Analytics_START_ACTIVITY_DIARY_CREATE.
     */
    public static final String Google_Analytics_START_ACTIVITY_DIARY_CREATE = "sunflower/diary/create";
    /**
     * The constant Google_Analytics_START_ACTIVITY_HOSPITAL.
     */
    public static final String Google_Analytics_START_ACTIVITY_HOSPITAL = "sunflower/hospital";
    /**
     * The constant Google_Analytics_START_ACTIVITY_HOSPITAL_CITY.
     */
    public static final String Google_Analytics_START_ACTIVITY_HOSPITAL_CITY = "sunflower/hospital/city";
    /**
     * The constant Google_Analytics_START_ACTIVITY_HOSPITAL_NEARBY.
     */
    public static final String Google_Analytics_START_ACTIVITY_HOSPITAL_NEARBY = "sunflower/hospital/nearby";
    /**
     * The constant Google_Analytics_START_ACTIVITY_SETTINGS.
     */
    public static final String Google_Analytics_START_ACTIVITY_SETTINGS = "sunflower/settings";
    /**
     * The constant Google_Analytics_SHARE_APP.
     */
    public static final String Google_Analytics_SHARE_APP = "sunflower/settings/sharing";
    /**
     * The constant Google_Analytics_START_ACTIVITY_SUNFLOWER.
     */
    public static final String Google_Analytics_START_ACTIVITY_SUNFLOWER = "sunflower/opensunflowerwebsite";
    /**
     * The constant Google_Analytics_START_ACTIVITY_PROFILE.
     */
    public static final String Google_Analytics_START_ACTIVITY_PROFILE = "sunflower/settings/profile";
    /**
     * The constant Google_Analytics_START_ACTIVITY_SETTINGS_STATEMENT.
     */
    public static final String Google_Analytics_START_ACTIVITY_SETTINGS_STATEMENT = "sunflower/settings/statement";

    /**
     * The constant Google_Analytics_START_ACTIVITY_SETTINGS_SCORE.
     */
    public static final String Google_Analytics_START_ACTIVITY_SETTINGS_SCORE = "sunflower/settings/score";
    /**
     * The constant Google_Analytics_START_ACTIVITY_FEEDBACK.
     */
    public static final String Google_Analytics_START_ACTIVITY_FEEDBACK = "sunflower/settings/feedback";
    /**
     * The constant Google_Analytics_START_ACTIVITY_ABOUT.
     */
    public static final String Google_Analytics_START_ACTIVITY_ABOUT = "sunflower/settings/about";
    /**
     * The constant Google_Analytics_START_ACTIVITY_HELP.
     */
    public static final String Google_Analytics_START_ACTIVITY_HELP = "sunflower/settings/help";

    /**
     * The constant Google_Analytics_START_ACTIVITY_KNOWLEDGE_DETAIL.
     */
    public static final String Google_Analytics_START_ACTIVITY_KNOWLEDGE_DETAIL = "sunflower/knowledgebase/knowledge/article";
    /**
     * The constant Google_Analytics_START_ACTIVITY_KNOWLEDGE_FAVORITE.
     */
    public static final String Google_Analytics_START_ACTIVITY_KNOWLEDGE_FAVORITE = "sunflower/knowledgebase/favorite";
    /**
     * The constant Google_Analytics_START_ACTIVITY_KNOWLEDGE_ILLNESS.
     */
    public static final String Google_Analytics_START_ACTIVITY_KNOWLEDGE_ILLNESS = "sunflower/knowledgebase/diseaseknowledge";
    /**
     * The constant Google_Analytics_START_ACTIVITY_KNOWLEDGE_LIB.
     */
    public static final String Google_Analytics_START_ACTIVITY_KNOWLEDGE_LIB = "sunflower/knowledgebase";
    /**
     * The constant Google_Analytics_START_ACTIVITY_KNOWLEDGE_PATIENT_STORY.
     */
    public static final String Google_Analytics_START_ACTIVITY_KNOWLEDGE_PATIENT_STORY = "sunflower/knowledgebase/story";
    /**
     * The constant Google_Analytics_START_ACTIVITY_KNOWLEDGEBASE_ECLASS.
     */
    public static final String Google_Analytics_START_ACTIVITY_KNOWLEDGEBASE_ECLASS = "sunflower/knowledgebase/eclass";

    /**
     * The constant Google_Analytics_START_ACTIVITY_EVALUATION_CONNER.
     */
    public static final String Google_Analytics_START_ACTIVITY_EVALUATION_CONNER = "sunflower/selfassessment/Connerscale";
    /**
     * The constant Google_Analytics_START_ACTIVITY_EVALUATION_SNAP.
     */
    public static final String Google_Analytics_START_ACTIVITY_EVALUATION_SNAP = "sunflower/selfassessment/SnapIVscale";
    /**
     * The constant Google_Analytics_START_ACTIVITY_EVALUATION_GROW.
     */
    public static final String Google_Analytics_START_ACTIVITY_EVALUATION_GROW = "sunflower/selfassessment/growthrecordscale";

    /**
     * The constant Google_Analytics_START_ACTIVITY_EVALUATION_HISTORY.
     */
    public static final String Google_Analytics_START_ACTIVITY_EVALUATION_HISTORY = "sunflower/selfassessment/history";

    /**
     * The constant Google_Analytics_START_ACTIVITY_MEDICINE_DETAIL.
     */
    public static final String Google_Analytics_START_ACTIVITY_MEDICINE_DETAIL = "sunflower/medicine/article";
    /**
     * The constant Google_Analytics_START_ACTIVITY_MEDICINE_SEARCH.
     */
    public static final String Google_Analytics_START_ACTIVITY_MEDICINE_SEARCH = "sunflower/medicine";

    /**
     * The constant Google_Analytics_START_ACTIVITY_HOSPITAL_DETAIL.
     */
    public static final String Google_Analytics_START_ACTIVITY_HOSPITAL_DETAIL = "sunflower/hospital/detail";

    /**
     * The constant Google_Analytics_EVENT_EMAIL_PATH.
     */
    public static final String Google_Analytics_EVENT_EMAIL_PATH = "sunflower/settings/sharing/mail";

    /**
     * The constant Google_Analytics_EVENT_LINK_PATH.
     */
    public static final String Google_Analytics_EVENT_LINK_PATH = "sunflower/settings/sharing/Textlink";
    /**
     * The constant Google_Analytics_EVENT_QRCODE_PATH.
     */
    public static final String Google_Analytics_EVENT_QRCODE_PATH = "sunflower/settings/sharing/QRcode";
    /**
     * The constant Google_Analytics_EVENT_AUDIO_PATH.
     */
    public static final String Google_Analytics_EVENT_AUDIO_PATH = "sunflower/knowledgebase/eclass/audio";
    /**
     * The constant Google_Analytics_EVENT_LIKE_PATH.
     */
    public static final String Google_Analytics_EVENT_LIKE_PATH = "sunflower/knowledgebase/thumbup";
    /**
     * The constant START_ACTIVITY_KNOWLEDGE_DETAIL.
     */
    public static final int START_ACTIVITY_KNOWLEDGE_DETAIL = 4;
    /**
     * The constant START_ACTIVITY_KNOWLEDGE_FAVORITE.
     */
    public static final int START_ACTIVITY_KNOWLEDGE_FAVORITE = 5;
    /**
     * The constant START_ACTIVITY_KNOWLEDGE_ILLNESS.
     */
    public static final int START_ACTIVITY_KNOWLEDGE_ILLNESS = 6;
    /**
     * The constant START_ACTIVITY_KNOWLEDGE_LIB.
     */
    public static final int START_ACTIVITY_KNOWLEDGE_LIB = 7;
    /**
     * The constant START_ACTIVITY_KNOWLEDGE_PATIENT_STORY.
     */
    public static final int START_ACTIVITY_KNOWLEDGE_PATIENT_STORY = 8;
    /**
     * The constant BUTTON_CLICK_KNOWLEDGE_AGREE_ON.
     */
    public static final int BUTTON_CLICK_KNOWLEDGE_AGREE_ON = 9;
    /**
     * The constant START_ACTIVITY_MEDICINE_SEARCH.
     */
    public static final int START_ACTIVITY_MEDICINE_SEARCH = 11;

    /**
     * The constant START_ACTIVITY_ALARM.
     */
    public static final int START_ACTIVITY_ALARM = 2;
    /**
     * The constant START_ACTIVITY_KNOWLEDGEBASE_ECLASS.
     */
    public static final int START_ACTIVITY_KNOWLEDGEBASE_ECLASS = 40;
    /**
     * The constant START_ACTIVITY_ALARM_NEW.
     */
    public static final int START_ACTIVITY_ALARM_NEW = 3;
    /**
     * The constant START_ACTIVITY_ALARM_NEW_MEDICATION.
     */
    public static final int START_ACTIVITY_ALARM_NEW_MEDICATION = 32;
    /**
     * The constant START_ACTIVITY_ALARM_NEW_APPOINTMENT.
     */
    public static final int START_ACTIVITY_ALARM_NEW_APPOINTMENT = 33;
    /**
     * The constant START_ACTIVITY_ALARM_NEW_ASSESSMENT.
     */
    public static final int START_ACTIVITY_ALARM_NEW_ASSESSMENT = 34;
    /**
     * The constant START_ACTIVITY_EVALUATION.
     */
    public static final int START_ACTIVITY_EVALUATION = 12;

    /**
     * The constant START_ACTIVITY_DIARY.
     */
    public static final int START_ACTIVITY_DIARY = 13;
    /**
     * The constant START_ACTIVITY_HOSPITAL.
     */
    public static final int START_ACTIVITY_HOSPITAL = 14;
    /**
     * The constant START_ACTIVITY_HOME.
     */
    public static final int START_ACTIVITY_HOME = 16;
    /**
     * The constant START_ACTIVITY_HOSPITAL_CITY.
     */
    public static final int START_ACTIVITY_HOSPITAL_CITY = 17;
    /**
     * The constant START_ACTIVITY_HOSPITAL_NEARBY.
     */
    public static final int START_ACTIVITY_HOSPITAL_NEARBY = 18;
    /**
     * The constant START_ACTIVITY_SETTINGS.
     */
    public static final int START_ACTIVITY_SETTINGS = 19;
    /**
     * The constant START_ACTIVITY_FEEDBACK.
     */
    public static final int START_ACTIVITY_FEEDBACK = 20;
    /**
     * The constant START_ACTIVITY_HELP.
     */
    public static final int START_ACTIVITY_HELP = 21;
    /**
     * The constant START_ACTIVITY_PROFILE.
     */
    public static final int START_ACTIVITY_PROFILE = 22;
    /**
     * The constant START_ACTIVITY_ABOUT.
     */
    public static final int START_ACTIVITY_ABOUT = 23;
    /**
     * The constant START_ACTIVITY_STATEMENT.
     */
    public static final int START_ACTIVITY_STATEMENT = 24;
    /**
     * The constant START_ACTIVITY_DIARY_CREATE.
     */
    public static final int START_ACTIVITY_DIARY_CREATE = 25;
    /**
     * The constant START_ACTIVITY_MEDICINE_DETAIL.
     */
    public static final int START_ACTIVITY_MEDICINE_DETAIL = 26;
    /**
     * The constant START_ACTIVITY_HOSPITAL_DETAIL.
     */
    public static final int START_ACTIVITY_HOSPITAL_DETAIL = 27;
    /**
     * The constant START_ACTIVITY_EVALUATION_CONNER.
     */
    public static final int START_ACTIVITY_EVALUATION_CONNER = 28;
    /**
     * The constant START_ACTIVITY_EVALUATION_SNAP.
     */
    public static final int START_ACTIVITY_EVALUATION_SNAP = 29;
    /**
     * The constant START_ACTIVITY_EVALUATION_GROW.
     */
    public static final int START_ACTIVITY_EVALUATION_GROW = 30;
    /**
     * The constant START_ACTIVITY_EVALUATION_HISTORY.
     */
    public static final int START_ACTIVITY_EVALUATION_HISTORY = 31;
    /**
     * The constant START_ACTIVITY_SETTINGS_SCORE.
     */
    public static final int START_ACTIVITY_SETTINGS_SCORE = 35;
    /**
     * The constant START_ACTIVITY_SUNFLOWER.
     */
    public static final int START_ACTIVITY_SUNFLOWER = 39;
    /**
     * The constant BUTTON_CLICK_EMAIL.
     */
    public static final int BUTTON_CLICK_EMAIL = 36;
    /**
     * The constant BUTTON_CLICK_LINK.
     */
    public static final int BUTTON_CLICK_LINK = 37;
    /**
     * The constant BUTTON_CLICK_QRCODE.
     */
    public static final int BUTTON_CLICK_QRCODE = 38;
    /**
     * The constant BUTTON_CLICK_AUDIO.
     */
    public static final int BUTTON_CLICK_AUDIO = 41;
    /**
     * The constant LAUNCH.
     */
    public static final int LAUNCH = 1;
    /**
     * The constant SHARE_APP.
     */
    public static final int SHARE_APP = 15;
    /**
     * The constant ANDROID_INTENT_ACTION_VIEW.
     */
    public static final String ANDROID_INTENT_ACTION_VIEW = "android.intent.action.VIEW";
    /**
     * The constant EXTRA_SELF_CHILD.
     */
    public static final String EXTRA_SELF_CHILD = "selfChild";
    /**
     * The constant EXTRA_QUESTION_TYPE.
     */
    public static final String EXTRA_QUESTION_TYPE = "question";
    /**
     * The constant EXTRA_QUESTION_TYPE_CONNER.
     */
    public static final String EXTRA_QUESTION_TYPE_CONNER = "conner";
    /**
     * The constant EXTRA_PARENT_ACTIVITY.
     */
    public static final String EXTRA_PARENT_ACTIVITY = "parent";
    /**
     * The constant EXTRA_PARENT_ACTIVITY_CONNER.
     */
    public static final String EXTRA_PARENT_ACTIVITY_CONNER = "conner";
    /**
     * The constant EXTRA_PARENT_ACTIVITY_HOME.
     */
    public static final String EXTRA_PARENT_ACTIVITY_HOME = "home";
    /**
     * The constant SP_USER_SCORE.
     */
    public static final String SP_USER_SCORE = "shop_score";
    /**
     * The constant SP_USER_SCORE_TRUE.
     */
    public static final String SP_USER_SCORE_TRUE = "true";

    /**
     * The constant EXTRA_PARENT_ACTIVITY_SETTING.
     */
    public static final String EXTRA_PARENT_ACTIVITY_SETTING = "setting";

    /**
     * The constant EXTRA_PARENT_ACTIVITY_GROW.
     */
    public static final String EXTRA_PARENT_ACTIVITY_GROW = "grow";
    /**
     * The constant EXTRA_PARENT_ACTIVITY_SNAP.
     */
    public static final String EXTRA_PARENT_ACTIVITY_SNAP = "snap";
    /**
     * The constant EXTRA_PARENT_ACTIVITY_PRIVACY.
     */
    public static final String EXTRA_PARENT_ACTIVITY_PRIVACY = "privacy";
    /**
     * The constant EXTRA_CONTEXT_NAME_FEEDBACK.
     */
    public static final String EXTRA_CONTEXT_NAME_FEEDBACK = "feedback";
    /**
     * The constant EXTRA_CONTEXT_NAME_PRIVACY.
     */
    public static final String EXTRA_CONTEXT_NAME_PRIVACY = "privacy";
    /**
     * The constant EXTRA_CONTEXT_NAME_LILLY.
     */
    public static final String EXTRA_CONTEXT_NAME_LILLY = "lilly";
    /**
     * The constant CONNER_STANDARD.
     */
    public static final String CONNER_STANDARD = "1.5";
    /**
     * The constant CONNER_RESULT_BUTTON_WIDTH.
     */
    public static final int CONNER_RESULT_BUTTON_WIDTH = 320;
    /**
     * The constant SNAP_ODD_EXPLAIN.
     */
    public static final int SNAP_ODD_EXPLAIN = 1;
    /**
     * The constant SNAP_INATT_EXPLAIN.
     */
    public static final int SNAP_INATT_EXPLAIN = 2;
    /**
     * The constant SNAP_IMP_EXPLAIN.
     */
    public static final int SNAP_IMP_EXPLAIN = 3;
    /**
     * The constant EXTRA_ODD_SCORE.
     */
    public static final String EXTRA_ODD_SCORE = "oddScore";
    /**
     * The constant EXTRA_INATT_SCORE.
     */
    public static final String EXTRA_INATT_SCORE = "inattScore";
    /**
     * The constant EXTRA_IMP_SCORE.
     */
    public static final String EXTRA_IMP_SCORE = "impScore";

    /**
     * The constant SP_ALARM_COUNT.
     */
    public static final String SP_ALARM_COUNT = "7";
    /**
     * The constant SP_NOT_ALARM_DISCLAIMER.
     */
    public static final String SP_NOT_ALARM_DISCLAIMER = "Disclaimer";
    /**
     * The constant SP_DISCLAIMER.
     */
    public static final String SP_DISCLAIMER = "disclaimer";
    /**
     * The constant SP_LOGIN_TOKEN.
     */
    public static final String SP_LOGIN_TOKEN = "Token";
    /**
     * The constant SP_PREF_LOGIN_CREDENTIAL_KEY.
     */
    public static final String SP_PREF_LOGIN_CREDENTIAL_KEY = "pref_login";

    /**
     * The constant CONTENT_TYPE_JSON.
     */
    public static final String CONTENT_TYPE_JSON = "application/json";
}
