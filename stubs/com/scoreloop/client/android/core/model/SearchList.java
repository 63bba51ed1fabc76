// Stand-in for the Scoreloop score service: which scores a ranking looks at (only the default).
package com.scoreloop.client.android.core.model;

public class SearchList {
	private static final SearchList DEFAULT = new SearchList();

	public static SearchList getDefaultScoreSearchList() {
		return DEFAULT;
	}
}
