/* Stand-in for the consent SDK, which is not served here: it answers as with no consent server reachable. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
