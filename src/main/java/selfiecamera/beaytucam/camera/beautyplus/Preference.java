/*
 * Keeps one static flag, written only through setReomoveAds.
 */
package selfiecamera.beaytucam.camera.beautyplus;

public class Preference {
    private static boolean removeAds;

    public static void setReomoveAds(boolean removeAds) {
        Preference.removeAds = removeAds;
    }
}
