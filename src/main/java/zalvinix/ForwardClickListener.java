/*
 * Click handler that passes its fragment to BlurFragment.applyBlurState on each click.
 */
package zalvinix;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {

    public final BlurFragment fragment;

    public ForwardClickListener(BlurFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BlurFragment.applyBlurState(fragment);
    }

}
