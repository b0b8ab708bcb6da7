/*
 * Stand-in for the analytics library's tracker, under the names the app calls (analytics services
 * cannot be reached here): it keeps what it is sent, in order.
 */
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class p {
	private static final p tracker = new p();
	/** What was sent: "start X", "stop X" for activity X, and each event's fields. */
	public final List<String> hits = new ArrayList<String>();

	public static p a(Context context) {
		return tracker;
	}

	/** An activity has started. */
	public void a(Activity activity) {
		hits.add("start " + activity.getClass().getSimpleName());
	}

	/** An activity has stopped. */
	public void b(Activity activity) {
		hits.add("stop " + activity.getClass().getSimpleName());
	}

	/** An event built by au. */
	public void a(Map<String, String> fields) {
		hits.add(fields.toString());
	}
}
