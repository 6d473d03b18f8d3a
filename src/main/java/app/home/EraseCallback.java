/*
 * Holds the erase activity as its EraseView callback, so tasks such as ToggleVisibilityTask can
 * reach its views.
 */
package app.home;

import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;

import erase.EraseView;

public final class EraseCallback implements EraseView.Callback {
    public final EraseActivity activity;

    public EraseCallback(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }
}
