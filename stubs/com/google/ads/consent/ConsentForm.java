/* Stand-in for the consent SDK, which is not served here: it answers as with no consent server reachable. */
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Loads at once and reports loaded, then opened on show(); each shown form is in {@link #shown}. */
public class ConsentForm {
    public static final List<ConsentForm> shown = new ArrayList<>();

    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onConsentFormLoaded();
        }
    }

    /**
     * Never reports closed, unlike the SDK, so no consent choice comes back.
     */
    public void show() {
        shown.add(this);
        if (listener != null) {
            listener.onConsentFormOpened();
        }
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
