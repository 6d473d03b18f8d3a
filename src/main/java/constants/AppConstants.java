package constants;

/**
 * Intent extras, preference keys, share targets and sizes shared by the screens.
 */
public final class AppConstants {
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
    // The share screen reads one flag: opened from the gallery or the home list, back just closes it.
    public static final String EXTRA_FROM_GALLERY = "EXTRA_FINISH_ON_BACK";
    public static final String EXTRA_FROM_HOME = "EXTRA_FINISH_ON_BACK";
    public static final String EXTRA_FINISH_ON_BACK = "EXTRA_FINISH_ON_BACK";

    public static final String SHARE_MESSENGER = "com.facebook.orca";
    public static final String SHARE_FACEBOOK = "com.facebook.katana";
    public static final String SHARE_TWITTER = "com.twitter.android";
    public static final String SHARE_INSTAGRAM = "com.instagram.android";
    public static final String SHARE_WHATSAPP = "com.whatsapp";

    public static final String PREF_KEY_FIRST_RUN = "PREF_KEY_FIRST_RUN";
    public static final String PREF_KEY_TUTORIAL_SHOWN = "PREF_KEY_TUTORIAL_SHOWN";

    /** The folder under Pictures that saved images go to. */
    public static final String NAME = "MobiBeautyPhoto";
    public static final String savePath = "Pictures/" + NAME;

    /** Side of the square that remote thumbnails and style images are loaded at. */
    public static final int imageSize = 512;
    public static final int size = imageSize;
    /** The longer side a bitmap is scaled down to before it is edited or saved. */
    public static final int maxImageSize = 1920;
    /** The shorter side a mirrored image is redrawn at. */
    public static final int BASE_SIZE = 1080;

    private AppConstants() {
    }
}
