/* Stand-in for the Facebook Audience Network SDK (not rebuilt): there is no ad server, so every load fails on the main looper. */
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
