/*
 * Click handler that closes the owning BlurFragment through its dismissSafely method.
 */
package zalvinix;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final BlurFragment owner;

    public BackClickListener(BlurFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismissSafely();
    }
}
