package paint;

/**
 * Told by a BrushDrawingView when a finished stroke has been added to it.
 */
public interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);
}
