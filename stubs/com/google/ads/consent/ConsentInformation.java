/* Stand-in for the consent SDK, which is not served here: it answers as with no consent server reachable. */
package com.google.ads.consent;

import android.content.Context;

/**
 * The request location stays unknown and the status UNKNOWN until a test's own call sets them;
 * an info update reports failure.
 */
public class ConsentInformation {
    private static ConsentInformation instance;

    private boolean locationInEeaOrUnknown = true;
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onFailedToUpdateConsentInfo("No consent server is reachable.");
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return locationInEeaOrUnknown;
    }

    public void setRequestLocationInEeaOrUnknown(boolean locationInEeaOrUnknown) {
        this.locationInEeaOrUnknown = locationInEeaOrUnknown;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    /**
     * Kept only in this object, while the SDK stores it in shared preferences.
     */
    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }
}
