package drawing;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image layer of PhotoEditorView (the source image and the body cut-out).
 */
public class BackgroundImageView extends AppCompatImageView {

    public BackgroundImageView(Context context) {
        super(context);
    }
}
