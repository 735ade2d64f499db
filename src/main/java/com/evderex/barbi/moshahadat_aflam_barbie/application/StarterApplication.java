package com.evderex.barbi.moshahadat_aflam_barbie.application;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.FontManager;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class StarterApplication extends Application
{

	private RequestQueue requestQueue;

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
	public <T> void addToRequestQueue(Request<T> req) {
		//Set tag for request
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	/**
	 * Get instance of request queue, creating it on first use
	 * @return RequestQueue
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// Built lazily from the application context so the queue outlives any single activity
			// and is created once per process.
			requestQueue = Volley.newRequestQueue(getApplicationContext());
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
		ConsentInformation.getInstance(this).requestConsentInfoUpdate(
				new String[] {"pub-0000000000000000"}, new ConsentInfoUpdateListener() {
					@Override
					public void onConsentInfoUpdated(ConsentStatus consentStatus) {
						// User's consent status successfully updated.
					}

					@Override
					public void onFailedToUpdateConsentInfo(String errorDescription) {
						// User's consent status failed to update.
					}
				});
	}
}
