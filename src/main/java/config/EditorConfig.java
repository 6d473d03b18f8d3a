package config;

/**
 * Editor mode read by the brush colour list. Nothing writes it, so it stays 0, and the list does
 * not use what it reads.
 */
public final class EditorConfig {
    public static int mode;

    private EditorConfig() {
    }
}
