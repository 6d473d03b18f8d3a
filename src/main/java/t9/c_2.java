package t9;

/**
 * Carries the home screen to the rate-flag check of v_2.onComplete.
 */
public final class c_2 {
    public final Object a;

    public c_2(Object a) {
        this.a = a;
    }
}
