/*
 * startNewSession and dispatch are empty here, unlike the real SDK, which opens a session and
 * sends queued hits.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the old analytics SDK, which no registry serves. It sends nothing: it logs each
 * page view it is given.
 */
public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void startNewSession(String accountId, Context context) {
	}

	public void trackPageView(String pageUrl) {
		Log.i("GoogleAnalyticsTracker", "page view " + pageUrl);
	}

	public void dispatch() {
	}
}
