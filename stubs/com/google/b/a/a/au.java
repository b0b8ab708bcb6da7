/*
 * Stand-in for the analytics library's event builder, under the names the app calls (analytics
 * services cannot be reached here).
 */
package com.google.b.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class au {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	/** An event of category, action, label and value. */
	public static au a(String category, String action, String label, Long value) {
		au event = new au();
		event.fields.put("category", category);
		event.fields.put("action", action);
		event.fields.put("label", label);
		event.fields.put("value", String.valueOf(value));
		return event;
	}

	/** The event's fields, to send. */
	public Map<String, String> a() {
		return fields;
	}
}
