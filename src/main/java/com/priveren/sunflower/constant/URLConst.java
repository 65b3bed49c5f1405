/*
 * Holds server address pieces: URL_DOWNLOAD, URL_WEB_SITE and URL_WEB_SITE_SCORE are complete
 * addresses, while the constants without a scheme are relative path or query pieces.
 */
package com.priveren.sunflower.constant;

public class URLConst {
	
	public final static String URL_BASE = "https://app.example/api/";
	public final static String URL_KNOWLEDGE_LIST = "kbs";
	public final static String URL_KNOWLEDGE_ATTACHMENT = "attachment";
	/**
	 * A URL query starts at the first "?", so FILE_NAME must precede the "&" pieces such as
	 * MD_FIVE and CATEGORY.
	 */
	public final static String URL_KNOWLEDGE_FILE_NAME = "?filename=";
	public final static String URL_KNOWLEDGE_MD_FIVE = "&md5=";
	public final static String URL_KNOWLEDGE_LIKE = "like";
	public final static String URL_KNOWLEDGE_CATEGORY = "&category=";
	public final static String URL_HOSPITAL_LIST = "hospitals";
	public final static String URL_HOSPITAL_ATTACHMENT = "attachment";
	public final static String URL_FEEDBACK = "feedback";
	public final static String URL_DOWNLOAD = "https://app.example/appdownload";
	public final static String URL_WEB_SITE = "http://www.website.example";
	/**
	 * Ends in "=", so the platform id value goes directly after it.
	 */
	public final static String URL_WEB_SITE_SCORE = "https://app.example/api/evaluate?platformid=";
	public final static String URL_VERSION = "version";
	public final static String URL_VERSION_NO = "?versionNo=";
	
}
