/* Stand-in for the Facebook Audience Network SDK (not rebuilt): there is no ad server, so every load fails on the main looper. */
package com.facebook.ads;

/** The failure every load here ends in; nothing reads its details. */
public class AdError {
}
