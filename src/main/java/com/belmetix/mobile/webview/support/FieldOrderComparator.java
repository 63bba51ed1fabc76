/*
 * Orders registration field objects by ascending integer "order", then by "displayName" ignoring
 * case. A failure to read either key is logged and the two objects count as equal (0), since comp
 * is still 0 at every point where a read can throw.
 */
package com.belmetix.mobile.webview.support;

import android.util.Log;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

final class FieldOrderComparator implements Comparator {
	public FieldOrderComparator() {
		super();
	}

	public int compare(Object o1, Object o2) {
		return compareFields((JSONObject) o1, (JSONObject) o2);
	}

	public int compareFields(JSONObject obj1, JSONObject obj2) {
		int comp = 0;
		try {
			// The result is the difference of the two values: order 3 against order 1 gives 2, so
			// the first object sorts after the second.
			comp = obj1.getInt("order") - obj2.getInt("order");
			if (comp == 0 && obj1.getString("displayName") != null
					&& obj2.getString("displayName") != null) {
				comp = obj1.getString("displayName").compareToIgnoreCase(
						obj2.getString("displayName"));
			}
		} catch (JSONException e) {
			Log.e("Sample SDK", "Error sorting fields", e);
		}
		return comp;
	}

}
