/* Stand-in for the AppNext SDK (not rebuilt): there is no ad server, so every load fails on the main looper. */
package com.appnext.banners;

public class BannerAdRequest {
}
