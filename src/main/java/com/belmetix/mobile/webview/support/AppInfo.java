/*
 * Wraps a JSON configuration read from an app asset and answers queries about its
 * "registrationFields" object: one field's object, that field's validation rule names, and all
 * field names sorted by each field's "order" and then "displayName". loadFromAssets reads the
 * whole asset through ResourceLoader.readAll and parses it. On a read or parse failure it returns
 * an empty instance, so every later lookup logs the error and yields null, an empty array or an
 * empty collection.
 */
package com.belmetix.mobile.webview.support;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo extends JSONObject {
	/**
	 * Compares the field objects that getSortedFields uses as TreeMap keys.
	 */
	private static final Comparator comparator = new FieldOrderComparator();

	public static AppInfo loadFromAssets(Context context, String file) {
		AppInfo info = new AppInfo();
		try {
			InputStream in = context.getAssets().open(file);
			info = new AppInfo(ResourceLoader.readAll(in));
		} catch (IOException e) {
			Log.e("Sample SDK", "Error loading AppInfo file", e);
		} catch (JSONException e) {
			Log.e("Sample SDK", "Error parsing AppInfo", e);
		}
		return info;
	}

	public AppInfo() {
		super();
	}

	public AppInfo(String json) throws JSONException {
		super(json);
	}

	public JSONObject getField(String field) {
		JSONObject obj = null;
		JSONObject fields = getRegistrationFields();
		try {
			if (fields != null)
				obj = fields.getJSONObject(field);
		} catch (JSONException e) {
			Log.e("Sample SDK", "Error reading JSON", e);
		}
		return obj;
	}

	public JSONObject getRegistrationFields() {
		JSONObject fields = null;
		try {
			fields = super.getJSONObject("registrationFields");
		} catch (JSONException e) {
			Log.e("Sample SDK", "Error reading JSON", e);
		}
		return fields;
	}

	/**
	 * Returns an empty array, never null, when the field is absent, has no "validations" array or
	 * it cannot be read.
	 */
	public String[] getValidations(String field) {
		String[] validations;
		JSONObject obj = getField(field);
		if (obj == null)
			return new String[0];
		try {
			JSONArray vArray = obj.getJSONArray("validations");
			validations = new String[vArray.length()];
			for (int i = 0; i < vArray.length(); i++) {
				validations[i] = vArray.getString(i);
			}
		} catch (JSONException e) {
			Log.e("Sample SDK", "Error reading JSON", e);
			validations = new String[0];
		}
		return validations;
	}

	public Collection getSortedFields() {
		// Keys are the field objects and values are the field names. Two fields that compare as 0
		// share one entry, and that entry holds the name put last.
		SortedMap fieldOrder = new TreeMap(comparator);
		JSONObject fields = getRegistrationFields();
		if (fields != null) {
			Iterator keys = fields.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				try {
					// A field whose value is not a JSON object is logged and left out of the
					// result.
					fieldOrder.put(fields.getJSONObject(key), key);
				} catch (JSONException e) {
					Log.e("Sample SDK", "Error reading JSON", e);
				}
			}
		}
		return fieldOrder.values();
	}

}
