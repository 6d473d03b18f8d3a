package androidx.activity;

/**
 * The MAIN_ACTIVITY codes that tell the photo picker and the editor which flow a picked photo
 * belongs to: e gives the extra's value for a code, f the code (1 to 14) for a value, 0 for
 * none.
 */
public final class l_2 {
    private static final String[] NAMES = {
            "GO_BEAUTY",
            "GO_BODY",
            "GO_CHANGE_BG",
            "GO_FRAME",
            "GO_WING",
            "GO_NEON",
            "GO_DRIP",
            "GO_SKY",
            "GO_CHANGE_BG_RESULT",
            "GO_CHANGE_BG_ADD_PERSON",
            "GO_CHANGE_SKY_RESULT",
            "GO_CHANGE_FRAME_RESULT",
            "GO_CHANGE_FILTER_RESULT",
            "GO_EDIT"
    };

    private l_2() {
    }

    public static String e(int code) {
        return NAMES[code - 1];
    }

    public static int f(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        return 0;
    }
}
