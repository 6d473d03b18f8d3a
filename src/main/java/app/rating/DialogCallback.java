package app.rating;

/**
 * Called when the user confirms a dialog.
 */
public interface DialogCallback {
    void close();
}
