package com.evderex.barbi.moshahadat_aflam_barbie.application;

import android.app.Application;

import com.a.a.a.k;
import com.a.a.l;
import com.a.a.m;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.FontManager;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class StarterApplication extends Application
{

	private m requestQueue;

    public static final String TAG = StarterApplication.class.getSimpleName();

	private static StarterApplication instance;

	/**
	 * Singleton pattern implement.
	 * Return the application instance
	 * @return instance
	 */
	public static synchronized StarterApplication getInstance() {

		return instance;
	}

	/**
	 * Add request to request queue
	 */
	public <T> void addToRequestQueue(l<T> req) {
		//Set tag for request
		req.a((Object) TAG);
		getRequestQueue().a(req);
	}

	/**
	 * Get instance of request queue, creating it on first use
	 * @return RequestQueue
	 */
	public m getRequestQueue() {
		if (requestQueue == null) {
			// Built lazily from the application context so the queue outlives any single activity
			// and is created once per process.
			requestQueue = k.a(getApplicationContext());
		}
		return requestQueue;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so getInstance returns this object for any code run later in onCreate or
		// afterwards.
		instance = this;

		// The literal is never empty, so the default font is always replaced.
		if (!"ZahraBold.otf".equals("")) {
			FontManager.setDefaultFont(getApplicationContext(), "SERIF","fonts/"+"ZahraBold.otf");
		}


		// Both callbacks are empty; the outcome of the consent update is not used here.
		ConsentInformation.a(this).a(
				new String[] {"pub-0000000000000000"}, new ConsentInfoUpdateListener() {
					@Override
					public void a(ConsentStatus consentStatus) {
						// User's consent status successfully updated.
					}

					@Override
					public void a(String errorDescription) {
						// User's consent status failed to update.
					}
				});
	}
}
