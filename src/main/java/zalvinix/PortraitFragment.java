package zalvinix;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ColorSwatchAdapter;
import app.adapters.FilterAdapter;

/**
 * Portrait colour tool: two tinted images over a coloured background, recoloured from a swatch
 * list. Only the members that ColorSwatchAdapter uses.
 */
public class PortraitFragment extends BaseEditorDialogFragment {
    public boolean isInverted;
    public RecyclerView colorRecycler;
    public ImageView imageView1;
    public ImageView imageView2;
    public View backgroundView;
    public FilterAdapter filterAdapter;
    public FilterAdapter filterAdapter2;

    /**
     * The swatch list's listener; it leads back to this fragment.
     */
    public final class EditorHost implements ColorSwatchAdapter.SwatchListener {
        public final PortraitFragment outer = PortraitFragment.this;
    }
}
