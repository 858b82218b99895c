package selfiecamera.beaytucam.camera.beautyplus.Splash.SubFile;

public class Glob {
    public static String app_name = "Photo Editor";
    /** Folder under external storage where the edits are saved. */
    public static String Edit_Folder_name = "PhotoEditor";
    /** Path of the last saved edit. */
    public static String shareuri;
}
