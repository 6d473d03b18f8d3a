package history;

import android.graphics.Bitmap;

/**
 * One state of the editor's undo history: the source bitmap at that step.
 */
public class Article {
    public Bitmap bitmap;

    public Article(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
