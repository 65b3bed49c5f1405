/*
 * Holds the key strings of JSON bodies, grouped per record type. Many differ from the matching
 * DBConst names, for example "UpdateDate" here beside "EditDate" there, so a value is not found
 * under the same name in both.
 */
package com.priveren.sunflower.constant;

public class JsonConst {
	
	public final static String JSON_PHONE = "PhoneNumber";
	public final static String JSON_CLIENT_DATE = "ClientDateText";
	public final static String JSON_CLIENT_KEY = "ClientKey";
	public final static String JSON_DEVICE_ID = "DeviceId";
	
	public final static String JSON_KNOWLEDGE = "Knowledge";
	/**
	 * "Lang" and "After" appear with the same values under both the knowledge and hospital names,
	 * so both groups use the same two key strings.
	 */
	public final static String JSON_KNOWLEDGE_LANG = "Lang";
	public final static String JSON_KNOWLEDGE_AFTER = "After";
	public final static String JSON_KNOWLEDGE_ID = "Id";
	public final static String JSON_KNOWLEDGE_GLOBAL_ID = "Global_Id";
	public final static String JSON_KNOWLEDGE_CATEGORY = "Category";
	public final static String JSON_KNOWLEDGE_TITLE = "Title";
	public final static String JSON_KNOWLEDGE_EXCERPT = "Excerpt";
	public final static String JSON_KNOWLEDGE_CONTENT = "Content";
	/**
	 * "Deleted" is also the value of JSON_HOSPITAL_DELETE_STATUS.
	 */
	public final static String JSON_KNOWLEDGE_DELETE_STATUS = "Deleted";
	public final static String JSON_KNOWLEDGE_EDIT_DATE = "UpdateDate";
	/**
	 * "Like_Count" and "Global_Id" use underscores unlike the other keys; JSON keys match only on
	 * the exact characters, case included.
	 */
	public final static String JSON_KNOWLEDGE_AGREE_COUNT = "Like_Count";
	public final static String JSON_KNOWLEDGE_ATTACHMENTS = "Attachments";
	public final static String JSON_KNOWLEDGE_FILE_ID = "FileId";
	public final static String JSON_KNOWLEDGE_MD_FIVE = "Md5";
	
	public final static String JSON_KNOWLEDGE_LIKES = "Likes";
	/**
	 * The like group uses "KnowledgeId", not the "Id" key of the knowledge group.
	 */
	public final static String JSON_KNOWLEDGE_LIKE_PAR_ID = "KnowledgeId";
	public final static String JSON_KNOWLEDGE_LIKE_PAR_IS_LIKE = "Like";
	
	public final static String JSON_HOSPITAL = "Hospital";
	public final static String JSON_HOSPITAL_LANG = "Lang";
	public final static String JSON_HOSPITAL_AFTER = "After";
	public final static String JSON_HOSPITAL_ID = "Id";
	/**
	 * The hospital GUID is named "ImgSrc" and the introduction "Department" here, not their
	 * DBConst names.
	 */
	public final static String JSON_HOSPITAL_GUID = "ImgSrc";
	public final static String JSON_HOSPITAL_PROVINCE = "ProvinceName";
	public final static String JSON_HOSPITAL_CITY = "CityName";
	public final static String JSON_HOSPITAL_NAME = "Name";
	public final static String JSON_HOSPITAL_LOCATION = "Address";
	public final static String JSON_HOSPITAL_PHONE = "Phone";
	public final static String JSON_HOSPITAL_LATITUDE = "Latitude";
	public final static String JSON_HOSPITAL_LONGITUDE = "Longitude";
	public final static String JSON_HOSPITAL_INTRODUCTION = "Department";
	public final static String JSON_HOSPITAL_DELETE_STATUS = "Deleted";
	
	public final static String JSON_FEEDBACK_ANSWERS = "Answers";
	public final static String JSON_FEEDBACK_ANSWER = "Answer";
	public final static String JSON_FEEDBACK_VERSION = "Version";
	
}
