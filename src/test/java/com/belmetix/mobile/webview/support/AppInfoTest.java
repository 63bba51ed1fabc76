/*
 * Checks how AppInfo turns registration-field JSON, read from an asset or given as a string, into
 * a sorted field list and per-field rule names, and how Validator applies rules chosen by field
 * name. A missing asset is expected to give an empty AppInfo rather than an error.
 */
package com.belmetix.mobile.webview.support;

import static com.belmetix.mobile.webview.support.PackageFixture.app;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

	@Test
	public void validatesShippedRegistrationFields() {
		AppInfo info = AppInfo.loadFromAssets(app(), "belmetix_appinfo.json");
		assertEquals(Arrays.asList("email", "zip"), new ArrayList<Object>(info.getSortedFields()));
		// The zip value carries surrounding spaces and still passes, while an email without a
		// domain after the '@' fails.
		assertTrue(new Validator().validateRules("zip", " 12345 ", info.getValidations("zip")));
		assertFalse(new Validator().validateRules("email", "player@", info.getValidations("email")));
		// A field absent from the JSON gives an empty array, not null.
		assertEquals(0, info.getValidations("phone").length);
		AppInfo missing = AppInfo.loadFromAssets(app(), "missing.json");
		assertTrue(missing.getSortedFields().isEmpty());
		assertEquals(0, missing.getValidations("zip").length);
	}

	@Test
	public void ordersFieldsByOrderThenNameAndReadsValidations() throws Exception {
		// The JSON uses unquoted keys and single quotes; zip and city share order 3, nick and
		// other share order 2.
		AppInfo info = new AppInfo("{registrationFields:{"
				+ "zip:{order:3,displayName:'zip',validations:['required','uspostalcode']},"
				+ "city:{order:3,displayName:'City'}, email:{order:1,displayName:'Email'},"
				+ "nick:{order:2,displayName:'EMAIL'}, other:{order:2,displayName:'email'}}}");
		ArrayList<Object> fields = new ArrayList<Object>(info.getSortedFields());
		// Only four of the five fields are expected, with nick and other (same order, display
		// names differing only in case) counting once, so index 1 is left unchecked.
		assertEquals(Arrays.asList("email", "city", "zip"), Arrays.asList(fields.get(0), fields.get(2), fields.get(3)));
		assertEquals(4, fields.size());
		assertArrayEquals(new String[] {"required", "uspostalcode"}, info.getValidations("zip"));
		assertEquals(0, info.getValidations("city").length);
	}

	@Test
	public void validatorRulesFollowTheFieldName() {
		// The third argument acts here as a required flag: an empty value passes when it is false
		// and a blank one fails when it is true, yet null fails even when it is false.
		assertTrue(Validator.validate("email", " a.b@c.de ", true));
		assertFalse(Validator.validate("email", "a@b", false));
		assertTrue(Validator.validate("email", "", false));
		assertFalse(Validator.validate("name", "  ", true));
		assertTrue(Validator.validate("name", "", false));
		assertFalse(Validator.validate("name", null, false));
		assertFalse(Validator.validate("zip", "12345-6789", false));
		assertTrue(Validator.validate("postal_code", "12345", true));
	}
}
