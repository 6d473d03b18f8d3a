package types;

/**
 * Helpers for the 1-based type ids the editor uses (tool ids, beauty types, edit modes).
 */
public final class TypeMatcher {

    public static boolean matches(int type, int expected) {
        return type == expected;
    }

    /** BeautyAdapter's name for indexOf. */
    public static int ordinal(int id) {
        return indexOf(id);
    }

    /** The 0-based index of a 1-based id. */
    public static int indexOf(int id) {
        return id - 1;
    }
}
