/* Stand-in for the Facebook Audience Network SDK, which is not served here: no ad service is reached. */
package com.facebook.ads;

public class AdError {
}
