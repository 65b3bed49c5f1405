// Stand-in for the Baidu geocoder SDK (com.baidu.mapapi.search): written from the app's callers, not the real SDK.
package com.baidu.mapapi.search.core;

/** Base of search results; error tells whether the search succeeded. */
public class SearchResult {

	public enum ERRORNO {
		NO_ERROR
	}

	public ERRORNO error;

	public SearchResult() {
	}
}
