// Stand-in for the game engine (obfuscated names kept as the game calls them): SAX attribute helpers.
package org.anddev.andengine.f;

import org.xml.sax.Attributes;

public class f {
	public static String a(Attributes attributes, String name) {
		return attributes.getValue(name);
	}

	public static int b(Attributes attributes, String name) {
		return Integer.parseInt(a(attributes, name));
	}

	public static boolean a(Attributes attributes, String name, boolean defaultValue) {
		String value = a(attributes, name);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	public static int a(Attributes attributes, String name, int defaultValue) {
		String value = a(attributes, name);
		return value == null ? defaultValue : Integer.parseInt(value);
	}
}
