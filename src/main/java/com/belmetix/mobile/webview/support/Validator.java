package com.belmetix.mobile.webview.support;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class Validator {
	private ArrayList errors;

	/**
	 * Builds the rule list from the field name: "email" gets the email rule, "zip" and
	 * "postal_code" get the five-digit rule. Each call uses a fresh Validator, so recorded errors
	 * are not kept.
	 */
	public static boolean validate(String field, String value, boolean required) {
		ArrayList validations = new ArrayList();
		if (required) {
			validations.add("required");
		}
		if (field.equals("email")) {
			validations.add("email");
		}
		if (field.equals("zip") || field.equals("postal_code")) {
			validations.add("uspostalcode");
		}
		return new Validator().validateRules(field, value,
				(String[]) validations.toArray(new String[0]));
	}

	public Validator() {
		errors = new ArrayList();
	}

	/**
	 * A null value is always invalid. Otherwise the value is trimmed and rules run in array order,
	 * stopping at the first failure. An empty rule array accepts any non-null value, and an empty
	 * value fails only the required rule.
	 */
	public boolean validateRules(String field, String value,
			String[] validations) {
		boolean valid = false;
		if (value != null) {
			String trimmed = value.trim();
			for (String rule : validations) {
				if (rule.equals("required")) {
					if (trimmed.length() == 0) {
						addError(field + " is required.");
						return false;
					}
				} else if (rule.equals("uspostalcode")) {
					if (trimmed.length() > 0 && !isPostalCode(trimmed)) {
						addError(field + " must be a valid US postal code.");
						return false;
					}
				} else if (rule.equals("email")) {
					if (trimmed.length() > 0 && !isEmail(trimmed)) {
						addError(field + " must be a valid email address.");
						return false;
					}
				}
			}
			valid = true;
		}
		return valid;
	}

	private void addError(String string) {
		errors.add(string);
	}

	private boolean isEmail(String value) {
		boolean able = false;
		if (value != null) {
			able = Pattern.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}",
					value);
		}
		return able;
	}

	private boolean isPostalCode(String value) {
		boolean able = false;
		if (value != null) {
			// Exactly five digits: "12345" passes, "12345-6789" fails.
			able = Pattern.matches("[0-9]{5}", value);
		}
		return able;
	}

}
