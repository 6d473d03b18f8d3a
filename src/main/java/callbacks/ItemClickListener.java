package callbacks;

import android.os.AsyncTask;

import listeners.RecyclerTouchListener;
import types.TypeMatcher;
import zalvinix.MakeupFragment;

/**
 * Row taps of several colour lists; mode picks the screen and owner must be of the type that
 * mode expects.
 */
public final class ItemClickListener implements RecyclerTouchListener.IntValueListener {
    public final Object owner;
    public final int mode;

    public ItemClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onValueChanged(int value) {
        switch (mode) {
            case 4: {
                // Makeup colour: the tapped colour is marked and the current makeup is drawn
                // again with it.
                MakeupFragment fragment = (MakeupFragment) owner;
                fragment.colorIndex = value;
                int old = fragment.listAdapter.selectedIndex;
                fragment.listAdapter.selectedIndex = value;
                fragment.listAdapter.notifyItemChanged(old);
                fragment.listAdapter.notifyItemChanged(value);
                if (TypeMatcher.matches(fragment.beautyType, 1)) {
                    fragment.new ApplyMaskTask(fragment.canvasView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                } else if (TypeMatcher.matches(fragment.beautyType, 2)) {
                    fragment.new BlushTask(fragment.canvasView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                } else if (TypeMatcher.matches(fragment.beautyType, 3)) {
                    fragment.new ShadowTask(fragment.canvasView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                }
                return;
            }
        }
    }
}
